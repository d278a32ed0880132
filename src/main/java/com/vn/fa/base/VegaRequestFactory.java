package com.vn.fa.base;

/**
 * Base of the app's request factories; init() runs when a factory is made.
 */
public abstract class VegaRequestFactory {

    public VegaRequestFactory() {
        init();
    }

    public abstract void init();
}
