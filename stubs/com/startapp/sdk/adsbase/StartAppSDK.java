// Stand-in for the Start.io SDK's set-up (an ad service): logs the call.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String developerId, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "init " + appId);
    }
}
