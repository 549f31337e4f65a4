package com.yc.jpyy;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
