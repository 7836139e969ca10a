package com.netease.ps.unisharer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * UniSharer storage.
 * <p>
 * The storage saves the last accessed time of each share-target in a database.
 * This class provides methods to set/get those information.
 * </p>
 */
public class Storage {

  private static Storage mInstance;

  /* instance variables */
  private DbHelper mDbHelper;
  private SQLiteDatabase mDb;

  /**
   * Constructor.
   * 
   * @param context This app's context.
   * @param tag This app's tag.
   */
  private Storage(Context context, String tag) {
    mDbHelper = new DbHelper(context, tag);
    // The database is opened for writing once, in the constructor, and the same handle serves
    // every later read and write.
    mDb = mDbHelper.getWritableDatabase();
  }

  /**
   * Uses the package name as the tag, so the database file is "com.netease.ps.unisharer.db".
   */
  public static Storage getInst(Context context) {
    synchronized (Storage.class) {
      return getInst(context, "com.netease.ps.unisharer");
    }
  }
  
  /**
   * Get the instance of Storage.
   * 
   * @param context This app's context.
   * @param tag This app's tag.
   * @return the single instance of Storage.
   */
  public static Storage getInst(Context context, String tag) {
    synchronized (Storage.class) {
      // The tag only takes effect on the first call. Later calls return the existing instance
      // whatever tag they pass, so every caller shares one database file.
      if (mInstance == null) {
        mInstance = new Storage(context, tag);
      }
      return mInstance;
    }
  }

  /**
   * Get the last accessed timestamp of specific share-target.
   * 
   * @param shareTarget id of the share-target.
   * @return Timestamp of last access.
   */
  public Long getAccessTime(String shareTarget) {
    Cursor c = mDb.query(true, TABLE_ATIME, new String[] {
      ATimeColumns.ATIME
    },
        ATimeColumns.SHARE_TARGET + " = ?", new String[] {
          shareTarget
        },
        null, null, null, null);
    try {
      // A share-target that has never been used reports 0, so it sorts as older than any recorded
      // access.
      if (c.getCount() != 0) {
        c.moveToFirst();
        return c.getLong(c.getColumnIndex(ATimeColumns.ATIME));
      } else {
        return 0L;
      }
    } finally {
      c.close();
    }
  }
  
  /**
   * Set current system time as the last accessed timestamp of specific share-target.
   * 
   * @param shareTarget id of the share-target.
   */
  public void setAccessTime(String shareTarget) {
    setAccessTime(shareTarget, System.currentTimeMillis());
  }
  
  /**
   * Set given timestamp as the last accessed timestamp of specific share-target.
   * 
   * @param shareTarget id of the share-target.
   * @param ts sepcific timestamp as last accessed time.
   */
  public void setAccessTime(String shareTarget, Long ts) {
    ContentValues cv = new ContentValues();
    cv.put(ATimeColumns.SHARE_TARGET, shareTarget);
    cv.put(ATimeColumns.ATIME, ts);
    // SHARE_TARGET is UNIQUE, so replace deletes any existing row for this target and inserts a
    // new one. Each target keeps exactly one row, but its _id changes on every write.
    mDb.replace(TABLE_ATIME, null, cv);
  }

  /********** database operation  **********/

  private static final String TABLE_ATIME = "atime";

  /**
   * Raising this runs onUpgrade, which leaves the existing table as it is.
   */
  private static final int DATABASE_VERSION = 1;
  private static final String CREATE_TABLE_ATIME = "CREATE TABLE " + TABLE_ATIME + " (" +
                                                   ATimeColumns.ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                                                   ATimeColumns.SHARE_TARGET + " TEXT NOT NULL UNIQUE, " +
                                                   ATimeColumns.ATIME + " INT NOT NULL" +
                                                   ");";

  public static final class ATimeColumns {
    private ATimeColumns() {
    }

    public static final String ID = "_id";
    public static final String SHARE_TARGET = "share_target";
    public static final String ATIME = "atime";
  }

  public static class DbHelper extends SQLiteOpenHelper {
    DbHelper(Context context, String tag) {
      // The file name comes from the tag, so instances with different tags keep separate
      // access-time tables.
      super(context, tag + ".db", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      db.execSQL(CREATE_TABLE_ATIME);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
  }
}
