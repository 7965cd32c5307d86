package com.jalrenia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalrenia.youzhan";
  public static final String BUILD_TYPE = "releaseYouzhan";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 2017011701;
  public static final String VERSION_NAME = "3.8.2";
}
