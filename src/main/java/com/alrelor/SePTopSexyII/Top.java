/*
 * Lets SQLiteOpenHelper create the score table the first time the named database is opened. The if
 * not exists clause makes the statement harmless when the table is already there.
 */
package com.alrelor.SePTopSexyII;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the score database that TListL reads and writes; its table is mytable.
 */
public class Top extends SQLiteOpenHelper {

	public Top(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE if not exists mytable(_id INTEGER PRIMARY KEY "
				+ "  AUTOINCREMENT, name char, grade int);");
	}

	/**
	 * Because this is empty, raising the version passed in keeps the old table and its rows as
	 * they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 exists.
	}
}
