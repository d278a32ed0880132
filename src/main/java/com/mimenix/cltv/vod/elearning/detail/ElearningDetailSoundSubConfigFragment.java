/*
 * Builds two lists of choice buttons for a film passed in the fragment arguments: audio choices in
 * soundContainer and subtitle choices in subContainer. The current choice lives in the
 * SoundSubConFigObject from MemoryShared.getDefault(). The fragment reads it to decide which
 * button to tick, and writes it when a button is clicked or when no usable choice is stored.
 * initView runs loadSound and then loadSub. Each load empties its container and button list first,
 * and each click calls cancelFocus on every button of its list before calling doFocus on the
 * clicked one.
 */
package com.mimenix.cltv.vod.elearning.detail;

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

public class ElearningDetailSoundSubConfigFragment extends BaseFragment {
    private Film film;
    @BindView(R.id.sound_container_list)
    LinearLayout soundContainer;

    @BindView(R.id.sub_container_list)
    LinearLayout subContainer;


    /**
     * Button lists kept beside the containers so resetSub and resetSound can reach every button;
     * each load clears its list along with its container.
     */
    private List<SubButton> listSub = new ArrayList<>();
    private List<SoundButton> listSound = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The key must match the one ElearningDetailUiFactory uses when it builds this
            // fragment. With no arguments or no film, both containers stay as the layout left
            // them.
            film = (Film) getArguments().getSerializable("BUNDER_CARD");
            if (film!=null){
                loadSound(film);
                loadSub(film);
            }

        }
    }

    private void loadSound(final Film card) {
        soundContainer.removeAllViews();
        listSound.clear();
        final SoundButton btn1 = new SoundButton(getActivity());
        btn1.setBackgroundResourceId(R.drawable.bg_menu_item);
        btn1.setPos(0);
        btn1.setMinWidth(300);
        btn1.setsound(getString(R.string.menu_origin_sound));
        // The left focus target is set on the button's child main1, not on the button itself as
        // loadSub does.
        btn1.findViewById(R.id.main1).setNextFocusLeftId(R.id.sound_sub);

        soundContainer.addView(btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On a film without is_present 1, the original sound is stored as null rather than
                // SOUND_ORIGIN, which matches what the fallback branch below stores.
                if(card !=null && card.getIs_present() == 1){
                    MemoryShared.getDefault().getSoundSubConFigObject().setSoundConfig(SoundSubConFigObject.Type.SOUND_ORIGIN);
                } else {
                    MemoryShared.getDefault().getSoundSubConFigObject().setSoundConfig(null);
                }
                // resetSound runs before doFocus so the clicked button is the last one touched.
                resetSound();
                btn1.doFocus();
            }
        });
        listSound.add(btn1);

        final SoundButton btn2 = new SoundButton(getActivity());
        btn2.setBackgroundResourceId(R.drawable.bg_menu_item);
        btn2.setPos(1);
        btn2.setMinWidth(300);
        btn2.setsound(getString(R.string.menu_x_sound));
        btn2.findViewById(R.id.main1).setNextFocusLeftId(R.id.sound_sub);


        // The listener and tick are set up even though btn2 is only attached further down, when
        // is_present is 1.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemoryShared.getDefault().getSoundSubConFigObject().setSoundConfig(SoundSubConFigObject.Type.SOUND_PRESENT);
                resetSound();
                btn2.doFocus();
            }
        });

        // A stored choice wins over the film's default, unless it is SOUND_PRESENT on a film
        // without is_present 1. SOUND_PRESENT ticks the second button, and any other non-null
        // value ticks the first.
        if (MemoryShared.getDefault().getSoundSubConFigObject().getSoundConfig() != null
          && (MemoryShared.getDefault().getSoundSubConFigObject().getSoundConfig() != SoundSubConFigObject.Type.SOUND_PRESENT
          || (card != null && card.getIs_present() == 1))) {
            if (MemoryShared.getDefault().getSoundSubConFigObject().getSoundConfig() == SoundSubConFigObject.Type.SOUND_PRESENT) {
                btn2.updateTickStatus(true);
            } else {
                btn1.updateTickStatus(true);
            }
        } else {

            // Reached when nothing usable is stored. Example: a stored SOUND_PRESENT on a film
            // with is_present 0 lands here, btn1 is ticked, and the shared config is reset to
            // null.
            if (card !=null && card.getIs_present() == 1) {
                btn2.updateTickStatus(true);
                MemoryShared.getDefault().getSoundSubConFigObject().setSoundConfig(SoundSubConFigObject.Type.SOUND_PRESENT);
            } else {
                btn1.updateTickStatus(true);
                MemoryShared
                  .getDefault()
                  .getSoundSubConFigObject()
                  .setSoundConfig(null);
            }


        }
        // btn2 can only have been ticked above when is_present is 1, so a ticked button is never
        // left out of the container.
        if (card!=null){
            if (card.getIs_present()==1){
                soundContainer.addView(btn2);
                listSound.add(btn2);
            }
        }
    }


    private void resetSound() {
        for (SoundButton btn : listSound) {
            btn.cancelFocus();
        }
    }

    private void resetSub() {
        for (SubButton btn : listSub) {
            btn.cancelFocus();
        }
    }

    private void loadSub(Film card) {
        subContainer.removeAllViews();
        this.listSub.clear();
        // This local list shadows the field of the same name, which is why the button list is
        // written as this.listSub in this method.
        List<Sub> listSub = card.getSub_mode();
        if (listSub != null && listSub.size() > 0) {
            int i = 0;
            for (final Sub sub : listSub) {
                final SubButton btn = new SubButton(getActivity());
                btn.setBackgroundResourceId(R.drawable.bg_menu_item);
                // && binds tighter than ||, so a short title of "vi" matches even when the title
                // is null. A match is retitled to the localized name. If it is marked default, it
                // replaces a stored subtitle choice that is not one of this film's subs.
                if (sub.getTitle() != null
                  && sub.getTitle().toLowerCase().equals("vi")
                  || (sub.getShort_title() != null && sub.getShort_title().toLowerCase().equals("vi"))) {
                    sub.setTitle(getResources().getString(R.string.vi_name));
                    if (sub.getIs_default() == 1 && !listSub.contains(MemoryShared.getDefault().getSoundSubConFigObject().getSubConfig())) {
                        MemoryShared.getDefault().getSoundSubConFigObject().setSubConfig(sub);
                    }
                }
                // Runs after the "vi" check, and sub.setTitle above changes the Film's own Sub. If
                // a default "vi" sub sets the config first, a later default "en" sub finds that
                // choice in the list and does not replace it.
                if (sub.getTitle() != null
                  && sub.getTitle().toLowerCase().equals("en")
                  || (sub.getShort_title() != null && sub.getShort_title().toLowerCase().equals("en"))) {
                    sub.setTitle(getResources().getString(R.string.en_name));
                    if (sub.getIs_default() == 1 && !listSub.contains(MemoryShared.getDefault().getSoundSubConFigObject().getSubConfig())) {
                        MemoryShared.getDefault().getSoundSubConFigObject().setSubConfig(sub);
                    }
                }

                btn.setsub(sub.getTitle());

                // i counts only subs that got a button, so positions run 0, 1, 2 in list order.
                btn.setPos(i);

                btn.setNextFocusLeftId(R.id.main);
                subContainer.addView(btn);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MemoryShared.getDefault().getSoundSubConFigObject().setSubConfig(sub);

                        resetSub();
                        btn.doFocus();

                    }
                });

                // The match uses ==, object identity, while the check above uses contains. With no
                // stored sub, every sub with is_default 1 is ticked, which can be more than one.
                if (MemoryShared.getDefault().getSoundSubConFigObject().getSubConfig() != null) {
                    if (MemoryShared.getDefault().getSoundSubConFigObject().getSubConfig() == sub) {
                        btn.updateTickStatus(true);
                    }
                } else {
                    if (sub.getIs_default() == 1) {
                        btn.updateTickStatus(true);
                    }
                }
                this.listSub.add(btn);
                i++;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_elearning_detail_sound_sub_config;
    }
}
