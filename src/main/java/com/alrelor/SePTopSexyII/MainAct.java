/*
 * Runs one level of a picture-swap puzzle. It builds a GameView grid over a picture, lays out the
 * timer text, the progress bar, and the sound and hint buttons, and swaps cells in response to
 * touches. A level's grade starts at 180 plus a bonus for grid size, and loses one point per
 * second of a three-minute countdown, four per swap and ten per hint. Input comes either by
 * dragging, through onTouchEvent when isMove is set, or by tapping two cells, through onTouch on
 * the grid; both paths end in isWin, which banks the grade into fen, may grow the grid and opens
 * Next after one second. When the countdown ends, fail opens name entry or the back screen, and
 * static fields carry grid size, score, sound and level parity from one instance to the next.
 */
package com.alrelor.SePTopSexyII;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.millennialmedia.android.MMAdView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the grid's touch listener only in tap mode, and as the click listener of both buttons,
 * whose ids 1 and 2 choose the branch in onClick.
 */
public class MainAct extends Activity implements View.OnTouchListener, View.OnClickListener {
	/**
	 * When true, moves come through onTouchEvent; when false, the grid gets onTouch instead and
	 * onTouchEvent ignores input.
	 */
	static Boolean isMove = true;
	/**
	 * Taps so far in the current pair in tap mode; 1 means the first cell is being picked.
	 */
	int touchCount;
	Point point1,point2;
	int downX,downY;
	int touchX,touchY;
	/**
	 * Total score across levels; isWin adds each level's remaining grade, and fail passes it to
	 * the score screens.
	 */
	static int fen=0;
	/**
	 * Counts wins; on each even value, unless fixed, the grid grows by one cell.
	 */
	static int ort = 1;
	/**
	 * When true the grid never grows, Next.gLever is reset to 0 on a win, and fail never offers
	 * name entry.
	 */
	static Boolean fixed = false;
	static Boolean voice = false;
	static int i=0;
	private GameView gv=null;
	/**
	 * Grid columns and rows, read by GameView and both hit-test loops; static so a grown size
	 * reaches the next instance.
	 */
	static int wform=2;
	static int hform=2;
	static MediaPlayer back=null;
	/**
	 * Static so a new instance can pause the previous countdown before that one ticks on or calls
	 * fail.
	 */
	private static MyCount count;
	private AdView adView;
    static Boolean an = false;
	static boolean f;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);    
		// The size bonus is added after the field initializer has set grade to 180; a 2x2 grid
		// sums to 4, which matches no case, so grade stays 180, while 3x3 sums to 6 and gives 300.
		switch(wform+hform){//time scoring
		case 5:grade=grade+90;break;
		case 6:grade=grade+120;break;
		case 7:grade=grade+150;break;
		case 8:grade=grade+190;break;
		case 9:grade=grade+230;break;
		case 10:grade=grade+280;break;
		}
		// The tap-sound player is static, so the previous instance's player is released before a
		// new one is loaded.
		if(button!=null) button.release();
		button=MediaPlayer.create(this, R.raw.button);
		Log.i("DisplayMetrics:", Main.windW+", "+Main.windH);
		Random random = new Random(); 
		for(int i = 0; i < 40; i++) { 
		System.out.println(random.nextInt(16) + 1); }

		initialize();
	}

	/**
	 * Read when the instance is constructed, before onCreate, so ShowImage must already hold the
	 * picture.
	 */
	Bitmap picture=ShowImage.mBitDestTop;
	

	/**
	 * Copies w and h in while the current wform is positive, otherwise falls back to 2 columns by
	 * 3 rows; d sets fixed.
	 */
	static void setForm(int w, int h,Boolean d){
		if(wform>0){ 
			wform=w;
			hform=h;
		}else{
			wform=2;
			hform=3;
		}
	    fixed=d;
	}
	
	void initialize(){
		gv = new GameView(this,Main.windW,Main.windH,wform,hform,picture);
		// Hit rectangles indexed [row][column], with hform rows and wform columns, shared by both
		// touch paths.
		rect=gv.rects;
		if(!isMove)
			gv.setOnTouchListener(this);
		setContentView(R.layout.main);
		layout = (LinearLayout)findViewById(R.id.LinearLayoutM);
		RelativeLayout relativeLayout = new RelativeLayout(this);
		frame = new FrameLayout(this);
		seek=new SeekBar(this);
		seek.setMax(100);
		seek.setProgress(100);
		seek.setThumbOffset(R.drawable.x);
		st = new TextView(this);
		st.setText("3:00");
		st.setGravity(Gravity.CENTER);
		btn1 = new Button(this);
		btn1.setId(1);
		btn1.setOnClickListener(this);
		btn2 = new Button(this);
		btn2.setId(2);
		btn2.setOnClickListener(this);
	    // Each widget's reference position and size are scaled to this screen, then placed by left
	    // and top margins in one RelativeLayout.
	    int a=screenTransformW(View_W); 
	    int b=screenTransformH(View_H);
	    int c=screenTransformW(View_X); 
	    int d=screenTransformH(View_Y);
		addView(gv,a,b,c,d,relativeLayout);
		a=screenTransformW(Text_W); 
		b=screenTransformH(Text_H);
		c=screenTransformW(Text_X); 
		d=screenTransformH(Text_Y);
		addText(st,a,b,c,d,relativeLayout);
		a=screenTransformW(Seek_W); 
		b=screenTransformH(Seek_H);
	    c=screenTransformW(Seek_X); 
	    d=screenTransformH(Seek_Y);
	    addSeekBar(seek,a,b,c,d,relativeLayout);
	    a=screenTransformW(Btn1_W); 
		b=screenTransformH(Btn1_H);
	    c=screenTransformW(Btn1_X); 
	    d=screenTransformH(Btn1_Y);
		addBtn(btn1,R.drawable.nospeaker_50,a,b,c,d,relativeLayout);
		a=screenTransformW(Btn2_W); 
		b=screenTransformH(Btn2_H);
	    c=screenTransformW(Btn2_X); 
	    d=screenTransformH(Btn2_Y);
		addBtn(btn2,R.drawable.eye_50,a,b,c,d,relativeLayout);
		// f is static, so after the first run every later creation of this activity forwards to
		// ShowImage and stops here, starting no music, countdown or ads of its own.
		if (f) {
			Intent intent = new Intent(this, ShowImage.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();
			return;
		}
		f = true;
		try{
			// Any earlier background player is released; the new one plays only if sound was
			// already on, and the speaker icon then shows that state.
			if(back!=null) back.release();
			back=MediaPlayer.create(this, R.raw.background);
			if(voice){
				back.setLooping(true);
			    back.start();
			    btn1.setBackgroundResource(R.drawable.speaker_50);   
			}
		}catch(Exception e){}		
		// Three minutes, matching the initial 3:00 text, ticking once per second.
		long time = 180*1000;
		if(count!=null){
			count.pause();
			count=null;
		}
		count = new MyCount(time,1000);
		count.start();
	    	
		
		// Targeting values passed as metadata to the first banner, which goes into adFrameLayout.
		Hashtable<String, String> map = new Hashtable<String, String>();
		map.put("age", "45");
		map.put("zip", "90210");
		map.put("income", "50000");
		map.put("keywords", "images,photography");
		map.put("height", "53");
		map.put("width", "320");
		
		adMMView = new MMAdView(this, "YOUR_MM_APID", "MMBannerAdTop",  30, map);
		adMMView.setMetaValues(map);
		adMMView.setId(1897808289);
		FrameLayout adFrameLayout = (FrameLayout) findViewById(R.id.adFrameLayout);
		ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		adFrameLayout.addView(adMMView, lp2);
		adMMView.setListener(new AdListener());
        
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
    
		// This local shadows the layout field; the game's RelativeLayout is added last, after the
		// second banner.
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.AdmainLayout);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
	    layout.addView(relativeLayout);
	}
	
	
		/**
		 * A TListL is constructed, then its static in list is read as the stored scores. fen
		 * qualifies if it beats any entry or fewer than ten are stored, but never when it is 0 or
		 * the grid is fixed. Either way Back.Score gets fen before the next screen opens.
		 */
		void fail() {
		// a new high score goes to name input, otherwise to the back screen
		Boolean win=false;
		new TListL();
		ArrayList<Integer> a = TListL.in;
		for (int i = 0; i < a.size(); i++) {
		if (fen > a.get(i)) {
		win = true;
		break;
		}
		if(a.size()<10) win = true;
		}
		if(a.size()<10) win = true;
		if(fen==0) win=false;
		if(fixed) win=false;
		if (win) {
			Intent intent = new Intent(this, InputName.class);
			finish();
			Back.Score=fen;
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, Back.class);
			finish();
			Back.Score=fen;
			startActivity(intent);
		}
		
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		  // Music pauses on any key. Only the back key, without repeats, asks to quit; "No"
		  // restarts the music looping when sound is on.
		  if(back.isPlaying()) back.pause();
		 if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0){
		    new AlertDialog.Builder(this)
		    .setTitle("您好！")
		    .setMessage("是否退出游戏？")
		    .setNeutralButton("是", new DialogInterface.OnClickListener(){
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		    	// "Yes" ends the whole process, not only this activity.
		    	android.os.Process.killProcess(android.os.Process.myPid());
		        System.exit(0);
		    }
		    })
		    .setNegativeButton("否",new DialogInterface.OnClickListener(){
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		    try{if(voice){back.setLooping(true);
				back.start();}
			}
			catch(Exception e){}
			   }
		    })
		    .show();
		    return true;
		 }
		 else{
		// Every key other than a first back press goes to the grid view.
		return gv.onKeyDown(keyCode,event);
		 }
	}
	
	/**
	 * Per-level score, set to 180 for each new instance.
	 */
	int grade = 180;
	/**
	 * Subtracted from activity-level touch y before testing grid rects, at 138 of every 800 pixels
	 * of window height; on an 800-high window, a touch at y 300 is tested at 162.
	 */
	final int py =(Main.windH*138/800);
	Rect[][] rect =null;
	/**
	 * 1-based numbers of the first and second tapped cells, with 0 meaning none yet.
	 */
	int click1,click2;
	int num;
	
	

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		if(won) return false;
		try{
			if(voice){
				button.seekTo(0);
				button.start();
				
			}
		}
		catch(Exception ee){
			System.out.println("button异常："+ee);
		}
		if(num==0){
			num++;
		}
		float fX=e.getX();
		float fY=e.getY();
		touchCount++;
		// A cell's number is row times columns plus column plus one: with 3 columns, row 1 column
		// 2 is 6. A second tap that misses every cell leaves click2 at 0, so the selection stays
		// and touchCount keeps rising until a cell is hit.
		for (int i = 0; i < hform; i++)
			for (int j = 0; j < wform; j++)
				if (rect[i][j].contains((int) fX, (int) fY)) {
					if (touchCount == 1) {
						click1 = wform*i + j+1;
						click2 = 0;
						point1 = new Point(i,j);
					} else {
						click2 = wform*i + j+1;
					}
					point2 = new Point(i,j);
					statusText="i,j: ("+i+","+j+"),c1:"+click1+",c2:"+click2;
					break;
				}
		// With one cell picked, chuan gets the tap count. Two different cells cost 4, call chuan
		// with 0, swap and reset. The same cell twice calls chuan with 0 and resets at no cost. No
		// first cell just resets.
		if (click1 != 0 && click2 == 0) {
			gv.chuan(point1,touchCount);
		} else if (click1 != click2 && click2 != 0&& click1 != 0) {
			grade=grade-4;
			gv.chuan(point1,0);
			gv.changePoint(point1, point2);
			touchCount = 0;
			click1 = 0;
			click2 = 0;
		}else if(click1 == click2&&click1 != 0){
			gv.chuan(point1,0);
			touchCount = 0;
			click1 = 0;
			click2 = 0;
		}
		else {
			touchCount=0;
			click1 = 0;
			click2 = 0;
		}
		gv.postInvalidate();
		// Every tap checks for a win, even one that made no swap.
		isWin();
		return false;
	}
	String statusText;
	Toast toast;
	FrameLayout frame=null;
	LinearLayout layout =null;
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Any touch on the activity hides a hint toast held in the field.
		if(toast!=null){
			toast.cancel();
		}
		if(!isMove||won) return false;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) e.getX();
			downY = (int) e.getY();
			// Each non-matching cell sets point1 to (-1,-1), so it ends as the hit cell, or as
			// (-1,-1) when the press is off the grid.
			for (int i = 0; i < hform; i++){
				boolean flag=true;
				for (int j = 0; j < wform; j++) {
					if (rect[i][j].contains(downX, downY - py)) {
						point1 = new Point(i, j);
						flag=false;
						break;
					}
					point1 = new Point(-1, -1);
				}
				if(!flag) break;
			}
			try{
				if(voice){
					button.seekTo(0);
					button.start();
				}
				
			}
			catch(Exception ee){}
			break;
		case MotionEvent.ACTION_UP:
			touchX = (int) e.getX();
			touchY = (int) e.getY();
		
			for (int i = 0; i < hform; i++){
				boolean flag=true;
				for (int j = 0; j < wform; j++) {
					if (rect[i][j].contains(touchX, touchY - py)) {
						point2 = new Point(i, j);
						flag=false;
						break;
					}
					point2 = new Point(-1, -1);
				}
				if(!flag) break;
			}
			// Swaps and charges 4 points only when press and release landed on two different cells.
			if (point1.getX() >= 0 && point2.getX() >= 0 && !point1.toString().equals(point2.toString())) {
				grade=grade-4;
				gv.changePoint(point1, point2);
			}
			// Clears the drag offset so the dragged cell is drawn back in place.
			gv.setMove(0, 0, new Point(0, 0));
			gv.invalidate();
			isWin();
			int[] location = new int[2];
	        gv.getLocationInWindow(location); 	
			break;
		case MotionEvent.ACTION_MOVE:
			touchX = (int) e.getX();
			touchY = (int) e.getY();
			// The offset from the press point moves the pressed cell along with the finger.
			gv.setMove(touchX - downX, touchY - downY, point1);
			gv.postInvalidate();
			break;
		}
		return super.onTouchEvent(e);
	}
	static MediaPlayer button;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case 1:
			 // Turning sound on builds a new background player, since a stopped MediaPlayer cannot
			 // start again without being prepared.
			 if(!voice){
				 btn1.setBackgroundResource(R.drawable.speaker_50);
				 voice=true;
				 back.release();
				 back=MediaPlayer.create(MainAct.this, R.raw.background);
				 back.setLooping(true);
				 if(voice)
						back.start();
			 }
			 else{
				 btn1.setBackgroundResource(R.drawable.nospeaker_50);
				 voice=false;
				 try{
					 if(!voice)
						 back.stop();
				 }
				 catch(Exception ee){}
			 }
			 break;
		case 2:
			 // show starts at 3 and drops on every press, so the first three presses each cost 10
			 // and show the picture; later presses only report that none are left. The English
			 // text is plural only when 2 remain.
			 show--;
			 String status="";
			 if(Locale.getDefault().getLanguage().equals("zh"))
				 status="    还有"+show+"次提示机会!";
			 else{
				 if(show==2)
					 status="    "+show+" chances left!";
				 else
					 status="    "+show+" chance left!";
			 }
			 if(show>=0){
				 grade=grade-10;
				 toast=Toast.makeText(getApplicationContext(),status,Toast.LENGTH_LONG);
				 toast.setGravity(Gravity.CENTER, 0, 0);
				 LinearLayout toastView = (LinearLayout) toast.getView();  
				 ImageView imageCodeProject = new ImageView(this);  
				 // The picture is 320 by 400 scaled by windW/400, so on a 480-wide window it is
				 // 384 by 480.
				 imageCodeProject.setMaxHeight((int)(400*(Main.windW*1.0/400)));
				 imageCodeProject.setMaxWidth((int)(320*(Main.windW*1.0/400)));
				 imageCodeProject.setScaleType(ImageView.ScaleType.FIT_XY);
				 imageCodeProject.setImageBitmap(picture);  
				 
						 
				 toastView.addView(imageCodeProject,(int)(320*(Main.windW*1.0/400)),(int)(400*(Main.windW*1.0/400)));	
				 toast.show();
			 }
			 else{
			
				 if(Locale.getDefault().getLanguage().equals("zh"))
		                status="3次提示机会已经用完!";
				 else
					 status="You have used up all 3 chances!";
				 // This local shadows the field, so onTouchEvent does not cancel this toast.
				 Toast toast=Toast.makeText(getApplicationContext(),status,Toast.LENGTH_SHORT);
				 toast.show();
			 }
			 break;		 
		}
	}
	private MMAdView adMMView;
	
	/**
	 * Builds a scale matrix fitting the bitmap to 240 by 400 times windW/400; a 480 by 800 bitmap
	 * on a 400-wide window scales by 0.5 each way.
	 */
	public Matrix zoom(Bitmap bitmap){  
	      
	    int w = bitmap.getWidth();  
	    int h = bitmap.getHeight();    
	      
	    int newWidth = (int)(240*(Main.windW*1.0/400));  
	    int newHeight =(int)( 400*(Main.windW*1.0/400));  
	  
	    float wScale = ((float) newWidth) / w;   
	    float hScale = ((float) newHeight) / h;   
	      
	    Matrix matrix = new Matrix();   
	    matrix.postScale(wScale, hScale);   
	    return matrix;    
	 } 
	
	/**
	 * Set by the win. Touches in the second before Next opens are then passed over, so they count
	 * no second win and don't reach past this grid, which the win has already grown for the next.
	 */
	boolean won;

	private void isWin(){
		if(gv.isWin()){
			won=true;
			try{
				if(back.isPlaying())
					back.stop();
				if(voice){
					// The win sound releases its own player once it finishes playing.
					MediaPlayer fin=MediaPlayer.create(MainAct.this, R.raw.level_fin);
					fin.setOnCompletionListener(MediaPlayer::release);
					fin.start();
				}
			}
			catch(Exception eee){}
			// The remaining grade is banked into fen, and the countdown is paused so it cannot
			// reach fail.
			fen=fen+this.grade;
			count.pause();
			// ort rises on every win. From 2x2, one even ort adds a row to make 2 columns by 3
			// rows, and the next adds a column to make 3x3; growth stops once wform reaches 5.
			if (!fixed)
				if ((ort % 2) == 0) {
					if (wform<5){
						if(hform>wform)wform++;else hform++;
						ort++;
					} else
						ort++;

				} else {
					ort++;
				}
			else {
				ort++;
			}
			if(fixed)
				Next.gLever=0;
			else
				Next.gLever++;
			Next.gScore = fen;
			final Intent intent = new Intent(this, Next.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			Next.wallpaper = true;
			// After one second, the timer thread finishes this activity, brings Next to the front
			// and cancels itself.
			Timer timer = new Timer();
			TimerTask task = new TimerTask() {
				public void run() {
					finish();
					startActivity(intent);
					timer.cancel();
				}
			};
			timer.schedule(task, 1000);
		}
	}
	
	/**
	 * Scales a reference-space x or width to this window, multiplying before dividing to keep
	 * integer precision: with windW 720 and refW 480, 320 becomes 480.
	 */
	public int screenTransformW(int num){
		 return Main.windW*num/Main.refW;
	}
	public int screenTransformH(int num){
		 return Main.windH*num/Main.refH;
	}
	
	IntentFilter filter;
	BroadcastReceiver receiver;
	/**
	 * Hints left; see the hint branch in onClick.
	 */
	int show=3;
	SeekBar seek;
	/**
	 * Reference-space layout: the grid from y 100 to 700, then below it the time text, the
	 * progress bar and two 50-square buttons.
	 */
	static final int View_X = 0; //屏幕手机上gv左上角的 x坐标
	static final int View_Y = 100;
	static final int View_H = 600;
	static final int View_W = 480;
	
	static final int Btn1_X = 320;
	static final int Btn1_Y = 710;
	static final int Btn1_W = 50;
	static final int Btn1_H = 50;
	
	static final int Btn2_X = 390;
	static final int Btn2_Y = 710;
	static final int Btn2_W = 50;
	static final int Btn2_H = 50;
	
	static final int Seek_X = 0;
	static final int Seek_Y = 725;
	static final int Seek_W = 280;
	static final int Seek_H = 30;
	
	static final int Text_X = 0;
	static final int Text_Y = 700;
	static final int Text_W = 280;
	static final int Text_H = 25;
	TextView st;
	static int bt;
	static Button btn1;
	static Button btn2;
	/**
	 * Places btn at margins x,y with size w,h; back is the drawable id used for its background.
	 */
	void addBtn(Button btn,int back,int w,int h,int x,int y,RelativeLayout relativeLayout){
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(w,h); 
	    lp1.leftMargin=x; 
	    lp1.topMargin=y; 
	
	    btn.setBackgroundResource(back);
		relativeLayout.addView(btn, lp1);
	}
	
	void addView(GameView btn,int w,int h,int x,int y,RelativeLayout relativeLayout){
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(w,h); 
	    lp1.leftMargin=x; 
	    lp1.topMargin=y; 
	
		relativeLayout.addView(btn, lp1);
	}
	
	void addText(TextView btn,int w,int h,int x,int y,RelativeLayout relativeLayout){
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(w,h); 
	    lp1.leftMargin=x; 
	    lp1.topMargin=y; 
	
		relativeLayout.addView(btn, lp1);
	}
	
	void addSeekBar(SeekBar btn,int w,int h,int x,int y,RelativeLayout relativeLayout){
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(w,h); 
	    lp1.leftMargin=x; 
	    lp1.topMargin=y; 
	
		relativeLayout.addView(btn, lp1);
	}
	
	//构造计时器
		 class MyCount extends AdvancedCountdownTimer{ 
		 public MyCount(long millisInFuture,long countDownInterval) { 
		 super(millisInFuture,countDownInterval);//参数依次为总时长,和计时的时间间隔 
		    } 
		 
		 @Override
		 public void onFinish() {//计时完毕时触发 
		 fail();
		    } 
		 @Override
		 public void onTick(long millisUntilFinished,int percent) {//计时过程显示
		 // For example, 125000 ms gives 0 h, 2 min and 5 s, shown as 2:05.
		 long myhour= (millisUntilFinished/1000)/3600;
		 long myminute=((millisUntilFinished/1000)-(3600*myhour))/60;
		 long mysecond=((millisUntilFinished/1000)-(3600*myhour)-(60*myminute));
		 // Each tick costs one point, so the full three minutes drain 180 points.
		 grade--;
		 st.setText(myminute+":"+(mysecond<10?"0":"")+mysecond);
		 seek.setEnabled(false);
		 // Seconds left divided by 1.8 fits the bar's 0 to 100 range: 180 s gives 100, and 90 s
		 // gives 50.
		 double time=(myminute*60+mysecond)/1.8;
		 seek.setProgress((int) time);
		 setProgressBarVisibility(true);  
		 Toast.makeText(MainAct.this, "Pass failure！", Toast.LENGTH_LONG);
		    } 
		 }

}
