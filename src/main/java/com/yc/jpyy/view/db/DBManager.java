/*
 * Stores wrong and bookmarked questions in two SQLite tables of identical shape, each row keyed by
 * an autoincrement _id and selected by subject code in optionType plus question id in
 * questionSelect. The public methods only fix the table and subject, then go through shared
 * insert, delete and query helpers. query turns a cursor into string rows, and toErrors or
 * toCollects turn those rows into beans through fill. Every helper catches exceptions and reports
 * failure as -1 or null, so callers cannot tell an empty result from a database error.
 */
package com.yc.jpyy.view.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yc.jpyy.view.bean.CollectQuestionInfo;
import com.yc.jpyy.view.bean.ErrorQuestionInfo;

/**
 * 本机题库：学员的错题和收藏题（科目一、科目四各一份）。
 * 题目本身来自服务器；这里只存副本。科目由 optionType 区分（"1" 科目一，"3" 科目四）。
 * 查询无结果时返回 null。
 */
public class DBManager {

	private static final String DB_NAME = "question.db";
	/**
	 * Schema version given to SQLiteOpenHelper; onUpgrade does nothing.
	 */
	private static final int DB_VERSION = 1;
	private static final String TABLE_ERROR = "errorquestion";
	private static final String TABLE_COLLECT = "collectquestion";
	/**
	 * Every query and delete filters on one of these codes, so a row saved with any other
	 * optionType is never returned or deleted by this class.
	 */
	private static final String SUBJECT_ONE = "1";
	private static final String SUBJECT_FOUR = "3";
	/**
	 * Single source of column order: the table definition, the insert values array, the query
	 * projection and the fill indexes 0 to 11 all follow it, so a new column must be added in all
	 * four places together.
	 */
	private static final String[] COLUMNS = { "questionName", "questionType", "questionAnswer", "isRight",
			"questionSelect", "Analysis", "optionA", "optionB", "optionC", "optionD", "optionE", "optionType" };

	/** 全应用共用一个连接（多个 DBManager 同时打开时也是同一个库）。 */
	private static DBHelper sHelper;

	/**
	 * Taken once per instance from helper(), which returns the static sHelper.
	 */
	private final DBHelper helper;

	public DBManager(Context context) {
		// With the application context, instances share one helper as long as they pass the same
		// application context.
		helper = helper(context.getApplicationContext());
	}

	private static synchronized DBHelper helper(Context app) {
		// A helper is built only when none exists yet or the existing one was made for a different
		// context, and the old one is closed first.
		if (sHelper == null || sHelper.app != app) {
			if (sHelper != null) {
				sHelper.close();
			}
			sHelper = new DBHelper(app);
		}
		return sHelper;
	}

	/**
	 * Opens or creates the database up front; on a new file this runs DBHelper.onCreate. Every
	 * other method opens it on demand as well, so this call is optional.
	 */
	public void openDB() {
		helper.getWritableDatabase();
	}

	/**
	 * After the first call getWritableDatabase returns the already open database, so calling it
	 * per operation is cheap.
	 */
	private SQLiteDatabase db() {
		return helper.getWritableDatabase();
	}

	// ---------- 错题 ----------

	public long insertErrorQuestion(ErrorQuestionInfo info) {
		return insert(TABLE_ERROR, info);
	}

	/**
	 * The id variants match questionSelect exactly and return several rows if the same question
	 * was inserted more than once; the All variants return the whole subject.
	 */
	public ErrorQuestionInfo[] queryOneData(String id) {
		return toErrors(query(TABLE_ERROR, SUBJECT_ONE, id));
	}

	public ErrorQuestionInfo[] queryFourData(String id) {
		return toErrors(query(TABLE_ERROR, SUBJECT_FOUR, id));
	}

	public ErrorQuestionInfo[] queryOneAllData() {
		return toErrors(query(TABLE_ERROR, SUBJECT_ONE, null));
	}

	public ErrorQuestionInfo[] queryFourAllData() {
		return toErrors(query(TABLE_ERROR, SUBJECT_FOUR, null));
	}

	/**
	 * Removes every row of the subject with that question id, duplicates included, and returns the
	 * number removed, or -1 on an exception.
	 */
	public long deleteoneWrongData(String id) {
		return delete(TABLE_ERROR, SUBJECT_ONE, id);
	}

	public long deletefourWrongData(String id) {
		return delete(TABLE_ERROR, SUBJECT_FOUR, id);
	}

	// ---------- 收藏 ----------

	public long insertCollectQuestion(CollectQuestionInfo info) {
		return insert(TABLE_COLLECT, info);
	}

	public CollectQuestionInfo[] queryOneCollectData(String id) {
		return toCollects(query(TABLE_COLLECT, SUBJECT_ONE, id));
	}

	public CollectQuestionInfo[] queryFourCollectData(String id) {
		return toCollects(query(TABLE_COLLECT, SUBJECT_FOUR, id));
	}

	public CollectQuestionInfo[] queryOneCollectAllData() {
		return toCollects(query(TABLE_COLLECT, SUBJECT_ONE, null));
	}

	public CollectQuestionInfo[] queryFourCollectAllData() {
		return toCollects(query(TABLE_COLLECT, SUBJECT_FOUR, null));
	}

	public long deleteoneCollectData(String id) {
		return delete(TABLE_COLLECT, SUBJECT_ONE, id);
	}

