package com.ElraDex.JetAttackMove;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ElraDex.JetAttackMove";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 478;
  public static final String VERSION_NAME = "1.478";
}
