package com.vn.fa.base.ui;

/**
 * An activity that names the drawable its loading indicator shows (0 or less: the default one).
 */
public interface FaActivity {

    int getLoadingResource();
}
