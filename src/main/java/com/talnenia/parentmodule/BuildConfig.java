package com.talnenia.parentmodule;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.strouthiocamel.connect";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "strouthiocamel";
}
