package com.pribelio.tgkltxx.mi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
