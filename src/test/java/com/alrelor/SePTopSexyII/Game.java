/*
 * Test helper shared by the screen tests. freshProcess resets the game's static fields, and start
 * launches Main on top of that state. opened, follow and nothingOpened read the queue of started
 * activities, so a test can walk the same path a player takes. Each read removes one intent from
 * that queue, so the calls must match the screens started, in the order they were started.
 */
package com.alrelor.SePTopSexyII;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import java.security.Permission;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the game as a fresh process would and follows it from screen to screen. */
final class Game {
	private Game() {
	}

	/** The game's static state as a new process has it, with media that plays. */
	static void freshProcess() {
		MainAct.isMove = true;
		MainAct.fen = 0;
		MainAct.ort = 1;
		MainAct.fixed = false;
		MainAct.voice = false;
		MainAct.wform = 2;
		MainAct.hform = 2;
		MainAct.f = false;
		MainAct.back = null;
		ShowImage.image = R.drawable.i1;
		ShowImage.mBitDestTop = null;
		Next.gLever = 0;
		Next.gScore = 0;
		Next.wallpaper = false;
		Setting.ascending = 0;
		Setting.method = 0;
		TabAct.method = 0;
		TListL.record = false;
		TListL.in.clear();
		Back.Score = 0;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	static SharedPreferences prefs() {
		// This name must match the preferences file Main writes its defaults into; otherwise the
		// checks read an empty file.
		return RuntimeEnvironment.getApplication().getSharedPreferences("myPre01", Context.MODE_PRIVATE);
	}

	/** Launches Main from a fresh process. */
	static Main start() {
		freshProcess();
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/** The intent of the screen that was opened last, which must be of the given class. */
	static Intent opened(Class<? extends Activity> screen) {
		// getNextStartedActivity removes the intent it returns, so the next call sees the
		// following start, or null.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("nothing was opened", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Follows the last opened screen, as the game reaches it. */
	static <T extends Activity> T follow(Class<T> screen) {
		return Robolectric.buildActivity(screen, opened(screen)).setup().get();
	}

	static boolean nothingOpened() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null;
	}

	/** Fails unless the control is laid out inside its screen's window, where a player sees it. */
	static void shown(View control) {
		// Running the pending main-looper work first lets layout finish before the control's
		// rectangle is measured.
		shadowOf(Looper.getMainLooper()).idle();
		Rect visible = new Rect();
		assertTrue("not on screen", control.getGlobalVisibleRect(visible));
		assertTrue("no height on screen", visible.height() > 0);
	}

	/** The drawable resource a view's background was made from. */
	static int art(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Runs an action that ends the app, keeping this JVM alive; true when it called System.exit. */
	@SuppressWarnings("removal")
	static boolean exits(Runnable action) {
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Allowing every other permission check lets the action run normally and lets the
			// finally block put the previous manager back.
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			action.run();
			return false;
		} catch (SecurityException exit) {
			return true;
		} finally {
			System.setSecurityManager(before);
		}
	}
}
