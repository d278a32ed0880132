/*
 * Callbacks the schedule presenter uses to deliver results. loadCurrentTvProgramToView and
 * loadListTvProgramToView receive null when nothing usable came back.
 */
package com.mimenix.cltv.live.player.channels.schedule.v1;

import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.model.StreamingData;
import com.mimenix.cltv.model.TvProgram;
import com.vn.fa.base.mvp.MvpView;

import java.util.List;

public interface TvProgramScheduleView extends MvpView {

    void loadCurrentTvProgramToView(TvProgram currentTvProgram);

    void loadListTvProgramToView(List<TvProgram> tvPrograms);

    void loadListChannel(List<Channel> channelList);

    void playLive(StreamingData data);
}
