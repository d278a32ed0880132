/*
 * Fetches the data for the end-of-playback screen and passes results to the attached view.
 * loadProgramDetail resolves the next clip, chaining two clip-detail requests when the current
 * clip has no next_id. The other two methods fetch the parent film or show and pass only its cover
 * on. Any failure goes to the view's showError.
 */
package com.mimenix.cltv.vod.player.completed;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.ClipBasePresenter;
import com.mimenix.cltv.data.remote.BaseRequest;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.model.Video;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.net.RequestLoader;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class VideoPlayCompletedAutoNextPresenter extends ClipBasePresenter<VideoPlayCompletedAutoNextView> {
  public void loadProgramDetail(Video currentClip) {
    // Runs only in the chained path: the first response is stored as the view's current clip
    // before the second request is made.
    Consumer saveCurrentClip = new Consumer() {
      @Override public void accept(Object o) {
        VegaObject<Video> obj = (VegaObject<Video>) o;
        getMvpView().saveProgramToCache(obj.getData());
      }
    };

    BaseRequest clipDetailRequest =
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.CLIP_DETAIL);
    // The sub-path is the current clip's next_id, which is "0" when next_id is 0.
    clipDetailRequest.addSubPath("" + currentClip.getNext_id());
    clipDetailRequest.dataType(new TypeToken<VegaObject<Video>>() {
    }.getType());

    // Built every time but only subscribed in the chained path; its sub-path is added inside
    // flatMap once the first response gives a next_id.
    BaseRequest clipNextRequest =
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.CLIP_DETAIL);
    clipNextRequest.dataType(new TypeToken<VegaObject<Video>>() {
    }.getType());

    Observable api = clipDetailRequest.getApi();
    // Example: with next_id 57 one request for 57 is made and its clip becomes the next clip. With
    // next_id 0, a request for "0" runs; if its clip has next_id 58, a second request for 58
    // supplies the next clip.
    if (currentClip.getNext_id() == 0) {
      api = clipDetailRequest.getApi().doOnNext(saveCurrentClip).flatMap(new Function() {
        @Override public Object apply(Object o) {
          VegaObject<Video> obj = (VegaObject<Video>) o;

          clipNextRequest.addSubPath("" + obj.getData().getNext_id());
          return clipNextRequest.getApi();
        }
      });
    }
    // The loader is tied to the view as its container, and onFinish receives the last response of
    // the chain, which is always treated as the next clip.
    new RequestLoader.Builder().api(api)
        .callback(new RequestLoader.CallBack<VegaObject<Video>>() {
          @Override public void onStart() {

          }

          @Override public void onFinish(VegaObject<Video> data) {
            if (data != null) {
              getMvpView().saveNextProgramToCache(data.getData());
              getMvpView().loadDataToView(data.getData());
            }
          }

          @Override public void onError(Throwable e) {
            getMvpView().showError();
          }
        })
        .container(getMvpView())
        .build();
  }

  /**
   * Requests the film by id and passes only its cover to the view; a null response is ignored.
   */
  public void getDetailFilm(int filmId) {
    BaseRequest loadFilmDetail =
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.FILM_DETAIL);
    loadFilmDetail.addSubPath("" + filmId);
    loadFilmDetail.dataType(new TypeToken<VegaObject<Film>>() {
    }.getType());
    loadFilmDetail.callBack(new FaRequest.RequestCallBack<VegaObject<Film>>() {
      @Override public void onStart() {

      }

      @Override public void onFinish(VegaObject<Film> data) {
        if (data != null) {
          getMvpView().loadFilmCover(data.getData());
        }
      }

      @Override public void onError(Throwable t) {
        getMvpView().showError();
      }
    }).container(getMvpView()).doRequest();
  }

  /**
   * Same flow as getDetailFilm, but for a show, whose cover is passed as a Program.
   */
  public void getDetailProgram(int programId) {
    BaseRequest loadShowDetail =
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.SHOW_DETAIL);
    loadShowDetail.addSubPath("" + programId);
    loadShowDetail.dataType(new TypeToken<VegaObject<Program>>() {
    }.getType());
    loadShowDetail.callBack(new FaRequest.RequestCallBack<VegaObject<Program>>() {
      @Override public void onStart() {

      }

      @Override public void onFinish(VegaObject<Program> data) {
        if (data != null) {
          getMvpView().loadProgramCover(data.getData());
        }
      }

      @Override public void onError(Throwable t) {
        getMvpView().showError();
      }
    }).container(getMvpView()).doRequest();
  }
}
