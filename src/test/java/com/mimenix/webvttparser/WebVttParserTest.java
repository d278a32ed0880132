/*
 * Writes WebVTT text into the file FileUtil.getExternalFile gives for the Base64 of a URL, then
 * runs WebVttParser.parse on that path and checks the cues. The four tests cover sprite cues with
 * xywh rectangles, a NOTE block and a cue id, mm:ss times with cue settings, cues whose timing
 * does not parse, and a file without the WEBVTT header, which must throw IOException.
 */
package com.mimenix.webvttparser;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.mimenix.cltv.player.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The seek preview downloads the thumbnail track into the cache under the Base64 of its URL and
 * parses it there, as ThumbPreviewListFragment does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebVttParserTest {

    /**
     * The Config swaps in a plain Application, so this is that, not the app's own class.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private String cached(String url, String content) throws IOException {
        File file = FileUtil.getExternalFile(context, StringUtil.getBase64(url));
        FileUtil.writeStringAsFile(context, content, file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    @Test
    public void spriteCuesGiveTheirSheetAndRectangle() throws Exception {
        String path = cached("http://127.0.0.1/thumbs.vtt", "WEBVTT\n\n"
                + "00:00:00.000 --> 00:00:10.000\nhttp://127.0.0.1/sprite.jpg#xywh=0,0,160,90\n\n"
                + "NOTE second row of the sheet\n\n"
                + "cue-2\n00:01:05.000 --> 00:01:15.500\nhttp://127.0.0.1/sprite.jpg#xywh=160,90,160,90\n");

        List<SubVtt> cues = WebVttParser.parse(context, path);

        // The NOTE block and the cue-2 id line do not make cues of their own, so two remain.
        assertEquals(2, cues.size());
        SubVtt second = cues.get(1);
        assertEquals("http://127.0.0.1/sprite.jpg", second.getSpriteSheetUrl());
        assertEquals(160, second.getX());
        assertEquals(90, second.getY());
        assertEquals(160, second.getW());
        assertEquals(90, second.getH());
        // Stamps are whole seconds: 00:01:05.000 gives 1*60+5 = 65, and 00:01:15.500 gives 75, the
        // half second dropped.
        assertEquals(65, second.getStartTimeStamp());
        assertEquals(75, second.getEndTimeStamp());
        // Removing ".000" lets the text match whether or not the parser keeps milliseconds.
        assertEquals("00:01:05", second.getStartTime().replace(".000", ""));
    }

    @Test
    public void shortTimesAndPlainCuesAreRead() throws Exception {
        // Text after WEBVTT on the header line and the align:start setting after the end time are
        // both accepted.
        String path = cached("http://127.0.0.1/short.vtt",
                "WEBVTT - thumbnails\n\n01:30.000 --> 01:40.000 align:start\nsheet2.jpg\n");

        List<SubVtt> cues = WebVttParser.parse(context, path);

        assertEquals(1, cues.size());
        // 01:30.000 has no hours part and still gives 1*60+30 = 90.
        assertEquals(90, cues.get(0).getStartTimeStamp());
        assertEquals("sheet2.jpg", cues.get(0).getSpriteSheetUrl());
    }

    @Test
    public void aCueWithABrokenTimeIsSkipped() throws Exception {
        // The first cue has "aa" for seconds and the second no end time; only the third, starting
        // at 10, should survive.
        String path = cached("http://127.0.0.1/broken.vtt", "WEBVTT\n\n"
                + "00:00:aa.000 --> 00:00:10.000\nsprite.jpg#xywh=0,0,160,90\n\n"
                + "00:00:05.000 -->\nsprite.jpg#xywh=0,90,160,90\n\n"
                + "00:00:10.000 --> 00:00:20.000\nsprite.jpg#xywh=160,0,160,90\n");

        List<SubVtt> cues = WebVttParser.parse(context, path);

        assertEquals(1, cues.size());
        assertEquals(10, cues.get(0).getStartTimeStamp());
    }

    @Test(expected = IOException.class)
    public void aFileWithoutTheWebVttSignatureIsRejected() throws Exception {
        // An HTML error page lacks the WEBVTT signature.
        String path = cached("http://127.0.0.1/error.html", "<html>404 Not Found</html>\n");
        WebVttParser.parse(context, path);
    }
}
