package com.vn.fa.base.data.cache;

/**
 * How a request with cache(true) uses its cached answer.
 */
public enum CacheType {
    /**
     * A cached answer is used when there is one; the network is asked only otherwise.
     */
    CACHE_FIRST
}
