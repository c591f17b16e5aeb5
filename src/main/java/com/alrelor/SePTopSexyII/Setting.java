/*
 * Shows the settings screen, where fifteen buttons numbered by id choose the grid size or
 * ascending mode (1–7), the play method (11, 12) and sound (10), or leave for Main (8) or TabAct
 * (9); 13–15 carry only heading images. Choices are saved as strings under "ascending" and
 * "Method" in the "myPre01" preferences and mirrored in the static fields. Each choice is also
 * pushed at once into static state of MainAct, ShowImage, Next and TabAct. Button boxes are given
 * in reference units and scaled to the window by addBtn, and two ad banners are added beside them.
 */
package com.alrelor.SePTopSexyII;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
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

public class Setting extends Activity implements View.OnClickListener {

	LinearLayout layout;
	/**
	 * Saved grid choice: 1–6 for a fixed size, or 7 for ascending mode. It is static, and it is
	 * reloaded from preferences on create and after each click.
	 */
	static int ascending = 0;
	/**
	 * Saved method: 0 for the sliding key (button 12) or 1 for the selection key (button 11).
	 */
	static int method = 0;
	/**
	 * Indexed by button id, and slot 0 is never filled, so ids 1–15 match indices and onClick can
	 * use getId() directly.
	 */
	Button[] btn = new Button[16];
	/**
	 * Background music player; onStop stops it and the sound toggle replaces it.
	 */
	MediaPlayer back;
	private MMAdView adMMView;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		layout = (LinearLayout) findViewById(R.id.linearLayout1);
		RelativeLayout relativeLayout = new RelativeLayout(this);

