// Stand-in for the Start.io interstitial ad (an ad service): shows no ad, logs each call.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    private static final String TAG = "StartAppAd";

    public StartAppAd(Context context) {
    }

    public void showAd() {
        Log.i(TAG, "showAd");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
    }
}
