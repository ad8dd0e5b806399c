/*
 * Opens a swipeable, zoomable view of the grid's images, starting at the index passed in the "id"
 * extra. After requesting a banner ad, it builds one TouchImageView for each entry of
 * ImageAdapter.mThumbIds before the pager is set up. It then hands that list to an
 * ImagePagerAdapter and moves the pager to the requested index.
 */
package com.ellavex.alnuhh;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ImageViewPager extends Activity {
	AdView mAdview;
	int position;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("ViewPager");
		setContentView(R.layout.view_pager);

		// banner ads
		mAdview = findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		mAdview.loadAd(adRequest);

		mAdview = new AdView(this);
		mAdview.setAdSize(AdSize.SMART_BANNER);
		mAdview.setAdUnitId(AD_UNIT_ID);
		mAdview.loadAd(adRequest);

		Bundle data = getIntent().getExtras();
		// MainActivity sets this from the tapped grid position, so it indexes the same mThumbIds
		// order used to build the pages below.
		position = data.getInt("id");

		ImageAdapter adapter = new ImageAdapter(this);
		
		List<ImageView> views = new ArrayList<>();
		
		
		for (int i=0; i < adapter.getCount(); i++) {
	         TouchImageView view = new TouchImageView(this);
		      view.setImageResource(adapter.mThumbIds[i]);
		      view.setScaleType(ImageView.ScaleType.FIT_CENTER);
	         views.add(view);
	         
	         
	      }
		
		
		ZoomImageView pager = findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter(views));
		pager.setCurrentItem(position);
		
		
		
	}
}
