/*
 * Callbacks the presenter uses to store fetched clips, fill the next-clip panel and background,
 * and report request failures to the activity.
 */
package com.mimenix.cltv.vod.player.completed;

import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.model.Video;
import com.vn.fa.base.mvp.MvpView;

public interface VideoPlayCompletedAutoNextView extends MvpView {
  void showLoading();
  void hideLoading();
  void showError();
  void loadDataToView(Video clip);
  void saveProgramToCache(Video clip);
  void saveNextProgramToCache(Video clip);
  void loadFilmCover(Film film);
  void loadProgramCover(Program program);
}
