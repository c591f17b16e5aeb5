/*
 * Shows an end-of-round screen with a picture, the static Score and two image buttons, over the
 * same two banner ad views as the about screen. onCreate creates each widget and places it at
 * reference coordinates scaled to the window through screenTransformW and screenTransformH. It
 * then attaches the ads and the widget layer. onResume plays an end sound and onClick a button
 * sound, each only when MainAct.voice is true. The button with id 1 goes to ShowImage, and any
 * other click ends the process.
 */
package com.alrelor.SePTopSexyII;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.millennialmedia.android.MMAdView;

import java.util.Hashtable;

public class Back extends Activity implements View.OnClickListener{
	
	ImageView image;
	/**
	 * Static so it can be set before this activity exists; it is read only in onCreate, so a later
	 * change shows only when the screen is rebuilt.
	 */
	static int Score;
	Button btn1, btn2;
	TextView tv1, tv2, tv3;
	
	static final int Image_W = 400;
	static final int Image_H = 150;
	static final int Image_X = 40;
	static final int Image_Y = 250;
	
	static final int tv1_W = 120;
	static final int tv1_H = 50;
	static final int tv1_X = 160;
	static final int tv1_Y = 290;
	
	static final int tv2_W = 120;
	static final int tv2_H = 50;
	static final int tv2_X = 270;
	static final int tv2_Y = 290;
	
	static final int tv3_W = 120;
	static final int tv3_H = 50;
	static final int tv3_X = 200;
	/**
	 * tv3 sits at y 580, right below btn1, whose top is 500 and height 80 (500 + 80 = 580), so the
	 * "Again" label lines up under that button.
	 */
	static final int tv3_Y = 580;
	
	static final int Btn1_W = 80;
	static final int Btn1_H = 80;
	static final int Btn1_X = 200;
	static final int Btn1_Y = 500;
	
	static final int Btn2_W = 120;
	static final int Btn2_H = 50;
	static final int Btn2_X = 300;
	static final int Btn2_Y = 640;

