package com.zenmerel.pastoralfair;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.zenmerel.pastoralfair";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20180414;
  public static final String VERSION_NAME = "201804141336build";
}
