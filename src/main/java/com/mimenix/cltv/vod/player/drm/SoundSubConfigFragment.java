/*
 * Builds the audio-track, subtitle and subtitle-size choices of a player settings panel from data
 * that arrives as events, and reports each user choice back as a ClickEvent. handleEvent takes
 * SOUND_SELECTED_DATA_TRANSFER with a ListAudioTrack or SUB_SELECTED_DATA_TRANSFER with a Video
 * and rebuilds the matching container each time. Each button list mirrors the buttons shown in its
 * container, so a click handler can uncheck all siblings before marking the clicked one. The
 * subtitle size choice is kept in the shared preference TEXT_SIZE_SUB as 0, 1 or 2. The size row
 * is built only after a non-empty subtitle list has loaded. The container and heading fields are
 * filled by ButterKnife, so they must be bound before any data event arrives.
 */
package com.mimenix.cltv.vod.player.drm;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.branovex.android.player.models.AudioTrack;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.model.ListAudioTrack;
import com.mimenix.cltv.model.Sub;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.widget.SizeSubButton;
import com.mimenix.cltv.widget.SoundButton;
import com.mimenix.cltv.widget.SubButton;
import com.vn.fa.base.util.EventUtil;
import com.vn.fa.base.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class SoundSubConfigFragment extends BaseFragment {
    /**
     * Each list holds the buttons currently shown in its container, so a click can clear the check
     * state on all of them; each load method empties a list together with its container.
     */
    private List<SoundButton> soundButtonList = new ArrayList<>();
    private List<SubButton> subButtonList = new ArrayList<>();
    private List<SizeSubButton> sizeSubButtonList = new ArrayList<>();
    /**
     * Set to true when the subtitle entry with short title "sub_off" is clicked, and to false on
     * any other subtitle click.
     */
    private boolean isOff = false;
    @BindView(R.id.sound_container_list)
    LinearLayout soundContainer;
    @BindView(R.id.sub_container_list)
    LinearLayout subContainer;
    @BindView(R.id.sub_size_container_list)
    LinearLayout subSizeContainer;
    @BindView(R.id.txt_sub)
    TextView txtSub;
    @BindView(R.id.txt_sub_size)
    TextView txtSubSize;

    /**
     * Holds the labels for the three size choices; a label's index is the value stored under
     * TEXT_SIZE_SUB.
     */
    private List<String> arrSizeText;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Unchecks every sound button; the click handler calls this before focusing the clicked button
     * so only one stays marked.
     */
    private void clearSound() {
        if (soundButtonList != null && soundButtonList.size() > 0) {
            for (SoundButton soundButton : soundButtonList) {
                soundButton.clearCheck();
            }
        }
    }

    private void clearSub() {
        if (subButtonList != null && subButtonList.size() > 0) {
            for (SubButton subButton : subButtonList) {
                subButton.clearCheck();
            }
        }
    }

    /**
     * The index a button sends with SOUND_SELECTED is its track's index in the list, and the
     * button whose index equals getSelectedPosition() is focused. For example, tracks [no name and
     * no language, "English", "French"] with selected position 2 give buttons with pos 1 and 2,
     * and "French" is focused.
     */
    private void loadSound(ListAudioTrack listAudioTrack){
        // Clearing both the views and the list first makes a repeated data event replace the row
        // instead of appending to it.
        soundContainer.removeAllViews();
        soundButtonList.clear();

        List<AudioTrack> audioTracks = listAudioTrack.getMediaTrackList();
        if (audioTracks != null && audioTracks.size() > 0) {
            int i = 0;
            for (AudioTrack track : audioTracks) {
                // Tracks with neither name nor language are skipped, but i still advances, so a
                // button's position matches its track's index in the list.
                if (track.getName() == null && track.getLanguage() == null) {
                    i++;
                    continue;
                }
                SoundButton btn = new SoundButton(getActivity());
                String label = track.getName();
                // A track with a language but no name is shown by its label instead.
                if (label == null)
                    label = track.getLabel();
                btn.setsound(label);
                btn.setPos(i);
                // A track whose label equals the label of a button already listed is not shown, so
                // the first track with that label keeps the place.
                if (!isContain(soundButtonList, track)) {
                    soundContainer.addView(btn);
                    soundButtonList.add(btn);
                }
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearSound();
                        btn.doFocus();
                        ClickEvent event = new ClickEvent(ClickEvent.Type.SOUND_SELECTED);
                        // The payload is the track index, not the button's position among the
                        // visible buttons.
                        event.setPayLoad(btn.getPos());
                        sendEvent(event);
                    }
                });
                if (i == listAudioTrack.getSelectedPosition()) {
                    btn.doFocus();
                }
                i++;
            }

            // No usable track: show a single "original sound" entry
            if (soundButtonList.size() == 0) {
                // Only reached when the list has tracks but all were skipped, and position 0 is
                // used. A null or empty list leaves the container empty.
                SoundButton btn = new SoundButton(getActivity());
                btn.setsound(getString(R.string.menu_origin_sound));
                btn.setPos(0);
                btn.doFocus();
                soundContainer.addView(btn);
                soundButtonList.add(btn);
            }
        }
    }

    /**
     * Ticks the size that matches the stored TEXT_SIZE_SUB (1 when unset) and sends
     * CHANGE_TEXT_SIZE_SUB for the ticked button, so the stored size is announced on every load.
     */
    private void loadSizeText() {
        // Returns early when the fragment has no activity, because the buttons and string
        // resources need it.
        if (getActivity() == null)
            return;

        subSizeContainer.removeAllViews();
        if (sizeSubButtonList != null)
            sizeSubButtonList.clear();
        if (arrSizeText != null)
            arrSizeText.clear();
        // A new list is made on each call, so the three labels never pile up across reloads.
        arrSizeText = new ArrayList<>();
        arrSizeText.add(getResources().getString(R.string.text_size_small));
        arrSizeText.add(getResources().getString(R.string.text_size_medium));
        arrSizeText.add(getResources().getString(R.string.text_size_big));

        if (arrSizeText != null && arrSizeText.size() > 0) {
            for (int i = 0; i < arrSizeText.size(); i++) {
                SizeSubButton textSubSizeItem = new SizeSubButton(getActivity());
                textSubSizeItem.setPos(i);
                textSubSizeItem.setSubSize(arrSizeText.get(i).toString());

                // A stored value of -1 falls back to the medium size
                if (-1 == SharedPrefsUtils.getIntegerPreference(getContext(), "TEXT_SIZE_SUB", 1)) {
                    if (i == 1) {
                        textSubSizeItem.updateTickStatus(true);
                        ClickEvent evt = new ClickEvent(ClickEvent.Type.CHANGE_TEXT_SIZE_SUB);
                        sendEvent(evt);
                    } else {
                        textSubSizeItem.updateTickStatus(false);
                    }
                } else if (i == SharedPrefsUtils.getIntegerPreference(getContext(), "TEXT_SIZE_SUB", 1)) {
                    textSubSizeItem.updateTickStatus(true);
                    ClickEvent evt = new ClickEvent(ClickEvent.Type.CHANGE_TEXT_SIZE_SUB);
                    sendEvent(evt);
                } else {
                    textSubSizeItem.updateTickStatus(false);
                }

                subSizeContainer.addView(textSubSizeItem);
                sizeSubButtonList.add(textSubSizeItem);


            }
        }

        // Listeners are attached only after all buttons exist, because each handler reads indexes
        // 0, 1 and 2 of sizeSubButtonList directly, so the list must hold exactly three buttons.
        if (sizeSubButtonList != null && sizeSubButtonList.size() > 0) {
            for (int i = 0; i < sizeSubButtonList.size(); i++) {
                // The index is copied to a final local so each lambda keeps its own iteration's
                // value.
                final int pos = i;
                sizeSubButtonList.get(i).setOnClickListener(v -> {
                    if (pos == 0) {
                        // Each branch stores the chosen index, ticks that button and unticks the
                        // other two. The event sent afterwards carries no payload, so the chosen
                        // size is recorded only in the preference.
                        SharedPrefsUtils.setIntegerPreference(getContext(), "TEXT_SIZE_SUB", 0);
                        sizeSubButtonList.get(pos).updateTickStatus(true);
                        sizeSubButtonList.get(1).updateTickStatus(false);
                        sizeSubButtonList.get(2).updateTickStatus(false);
                    } else if (pos == 1) {
                        sizeSubButtonList.get(0).updateTickStatus(false);
                        sizeSubButtonList.get(2).updateTickStatus(false);
                        SharedPrefsUtils.setIntegerPreference(getContext(), "TEXT_SIZE_SUB", 1);
                        sizeSubButtonList.get(pos).updateTickStatus(true);
                    } else {
                        sizeSubButtonList.get(0).updateTickStatus(false);
                        sizeSubButtonList.get(1).updateTickStatus(false);
                        SharedPrefsUtils.setIntegerPreference(getContext(), "TEXT_SIZE_SUB", 2);
                        sizeSubButtonList.get(pos).updateTickStatus(true);
                    }
                    ClickEvent evt = new ClickEvent(ClickEvent.Type.CHANGE_TEXT_SIZE_SUB);
                    sendEvent(evt);
                });
            }
        }

    }

    /**
     * Returns true when any button's label equals the track's label; a null label on either side
     * never matches, so an unlabeled track always counts as new.
     */
    private boolean isContain(List<SoundButton> soundLists, AudioTrack track) {
        if (soundLists == null || soundLists.size() == 0)
            return false;
        for (SoundButton btn : soundLists) {
            if (btn.getLabel() != null && track.getLabel() != null && track.getLabel().equals(btn.getLabel()))
                return true;
        }
        return false;
    }

    private void loadSub(Video mVideo) {

        // For a null or empty subtitle list, both headings are hidden and the method returns
        // early, which leaves the size row as it was.
        subContainer.removeAllViews();
        subButtonList.clear();
        List<Sub> subs = mVideo.getSub();
        if (subs != null && subs.size() > 0) {
            txtSub.setVisibility(View.VISIBLE);
            txtSubSize.setVisibility(View.VISIBLE);
        } else {
            txtSub.setVisibility(View.GONE);
            txtSubSize.setVisibility(View.GONE);
            return;
        }
        int i = 0;
        for (Sub sub : subs) {
            SubButton btn = new SubButton(getActivity());
            btn.setsub(sub.getTitle());
            btn.setPos(i);
            if (i == 0) {
                // Pressing up on the first subtitle button moves focus to the view with id main1.
                btn.findViewById(R.id.main).setNextFocusUpId(R.id.main1);
            }
            subContainer.addView(btn);
            subButtonList.add(btn);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearSub();
                    btn.doFocus();
                    // The entry whose short title is "sub_off" turns subtitles off by sending
                    // SUB_OFF instead of SUB_SELECTED. Both events carry the button's position in
                    // the list.
                    if (sub.getShort_title() != null && sub.getShort_title().equals("sub_off")) {
                        ClickEvent event = new ClickEvent(ClickEvent.Type.SUB_OFF);
                        event.setPayLoad(btn.getPos());
                        sendEvent(event);
                        isOff = true;
                    } else {
                        ClickEvent event = new ClickEvent(ClickEvent.Type.SUB_SELECTED);
                        event.setPayLoad(btn.getPos());
                        sendEvent(event);
                        isOff = false;
                    }
                }
            });
            // Any subtitle flagged is_default 1 is focused when the row is built.
            if (sub.getIs_default() == 1) {
                btn.doFocus();
            }
            i++;
        }

        // The size options are built only after a non-empty subtitle list is shown.
        loadSizeText();
    }

    @Override
    public void handleEvent(Object object) {
        // A null event or a null payload is ignored; each payload is cast to the type its transfer
        // event carries.
        ClickEvent event = EventUtil.getEventData(object, ClickEvent.class);
        if (event != null && event.getType() == ClickEvent.Type.SOUND_SELECTED_DATA_TRANSFER) {
            ListAudioTrack data = (ListAudioTrack) event.getPayLoad();
            if (data != null)
                loadSound(data);
        }
        if (event != null && event.getType() == ClickEvent.Type.SUB_SELECTED_DATA_TRANSFER) {
            Video data = (Video) event.getPayLoad();
            if (data != null)
                loadSub(data);
        }
        // The base class also handles every event, after this fragment's own checks.
        super.handleEvent(object);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sound_sub_config_player;
    }
}
