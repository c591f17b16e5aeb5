package com.alrelor.SePTopSexyII;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the chosen image, then opens MainAct after 3 seconds or on the first touch, whichever
 * comes first.
 */
public class ShowImage extends Activity {
	Intent is;

	/**
	 * Set by Setting before this screen starts; onCreate decodes whatever it holds at that moment.
	 */
	static int image = R.drawable.i1;
	static Bitmap mBitDestTop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView img = new ImageView(this);
		img.setMaxHeight(480-2);
		img.setMaxWidth(800-2);
		
		mBitDestTop = BitmapFactory.decodeResource(getResources(), image);
		img.setImageBitmap(mBitDestTop);
		setContentView(img);

		is = new Intent(this, MainAct.class);
		is.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		timer = new Timer();
		// switch to the game after 3 seconds unless the user touched first
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// The task runs on the Timer thread. It checks and clears tiao under the same lock as
				// a touch, so only the first of the two opens MainAct.
				synchronized (ShowImage.this) {
					if (tiao) {
						tiao = false;
						MainAct.f = false;
						startActivity(is);
						finish();
					}
				}
			}
		};
		timer.schedule(task, 3000);
	}

	Timer timer;
	boolean tiao = true;

	@Override
	public synchronized boolean onTouchEvent(MotionEvent event) {
		if (!tiao) return false;
		MainAct.f = false;
		startActivity(is);
		tiao = false;
		finish();
		return false;
	}

	@Override
	protected void onDestroy() {
		// Leaving the preview, by Back or by opening the game, stops the timer and its thread.
		timer.cancel();
		super.onDestroy();
	}
}
