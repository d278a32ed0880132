/*
 * Shared constants held in an interface, so every field is implicitly public static final.
 * Primitive and String values are compile-time constants that Java inlines into the classes using
 * them, so a changed value takes effect only where those classes are recompiled. The interface
 * holds error codes, numeric package IDs, key strings, and the package names that BoxUtil and
 * GAUtil compare against.
 */
package vn.com.mimenix.cltvsdk.util;

public interface Constant {

    /**
     * The token and phone codes here are all negative, while the two PROVIDER values (-1 and 184)
     * do not follow that sign.
     */
    int ACCESSTOKEN_EXPIRED = -103;
    int ACCESSTOKEN_INVALID = -102;
    int REFRESHTOKEN_INVALID = -213;
    int REFRESHTOKEN_EXPIRED = -214;
    int PHONE_IS_EXIST = -46;
    int PHONE_NOT_VALID = -600;
    int PROVIDER_8K = -1;
    int PROVIDER_VR = 184;

    /**
     * Compared with Context.getPackageName() by both BoxUtil.isBox and GAUtil.isBox; only an exact
     * match counts as a box build.
     */
    String BOX_PACKAGE = "com.mimenix.cliptv";

    /**
     * Package IDs are plain numbers with no ordering rule; the basic family's other IDs (1, 4, 7)
     * sit further down, so search the whole interface before adding or reusing an ID.
     */
    int PACKAGE_BASIC_ID_12 = 10;
    int PACKAGE_COMBO_ID_3 = 80;
    int PACKAGE_COMBO_ID_6 = 81;
    int PACKAGE_COMBO_ID_12 = 82;
    int PACKAGE_COMBO_ID = 26;

    int PACKAGE_K_PLUS_ID = 107;
    int PACKAGE_K_PLUS_ID_3 = 109;
    int PACKAGE_K_PLUS_ID_6 = 111;
    int PACKAGE_K_PLUS_ID_12 = 113;

    int PACKAGE_COURSE_ID = 114;
    int PACKAGE_COURSE_ID_3 = 115;
    int PACKAGE_COURSE_ID_6 = 116;
    int PACKAGE_COURSE_ID_12 = 117;

    int PACKAGE_QNET_ID = 119;

    int PACKAGE_INTERNATIONAL_ID = 120;
    int PACKAGE_INTERNATIONAL_ID_3 = 121;
    int PACKAGE_INTERNATIONAL_ID_6 = 122;
    int PACKAGE_INTERNATIONAL_ID_12 = 123;

    int PACKAGE_NEW_ID = 124;
    int PACKAGE_NEW_ID_3 = 125;
    int PACKAGE_NEW_ID_6 = 126;
    int PACKAGE_NEW_ID_12 = 127;

    int PACKAGE_FAMILY_PROMOTION_ID = 128;

    String SELECT_PACKAGE_VIP = "SELECT_PACKAGE_VIP";

    String SELECT_PACKAGE_PAYMENT = "SELECT_PACKAGE_PAYMENT";

    String SELECT_PACKAGE_METHOD = "SELECT_PACKAGE_METHOD";

    String FOCUS_PACKAGE_VIP = "FOCUS_PACKAGE_VIP";



    int PACKAGE_BASIC_ID_3 = 4;
    int PACKAGE_BASIC_ID_6 = 7;
    int PACKAGE_BASIC_ID = 1;
    int PACKAGE_HDBO_GO = 333;
    int PACKAGE_HDBO_GO_3 = 368;
    int PACKAGE_HDBO_GO_7 = 369;

    /**
     * Key values mix casing styles (request_time, Ads_CampaignId, roleId); the string value is the
     * key itself, so keep it exactly as written.
     */
    String PARA_REQUEST_TIME = "request_time";
    String PARAM_REFRESH_TOKEN = "refresh_token";
    String PARA_ACCESSTOKEN = "access_token";

    String PARA_CLIENT_KEY = "client_key";
    String PARA_CLIENT_TYPE = "client_type";
    String PARA_ADS_CAMPAIGNID = "Ads_CampaignId";
    String PARA_ADS_CHANNELID = "Ads_ChannelId";
    String PARA_MERCHANTID = "MerchanrId";

    String PARA_PARTNERID = "PartnerId";
    String PARA_REFCODE = "Refcode";
    String PARA_APPID = "AppId";

    String PARA_ROLEID = "roleId";
    String PARA_ROLENAME = "roleName";
    String PARA_SERVERID = "ServerId";

    String PARA_DEVICEID = "DeviceId";
    String PARA_IOSVERSION = "IosVersion";
    String PARA_PLAYER = "Player";
    String PARA_OS = "Os";
    String PARA_PLATFORM = "Platform";
    String PARA_MESSAGE_SMS = "mesg_sms";
    String PARA_IS_REMOVE = "isRemove";

    String PARA_EXT_GAME = "ext_game";

    String PARA_MODE = "mode";

    String MODE = "client";
    String PARA_TYPE = "type";

    int CODE_QNET_200 = 200;
    int CODE_QNET_202 = 202;
    int CODE_QNET_405 = 405;
    int CODE_QNET_426 = 426;
    int CODE_QNET_401 = 401;

    String PARA_SIGN = "sign";

    String MOBILE = "mobile";

    String PARA_DATA = "data";

    String PARA_VERIFY_TYPE = "verify_type";

    /**
     * These key strings contain spaces, and editing one renames the key itself.
     */
    String SAVE_ACCESS_TOKEN = "save access token";
    String SAVE_REFRESH_TOKEN = "save refresh token";
    String SAVE_ACCOUNT_INFORMATION = "save account information";

    String SAVE_IS_QRCODE = "QRCode Login";
    String SAVE_PHONE_NUMBER = "phone number";

    String PASSING_CALLBACK = "passing callback";
    String SCREEN_SHOW = "show screen";
    String LOGIN_SCREEN = "login screen";
    String SAVE_INFORMATION = "save information";
    String TEXT_SIZE_SUB = "TEXT_SIZE_SUB";

    String SAVE_INFORMATION_CLIPTV = "save information cliptv";
    String WIDTH = "save width";

    /***
     * box
     */
    String LAUNCHER_PACKAGE = "com.example.binhbt.panodicdemo";
    /**
     * BoxUtil.buildVersionLabel reads the version name of AGENCY0_LAUNCHER_PACKAGE on F1, F1S and
     * F1S1 models, and of LAUNCHER_PACKAGE on every other box.
     */
    String AGENCY0_LAUNCHER_PACKAGE = "com.txcz.startcliptv";
}
