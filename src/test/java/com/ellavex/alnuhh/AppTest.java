/*
 * Robolectric tests that drive the app end to end: the menu and its ad calls, the book's three
 * pages and its player, and the gallery grid with its picture pager. StartAppAd and StartAppSDK
 * write each call to the log, so ShadowLog shows which calls a screen made and in what order.
 * openBook sets book and pager, and touch, pinch and drag then build touch sequences against that
 * pager.
 */
package com.ellavex.alnuhh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The expected pictures are read from the adapter itself, so the grid and pager checks follow
     * whatever list it holds.
     */
    private final int[] thumbs = new ImageAdapter(app).mThumbIds;
    private ActivityController<SecondMenu> menu;
    private ActivityController<BookActivity> bookScreen;
    private BookActivity book;
    private ViewPager pager;
    /**
     * The event clock. It only increases, by 20 ms per event, across all the gestures of one test.
     */
    private long time;

    /**
     * Also checks that the manifest's launcher is SecondMenu; setup() takes the menu through
     * create and resume, which logs its first StartAppAd call.
     */
    private SecondMenu launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SecondMenu.class.getName(), launcher.getComponent().getClassName());
        menu = Robolectric.buildActivity(SecondMenu.class, launcher).setup();
        return menu.get();
    }

    private static List<String> calls(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toList();
    }

    /**
     * Reads and removes the next intent that the activity started.
     */
    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void openBook() {
        // The host is told that the recitation lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
        book = (bookScreen = Robolectric.buildActivity(BookActivity.class).setup()).get();
        assertOnLastOfThreePages();
    }

    /**
     * Fetches the pager afresh on each call, so it also checks a book screen whose views have been
     * rebuilt; index 2 is the last of the three pages.
     */
    private void assertOnLastOfThreePages() {
        pager = book.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
    }

    private void toggle() {
        book.findViewById(R.id.imageButton1).performClick();
    }

    private ImageView shownPage() {
        // ViewPager lays pages side by side and scrolls, and child order need not follow page
        // order, so the page in view is the one whose left edge sits at the scroll offset.
        for (int i = 0; ; i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return (ImageView) page;
            }
        }
    }

    private static int pictureOf(ImageView view) {
        // Compares the resource id that Robolectric records for the drawable, not the pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Sends the pager one event with a finger at each x, on its middle line. */
    private void touch(int action, float... xs) {
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
        int[] ids = new int[xs.length];
        for (int i = 0; i < xs.length; i++) {
            // Pointer ids follow the order of xs, so the first x is the finger that went down
            // first.
            ids[i] = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
            at[i].y = pager.getHeight() / 2f;
        }
        time += 20;
        pager.dispatchTouchEvent(MotionEvent.obtain(0, time, action, xs.length, ids, at, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Two fingers about the middle, moved apart by each half-distance in turn. */
    private void pinch(float... halves) {
        // For 20, 100, 120, 150 the spans are 40, 200, 240 and 300 px; the 1.5 asserted after one
        // pinch equals 300 / 200, the span change after the first move.
        float c = pager.getWidth() / 2f, first = halves[0], last = halves[halves.length - 1];
        touch(MotionEvent.ACTION_DOWN, c - first);
        touch(MotionEvent.ACTION_POINTER_2_DOWN, c - first, c + first);
        for (float half : halves) {
            touch(MotionEvent.ACTION_MOVE, c - half, c + half);
        }
        // The second finger lifts first, so pointer 0 is the one left down.
        touch(MotionEvent.ACTION_POINTER_2_UP, c - last, c + last);
        touch(MotionEvent.ACTION_UP, c - last);
    }

    private void drag(float dx) {
        // The finger starts dx/2 left of centre and ends dx/2 right of it in four equal moves: for
        // dx 60 it goes from 30 px short of centre to 30 px past it, 15 px per step.
        float x = pager.getWidth() / 2f - dx / 2;
        touch(MotionEvent.ACTION_DOWN, x);
        for (int step = 1; step <= 4; step++) {
            touch(MotionEvent.ACTION_MOVE, x + dx * step / 4);
        }
        touch(MotionEvent.ACTION_UP, x + dx);
    }

    @Test
    public void menuShowsBothButtonsAndBannerAndForwardsToTheInterstitial() {
        SecondMenu screen = launch();
        assertEquals("Book", ((Button) screen.findViewById(R.id.page1)).getText().toString());
        assertEquals("Gallery", ((Button) screen.findViewById(R.id.page2)).getText().toString());
        assertTrue(screen.findViewById(R.id.adView) instanceof AdView);
        assertEquals(1, calls("StartAppSDK").size());

        // Pausing first makes the StartAppAd log read onResume from setup, then onPause, then
        // onBackPressed.
        menu.pause();
        screen.onBackPressed();
        assertEquals(List.of("onResume", "onPause", "onBackPressed"), calls("StartAppAd"));
    }

    @Test
    public void page1OpensTheBook() {
        SecondMenu screen = launch();
        screen.findViewById(R.id.page1).performClick();
        assertEquals(BookActivity.class.getName(), nextScreen(screen));
    }

    @Test
    public void page2OpensTheGalleryThenAsksForTheInterstitial() {
        SecondMenu screen = launch();
        screen.findViewById(R.id.page2).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(screen));
        // Entry 0 is the onResume from setup, so the click's showAd is the next logged call.
        assertEquals("showAd", calls("StartAppAd").get(1));
    }

    @Test
    public void bookOpensOnPageB1OfThree() {
        openBook();
        assertEquals(R.drawable.b1, pictureOf(shownPage()));
    }

    @Test
    public void toggleOnPlaysAndOffPauses() {
        openBook();
        toggle();
        assertTrue(book.mP.isPlaying());
        toggle();
        // The second press pauses the player, where stopping it would leave it in the STOPPED
        // state.
        assertEquals(State.PAUSED, shadowOf(book.mP).getState());
    }

    @Test
    public void stopAndTheEndOfPlaybackEachRebuildTheScreenWithAFreshPlayer() {
        openBook();
        MediaPlayer first = book.mP;
        toggle();
        book.findViewById(R.id.button1).performClick();
        // END is the state after release, so the stop button releases the old player, and a new
        // one takes its place in mP.
        assertEquals(State.END, shadowOf(first).getState());
        assertNotSame(first, book.mP);
        assertOnLastOfThreePages();

        MediaPlayer second = book.mP;
        toggle();
        // Two seconds pass the one-second duration set in openBook, so playback completes and that
        // player is released as well.
        shadowMainLooper().idleFor(Duration.ofSeconds(2));
        assertEquals(State.END, shadowOf(second).getState());
        assertOnLastOfThreePages();
    }

    @Test
    public void backStopsThePlayerAndLeaves() {
        openBook();
        toggle();
        book.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        book.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The back key stops the player, and it is released only when the activity is destroyed.
        assertEquals(State.STOPPED, shadowOf(book.mP).getState());
        assertTrue(book.isFinishing());
        bookScreen.destroy();
        assertEquals(State.END, shadowOf(book.mP).getState());
    }

    @Test
    public void pinchEnlargesUpToABoundThenADragMovesThePictureNotThePage() {
        openBook();
        View page = shownPage();
        // Each such pinch multiplies the scale by 1.5, giving 1.5, 2.25 and then 3.375, which
        // onScale holds at MAX_SCALE 3.
        pinch(20, 100, 120, 150);
        assertEquals(1.5, page.getScaleX(), 0.01);
        pinch(20, 100, 120, 150);
        pinch(20, 100, 120, 150);
        assertEquals(3, page.getScaleY(), 0);

        // At scale 3 the page can still move right, so canScrollHorizontally keeps the pager from
        // taking the drag and page index 2 stays.
        drag(60);
        assertTrue(page.getTranslationX() > 0);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void pinchBackReturnsToFitSizeWhereASwipeTurnsThePage() {
        openBook();
        View page = shownPage();
        pinch(20, 100, 120, 150);
        drag(60);
        // Two shrinking pinches take the scale below 1, which onScale holds at 1; the clamp in
        // moveBy then brings the earlier shift back to 0.
        pinch(150, 130, 95);
        pinch(150, 130, 95);
        assertEquals(1, page.getScaleX(), 0);
        assertEquals(0, page.getTranslationX(), 0);

        // At fit size the page reports that it cannot scroll, so the pager takes the rightward
        // swipe and turns back to page index 1.
        drag(200);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void tapOnThumbnailShowsItsIndexAndOpensThePicturePagerOnIt() {
        MainActivity gallery = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(gallery.findViewById(R.id.adView) instanceof AdView);
        GridView grid = gallery.findViewById(R.id.gridview);
        assertEquals(thumbs.length, grid.getCount());
        ImageView thumbnail = (ImageView) grid.getChildAt(3);
        assertEquals(thumbs[3], pictureOf(thumbnail));

        grid.performItemClick(thumbnail, 3, grid.getItemIdAtPosition(3));
        assertEquals("3", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImageViewPager.class.getName(), next.getComponent().getClassName());
        // The tapped position is passed on as the "id" extra; -1 would mean the extra is missing.
        assertEquals(3, next.getIntExtra("id", -1));
    }

    @Test
    public void picturePagerHasAZoomablePagePerThumbnailInOrderAndOpensOnTheGivenOne() {
        Intent open = new Intent(app, ImageViewPager.class).putExtra("id", 3);
        ImageViewPager activity = Robolectric.buildActivity(ImageViewPager.class, open).setup().get();
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        pager = activity.findViewById(R.id.pager);
        assertEquals(thumbs.length, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        assertEquals(thumbs[3], pictureOf(shownPage()));
        for (int i = 0; i < thumbs.length; i++) {
            // Jumps without animation, and idling the looper lets the pager lay out the new page
            // before shownPage looks for it.
            pager.setCurrentItem(i, false);
            shadowMainLooper().idle();
            ImageView page = shownPage();
            assertTrue(page instanceof TouchImageView);
            assertEquals(ImageView.ScaleType.FIT_CENTER, page.getScaleType());
            assertEquals(thumbs[i], pictureOf(page));
        }
    }
}
