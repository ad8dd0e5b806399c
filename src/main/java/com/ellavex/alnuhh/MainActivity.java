/*
 * Shows the image grid backed by ImageAdapter together with a banner ad, and opens ImageViewPager
 * for whichever cell is tapped.
 */
package com.ellavex.alnuhh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {
	AdView mAdview;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_view);

		// banner ads
		mAdview = findViewById(R.id.adView);
		// The same request object is passed to both loadAd calls below.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdview.loadAd(adRequest);

		mAdview = new AdView(this);
		mAdview.setAdSize(AdSize.SMART_BANNER);
		mAdview.setAdUnitId(AD_UNIT_ID);
		mAdview.loadAd(adRequest);
		
		GridView gridview = findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapter(this));
		
		
		// The tapped grid position goes both to a short toast and, as the "id" extra, to
		// ImageViewPager, which uses it as the starting page; position 0 opens the first image.
		gridview.setOnItemClickListener((parent, v, position, id) -> {
            Intent myIntent = new Intent(getApplicationContext(), ImageViewPager.class);
            Toast.makeText(MainActivity.this, "" +position, Toast.LENGTH_SHORT).show();

            myIntent.putExtra("id", position);
            startActivity(myIntent);
        });
	} // onCreate
}// extended Activity
