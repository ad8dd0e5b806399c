/*
 * Plays one audio track over a paged image book, with a play/pause toggle and a stop button.
 * onCreate delegates to setUpPlayer, which inflates the layout, creates a fresh MediaPlayer from
 * the raw resource and wires both buttons. The stop button and playback completion each call
 * setUpPlayer again and then reset the pager, so every reset starts with a newly inflated layout
 * and a new player. The back key stops playback, and onDestroy releases the current player.
 */
package com.ellavex.alnuhh;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ToggleButton;

public class BookActivity extends Activity{
	ToggleButton tgbtn1;
	Button btnstop1;
	MediaPlayer mP;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager_example);

		setUpPlayer(savedInstanceState);

		ZoomImageView view_pager = findViewById(R.id.view_pager);

		view_pager.setAdapter(new FirstImageAdapter());
		view_pager.setCurrentItem(3);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			try {
				mP.stop();
			} catch (Exception e) {
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mP.release();
	}

	public void setUpPlayer(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager_example);
		
		// Frees the previous player before replacing it; mP is still null on the first call from
		// onCreate.
		if (mP != null) mP.release();
		mP=MediaPlayer.create(BookActivity.this, R.raw.surah);
		
		tgbtn1 = findViewById(R.id.imageButton1);
		btnstop1 = findViewById(R.id.button1);
		// Checking the toggle starts or resumes playback and unchecking it pauses; failures are
		// only logged.
		tgbtn1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                try {
                    mP.start();
                } catch (Exception e) {
                    Log.v("exception:play", e.toString());
                }
            } else {
                try {
                    mP.pause();
                } catch (Exception e) {
                    Log.v("exception:pause", e.toString());
                }
            }
        });

		btnstop1.setOnClickListener(v -> {
            if (mP.isPlaying()) {
                mP.stop();
            }

            // A stopped MediaPlayer cannot start again until it is prepared, so the whole setup
            // runs again to get a newly created player and freshly bound views.
            setUpPlayer(savedInstanceState);

            ZoomImageView view_pager = findViewById(R.id.view_pager);

            view_pager.setAdapter(new FirstImageAdapter());
            view_pager.setCurrentItem(3);
        });

		mP.setOnCompletionListener(player -> {

            setUpPlayer(savedInstanceState);

            ZoomImageView view_pager = findViewById(R.id.view_pager);

            view_pager.setAdapter(new FirstImageAdapter());
            view_pager.setCurrentItem(3);
        });


	}

}
