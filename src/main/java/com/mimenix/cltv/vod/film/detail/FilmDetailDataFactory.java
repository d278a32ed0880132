/*
 * Serves film detail from a JSON file in the app cache directory named film_ plus the id, falling
 * back to the API and writing each response it emits to that file. Once a non-empty file exists
 * for an id, later calls read only the file and do not call the network.
 */
package com.mimenix.cltv.vod.film.detail;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.data.remote.EndPoints;
import com.mimenix.cltv.model.Film;
import com.mimenix.webvttparser.FileUtil;
import com.vn.fa.base.model.VegaObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Type;

public class FilmDetailDataFactory {
  private EndPoints api;
  private Context ctx;

  public FilmDetailDataFactory(Context ctx, EndPoints api) {
    this.ctx = ctx;
    this.api = api;
  }

  public Observable<VegaObject<Film>> filmDetail(int id) {
    if(checkFileExist("film_" + id)) {
      return get(id);
    } else {

      // Serializes the whole response wrapper, so get() can parse it back as VegaObject<Film>.
      Consumer<VegaObject> saveCash = (VegaObject filmDetail) -> {
        Gson gson = new Gson();
        String json = gson.toJson(filmDetail);
        String cacheKey = "film_" + id;
        File file = getExternalFile(cacheKey);
        String filePath = file.getAbsolutePath();
        FileUtil.writeStringAsFile(ctx, json, filePath);
      };

      return api
          .filmDetail(id)
          .doOnNext(saveCash);
    }
  }


  public Observable<VegaObject<Film>> get(int id){
    return Observable.create((ObservableEmitter<VegaObject<Film>> emitter)->{
      String cacheKey = "film_" + id;
      File file = getExternalFile(cacheKey);
      String filePath = file.getAbsolutePath();
      String str = FileUtil.readFileAsString(ctx, filePath);
      Type type = new TypeToken<VegaObject<Film>>(){}.getType();
      VegaObject<Film> filmDetail = (new Gson()).fromJson(str, type);
      if(filmDetail != null) {
        emitter.onNext((filmDetail));
        emitter.onComplete();
      } else {
        // Reached when parsing yields null; the error carries no message.
        emitter.onError(new Throwable());
      }
    });
  }

  private boolean checkFileExist(String key){
    try{
      File file = new File(ctx.getCacheDir(), key);
      // Length must be above zero because getExternalFile creates an empty file on demand, and
      // such a placeholder must not count as cached. Any exception also counts as no cache.
      if(file.exists() && file.length() > 0) return true;
    }catch (Exception ee){
    }
    return false;
  }


  /**
   * Despite its name, returns a file in the app's internal cache directory, creating it empty if
   * absent; returns null if that throws.
   */
  public File getExternalFile(String key){
    try{
      File file = new File(ctx.getCacheDir(), key);
      if(file.exists()) return file;
      file.createNewFile();
      return file;
    }catch (Exception ee){
      ee.printStackTrace();
    }
    return null;
  }
}
