// Stand-in for the mail host of the channel-error mail: a minimal SMTP receiver on a loopback port that prints each mail it gets.
package com.mimenix.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers the SMTP dialogue (EHLO/HELO, MAIL, RCPT, DATA, RSET, NOOP, QUIT) without AUTH or
 * STARTTLS, prints every mail (envelope and data) as "[SMTP] ..." and keeps it in {@link #mails}.
 * {@link #start} points the app's settings cltv.mail.host/cltv.mail.port at it.
 */
public class SmtpReceiver {

    /** Each mail received: "MAIL FROM:... / RCPT TO:... / data", in order of arrival. */
    public static final List<String> mails = new CopyOnWriteArrayList<>();

    public static int start(int port) throws IOException {
        ServerSocket server = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        System.setProperty("cltv.mail.host", "127.0.0.1");
        System.setProperty("cltv.mail.port", "" + server.getLocalPort());
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    talk(s);
                } catch (IOException e) {
                    System.out.println("[SMTP] " + e);
                }
            }
        }, "smtp-receiver");
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    private static void talk(Socket s) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        OutputStream out = s.getOutputStream();
        say(out, "220 127.0.0.1 SMTP stand-in");
        StringBuilder envelope = new StringBuilder();
        String line;
        while ((line = in.readLine()) != null) {
            String cmd = line.toUpperCase();
            if (cmd.startsWith("EHLO") || cmd.startsWith("HELO")) {
                say(out, "250 127.0.0.1");
            } else if (cmd.startsWith("MAIL FROM:") || cmd.startsWith("RCPT TO:")) {
                envelope.append(line).append('\n');
                say(out, "250 OK");
            } else if (cmd.equals("DATA")) {
                say(out, "354 End data with <CR><LF>.<CR><LF>");
                StringBuilder data = new StringBuilder();
                while ((line = in.readLine()) != null && !line.equals(".")) {
                    data.append(line.startsWith("..") ? line.substring(1) : line).append('\n');
                }
                String mail = envelope + data.toString();
                mails.add(mail);
                System.out.println("[SMTP] mail received:\n" + mail);
                envelope.setLength(0);
                say(out, "250 OK queued");
            } else if (cmd.equals("RSET")) {
                envelope.setLength(0);
                say(out, "250 OK");
            } else if (cmd.equals("NOOP")) {
                say(out, "250 OK");
            } else if (cmd.equals("QUIT")) {
                say(out, "221 Bye");
                return;
            } else {
                say(out, "502 Command not implemented");
            }
        }
    }

    private static void say(OutputStream out, String reply) throws IOException {
        out.write((reply + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 2525);
        System.out.println("SMTP stand-in on 127.0.0.1:" + port + " ; app settings: -Dcltv.mail.host=127.0.0.1 -Dcltv.mail.port=" + port);
        Thread.currentThread().join();
    }
}
