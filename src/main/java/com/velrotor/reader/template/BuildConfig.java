package com.velrotor.reader.template;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "de.southcity.areader";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "southcity";
  public static final int VERSION_CODE = 2012312400;
  public static final String VERSION_NAME = "5.10.2";
}
