/*
 * Wraps DiskCacheUtil's JSON cache entries in RxJava Observables, turning home rows, film grids
 * and film or program details into JSON with Gson on save and back into objects on load. Each
 * Observable is cold: nothing touches disk until subscription, and every subscription repeats the
 * read or write. Home loads and all saves report a miss or failed write through onError, while
 * film grid and detail loads emit an empty list or empty object instead, so those subscribers
 * never see an error for a missing entry.
 */
package com.mimenix.cltv.data.local.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.cards.models.CardRow;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.DiskCacheUtil;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.FaLog;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CacheManager {

    //** Load home page data from cache file
    public static Observable<List<CardRow>> getHomeFromCache(Context context) {
        return Observable.create(emitter -> {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CardRow objects instead of generic maps; malformed JSON throws inside create and
            // reaches subscribers as onError.
            Type listType = new TypeToken<List<CardRow>>() {
            }.getType();
            String json = DiskCacheUtil.getHomeFromCache(context);
            if (json != null) {
                emitter.onNext((List<CardRow>) new Gson().fromJson(json, listType));
                emitter.onComplete();
            } else {
                emitter.onError(new Throwable("Get from cache failed. Cache empty"));
            }
        });
    }

    //** Save home page data to cache file
    public static Observable<Boolean> putHomeTocache(Context context, List<CardRow> cards) {
        return Observable.create(emitter -> {
            // Emits true on success; a false result becomes an error, so onNext never carries
            // false.
            boolean saved = DiskCacheUtil.saveHomeToCache(context, new Gson().toJson(cards));
            if (saved) {
                emitter.onNext(saved);
                emitter.onComplete();
            } else {
                emitter.onError(new Throwable("Save to cache failed"));
            }
        });
    }

    public static boolean clearHomeCache(Context context) {
        // Clears both the in-memory home rows held by MemoryShared and the disk entry; the
        // returned boolean reflects only the disk removal.
        MemoryShared.getDefault().setHomeCardRowList(null);
        return DiskCacheUtil.clearHomeCache(context);
    }

    //** Load grid film list data from cache file
    public static Observable<List<Card>> getFilmFromCache(Context context, int id) {
        return Observable.create(emitter -> {
            Type listType = new TypeToken<List<Card>>() {
            }.getType();
            String json = DiskCacheUtil.getFilmFromCache(context, id);
            if (json != null) {
                emitter.onNext((List<Card>) new Gson().fromJson(json, listType));
                emitter.onComplete();
            } else {
                // A missing entry completes with an empty list, so callers cannot tell an empty
                // cached grid from no cache at all; the log line runs after completion.
                emitter.onNext(new ArrayList<>());
                emitter.onComplete();
                FaLog.e("GEt from cache", "Get from cache failed. Cache empty");
            }
        });
    }

    public static Observable<Boolean> putFilmToCache(Context context, List<Card> cards, int id) {
        return Observable.create(emitter -> {
            boolean saved = DiskCacheUtil.saveFilmToCache(context, new Gson().toJson(cards), id);
            if (saved) {
                emitter.onNext(saved);
                emitter.onComplete();
            } else {
                emitter.onError(new Throwable("Save to cache failed"));
            }
        });
    }

    public static Observable<VegaObject<Film>> getFilmDetailFromCache(Context context, int id) {
        return Observable.create(emitter -> {
            String json = DiskCacheUtil.getFilmDetailFromCache(context, id);
            if (json != null) {
                Type listType = new TypeToken<VegaObject<Film>>() {
                }.getType();
                emitter.onNext((VegaObject<Film>) new Gson().fromJson(json, listType));
                emitter.onComplete();
            } else {
                // A miss emits a fresh VegaObject rather than an error, and unlike the grid and
                // program loads it logs nothing.
                emitter.onNext(new VegaObject<>());
                emitter.onComplete();
            }
        });
    }

    public static Observable<VegaObject<Program>> getProgramDetailFromCache(Context context, int id) {
        return Observable.create(emitter -> {
            // Program details are read from DiskCacheUtil's show-detail entry for this id.
            String json = DiskCacheUtil.getShowDetailFromCache(context, id);
            if (json != null) {
                Type listType = new TypeToken<VegaObject<Program>>() {
                }.getType();
                emitter.onNext((VegaObject<Program>) new Gson().fromJson(json, listType));
                emitter.onComplete();
            } else {
                emitter.onNext(new VegaObject<>());
                emitter.onComplete();
                FaLog.e("GEt from cache", "Get from cache failed. Cache empty");
            }
        });
    }
}
