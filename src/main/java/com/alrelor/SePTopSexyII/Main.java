/*
 * Main menu screen that sets up state that other screens read, then opens them. onCreate records
 * the screen size in statics as a portrait width and height, starts the ad SDK, and resets the
 * score. It also opens the "myPre01" preferences into TabAct.sp, rewrites missing or non-numeric
 * values with defaults, and copies them into the Setting, TabAct and Next statics. It then builds
 * five image buttons from 480x800 reference rectangles, scaled to the real screen. A click plays a
 * sound, shows a pressed image, and starts About, TListL, Setting or TabAct, or kills the process.
 * onRestart puts the normal images back.
 */
package com.alrelor.SePTopSexyII;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.RXcqPSRV.WIPAnIgN106939.Airpush;

/**
 * 歡迎畫面
 *
 */
public class Main extends Activity implements View.OnClickListener {
	MediaPlayer clickSound;
	
	Airpush airpush;
	/**
	 * A single Intent is reused, and setClass overwrites its target on each click.
	 */
	Intent intent1 = new Intent();
	Button btn1,btn2,btn3,btn4,btn5;
	/**
	 * These are static so that other screens, such as InputName, scale against the same size. They
	 * are set only in onCreate.
	 */
	static  int windW;
    static  int windH;
    DisplayMetrics displayMetrics = new DisplayMetrics();
    static final int refW=480, refH=800;
	/**
	 * Button rectangles in reference pixels, for example startY=570 on a 1280-high screen gives
	 * 570*1280/800=912.
	 */
	static final int btnAboutX=100,  btnAboutY=300,  btnAboutW=180,  btnAboutH=53;
	static final int btnLeaderX=210, btnLeaderY=390, btnLeaderW=180, btnLeaderH=53;
	static final int settingX=100,  settingY=480,  settingW=180,  settingH=53;
	static final int startX=210, startY=570, startW=180, startH=53;
	static final int exitX=80,  exitY=660,  exitW=90,  exitH=40; 
	LinearLayout layout ;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lo);
        layout = (LinearLayout)findViewById(R.id.LinearLayoutMain);
		RelativeLayout relativeLayout= new RelativeLayout(this);
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The longer side is always taken as height and the shorter as width, so a 1280x720
		// landscape reading gives windW=720, windH=1280.
		windH=displayMetrics.widthPixels>displayMetrics.heightPixels?displayMetrics.widthPixels:displayMetrics.heightPixels;
		windW=displayMetrics.heightPixels<displayMetrics.widthPixels?displayMetrics.heightPixels:displayMetrics.widthPixels;
		airpush = new Airpush(getApplicationContext());
		airpush.startPushNotification(false);
		airpush.startIconAd();
		MainAct.fen=0;
       // TabAct.sp is shared by other screens through this static.
       TabAct.sp= getSharedPreferences("myPre01", MODE_PRIVATE);
       SharedPreferences.Editor editor = TabAct.sp.edit();
        
       // Stored values that are missing or not numeric are reset to defaults
       try{
       	 // The "noValue" default makes parseInt throw when the key is missing, so both missing and
       	 // non-numeric values reach the catch. Next.gLever is set only when parsing succeeds.
       	 int lever=Integer.parseInt(TabAct.sp.getString("key_ph01", "noValue"));
       	Next.gLever=lever;
       }
       catch(Exception e){	    	   
       	editor.putString("key_ph01", "0");
       };
       try{
       	 // The parsed value is discarded, because this call only checks that the value is valid.
       	 Integer.parseInt(TabAct.sp.getString("ascending", "noValue"));
      }
       catch(Exception e){	    	   
       	editor.putString("ascending", "7");
     
       };
       try{
      	 Integer.parseInt(TabAct.sp.getString("Method", "noValue"));
     }
      catch(Exception e){	    	   
      	editor.putString("Method", "0");
    
      };
      
       // The defaults must be committed before the reads below, which would throw on "noValue" for
       // any key that was missing.
       editor.commit();
       Setting.ascending= Integer.parseInt(TabAct.sp.getString("ascending", "noValue"));
       Setting.method =Integer.parseInt(TabAct.sp.getString("Method", "noValue"));
       TabAct.method=Setting.method;
       
       System.out.println("ascending:" +Setting.ascending+"  ,key_ph01:"+Integer.parseInt(TabAct.sp.getString("key_ph01", "noValue")));
          
		btn1 = new Button(this);
		btn2 = new Button(this);
		btn3 = new Button(this);
		btn4 = new Button(this);
		btn5 = new Button(this);
		Log.i("W,H:","(" + Main.windW + "," + Main.windH + ")");
		// Ids 1 to 5 match the cases in onClick.
		btn1.setId(1);
		btn2.setId(2);
		btn3.setId(3);
		btn4.setId(4);
		btn5.setId(5);		
    	int w=screenTransformW(btnAboutW);
    	int h=screenTransformH(btnAboutH);
    	int x=screenTransformW(btnAboutX);
    	int y=screenTransformH(btnAboutY);
		addBtn(btn1,R.drawable.about_180,w,h,x,y,relativeLayout);
		w=screenTransformW(btnLeaderW);
		h=screenTransformH(btnLeaderH);
		x=screenTransformW(btnLeaderX);
		y=screenTransformH(btnLeaderY);
		addBtn(btn2,R.drawable.score_180,w,h,x,y,relativeLayout);
		w=screenTransformW(settingW);
    	h=screenTransformH(settingH);
    	x=screenTransformW(settingX);
    	y=screenTransformH(settingY);
		addBtn(btn3,R.drawable.setting_180,w,h,x,y,relativeLayout);
		w=screenTransformW(startW);
		h=screenTransformH(startH);
		x=screenTransformW(startX);
		y=screenTransformH(startY);
		addBtn(btn4,R.drawable.start_180,w,h,x,y,relativeLayout);
		w=screenTransformW(exitW);
		h=screenTransformH(exitH);
		x=screenTransformW(exitX);
		y=screenTransformH(exitY);
		addBtn(btn5,R.drawable.t5_04,w,h,x,y,relativeLayout);
		layout.addView(relativeLayout);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);
}

	@Override
	public void onClick(View v) {
		 // A new player is created on every click, and the last one is let go. Any exception from
		 // start(), including a null player, is swallowed so navigation still goes ahead.
		 if(clickSound!=null) clickSound.release();
		 clickSound=MediaPlayer.create(this, R.raw.button);
		switch(v.getId()) {
		case 1:
			btn1.setBackgroundResource(R.drawable.about_pressed_180);
			try{clickSound.start();}catch(Exception e){}
			intent1.setClass(Main.this, About.class);
			startActivity(intent1);
			break;
		case 2:
			btn2.setBackgroundResource(R.drawable.t8_2);
			try{clickSound.start();}catch(Exception e){}
			intent1.setClass(Main.this, TListL.class);
			startActivity(intent1);
			break;
		case 3:
			btn3.setBackgroundResource(R.drawable.setting);
			try{clickSound.start();}catch(Exception e){}
			intent1.setClass(Main.this, Setting.class);
			startActivity(intent1);
			break;
		case 4:
			btn4.setBackgroundResource(R.drawable.start_pressed_180);
		try{clickSound.start();}catch(Exception e){}
		intent1.setClass(Main.this, TabAct.class);
		startActivity(intent1);
			break;
		case 5:
			try{clickSound.start();}catch(Exception e){}
			// The exit button kills the whole process rather than finishing the activity.
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
			break;
		default:
			break;
		
	}
	}
	public  boolean onKeyDown(  int  keyCode,  KeyEvent  event  )  {  
	        // Only the first Back press acts, and key repeats are ignored. super.onKeyDown is
	        // never called, and false is returned for every key.
	        if  (  keyCode  ==  KeyEvent.KEYCODE_BACK  &&  event.getRepeatCount()  ==  0 )  {  
	                airpush.startSmartWallAd();		  
	                finish();  
	        }  
	        return  false ;  
	}  
	
	@Override
	protected void onRestart(){
		// These undo the pressed images set in onClick, so the menu looks normal when the user
		// returns. btn5 never gets a pressed image, so it is not reset.
		btn1.setBackgroundResource(R.drawable.about_180);
		btn2.setBackgroundResource(R.drawable.score_180);
		btn3.setBackgroundResource(R.drawable.setting_180);
		btn4.setBackgroundResource(R.drawable.start_180);
		super.onRestart();
	}
	 public int screenTransformW(int data) {
		 return data*windW/refW;
	 }
	 public int screenTransformH(int data) {
		 return data*windH/refH;
	 }
	/**
	 * back is the drawable resource used as the button's background image.
	 */
	void addBtn(Button btn,int back,int w,int h,int margin_x,int margin_y,RelativeLayout  relativeLayout ){
    	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
			     w,h);
			     lp.leftMargin = margin_x; 
			     lp.topMargin = margin_y;
			     btn.setBackgroundResource(back);
			     relativeLayout.addView(btn, lp);   
    	
    }
}
