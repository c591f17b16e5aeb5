/*
 * Checks Main's start-up and buttons. On a fresh install, Main writes default preference strings
 * and copies them into the static fields other screens read. Numbers already stored are read back
 * instead, and each button shows its pressed art while opening its screen.
 */
package com.alrelor.SePTopSexyII;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void freshInstallGetsDefaultsAndEachButtonOpensItsScreenWithPressedArt() {
		Game.freshProcess();
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		assertEquals("0", Game.prefs().getString("key_ph01", null));
		assertEquals("7", Game.prefs().getString("ascending", null));
		assertEquals("0", Game.prefs().getString("Method", null));
		assertEquals(7, Setting.ascending);
		assertEquals(0, Setting.method);
		assertEquals(0, TabAct.method);

		main.btn1.performClick();
		assertEquals(R.drawable.about_pressed_180, Game.art(main.btn1));
		Game.opened(About.class);
		main.btn2.performClick();
		assertEquals(R.drawable.t8_2, Game.art(main.btn2));
		Game.opened(TListL.class);
		main.btn3.performClick();
		assertEquals(R.drawable.setting, Game.art(main.btn3));
		Game.opened(Setting.class);
		main.btn4.performClick();
		assertEquals(R.drawable.start_pressed_180, Game.art(main.btn4));
		Game.opened(TabAct.class);

		// Pausing, stopping and restarting Main puts every button back to its normal art.
		controller.pause().stop().restart();
		assertEquals(R.drawable.about_180, Game.art(main.btn1));
		assertEquals(R.drawable.score_180, Game.art(main.btn2));
		assertEquals(R.drawable.setting_180, Game.art(main.btn3));
		assertEquals(R.drawable.start_180, Game.art(main.btn4));
	}

	@Test
	public void storedNumbersAreReadAndValuesThatAreNotNumbersAreReset() {
		Game.freshProcess();
		// x3 is not a number, so Main replaces it with the default 7. The stored 12 and 1 are kept
		// and read into Next.gLever and the method fields.
		Game.prefs().edit().putString("key_ph01", "12").putString("ascending", "x3")
				.putString("Method", "1").commit();
		Robolectric.buildActivity(Main.class).setup();
		assertEquals("12", Game.prefs().getString("key_ph01", null));
		assertEquals(12, Next.gLever);
		assertEquals("7", Game.prefs().getString("ascending", null));
		assertEquals(7, Setting.ascending);
		assertEquals(1, Setting.method);
		assertEquals(1, TabAct.method);
	}

	@Test
	public void exitButtonKillsTheProcessAndExits() {
		Main main = Game.start();
		assertTrue(Game.exits(main.btn5::performClick));
		// Both the process kill and System.exit are expected from the one click.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void backKeyAsksAirpushForItsWallAdAndFinishes() {
		Main main = Game.start();
		// Clearing the log first means only messages caused by the back key are searched.
		ShadowLog.clear();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Main's back key asks the ad library for its smart wall, which this test sees only
		// through that library's log tag.
		assertTrue(ShadowLog.getLogsForTag("Airpush").stream().anyMatch(l -> l.msg.contains("smart wall")));
		assertTrue(main.isFinishing());
	}
}
