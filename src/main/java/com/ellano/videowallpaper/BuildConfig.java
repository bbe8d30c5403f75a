package com.ellano.videowallpaper;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ellano.videowallpaper";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dongtai_xiaomi";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "v1.0.1";
}
