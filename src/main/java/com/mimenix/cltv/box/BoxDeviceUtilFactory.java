/*
 * Chooses where the device serial number and MAC address come from. Each method checks the BoxUtil
 * model flags in a fixed order and hands off to BoxF1Util or BoxUtil. For a MAC address on a
 * device that Utils.isBox does not report as a box, the code instead reads the eth0 interface
 * directly through java.net.NetworkInterface. The class holds no state, and every method is static
 * and can be called in any order.
 */
package com.mimenix.cltv.box;

import android.content.Context;

import com.mimenix.cltv.util.BoxF1Util;
import com.mimenix.cltv.util.BoxUtil;
import com.mimenix.cltv.util.Utils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class BoxDeviceUtilFactory {
    /**
     * Without a Context only the F1 flag can be checked, so the F1S and F1S1 serial reader used by
     * the overload below is never reached from here.
     */
    public static String getSerialNumber(){
        if (BoxUtil.isF1()){
            return BoxF1Util.getSerialNumber();
        }
        return BoxUtil.getSerialNumber();
    }
    public static String getSerialNumber(Context context){
        // F1S and F1S1 are tested before F1, so a device matching both kinds of flag gets the F1S
        // serial; swapping these checks changes which reader runs.
        if (BoxUtil.isF1S(context) || BoxUtil.isF1S1(context)){
            return BoxF1Util.getSerialNumberF1s();
        }
        if (BoxUtil.isF1()){
            return BoxF1Util.getSerialNumber();
        }
        return BoxUtil.getSerialNumber();
    }


    /**
     * Any exception thrown by the chosen reader is printed and turns into an empty string. A
     * non-box device goes to getMacAddr, which returns its own fallback text instead.
     */
    public static String getMacAddress(Context context) {
        try {
            if(Utils.isBox(context)){
                if(BoxUtil.isF1S(context) || BoxUtil.isF1S1(context)){
                    return BoxF1Util.getLanMacF1s();
                }
                if(BoxUtil.isF1(context)){
                    return BoxF1Util.getMacAddress(context);
                }
                return BoxUtil.getMacAddress(context);
            }
            else
                return getMacAddr();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";

    }
    /**
     * Scans every interface and formats the hardware address of the one named eth0
     * (case-insensitive) as upper-case hex pairs joined by colons, e.g. bytes 0x0A, 0x1B give
     * "0A:1B". It returns "Not able to read" when there is no eth0, when its address is null, or
     * when enumeration throws.
     */
    public static String getMacAddr() {
        String macAddress = "Not able to read";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (nif.getName().equalsIgnoreCase("eth0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return macAddress;
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format("%02X:",b));
                    }

                    // Removes the trailing colon left by the loop; the length check covers an
                    // empty address array, where there is nothing to delete.
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    macAddress = res1.toString();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }
    /**
     * Uses the same eth0 lookup and colon-hex formatting as getMacAddr, with the same fallback
     * text when reading fails.
     */
    public static String getEthernetMacAddress() {
        String macAddress = "Not able to read";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (nif.getName().equalsIgnoreCase("eth0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return macAddress;
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format("%02X:",b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    macAddress = res1.toString();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }
}
