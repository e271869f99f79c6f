package com.valnovex.oldbiblelite;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
