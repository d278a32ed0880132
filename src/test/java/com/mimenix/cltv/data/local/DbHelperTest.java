/*
 * Saves three VodSettingModel rows, re-initializes ActiveAndroid on the same database name, and
 * checks that DbHelper.findVodByUserAndId matches on both account and film. Two of the rows share
 * account 7 and two share film 42, so a match on either field alone would return more than one
 * row. Changing a found row and saving it must update that row rather than add one, and the row of
 * account 8 for the same film must stay as it was.
 */
package com.mimenix.cltv.data.local;

import static org.junit.Assert.assertEquals;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.mimenix.cltv.data.local.model.VodSettingModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The film player keeps each account's sound/subtitle choice per film in SQLite (VodSettingModel, DbHelper). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DbHelperTest {

    /**
     * Called twice in the test; the second call reopens the same database name, so the query reads
     * rows that were saved before it.
     */
    private static void openDatabase() {
        // as ClTvApplication.initDb does at start
        ActiveAndroid.initialize(new Configuration.Builder(RuntimeEnvironment.getApplication())
                .setDatabaseName("cliptvx.db")
                .create());
    }

    @Test
    public void savedSettingIsFoundForItsAccountAndFilmAfterRestartAndUpdatedInPlace() {
        openDatabase();
        // The arguments follow the getters checked below: account, film, sound, profile, subtitle
        // and sound position.
        new VodSettingModel(7, 42, "english", "720p", "vi", 1).save();
        new VodSettingModel(7, 43, "french", null, null, 0).save();
        new VodSettingModel(8, 42, "german", null, null, 2).save();

        openDatabase();
        List<VodSettingModel> found = DbHelper.findVodByUserAndId(7, 42);
        assertEquals(1, found.size());
        VodSettingModel setting = found.get(0);
        assertEquals(7, setting.getUserId());
        assertEquals(42, setting.getFilmId());
        assertEquals("english", setting.getSoundStream());
        assertEquals("720p", setting.getProfileStream());
        assertEquals("vi", setting.getSubStream());
        assertEquals(1, setting.getCurentSoundPos());

        setting.setSoundStream("vietnamese");
        setting.setCurentSoundPos(0);
        // Saving a loaded model updates its row, so the next query for (7, 42) still finds exactly
        // one row.
        setting.save();
        found = DbHelper.findVodByUserAndId(7, 42);
        assertEquals(1, found.size());
        assertEquals("vietnamese", found.get(0).getSoundStream());
        assertEquals(0, found.get(0).getCurentSoundPos());
        assertEquals("german", DbHelper.findVodByUserAndId(8, 42).get(0).getSoundStream());
    }
}
