/*
 * Robolectric tests of the high-score screen TListL. Each case stages a name and score in TListL's
 * static fields and opens the activity. It then checks the rows in tv1 and tv2, the static list in
 * and the mytable table, highest first and capped at ten.
 */
package com.alrelor.SePTopSexyII;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TListLTest {

	/** Opens the list with a pending name and score, as InputName hands them on. */
	private static TListL record(String name, int score) {
		// The flag makes the next opened TListL insert the staged entry, and the first test shows
		// it is cleared afterwards.
		TListL.record = true;
		TListL.set(name, score);
		return Robolectric.buildActivity(TListL.class).setup().get();
	}

	@Test
	public void aPendingScoreIsInsertedOnceAndTheMenuReturnsToMain() {
		Game.start().btn2.performClick();
		assertEquals("   Top1: \n", Game.follow(TListL.class).tv1.getText().toString().substring(0, 10));
		record("Ann", 40);
		assertFalse(TListL.record);
		record("Bob", 70);
		TListL list = Robolectric.buildActivity(TListL.class).setup().get();
		Game.shown(list.tv1);
		assertEquals("   Top1:   Bob \n   Top2:   Ann \n   Top3: \n",
				list.tv1.getText().toString().substring(0, 42));
		assertEquals("70\n40\n", list.tv2.getText().toString());
		assertEquals(Arrays.asList(70, 40), TListL.in);
		list.btn2.performClick();
		Game.opened(Main.class);
		assertTrue(list.isFinishing());
	}

	@Test
	public void onlyTheTenBestGradesAreKept() {
		Game.start();
		TListL list = null;
		// Twelve scores from 10 to 120 are recorded, so the two lowest, 10 and 20, must fall out.
		for (int score = 1; score <= 12; score++)
			list = record("P" + score, score * 10);
		assertEquals(Arrays.asList(120, 110, 100, 90, 80, 70, 60, 50, 40, 30), TListL.in);
		assertTrue(list.tv1.getText().toString().endsWith("   Top10:   P3 \n"));
		// 5 is below the lowest kept score of 30, so the ten entries stay as they were.
		list = record("Low", 5);
		assertEquals(10, TListL.in.size());
		assertEquals(30, (int) TListL.in.get(9));
		assertEquals(10, new Top(list, "mytable", null, 1).getReadableDatabase().rawQuery("SELECT * FROM mytable", null).getCount());
	}
}
