package com.alrelor.SePTopSexyII;

import com.millennialmedia.android.MMAdView;

/**
 * The listener each screen hands to its Millennial Media banner.
 */
public class AdListener implements MMAdView.MMAdListener {
}
