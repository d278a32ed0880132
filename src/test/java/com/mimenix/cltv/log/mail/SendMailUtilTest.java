/*
 * Starts a local SMTP receiver once, sends the channel-error mail, waits for it to arrive and
 * checks the envelope sender, each admin recipient and the decoded subject.
 */
package com.mimenix.cltv.log.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mimenix.server.SmtpReceiver;

import javax.mail.internet.MimeUtility;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The channel-error mail: sendMailToAdmin hands it to the SMTP host its setting names
 * (cltv.mail.host/cltv.mail.port), from the sender to every admin, with the subject and body given.
 */
@RunWith(RobolectricTestRunner.class)
public class SendMailUtilTest {

    @BeforeClass
    public static void receive() throws Exception {
        SmtpReceiver.start(0);
    }

    @Test
    public void channelErrorMailReachesTheMailHost() throws Exception {
        // The receiver's mails list is static, so it is cleared to count only this send.
        SmtpReceiver.mails.clear();
        SendMailUtil.sendMailToAdmin("Lỗi kênh Kenh Thoi Su", "Lỗi kênh Kenh Thoi Su");
        // Polls up to 200 times, 50 ms apart (about 10 s), stopping as soon as one mail is
        // received.
        for (int i = 0; i < 200 && SmtpReceiver.mails.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, SmtpReceiver.mails.size());
        String mail = SmtpReceiver.mails.get(0);
        assertTrue(mail, mail.contains("MAIL FROM:<sender@mail.example>"));
        for (String to : new String[]{"admin1@mail.example", "admin2@mail.example", "admin3@mail.example"}) {
            assertTrue(mail, mail.contains("RCPT TO:<" + to + ">"));
        }
        String subject = null;
        for (String line : mail.split("\n")) {
            if (line.startsWith("Subject: ")) {
                // substring(9) drops "Subject: "; decodeText undoes any encoded-word form the
                // non-ASCII letters were given, and plain text passes through unchanged. The last
                // Subject line wins.
                subject = MimeUtility.decodeText(line.substring(9));
            }
        }
        assertEquals("Lỗi kênh Kenh Thoi Su", subject);
    }
}
