/*
 * Looks up stored VodSettingModel rows for one user and film through a single static ActiveAndroid
 * query.
 */
package com.mimenix.cltv.data.local;

import com.activeandroid.query.Select;
import com.mimenix.cltv.data.local.model.VodSettingModel;

import java.util.List;

import javax.inject.Inject;

public class DbHelper {

    @Inject
    public DbHelper() {

    }

    public static List<VodSettingModel> findVodByUserAndId(int user_id, int film_id) {
        try {
            return new Select().from(VodSettingModel.class).
                    where("user_id = ?", user_id).where("film_id = ?", film_id).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building or running the query throws, so callers get null rather than
        // an exception.
        return null;
    }
}
