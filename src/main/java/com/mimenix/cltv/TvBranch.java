/*
 * Enum of TV brands: UNKNOW, TCL and SONY.
 */
package com.mimenix.cltv;

public enum TvBranch {
    UNKNOW,TCL,SONY
}
