/*
 * Plays rounds of the picture-swapping game from the preview to their end. round opens MainAct the
 * way ShowImage does and draws it once. drag and tap send touches in window or grid coordinates.
 * The tests follow grade, the round's points (270 at the start of a 2x3 round), MainAct.fen, the
 * game's running total, and the screens opened after a win, a loss or a timeout. Next is opened on
 * a real-time delay, so those tests sleep instead of idling the looper.
 */
package com.alrelor.SePTopSexyII;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

	/** A text toast as a device makes it for an app that targets API 29: with its view. */
	@Implements(Toast.class)
	public static class ToastWithView extends ShadowToast {
		@Implementation
		protected static Toast makeText(Context context, CharSequence text, int duration) {
			Toast toast = new Toast(context);
			toast.setView(new LinearLayout(context));
			toast.setText(text);
			toast.setDuration(duration);
			return toast;
		}
	}

	/** A new game on the first level's 2x3 grid. */
	private static void begin() {
		Game.start();
		MainAct.setForm(2, 3, false);
	}

	/** Opens a round the way the game does, from the preview, and draws it once. */
	private static MainAct round() {
		// The preview opens MainAct on its first touch, so the round starts with the intent and
		// state the game itself would give it.
		Robolectric.buildActivity(ShowImage.class).setup().get().onTouchEvent(null);
		MainAct game = Game.follow(MainAct.class);
		View decor = game.getWindow().getDecorView();
		// Drawing the whole window once runs the grid's draw pass, so whatever it sets up while
		// drawing exists before the tests read rect or touch pieces.
		decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
		return game;
	}

	private static GameView grid(MainAct game) {
		return find(game.getWindow().getDecorView());
	}

	private static GameView find(View view) {
		// A depth-first search of the view tree that returns the first GameView found, or null
		// when there is none.
		if (view instanceof GameView)
			return (GameView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				GameView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	private static MotionEvent event(int action, int x, int y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	/** Presses on one piece and releases on another, in window coordinates. */
	private static void drag(MainAct game, Rect from, Rect to) {
		// game.py is added to y because rect holds positions inside the grid, while onTouchEvent
		// receives window coordinates.
		game.onTouchEvent(event(MotionEvent.ACTION_DOWN, from.centerX(), from.centerY() + game.py));
		game.onTouchEvent(event(MotionEvent.ACTION_MOVE, to.centerX(), to.centerY() + game.py));
		assertEquals(to.centerX() - from.centerX(), GameView.movex);
		game.onTouchEvent(event(MotionEvent.ACTION_UP, to.centerX(), to.centerY() + game.py));
	}

	private static void tap(MainAct game, Rect piece) {
		// Selection mode goes through onTouch on the grid view itself, so the coordinates are grid
		// coordinates with no py offset.
		game.onTouch(grid(game), event(MotionEvent.ACTION_DOWN, piece.centerX(), piece.centerY()));
	}

	@Test
	public void slidingASolvedGridTogetherScoresOpensNextAndGrowsTheGridEverySecondWin()
			throws InterruptedException {
		begin();
		for (int win = 1; win <= 2; win++) {
			MainAct game = round();
			GameView gv = grid(game);
			Game.shown(gv);
			assertFalse(gv.isWin());
			Rect a = game.rect[0][0], b = game.rect[1][1];
			// resetPoints followed by one changePoint gives a grid that a single drag between
			// those two pieces solves, as the checks after the drag show.
			gv.resetPoints();
			gv.changePoint(new Point(0, 0), new Point(1, 1));
			int grade = game.grade, fen = MainAct.fen;
			drag(game, a, b);
			// A swap costs 4 points: for example, 270 before the drag leaves 266. That 266 is what
			// the win adds to fen and hands to Next as gScore, and gLever counts the wins so far.
			assertEquals(grade - 4, game.grade);
			assertTrue(gv.isWin());
			assertEquals(fen + grade - 4, MainAct.fen);
			assertEquals(MainAct.fen, Next.gScore);
			assertEquals(win, Next.gLever);
			assertTrue(Next.wallpaper);
			// Touches after the win, here outside the grid, must not score again or count another
			// level.
			game.onTouchEvent(event(MotionEvent.ACTION_DOWN, -50, -50));
			game.onTouchEvent(event(MotionEvent.ACTION_UP, -50, -50));
			assertEquals(fen + grade - 4, MainAct.fen);
			assertEquals(win, Next.gLever);
			assertTrue(Game.nothingOpened());
			// Next opens after a real-time delay, so the test sleeps past it and then checks that
			// it opened exactly once.
			Thread.sleep(1300);
			Game.opened(Next.class);
			assertTrue(Game.nothingOpened());
		}
		assertEquals(3, MainAct.wform);
		assertEquals(3, MainAct.hform);
	}

	@Test
	public void pressOrReleaseOutsideTheGridSwapsNothing() {
		begin();
		MainAct game = round();
		GameView gv = grid(game);
		gv.resetPoints();
		gv.changePoint(new Point(0, 0), new Point(0, 1));
		// A rectangle above and to the left of the grid. A drag that starts or ends there must
		// leave both the pieces and the 270 points unchanged.
		Rect outside = new Rect(-50, -50, -40, -40);
		drag(game, game.rect[0][0], outside);
		drag(game, outside, game.rect[0][1]);
		assertFalse(gv.isWin());
		assertEquals(270, game.grade);
	}

	@Test
	public void selectionSwapsTwoTappedPiecesAndTappingOneTwiceUnmarksIt() throws InterruptedException {
		begin();
		// false switches to selection mode: a tap marks a piece, a second tap on it unmarks it,
		// and a tap on another piece swaps the two.
		MainAct.isMove = false;
		MainAct game = round();
		GameView gv = grid(game);
		gv.resetPoints();
		gv.changePoint(new Point(0, 0), new Point(2, 1));
		Rect a = game.rect[0][0], b = game.rect[2][1];
		tap(game, a);
		assertEquals(1, gv.highlightFlag);
		tap(game, a);
		assertEquals(0, gv.highlightFlag);
		assertFalse(gv.isWin());
		assertEquals(270, game.grade);
		tap(game, a);
		tap(game, b);
		assertTrue(gv.isWin());
		assertEquals(266, game.grade);
		// A tap after the win leaves fen at the 266 that the win added to the starting 0.
		tap(game, a);
		assertEquals(266, MainAct.fen);
		Thread.sleep(1300);
		Game.opened(Next.class);
	}

	@Test
	public void theCountdownRunsTheLabelBarAndPointsAndItsEndOpensBackOrInputName() {
		begin();
		MainAct game = round();
		// One second of looper time is one tick of a three-minute countdown. The label reads 2:59,
		// the bar shows 179000*100/180000 = 99, and grade drops from 270 to 269.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals("2:59", game.st.getText().toString());
		assertEquals(99, game.seek.getProgress());
		assertEquals(269, game.grade);
		// The remaining 179 seconds end the countdown, which counts as a loss and opens Back.
		ShadowLooper.idleMainLooper(179, java.util.concurrent.TimeUnit.SECONDS);
		Game.opened(Back.class);
		assertTrue(game.isFinishing());

		MainAct.fen = 100;
		// The list is now full with ten scores, 100 to 109. A score of 100 does not beat the
		// lowest one, so fail goes to Back with a Score of 100.
		for (int i = 0; i < 10; i++)
			TListL.in.add(100 + i);
		round().fail();
		Game.opened(Back.class);
		assertEquals(100, Back.Score);
		// Replacing 109 with 99 lets 100 beat the lowest entry, so fail asks for a name instead.
		TListL.in.set(9, 99);
		round().fail();
		Game.opened(InputName.class);
		// With a fixed grid, the same qualifying score still goes to Back, so only ascending games
		// reach the list.
		MainAct.fixed = true;
		round().fail();
		Game.opened(Back.class);
	}

	@Test
	public void aNewRoundEndsTheCountdownOfTheLastAndARoundOpenedTwiceRunsOnce() {
		begin();
		round();
		// A second round starts 60 s into the first. After 121 s more, the first round would be
		// 181 s in and past its end, yet nothing opens, so the new round ended the old countdown.
		ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
		round();
		ShadowLooper.idleMainLooper(121, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(Game.nothingOpened());

		// A second MainAct launched while a round is running opens ShowImage and finishes.
		MainAct twice = Robolectric.buildActivity(MainAct.class).setup().get();
		Game.opened(ShowImage.class);
		assertTrue(twice.isFinishing());
		// 60 s more brings the second round to 181 s, so its Back appears. Another 120 s, 180 s
		// after the extra launch, opens nothing, so that extra instance started no countdown.
		ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
		Game.opened(Back.class);
		ShadowLooper.idleMainLooper(120, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(Game.nothingOpened());
	}

	@Test
	public void withSoundOnEveryTouchClicksWithTheOnePlayerOfTheRound() {
		begin();
		MainAct.voice = true;
		MainAct game = round();
		int[] made = { 0 };
		// Only players created after the round's setup are counted, so any player made per touch
		// would show up here.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> made[0]++);
		Rect a = game.rect[0][0];
		game.onTouchEvent(event(MotionEvent.ACTION_DOWN, a.centerX(), a.centerY() + game.py));
		tap(game, a);
		assertEquals(0, made[0]);
		assertTrue(MainAct.button.isPlaying());
	}

	@Test
	@Config(shadows = ToastWithView.class)
	public void soundButtonTogglesTheMusicAndTheHintShowsThePictureThreeTimes() {
		begin();
		MainAct game = round();
		MainAct.btn1.performClick();
		assertTrue(MainAct.voice);
		assertTrue(MainAct.back.isPlaying());
		assertTrue(MainAct.back.isLooping());
		assertEquals(R.drawable.speaker_50, Game.art(MainAct.btn1));
		MainAct.btn1.performClick();
		assertFalse(MainAct.voice);
		assertFalse(MainAct.back.isPlaying());
		assertEquals(R.drawable.nospeaker_50, Game.art(MainAct.btn1));

		for (int hint = 1; hint <= 3; hint++) {
			// Each of the three hints costs 10 points, taking 270 down to 240, and shows the very
			// bitmap held in ShowImage.mBitDestTop. A fourth press costs nothing and shows a text
			// toast instead.
			MainAct.btn2.performClick();
			assertEquals(270 - 10 * hint, game.grade);
			LinearLayout view = (LinearLayout) ShadowToast.getLatestToast().getView();
			assertSame(ShowImage.mBitDestTop, ((BitmapDrawable) ((ImageView) view.getChildAt(0)).getDrawable()).getBitmap());
		}
		MainAct.btn2.performClick();
		assertEquals(240, game.grade);
		assertEquals("You have used up all 3 chances!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backKeyPausesTheMusicAndAsksWhetherToQuitAndNoPlaysItOnlyWithSoundOn() {
		begin();
		MainAct.voice = true;
		MainAct game = round();
		assertTrue(MainAct.back.isPlaying());
		// With sound on, the back key is consumed, pauses the music and opens a dialog whose
		// negative button starts the music again.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(MainAct.back.isPlaying());
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(MainAct.back.isPlaying());

		MainAct.voice = false;
		MainAct quiet = round();
		// EMULATE lets a call made in the wrong state push the player into its error state.
		// Staying PREPARED therefore shows that the back key made no such call on the quiet
		// player.
		shadowOf(MainAct.back).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		quiet.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(MainAct.back).getState());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(MainAct.back.isPlaying());

		quiet.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(Game.exits(() -> {
			again.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
			ShadowLooper.idleMainLooper();
		}));
	}

	@Test
	public void aNewGridIsNeverSolved() {
		Game.start();
		Bitmap picture = Bitmap.createBitmap(240, 300, Bitmap.Config.ARGB_8888);
		// Fifty grids are built with the same 2 and 3 that begin passes to setForm, and none of
		// them may come out already solved.
		for (int i = 0; i < 50; i++)
			assertFalse(new GameView(Robolectric.buildActivity(Main.class).get(), 320, 470, 2, 3, picture).isWin());
	}
}
