/*
 * Maps one row of the ActiveAndroid table vod_setting_model, holding for one user id and film id
 * the sound, profile and sub stream strings, a sound position and a current profile.
 * DbHelper.findVodByUserAndId filters on the user_id and film_id columns by name, so those column
 * names must stay in step with that query.
 */
package com.mimenix.cltv.data.local.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "vod_setting_model")
public class VodSettingModel extends Model {

    @Column(name = "user_id")
    private int userId;
    @Column(name = "sound_stream")
    private String soundStream;
    @Column(name = "profile_stream")
    private String profileStream;
    @Column(name = "sub_stream")
    private String subStream;
    /**
     * Column names keep their spelling as written; renaming one here changes the database column
     * ActiveAndroid reads and writes.
     */
    @Column(name = "curent_sound_pos")
    private int curentSoundPos;
    @Column(name = "film_id")
    private int filmId;
    @Column(name = "curent_profile")
    private String curentProfile;

    public String getCurentProfile() {
        return curentProfile;
    }

    public void setCurentProfile(String curentProfile) {
        this.curentProfile = curentProfile;
    }

    public VodSettingModel() {
        // Starts at -1 for objects made by this constructor; ActiveAndroid also uses it when
        // loading rows, after which the stored column value replaces it.
        this.curentSoundPos = -1;
    }

    /**
     * Leaves curentProfile null; it has to be set separately with setCurentProfile before saving
     * if it is needed.
     */
    public VodSettingModel(int userId, int filmId, String soundStream, String profileStream, String subStream, int curentSoundPos) {
        this.userId = userId;
        this.filmId = filmId;
        this.soundStream = soundStream;
        this.profileStream = profileStream;
        this.subStream = subStream;
        this.curentSoundPos = curentSoundPos;
    }

    public int getCurentSoundPos() {
        return curentSoundPos;
    }

    public void setCurentSoundPos(int curentSoundPos) {
        this.curentSoundPos = curentSoundPos;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getFilmId() {
        return filmId;
    }

    public void setFilmId(int filmId) {
        this.filmId = filmId;
    }

    public String getSoundStream() {
        return soundStream;
    }

    public void setSoundStream(String soundStream) {
        this.soundStream = soundStream;
    }

    public String getProfileStream() {
        return profileStream;
    }

    public void setProfileStream(String profileStream) {
        this.profileStream = profileStream;
    }

    public String getSubStream() {
        return subStream;
    }

    public void setSubStream(String subStream) {
        this.subStream = subStream;
    }
}
