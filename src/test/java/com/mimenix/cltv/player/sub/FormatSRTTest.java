/*
 * Checks the subtitle reader on small in-memory files: lines joined per caption, times turned into
 * milliseconds, broken blocks skipped and input with no caption rejected.
 */
package com.mimenix.cltv.player.sub;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The players read the captions of a downloaded .srt file through FormatSRT. */
public class FormatSRTTest {

    /**
     * The text is encoded as UTF-8, so the byte-order mark and accented letters reach the parser
     * as multi-byte sequences it must decode.
     */
    private static InputStream srt(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void captionsComeInTimeOrderWithTheirLines() throws Exception {
        // The first block starts with a byte-order mark and ends its lines with CRLF, and the
        // second uses bare LF, so both endings must be read.
        String file = "\uFEFF1\r\n00:00:01,500 --> 00:00:03,000\r\nXin chào\r\n\r\n"
                + "2\n00:01:02,250 --> 00:01:04,000\n<i>Dòng một</i>\nDòng hai\n\n";
        TimedTextObject tto = new FormatSRT().parseFile("a.srt", srt(file));

        // Copies the captions in the map's own iteration order, and the asserts below expect that
        // order to be by start time.
        List<Caption> captions = new ArrayList<>(tto.captions.values());
        assertEquals(2, captions.size());
        // 00:00:01,500 gives 1 s * 1000 + 500 = 1500 ms.
        assertEquals(1500, captions.get(0).start.mseconds);
        assertEquals(3000, captions.get(0).end.mseconds);
        assertEquals("Xin chào", captions.get(0).content);
        // 00:01:02,250 gives 62 s * 1000 + 250 = 62250 ms.
        assertEquals(62250, captions.get(1).start.mseconds);
        // The two text lines are joined by "<br />", and the italic tags are kept as written.
        assertEquals("<i>Dòng một</i><br />Dòng hai", captions.get(1).content);
    }

    @Test
    public void aBlockWithABrokenTimeIsSkippedAndTheRestRead() throws Exception {
        // Block 1's arrow is "->" and block 2's seconds are "0x", so only block 3 is read.
        String file = "1\n00:00:01,000 -> 00:00:02,000\nlost\n\n"
                + "2\n00:00:0x,000 --> 00:00:02,000\nlost too\n\n"
                + "3\n00:00:05,000 --> 00:00:06,000\nkept\n";
        TimedTextObject tto = new FormatSRT().parseFile("b.srt", srt(file));

        assertEquals(1, tto.captions.size());
        // Captions are keyed by start time: 00:00:05,000 is key 5000.
        assertEquals("kept", tto.captions.get(5000).content);
    }

    @Test(expected = FatalParsingException.class)
    public void textWithNoCaptionAtAllIsRejected() throws Exception {
        // Only a header and plain text, with no timing line anywhere.
        new FormatSRT().parseFile("c.srt", srt("WEBVTT\n\nthis is not a subtitle file\n"));
    }
}
