/*
 * Lists box types, each with a model string that toString returns instead of the constant name.
 */
package com.mimenix.cltv.model;

public enum BoxType {
    BOX_F0("IV3012A7"),
    BOX_F1("rk312x"),
    BOX_FX("p212"),
    BOX_F1S("M8S"),
    BOX_F1S1("VA_29"),
    OTHER("");


    private String model;

    BoxType(String model) {
        this.model = model;
    }

    @Override
    public String toString() {
        return this.model;
    }
}
