/*
 * Drives the name-entry screen with a score placed in MainAct.fen. A submitted name is cut to four
 * characters and stored with that score for TListL, and fen is reset to 0. An empty name records
 * nothing, opens nothing, does not finish the screen and leaves the score in place.
 */
package com.alrelor.SePTopSexyII;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputNameTest {

	private static InputName open(int score) {
		Game.start();
		MainAct.fen = score;
		return Robolectric.buildActivity(InputName.class).setup().get();
	}

	@Test
	public void submitCutsTheNameToFourAndRecordsItWithTheScoreInTheList() {
		InputName input = open(250);
		input.nameEdit.setText("ABCDEFG");
		input.submitButton.performClick();
		assertEquals("ABCD", input.nameEdit.getText().toString());
		assertEquals(0, MainAct.fen);
		assertTrue(input.isFinishing());
		TListL list = Game.follow(TListL.class);
		assertTrue(list.tv1.getText().toString().contains("Top1:   ABCD"));
		assertEquals("250\n", list.tv2.getText().toString());
	}

	@Test
	public void enterKeyRecordsTheNameAndAnEmptyNameDoesNothing() {
		InputName input = open(90);
		input.submitButton.performClick();
		// With an empty name, onKeyUp returns false, and the checks below show that nothing else
		// happened.
		assertFalse(input.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)));
		assertTrue(Game.nothingOpened());
		assertFalse(TListL.record);
		assertEquals(90, MainAct.fen);
		assertFalse(input.isFinishing());

		input.nameEdit.setText("Bo");
		// Enter with a name does what the button does: TListL's record flag, name and grade are
		// set, and TListL is opened.
		input.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertTrue(TListL.record);
		assertEquals("Bo", TListL.name);
		assertEquals(90, TListL.grade);
		assertEquals(0, MainAct.fen);
		Game.opened(TListL.class);
	}

	@Test
	public void backLeavesTheNameEntry() {
		InputName input = open(90);
		// Both the down and the up event are sent, as a device would send them, before finishing
		// is checked.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(input.isFinishing());
	}
}
