/*
 * Sends one mail in the background over authenticated SMTP with STARTTLS. The caller passes five
 * positional arguments to execute, and doInBackground casts each one in that order. Failures are
 * logged and the task returns null either way.
 */
package com.mimenix.cltv.log.mail;

import android.os.AsyncTask;
import android.util.Log;

import java.util.List;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one mail over SMTP with STARTTLS, off the main thread. Arguments, in order: sender,
 * sender's password, the List of recipients, subject, body.
 */
public class SendMailTask extends AsyncTask<Object, Void, Void> {

    /**
     * Host and port come from JVM system properties when set, else from these defaults. They are
     * read once, when the class loads.
     */
    private static final String SMTP_HOST = System.getProperty("cltv.mail.host", "smtp.mail.example");
    private static final String SMTP_PORT = System.getProperty("cltv.mail.port", "587");

    @Override
    protected Void doInBackground(Object... args) {
        final String from = (String) args[0];
        final String password = (String) args[1];
        // Unchecked cast: a list holding non-String elements fails only when the loop reads it.
        @SuppressWarnings("unchecked")
        List<String> toList = (List<String>) args[2];
        String subject = (String) args[3];
        String body = (String) args[4];

        Properties props = new Properties();
        props.put("mail.smtp.host", SMTP_HOST);
        props.put("mail.smtp.port", SMTP_PORT);
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
        // The authenticator gives the sender address and password as the SMTP login.
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(from, password);
            }
        });
        try {
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(from));
            // Every address goes into TO, so all recipients see each other. A malformed address
            // throws and no mail is sent.
            for (String to : toList) {
                message.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
            }
            // UTF-8 for subject and body, so non-ASCII text comes through intact.
            message.setSubject(subject, "UTF-8");
            message.setText(body, "UTF-8");
            Transport.send(message);
        } catch (Exception e) {
            // A failed report mail is only logged; the app goes on.
            Log.e("SendMailTask", "Mail not sent: " + e);
        }
        return null;
    }
}
