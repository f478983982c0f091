package dk.velrotor.live_feed;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "dk.velrotor.live_feed";
  public static final String BUILD_TYPE = "release";
  public static final String BRANCH = "example_custom";
  public static final String VERSION_NAME = "3.24.01.1-6-g044e25e38";
}
