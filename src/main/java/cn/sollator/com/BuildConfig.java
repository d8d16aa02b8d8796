package cn.sollator.com;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cn.babalive.com";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kanqiu3";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "1.8.1";
}
