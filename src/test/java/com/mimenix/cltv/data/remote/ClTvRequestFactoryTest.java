/*
 * Sends real requests through ClTvRequestFactory and waits for their callbacks: a keyword search,
 * a stream-rule check for a free and a paid channel, and a search pointed at a path the server
 * doesn't serve. Each request gets a Result as its callback, and await then advances time in 50 ms
 * steps until a callback has run. Search must answer code 0 with results for a matching keyword
 * and nothing for an unmatched one. Channel 1 must get code 0, and channel 3 code 406 with a
 * package list. The bad path must end in onError.
 */
package com.mimenix.cltv.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.host.TvStart;
import com.mimenix.cltv.model.CheckRuleObject;
import com.mimenix.cltv.model.SearchModel;
import com.mimenix.cltv.model.Type;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's requests (ClTvRequestFactory, BaseRequest, the framework's FaRequest and RequestLoader)
 * against the API replacement: path, method and parameters reach it, the JSON comes back as the
 * app's models, and an HTTP failure reaches the error path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ClTvRequestFactoryTest {

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    /** What a request's callback got. */
    private static final class Result<T> implements FaRequest.RequestCallBack<T> {
        T data;
        Throwable error;
        /**
         * Set by either callback, so await stops on success and on error alike; data and error
         * stay null for whichever side didn't run.
         */
        boolean done;

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish(T object) {
            data = object;
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
        }

        /**
         * Up to 100 settles of 50 ms, about 5 seconds of the app's time; the TvStart is made only
         * for its settle, and the assertion fails the test if neither callback ran.
         */
        Result<T> await() {
            TvStart tv = new TvStart();
            for (int i = 0; i < 100 && !done; i++) {
                tv.settle(50);
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    private static Result<VegaObject<List<SearchModel>>> search(String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        Result<VegaObject<List<SearchModel>>> result = new Result<>();
        // The anonymous TypeToken subclass keeps the generic type arguments that erasure would
        // drop, so Gson can parse the body into VegaObject of a list of SearchModel.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.SEARCH).params(params)
                .dataType(new TypeToken<VegaObject<List<SearchModel>>>() {
                }.getType()).callBack(result).doRequest();
        return result.await();
    }

    private static CheckRuleObject checkRule(int channelId) {
        Result<CheckRuleObject> result = new Result<>();
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.CHECK_RULE_STREAM)
                .addParams("id", channelId + "")
                .dataType(new TypeToken<CheckRuleObject>() {
                }.getType())
                .addParams("type", Type.LIVE_CHANNEL.toString())
                .callBack(result).doRequest();
        // An error fails the test here, so callers only ever see a parsed answer.
        assertNull(result.await().error);
        return result.data;
    }

    @Test
    public void searchFindsTheCatalogueByKeyword() {
        VegaObject<List<SearchModel>> found = search("Phim").data;
        assertEquals(0, found.getCode());
        assertFalse(found.getData().isEmpty());
        // An unmatched keyword counts whether the data comes back as null or as an empty list.
        assertTrue(search("zzzz-nothing").data.getData() == null || search("zzzz-nothing").data.getData().isEmpty());
    }

    @Test
    public void checkRuleLetsFreeChannelsPlayAndAsksPackageForOthers() {
        assertEquals(0, checkRule(1).getCode());
        CheckRuleObject paid = checkRule(3);
        assertEquals(406, paid.getCode());
        assertNotNull(paid.getData().getListPackage());
    }

    @Test
    public void httpFailureReachesTheErrorPath() {
        // The SEARCH request is kept and only its path is swapped, so the HTTP failure is the only
        // difference from the working search.
        Result<VegaObject> result = new Result<>();
        ((BaseRequest) ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.SEARCH)
                .path("smart_tv/no-such-path")).callBack(result).doRequest();
        assertNotNull(result.await().error);
    }
}
