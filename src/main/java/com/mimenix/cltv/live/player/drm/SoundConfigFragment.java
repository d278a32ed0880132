/*
 * Shows one button per audio track that has a name or a language, and reports the user's choice as
 * an event. handleEvent takes a ListAudioTrack from a SOUND_SELECTED_DATA_TRANSFER event.
 * loadSound then rebuilds the buttons from scratch and focuses the one at the track list's
 * selected position. A click clears the check on every listed button, focuses the clicked one and
 * sends SOUND_SELECTED with its track index. soundButtonList mirrors the buttons added to
 * soundContainer and is read by clearSound and isContain.
 */
package com.mimenix.cltv.live.player.drm;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.branovex.android.player.models.AudioTrack;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.model.ListAudioTrack;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.widget.SoundButton;
import com.vn.fa.base.util.EventUtil;

import java.util.ArrayList;
import java.util.List;

public class SoundConfigFragment extends BaseFragment {

    @BindView(R.id.sound_container_list)
    LinearLayout soundContainer;

    /**
     * Buttons are added here only together with soundContainer.addView, and both are emptied
     * together in loadSound.
     */
    private List<SoundButton> soundButtonList = new ArrayList<>();

    private boolean isOff = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_sound_config;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Clearing every listed button before the clicked one calls doFocus leaves just that button
     * focused among those shown.
     */
    private void clearSound() {
        if (soundButtonList != null && soundButtonList.size() > 0) {
            for (SoundButton sb : soundButtonList) {
                sb.clearCheck();
            }
        }
    }

    /**
     * Emptying the container and list first means a repeated data event replaces the buttons
     * instead of appending to them.
     */
    private void loadSound(ListAudioTrack track) {
        soundContainer.removeAllViews();
        soundButtonList.clear();
        List<AudioTrack> mediaTrackList = track.getMediaTrackList();
        int i = 0;
        if (mediaTrackList != null && mediaTrackList.size() > 0) {
            for (AudioTrack media : mediaTrackList) {
                // A track with neither name nor language gets no button but still advances i.
                // For [A, unnamed, B], the positions are 0 and 2.
                if (media.getName() != null || media.getLanguage() != null) {
                    final SoundButton sb = new SoundButton(getActivity());
                    // Name is preferred; when it is null, the track passed the check through its
                    // language, and its label is used instead.
                    String labelName = media.getName();
                    if (labelName == null) {
                        labelName = media.getLabel();
                    }
                    sb.setsound(labelName);
                    sb.setPos(i);

                    // isContain compares labels, so a track whose label matches an already listed
                    // button is neither shown nor listed.
                    if (!isContain(soundButtonList, media)) {
                        soundContainer.addView(sb);
                        soundButtonList.add(sb);
                    }

                    sb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearSound();
                            sb.doFocus();
                            ClickEvent event = new ClickEvent(ClickEvent.Type.SOUND_SELECTED);
                            // The payload is this counter, the index in mediaTrackList.
                            event.setPayLoad(sb.getPos());
                            sendEvent(event);
                        }
                    });
                    // Selection is matched against i, the index in mediaTrackList, so skipped
                    // tracks count too; selected position 2 in [A, unnamed, B] focuses B.
                    if (i == track.getSelectedPosition()) {
                        sb.doFocus();
                    }
                }
                i += 1;
            }

            int size = soundButtonList.size();
        }
    }

    /**
     * True only when a listed button and the track both have non-null, equal labels; an empty list
     * or any null label gives false, so unlabeled tracks never count as duplicates.
     */
    private boolean isContain(List<SoundButton> soundButtons, AudioTrack audioTrack) {
        if (soundButtons != null && soundButtons.size() != 0) {
            for (SoundButton sb : soundButtons) {
                if (sb.getLabel() != null && audioTrack.getLabel() != null) {
                    if (audioTrack.getLabel().equals(sb.getLabel())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void handleEvent(Object evt) {
        ClickEvent event = EventUtil.getEventData(evt, ClickEvent.class);
        // Only this type with a non-null payload rebuilds the buttons; the payload is cast to
        // ListAudioTrack, so any other payload type throws ClassCastException.
        if (event != null && event.getType() == ClickEvent.Type.SOUND_SELECTED_DATA_TRANSFER) {
            ListAudioTrack audio = (ListAudioTrack) event.getPayLoad();
            if (audio != null) {
                loadSound(audio);
            }
        }

        if (event != null && event.getType() == ClickEvent.Type.SUB_SELECTED_DATA_TRANSFER) {
            Video subTitle = (Video) event.getPayLoad();
        }
        // Every event, whatever its type, also goes to the base class after this fragment's own
        // checks.
        super.handleEvent(evt);
    }
}
