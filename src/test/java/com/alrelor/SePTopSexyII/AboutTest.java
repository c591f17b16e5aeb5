/*
 * Opens About from Main's first button, then checks that About's second button is visible, returns
 * to Main and finishes About.
 */
package com.alrelor.SePTopSexyII;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void menuButtonReturnsToMain() {
		Game.start().btn1.performClick();
		About about = Game.follow(About.class);
		Game.shown(about.btn2);
		about.btn2.performClick();
		Game.opened(Main.class);
		assertTrue(about.isFinishing());
	}
}