		back = MediaPlayer.create(this, R.raw.background);
		// Read from the store, so a screen that the system restores before Main has run shows them.
		TabAct.sp = getSharedPreferences("myPre01", MODE_PRIVATE);
		// Defaults "7" and "0" apply when nothing is stored yet; parseInt throws if a stored value
		// is not a number.
		ascending = Integer.parseInt(TabAct.sp.getString("ascending", "7"));
		method = Integer.parseInt(TabAct.sp.getString("Method", "0"));
		// Ids let onClick and findViewById tell buttons apart; ids 1–7 form one starred group and
		// 11–12 another.
		for (int i = 1; i < 16; i++) {
			btn[i] = new Button(this);
			btn[i].setId(i);
			btn[i].setOnClickListener(this);

		}
		// Marks the saved choice with a star drawn above its label, padded the same way a click
		// pads it.
		btn[ascending]
				.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.star_blue_20x20, 0, 0);
		btn[ascending].setPadding(60, 5, 20, 20);
		
		// Applies the saved size to the game right away, so MainAct uses it even if the user
		// leaves without clicking.
		setAscend(ascending);
		
		// Method 0 stars button 12 and turns moving on; any other value stars button 11 and turns
		// it off.
		int i = (method==0)?12:11;
		MainAct.isMove = (method==0)?true:false;
		btn[i].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.star_blue_20x20, 0, 0);
		btn[i].setPadding(60, 5, 20, 20);
		// Navigation buttons share the bottom row at reference y 650, with 8 at x 20 and 9 at x
		// 370.
		addBtn(btn[8], R.drawable.t6_02,B_n_W, B_n_H, B_n_X, B_n_Y,relativeLayout);
		addBtn(btn[9], R.drawable.t5_02, B_n_W, B_n_H, 370,B_n_Y,relativeLayout);
						
		// Two columns, left at x 10 (B_1_X−250) and right at x 260, with rows 68 units apart from
		// y 100; e.g. button 3 (4×4) lands at (10, 236) before scaling.
		addBtn(btn[13], R.drawable.difficulties, B_1_W, B_1_H, B_1_X-250,B_1_Y+0,relativeLayout);
		addBtn(btn[7], R.drawable.ascending_180, B_1_W, B_1_H, B_1_X,B_1_Y+0,relativeLayout);
		addBtn(btn[2], R.drawable.t4x5_180, B_1_W, B_1_H, B_1_X-0,B_1_Y+68,relativeLayout);
		addBtn(btn[1], R.drawable.t5x5_180, B_1_W, B_1_H, B_1_X-250,B_1_Y+68,relativeLayout);
		addBtn(btn[4], R.drawable.t3x4_180, B_1_W, B_1_H, B_1_X-0,B_1_Y+136,relativeLayout);
		addBtn(btn[3], R.drawable.t4x4_180, B_1_W, B_1_H, B_1_X-250,B_1_Y+136,relativeLayout);
		addBtn(btn[6], R.drawable.t2x3_180, B_1_W, B_1_H, B_1_X-0,B_1_Y+204,relativeLayout);
		addBtn(btn[5], R.drawable.t3x3_180, B_1_W, B_1_H, B_1_X-250,B_1_Y+204,relativeLayout);
		addBtn(btn[14], R.drawable.sound, B_1_W, B_1_H, B_1_X-250,B_1_Y+312,relativeLayout);
		// The speaker icon shows the current MainAct.voice and is 50×50 at reference x 295.
		addBtn(btn[10], (MainAct.voice) ? R.drawable.speaker_50 : R.drawable.nospeaker_50,
				B_s_W, B_s_H, B_1_X+35,B_1_Y+312,relativeLayout);
		
		addBtn(btn[15], R.drawable.method, B_1_W, B_1_H, B_1_X-250,B_1_Y+390,relativeLayout);
		addBtn(btn[11], R.drawable.selection1_key_180, B_1_W, B_1_H, B_1_X-250,B_1_Y+456,relativeLayout);
		addBtn(btn[12], R.drawable.sliding_key1_180, B_1_W, B_1_H, B_1_X,B_1_Y+456,relativeLayout);
		
		Hashtable<String, String> map = new Hashtable<String, String>();
		map.put("age", "45");
		map.put("zip", "90210");
		map.put("income", "50000");
		map.put("keywords", "images,photography");
		map.put("height", "53");
		map.put("width", "320");
		adMMView = new MMAdView(this, "71973", "MMBannerAdTop", 30, map);
		adMMView.setMetaValues(map);
		adMMView.setId(1897808289);
		FrameLayout adFrameLayout = (FrameLayout)findViewById(R.id.adFrameLayout);
		ViewGroup.LayoutParams adFrameLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		adFrameLayout.addView(adMMView, adFrameLayoutParams);
		adMMView.setListener(new AdListener());	
		adView = new AdView(this, AdSize.BANNER, "a14f0e46d1ef5c4");
		RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.AdmainLayout);
		mainLayout.addView(adView);
		adView.loadAd(new AdRequest());
		mainLayout.addView(relativeLayout);
	}
	
	  /**
	   * Maps the choice to a grid: 1→5×5, 2→4×5, 3→4×4, 4→3×4, 5→3×3, 6→2×3. It passes length then
	   * width to MainAct.setForm with true and sets the first preview image. A value of 7 or any
	   * other leaves the sizes unused, resets Next.gLever and starts a 2×3 grid with false, the
	   * same as clicking button 7.
	   */
	  private void setAscend(int ascending)
	  {
		  int maxLength = 0; //关卡 长度
			int maxWidth = 0; //关卡宽度
		  switch (ascending) {
		case 1:
		{
			maxLength = 5;//关卡 长度
			maxWidth = 5; //关卡宽度
		}
			break;
		case 2:
		{
			maxLength = 4;//关卡 长度
			maxWidth = 5; //关卡宽度
		}

			break;
		case 3:
		{
			maxLength = 4;//关卡 长度
			maxWidth = 4; //关卡宽度
		}
			break;
		case 4:
		{
			maxLength = 3;//关卡 长度
			maxWidth = 4; //关卡宽度
		}
			break;
		case 5:
		{
			maxLength = 3;//关卡 长度
			maxWidth = 3; //关卡宽度
		}
			break;
		case 6:
		{
			maxLength = 2;//关卡 长度
			maxWidth = 3; //关卡宽度
		}
			break;
			default:
			break;
			}

			if (ascending < 7)
			{
				ShowImage.image = R.drawable.i1;
				MainAct.setForm(maxLength, maxWidth, true);	  
			}
			else
			{
				Next.gLever = 0;
				MainAct.setForm(2, 3, false);
			}
		
	  }

	@Override
	public void onClick(View arg0) {
		
		TabAct.sp = getSharedPreferences("myPre01", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = TabAct.sp.edit();
		// Ids 1–7 act as one radio group: every star in it is cleared, then the clicked button is
		// starred. Ids from 8 up skip this, so navigation and sound clicks keep the marks.
		if (arg0.getId()<8)
		{
			for (int i = 1;i<8;i++)
			{
				btn[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);				
			} 
			Button down = (Button) findViewById(arg0.getId());
			down.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.star_blue_20x20, 0, 0);
			down.setPadding(60, 5, 20, 20);
		}
		// Buttons 11 and 12 form a second two-button group, marked the same way.
		if (arg0.getId()==11 || arg0.getId()==12)
		{
			btn[11].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			btn[12].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			Button down = (Button) findViewById(arg0.getId());
			down.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.star_blue_20x20, 0, 0);
			down.setPadding(60, 5, 20, 20);
		}
		// The click sound plays only when voice is on. The player releases itself when done, and
		// any failure is ignored so the setting change still happens.
		try {

			if (MainAct.voice) {
				 MediaPlayer player= MediaPlayer.create(this, R.raw.button); 
				 player.setOnCompletionListener(MediaPlayer::release);
				 player.start();
			}
		} catch (Exception e) {
		}	

		Intent is = new Intent();
		is.setClass(this, ShowImage.class);
		// Each size case stores its number with commit, which writes before returning, so the
		// re-read after the switch sees it. It then updates the game exactly as setAscend does for
		// the same number.
		switch (arg0.getId()) {
		case 1: {
			editor.remove("ascending");
			editor.putString("ascending", "1");//将字符串写到文件
	        editor.commit();//提交修改
			ShowImage.image = R.drawable.i1;
			MainAct.setForm(5, 5, true);			
		}
			break;
		case 2: {
			editor.remove("ascending");
			editor.putString("ascending", "2");//将字符串写到文件
	        editor.commit();//提交修改
			ShowImage.image = R.drawable.i1;
			MainAct.setForm(4, 5, true);
		}
			break;
		case 3: {
			editor.remove("ascending");
			editor.putString("ascending", "3");//将字符串写到文件
	        editor.commit();//提交修改
			ShowImage.image = R.drawable.i1;
			MainAct.setForm(4, 4, true);
		}
			break;
		case 4: {
			editor.remove("ascending");
			editor.putString("ascending", "4");//将字符串写到文件
	        editor.commit();//提交修改
			ShowImage.image = R.drawable.i1;
			MainAct.setForm(3, 4, true);
		}
			break;
		case 5: {
			editor.putString("ascending", "5");//将字符串写到文件
	        editor.commit();//提交修改
			ShowImage.image = R.drawable.i1;
			MainAct.setForm(3, 3, true);
		}
			break;
		case 6: {
			editor.remove("ascending");
			editor.putString("ascending", "6");//将字符串写到文件
	        editor.commit();//提交修改
			ShowImage.image = R.drawable.i1;
			MainAct.setForm(2, 3, true);
		}
			break;
		case 7: {
			editor.remove("ascending");
			editor.putString("ascending", "7");//将字符串写到文件
	        editor.commit();//提交修改
			Next.gLever = 0;
			MainAct.setForm(2, 3, false);
		}
			break;
		// REORDER_TO_FRONT brings an existing Main forward rather than starting another, then this
		// screen closes.
		case 8: {
			Intent isTab = new Intent();
			isTab.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			isTab.setClass(this, Main.class);
			startActivity(isTab);
			finish();
		}
			break;
		case 9: {
			is.setClass(this, TabAct.class);
			startActivity(is);
			finish();
		}
			break;
		case 10:

			// Turning sound on releases the old player and creates a fresh one, since a stopped
			// MediaPlayer cannot start again without being prepared. Turning it off only stops the
			// player and swaps the icon.
			if (!MainAct.voice) {
				btn[10].setBackgroundResource(R.drawable.speaker_50);
				MainAct.voice = true;
				back.release();
				back = MediaPlayer.create(this, R.raw.background);
				if (MainAct.voice) {
					back.start();
				}
			} else {
				btn[10].setBackgroundResource(R.drawable.nospeaker_50);
				MainAct.voice = false;
				try {

					if (!MainAct.voice) {
						back.stop();
					}
				} catch (Exception e) {
				}
			}
			break;
			// Both method cases keep TabAct.method, the stored value and MainAct.isMove in step:
			// 11 gives 1 with no moving, and 12 gives 0 with moving.
			case 11: {
				editor.remove("Method");//扫描关卡0顺移，1选择关卡
				editor.putString("Method", "1");//将字符串写到文件
				TabAct.method = 1;
		        editor.commit();//提交修改

		        MainAct.isMove = false;
			}
				break;
		case 12: {
			TabAct.method = 0;
			editor.remove("Method");
			editor.putString("Method", "0");//将字符串写到文件
	        editor.commit();//提交修改
	
	        MainAct.isMove = true;
		}
			break;
		default:
			break;
		}
		// Runs after every click, including 8–12, so the static always tracks the saved value; until
		// Main has stored them, the values are Main's defaults.
		ascending = Integer.parseInt(TabAct.sp.getString("ascending", "7"));
		method = Integer.parseInt(TabAct.sp.getString("Method", "0"));
		System.out.println("ascending:   "+ascending);
		
	}

	/**
	 * Returns false for every key and does not call the superclass handler.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	protected void onStop() {//在activity退出时执行
		// Stops the background music whenever the screen leaves view, whether by navigation or by
		// the system.
		back.stop();
		super.onStop();
	}
	
	/**
	 * Scales a reference x or width to the window, multiplying before dividing to keep integer
	 * precision; e.g. 180 on a 720-wide window with a 480 reference gives 270.
	 */
	public int screenTransformW(int num) {
		return Main.windW * num / Main.refW;

	}

	public int screenTransformH(int num) {
		return Main.windH * num / Main.refH;

	}
	/**
	 * Scales the reference box, sets the drawable id as the button's background and adds the
	 * button to the given layout; this back parameter is an image id, not the music field.
	 */
	void addBtn(Button btn,int back,int W,int H,int X,int Y,RelativeLayout relativeLayout)
	{
		int width = screenTransformW(W);
		int hight = screenTransformH(H);
		int x = screenTransformW(X);
		int y = screenTransformH(Y);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, hight);
		params.leftMargin = x;
		params.topMargin = y;
		btn.setBackgroundResource(back);
		relativeLayout.addView(btn, params);
		
	}
	/**
	 * Reference-unit sizes and positions: B_s for the speaker, B_1 for menu items (B_1_X is 260)
	 * and B_n for the navigation icons.
	 */
	static final int B_s_W = 50;
	static final int B_s_H = 50;
	static final int B_1_W = 180;
	static final int B_1_H = 53;
	static final int B_1_X = 340-80;
	static final int B_1_Y = 100;
	
	
	static final int B_n_W = 70;
	static final int B_n_H = 70;
	static final int B_n_X = 20;
	static final int B_n_Y = 650;
	static final int B_s_X = 210;
	static final int B_s_Y = 585;
}
