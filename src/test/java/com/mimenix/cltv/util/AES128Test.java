/*
 * Checks that AES128 round-trips a login JSON: encryption gives a non-empty string unlike the
 * input, and a separate instance decrypts it back exactly.
 */
package com.mimenix.cltv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sign-in request and answer travel AES-encrypted (ApiLogin, AuthActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AES128Test {

    @Test
    public void encryptedLoginComesBackWhole() {
        String login = "{\"phone\":\"0901234567\",\"password\":\"secret\"}";
        String sent = new AES128().encrypt(login);
        assertFalse(sent.isEmpty());
        assertNotEquals(login, sent);
        // Using a second instance means the round trip passes only if both instances use the same
        // key.
        assertEquals(login, new AES128().decrypt(sent));
    }
}
