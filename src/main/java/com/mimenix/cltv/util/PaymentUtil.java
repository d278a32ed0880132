/*
 * Classifies a payment package by its type string or its code, with every check false for a null
 * package except isPackageDestroyed, which treats null as destroyed. A package id of 0 counts as
 * destroyed, and also as trial when the package code is non-null.
 */
package com.mimenix.cltv.util;

import com.mimenix.cltv.Const;
import com.mimenix.cltv.model.PaymentPackage;

public class PaymentUtil {
    public static boolean isTelCo(PaymentPackage paymentPackage){
        return paymentPackage!=null && paymentPackage.getPType()!=null  && paymentPackage.getPType().equals( Const.PACKAGE_TYPE_TELCO  );
    }
    public static boolean isOtt(PaymentPackage paymentPackage){
        return paymentPackage!=null && paymentPackage.getPType()!=null  && paymentPackage.getPType().equals( Const.PACKAGE_TYPE_OTT  );
    }
    public static boolean isFamily(PaymentPackage paymentPackage){
        // A non-null type is required, but the match is made on the code alone.
        return paymentPackage!=null && paymentPackage.getPType()!=null  && paymentPackage.getCode()!=null && paymentPackage.getCode().equals( Const.PACKAGE_CODE_GIA_DINH  );
    }
    public static boolean isTrial(PaymentPackage paymentPackage){
        if(paymentPackage==null || paymentPackage.getCode()==null){
            return false;
        }
        // Only the package's code is upper-cased before the comparison; the constant is compared
        // as it stands.
        if(paymentPackage.getCode().toUpperCase().equals( Const.PACKAGE_CODE_DUNG_THU  )){
            return true;
        }
        // A package with id 0 counts as trial even when its code differs from the trial code.
        if(paymentPackage!=null && paymentPackage.getId() == 0){
            return true;
        }
        if(paymentPackage!=null && paymentPackage.getCode()==null){
            return true;
        }
        return false;
    }

    public static boolean isPackageDestroyed(PaymentPackage paymentPackage){
        if(paymentPackage==null){
            return true;
        }
        if(paymentPackage.getId() == 0){
            return true;
        }
        return false;
    }
}
