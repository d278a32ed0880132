package com.mimenix.server;

import com.google.gson.JsonObject;

/**
 * Test side only: the billing stand-in answers unpaid, so a test that must reach a success screen
 * plays the payment provider here and settles an account's latest payment itself.
 */
public final class TestBilling {

    private TestBilling() {
    }

    /** The account's latest payment as the server recorded it, or null. */
    public static JsonObject latest(String phone) {
        Accounts.Account a = ApiServer.running.accounts.byPhone(phone);
        synchronized (a.transactions) {
            return a.transactions.isEmpty() ? null : a.transactions.get(a.transactions.size() - 1);
        }
    }

    /** The provider's word that the latest payment of this account went through. */
    public static void payLatest(String phone) {
        latest(phone).addProperty("status", "PAID");
    }
}
