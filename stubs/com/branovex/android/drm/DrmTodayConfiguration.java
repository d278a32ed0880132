// Stand-in for the player SDK's DRMtoday configuration: holds the licence request values; the stand-in requests no licence.
package com.branovex.android.drm;

import android.os.Parcel;

public class DrmTodayConfiguration extends DrmConfiguration {

    private final String licenceUrl;
    private final String userId;
    private final String sessionId;
    private final String merchant;
    private final String assetId;
    private final String variantId;
    private final Drm drm;

    private DrmTodayConfiguration(String licenceUrl, String userId, String sessionId, String merchant, String assetId, String variantId, Drm drm) {
        this.licenceUrl = licenceUrl;
        this.userId = userId;
        this.sessionId = sessionId;
        this.merchant = merchant;
        this.assetId = assetId;
        this.variantId = variantId;
        this.drm = drm;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(licenceUrl);
        dest.writeString(userId);
        dest.writeString(sessionId);
        dest.writeString(merchant);
        dest.writeString(assetId);
        dest.writeString(variantId);
        dest.writeString(drm.name());
    }

    public static final Creator<DrmTodayConfiguration> CREATOR = new Creator<DrmTodayConfiguration>() {
        @Override
        public DrmTodayConfiguration createFromParcel(Parcel in) {
            return new DrmTodayConfiguration(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), Drm.valueOf(in.readString()));
        }

        @Override
        public DrmTodayConfiguration[] newArray(int size) {
            return new DrmTodayConfiguration[size];
        }
    };

    public static class Builder {
        private final String licenceUrl;
        private final String userId;
        private final String sessionId;
        private final String merchant;
        private String assetId;
        private String variantId;
        private final Drm drm;

        public Builder(String licenceUrl, String userId, String sessionId, String merchant, String assetId, Drm drm) {
            this.licenceUrl = licenceUrl;
            this.userId = userId;
            this.sessionId = sessionId;
            this.merchant = merchant;
            this.assetId = assetId;
            this.drm = drm;
        }

        public Builder assetId(String assetId) {
            this.assetId = assetId;
            return this;
        }

        public Builder variantId(String variantId) {
            this.variantId = variantId;
            return this;
        }

        public DrmTodayConfiguration get() {
            return new DrmTodayConfiguration(licenceUrl, userId, sessionId, merchant, assetId, variantId, drm);
        }
    }
}
