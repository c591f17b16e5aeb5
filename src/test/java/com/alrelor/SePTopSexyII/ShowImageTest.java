/*
 * Checks the picture preview shown before a round. It opens MainAct on the first touch or, with no
 * touch, on its own after about three seconds, and only once either way. Leaving it with back
 * opens nothing afterward.
 */
package com.alrelor.SePTopSexyII;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShowImageTest {

	@Test
	public void showsThePictureAndTheFirstTouchOpensTheGameOnlyOnce() throws InterruptedException {
		Game.start().btn4.performClick();
		// A level-chooser button leads to the preview, the way a player reaches it.
		Game.follow(TabAct.class).buttons[27].performClick();
		MainAct.f = true;
		ShowImage preview = Game.follow(ShowImage.class);
		assertNotNull(ShowImage.mBitDestTop);
		assertFalse(preview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
		Game.opened(MainAct.class);
		assertFalse(MainAct.f);
		assertTrue(preview.isFinishing());
		// Sleeping past three seconds shows that the touch cancelled the timed opening.
		Thread.sleep(3500);
		assertTrue(Game.nothingOpened());
	}

	@Test
	public void leavingThePreviewWithBackOpensNoGameAfterIt() throws InterruptedException {
		Game.start();
		ActivityController<ShowImage> preview = Robolectric.buildActivity(ShowImage.class).setup();
		preview.get().onBackPressed();
		preview.pause().stop().destroy();
		Thread.sleep(3500);
		assertTrue(Game.nothingOpened());
	}

	@Test
	public void withoutATouchTheGameOpensAfterThreeSeconds() throws InterruptedException {
		Game.start();
		Robolectric.buildActivity(ShowImage.class).setup();
		// Nothing at 2 s and MainAct by 3.5 s place the timed opening between those two points.
		Thread.sleep(2000);
		assertTrue(Game.nothingOpened());
		Thread.sleep(1500);
		Game.opened(MainAct.class);
	}
}
