/*
 * Turns a WebVTT file, read whole from a path, into SubVtt cues. The text is cut into blocks at
 * blank lines, and the first block must be the header. Each later cue block yields its timing pair
 * and its payload, which is split into a sprite-sheet name and an xywh rectangle when a rectangle
 * is present. toMillis converts each timestamp, and the cue keeps the written strings and whole
 * seconds.
 */
package com.mimenix.webvttparser;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a WebVTT file into its cues, in file order.
 */
public class WebVttParser {

    private static final String XYWH = "#xywh=";

    /**
     * A file that cannot be read or does not start with "WEBVTT" throws. Inside the file, NOTE,
     * STYLE and REGION blocks and cues whose timing line cannot be read are skipped.
     */
    public static List<SubVtt> parse(Context context, String path) throws IOException {
        String text = FileUtil.readFileAsString(context, path);
        if (text == null) throw new IOException("Cannot read " + path);
        if (text.startsWith("\uFEFF")) text = text.substring(1);
        // Line endings are unified first so the blank-line split works on CRLF and CR files; a
        // line of only spaces also separates blocks.
        String[] blocks = text.replace("\r\n", "\n").replace('\r', '\n').split("\n\\s*\n");
        if (!blocks[0].startsWith("WEBVTT")) throw new IOException("Not a WebVTT file: " + path);

        List<SubVtt> cues = new ArrayList<>();
        for (int b = 1; b < blocks.length; b++) {
            String[] lines = blocks[b].trim().split("\n");
            if (lines[0].isEmpty() || lines[0].startsWith("NOTE") || lines[0].startsWith("STYLE")
                    || lines[0].startsWith("REGION")) continue;
            // An optional cue identifier comes before the timing line.
            int timing = lines[0].contains("-->") ? 0 : 1;
            if (timing >= lines.length || !lines[timing].contains("-->")) continue;
            String[] times = lines[timing].split("-->", -1);
            String start = times[0].trim();
            // Cue settings after the end time are dropped: "00:00:05.000 --> 00:00:10.000
            // align:start" gives the end "00:00:10.000".
            String end = times[1].trim().split("\\s+")[0];
            long startMs, endMs;
            try {
                startMs = toMillis(start);
                endMs = toMillis(end);
            } catch (NumberFormatException e) {
                continue;
            }
            StringBuilder payload = new StringBuilder();
            for (int i = timing + 1; i < lines.length; i++) {
                if (payload.length() > 0) payload.append('\n');
                payload.append(lines[i].trim());
            }
            String url = payload.toString();
            int x = 0, y = 0, w = 0, h = 0;
            // For "sheet.jpg#xywh=0,0,160,90" the url becomes "sheet.jpg" and the rectangle
            // 0,0,160,90. Fewer than four numbers or a non-number skips the cue. Without the
            // fragment, the whole payload is the url and the rectangle is zero.
            int fragment = url.indexOf(XYWH);
            if (fragment >= 0) {
                String[] rect = url.substring(fragment + XYWH.length()).split(",");
                url = url.substring(0, fragment);
                try {
                    x = Integer.parseInt(rect[0].trim());
                    y = Integer.parseInt(rect[1].trim());
                    w = Integer.parseInt(rect[2].trim());
                    h = Integer.parseInt(rect[3].trim());
                } catch (RuntimeException e) {
                    continue;
                }
            }
            // Division truncates, so 3723500 ms becomes 3723 seconds.
            cues.add(new SubVtt(start, end, startMs / 1000, endMs / 1000, url, x, y, w, h));
        }
        return cues;
    }

    /**
     * "hh:mm:ss.ttt" or "mm:ss.ttt" to milliseconds.
     */
    private static long toMillis(String time) {
        // For "01:02:03.500" the loop folds hours and minutes into 62, then (62*60+3)*1000+500
        // gives 3723500.
        String[] parts = time.split(":");
        if (parts.length < 2 || parts.length > 3) throw new NumberFormatException("Bad time: " + time);
        long ms = 0;
        for (int i = 0; i < parts.length - 1; i++) {
            ms = ms * 60 + Long.parseLong(parts[i]);
        }
        String[] secs = parts[parts.length - 1].split("\\.");
        if (secs.length != 2) throw new NumberFormatException("Bad time: " + time);
        return (ms * 60 + Long.parseLong(secs[0])) * 1000 + Long.parseLong(secs[1]);
    }
}
