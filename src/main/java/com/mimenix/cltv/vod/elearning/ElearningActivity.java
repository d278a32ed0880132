package com.mimenix.cltv.vod.elearning;

import com.mimenix.cltv.vod.film.FilmActivity;

/**
 * The e-learning menu: the film screen's grid of the menu card it is given (courses).
 */
public class ElearningActivity extends FilmActivity {
}
