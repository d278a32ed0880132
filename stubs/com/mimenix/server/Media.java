// Stand-in media of the product's servers: plain PNG images (a colour each, some with a word), HLS playlists, SRT/WebVTT subtitles and thumbnail tracks, made in code.
package com.mimenix.server;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.imageio.ImageIO;

public class Media {

    static final int SEGMENT_SECONDS = 10;

    /** A grey PNG of the given size, built by hand (no image library needed). */
    static byte[] png(int width, int height, int grey) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width * 3; x++) raw.write(grey);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /**
     * A PNG of the given size in a plain colour of its own, taken from its name, so that no two
     * neighbouring names look alike; a word, when given, is written white in its middle.
     */
    static byte[] picture(int width, int height, String name, String word) throws IOException {
        double hue = name.hashCode() * 0.6180339887;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((float) (hue - Math.floor(hue)), 0.65f, 0.55f));
        g.fillRect(0, 0, width, height);
        if (word != null) {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            FontMetrics fm;
            int size = height / 3;
            do {
                g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size--));
                fm = g.getFontMetrics();
            } while (size > 8 && fm.stringWidth(word) > width * 9 / 10);
            g.setColor(Color.WHITE);
            g.drawString(word, (width - fm.stringWidth(word)) / 2, (height - fm.getHeight()) / 2 + fm.getAscent());
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /**
     * An HLS media playlist of totalSeconds in 10 s segments. A live playlist has no end tag and
     * shows the last few segments of a window that moves with the clock.
     */
    static String playlist(String segmentPrefix, int totalSeconds, boolean live) {
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n");
        if (live) {
            long seq = System.currentTimeMillis() / 1000L / SEGMENT_SECONDS;
            sb.append("#EXT-X-MEDIA-SEQUENCE:").append(seq).append('\n');
            for (int i = 0; i < 6; i++) {
                sb.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append(segmentPrefix).append(seq + i).append(".ts\n");
            }
            return sb.toString();
        }
        sb.append("#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        int left = Math.max(totalSeconds, 1);
        for (int i = 0; left > 0; i++) {
            int d = Math.min(SEGMENT_SECONDS, left);
            sb.append("#EXTINF:").append(d).append(".0,\n").append(segmentPrefix).append(i).append(".ts\n");
            left -= d;
        }
        return sb.append("#EXT-X-ENDLIST\n").toString();
    }

    /** An HLS master playlist: 1080p and 720p variants at {@code variant} with the named sound tracks, the first the default. */
    static String master(String variant, String... audio) {
        StringBuilder sb = new StringBuilder("#EXTM3U\n");
        for (int i = 0; i < audio.length; i++) {
            sb.append("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",NAME=\"").append(audio[i]).append("\",DEFAULT=").append(i == 0 ? "YES" : "NO").append('\n');
        }
        sb.append("#EXT-X-STREAM-INF:BANDWIDTH=4000000,RESOLUTION=1920x1080,AUDIO=\"aud\"\n").append(variant).append('\n');
        return sb.append("#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1280x720,AUDIO=\"aud\"\n").append(variant).append('\n').toString();
    }

    /** One empty MPEG-TS packet (sync byte, null PID): a placeholder segment. */
    static byte[] segment() {
        byte[] ts = new byte[188];
        ts[0] = 0x47;
        ts[1] = 0x1f;
        ts[2] = (byte) 0xff;
        ts[3] = 0x10;
        for (int i = 4; i < ts.length; i++) ts[i] = (byte) 0xff;
        return ts;
    }

    /** Subtitles for a title: one cue every 10 s of the given length, as SRT or WebVTT. */
    static String subtitles(String title, int totalSeconds, boolean vtt) {
        StringBuilder sb = new StringBuilder(vtt ? "WEBVTT\n\n" : "");
        int n = Math.max(1, totalSeconds / SEGMENT_SECONDS);
        for (int i = 0; i < n; i++) {
            int start = i * SEGMENT_SECONDS + 1;
            if (!vtt) sb.append(i + 1).append('\n');
            sb.append(time(start, vtt)).append(" --> ").append(time(start + 4, vtt)).append('\n');
            sb.append(title).append(" (").append(i + 1).append(")\n\n");
        }
        return sb.toString();
    }

    /** A WebVTT thumbnail track: one cue per segment, each pointing into a sprite image. */
    static String thumbnails(String spriteUrl, int totalSeconds) {
        StringBuilder sb = new StringBuilder("WEBVTT\n\n");
        int n = Math.max(1, totalSeconds / SEGMENT_SECONDS);
        for (int i = 0; i < n; i++) {
            int x = (i % 10) * 160;
            int y = ((i / 10) % 10) * 90;
            sb.append(time(i * SEGMENT_SECONDS, true)).append(" --> ").append(time((i + 1) * SEGMENT_SECONDS, true)).append('\n');
            sb.append(spriteUrl).append("#xywh=").append(x).append(',').append(y).append(",160,90\n\n");
        }
        return sb.toString();
    }

    private static String time(int seconds, boolean vtt) {
        return String.format("%02d:%02d:%02d%s000", seconds / 3600, seconds / 60 % 60, seconds % 60, vtt ? "." : ",");
    }
}
