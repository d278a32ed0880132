package com.vn.fa.base.data.net;

import com.google.gson.Gson;
import com.vn.fa.base.FaApplication;
import com.vn.fa.base.data.cache.CacheType;
import com.vn.fa.base.data.net.request.RequestType;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.net.ApiService;
import com.vn.fa.net.RequestLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * One API request, set up by chained calls: path (plus sub paths), method, parameters, the type
 * the JSON answer is read as, and an optional conversion of that answer. getApi() gives the call
 * as an Observable; doRequest() runs it through RequestLoader under the container and tag given,
 * reporting to the callback set with callBack() and to those added with addCallBack().
 */
public class FaRequest {
    /**
     * The endpoint shared by the requests that do not ask for a new instance. It is made on first
     * use from the base URL of that request.
     */
    protected static RequestApi sharedApi;
    private static final Map<String, Object> cacheStore = new HashMap<>();

    protected String path;
    protected Object container;
    private final StringBuilder subPath = new StringBuilder();
    private RequestType type = RequestType.GET;
    private Map<String, String> params = new HashMap<>();
    private Type dataType;
    private Function convert;
    private Observable api;
    private String tag;
    private boolean cache;
    private CacheType cacheType;
    private RequestCallBack callBack;
    private final List<RequestCallBack> callBacks = new ArrayList<>();

    public interface RequestCallBack<T> extends RequestLoader.CallBack<T> {
    }

    /**
     * Turns the answer read from JSON into what the callback receives.
     */
    public interface Convert<T, R> extends Function<T, R> {
    }

    protected interface RequestApi {
        @GET
        Observable<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> headers,
                                     @QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST
        Observable<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> headers,
                                      @FieldMap Map<String, String> params);
    }

    public <T extends FaRequest> T path(String path) {
        this.path = path;
        return (T) this;
    }

    public <T extends FaRequest> T addSubPath(String subPath) {
        this.subPath.append('/').append(subPath);
        return (T) this;
    }

    public <T extends FaRequest> T type(RequestType type) {
        this.type = type;
        return (T) this;
    }

    /**
     * Replaces the parameters; each value is sent as its text, null values are left out.
     */
    public <T extends FaRequest> T params(Map<String, ?> params) {
        this.params = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                this.params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return (T) this;
    }

    public <T extends FaRequest> T addParams(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return (T) this;
    }

    public <T extends FaRequest> T dataType(Type dataType) {
        this.dataType = dataType;
        return (T) this;
    }

    public <T extends FaRequest> T convert(Convert convert) {
        this.convert = convert;
        return (T) this;
    }

    /**
     * Runs the given Observable in place of this request's own call.
     */
    public <T extends FaRequest> T api(Observable api) {
        this.api = api;
        return (T) this;
    }

    public <T extends FaRequest> T callBack(RequestCallBack callBack) {
        this.callBack = callBack;
        return (T) this;
    }

    public <T extends FaRequest> T addCallBack(RequestCallBack callBack) {
        callBacks.add(callBack);
        return (T) this;
    }

    public <T extends FaRequest> T container(Object container) {
        this.container = container;
        return (T) this;
    }

    public <T extends FaRequest> T tag(String tag) {
        this.tag = tag;
        return (T) this;
    }

    public <T extends FaRequest> T cache(boolean cache) {
        this.cache = cache;
        return (T) this;
    }

    public <T extends FaRequest> T cacheType(CacheType cacheType) {
        this.cacheType = cacheType;
        return (T) this;
    }

    /**
     * The path with its sub paths, relative to the base URL.
     */
    public String getPath() {
        return path + subPath;
    }

    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    public String getBaseUrl() {
        return FaApplication.getInstance().getBaseUrl();
    }

    public boolean isLogging() {
        return FaApplication.getInstance() != null && FaApplication.getInstance().isLogging();
    }

    /**
     * True makes each call use its own endpoint instead of the shared one, for requests whose
     * base URL differs from the others'.
     */
    public boolean isNewInstance() {
        return false;
    }

    /**
     * The call, run on the io scheduler: it sends the request, reads the JSON answer as the data
     * type (VegaObject when none is set) and applies the conversion. With cache(true) the result
     * is kept, and CACHE_FIRST answers from it when it is there.
     */
    public Observable getApi() {
        if (api != null) {
            return api;
        }
        String url = getPath();
        final String cacheKey = type + " " + getBaseUrl() + url + " " + params;
        if (cache && cacheType == CacheType.CACHE_FIRST) {
            synchronized (cacheStore) {
                if (cacheStore.containsKey(cacheKey)) {
                    return Observable.just(cacheStore.get(cacheKey));
                }
            }
        }
        Map<String, String> headers = new HashMap<>();
        Map<String, String> givenHeaders = getHeaders();
        if (givenHeaders != null) {
            for (Map.Entry<String, String> entry : givenHeaders.entrySet()) {
                if (entry.getValue() != null) {
                    headers.put(entry.getKey(), entry.getValue());
                }
            }
        }
        RequestApi service;
        ApiService.Builder builder = new ApiService.Builder().baseUrl(getBaseUrl()).logging(isLogging());
        if (isNewInstance()) {
            service = builder.build().create(RequestApi.class);
        } else {
            synchronized (FaRequest.class) {
                if (sharedApi == null) {
                    sharedApi = builder.build().create(RequestApi.class);
                }
                service = sharedApi;
            }
        }
        Observable<ResponseBody> call = type == RequestType.POST
                ? service.post(url, headers, new HashMap<>(params))
                : service.get(url, headers, new HashMap<>(params));
        final Type readType = dataType == null ? VegaObject.class : dataType;
        Observable result = call.map(new Function<ResponseBody, Object>() {
            @Override
            public Object apply(ResponseBody body) throws Exception {
                try {
                    return new Gson().fromJson(body.charStream(), readType);
                } finally {
                    body.close();
                }
            }
        });
        if (convert != null) {
            result = result.map(convert);
        }
        if (cache) {
            result = result.doOnNext(new Consumer() {
                @Override
                public void accept(Object value) {
                    synchronized (cacheStore) {
                        cacheStore.put(cacheKey, value);
                    }
                }
            });
        }
        return result.subscribeOn(Schedulers.io());
    }

    /**
     * Starts the request; the callbacks get onStart at once and the result or error on the main
     * thread, unless the container or tag is cancelled first.
     */
    public void doRequest() {
        final List<RequestCallBack> all = new ArrayList<>();
        if (callBack != null) {
            all.add(callBack);
        }
        all.addAll(callBacks);
        new RequestLoader.Builder()
                .api(getApi())
                .callback(new RequestLoader.CallBack<Object>() {
                    @Override
                    public void onStart() {
                        for (RequestCallBack each : all) {
                            each.onStart();
                        }
                    }

                    @Override
                    public void onFinish(Object result) {
                        for (RequestCallBack each : all) {
                            each.onFinish(result);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        for (RequestCallBack each : all) {
                            each.onError(throwable);
                        }
                    }
                })
                .container(container)
                .tag(tag)
                .build();
    }
}
