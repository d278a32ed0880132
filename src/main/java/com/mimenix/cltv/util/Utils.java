package com.mimenix.cltv.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;

import com.mimenix.cltv.Const;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.model.Menu;
import com.mimenix.cltv.model.TvProgram;
import com.vn.fa.base.FaApplication;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * App-wide helpers and the state shared between the live TV screens and the players.
 */
public class Utils {

    /**
     * Live TV position: the menu row and the channel within it last selected.
     */
    public static int posMenu = 0;
    public static int posChan = 0;

    public static Menu menu;
    public static Menu cache;
    public static Channel channel;
    public static List<Channel> tmpChannels = new ArrayList<>();
    /**
     * Per-menu caches of the crystal channel list, keyed by menu id followed by menu type.
     */
    public static HashMap<String, List<TvProgram>> currentProgramsByMenu = new HashMap<>();
    public static HashMap<String, List<Channel>> channelsByMenu = new HashMap<>();

    public static boolean channelFocus = false;
    public static boolean channelFocus1 = false;
    public static boolean loadAll = false;
    public static boolean loadHD = false;
    public static boolean isCheckTivi = false;
    public static int idType = -1;

    /**
     * Id of the item whose streaming answer is awaited; older answers are dropped.
     */
    public static String uniq = "";
    public static long duration = 0;
    public static int actorID;
    public static Activity currentActivity;

    /**
     * True for the box build, told apart by its package name.
     */
    public static boolean isBox(Context context) {
        if (context == null || context.getPackageName() == null) return false;
        return context.getPackageName().equals(Const.BOX_PACKAGE);
    }

    /**
     * True for the TCL TV build, told apart by its package name.
     */
    public static boolean isTCL(Context context) {
        if (context == null || context.getPackageName() == null) return false;
        return context.getPackageName().equals(Const.ANDROI_TV_TCL);
    }

    public static int convertDpToPixel(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Words for a rating of 0 to 10 stars; 0 means not rated yet.
     */
    public static String getDesRate(int rate) {
        if (rate <= 0) return "Chưa đánh giá";
        if (rate <= 2) return "Rất tệ";
        if (rate <= 4) return "Tệ";
        if (rate <= 6) return "Bình thường";
        if (rate <= 8) return "Hay";
        return "Rất hay";
    }

    /**
     * Splits on the delimiter taken literally, so "|" needs no escaping.
     */
    public static String[] stringSplit(String data, String delimiter) {
        return data.split(Pattern.quote(delimiter));
    }

    /**
     * The decoded value of one query parameter of a URL, or null when it is absent.
     */
    public static String getQueryParam(String name, String url) {
        if (url == null) return null;
        return Uri.parse(url).getQueryParameter(name);
    }

    /**
     * Masks a phone number, keeping visibleDigits characters at each end: "09******12".
     */
    public static String showPhoneNumber(String phone, int visibleDigits) {
        if (phone == null) return "";
        if (phone.length() <= visibleDigits * 2) return phone;
        StringBuilder masked = new StringBuilder(phone.substring(0, visibleDigits));
        for (int i = visibleDigits; i < phone.length() - visibleDigits; i++) {
            masked.append('*');
        }
        return masked.append(phone.substring(phone.length() - visibleDigits)).toString();
    }

    /**
     * Reads the stream to its end as UTF-8 and closes it. A read error gives what was read so far.
     */
    public static String inputStreamToString(InputStream inputStream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void sendEventPaymentSuccess() {
        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.PAYMENT_SUCCESS));
    }

    /** The payment warnings' cancel: the players waiting behind them for the payment status close. */
    public static void sendEventPaymentCancel() {
        Context app = FaApplication.getInstance();
        app.sendBroadcast(new Intent(Const.ACTION_PAYMENT_STATUS).setPackage(app.getPackageName())
                .putExtra(Const.EXTRA_PAYMENT_STATUS, Const.PAYMENT_CANCEL));
    }
}
