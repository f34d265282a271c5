package com.cytevan.skkkt;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cytevan.skkkt";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "baidu";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "1.0.05";
  public static final boolean LOG_DEBUG = false;
}