	public long deletefourCollectData(String id) {
		return delete(TABLE_COLLECT, SUBJECT_FOUR, id);
	}

	// ---------- 内部 ----------

	private long insert(String table, ErrorQuestionInfo info) {
		// Listed in COLUMNS order so index i pairs each field with its column name.
		String[] values = { info.questionName, info.questionType, info.questionAnswer, info.isRight,
				info.questionSelect, info.Analysis, info.optionA, info.optionB, info.optionC, info.optionD,
				info.optionE, info.optionType };
		ContentValues cv = new ContentValues();
		// Null fields are stored as SQL NULL; query later reads them back as empty strings.
		for (int i = 0; i < COLUMNS.length; i++) {
			cv.put(COLUMNS[i], values[i]);
		}
		try {
			// insert returns the new row id, or -1 when SQLite rejects the row; thrown exceptions
			// such as an open failure are also mapped to -1.
			return db().insert(table, null, cv);
		} catch (Exception e) {
			return -1;
		}
	}

	private long delete(String table, String subject, String id) {
		try {
			// Both values are passed as bound arguments rather than joined into the SQL text.
			return db().delete(table, "optionType = ? AND questionSelect = ?", new String[] { subject, id });
		} catch (Exception e) {
			return -1;
		}
	}

	/** 某科目的行（id 非空时只取该题），按存入顺序；没有时返回 null。 */
	private String[][] query(String table, String subject, String id) {
		Cursor c = null;
		try {
			if (id == null) {
				// Ordering by _id gives insertion order, since AUTOINCREMENT never reuses the ids
				// of deleted rows.
				c = db().query(table, COLUMNS, "optionType = ?", new String[] { subject }, null, null, "_id");
			} else {
				c = db().query(table, COLUMNS, "optionType = ? AND questionSelect = ?",
						new String[] { subject, id }, null, null, "_id");
			}
			// No rows yields null rather than an empty array, so every public query returns null
			// when nothing matches.
			if (c.getCount() == 0) {
				return null;
			}
			// The cursor count sizes the array exactly, so n ends equal to rows.length.
			String[][] rows = new String[c.getCount()][];
			int n = 0;
			while (c.moveToNext()) {
				String[] row = new String[COLUMNS.length];
				for (int i = 0; i < COLUMNS.length; i++) {
					// Cursor column i is COLUMNS[i] because the projection is COLUMNS itself.
					String v = c.getString(i);
					// Null cells become empty strings, so beans read from here never hold null
					// fields.
					row[i] = v == null ? "" : v;
				}
				rows[n++] = row;
			}
			return rows;
		} catch (Exception e) {
			// Any database failure is reported the same way as having no rows.
			return null;
		} finally {
			// Runs on every path, including the early null return for zero rows.
			if (c != null) {
				c.close();
			}
		}
	}

	/**
	 * Keeps null for no rows, otherwise builds one bean per row in the same order.
	 */
	private static ErrorQuestionInfo[] toErrors(String[][] rows) {
		if (rows == null) {
			return null;
		}
		ErrorQuestionInfo[] out = new ErrorQuestionInfo[rows.length];
		for (int i = 0; i < rows.length; i++) {
			out[i] = fill(new ErrorQuestionInfo(), rows[i]);
		}
		return out;
	}

	private static CollectQuestionInfo[] toCollects(String[][] rows) {
		if (rows == null) {
			return null;
		}
		CollectQuestionInfo[] out = new CollectQuestionInfo[rows.length];
		for (int i = 0; i < rows.length; i++) {
			out[i] = fill(new CollectQuestionInfo(), rows[i]);
		}
		return out;
	}

	/** 一行的列值（顺序同 COLUMNS）写进题目 */
	private static <T extends ErrorQuestionInfo> T fill(T q, String[] r) {
		// Indexes must stay in step with COLUMNS: r[4] is questionSelect and r[11] is optionType.
		q.setQuestionName(r[0]);
		q.setQuestionType(r[1]);
		q.setQuestionAnswer(r[2]);
		q.setIsRight(r[3]);
		q.setQuestionSelect(r[4]);
		q.setAnalysis(r[5]);
		q.setOptionA(r[6]);
		q.setOptionB(r[7]);
		q.setOptionC(r[8]);
		q.setOptionD(r[9]);
		q.setOptionE(r[10]);
		q.setOptionType(r[11]);
		return q;
	}

	private static class DBHelper extends SQLiteOpenHelper {

		/**
		 * The context this helper was built with, compared by helper() to decide whether it can be
		 * reused.
		 */
		final Context app;

		DBHelper(Context app) {
			super(app, DB_NAME, null, DB_VERSION);
			this.app = app;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file is first created; both tables get the same
			// generated schema.
			db.execSQL(createTable(TABLE_ERROR));
			db.execSQL(createTable(TABLE_COLLECT));
		}

		/**
		 * Produces CREATE TABLE IF NOT EXISTS errorquestion (_id INTEGER PRIMARY KEY
		 * AUTOINCREMENT, questionName TEXT, …, optionType TEXT): an _id key plus one TEXT column
		 * per COLUMNS entry.
		 */
		private static String createTable(String table) {
			StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table
					+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (String col : COLUMNS) {
				sb.append(", ").append(col).append(" TEXT");
			}
			return sb.append(")").toString();
		}

		/**
		 * Empty; with DB_VERSION at 1 it is not called.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
