package com.obverio.warhero.nearme.gamecenter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
