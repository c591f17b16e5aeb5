/*
 * Checks that Back shows the score from its static Score field and that its first button starts a
 * new round through ShowImage. It also checks that its second button ends the process and that its
 * fail sound plays only when sound is on.
 */
package com.alrelor.SePTopSexyII;

import static org.junit.Assert.*;

import android.media.MediaPlayer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class BackTest {

	@Test
	public void showsTheScoreAndAgainOpensANewRound() {
		Game.start();
		Back.Score = 321;
		Back back = Robolectric.buildActivity(Back.class).setup().get();
		assertEquals("Score:", back.tv1.getText().toString());
		assertEquals("321", back.tv2.getText().toString());
		assertEquals("Again", back.tv3.getText().toString());
		Game.shown(back.btn1);
		back.btn1.performClick();
		Game.opened(ShowImage.class);
		assertTrue(back.isFinishing());
	}

	@Test
	public void theOtherButtonEndsTheApp() {
		Game.start();
		Back back = Robolectric.buildActivity(Back.class).setup().get();
		assertTrue(Game.exits(back.btn2::performClick));
	}

	@Test
	public void theFailSoundPlaysOnResumeOnlyWithSoundOn() {
		Game.start();
		List<MediaPlayer> players = new ArrayList<>();
		// Collects every MediaPlayer created from here on, so the first entry is the player Back
		// makes during setup.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Robolectric.buildActivity(Back.class).setup();
		assertFalse(players.get(0).isPlaying());
		// Sound is switched on only between the two launches, so the same check first sees the
		// player idle and then sees it playing.
		MainAct.voice = true;
		players.clear();
		Robolectric.buildActivity(Back.class).setup();
		assertTrue(players.get(0).isPlaying());
	}
}
