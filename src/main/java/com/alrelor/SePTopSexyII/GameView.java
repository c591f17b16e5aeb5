/*
 * Draws a picture cut into hform rows by wform columns and shuffled, for a tile-swapping puzzle.
 * The constructor scales the bitmap to the view width and three quarters of its height. cutPx
 * records where each cell is drawn (piont) and which bitmap part it shows (bpiont), and toBreak
 * shuffles a copy (bpiont2). onDraw paints every cell, applying a highlight or drag offset set
 * through chuan and setMove, while DrawImage fills rects. changePoint swaps two cells' tiles, and
 * isWin reports when all cells show their own tile again.
 */
package com.alrelor.SePTopSexyII;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

public class GameView extends View {
	/** 移动 */
	static int movex = 0;
	static int movey = 0;

	/** 用于标识是否需要高亮显示 */
	Point highlightPoint;
	/**
	 * Loop position in onDraw, kept as fields because DrawImage reads them to pick which rects
	 * entry to fill.
	 */
	int row, col;
	int dstX, dstY;
	int srcX, srcY;
	Boolean moving = false;
	/**
	 * Counts onDraw calls; after the second call it sets moving, which stops DrawImage from
	 * rewriting rects.
	 */
	int one = 0;
	int tileW, tileH;
	/** 被点击 */
	int hitCol, hitRow;
	/** 重绘 */
	Point click = null;
	Rect rects[][] = null;
	int wform, hform;

	// 原始点
	private Point piont[][] = null;
	private Point bpiont[][] = null;
	// 移动点
	private Point bpiont2[][] = null;
	private ArrayList<Integer> pieceOrder = null;

	private int sum = 1;
	int highlightFlag = -1;

	/** 屏幕宽 高 */
	private int DisplayWidth, DisplayHeight;

	private Paint mPaint;
	private Bitmap mBitDestTop;

	public GameView(Context context, int org_w, int org_h, int wform1,
			int hform1, Bitmap bm) {
		super(context);

		DisplayWidth = org_w;
		DisplayHeight = org_h;

		mPaint = new Paint();
		mBitDestTop = bm;
		wform = wform1;
		hform = hform1;
		if (mBitDestTop.getWidth() != DisplayWidth
				|| mBitDestTop.getHeight() != DisplayHeight * 3 / 4) {
			mBitDestTop = zoom(mBitDestTop);
		}
		rects = new Rect[hform][wform];
		piont = new Point[hform][wform];
		bpiont = new Point[hform][wform];
		bpiont2 = new Point[hform][wform];
		this.pieceOrder = new ArrayList<Integer>();
		cutPx();
		toBreak();
	}

	void toBreak() {
		Random rand = new Random();
		for (int i = 0; i < hform; i++) {
			for (int j = 0; j < wform; j++) {
				bpiont2[i][j] = bpiont[i][j];
			}
		}
		// Makes hform*wform random swaps, e.g. 9 for a 3x3 grid; a swap that picks the same cell
		// twice changes nothing.
		for (int i = 0; i < hform*wform; i++) {
			int ranx1 = rand.nextInt(hform);
			int rany1 = rand.nextInt(wform);
			int ranx2 = rand.nextInt(hform);
			int rany2 = rand.nextInt(wform);
			changePoint(new Point(ranx1, rany1), new Point(ranx2, rany2));
		} 

		// A shuffle that leaves every tile in place is redone, so the puzzle never starts solved.
		if (isWin()) {
			toBreak();
		}

	}