	private com.google.ads.AdView adView;
	private MMAdView adMMView;
	LinearLayout layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.back);
		layout = (LinearLayout)findViewById(R.id.line);
		RelativeLayout showLayout = new RelativeLayout(this);
		image = new ImageView(this);
		tv1 = new TextView(this);
		tv2 = new TextView(this);
		tv3 = new TextView(this);
		btn1 = new Button(this);
		btn2 = new Button(this);
		// onClick tells the buttons apart only by these ids: id 1 restarts, and anything else is
		// treated as the exit button.
		btn1.setId(1);
		btn2.setId(2);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		tv1.setGravity(Gravity.CENTER);
		tv1.setTextSize(25);
		tv1.setTextColor(Color.WHITE);
		tv1.setText("Score:");
		tv2.setGravity(Gravity.CENTER);
		tv2.setTextSize(25);
		tv2.setTextColor(Color.RED);
		// Concatenating with an empty string turns the int score into its decimal text, e.g. 35
		// becomes "35".
		tv2.setText(""+Score);
		tv3.setText("Again");
		
		addView(image, R.drawable.t3_4, 
				screenTransformW(Image_W), 
				screenTransformH(Image_H), 
				screenTransformW(Image_X), 
				screenTransformH(Image_Y), showLayout);
		addBtn(btn1, R.drawable.t6_02, 
				screenTransformW(Btn1_W), 
				screenTransformH(Btn1_H), 
				screenTransformW(Btn1_X), 
				screenTransformH(Btn1_Y), showLayout);
		addBtn(btn2, R.drawable.t5_04, 
				screenTransformW(Btn2_W), 
				screenTransformH(Btn2_H), 
				screenTransformW(Btn2_X), 
				screenTransformH(Btn2_Y), showLayout);
		addText(tv1, screenTransformW(tv1_W), 
				screenTransformH(tv1_H), 
				screenTransformW(tv1_X), 
				screenTransformH(tv1_Y), showLayout);
		addText(tv2, screenTransformW(tv2_W), 
				screenTransformH(tv2_H), 
				screenTransformW(tv2_X), 
				screenTransformH(tv2_Y), showLayout);
		addText(tv3, screenTransformW(tv3_W), 
				screenTransformH(tv3_H), 
				screenTransformW(tv3_X), 
				screenTransformH(tv3_Y), showLayout);
		
		
		 
	
		Hashtable<String,String> metaValues = new Hashtable<String,String>();
		metaValues.put("age", "45");
		metaValues.put("income","50000");
		metaValues.put("zip","90210");
		metaValues.put("keywords","images,photography");		
		metaValues.put("height", "53");
		metaValues.put("width", "320");
		adMMView=new MMAdView(this,"YOUR_MM_APID","MMBannerAdTop", 30, metaValues);
		adMMView.setMetaValues(metaValues);
		adMMView.setId(1897808289);
		FrameLayout adFrameLayout=(FrameLayout)findViewById(R.id.adFrameLayout);
		ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		adFrameLayout.addView(adMMView, params);		
		adMMView.setListener(new AdListener());
		
		 adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");	// application id
		 
			RelativeLayout adlayout = (RelativeLayout)findViewById(R.id.AdmainLayout);
			adlayout.addView(adView);
		 AdRequest request = new AdRequest();
		 adView.loadAd(request);
		 
		 // Added after the ad view in the same layout so the widgets draw over it.
		 adlayout.addView(showLayout);
	}

	@Override
	protected void onResume() {
		// MediaPlayer.create returns null when the sound cannot be prepared; the next call would
		// then throw, and the catch lets onResume still reach super.onResume.
		MediaPlayer mp4 = MediaPlayer.create(Back.this, R.raw.fail_end);
		try {
			// The player is created every time, but the sound only plays when MainAct.voice is on;
			// it is let go once played, or at once when it is not.
			mp4.setOnCompletionListener(MediaPlayer::release);
			if(MainAct.voice){
			mp4.start();} else mp4.release();
		} catch (Exception e) {
		}	
		
		super.onResume();
	}

	@Override
	public void onClick(View v) {

		try {
			// Each click makes a fresh player, which the completion listener releases after
			// playback or which is released at once when sound is off, so no player outlives its
			// sound.
			MediaPlayer mp4 = MediaPlayer.create(Back.this, R.raw.button);
			mp4.setOnCompletionListener(MediaPlayer::release);
			if(MainAct.voice){
			mp4.start();} else mp4.release();
		} catch (Exception e) {
			System.out.println("button异常："+e);			
		}
		if(v.getId()==1){
			
			// This screen is finished before ShowImage starts, so pressing back from there does
			// not return here.
			Intent intent = new Intent(this, ShowImage.class);
			this.finish();
			startActivity(intent);
		}
		else {
			//关闭程序，释放进程占用的资源
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);	
		}			
			
	}
	
	public int screenTransformW(int num) {
		// Same scaling rule as the width, e.g. windH 1280, refH 800, num 640 gives 1280*640/800 =
		// 1024.
		return Main.windW * num / Main.refW;
	}
	
	public int screenTransformH(int num) {
		return Main.windH * num / Main.refH;
	}
	
	void addBtn(Button btn, int back, int w, int h, int x, int y, RelativeLayout showLayout) {
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(w, h);
		params1.leftMargin = x;		
		params1.topMargin = y;	
		btn.setBackgroundResource(back);
		showLayout.addView(btn, params1);
	}
	
	void addView(ImageView btn, int back, int w, int h, int x, int y, RelativeLayout showLayout) {
		// The image is shown as the view's background, so it is stretched to the w by h box set
		// below.
		btn.setBackgroundResource(back);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(w, h);
		params1.leftMargin = x;		
		params1.topMargin = y;		
		showLayout.addView(btn, params1);
	}
	
	void addText(TextView btn, int w, int h, int x, int y, RelativeLayout showLayout) {
		// Unlike addBtn and addView, no background is set, so the text size, colour and gravity
		// chosen in onCreate are kept.
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(w, h);
		params1.leftMargin = x;		
		params1.topMargin = y;		
		showLayout.addView(btn, params1);
	}
}
