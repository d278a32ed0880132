/*
 * Callbacks the completed screen implements; its presenter calls them to report errors, cache
 * fetched programs, show the next one, or fall back.
 */
package com.mimenix.cltv.live.player.completed;

import com.mimenix.cltv.model.TvProgram;
import com.vn.fa.base.mvp.MvpView;

public interface ProgramSchedulePlayCompletedView extends MvpView{

    void showLoading();

    void hideLoading();

    void showError();

    void saveProgramToCache(TvProgram object);

    void saveNextProgramToCache(TvProgram object);

    void loadForLiveNext();

    void loadDataToView(TvProgram object);

}
