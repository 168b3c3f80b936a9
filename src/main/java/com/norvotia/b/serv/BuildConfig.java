package com.norvotia.b.serv;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.norvotia.b.serv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "txyyb_500";
  public static final int VERSION_CODE = 49;
  public static final String VERSION_NAME = "1.6.4";
}
