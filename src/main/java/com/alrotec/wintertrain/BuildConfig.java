package com.alrotec.wintertrain;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
