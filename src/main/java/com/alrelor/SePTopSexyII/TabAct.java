/*
 * Shows a level-select screen: a stored progress count decides which of up to 50 levels show an
 * image tile or a number, and tapping an unlocked tile starts ShowImage with the chosen picture
 * and grid size. onCreate reads the progress, sets the shared MainAct grid values, builds two page
 * tabs, a 5 by 5 tile grid and a continue button, and attaches the ad views. setBackImageAndAdd
 * lays out or refreshes the grid for the current pageOffset. addBtn scales design coordinates to
 * the screen through screenTransformW and screenTransformH. onClick either switches pages or
 * writes ShowImage.image, Next.gLever and MainAct.wform/hform before finishing and opening
 * ShowImage.
 */
package com.alrelor.SePTopSexyII;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.millennialmedia.android.MMAdView;

import java.util.Hashtable;
import java.util.Locale;

public class TabAct extends Activity implements View.OnClickListener{
	LinearLayout layout;
	RelativeLayout relativeLayout;
	/**
	 * Index 0 and 1 are the page tabs, 2 to 26 the grid tiles for level n = i - 2 + pageOffset,
	 * and 27 the continue button; each button's id equals its index so onClick can switch on it.
	 */
	Button[] buttons=new Button[29];
	static SharedPreferences sp;
	/**
	 * Either 0 or 25, set by the page tabs; added to a tile's position to get its level index.
	 */
	int pageOffset=0;
	/**
	 * Parsed from stored preferences; level indexes below it show their picture tile.
	 */
	int levelCount;
	static int method;
	private AdView adView;
	private MMAdView adMMView;
	/**
	 * Design-space rectangles (x, y, width, height) for the continue button, the first grid cell
	 * and the two page tabs, converted to pixels in addBtn.
	 */
	final static int  B_c_X=150,B_c_Y=630,B_c_W=180,B_c_H=53;
	final static int  B_g_X=75,B_g_Y=210,B_g_W=60,B_g_H=60;
	final static int  B_T1_X=100,B_T1_Y=100,B_T1_W=120,B_T1_H=53;
	final static int  B_T2_X=260,B_T2_Y=100,B_T2_W=120,B_T2_H=53;
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab);
		layout=(LinearLayout)findViewById(R.id.Layout1);
		relativeLayout=new RelativeLayout(this);
		// The static method value decides MainAct.isMove before anything else is built: 0 turns it
		// on, any other value off.
		if(method==0){
			MainAct.isMove=true;
			
		}else{
			MainAct.isMove=false;
		}
		// If the key is missing, the default does not parse and the exception is swallowed, so
		// levelCount stays 0 and ShowImage.image is left unchanged.
		try{
		sp = getSharedPreferences("myPre01", MODE_PRIVATE);
		String  storedLevel = sp.getString("key_ph01", "noValue");
		levelCount=Integer.parseInt(storedLevel);	
		// Picture resources are used as consecutive ids from R.drawable.i1, so the continue button
		// opens the picture at the stored count's offset.
		ShowImage.image=R.drawable.i1+levelCount;
		}catch(Exception e){
		}
		// Unless MainAct.fixed is set, the puzzle grid grows with progress in pairs: 0-1 give 2x3,
		// 2-3 3x3, 4-5 3x4, 6-7 4x4, 8-9 4x5, anything else 5x5; e.g. levelCount 5 gives wform 3,
		// hform 4.
		if(!MainAct.fixed){
			if(levelCount==1||levelCount==0 ){
				MainAct.wform=2;				
				MainAct.hform=3;
				if(levelCount%2==0)
					MainAct.ort=1;
			}else if(levelCount==2||levelCount==3){
				MainAct.wform=3;				
				MainAct.hform=3;
				if(levelCount%2==0)
					MainAct.ort=1;
			}else if(levelCount==5||levelCount==4){ 			
				MainAct.wform=3;
				MainAct.hform=4;
				if(levelCount%2==0)
					MainAct.ort=1;
			}else if(levelCount==7||levelCount==6){ 			
				MainAct.wform=4;
				MainAct.hform=4;
				if(levelCount%2==0)
					MainAct.ort=1;
			}else if(levelCount==9||levelCount==8){ 			
				MainAct.wform=4;
				MainAct.hform=5;
				if(levelCount%2==0)
					MainAct.ort=1;
			}else{
			MainAct.wform=5;
			MainAct.hform=5;
			}	
			
		}
		// Odd counts set ort to 1 even when the size is fixed; even counts only reach it through
		// the branches above, so an even count of 10 or more leaves ort as it was.
		if(levelCount%2==1){
			MainAct.ort=1;
		}
		
		Log.i("12112121:", ","+levelCount+",");
		// Only indexes 0 to 27 get buttons, and they must exist before addBtn and
		// setBackImageAndAdd use them.
		for (int i = 0; i < 28; i++) {
			buttons[i] = new Button(this);
			buttons[i].setId(i);
			buttons[i].setOnClickListener(this);
		}
		buttons[0].setText("1-25");
		buttons[0].setTextColor(Color.WHITE);
		buttons[0].setTextSize(12);
		buttons[1].setText("26-50");
		buttons[1].setTextColor(Color.WHITE);
		buttons[1].setTextSize(12);
		addBtn(buttons[0], R.drawable.t3_4,B_T1_W,B_T1_H,B_T1_X,B_T1_Y,relativeLayout);
		addBtn(buttons[1], R.drawable.t3_4,B_T2_W,B_T2_H,B_T2_X,B_T2_Y,relativeLayout);
		addBtn(buttons[27], R.drawable.continues,B_c_W,B_c_H,B_c_X,B_c_Y,relativeLayout);
		// Non-zero sizes make setBackImageAndAdd create and add the grid; the x and y passed here
		// are replaced per tile.
		setBackImageAndAdd(B_g_W,B_g_H,B_g_X,B_g_Y);

    	Hashtable<String, String> mmAdMetaValues = new Hashtable<String, String>();
        mmAdMetaValues.put("age", "45");
        mmAdMetaValues.put("zip", "90210");
        mmAdMetaValues.put("income", "50000");
        mmAdMetaValues.put("keywords", "images,photography");
        mmAdMetaValues.put("height", "53");
        mmAdMetaValues.put("width", "320");
        // The metadata table is passed to the constructor and set again before the view is placed
        // in adFrameLayout.
        adMMView = new MMAdView(this, "YOUR_MM_APID", "MMBannerAdTop", 30, mmAdMetaValues);
        adMMView.setMetaValues(mmAdMetaValues);

        adMMView.setId(1897808289);
        FrameLayout adFrameLayout = (FrameLayout) findViewById(R.id.adFrameLayout);
        android.view.ViewGroup.LayoutParams lp = new android.view.ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        
        adFrameLayout.addView(adMMView, lp);
        adMMView.setListener(new AdListener());
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		// This local hides the layout field; the tile container is added after the AdMob banner,
		// so it comes later among the AdmainLayout children.
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.AdmainLayout);	
		layout.addView(adView);		
		adView.loadAd(new AdRequest());		
		layout.addView(relativeLayout);
}
	// With all of w, h, x and y zero only the backgrounds are updated; otherwise the grid buttons are laid out and added.
	private void setBackImageAndAdd(int w,int h,int x,int y) {
		int t=0;
		if(pageOffset==25)
			t=2;
		for(int i=2;i<=26;i++){
				// After the first tile x and y are non-zero, so only an all-zero call skips
				// placement; rows hold five tiles 65 units apart, e.g. i=13 falls in row 12-16 at
				// y=B_g_Y+130 and column 13%5=3 at x=B_g_X+65.
				if(w!=0||h!=0||x!=0||y!=0){
					if (i == 2 || i == 3 || i == 4 || i == 5 || i == 6) {
						y = B_g_Y;
					} else if (i == 7 || i == 8 || i == 9 || i == 10 || i == 11) {
						y =B_g_Y+65;
					} else if (i == 12 || i == 13 || i == 14 || i == 15 || i == 16) {
						y = B_g_Y+130;
					} else if (i == 17 || i == 18 || i == 19 || i == 20 || i == 21) {
						y = B_g_Y+195;
					} else if (i == 22 || i == 23 || i == 24 || i == 25 || i == 26) {
						y = B_g_Y+260;
					} 
					if (i % 5 == 2) {
						x = B_g_X;
					} else if (i % 5 == 3) {
						x = B_g_X + 65;
					} else if (i % 5 == 4) {
						x = B_g_X + 130;
					} else if (i % 5 == 0) {
						x = B_g_X + 195;
					} else if (i % 5 == 1) {
						x = B_g_X + 260;
					} 
				}	
			// Levels below levelCount show their picture tile with no text; the rest get the t3_3
			// background and a 1-based number.
			if (i - 2+pageOffset < levelCount) {
				buttons[i].setText("");
				if((i==8||i==18)&&pageOffset==0)
					t++;
				if((pageOffset==25)&&(i==3||i==13))
					t++;
				// Tiles are numbered from R.drawable.t3_04 plus the level index plus t, so t skips
				// numbers. On the first page t goes up at i==8 and i==18, e.g. i=10 gives
				// R.drawable.t3_04+8+1. On the second page t starts at 2 and goes up at i==3 and
				// i==13.
				int c=i-2+pageOffset+R.drawable.t3_04+t;
				// The all-zero refresh only swaps backgrounds, since the buttons already belong to
				// relativeLayout and adding them again would make addView throw.
				if(w==0&&h==0&&x==0&&y==0)
					buttons[i].setBackgroundResource(c);
				else
					addBtn(buttons[i], c,w,h,x,y,relativeLayout);
			} else {
				Log.i(i+" saf:sdf  ", ","+(i-2+pageOffset)+","+w);
				// The label is the 1-based level number, e.g. i=2 on the second page shows 26.
				buttons[i].setText(i-1+pageOffset+"");
				buttons[i].setTextColor(Color.WHITE);
				buttons[i].setTextSize(12);
				if(w==0&&h==0&&x==0&&y==0)
					buttons[i].setBackgroundResource(R.drawable.t3_3);
				else{
					addBtn(buttons[i], R.drawable.t3_3,w,h,x,y,relativeLayout);
				}
			}			
		}		
	}
	@Override
	public void onClick(View v) {
		try{
		// MediaPlayer.create returns null when it cannot build a player; the catch absorbs that
		// and any playback error, so the click still proceeds. The player frees itself once the
		// sound ends.
		if(MainAct.voice){
			MediaPlayer player=MediaPlayer.create(this, R.raw.button);
			player.setOnCompletionListener(MediaPlayer::release);
			player.start();
		}
		}catch(Exception e){}
		// Built up front so every launching case shares it.
		Intent intent = new Intent(this, ShowImage.class);
		switch (v.getId()) {
		// Tabs only change pageOffset and repaint backgrounds in place.
		case 0:{pageOffset=0;setBackImageAndAdd(0,0,0,0);     break;}
		case 1:{pageOffset=25;setBackImageAndAdd(0,0,0,0);     break;}
		case 2:{
			// Tile i is playable when its level n = i-2+pageOffset is at most levelCount, so the
			// first numbered tile after the pictures can also be opened; e.g. with levelCount 3 on
			// page one, i=5 (n=3) opens and i=6 (n=4) shows the toast.
			if (levelCount+3>= 3+pageOffset){
			ShowImage.image=R.drawable.i1+pageOffset;	
			Next.gLever=0+pageOffset;
			// Grid size follows the tile's position on the page, not n, using the same pairs as
			// onCreate, so tiles 2 and 3 on the second page also get 2x3.
			MainAct.wform=2;
			MainAct.hform=3;
			// The selection is handed over through static fields rather than intent extras, so
			// they must be written before ShowImage starts.
			this.finish();
			this.startActivity(intent);
			}else{
				ShowToast();
			}
			break;
		}
		case 3: {
			if (levelCount+3>= 4+pageOffset){
			ShowImage.image=R.drawable.i1+1+pageOffset;		
			Next.gLever=1+pageOffset;
			MainAct.wform=2;
			MainAct.hform=3;
			this.finish();
			this.startActivity(intent);
			}else{
				ShowToast();	

			}
			break;
		}
		case 4: {
			if (levelCount+3>= 5+pageOffset){
			ShowImage.image=R.drawable.i1+2+pageOffset;				
			Next.gLever=2+pageOffset;
			MainAct.wform=3;
			MainAct.hform=3;
			this.finish();
			this.startActivity(intent);
			}else{
				ShowToast();	

			}
			break;
		}
		case 5: {
			if (levelCount+3>= 6+pageOffset){
			ShowImage.image=R.drawable.i1+3+pageOffset;				
			Next.gLever=3+pageOffset;
			MainAct.wform=3;
			MainAct.hform=3;
			this.finish();
			this.startActivity(intent);
			}else{
				ShowToast();	

			}
			break;
		}
		case 6: {
			if (levelCount+3>= 7+pageOffset){
			ShowImage.image=R.drawable.i1+4+pageOffset;				
			Next.gLever=4+pageOffset;
			MainAct.wform=3;
			MainAct.hform=4;
			this.finish();
			this.startActivity(intent);
			}else{
				ShowToast();	

			}
			break;
		}
		case 7: {
			if (levelCount+3>= 8+pageOffset){
			ShowImage.image=R.drawable.i1+5+pageOffset;				
			Next.gLever=5+pageOffset;
			MainAct.wform=3;
			MainAct.hform=4;
			this.finish();
			this.startActivity(intent);
			}else{
				ShowToast();	

			}
			break;
		}
		case 8: {
			if (levelCount+3>= 9+pageOffset){
			ShowImage.image=R.drawable.i1+6+pageOffset;				
			Next.gLever=6+pageOffset;
			MainAct.wform=4;
			MainAct.hform=4;
			this.finish();
			this.startActivity(intent);
			}else{
				ShowToast();	

			}
			break;
		}
		case 9: {
			if (levelCount+3>= 10+pageOffset){
			ShowImage.image=R.drawable.i1+7+pageOffset;				
			Next.gLever=7+pageOffset;
			MainAct.wform=4;
			MainAct.hform=4;
			this.finish();
			this.startActivity(intent);
			}else{
				ShowToast();	

			}
			break;
		}
		case 10: {			
			if (levelCount+3>= 11+pageOffset){
			ShowImage.image=R.drawable.i1+8+pageOffset;		
			Next.gLever=8+pageOffset;
			MainAct.wform=4;
			MainAct.hform=5;
			this.finish();
			this.startActivity(intent);	
			}else{
				ShowToast();	

			}
			break;
		}
		case 11: {
			if (levelCount+3>= 12+pageOffset){
			ShowImage.image=R.drawable.i1+9+pageOffset;				
			Next.gLever=9+pageOffset;
			MainAct.wform=4;
			MainAct.hform=5;
			this.finish();
			this.startActivity(intent);	
			}else{
				ShowToast();	

			}
			break;
		}
		case 12: {
			if (levelCount+3>= 13+pageOffset){
			ShowImage.image=R.drawable.i1+10+pageOffset;				
			Next.gLever=10+pageOffset;
			MainAct.wform=5;
			MainAct.hform=5;
			this.finish();
			this.startActivity(intent);	
			}else{
				ShowToast();	

			}
			break;
		}
		case 13: {
			if (levelCount+3>= 14+pageOffset){
			ShowImage.image=R.drawable.i1+11+pageOffset;				
			Next.gLever=11+pageOffset;
			MainAct.wform=5;
			MainAct.hform=5;
			this.finish();
			this.startActivity(intent);	
			}else{
				ShowToast();	

			}
			break;
		}
		case 14: {
			if (levelCount+3>= 15+pageOffset){
			ShowImage.image=R.drawable.i1+12+pageOffset;				
			Next.gLever=12+pageOffset;
			MainAct.wform=5;
			MainAct.hform=5;
			this.finish();
			this.startActivity(intent);	
			}else{
				ShowToast();	

			}
			break;
		}
		case 15: {
			if (levelCount+3>= 16+pageOffset){
			ShowImage.image=R.drawable.i1+13+pageOffset;				
			Next.gLever=13+pageOffset;
			MainAct.wform=5;
			MainAct.hform=5;
			this.finish();
			this.startActivity(intent);	
			}else{
				ShowToast();	

			}
			break;
		}
		case 16: {
			if (levelCount+3>= 17+pageOffset){
			ShowImage.image=R.drawable.i1+14+pageOffset;				
			Next.gLever=14+pageOffset;
			MainAct.wform=5;
			MainAct.hform=5;
			this.finish();
			this.startActivity(intent);	
			}else{
				ShowToast();	

			}
			break;
		}
		case 17: {
			if (levelCount+3>= 18+pageOffset){
			ShowImage.image=R.drawable.i1+15+pageOffset;				
			Next.gLever=15+pageOffset;
			MainAct.wform=5;
			MainAct.hform=5;
			this.finish();
			this.startActivity(intent);	
			}else{
				ShowToast();	

			}
			break;
		}
		case 18: {
			if (levelCount+3>= 19+pageOffset){
			ShowImage.image=R.drawable.i1+16+pageOffset;				
			Next.gLever=16+pageOffset;
			MainAct.wform=5;
			MainAct.hform=5;
			this.finish();
			this.startActivity(intent);	
			}else{
				ShowToast();	

			}
			break;
		}
		case 19: {
			if (levelCount+3>= 20+pageOffset){
			ShowImage.image=R.drawable.i1+17+pageOffset;				
			Next.gLever=17+pageOffset;
			MainAct.wform=5;
			MainAct.hform=5;
			this.finish();
			this.startActivity(intent);	
			}else{
				ShowToast();	

			}
			break;
		}
		case 20: {			
			if (levelCount+3>= 21+pageOffset){
			ShowImage.image=R.drawable.i1+18+pageOffset;				
			Next.gLever=18+pageOffset;
			MainAct.wform=5;
			MainAct.hform=5;
			this.finish();
			this.startActivity(intent);	
			}else{
				ShowToast();	

			}
			break;
		}
		case 21: {
			if (levelCount+3>= 22+pageOffset){
			ShowImage.image=R.drawable.i1+19+pageOffset;				
			Next.gLever=19+pageOffset;
			MainAct.wform=5;
			MainAct.hform=5;
			this.finish();
			this.startActivity(intent);	
			}else{
				ShowToast();	

			}
			break;
		}
		case 22: {
			if (levelCount+3>= 23+pageOffset){
			ShowImage.image=R.drawable.i1+20+pageOffset;				
			Next.gLever=20+pageOffset;
			MainAct.wform=5;
			MainAct.hform=5;
			this.finish();
			this.startActivity(intent);	
			}else{
				ShowToast();	

			}
			break;
		}
		case 23: {
			if (levelCount+3>= 24+pageOffset){
			ShowImage.image=R.drawable.i1+21+pageOffset;				
			Next.gLever=21+pageOffset;
			MainAct.wform=5;
			MainAct.hform=5;
			this.finish();
			this.startActivity(intent);	
			}else{
				ShowToast();	

			}
			break;
		}
		case 24: {
			if (levelCount+3>= 25+pageOffset){
			ShowImage.image=R.drawable.i1+22+pageOffset;				
			Next.gLever=22+pageOffset;
			MainAct.wform=5;
			MainAct.hform=5;
			this.finish();
			this.startActivity(intent);	
			}else{
				ShowToast();	

			}
			break;
		}
		case 25: {
			if (levelCount+3>= 26+pageOffset){
			ShowImage.image=R.drawable.i1+23+pageOffset;				
			Next.gLever=23+pageOffset;
			MainAct.wform=5;
			MainAct.hform=5;
			this.finish();
			this.startActivity(intent);	
			}else{
				ShowToast();	

			}
			break;
		}
		case 26: {
			if (levelCount+3>= 27+pageOffset){
			ShowImage.image=R.drawable.i1+24+pageOffset;				
			Next.gLever=24+pageOffset;
			MainAct.wform=5;
			MainAct.hform=5;
			this.finish();
			this.startActivity(intent);	
			}else{
				ShowToast();	

			}
			break;
		}
		case 27: {			
			// Continue sets no picture or grid here; ShowImage uses whatever onCreate or an
			// earlier screen left in the static fields.
			buttons[27].setBackgroundResource(R.drawable.continue_pressed_180);
			this.finish();
			this.startActivity(intent);		
			break;
		}
		default:			
			break;
		}
		
	}
	 void ShowToast() {
		 // Compares only the language code, so any Chinese locale gets the first message and every
		 // other locale the English one.
		 if(Locale.getDefault().getLanguage().equals("zh")){
			 Toast toast = Toast.makeText(TabAct.this, "\u4e0d\u80fd\u73a9\u6b64\u56fe\u7247", Toast.LENGTH_LONG); 
	    		toast.show();
		 }else{
			 Toast toast = Toast.makeText(TabAct.this, "You cannot skip this frame!", Toast.LENGTH_LONG); 
	    		toast.show();
		 }
		
	}
	 // Scales a horizontal length from the 480-wide design layout to the screen width.
	 public int screenTransformW(int Length)
	 { 		
		 // Multiplies before dividing so integer division truncates only once; e.g. with windW 720
		 // and refW 480, 180 becomes 270.
		 return Length*Main.windW/Main.refW;	
	 }
	 // Scales a vertical length from the 800-high design layout to the screen height.
	 public int screenTransformH(int Length)
	 { 	
		 
		 return Length*Main.windH/Main.refH;		 
	 }
	 /**
	  * Converts a design-space rectangle to pixels, places it by left and top margins in the given
	  * RelativeLayout and sets background m before adding; each button can be added only once.
	  */
	 void addBtn(Button b,int m,int w,int h,int x,int y,RelativeLayout mainLayout){
		w=screenTransformW(w);
		h=screenTransformH(h);		
		x=screenTransformW(x);
		y=screenTransformH(y);
		RelativeLayout.LayoutParams slp=new RelativeLayout.LayoutParams(w,h);
		slp.leftMargin=x;
		slp.topMargin=y;
		b.setBackgroundResource(m);
		mainLayout.addView(b,slp);
	 }
}
