/*
 * Splits the comma-separated `to` string into a recipient list and hands it to a new SendMailTask.
 * The task receives the fixed sender, the password read from the `cltv.mail.password` system
 * property, and the caller's subject and message.
 */
package com.mimenix.cltv.log.mail;

import java.util.Arrays;
import java.util.List;

public class SendMailUtil {
    public static final String from = "sender@mail.example";
    public static final String fromPassword = System.getProperty("cltv.mail.password", "");
    public static final String to = "admin1@mail.example,admin2@mail.example,admin3@mail.example";


    public static void sendMailToAdmin(String subject, String message) {

        // The regex also drops spaces around each comma, so "a@x , b@y" yields the two entries
        // "a@x" and "b@y".
        List<String> toEmailList = Arrays.asList(to.split("\\s*,\\s*"));

        SendMailTask sendMailTask = new SendMailTask();
        sendMailTask.execute(from,
                fromPassword,
                toEmailList,
                subject,
                message);
    }

}
