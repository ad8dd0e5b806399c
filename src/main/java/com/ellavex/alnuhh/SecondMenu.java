/*
 * Serves as a two-button menu: the first button opens BookActivity, and the second opens
 * MainActivity and then shows a StartApp ad. onCreate initialises the StartApp SDK. The shared
 * StartAppAd instance is also told about resume, pause and back-press events so it can follow the
 * activity lifecycle.
 */
package com.ellavex.alnuhh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class SecondMenu extends Activity{
    Button btn;
    /**
     * Created with this activity as its context, then used by the page2 handler and the lifecycle
     * callbacks below.
     */
    private final StartAppAd startAppAd = new StartAppAd(this);

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_activity);

        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);

        // banner ads
        AdView mAdview = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);

        mAdview = new AdView(this);
        mAdview.setAdSize(AdSize.SMART_BANNER);
        mAdview.setAdUnitId(AD_UNIT_ID);
        mAdview.loadAd(adRequest);

        btn = findViewById(R.id.page1);
        btn.setOnClickListener(view -> {
            Intent intent = new Intent(getBaseContext(), BookActivity.class);
            startActivity(intent);
        });

        // The btn field is reused here; the first button's listener is already attached, so
        // reassigning btn leaves it in place.
        btn = findViewById(R.id.page2);
        btn.setOnClickListener(view -> {
            Intent intent = new Intent(getBaseContext(), MainActivity.class);
            startActivity(intent);
            startAppAd.showAd();
        });


    }

@Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onBackPressed() {

        startAppAd.onBackPressed();
        super.onBackPressed();
    }

}
