// Part of the player SDK stand-in: reads a stream's HLS playlists (or a DASH manifest) for its length, liveness and track lists.
package com.branovex.android.player;

import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.VideoTrackQuality;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Manifest {

    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");
    private static final Pattern DASH_DURATION = Pattern.compile(
            "mediaPresentationDuration=\"PT(?:([\\d.]+)H)?(?:([\\d.]+)M)?(?:([\\d.]+)S)?\"");

    long durationUs;
    boolean live;
    final List<VideoTrackQuality> qualities = new ArrayList<>();
    final List<AudioTrack> audioTracks = new ArrayList<>();
    AudioTrack defaultAudio;

    static Manifest read(String url, int connectTimeoutMs, int readTimeoutMs) throws IOException {
        Manifest manifest = new Manifest();
        URL location = new URL(url);
        String text = fetch(location, connectTimeoutMs, readTimeoutMs);
        if (text.contains("#EXT-X-STREAM-INF")) {
            String mediaPlaylist = null;
            String[] lines = text.split("\\r?\\n");
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i].trim();
                if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    Map<String, String> attrs = attributes(line);
                    int width = 0;
                    int height = 0;
                    String resolution = attrs.get("RESOLUTION");
                    if (resolution != null && resolution.contains("x")) {
                        width = Integer.parseInt(resolution.substring(0, resolution.indexOf('x')));
                        height = Integer.parseInt(resolution.substring(resolution.indexOf('x') + 1));
                    }
                    String bandwidth = attrs.get("BANDWIDTH");
                    manifest.qualities.add(new VideoTrackQuality(width, height, bandwidth != null ? Long.parseLong(bandwidth) : 0));
                    for (int j = i + 1; j < lines.length && mediaPlaylist == null; j++) {
                        String uri = lines[j].trim();
                        if (!uri.isEmpty() && !uri.startsWith("#")) {
                            mediaPlaylist = uri;
                        }
                    }
                } else if (line.startsWith("#EXT-X-MEDIA:")) {
                    Map<String, String> attrs = attributes(line);
                    if ("AUDIO".equals(attrs.get("TYPE"))) {
                        AudioTrack track = new AudioTrack(attrs.get("NAME"), attrs.get("NAME"), attrs.get("LANGUAGE"));
                        manifest.audioTracks.add(track);
                        if (manifest.defaultAudio == null && "YES".equals(attrs.get("DEFAULT"))) {
                            manifest.defaultAudio = track;
                        }
                    }
                }
            }
            if (mediaPlaylist == null) {
                throw new IOException("Master playlist without a variant: " + url);
            }
            location = new URL(location, mediaPlaylist);
            text = fetch(location, connectTimeoutMs, readTimeoutMs);
        }
        if (text.startsWith("#EXTM3U")) {
            double seconds = 0;
            for (String line : text.split("\\r?\\n")) {
                if (line.startsWith("#EXTINF:")) {
                    String value = line.substring("#EXTINF:".length());
                    int comma = value.indexOf(',');
                    seconds += Double.parseDouble((comma >= 0 ? value.substring(0, comma) : value).trim());
                }
            }
            manifest.durationUs = (long) (seconds * 1000000);
            manifest.live = !text.contains("#EXT-X-ENDLIST");
        } else if (text.contains("<MPD")) {
            Matcher m = DASH_DURATION.matcher(text);
            if (m.find()) {
                double seconds = (m.group(1) != null ? Double.parseDouble(m.group(1)) * 3600 : 0)
                        + (m.group(2) != null ? Double.parseDouble(m.group(2)) * 60 : 0)
                        + (m.group(3) != null ? Double.parseDouble(m.group(3)) : 0);
                manifest.durationUs = (long) (seconds * 1000000);
            }
            manifest.live = text.contains("type=\"dynamic\"");
        } else {
            throw new IOException("Not an HLS or DASH stream: " + url);
        }
        if (manifest.durationUs <= 0) {
            throw new IOException("Stream has no media length: " + location);
        }
        if (manifest.defaultAudio == null && !manifest.audioTracks.isEmpty()) {
            manifest.defaultAudio = manifest.audioTracks.get(0);
        }
        return manifest;
    }

    private static String fetch(URL url, int connectTimeoutMs, int readTimeoutMs) throws IOException {
        URLConnection connection = url.openConnection();
        connection.setConnectTimeout(connectTimeoutMs);
        connection.setReadTimeout(readTimeoutMs);
        if (connection instanceof HttpURLConnection) {
            int code = ((HttpURLConnection) connection).getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name()).trim();
        }
    }

    private static Map<String, String> attributes(String line) {
        Map<String, String> attrs = new HashMap<>();
        Matcher m = ATTRIBUTE.matcher(line.substring(line.indexOf(':') + 1));
        while (m.find()) {
            String value = m.group(2);
            attrs.put(m.group(1), value.startsWith("\"") ? value.substring(1, value.length() - 1) : value);
        }
        return attrs;
    }
}
