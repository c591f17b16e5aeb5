/*
 * Shows the result screen after a level. It records the highest level reached in shared
 * preferences and decides from gScore and the TListL score list whether the player qualifies for
 * name entry. Its labels and buttons are built by hand at reference coordinates scaled to the
 * window. Two banner ads go into containers from R.layout.next. The three buttons are told apart
 * by the ids 1, 2 and 3 set in onCreate: 1 moves ShowImage to the next image, 2 goes to InputName
 * or ends the process, and 3 sets ShowImage.mBitDestTop as wallpaper.
 */
package com.alrelor.SePTopSexyII;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.millennialmedia.android.MMAdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

public class Next extends Activity implements View.OnClickListener,View.OnTouchListener{
		
	LinearLayout layout;
	ImageView	image;
	TextView tv1,tv2,tv3,tv4,tv5;
	Button btn1,btn2,wallpaperButton;
	private MMAdView adMMView;
    private AdView adView;

	/**
	 * Becomes true in onCreate when the score earns a place in the list; onClick reads it for
	 * button 2.
	 */
	Boolean win=false;
	static int gLever;
	static int gScore;
	/**
	 * Positions and sizes in reference pixels; screenTransformW and screenTransformH scale them to
	 * the current window before layout.
	 */
	final static int tv1_W=120,tv1_H=50,tv1_X=160,tv1_Y=190;
	final static int tv2_W=120,tv2_H=50,tv2_X=260,tv2_Y=190;
	final static int tv5_W=120,tv5_H=50,tv5_X=180,tv5_Y=580;
	final static int Btn1_W=80,Btn1_H=80,Btn1_X=200,Btn1_Y=500;
	final static int Btn2_W=120,Btn2_H=50,Btn2_X=300,Btn2_Y=640;
	final static int Image_W=400,Image_H=300,Image_X=40,Image_Y=150;
	/**
	 * Static flag gating button 3: the wallpaper is set only while it is true, and setting it
	 * clears it, so its value outlives this activity instance.
	 */
	static Boolean wallpaper = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.next);
        
        layout = (LinearLayout) findViewById(R.id.next);
         RelativeLayout relativeLayout = new RelativeLayout(this);
        layout.setBackgroundResource(ShowImage.image);
     	// The preferences object is also stored in TabAct.sp; key_ph01 holds the highest level
     	// reached as a decimal string, hence the parse below.
     	TabAct.sp=getSharedPreferences("myPre01",MODE_PRIVATE);
        SharedPreferences.Editor editor = TabAct.sp.edit();
         String Shigh = TabAct.sp.getString("key_ph01","noValue");
       int high = Integer.parseInt(Shigh);
        // gLever is the level just won: MainAct counts it up before it opens this screen, and keeps
        // it at 0 in a fixed game, which stores nothing.
        if(gLever>high){editor.putString("key_ph01",gLever+"");}
        editor.commit();
        // The new instance is not kept; only the static TListL.in list is read next.
        new TListL();
        ArrayList<Integer> scores = TListL.in;
         // win is set if gScore beats any stored score, and a tie does not count: with scores 90
         // and 40, a gScore of 40 leaves win false here.
         for(int i=0;i<scores.size();i++)
        				{
        					if(gScore > scores.get(i))
        					{
        						win=true;
        						break;
        					}
        				}
         // With fewer than ten stored scores any score qualifies, so a list of three entries sets
         // win even for a gScore of 0.
         if(scores.size()<10)
         {win=true;}
         image =new ImageView(this);
         tv1 = new TextView(this);
         tv2 = new TextView(this);
         tv3 = new TextView(this);
         tv4 = new TextView(this);
         tv5 = new TextView(this);
         
         btn1 = new Button(this);
         btn2 = new Button(this);
         wallpaperButton = new Button(this);
         
         // These ids are what onClick and onTouch compare against.
         btn1.setId(1);
         btn2.setId(2);
         wallpaperButton.setId(3);
         
         btn1.setOnClickListener(this);
         btn2.setOnClickListener(this);
         wallpaperButton.setOnClickListener(this);
         // The wallpaper button also gets a touch listener for its pressed image; onTouch returns
         // false, so the click still arrives.
         wallpaperButton.setOnTouchListener(this);
         
         //form text
         tv1.setGravity(Gravity.CENTER);
 	     tv1.setTextSize(25);
      	tv1.setTextColor(Color.WHITE);
         
      	tv2.setGravity(Gravity.CENTER);
	     tv2.setTextSize(25);
     	tv2.setTextColor(Color.RED);
     	
     	tv3.setGravity(Gravity.CENTER);
	     tv3.setTextSize(25);
    	tv3.setTextColor(Color.WHITE);
    	
    	tv4.setGravity(Gravity.CENTER);
	     tv4.setTextSize(25);
   	tv4.setTextColor(Color.RED);
   	
   	tv5.setGravity(Gravity.CENTER);
    tv5.setTextSize(12);
  	tv5.setTextColor(Color.WHITE);
         	
         	
         // Recomputes gLever as the 1-based offset of the current image id from R.drawable.i1,
         // replacing the value compared above; i1 itself gives 1. This is the number the Frame
         // label shows.
         gLever =ShowImage.image-R.drawable.i1+1;
         tv1.setText("Frame:");
         tv2.setText(gLever+"");
         tv3.setText("Score:");
         tv4.setText(gScore+"");
         tv5.setText("Next Level");
         int w,h,x,y;
         //Image
         w = screenTransformW(Image_W);
         h = screenTransformH(Image_H);
         x = screenTransformW(Image_X);
         y = screenTransformH(Image_Y);
         addView(image, R.drawable.transparent_bar, w, h, x, y,relativeLayout);
         //next Image
         w = screenTransformW(Btn1_W);
         h = screenTransformH(Btn1_H);
         x = screenTransformW(Btn1_X);
         y = screenTransformH(Btn1_Y);
         addBtn(btn1, R.drawable.t5_02, w, h, x, y,relativeLayout);
         //wallpaper Image
         w = screenTransformW(Btn2_W);
         h = screenTransformH(Btn2_H);
         // Btn2_X-240 is 60 reference pixels, which puts the wallpaper button at the left of the
         // same row as btn2 at 300; 640 equals Btn2_Y.
         x = screenTransformW(Btn2_X-240);
         y = screenTransformH(640);
         addBtn(wallpaperButton, R.drawable.wallpaper_button, w, h, x, y,relativeLayout);
         //continue or  exit
         w = screenTransformW(Btn2_W);
         h = screenTransformH(Btn2_H);
         x = screenTransformW(Btn2_X);
         y = screenTransformH(640);
         addBtn(btn2, R.drawable.t5_04, w, h, x, y,relativeLayout);
         //level text
         w = screenTransformW(tv1_W);
         h = screenTransformH(tv1_H);
         x = screenTransformW(tv1_X);
         y = screenTransformH(tv1_Y);
         addText(tv1, w, h, x, y,relativeLayout);
         //level number
         w = screenTransformW(tv2_W);
         h = screenTransformH(tv2_H);
         x = screenTransformW(tv2_X);
         y = screenTransformH(tv2_Y);
         addText(tv2, w, h, x, y,relativeLayout);
         //score
         w = screenTransformW(tv2_W);
         h = screenTransformH(tv2_H);
         x = screenTransformW(160);
         y = screenTransformH(350);
         addText(tv3, w, h, x, y,relativeLayout);
         //score number
         w = screenTransformW(tv2_W);
         h = screenTransformH(tv2_H);
         x = screenTransformW(tv2_X);
         y = screenTransformH(350);
         addText(tv4, w, h, x, y,relativeLayout);
         //Level text from image
         w = screenTransformW(tv5_W);
         h = screenTransformH(tv5_H);
         x = screenTransformW(tv5_X);
         y = screenTransformH(tv5_Y);
         addText(tv5, w, h, x, y,relativeLayout);
         // Ad Part 2
         
         Hashtable<String, String> map = new Hashtable<String, String>();
         map.put( "age", "45");
         map.put( "zip", "90210");
         map.put( "income", "50000");
         map.put( "keywords", "images,photography");
         map.put( "height", "53");
         map.put( "width", "320");
         
         // The targeting map is passed both to the constructor and to setMetaValues.
         adMMView = new MMAdView(this, "YOUR_MM_APID", "MMBannerAdTop", 30, map);
         adMMView.setMetaValues(map);
         adMMView.setId(1897808289);
         
         
         FrameLayout adFrameLayout = (FrameLayout) findViewById(R.id.adFrameLayout);
         ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                 ViewGroup.LayoutParams.FILL_PARENT ,
                 ViewGroup.LayoutParams.WRAP_CONTENT);
         // The banner fills the frame's width and takes its own height.
         adFrameLayout.addView(adMMView, layoutParams);
         adMMView.setListener(new AdListener());
         
      //AdView in layout
         adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
         
         // This local RelativeLayout shadows the layout field, so the game views added below go
         // into AdmainLayout, not into the LinearLayout whose background was set.
         RelativeLayout layout = (RelativeLayout)findViewById(R.id.AdmainLayout);
        
         layout.addView( adView );
         adView.loadAd( new AdRequest() );
         
     
     
 		// Added after the AdView, so RelativeLayout draws the game views over the banner.
 		layout.addView(relativeLayout);
         
         
         
        
	}
	@Override
	public void onClick(View v) {
		try
		{
			// A new player is made on each click; MediaPlayer.create returns null on failure, and
			// the catch absorbs the resulting exception.
			MediaPlayer mp = MediaPlayer.create(this, R.raw.button);
			mp.setOnCompletionListener(MediaPlayer::release);
			// With sound off the player is released at once instead of on completion.
			if(MainAct.voice)mp.start(); else mp.release();
		}
		catch(Exception e)
		{
			System.out.println("button异常："+e);
		}
		
		if(v.getId()==1){
			// Ids advance in R order (i1, i10, i11 … i8, i9), and going past i9 sends the image back
			// to i1.
			ShowImage.image++;
			if(ShowImage.image>R.drawable.i9){
			ShowImage.image=R.drawable.i1;
			}
			Intent myIntent = new Intent(this,ShowImage.class);
			// Finishing before startActivity keeps this screen off the back stack.
			finish();
			startActivity(myIntent);
		}else if(v.getId()==2){
			// In a fixed game, button 2 never leads to name entry.
			if(MainAct.fixed){win=false;}
			if(win)
			{
				Intent myIntent = new Intent(this,InputName.class);
				finish();
				startActivity(myIntent);
			}
			else
			{
				// Ends the whole app process rather than returning to an earlier screen.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
			
}
		else if(v.getId()==3){

		     try {
	    			if(wallpaper){
	    				 // After one successful set the flag is cleared, so a later tap only shows
	    				 // the toast.
	    				 setWallpaper(ShowImage.mBitDestTop);
					     wallpaper = false;
	    			}else{
	    				Toast.makeText(this, "Set as wallpaper", Toast.LENGTH_SHORT).show();
	    			}
			} catch (IOException e) {
				e.printStackTrace();
			}
		
	   }
		
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Only the wallpaper button (id 3) swaps between its pressed and normal images.
		if(v.getId()==3){
			switch(event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
		    	   Toast.makeText(this, "Set as wallpaper", Toast.LENGTH_LONG).show();
		    	   wallpaperButton.setBackgroundResource(R.drawable.wallpaper_pressed);
		    	 break;
		    case MotionEvent.ACTION_UP:
		     	 wallpaperButton.setBackgroundResource(R.drawable.wallpaper_button);
			break;
			}
		}
		// Returning false leaves the event unconsumed, so onClick still fires for the tap.
		return false;
	}
	@Override
	protected void onStop()
	{
		// Finishing on stop means this screen is destroyed rather than kept once it leaves the
		// foreground.
		finish();
		super.onStop();
	}
	public int  screenTransformW(int num){
	    
		 // Multiplying before dividing keeps integer precision: with windW 720 and refW 480, a
		 // width of 120 becomes 720*120/480 = 180.
		 return Main.windW*num/Main.refW;
}
    public int screenTransformH(int num){
    
 	 return Main.windH*num/Main.refH;
    }
    /**
     * Places btn at absolute margins x and y inside layput, because a RelativeLayout child with no
     * rules sits at the top-left plus its margins.
     */
    void addBtn(Button btn,int back,int w,int h,int x,int y,RelativeLayout layput){
    	 RelativeLayout.LayoutParams lp1 =new RelativeLayout.LayoutParams(w,h);
	         lp1.leftMargin=x;
	         lp1.topMargin = y;
	         btn.setBackgroundResource(back);
	         layput.addView(btn,lp1);
     }
     void addView(ImageView image,int back,int w,int h,int x,int y,RelativeLayout layput){
    	         image.setBackgroundResource(back);
		         RelativeLayout.LayoutParams lp1 =new RelativeLayout.LayoutParams(w,h);
		         lp1.leftMargin=x;
		         lp1.topMargin = y;
		         layput.addView(image,lp1);
     }
/**
 * Same placement as addBtn, but no background is set.
 */
void addText(TextView text,int w,int h,int x,int y,RelativeLayout layput){
	         RelativeLayout.LayoutParams lp1 =new RelativeLayout.LayoutParams(w,h);
		         lp1.leftMargin=x;
		         lp1.topMargin = y;
		         layput.addView(text,lp1);
}
}