	/**
	 * 将图片切成碎片
	 * 
	 * 
	 */
	private void cutPx() {
		int n = hform;
		int k = wform;
		System.out.println("piont[" + n + "][" + k + "]  ");
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < k; j++) {
				// Each column adds one pixel of gap, e.g. width 480 and k 3 put column 1 at
				// 480*1/3 + 1 = 161, while its source starts at 160.
				dstX = movex + mBitDestTop.getWidth() * j / k + j;
				dstY = mBitDestTop.getHeight() * i / n + i;

				tileW = mBitDestTop.getWidth() / k;
				tileH = mBitDestTop.getHeight() / n;

				srcX = mBitDestTop.getWidth() * j / k;
				srcY = mBitDestTop.getHeight() * i / n;

				this.piont[i][j] = new Point(dstX, dstY);
				bpiont[i][j] = new Point(srcX, srcY);
			}
		}
	}

	/**
	 * 用于传递需要高亮显示的点
	 * 
	 * 
	 */
	void chuan(Point p, int flag) {
		this.highlightPoint = p;
		highlightFlag = flag;
	}

	void setX_Y(int x, int y) {
		this.wform = x;
		this.hform = y;
	}

	/**
	 * 移动
	 * 
	 * 
	 */
	void setMove(int x, int y, Point clik) {
		GameView.movex = x;
		GameView.movey = y;
		this.click = clik;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int ax = 0, ay = 0, anx = 0, any = 0, aw = 0, ah = 0;
		for (row = 0; row < hform; row++) {
			for (col = 0; col < wform; col++) {
				dstX = piont[row][col].getX();
				dstY = piont[row][col].getY();

				srcX = bpiont2[row][col].getX();
				srcY = bpiont2[row][col].getY();

				// highlightFlag is reset to -1 inside this branch, so the green frame lasts one
				// frame until chuan is called again.
				if (highlightFlag == 1 && row == highlightPoint.getX()
						&& col == highlightPoint.getY()) {
					hitRow = row;
					hitCol = col;
					Paint highlightPaint = new Paint();
					highlightPaint.setColor(Color.GREEN);
					highlightPaint.setStrokeWidth(3);
					highlightPaint.setStyle(Paint.Style.STROKE);
					canvas.drawRect(rects[hitRow][hitCol], highlightPaint);
					mPaint.setAlpha(100);
					highlightFlag = -1;
				} else {
					mPaint.setAlpha(255);
				}
				// MainAct.an dims every tile to alpha 60 for one frame and is cleared after the
				// loop.
				if(MainAct.an) {
					mPaint.setAlpha(60);
				}
				if (click != null && row == click.getX() && col == click.getY()) {
					// 移动点
					ax = dstX + movex;
					ay = dstY + movey;
					aw = tileW;
					ah = tileH;
					anx = srcX;
					any = srcY;
					DrawImage(canvas, mBitDestTop, dstX + movex, dstY + movey,
							tileW, tileH, srcX, srcY);
					movey = 0;
					movex = 0;
					click = null;
				} else {
					DrawImage(canvas, mBitDestTop, dstX, dstY, tileW, tileH,
							srcX, srcY);
				}

			}
		}
		if (one != 0) {
			moving = true;
		}
		if (moving) {
			DrawImage(canvas, mBitDestTop, ax, ay, aw, ah, anx, any);
		}
		MainAct.an = false;
		one++;
	}

	public void DrawImage(Canvas canvas, Bitmap mBitmap, int x, int y, int w,
			int h, int bx, int by) {
		Rect src = new Rect();
		Rect dst = new Rect();

		src.left = bx;
		src.top = by;
		src.right = bx + w;
		src.bottom = by + h;

		dst.left = x;
		dst.top = y;
		dst.right = x + w;
		dst.bottom = y + h;

		// sum counts drawn tiles and wraps from wform*hform+1 back to 1.
		if (this.sum == (wform * hform + 1)) {
			this.sum = 1;
		}
		canvas.drawBitmap(mBitmap, src, dst, mPaint);
		this.sum++;
		if (!moving) {
			rects[row][col] = new Rect(x, y, x + w - movex, y + h - movey);
		}
	}

	public Bitmap zoom(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int newWidth = DisplayWidth;
		int newHeight = DisplayHeight * 3 / 4;
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// At the only call, from the constructor, mBitDestTop is the same bitmap as the parameter.
		Bitmap resizedBitmap = Bitmap.createBitmap(mBitDestTop, 0, 0, width,
				height, matrix, true);
		return resizedBitmap;
	}

	/**
	 * 两点交换位置
	 * 
	 * 
	 */
	void changePoint(Point p1, Point p2) {
		int x1 = p1.getX();
		int y1 = p1.getY();

		int x2 = p2.getX();
		int y2 = p2.getY();

		Point tan;
		// getX indexes the row and getY the column, matching how onDraw compares them with row and
		// col.
		tan = bpiont2[x1][y1];
		bpiont2[x1][y1] = bpiont2[x2][y2];
		bpiont2[x2][y2] = tan;
	}

	/**
	 * 重置
	 * 
	 * 
	 */
	void resetPoints() {
		for (int i = 0; i < hform; i++) {
			for (int j = 0; j < wform; j++) {
				bpiont2[i][j] = bpiont[i][j];
			}
		}
	}

	/**
	 * 判断是否成功
	 * 
	 * 
	 */
	Boolean isWin() {
		int sum = 0;
		for (int i = 0; i < hform; i++) {
			for (int j = 0; j < wform; j++) {
				// Cells are compared through their string forms, and the result is true only when
				// all wform*hform of them match.
				if ((bpiont[i][j].toString()).equals(bpiont2[i][j].toString())) {
					sum++;
				}
			}
		}

		if (sum == (wform * hform)) {
			return true;
		} else {
			return false;
		}
	}
}
