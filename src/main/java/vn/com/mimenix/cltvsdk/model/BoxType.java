/*
 * Pairs each box type with a model string, which toString returns in place of the constant name.
 */
package vn.com.mimenix.cltvsdk.model;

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

    public String toString() {
        return model;
    }
}
