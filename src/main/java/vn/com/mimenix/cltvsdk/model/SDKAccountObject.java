/*
 * Plain account model filled by Gson. Each annotated field takes the JSON key named in its
 * SerializedName, and email, which has no annotation, uses its own field name.
 */
package vn.com.mimenix.cltvsdk.model;

import com.google.gson.annotations.SerializedName;

public class SDKAccountObject {
    @SerializedName("access_token")
    public String mAccessToken;
    @SerializedName("refresh_token")
    public String mRefreshToken;

    @SerializedName("accountid")
    public String mAccountId;
    @SerializedName("listchange")
    public String mListChange;
    /**
     * Gson matches keys case-sensitively, so the capital letters in OriginalId and IsVerify must
     * stay as written.
     */
    @SerializedName("OriginalId")
    public String mOriginalId;
    @SerializedName("avatar")
    public String mAvatar;
    @SerializedName("IsVerify")
    public String mIsVerify;
    @SerializedName("fullname")
    public String mFullName;
    @SerializedName("createdate")
    public String mCreateDate;
    @SerializedName("identity_card")
    public String mIdentityCard;
    @SerializedName("mobile")
    public String phone;
    @SerializedName("address")
    public String address;
    @SerializedName("verifymobilestatus")
    public String mVerifyMobileStatus;
    @SerializedName("verifyemailstatus")
    public String mVerifyEmailStatus;
    @SerializedName("name")
    public String mName;
    public String email;
}
