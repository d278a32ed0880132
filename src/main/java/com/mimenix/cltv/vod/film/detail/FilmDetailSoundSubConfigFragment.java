/*
 * Shows a film's audio and subtitle options as two lists of buttons and records the picked options
 * in the config object shared through MemoryShared. initView reads the Film from the "BUNDER_CARD"
 * argument and, only when it is present, builds the sound list and then the sub list. Each list
 * keeps its buttons in a field, so a click can clear the focus state of every button before
 * focusing the clicked one. The shared sound and sub settings are read to decide which button
 * starts ticked. They are also written back, so a saved choice this film cannot play is changed to
 * one it supports.
 */
package com.mimenix.cltv.vod.film.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.SoundSubConFigObject;
import com.mimenix.cltv.model.Sub;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.widget.SoundButton;
import com.mimenix.cltv.widget.SubButton;

import java.util.ArrayList;
import java.util.List;

public class FilmDetailSoundSubConfigFragment extends BaseFragment {

    /**
     * Filled by the generated view binding; sound buttons are added to it at run time.
     */
    @BindView(R.id.sound_container_list)
    LinearLayout soundContainer;
    @BindView(R.id.sub_container_list)
    LinearLayout subContainer;
    private Film film;
    /**
     * The buttons now shown in each list. Each load rebuilds them, and resetSub and resetSound use
     * them to clear focus state.
     */
    private List<SubButton> listSub = new ArrayList<>();
    private List<SoundButton> listSound = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_film_detail_sound_sub_config;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no arguments or no film, nothing is built and both containers stay as laid out.
        if (getArguments() != null) {
            film = (Film) getArguments().getSerializable("BUNDER_CARD");
            if (film != null) {
                loadSound(film);
                loadSub(film);
            }
        }
    }

    /**
     * Builds an origin button, plus a present button only for films whose is_present is 1, then
     * settles the shared sound config. Example: with no saved config and is_present 1, the present
     * button is ticked and SOUND_PRESENT is saved; with is_present 0, origin is ticked and null is
     * saved.
     */
    private void loadSound(Film film) {
        // Clearing both first lets a repeat call rebuild the list without duplicate buttons.
        soundContainer.removeAllViews();
        listSound.clear();
        //Origin sound
        final SoundButton btn1 = new SoundButton(getActivity());
        btn1.setBackgroundResourceId(R.drawable.bg_menu_item);
        btn1.setPos(0);
        btn1.setMinWidth(300);
        btn1.setsound(getString(R.string.menu_origin_sound));
        // Pressing left from the button's inner main1 view moves focus to the sound_sub view.
        btn1.findViewById(R.id.main1).setNextFocusLeftId(R.id.sound_sub);
        soundContainer.addView(btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Origin is stored as SOUND_ORIGIN only for present-capable films. For other films
                // null stands for origin, matching the default chosen below.
                if (film != null && film.getIs_present() == 1)
                    MemoryShared.getDefault().getSoundSubConFigObject().setSoundConfig(SoundSubConFigObject.Type.SOUND_ORIGIN);
                else
                    MemoryShared.getDefault().getSoundSubConFigObject().setSoundConfig(null);

                // Clears the focus state of every shown button, so only the clicked one ends up
                // focused.
                resetSound();
                btn1.doFocus();
            }
        });
        listSound.add(btn1);

        //Present sound
        final SoundButton btn2 = new SoundButton(getActivity());
        btn2.setBackgroundResourceId(R.drawable.bg_menu_item);
        btn2.setPos(1);
        btn2.setMinWidth(300);
        btn2.setsound(getString(R.string.menu_x_sound));
        btn2.findViewById(R.id.main1).setNextFocusLeftId(R.id.sound_sub);
        // btn2 gets its listener and tick state before it is placed. If the film does not support
        // present sound, it is never added and so never shown.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemoryShared.getDefault().getSoundSubConFigObject().setSoundConfig(SoundSubConFigObject.Type.SOUND_PRESENT);
                resetSound();
                btn2.doFocus();
            }
        });

        //Set check
        if (MemoryShared.getDefault().getSoundSubConFigObject().getSoundConfig() != null) { //Already exist config from settings
            // SOUND_PRESENT ticks the present button only for present-capable films; otherwise the
            // origin button is ticked and a saved SOUND_PRESENT is cleared.
            if (MemoryShared.getDefault().getSoundSubConFigObject().getSoundConfig() == SoundSubConFigObject.Type.SOUND_PRESENT && film != null && film.getIs_present() == 1)
                btn2.updateTickStatus(true);
            else {
                btn1.updateTickStatus(true);
                if (MemoryShared.getDefault().getSoundSubConFigObject().getSoundConfig() == SoundSubConFigObject.Type.SOUND_PRESENT)
                    MemoryShared.getDefault().getSoundSubConFigObject().setSoundConfig(null);
            }
        } else { //Use default config
            if (film != null && film.getIs_present() == 1) {
                btn2.updateTickStatus(true);
                MemoryShared.getDefault().getSoundSubConFigObject().setSoundConfig(SoundSubConFigObject.Type.SOUND_PRESENT);
            } else {
                btn1.updateTickStatus(true);
                MemoryShared.getDefault().getSoundSubConFigObject().setSoundConfig(null);
            }
        }

        //Just show present sound button if the film support this type
        if (film != null && film.getIs_present() == 1) {
            // Added last, so the present button always follows origin, both in the container and
            // in listSound.
            soundContainer.addView(btn2);
            listSound.add(btn2);
        }
    }

    private void resetSound() {
        for (SoundButton sound : listSound) {
            sound.cancelFocus();
        }
    }

    private void resetSub() {
        for (SubButton sub : listSub) {
            sub.cancelFocus();
        }
    }

    /**
     * For each sub of the film, adds a button with its index and turns vi or en titles into
     * localized names. It ticks the button matching the shared sub config, or the default sub when
     * none is saved. A null or empty sub list leaves the container empty.
     */
    private void loadSub(final Film film) {
        subContainer.removeAllViews();
        listSub.clear();
        // film is not null here, because initView checks it before calling.
        List<Sub> subs = film.getSub_mode();
        if (subs != null && subs.size() > 0) {
            int i = 0;
            for (final Sub sub : subs) {
                final SubButton btn = new SubButton(getActivity());
                btn.setBackgroundResourceId(R.drawable.bg_menu_item);
                // A title or short title of "vi" or "en", in any letter case, is replaced by the
                // localized name, which changes the Sub object held by the film. If that sub is
                // flagged default and no sub of this film is saved yet, it becomes the shared choice.
                if ((sub.getTitle() != null && sub.getTitle().toLowerCase().equals("vi")) || (sub.getShort_title() != null && sub.getShort_title().toLowerCase().equals("vi"))) {
                    sub.setTitle(getResources().getString(R.string.vi_name));
                    if (sub.getIs_default() == 1 && !subs.contains(MemoryShared.getDefault().getSoundSubConFigObject().getSubConfig()))
                        MemoryShared.getDefault().getSoundSubConFigObject().setSubConfig(sub);
                }
                if ((sub.getTitle() != null && sub.getTitle().toLowerCase().equals("en")) || (sub.getShort_title() != null && sub.getShort_title().toLowerCase().equals("en"))) {
                    sub.setTitle(getResources().getString(R.string.en_name));
                    if (sub.getIs_default() == 1 && !subs.contains(MemoryShared.getDefault().getSoundSubConFigObject().getSubConfig()))
                        MemoryShared.getDefault().getSoundSubConFigObject().setSubConfig(sub);
                }
                btn.setsub(sub.getTitle());
                btn.setPos(i);
                // Pressing left from a sub button moves focus to the main view.
                btn.setNextFocusLeftId(R.id.main);
                subContainer.addView(btn);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked Sub object itself is saved, and the tick check below
                        // compares against that object.
                        MemoryShared.getDefault().getSoundSubConFigObject().setSubConfig(sub);
                        resetSub();
                        btn.doFocus();
                    }
                });

                // The tick compares by reference, so a saved sub ticks a button only if it is this
                // very object. When the saved sub is a different object, this check ticks no
                // button.
                if (MemoryShared.getDefault().getSoundSubConFigObject().getSubConfig() != null) {
                    if (MemoryShared.getDefault().getSoundSubConFigObject().getSubConfig() == sub)
                        btn.updateTickStatus(true);
                } else {
                    // While nothing is saved, every sub flagged default is ticked. If several subs
                    // carry the flag, more than one button can show as ticked.
                    if (sub.getIs_default() == 1) {
                       btn.updateTickStatus(true);
                    }
                }
                // i counts the buttons added so far, which gives each button its position in the
                // list.
                listSub.add(btn);
                i++;
            }
        }
    }

}
