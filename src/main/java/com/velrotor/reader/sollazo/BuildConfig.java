package com.velrotor.reader.sollazo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.velrotor.reader.sollazo";
  public static final String BUILD_TYPE = "release";
  public static final String BRANCH = "northcityCustom";
  public static final String VERSION_NAME = "1.0.8_readme-4-g04fa3a4";
}
