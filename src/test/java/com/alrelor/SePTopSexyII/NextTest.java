/*
 * Opens Next as a won round does, with the level and score placed in Next.gLever and Next.gScore,
 * then checks what it shows, stores and opens. The highest level reached goes to preferences, and
 * the first button moves on to the next picture. The wallpaper button works once per round, and
 * the second button asks for a name only for a top-ten ascending score.
 */
package com.alrelor.SePTopSexyII;

import static org.junit.Assert.*;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NextTest {

	/** The device's wallpaper service, keeping what it was given. */
	@Implements(WallpaperManager.class)
	public static class Wallpapers {
		/**
		 * Static so the test can read it after the activity has used the shadow; it is cleared
		 * before each check.
		 */
		static final List<Bitmap> set = new ArrayList<>();

		@Implementation
		protected void setBitmap(Bitmap bitmap) {
			set.add(bitmap);
		}
	}

	/** Next as a won round opens it: the level reached and the score of the game so far. */
	private static Next won(int stored, int level, int score) {
		Game.start();
		Game.prefs().edit().putString("key_ph01", "" + stored).commit();
		// This relies on i1 to i9 having consecutive resource ids, so level 4 means i1+3 and the
		// next picture is i1+4.
		ShowImage.image = R.drawable.i1 + level - 1;
		Next.gLever = level;
		Next.gScore = score;
		return Robolectric.buildActivity(Next.class).setup().get();
	}

	@Test
	public void storesTheLevelReachedShowsItAndTheScoreAndOpensTheNextPicture() {
		Next next = won(2, 4, 500);
		assertEquals("4", Game.prefs().getString("key_ph01", null));
		assertEquals("Frame:", next.tv1.getText().toString());
		assertEquals("4", next.tv2.getText().toString());
		assertEquals("Score:", next.tv3.getText().toString());
		assertEquals("500", next.tv4.getText().toString());
		Game.shown(next.btn1);
		next.btn1.performClick();
		Game.opened(ShowImage.class);
		assertEquals(R.drawable.i1 + 4, ShowImage.image);
		assertTrue(next.isFinishing());
	}

	@Test
	public void neverLowersTheStoredLevelAndWrapsAtTheLastPictureInROrder() {
		won(10, 4, 0);
		assertEquals("10", Game.prefs().getString("key_ph01", null));
		// A level equal to the count from i1 to i9 is the last picture, and the next one wraps
		// around to i1.
		Next next = won(0, R.drawable.i9 - R.drawable.i1 + 1, 0);
		next.btn1.performClick();
		assertEquals(R.drawable.i1, ShowImage.image);
	}

	@Test
	@Config(shadows = Wallpapers.class)
	public void wallpaperButtonSetsThePictureOncePerRound() {
		Next next = won(0, 1, 0);
		Next.wallpaper = true;
		ShowImage.mBitDestTop = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		Wallpapers.set.clear();
		next.onTouch(next.wallpaperButton, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(R.drawable.wallpaper_pressed, Game.art(next.wallpaperButton));
		next.onTouch(next.wallpaperButton, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(R.drawable.wallpaper_button, Game.art(next.wallpaperButton));
		next.wallpaperButton.performClick();
		assertEquals(1, Wallpapers.set.size());
		assertSame(ShowImage.mBitDestTop, Wallpapers.set.get(0));
		// The first click sets the shared bitmap and clears the flag. A second click sets nothing
		// but still shows the toast.
		assertFalse(Next.wallpaper);
		ShadowToast.reset();
		next.wallpaperButton.performClick();
		assertEquals(1, Wallpapers.set.size());
		assertEquals("Set as wallpaper", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitAsksForANameForATopTenScoreOfTheAscendingGameElseEndsTheApp() {
		won(0, 2, 300).btn2.performClick();
		Game.opened(InputName.class);

		Next next = won(0, 2, 300);
		MainAct.fixed = true;
		assertTrue(Game.exits(next.btn2::performClick));

		for (int i = 0; i < 10; i++)
			TListL.in.add(300);
		// Built directly, this Next keeps the gScore of 300 set by won. Ten scores of 300 already
		// fill the list and a tie does not get in, so exit ends the app.
		next = Robolectric.buildActivity(Next.class).setup().get();
		MainAct.fixed = false;
		assertTrue(Game.exits(next.btn2::performClick));
	}
}
