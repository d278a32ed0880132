/*
 * Callbacks for LiveTvPlayerPresenter results: the current program, null when unavailable, and the
 * stream-rule check.
 */
package com.mimenix.cltv.live.player.drm;

import com.mimenix.cltv.model.CheckRuleObject;
import com.mimenix.cltv.model.TvProgram;
import com.vn.fa.base.mvp.MvpView;

public interface LiveTvPlayerView extends MvpView {
    void loadCurrentTvProgramToView(TvProgram object);

    void showCheckRuleMessageResult(CheckRuleObject object);
}
