package com.mimenix.cltv.player.sub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads SubRip (.srt) subtitles: blocks of an index line, a "start --> end" line and the text
 * lines, separated by blank lines.
 */
public class FormatSRT implements TimedTextFileFormat {

    /**
     * Parses the stream and closes it. A block whose timing line cannot be read is skipped and the
     * blocks after it are still read. Captions with the same start time are all kept, each one
     * millisecond later in the key order.
     *
     * @throws FatalParsingException when the input has text but not one readable caption
     */
    @Override
    public TimedTextObject parseFile(String fileName, InputStream is) throws IOException, FatalParsingException {
        TimedTextObject tto = new TimedTextObject();
        boolean hasText = false;
        tto.fileName = fileName;
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
        try {
            String line = reader.readLine();
            // A UTF-8 byte order mark would otherwise stick to the first index.
            if (line != null && line.startsWith("\uFEFF")) line = line.substring(1);
            while (line != null) {
                line = line.trim();
                if (line.isEmpty()) {
                    line = reader.readLine();
                    continue;
                }
                hasText = true;
                // The index line is optional: a block may start with its timing line.
                if (!line.contains("-->")) {
                    line = reader.readLine();
                    if (line == null) break;
                    line = line.trim();
                    if (line.isEmpty()) continue;
                }
                Caption caption = null;
                String[] times = line.split("-->");
                if (times.length == 2) {
                    try {
                        caption = new Caption();
                        caption.start = new Time(times[0]);
                        // Position settings may follow the end time: "00:00:02,000 X1:10 ...".
                        caption.end = new Time(times[1].trim().split("\\s+")[0]);
                    } catch (NumberFormatException e) {
                        caption = null;
                    }
                }
                StringBuilder text = new StringBuilder();
                line = reader.readLine();
                while (line != null && !line.trim().isEmpty()) {
                    if (text.length() > 0) text.append("<br />");
                    text.append(line.trim());
                    line = reader.readLine();
                }
                if (caption != null) {
                    caption.content = text.toString();
                    int key = caption.start.mseconds;
                    while (tto.captions.containsKey(key)) key++;
                    tto.captions.put(key, caption);
                }
            }
        } finally {
            reader.close();
        }
        if (hasText && tto.captions.isEmpty()) {
            throw new FatalParsingException("No SRT caption in " + fileName);
        }
        return tto;
    }

    /**
     * The captions as the lines of an SRT file, numbered from 1 in time order.
     */
    @Override
    public String[] toFile(TimedTextObject timedTextObject) {
        List<String> lines = new ArrayList<>();
        int index = 1;
        for (Caption caption : timedTextObject.captions.values()) {
            lines.add(String.valueOf(index++));
            lines.add(caption.start.toSrt() + " --> " + caption.end.toSrt());
            lines.addAll(Arrays.asList(caption.content.split("<br />")));
            lines.add("");
        }
        return lines.toArray(new String[0]);
    }
}
