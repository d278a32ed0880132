/*
 * Saves an object's fields into a Bundle and restores them from it by reflection. It walks from
 * the runtime class up through its superclasses while each one is still assignable to baseClass.
 * Keys are the class name, #, and the field name. Only non-null Parcelable or Serializable values
 * are saved, which includes boxed primitives. Failures are logged and skipped.
 */
package com.mimenix.cltv;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;
import java.lang.reflect.Field;

public class Icicle {

    private static final String TAG = "Icicle";

    public static void save(Bundle outState, Object dc) {
        save(outState, dc, dc.getClass());
    }

    public static void save(Bundle outState, Object dc, Class<?> baseClass) {
        if (outState == null)
            return;

        Class<?> clazz = dc.getClass();

        // If baseClass is the runtime class, only that class's own fields are covered. Passing a
        // superclass also covers each class up to it.
        while (baseClass.isAssignableFrom(clazz)) {
            String className = clazz.getName();
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                // Example key: com.example.Foo#count. Load must build the same key to find the
                // value.
                String key = className + "#" + field.getName();
                try {
                    Object icicle = field.get(dc);
                    // Parcelable is checked first, so a value that is both is stored as
                    // Parcelable.
                    if (icicle instanceof Parcelable) {
                        outState.putParcelable(key, (Parcelable) icicle);
                    } else if (icicle instanceof Serializable) {
                        outState.putSerializable(key, (Serializable) icicle);
                    }
                } catch (Throwable t) {
                    Log.d(TAG, "Loi roi");
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    public static void load(Bundle savedInstanceState, Object dc) {
        load(savedInstanceState, dc, dc.getClass());
    }

    public static void load(Bundle savedInstanceState, Object dc, Class<?> baseClass) {
        if (savedInstanceState == null)
            return;

        Class<?> clazz = dc.getClass();
        // Use the same baseClass as save, or some keys will not be visited.
        while (baseClass.isAssignableFrom(clazz)) {
            String className = clazz.getName();
            Field[] fields = clazz.getDeclaredFields();

            for (Field field : fields) {
                String key = className + "#" + field.getName();
                field.setAccessible(true);
                try {
                    Object icicle = savedInstanceState.get(key);
                    // Missing keys leave the field at its current value.
                    if (icicle != null)
                        field.set(dc, icicle);
                } catch (Throwable t) {
                    Log.d(TAG, "Loi roi");
                }
            }
            clazz = clazz.getSuperclass();
        }
    }
}
