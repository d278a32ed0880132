/*
 * Reads and writes Android system properties by loading android.os.SystemProperties by name and
 * calling its static get, getInt, getLong, getBoolean and set methods through reflection. Each
 * reader returns the caller's default, or an empty string, when the class or method can't be
 * loaded or invoked, so reflection errors do not reach callers; only IllegalArgumentException is
 * passed on. Nothing is cached, so every call repeats the class and method lookup.
 */
package com.mimenix.cltv.util;

import android.content.Context;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

public class SystemPropertiesProxy {
    private SystemPropertiesProxy(){}

    /**
     * Returns the property's value for key, or "" when any reflection step fails.
     */
    public static String get(Context context, String key) throws IllegalArgumentException	{
        String ret="";

        try	{
            Class<?> SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");

            //Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paramTypes= { String.class };
            Method get = SystemProperties.getMethod("get", paramTypes);

            //Parameters
            Object[] params = { new String(key) };
            // The class object is passed as the receiver, which Method.invoke ignores for a static
            // method.
            ret = (String)get.invoke(SystemProperties, params);
        }
        catch(IllegalArgumentException iAE)	{
            // Method.invoke wraps exceptions thrown inside the property method in
            // InvocationTargetException, so only an IllegalArgumentException raised by invoke
            // itself reaches this branch. A null key fails at new String(key) with
            // NullPointerException, which the generic catch turns into "".
            throw iAE;
        }
        catch(Exception e)	{
            ret = "";
        }

        return ret;

    }

    /**
     * Uses the two-argument get so the platform returns defaultValue for an unset key; if
     * defaultValue is null, new String fails and null comes back through the catch.
     */
    public static String get(Context context, String key, String defaultValue) throws IllegalArgumentException	{
        String ret=defaultValue;

        try	{
            Class<?> SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");

            Method get = SystemProperties.getMethod("get", new Class[] {String.class, String.class});

            //Parameters
            Object[] params = { new String(key), new String(defaultValue) };
            ret = (String)get.invoke(SystemProperties, params);
        }
        catch(IllegalArgumentException iAE)	{
            throw iAE;
        }
        catch(Exception e)	{
            ret = defaultValue;
        }

        return ret;

    }

    /**
     * Reads an integer property; def is boxed for invoke and returned unchanged when reflection
     * fails.
     */
    public static Integer getInt(Context context, String key, int def) throws IllegalArgumentException	{
        Integer ret= def;

        try	{
            Class<?> SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");

            Method getInt = SystemProperties.getMethod("getInt", new Class[] {String.class, int.class});

            Object[] params = { new String(key), new Integer(def) };
            // Reflection boxes the primitive int result, so it comes back as an Integer.
            ret = (Integer)getInt.invoke(SystemProperties, params);
        }
        catch(IllegalArgumentException iAE)	{
            throw iAE;
        }
        catch(Exception e)	{
            ret = def;
        }

        return ret;

    }

    /**
     * Same pattern for long properties, with def returned on any reflection failure.
     */
    public static Long getLong(Context context, String key, long def) throws IllegalArgumentException	{
        Long ret= def;

        try	{
            Class<?> SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");

            Method getLong = SystemProperties.getMethod("getLong", new Class[] {String.class, long.class});

            Object[] params = { new String(key), new Long(def) };
            ret = (Long)getLong.invoke(SystemProperties, params);
        }
        catch(IllegalArgumentException iAE)	{
            throw iAE;
        }
        catch(Exception e)	{
            ret = def;
        }

        return ret;

    }

    /**
     * Same pattern for boolean properties, with def returned on any reflection failure.
     */
    public static Boolean getBoolean(Context context, String key, boolean def) throws IllegalArgumentException	{
        Boolean ret= def;

        try	{
            Class<?> SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");

            Method getBoolean = SystemProperties.getMethod("getBoolean", new Class[] {String.class, boolean.class});

            Object[] params = { new String(key), new Boolean(def) };
            ret = (Boolean)getBoolean.invoke(SystemProperties, params);
        }
        catch(IllegalArgumentException iAE)	{
            throw iAE;
        }
        catch(Exception e)	{
            ret = def;
        }

        return ret;

    }

    /**
     * Writes a property; every failure other than IllegalArgumentException is swallowed, so the
     * caller gets no signal when the write does not take place.
     */
    public static void set(Context context, String key, String val) throws IllegalArgumentException	{

        try	{
            try {
                // Opens and closes the dex file at a fixed system path before the lookup; an
                // IOException there is ignored and the write still goes ahead.
                DexFile df = new DexFile(new File("/system/app/Settings.apk"));//dex path
                df.close();
            } catch (IOException ignored) {
            }
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = Class.forName("android.os.SystemProperties");

            Method set = SystemProperties.getMethod("set", new Class[] {String.class, String.class});

            Object[] params = { new String(key), new String(val) };
            set.invoke(SystemProperties, params);
        }
        catch(IllegalArgumentException iAE)	{
            throw iAE;
        }
        catch(Exception e)	{
        }

    }
}
