/*
 * Stand-in for the Pandora ad and app-list service, which can't be had here. It shows no ads:
 * displayAppList() and displayMiddleSplash() log one line (tag "Pandora"). What its server would
 * serve is read from system properties on each call: pandora.applist and pandora.spacialApplist
 * (true/false), pandora.rate and pandora.share (addresses). A status is ready only when its
 * property is set.
 */
package com.pandora;

import android.util.Log;

public class Pandora {

    private static final Pandora INSTANCE = new Pandora();

    public static Pandora get() {
        return INSTANCE;
    }

    public boolean is_ApplistStatus_Ready() {
        return System.getProperty("pandora.applist") != null;
    }

    public boolean get_ApplistStatus() {
        return Boolean.getBoolean("pandora.applist");
    }

    public boolean is_SpacialApplist_Ready() {
        return System.getProperty("pandora.spacialApplist") != null;
    }

    public boolean get_spacialApplist() {
        return Boolean.getBoolean("pandora.spacialApplist");
    }

    public boolean is_RateAddress_Ready() {
        return System.getProperty("pandora.rate") != null;
    }

    public String get_RateAddress() {
        return System.getProperty("pandora.rate");
    }

    public boolean is_ShareAddress_Ready() {
        return System.getProperty("pandora.share") != null;
    }

    public String get_ShareAddress() {
        return System.getProperty("pandora.share");
    }

    public void displayAppList() {
        Log.i("Pandora", "displayAppList");
    }

    public void displayMiddleSplash() {
        Log.i("Pandora", "displayMiddleSplash");
    }
}
