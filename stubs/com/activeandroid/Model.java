// Working replacement for ActiveAndroid's Model: a row of the class's @Table, its @Column fields saved through android.database.sqlite.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {

    static final String ID = "Id";

    private Long id;

    /**
     * Returns nothing here, whereas ActiveAndroid's save returns the row id.
     */
    public final void save() {
        SQLiteDatabase db = ActiveAndroid.database(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
                    values.put(name, ((Number) value).longValue());
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = tableName(getClass());
        if (id == null) {
            id = db.insertOrThrow(table, null, values);
        } else {
            db.update(table, values, ID + " = ?", new String[]{String.valueOf(id)});
        }
    }

    public static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static String createTableSql(Class<? extends Model> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type))
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            Class<?> t = field.getType();
            String sqlType = "TEXT";
            if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                    || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
                sqlType = "INTEGER";
            } else if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                sqlType = "REAL";
            }
            sql.append(", ").append(field.getAnnotation(Column.class).name()).append(' ').append(sqlType);
        }
        return sql.append(')').toString();
    }

    /** Fills a new instance of the type from the cursor's current row. */
    public static <T extends Model> T load(Class<T> type, Cursor cursor) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        T model = constructor.newInstance();
        ((Model) model).id = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
        for (Field field : columns(type)) {
            int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
            if (index < 0) {
                continue;
            }
            Class<?> t = field.getType();
            if (cursor.isNull(index)) {
                if (!t.isPrimitive()) {
                    field.set(model, null);
                }
            } else if (t == int.class || t == Integer.class) {
                field.set(model, cursor.getInt(index));
            } else if (t == long.class || t == Long.class) {
                field.set(model, cursor.getLong(index));
            } else if (t == short.class || t == Short.class) {
                field.set(model, cursor.getShort(index));
            } else if (t == byte.class || t == Byte.class) {
                field.set(model, (byte) cursor.getInt(index));
            } else if (t == boolean.class || t == Boolean.class) {
                field.set(model, cursor.getInt(index) != 0);
            } else if (t == float.class || t == Float.class) {
                field.set(model, cursor.getFloat(index));
            } else if (t == double.class || t == Double.class) {
                field.set(model, cursor.getDouble(index));
            } else if (t == String.class) {
                field.set(model, cursor.getString(index));
            }
        }
        return model;
    }
}
