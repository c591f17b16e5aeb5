// Stand-in for the Airpush ad SDK, which no registry serves: it shows no notification, icon or
// wall ad, and only logs under the tag "Airpush" what it was asked for.
package com.RXcqPSRV.WIPAnIgN106939;

import android.content.Context;
import android.util.Log;

public class Airpush {

	public Airpush(Context context) {
	}

	public void startPushNotification(boolean test) {
		Log.i("Airpush", "push notification asked for");
	}

	public void startIconAd() {
		Log.i("Airpush", "icon ad asked for");
	}

	public void startSmartWallAd() {
		Log.i("Airpush", "smart wall ad asked for");
	}
}
