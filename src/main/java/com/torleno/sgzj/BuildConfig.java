package com.torleno.sgzj;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
