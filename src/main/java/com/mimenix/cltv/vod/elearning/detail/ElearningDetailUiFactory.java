/*
 * Builds the fragments of the e-learning detail screen. Each one gets the same Film under the
 * argument key "BUNDER_CARD", so all four read one film from their Bundle.
 */
package com.mimenix.cltv.vod.elearning.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.vod.elearning.detail.series.ElearningMenuFragment;
import com.mimenix.cltv.vod.elearning.detail.series.ElearningSeasonFragment;
import com.mimenix.cltv.vod.elearning.detail.series.ElearningSuggestFragment;

public class ElearningDetailUiFactory {
    private Film film;

    /**
     * These constants are not read anywhere in this class.
     */
    public static final int FILM_SINGLE = 0;
    public static final int FILM_SERIES = 1;

    public ElearningDetailUiFactory(Film film) {
        this.film = film;
    }

    /**
     * Each make method returns a new fragment and Bundle on every call. The film is passed by
     * putSerializable, so the fragment must read it back with getSerializable under the same key.
     */
    public Fragment makeLeftMenu() {
        Fragment fragment = new ElearningMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", film);
        fragment.setArguments(bundle);
        return fragment;

    }

    public Fragment makeSoundSubFragment() {
        Fragment fragment = new ElearningDetailSoundSubConfigFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", film);
        fragment.setArguments(bundle);
        return fragment;
    }

    public Fragment makeSuggestFragment() {
        Fragment fragment = new ElearningSuggestFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", film);
        fragment.setArguments(bundle);
        return fragment;
    }

    public Fragment makeSeasonFragment() {
        Fragment fragment = new ElearningSeasonFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", film);
        fragment.setArguments(bundle);
        return fragment;
    }


}
