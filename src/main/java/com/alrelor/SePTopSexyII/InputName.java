/*
 * Builds a name-entry screen for a finished game and hands the name and score to TListL. onCreate
 * places a prompt, a one-line edit field and a Submit button inside a RelativeLayout, positioning
 * each view with margins scaled from a 480x800 reference layout. Scaling uses the static screen
 * size that Main.onCreate records, so Main must have been created first or every size comes out as
 * zero. A Submit click and an Enter key-up both take the same path: cut the name to 4 characters
 * and, if it is not empty, store it with MainAct.fen, reset the score, and switch to TListL.
 */
package com.alrelor.SePTopSexyII;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class InputName extends Activity implements View.OnClickListener {
	/**
	 * Rectangles in 480x800 reference pixels, for example Text_X=30 on a 720-wide screen becomes
	 * 30*720/480=45.
	 */
	static  final int Text_W=480,Text_H=50,Text_X=30,Text_Y=250;
	static  final int Btn_W=160,Btn_H=80,Btn_X=160,Btn_Y=550;
	static  final int EText_W=200,EText_H=80,EText_X=140,EText_Y=400;
	EditText nameEdit;
	TextView promptView;
	Button submitButton;
	String edit;
	LinearLayout layout;
	/** Called when the activity is first created. */
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);//調用父類別來啟動程式
    	setContentView(R.layout.inputname);
    	layout=(LinearLayout)findViewById(R.id.linearLayout1);
    	// Every view is positioned only by left and top margins inside this layout, which is
    	// attached to the XML layout once all three views are added.
    	RelativeLayout relativeLayout=new RelativeLayout(this);
    	nameEdit=new EditText(this);
    	nameEdit.setSingleLine(true);
    	nameEdit.setHint("* * * *");

    	promptView=new TextView(this);
    	promptView.setGravity(android.view.Gravity.CENTER);
    	promptView.setTextSize(20f);
    	promptView.setText("Please enter your name:");
    	promptView.setGravity(android.view.Gravity.CENTER);
    	promptView.setTextColor(Color.WHITE);
    	submitButton=new Button(this);
    	submitButton.setText("Submit");
    	submitButton.setGravity(android.view.Gravity.CENTER);
    	submitButton.setOnClickListener(this);
    	
    	// Widths and x positions scale by screen width, heights and y positions by screen height.
    	int w=screenTransformW(Text_W);
    	int h=screenTransformH(Text_H);
    	int x=screenTransformW(Text_X);
    	int y=screenTransformH(Text_Y);
    	addText(promptView,w,h,x,y, relativeLayout);
    	
    	w=screenTransformW(Btn_W);
    	h=screenTransformH(Btn_H);
    	x=screenTransformW(Btn_X);
    	y=screenTransformH(Btn_Y);
    	addBtn(submitButton,w,h,x,y, relativeLayout);
    	
    	w=screenTransformW(EText_W);
    	h=screenTransformH(EText_H);
    	x=screenTransformW(EText_X);
    	y=screenTransformH(EText_Y);    	
    	addEditText(nameEdit,w,h,x,y, relativeLayout);
    	 	layout.addView(relativeLayout);
    	
    	}
    // Truncates the entered name to at most 4 characters
    public void afterTextChanged() {  
    	
    	String text=nameEdit.getText().toString();
    	if(nameEdit.getText().length()>4){
    		text=text.substring(0, 4);
    		nameEdit.setText(text);
    	}
    	
    }  
 

    @Override
    public void onClick(View v) {
		afterTextChanged();
    	// An empty name is ignored, and the screen stays open.
    	if(!(nameEdit.getText().toString().length()==0)){
			// The record flag and the name/score pair are set before TListL is started. The score
			// is then reset so the next game starts from 0.
			TListL.record=true;
			TListL.set(nameEdit.getText().toString(), MainAct.fen);
    		MainAct.fen=0;
			new TListL();
			Intent intent=new Intent(this,TListL.class);
			// Because of finish(), this screen is not left on the back stack behind TListL.
			finish();
			startActivity(intent);
		}
		
		
	}
	public  boolean onKeyUp( int  keyCode,  KeyEvent event) {
		 switch (keyCode) {
     		case KeyEvent.KEYCODE_ENTER:
     			afterTextChanged();
     			// On an empty name, false is returned without calling super.onKeyUp.
     			if(nameEdit.getText().toString().length()==0)	return false;
     			TListL.record=true;
    			TListL.set(nameEdit.getText().toString(), MainAct.fen);
         		MainAct.fen=0;
    			new TListL();
    			Intent intent=new Intent(this,TListL.class);
    			finish();
    			startActivity(intent);
         		break;
     	}
		 return  super.onKeyUp(keyCode,  event);
}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The base class handles key-down, so Back leaves this screen.
		return super.onKeyDown(keyCode, event);
	}
	 public int screenTransformW(int data) {
		 // Multiplying before dividing keeps integer precision, for example 250*1280/800=400.
		 return data*Main.windW/Main.refW;
	 }
	 public int screenTransformH(int data) {
		 return data*Main.windH/Main.refH;
	 }
	 /**
	  * No RelativeLayout rules are set, so the margins give an absolute top-left position. addText
	  * and addEditText do the same for their view types.
	  */
	 void addBtn(Button btn,int w,int h,int margin_x,int margin_y,RelativeLayout  relativeLayout ){
	    	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				       w,h);
				     lp.leftMargin = margin_x; 
				     lp.topMargin = margin_y;
				     relativeLayout.addView(btn, lp);   
    	
    }
	 void addText(TextView btn,int w,int h,int margin_x,int margin_y,RelativeLayout  relativeLayout ){
    	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
			       w,h);
			     lp.leftMargin = margin_x; 
			     lp.topMargin = margin_y;
			     relativeLayout.addView(btn, lp);   
    	
    }
	 void addEditText(EditText btn,int w,int h,int margin_x,int margin_y,RelativeLayout  relativeLayout){
    	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
			       w,h);
			     lp.leftMargin = margin_x; 
			     lp.topMargin = margin_y;
			     relativeLayout.addView(btn, lp);   
    	
    }
    
    }
