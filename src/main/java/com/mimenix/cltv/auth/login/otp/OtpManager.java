/*
 * Holds the state of one OTP flow in a single shared instance. The type picks the presenter and
 * OtpFragment's texts. The phone, passwords, account id and device ids are plain fields set
 * through setters with no checks, and type stays null until setType is called.
 */
package com.mimenix.cltv.auth.login.otp;

public class OtpManager {
    static volatile OtpManager instance = null;

    private OtpType type = null;

    private String vegaAccountId;
    private String oldPass;
    private String phone;
    private String pass;
    private String deviceIds;

    /**
     * Lazily creates the instance under a lock on the class, re-reading the field inside the lock
     * so two threads that both saw null create only one.
     */
    public static OtpManager getInstance(){
        OtpManager localInstance = instance;
        if(localInstance == null){
            synchronized (OtpManager.class){
                localInstance = instance;
                if(localInstance == null){
                    instance = new OtpManager();
                }
            }
        }
        return instance;
    }

    public OtpType getType() {
        return type;
    }

    public void setType(OtpType type) {
        this.type = type;
    }

    /**
     * Asks OtpFactory for the presenter matching the current type, so setType must come first;
     * OtpFragment calls this once in initView.
     */
    public IOtpPresenter getOtpPresenter() {
        return OtpFactory.getOtpPresenter(type);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(String deviceIds) {
        this.deviceIds = deviceIds;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getVegaAccountId() {
        return vegaAccountId;
    }

    public void setVegaAccountId(String vegaAccountId) {
        this.vegaAccountId = vegaAccountId;
    }

    public String getOldPass() {
        return oldPass;
    }

    public void setOldPass(String oldPass) {
        this.oldPass = oldPass;
    }

}
