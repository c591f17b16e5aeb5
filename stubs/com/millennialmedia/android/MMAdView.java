// Stand-in for the Millennial Media banner view, which no registry serves: an empty view that
// fetches and shows no ad and takes no room, so the screens that hold a banner can open.
package com.millennialmedia.android;

import android.app.Activity;
import android.view.View;

import java.util.Hashtable;

public class MMAdView extends View {

	/** What a screen hands in to hear about its banner; the stand-in has nothing to tell. */
	public interface MMAdListener {
	}

	/**
	 * All arguments are dropped, while the real view uses them to request ads.
	 */
	public MMAdView(Activity activity, String apid, String adType, int refreshInterval,
			Hashtable<String, String> metaValues) {
		super(activity);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void setMetaValues(Hashtable<String, String> metaValues) {
	}

	public void setListener(MMAdListener listener) {
	}
}
