/*
 * Gson holder for a promotion check result. isPromotion is a boxed Integer, so it is null when the
 * key is absent and must be checked before unboxing. The @Expose marks matter only to a Gson built
 * to require them.
 */
package com.mimenix.cltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckPromotionKPlus {
    @Expose
    @SerializedName("is_promotion")
    private Integer isPromotion;
    @Expose
    @SerializedName("image_promotion")
    private String imagePromotion;

    public Integer getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(Integer isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getImagePromotion() {
        return imagePromotion;
    }

    public void setImagePromotion(String imagePromotion) {
        this.imagePromotion = imagePromotion;
    }

}
