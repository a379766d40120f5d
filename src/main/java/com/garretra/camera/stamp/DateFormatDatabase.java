/*
 * Keeps ListItem date formats in a one-table SQLite database, with the position as the _id primary
 * key and the label as dateFormat. Each public method opens the database, runs one statement or
 * query and closes it again, reusing the shared database field. getNextId gives an id above the
 * current largest, for use as a fresh position before insertDateFormat. The table is created on
 * first open, and version 1 has no upgrade steps.
 */
package com.garretra.camera.stamp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garretra.camera.settings.ListItem;

import java.util.ArrayList;

public class DateFormatDatabase extends SQLiteOpenHelper{
	private Context context;
	private String tableName = "dateFormatTable";
	private SQLiteDatabase database;
	public DateFormatDatabase(Context context) {
		super(context, "cameraTimestamp.db", null, 1);
		this.context = context;
	}

	/**
	 * Returns the new row id, or -1 when the insert fails, for example when the position already
	 * exists as a primary key.
	 */
	public long insertDateFormat(ListItem dateFormat)
	{
		database = this.getWritableDatabase();
		ContentValues insertValues = new ContentValues();
		insertValues.put("_id", dateFormat.getPosition());
		insertValues.put("dateFormat", dateFormat.getLabel());
		long row = database.insert(tableName, null, insertValues);
		database.close();
		return row;
	}
	
	public ArrayList getAllDateFormats()
	{
		database = this.getReadableDatabase();
		String _id = "_id";
		String dateFormat = "dateFormat";
		ArrayList dateFormatList = new ArrayList();
		// Rows come back sorted by _id ascending, so the list order follows the positions.
		Cursor mCursor = database.query(true, tableName,new String[] {_id,dateFormat},null,null, null, null, _id + " ASC", null);
		if (mCursor!=null && mCursor.getCount()>0){
			// The first row is read before the loop because moveToNext then steps from it to the
			// rest; a null cursor or empty table gives an empty list.
			mCursor.moveToFirst();
			ListItem file = new ListItem();
			file.setPosition(mCursor.getInt(0));
			file.setLabel(mCursor.getString(1));
			dateFormatList.add(file);
			while(mCursor.moveToNext()){
				file = new ListItem();
				file.setPosition(mCursor.getInt(0));
				file.setLabel(mCursor.getString(1));
				dateFormatList.add(file);
			}
			mCursor.close();
		}
		else {
			if (mCursor!=null){
				mCursor.close();
			}
		}
		database.close();
		return dateFormatList;
	}
	
	public void deleteDateFormat (int id){
		database = this.getWritableDatabase();
		String query = "DELETE FROM " + tableName + " WHERE _id=" + id;
		database.execSQL(query);
		database.close();
	}
	
	public int getNextId(){
		database = this.getReadableDatabase();
		
		String _id = "_id";
		
		// Ascending _id order makes the last row the largest id, e.g. ids 1000 and 1003 give 1004;
		// an empty table gives 1000.
		Cursor mCursor = database.query(true, tableName,new String[] {_id},null,null, null, null, _id, null);
		int nextId;
		if (mCursor!=null && mCursor.getCount()>0){
			mCursor.moveToLast();
			nextId = mCursor.getInt(0);
			mCursor.close();
			database.close();

			nextId ++;
		}
		else {
			if (mCursor!=null){
				mCursor.close();
			}
			nextId = 1000;
			database.close();
		}
		return nextId;
	}
	
	public void clearDateFormats (){
		database = this.getWritableDatabase();
		String query = "DELETE FROM " + tableName ;
		database.execSQL(query);
		database.close();
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + tableName + " (_id INTEGER PRIMARY KEY,dateFormat TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
