/*
 * Robolectric tests of the level chooser TabAct as opened by Main's btn4, with the highest level
 * reached stored as a string under key_ph01. They check which buttons show tiles, numbers or a
 * skip toast, how the second page maps the same buttons to higher levels, and what
 * ShowImage.image, Next.gLever and MainAct's grid hold after a level is chosen.
 */
package com.alrelor.SePTopSexyII;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabActTest {

	/** Opens the level chooser from Main with the given highest level reached. */
	private static TabAct open(int reached) {
		Game.freshProcess();
		// commit writes synchronously, so the value is stored before Main and TabAct are built.
		Game.prefs().edit().putString("key_ph01", "" + reached).commit();
		Robolectric.buildActivity(Main.class).setup().get().btn4.performClick();
		return Game.follow(TabAct.class);
	}

	@Test
	public void reachedLevelsWearTheirTilesAndTheNextOneOpensButALaterOneCannotBeSkipped() {
		TabAct tab = open(3);
		// On page one, buttons[0] and buttons[1] turn pages and level n sits at buttons[n + 1].
		// With 3 reached, levels 1 to 3 show tiles without text and level 4 shows its number.
		Game.shown(tab.buttons[5]);
		assertEquals("", tab.buttons[2].getText().toString());
		assertEquals(R.drawable.t3_04, Game.art(tab.buttons[2]));
		assertEquals(R.drawable.t3_06, Game.art(tab.buttons[4]));
		assertEquals("4", tab.buttons[5].getText().toString());
		assertEquals(R.drawable.t3_3, Game.art(tab.buttons[5]));

		tab.buttons[6].performClick();
		assertEquals("You cannot skip this frame!", ShadowToast.getTextOfLatestToast());
		assertTrue(Game.nothingOpened());
		assertFalse(tab.isFinishing());

		tab.buttons[5].performClick();
		Game.opened(ShowImage.class);
		// Level 4 gives i1 + 3 and gLever 3, so the chosen picture is counted from zero.
		assertEquals(R.drawable.i1 + 3, ShowImage.image);
		assertEquals(3, Next.gLever);
		assertEquals(3, MainAct.wform);
		assertEquals(3, MainAct.hform);
		assertTrue(tab.isFinishing());
	}

	@Test
	public void secondPageReskinsTheButtonsForLevels26To50() {
		TabAct tab = open(0);
		tab.buttons[1].performClick();
		// After paging, level n sits at buttons[n - 24], so buttons[2] is 26 and buttons[26] is
		// 50.
		assertEquals("26", tab.buttons[2].getText().toString());
		assertEquals("50", tab.buttons[26].getText().toString());
		tab.buttons[2].performClick();
		assertEquals("You cannot skip this frame!", ShadowToast.getTextOfLatestToast());
		assertTrue(Game.nothingOpened());

		tab = open(27);
		tab.buttons[1].performClick();
		assertEquals("", tab.buttons[3].getText().toString());
		assertEquals("28", tab.buttons[4].getText().toString());
		tab.buttons[0].performClick();
		// Back on page one, level 25 counts as reached once 27 is stored.
		assertEquals("", tab.buttons[26].getText().toString());
		tab.buttons[1].performClick();
		tab.buttons[3].performClick();
		Game.opened(ShowImage.class);
		assertEquals(R.drawable.i1 + 26, ShowImage.image);
		assertEquals(26, Next.gLever);
		assertEquals(2, MainAct.wform);
		assertEquals(3, MainAct.hform);
	}

	@Test
	public void continueOpensTheReachedPictureOnTheGridOfItsLevel() {
		TabAct tab = open(4);
		assertEquals(3, MainAct.wform);
		assertEquals(4, MainAct.hform);
		assertEquals(1, MainAct.ort);
		tab.buttons[27].performClick();
		assertEquals(R.drawable.continue_pressed_180, Game.art(tab.buttons[27]));
		Game.opened(ShowImage.class);
		assertEquals(R.drawable.i1 + 4, ShowImage.image);
	}

	@Test
	public void fixedGridStaysAndTheStoredMethodChoosesTheWayToPlay() {
		Game.freshProcess();
		Game.prefs().edit().putString("key_ph01", "9").putString("Method", "1").commit();
		Robolectric.buildActivity(Main.class).setup();
		// With the grid fixed by setForm after Main is set up, level 9 leaves 3 by 3 in place, and
		// Method 1 leaves isMove false.
		MainAct.setForm(3, 3, true);
		Robolectric.buildActivity(TabAct.class).setup();
		assertEquals(3, MainAct.wform);
		assertEquals(3, MainAct.hform);
		assertFalse(MainAct.isMove);
	}
}
