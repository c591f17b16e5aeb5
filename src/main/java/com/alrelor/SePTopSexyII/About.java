/*
 * Shows an about screen whose only working control is an image button that returns to Main, laid
 * over two banner ad views. onCreate places the button at reference coordinates scaled to the real
 * window, then adds the ad views and, last, the button layer. Main's static windW, windH, refW and
 * refH must already be set, since every size is derived from them.
 */
package com.alrelor.SePTopSexyII;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.millennialmedia.android.MMAdView;

import java.util.Hashtable;

public class About extends Activity implements View.OnClickListener{

	Button btn1, btn2;
	
	/**
	 * Reference-screen pixels; screenTransformW and screenTransformH convert them to real pixels
	 * before use.
	 */
	static final int menuW = 120;
	static final int menuH = 50;
	static final int menuX = 180;
	static final int menuY = 640;
	
	
	 private com.google.ads.AdView adView;
	 private MMAdView adMMView;
	 LinearLayout layout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		layout = (LinearLayout)findViewById(R.id.LinearLayoutAbout);
		RelativeLayout showLayout = new RelativeLayout(this);		
		btn1 = new Button(this);
		btn2 = new Button(this);
		btn2.setOnClickListener(this);
		addBtn(btn2, R.drawable.t7_04, 
				screenTransformW(menuW), 
				screenTransformH(menuH), 
				screenTransformW(menuX), 
				screenTransformH(menuY), showLayout);
		
		Hashtable<String, String> metaValues = new Hashtable<String, String>();
		metaValues.put("age", "45");
		metaValues.put("income", "50000");
		metaValues.put("zip", "90210");
		metaValues.put("keywords", "images,photography");
		
		metaValues.put("height", "53");
		metaValues.put("width", "320");

		adMMView = new MMAdView(this, "YOUR_MM_APID", "MMBannerAdTop", 30, metaValues);
		adMMView.setMetaValues(metaValues);
		adMMView.setId(1897808289);
		FrameLayout adFrameLayout = (FrameLayout)findViewById(R.id.adFrameLayout);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT);
		adFrameLayout.addView(adMMView, params);		
		adMMView.setListener(new AdListener());
		
		 adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");	// application id
		 
			RelativeLayout adlayout = (RelativeLayout)findViewById(R.id.AdmainLayout);
			adlayout.addView(adView);
		 AdRequest request = new AdRequest();
		 adView.loadAd(request);
		 
		 // Added after the ad view inside the same RelativeLayout, so the button layer draws on
		 // top of the ad.
		 adlayout.addView(showLayout);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// REORDER_TO_FRONT brings an existing Main instance forward instead of stacking a new one,
		// and finish removes this screen from the back stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.setClass(this, Main.class);

		this.finish();
		startActivity(intent);
	}
	
	public int screenTransformW(int num) {
		// Multiplying before dividing keeps integer rounding to under one pixel, e.g. windW 720,
		// refW 480, num 120 gives 720*120/480 = 180.
		return Main.windW * num / Main.refW;
	}
	
	public int screenTransformH(int num) {
		return Main.windH * num / Main.refH;
	}
	
	void addBtn(Button btn, int back, int w, int h, int x, int y, RelativeLayout showLayout) {
		// Position comes only from left and top margins inside the RelativeLayout, with no
		// alignment rules, so x and y are absolute offsets.
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(w, h);
		params1.leftMargin = x;		
		params1.topMargin = y;	
		btn.setBackgroundResource(back);
		showLayout.addView(btn, params1);
	}
}
