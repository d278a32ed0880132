// Stand-in for the product's account servers: accounts, sessions, OTP codes, devices and per-account state, kept in memory.
package com.mimenix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Accounts {

    public static class Device {
        String id;
        String model;
        String platform;
        long loginTime;
        long lastStream;
        boolean kicked;
    }

    public static class Account {
        int id;
        String phone;
        String passwordMd5;
        String fullname;
        boolean trialUsed;
        /** The package held (0: none), its last day, and the day it was cancelled (null: not cancelled). */
        int packageId;
        LocalDate packageEnds;
        LocalDate packageCancelled;
        /** The last day of the account's trial (null: no trial). */
        LocalDate trialEnds;
        /** Whether its next sign-in is the first of the trial it was given. */
        boolean firstTrial;
        String identityCard = "";
        String notifyMsg;
        String notifyCode;
        JsonObject campaign;
        /** why the account is on the blacklist; null when it is not */
        String banned;
        final LinkedHashMap<String, Device> devices = new LinkedHashMap<>();
        final Set<String> favourites = new LinkedHashSet<>();
        final Map<String, Integer> positions = new LinkedHashMap<>();
        final Map<String, String> votes = new HashMap<>();
        final Map<String, Integer> ratings = new HashMap<>();
        final Set<Integer> notificationsRead = new LinkedHashSet<>();
        final List<JsonObject> transactions = new ArrayList<>();

        /** Holds a package today: one neither cancelled nor past its last day. */
        boolean hasPackage() {
            return packageId != 0 && packageCancelled == null && !LocalDate.now().isAfter(packageEnds);
        }

        boolean trialEnded() {
            return trialEnds != null && LocalDate.now().isAfter(trialEnds);
        }

        boolean inTrial() {
            return trialEnds != null && !trialEnded();
        }
    }

    private static class Otp {
        String code;
        long expires;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> byPhone = new LinkedHashMap<>();
    /** access token -> account */
    private final Map<String, Account> tokens = new HashMap<>();
    /** refresh token -> account */
    private final Map<String, Account> refreshTokens = new HashMap<>();
    /** token -> device id it was issued for (may be null when the device is unknown) */
    private final Map<String, String> tokenDevice = new HashMap<>();
    /** "purpose|phone" -> otp */
    private final Map<String, Otp> otps = new HashMap<>();
    /** numbers not registered yet that asked for the trial: their account gets it when made */
    private final Set<String> trialNumbers = new LinkedHashSet<>();
    final int deviceLimit;
    final int streamLimit;
    final long otpTtlMillis;
    private int nextId = 1000;

    Accounts(JsonObject catalogue) {
        JsonObject settings = catalogue.getAsJsonObject("settings");
        deviceLimit = settings.get("device_limit").getAsInt();
        streamLimit = settings.get("stream_limit").getAsInt();
        otpTtlMillis = settings.get("otp_ttl_seconds").getAsLong() * 1000L;
        for (JsonElement e : catalogue.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = create(o.get("phone").getAsString(), md5(o.get("password").getAsString()));
            a.fullname = o.get("fullname").getAsString();
            a.trialUsed = o.has("trial_used") && o.get("trial_used").getAsInt() == 1;
            if (o.has("package_id")) a.packageId = o.get("package_id").getAsInt();
            if (o.has("package_ends")) a.packageEnds = LocalDate.parse(o.get("package_ends").getAsString());
            if (o.has("package_days_left")) a.packageEnds = LocalDate.now().plusDays(o.get("package_days_left").getAsInt());
            if (o.has("package_cancelled")) a.packageCancelled = LocalDate.parse(o.get("package_cancelled").getAsString());
            if (o.has("trial_ends")) a.trialEnds = LocalDate.parse(o.get("trial_ends").getAsString());
            if (o.has("notify_msg")) a.notifyMsg = o.get("notify_msg").getAsString();
            if (o.has("notify_code")) a.notifyCode = o.get("notify_code").getAsString();
            if (o.has("media_campaign")) a.campaign = o.getAsJsonObject("media_campaign");
            if (o.has("devices")) for (JsonElement d : o.getAsJsonArray("devices")) {
                Device dev = signIn(a, d.getAsJsonObject().get("id").getAsString(), d.getAsJsonObject().get("model").getAsString(), "android");
                // a device watching when the server starts
                if (d.getAsJsonObject().has("watching")) dev.lastStream = System.currentTimeMillis();
            }
            if (o.has("banned")) a.banned = o.get("banned").getAsString();
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized Account create(String phone, String passwordMd5) {
        Account a = new Account();
        a.id = nextId++;
        a.phone = phone;
        a.passwordMd5 = passwordMd5;
        a.fullname = phone;
        byPhone.put(phone, a);
        if (trialNumbers.remove(phone)) startTrial(phone);
        return a;
    }

    /** Gives the number a month's trial once (its account now, or when it registers); false when it had one. */
    synchronized boolean startTrial(String phone) {
        Account a = byPhone(phone);
        if (a == null) return trialNumbers.add(phone);
        if (a.trialUsed) return false;
        a.trialUsed = true;
        a.firstTrial = true;
        a.trialEnds = LocalDate.now().plusMonths(1);
        return true;
    }

    synchronized void changePhone(Account a, String phone) {
        byPhone.remove(a.phone);
        a.phone = phone;
        byPhone.put(phone, a);
    }

    synchronized Account byPhone(String phone) {
        return phone == null ? null : byPhone.get(phone.trim());
    }

    synchronized Account byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    synchronized Account byAccountId(String id) {
        for (Account a : byPhone.values()) if (String.valueOf(a.id).equals(id)) return a;
        return null;
    }

    boolean checkPassword(Account a, String passwordMd5) {
        return a != null && passwordMd5 != null && a.passwordMd5.equalsIgnoreCase(passwordMd5.trim());
    }

    /** Issues a new session (access and refresh token) for the account. */
    synchronized String[] issueTokens(Account a, String deviceId) {
        String access = hex(16);
        String refresh = hex(16);
        tokens.put(access, a);
        refreshTokens.put(refresh, a);
        tokenDevice.put(access, deviceId);
        return new String[]{access, refresh};
    }

    synchronized String[] refresh(String refreshToken) {
        Account a = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        if (a == null) return null;
        return issueTokens(a, null);
    }

    synchronized void dropToken(String token) {
        tokens.remove(token);
        tokenDevice.remove(token);
    }

    /** Makes a new 4-digit code (the app's code boxes take four) for purpose and phone, and prints it (the SMS stand-in). */
    synchronized String sendOtp(String purpose, String phone, String template) {
        Otp o = new Otp();
        o.code = String.format("%04d", random.nextInt(10000));
        o.expires = System.currentTimeMillis() + otpTtlMillis;
        otps.put(purpose + "|" + phone, o);
        String text = template == null ? "Ma xac nhan: {0}" : template;
        System.out.println("[SMS to " + phone + "] " + text.replace("{0}", o.code));
        return o.code;
    }

    /** True once when the code matches the last code sent for purpose and phone and is not expired. */
    synchronized boolean checkOtp(String purpose, String phone, String code) {
        Otp o = otps.get(purpose + "|" + phone);
        if (o == null || code == null || o.expires < System.currentTimeMillis() || !o.code.equals(code.trim())) {
            return false;
        }
        otps.remove(purpose + "|" + phone);
        return true;
    }

    /**
     * Records a sign-in of the device. A device beyond the account's limit is kept but marked
     * kicked until the other devices are signed out.
     */
    synchronized Device signIn(Account a, String deviceId, String model, String platform) {
        Device d = a.devices.get(deviceId);
        if (d == null) {
            d = new Device();
            d.id = deviceId;
            d.kicked = activeDevices(a) >= deviceLimit;
            a.devices.put(deviceId, d);
        }
        d.model = model;
        d.platform = platform;
        d.loginTime = System.currentTimeMillis();
        return d;
    }

    synchronized int activeDevices(Account a) {
        int n = 0;
        for (Device d : a.devices.values()) if (!d.kicked) n++;
        return n;
    }

    /** Signs out every other device of the account, and lets this one in. */
    synchronized void keepOnly(Account a, String deviceId) {
        a.devices.keySet().removeIf(id -> !id.equals(deviceId));
        Device d = a.devices.get(deviceId);
        if (d != null) d.kicked = false;
        List<String> gone = new ArrayList<>();
        for (Map.Entry<String, String> e : tokenDevice.entrySet()) {
            if (tokens.get(e.getKey()) == a && e.getValue() != null && !e.getValue().equals(deviceId)) gone.add(e.getKey());
        }
        for (String t : gone) dropToken(t);
    }

    /** Removes devices of the account; their sessions end. Returns how many were removed. */
    synchronized int removeDevices(Account a, List<String> ids) {
        int n = 0;
        for (String id : ids) {
            if (a.devices.remove(id) != null) n++;
            List<String> gone = new ArrayList<>();
            for (Map.Entry<String, String> e : tokenDevice.entrySet()) {
                if (tokens.get(e.getKey()) == a && id.equals(e.getValue())) gone.add(e.getKey());
            }
            for (String t : gone) dropToken(t);
        }
        for (Device d : a.devices.values()) {
            if (d.kicked && activeDevices(a) < deviceLimit) d.kicked = false;
        }
        return n;
    }

    synchronized JsonArray devicesJson(Account a, String currentDevice) {
        JsonArray arr = new JsonArray();
        for (Device d : a.devices.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", d.id);
            o.addProperty("device_id", d.id);
            o.addProperty("device_name", d.model == null ? d.id : d.model);
            o.addProperty("device_model", d.model);
            o.addProperty("os", "android");
            o.addProperty("platform", d.platform);
            o.addProperty("last_login", d.loginTime / 1000L);
            o.addProperty("is_current", d.id.equals(currentDevice) ? 1 : 0);
            arr.add(o);
        }
        return arr;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
