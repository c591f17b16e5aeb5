/*
 * Drives the settings screen through its numbered buttons. Buttons 1 to 6 fix the grid size and 7
 * returns to ascending play. 8 and 9 leave for Main and the level chooser, 10 toggles sound, and
 * 11 and 12 choose the control method. Each choice is written both to preferences and to the
 * static fields the game reads, and a star drawn above a button marks the current choice, which a
 * reopened screen reads back.
 */
package com.alrelor.SePTopSexyII;

import static org.junit.Assert.*;

import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	private static Setting open() {
		Game.start().btn3.performClick();
		return Game.follow(Setting.class);
	}

	private static boolean starred(Button button) {
		// Index 1 is the top compound drawable, where the screen draws its star.
		return button.getCompoundDrawables()[1] != null;
	}

	@Test
	public void gridChoiceIsStoredStarredAndAppliedAndReopeningShowsIt() {
		Setting setting = open();
		Game.shown(setting.btn[1]);
		// Row id holds the width and height that button id sets. Row 0 is unused so that ids can
		// index the table directly.
		int[][] grids = { {}, { 5, 5 }, { 4, 5 }, { 4, 4 }, { 3, 4 }, { 3, 3 }, { 2, 3 } };
		for (int id = 1; id <= 6; id++) {
			// Another picture is set first so that each choice's reset to i1 can be seen.
			ShowImage.image = R.drawable.i2;
			setting.btn[id].performClick();
			assertEquals(grids[id][0], MainAct.wform);
			assertEquals(grids[id][1], MainAct.hform);
			assertTrue(MainAct.fixed);
			assertEquals(R.drawable.i1, ShowImage.image);
			assertEquals("" + id, Game.prefs().getString("ascending", null));
			for (int other = 1; other <= 7; other++)
				assertEquals(other == id, starred(setting.btn[other]));
		}
		// A level is set first so that button 7's reset to 0 can be seen; ascending play also goes
		// back to a 2x3 grid.
		Next.gLever = 9;
		setting.btn[7].performClick();
		assertFalse(MainAct.fixed);
		assertEquals(0, Next.gLever);
		assertEquals(2, MainAct.wform);
		assertEquals(3, MainAct.hform);
		assertEquals("7", Game.prefs().getString("ascending", null));

		setting.btn[4].performClick();
		// The grid is changed without the screen, so the reopened screen must restore 3x4 from the
		// stored 4.
		MainAct.setForm(2, 3, false);
		Setting reopened = Robolectric.buildActivity(Setting.class).setup().get();
		assertTrue(starred(reopened.btn[4]));
		assertFalse(starred(reopened.btn[7]));
		assertEquals(3, MainAct.wform);
		assertEquals(4, MainAct.hform);
		assertTrue(MainAct.fixed);
	}

	@Test
	public void soundButtonTogglesTheMusicAndLeavingStopsIt() {
		Game.start();
		ActivityController<Setting> controller = Robolectric.buildActivity(Setting.class).setup();
		Setting setting = controller.get();
		setting.btn[10].performClick();
		assertTrue(MainAct.voice);
		assertTrue(setting.back.isPlaying());
		assertEquals(R.drawable.speaker_50, Game.art(setting.btn[10]));
		setting.btn[10].performClick();
		assertFalse(MainAct.voice);
		assertFalse(setting.back.isPlaying());
		assertEquals(R.drawable.nospeaker_50, Game.art(setting.btn[10]));
		setting.btn[10].performClick();
		// Music turned on a third time must stop when the screen is paused and stopped.
		controller.pause().stop();
		assertFalse(setting.back.isPlaying());
	}

	@Test
	public void methodChoiceIsStoredAppliedAndShownOnReopening() {
		Setting setting = open();
		assertTrue(starred(setting.btn[12]));
		// Button 11 stores 1, switches from move mode to selection mode and sets TabAct.method;
		// button 12 undoes all three.
		setting.btn[11].performClick();
		assertEquals("1", Game.prefs().getString("Method", null));
		assertFalse(MainAct.isMove);
		assertEquals(1, TabAct.method);
		assertTrue(starred(setting.btn[11]));
		assertFalse(starred(setting.btn[12]));

		Setting reopened = Robolectric.buildActivity(Setting.class).setup().get();
		assertTrue(starred(reopened.btn[11]));
		assertFalse(starred(reopened.btn[12]));
		assertFalse(MainAct.isMove);

		reopened.btn[12].performClick();
		assertEquals("0", Game.prefs().getString("Method", null));
		assertTrue(MainAct.isMove);
		assertEquals(0, TabAct.method);
	}

	@Test
	public void openedBeforeMainHasRunItShowsTheDefaultsAndItsButtonsWork() {
		// Without Main having run, the static fields still hold their fresh values, so Setting
		// must fill in the default 7 itself.
		Game.freshProcess();
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		assertTrue(starred(setting.btn[7]));
		assertTrue(starred(setting.btn[12]));
		setting.btn[10].performClick();
		assertTrue(MainAct.voice);
		assertEquals(7, Setting.ascending);
	}

	@Test
	public void backReturnsToMainAndNextOpensTheLevelChooser() {
		Setting setting = open();
		setting.btn[8].performClick();
		Game.opened(Main.class);
		assertTrue(setting.isFinishing());
		setting = open();
		setting.btn[9].performClick();
		Game.opened(TabAct.class);
		assertTrue(setting.isFinishing());
	}
}
