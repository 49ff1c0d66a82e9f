/*
 * Caches ad items in a single SQLite table, adcache, so that ads fetched from the server survive
 * restarts. saveAds appends rows in one transaction, loadAds reads every row back into AdItem
 * objects, and clearAds empties the table. All three are synchronized on the helper and close the
 * database before returning. A schema version change drops the table and writes -1 under "version"
 * in the AdConfig preferences.
 */
package android.ad;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AdCacheDbHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "adcache.db";

	/**
	 * Changing this value makes onUpgrade run on existing installs, and onUpgrade discards every
	 * cached row.
	 */
	private static final int DATABASE_VERSION = 300;

	/**
	 * Kept so that onUpgrade can reach the AdConfig shared preferences.
	 */
	private Context context_ = null;

	public AdCacheDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		context_ = context;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {

		// These column names must match the keys used in saveAds and loadAds exactly, including
		// the spelling packagName.
		String sql = "CREATE TABLE adcache (_id INTEGER PRIMARY KEY,"
				+ "logo TEXT," + "caption TEXT," + "packagName TEXT,"
				+ "title TEXT," + "link TEXT," + "memo TEXT," + "point INTEGER,"
				+ "bmp BLOB" + ");";

		database.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		AdLog.log(AdCacheDbHelper.class, "Upgrading database from version "
				+ oldVersion + " to " + newVersion
				+ ", which will destroy all old data");
		// The table is dropped before onCreate runs, so the schema is defined only in onCreate.
		db.execSQL("DROP TABLE IF EXISTS adcache");
		onCreate(db);

		// The rows that the stored version described were just dropped, so -1 is written under
		// "version" in AdConfig.
		SharedPreferences share = context_.getSharedPreferences("AdConfig",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		editor.putInt("version",-1);
		editor.commit();
	}

	/**
	 * 保存所有广告信息到数据库中
	 * 
	 * @param ads
	 */
	public synchronized void saveAds(List ads) {
		// A SQLException from opening the database or from the transaction is logged and
		// swallowed, so the caller cannot tell a failed save from a successful one.
		try {
			SQLiteDatabase db = getWritableDatabase();
			// endTransaction in the finally block rolls back every insert unless
			// setTransactionSuccessful was reached. SQLiteDatabase.insert reports a failed row by
			// returning -1 rather than throwing, so such a row does not roll the batch back.
			db.beginTransaction();
			try {
				AdItem ad;
				// Rows are only appended. Earlier rows stay unless clearAds ran first. Every
				// element is cast to AdItem.
				for (Iterator<AdItem> it = ads.iterator(); it.hasNext();) {
					ad = it.next();
					ContentValues values = new ContentValues();
					values.put("logo", ad.logo);
					values.put("caption", ad.caption);
					values.put("packagName", ad.packageName);
					values.put("title", ad.title);
					values.put("link", ad.link);
					values.put("memo", ad.memo);
					values.put("point", ad.point);
					db.insert("adcache", null, values);
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}

			db.close();
		} catch (SQLException e) {
			AdLog.error(e.getMessage());
		}
	}

	/**
	 * 从数据库中加载广告信息
	 */
	public synchronized List loadAds() {
		// The list is empty, never null, when the table has no rows or a SQLException occurs.
		List ads = new ArrayList();
		try {
			SQLiteDatabase db = getReadableDatabase();
			Cursor cursor = db.query("adcache", null, null, null, null, null,
					null);
			if (cursor != null) {
				// On an empty cursor moveToFirst fails and isAfterLast is already true, so the
				// loop body never runs.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					// Column positions are looked up again for every row. getColumnIndex returns
					// -1 for a name that is missing.
					int id_logo = cursor.getColumnIndex("logo");
					int id_caption = cursor.getColumnIndex("caption");
					int id_packName = cursor.getColumnIndex("packagName");
					int id_title = cursor.getColumnIndex("title");
					int id_link = cursor.getColumnIndex("link");
					int id_memo = cursor.getColumnIndex("memo");
					int id_point = cursor.getColumnIndex("point");
					AdItem ad = new AdItem();
					ad.logo = cursor.getString(id_logo);
					ad.caption = cursor.getString(id_caption);
					ad.packageName = cursor.getString(id_packName);
					ad.title = cursor.getString(id_title);
					ad.link = cursor.getString(id_link);
					ad.memo = cursor.getString(id_memo);
					ad.point = cursor.getInt(id_point);
					ads.add(ad);
					cursor.moveToNext();
				}
				cursor.close();
			}
			db.close();
		} catch (SQLException e) {
			AdLog.error(e.getMessage());
		}
		return ads;
	}

	public synchronized void clearAds() {
		try {
			SQLiteDatabase db = getWritableDatabase();
			// A null where clause deletes every row but keeps the table.
			db.delete("adcache", null, null);
			db.close();
		} catch (SQLException e) {
			AdLog.error(e.getMessage());
		}
	}
}
