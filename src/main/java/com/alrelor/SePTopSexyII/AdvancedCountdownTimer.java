/*
 * Counts down by posting one Runnable to a main-looper Handler, which re-posts itself every
 * interval until the time is used up. start must run before any tick, since it fills millisLeft
 * from the whole time. pause only removes the pending post and keeps nothing to resume from, so a
 * later start begins again at the full time.
 */
package com.alrelor.SePTopSexyII;

import android.os.Handler;
import android.os.Looper;

/**
 * A countdown that can be paused. Every countDownInterval it reports the time left and the share
 * of the whole time that is left (0-100) through onTick, and calls onFinish once none is left.
 * Both callbacks run on the UI thread, so they may change views.
 */
public abstract class AdvancedCountdownTimer {
	private final long millisInFuture;
	private final long countDownInterval;
	private long millisLeft;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			millisLeft -= countDownInterval;
			if (millisLeft <= 0) {
				millisLeft = 0;
				onFinish();
			} else {
				// With 180000 ms and a 1000 ms interval, the first tick leaves 179000 and gives
				// 179000*100/180000 = 99 after integer division. The tick that reaches zero calls
				// onFinish but not onTick.
				onTick(millisLeft, (int) (millisLeft * 100 / millisInFuture));
				handler.postDelayed(this, countDownInterval);
			}
		}
	};

	public AdvancedCountdownTimer(long millisInFuture, long countDownInterval) {
		this.millisInFuture = millisInFuture;
		this.countDownInterval = countDownInterval;
	}

	/** Starts counting down from the whole time. */
	public final void start() {
		millisLeft = millisInFuture;
		// Dropping any pending tick first keeps a second start from running two chains, each of
		// which would subtract an interval.
		handler.removeCallbacks(tick);
		handler.postDelayed(tick, countDownInterval);
	}

	/** Stops the ticks where they are. */
	public final void pause() {
		handler.removeCallbacks(tick);
	}

	public abstract void onTick(long millisUntilFinished, int percent);

	public abstract void onFinish();
}
