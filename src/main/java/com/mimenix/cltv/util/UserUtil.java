/*
 * Answers questions about an account's current package, using the static ClTvApplication.account
 * for the no-argument checks or a passed account for the others. Type checks compare the package's
 * type string with Const values, while the trial, basic and family checks compare its id. A
 * missing account or package makes every check false.
 */
package com.mimenix.cltv.util;

import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.model.PaymentPackage;

public class UserUtil {
    public static boolean isUserVip() {
        if (ClTvApplication.account == null) return false;
        PaymentPackage paymentPackage = ClTvApplication.account.getCurrentPackage();
        if (paymentPackage == null) return false;
        // A package with id 0 is never VIP, and a package with any warning type is not VIP either.
        if (paymentPackage.getId() == 0) return false;

        return paymentPackage.getWarning_type() == null;
    }


    public static boolean isTrialUser() {
        if (ClTvApplication.account == null) return false;
        if (ClTvApplication.account.getCurrentPackage() == null) return false;
        int packageId = ClTvApplication.account.getCurrentPackage().getId();
        return packageId == Const.TRIAL_PACKAGE;
    }

    public static boolean isTelCoUser(Account account) {
        return account != null && account.getCurrentPackage() != null && account.getCurrentPackage().getPType() != null && account.getCurrentPackage().getPType().equals(Const.PACKAGE_TYPE_TELCO);
    }

    public static boolean isOttUser(Account account) {
        return account != null && account.getCurrentPackage() != null && account.getCurrentPackage().getPType() != null && account.getCurrentPackage().getPType().equals(Const.PACKAGE_TYPE_OTT);
    }

    public static boolean isFamilyUser(Account account) {
        // A non-null type is required, but the decision is made on the package id alone.
        return account != null && account.getCurrentPackage() != null && account.getCurrentPackage().getPType() != null && account.getCurrentPackage().getId() == Const.FAMILY_PACKAGE;
    }

    public static boolean isBasicPackage() {
        return ClTvApplication.account != null && ClTvApplication.account.getCurrentPackage() != null && ClTvApplication.account.getCurrentPackage().getId() == Const.BASIC_PACKAGE;
    }

    public static boolean isFamilyPackage() {
        return ClTvApplication.account != null && ClTvApplication.account.getCurrentPackage() != null && ClTvApplication.account.getCurrentPackage().getId() == Const.FAMILY_PACKAGE;
    }


    public static boolean isTrialUser(Account account) {
        // Unlike isTrialUser(), this overload also requires a non-null package code before
        // comparing the id.
        return account != null && account.getCurrentPackage() != null && account.getCurrentPackage().getCode() != null && account.getCurrentPackage().getId() == Const.TRIAL_PACKAGE;
    }

    /**
     * Returns false for a missing account, package or package code; otherwise a package id of 0
     * means destroyed. PaymentUtil.isPackageDestroyed, by contrast, treats a null package as
     * destroyed.
     */
    public static boolean isPackageDestroyed(Account account) {
        if (account == null) {
            return false;
        }
        if (account.getCurrentPackage() == null) {
            return false;
        }
        if (account.getCurrentPackage().getCode() == null)
            return false;

        if (account.getCurrentPackage() == null) {
            return true;
        }
        return account.getCurrentPackage().getId() == 0;
    }
}
