/*
 * Builds the fragments of a film's detail screen for one Film, picking series or single variants
 * from its is_series value. Every maker puts the film in a new Bundle under "BUNDER_CARD", the key
 * FilmDetailSoundSubConfigFragment reads in initView, and sets that bundle as the fragment's
 * arguments.
 */
package com.mimenix.cltv.vod.film.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.vod.film.detail.series.FilmSeriesMenuFragment;
import com.mimenix.cltv.vod.film.detail.series.FilmSeriesSeasonFragment;
import com.mimenix.cltv.vod.film.detail.series.FilmSeriesSuggestFragment;
import com.mimenix.cltv.vod.film.detail.single.FilmSingleMenuFragment;
import com.mimenix.cltv.vod.film.detail.single.FilmSingleSuggestFragment;

public class FilmDetailUiFactory {
    /**
     * Compared with is_series(). Any value other than FILM_SERIES, not only FILM_SINGLE, gives the
     * single variants.
     */
    public static final int FILM_SINGLE = 0;
    public static final int FILM_SERIES = 1;

    /**
     * Shared by all makers. It must be non-null for makeLeftMenu and makeSuggestFragment, which
     * call is_series on it.
     */
    private Film film;

    public FilmDetailUiFactory(Film film) {
        this.film = film;
    }
    public Fragment makeLeftMenu() {
        Fragment fragment;
        if (film.is_series() == FILM_SERIES) {
            fragment = new FilmSeriesMenuFragment();
        } else {
            fragment = new FilmSingleMenuFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", film);
        fragment.setArguments(bundle);

        return fragment;
    }

    public Fragment makeSoundSubFragment() {
        Fragment fragment = new FilmDetailSoundSubConfigFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", film);
        fragment.setArguments(bundle);

        return fragment;
    }

    public Fragment makeSuggestFragment() {
        Fragment fragment;
        if (film.is_series() == FILM_SERIES) {
            fragment = new FilmSeriesSuggestFragment();
        } else {
            fragment = new FilmSingleSuggestFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", film);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Always returns the series season fragment, whatever is_series holds.
     */
    public Fragment makeSeasonFragment() {
        Fragment fragment = new FilmSeriesSeasonFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", film);
        fragment.setArguments(bundle);

        return fragment;
    }
}
