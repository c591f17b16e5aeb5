/*
 * Shows the top-ten score table. On create it opens mytable through Top, inserts the pending score
 * from set() when record is true, trims the table to the best grades, then reads rows in
 * descending grade order. Those rows fill two text columns, names and grades, and a static list of
 * grades. Texts and images are placed by reference units scaled to the window, and the lower image
 * returns to Main when clicked; two ad banners are added too.
 */
package com.alrelor.SePTopSexyII;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.millennialmedia.android.MMAdView;

import java.util.ArrayList;
import java.util.Hashtable;

public class TListL extends Activity implements View.OnClickListener 
{
	SQLiteDatabase db;
	LinearLayout layout;
	/**
	 * Pending entry written by set and inserted on the next onCreate while record is true.
	 */
	static String name;
	static int grade;
	/**
	 * A boxed Boolean: the if-test unboxes it, so it must not be null.
	 */
	static Boolean record = false;
	String s1 = "";
	String s2 = "";
	Button btn1;
	Button btn2;
	TextView tv1;
	TextView tv2;
	/**
	 * Grades of the shown rows, highest first; it is static, so onCreate clears it to avoid adding
	 * them twice.
	 */
	static ArrayList<Integer> in = new ArrayList<Integer>();
	private MMAdView adMMView;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tlista);
		layout = (LinearLayout) findViewById(R.id.LinearLayoutTlist);
		RelativeLayout layout1 = new RelativeLayout(this);
		in.clear();
		Top info = new Top(this, "mytable", null, 1);
		db = info.getWritableDatabase();
    	// Creates the table on first use, with an autoincrement _id plus the name and grade data.
    	db.execSQL("CREATE TABLE if not exists mytable(_id INTEGER PRIMARY KEY "
                + "  AUTOINCREMENT, name char, grade int);");
    	// Clearing record after the insert keeps a later re-creation of the screen from adding the
    	// same score again.
    	if(record){
    		db.execSQL("INSERT INTO mytable (name, grade)VALUES (?, ?)", new Object[] { name, grade });
    		record = false;
    	}
    	// keep only the ten best scores
    	db.execSQL("delete from mytable where grade not in " 
    			  +"(select grade from mytable order by grade desc LIMIT 0,10)"); 

    	// The trim keeps every row whose grade matches one of the ten highest, so ties can leave
    	// more than ten rows; the loop below reads only ten.
    	Cursor c = db.rawQuery("SELECT _id, name, grade FROM mytable order by grade desc", null);
    	c.moveToFirst();
    	int i = 0;
    	// Runs exactly ten times: a row adds a "TopN: name" line and a grade line, while an empty
    	// slot adds only the label, so s2 has fewer lines than s1 when there are fewer than ten
    	// rows.
    	while(i<10){
    		i++;
    		if (!c.isAfterLast()) {
				c.getInt(0);
				String data = c.getString(1);
				int price = c.getInt(2);
				this.in.add(price);//收集排行分数
				s1+="   Top"+i+":   "+data+" \n";
				s2+=price+"\n";
				c.moveToNext();//游标移动到下一行
				
			} else {
				s1+="   Top"+i+": "+"\n";
			}
    	}
    	c.close();
    	db.close();
	
		
	
		tv1=new TextView(this);//建立一个显文字控件		
		tv1.setText(s1);
		tv1.setTextColor(Color.WHITE);//白色文字
		tv1.setTextSize(15);//定义字号大小
		// The multiplier grows with window height, e.g. 1.4 at 800 and 2.1 at 1200.
		tv1.setLineSpacing(1.5f, (float) (1.4*Main.windH/800));//第一个参数是添加的行间距,第二个参数则表示行间距的比例系数
		tv1.setTypeface(null,Typeface.BOLD);
		tv1.setGravity(Gravity.LEFT);//居左

		tv2=new TextView(this);//建立一个显文字控件		
		tv2.setText(s2);
		tv2.setTextColor(Color.WHITE);//白色文字
		tv2.setTextSize(15);//定义字号大小
		tv2.setLineSpacing(1.5f, (float) (1.4*Main.windH/800));//第一个参数是添加的行间距,第二个参数则表示行间距的比例系数
		tv2.setTypeface(null,Typeface.BOLD);
		tv2.setGravity(Gravity.LEFT);//居左
		btn1 = new Button(this);
		btn2 = new Button(this);
		btn2.setOnClickListener(this);
		// The table image box is scaled once and reused for both text columns: they start 100
		// reference units lower and are 100 shorter, with grades 280 units right of names.
		int width = screenTransformW(ImageshowW);
		int hight = screenTransformH(ImageshowH);
		int x = screenTransformW(ImageshowX);
		int y = screenTransformH(ImageshowY);
		addBtn(btn1, R.drawable.t7_05,width, hight, x, y,layout1);
		addText(tv1, width, hight-screenTransformH(100), x, y+screenTransformH(100),layout1);
		addText(tv2, width, hight-screenTransformH(100), x+screenTransformW(280), y+screenTransformH(100),layout1);
		
		width = screenTransformW(menuW);
		hight = screenTransformH(menuH);
		x = screenTransformW(menuX);
		y = screenTransformH(menuY);
		addBtn(btn2, R.drawable.t7_04,width, hight, x, y,layout1);
		
		
		
		
		/*image banner*/
						
				Hashtable<String, String> map = new Hashtable<String, String>();
				map.put("age", "45");
				map.put("zip", "90210");
				map.put("income", "50000");
				map.put("keywords", "images,photography");
				map.put("height", "53");
				map.put("width", "320");
				adMMView = new MMAdView(this, "71973", "MMBannerAdBottom", 30, map);
						    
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
		mainLayout.addView(layout1);
		
	}

	/**
	 * Stores the score to insert but does not set record, so it takes effect only when record is
	 * true at the next create.
	 */
	static void set(String namein,int in) {
		name = namein;
		grade = in;
	}

	/**
	 * Only btn2 has this listener; it closes the table and brings an existing Main to the front.
	 */
	@Override
	public void onClick(View arg0) {
		Intent is = new Intent();
		is.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		is.setClass(this, Main.class);
		finish();
		startActivity(is);
		
	}
	/**
	 * Reference-unit boxes for the table image and the return button.
	 */
	static final int ImageshowY = 100;
	static final int ImageshowX = 40;
	static final int ImageshowW = 400;
	static final int ImageshowH = 500;
	
	static final int menuY = 640;
	static final int menuX = 180;
	static final int menuW = 120;
	static final int menuH = 50;
	/**
	 * Window size times the reference value, divided by the reference size, in integer math.
	 */
	public int screenTransformW(int num)
	{
		return Main.windW*num/Main.refW;
		
	}
	public int screenTransformH(int num)
	{
		return Main.windH*num/Main.refH;
		
	}
	/**
	 * Unlike Setting's version, it takes pixel values the caller has already scaled.
	 */
	void addBtn(Button btn,int back,int W,int H,int X,int Y,RelativeLayout relativeLayout)
	{
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				W, H);
		params.leftMargin = X;
		params.topMargin = Y;
		btn.setBackgroundResource(back);
		relativeLayout.addView(btn, params);
		
	}
	void addText(TextView btn,int W,int H,int X,int Y,RelativeLayout relativeLayout)
	{
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				W, H);
		params.leftMargin = X;
		params.topMargin = Y;
		relativeLayout.addView(btn, params);
		
	}
}
