package com.mimenix.cltv;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.vgbm.clip.tv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "smartTV";
  public static final int VERSION_CODE = 294;
  public static final String VERSION_NAME = "14.4";
}
