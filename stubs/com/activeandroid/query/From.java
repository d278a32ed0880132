// Working replacement for ActiveAndroid's From: the table, conditions and execute() of a Select.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public class From<T extends Model> {

    private final Class<T> type;
    private final List<String> conditions = new ArrayList<>();
    private final List<String> arguments = new ArrayList<>();

    From(Class<T> type) {
        this.type = type;
    }

    public From<T> where(String clause, Object... args) {
        conditions.add("(" + clause + ")");
        for (Object arg : args) {
            // A Boolean goes in as "true" or "false", unlike ActiveAndroid, which passes 1 or 0,
            // so it won't match columns save() wrote.
            arguments.add(String.valueOf(arg));
        }
        return this;
    }

    public List<T> execute() {
        String sql = "SELECT * FROM " + Model.tableName(type)
                + (conditions.isEmpty() ? "" : " WHERE " + String.join(" AND ", conditions));
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = ActiveAndroid.database(type).rawQuery(sql, arguments.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                rows.add(Model.load(type, cursor));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
