/*
 * Opens the SQLite file db_jrxc.db through SQLiteOpenHelper, which calls onCreate once, when the
 * file is first created.
 */
package obsavo.qyxing.cn.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDbHelper extends SQLiteOpenHelper {
		private static final int DB_VERSION=1;  
		private static final String DB_NAME="db_jrxc.db";
		static final String TABLE_TITLE="table_title";
		
		public MyDbHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}
	
		@Override
		public void onCreate(SQLiteDatabase db) {
			// The if not exists clause makes the statement harmless when table_title already
			// exists.
			String sql="create table if not exists "+TABLE_TITLE+
					"(_id integer primary key autoincrement, " +
					"name varchar, " +
					"age "+
					"integer)";
			db.execSQL(sql);
		}
	
	
		/**
		 * Runs when the stored version is below DB_VERSION; the empty body leaves the schema
		 * unchanged.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	
}
