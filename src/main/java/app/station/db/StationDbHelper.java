/*
 * Creates and versions the SQLite file behind the favourites table used by CollectDao.
 * SQLiteOpenHelper calls onCreate when the file has no schema yet, and onUpgrade when DB_VERSION
 * is higher than the stored version; the upgrade drops the table and recreates it empty. A private
 * helper can also rebuild a table with extra columns while copying its rows across.
 */
package app.station.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

/**
 * 本地站点数据库，用于收藏
 */
public class StationDbHelper extends SQLiteOpenHelper
{
    private static final String DB_NAME = "cdzv4.db";

    public static final String TABLE_NAME = "electric_pile";

    /**
     * Raising this value makes the next open run onUpgrade, which deletes every saved favourite.
     */
    private static final int DB_VERSION = 1;

    public StationDbHelper(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 重构表结构
     *
     * @param db        数据库
     * @param cols      要新增的列
     * @param tableName 表名
     */
    private void rebuildTable(SQLiteDatabase db, String[] cols, String tableName) {
        // Any missing input makes the rebuild do nothing.
        if (db == null || cols == null || cols.length < 1 || TextUtils.isEmpty(tableName)) {
            return;
        }
        // The query is used only to read the current column names.
        Cursor c = db.rawQuery("select * from " + tableName, null);
        if (c == null) {
            return;
        }
        String[] currCols = c.getColumnNames();
        // The existing rows are moved under the _temp_ name while a new table is created under the
        // original name.
        String currTableName = "_temp_" + tableName;
        //修改表名
        db.execSQL("alter table " + tableName + " rename to " + currTableName);
        if (currCols.length < 1) {
            return;
        }
        //按新的类型重构原有的表列
        StringBuffer cbuffer = new StringBuffer();
        cbuffer.append("create table if not exists " + tableName + "(");
        for (int i = 0; i < currCols.length; i++) {
            if (i == 0) {
                // The first existing column becomes an autoincrement integer key and the others
                // keep no declared type; for example, existing columns (a, b) with cols {c} give
                // create table if not exists t(a integer primary key autoincrement,b,c).
                cbuffer.append(currCols[i] + " integer primary key autoincrement,");
            } else {
                cbuffer.append(currCols[i] + ",");
            }
        }
        //添加新字段
        for (int i = 0; i < cols.length; i++) {
            if (i == cols.length - 1) {
                cbuffer.append(cols[i] + ")");
            } else {
                cbuffer.append(cols[i] + ",");
            }
        }
        db.execSQL(cbuffer.toString());
        //拷贝原有列的数据并添加空的新列
        StringBuffer cbuffer2 = new StringBuffer();
        // select * returns the old columns in order, followed by one ' ' for each new column; for
        // the example above the statement is insert into t select *,' ' from _temp_t.
        cbuffer2.append("insert into " + tableName + " select *,");
        for (int i = 0; i < cols.length; i++) {
            if (i == cols.length - 1) {
                cbuffer2.append("' ' from " + currTableName);
            } else {
                cbuffer2.append("' ',");
            }
        }
        db.execSQL(cbuffer2.toString());
        //删除临时表
        db.execSQL("drop table " + currTableName);
        c.close();
    }

    /**
     * 初始化创建数据表，如果表存在则忽略
     * <p>
     * stationId, 主键
     * stationName
     * lat
     * lng
     * distance
     * score
     * nowPrice
     * picUrl
     * tags
     * fastNum
     * slowNum
     * fastTotal
     * slowTotal
     * sttpeId
     * userId, 主键
     * parkDetail
     * stationAddr
     * operationType
     * primary key (stationId, userId)
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // The composite key lets several users save the same station, while saving the same pair
        // twice makes the insert fail.
        String CREATE_STATION = "create table if not exists " +
                TABLE_NAME +
                " (" +
                "stationId integer," +
                "stationName text, " +
                "lat double, " +
                "lng double, " +
                "distance double, " +
                "score integer," +
                "nowPrice double," +
                "picUrl text, " +
                "tags text, " +
                "fastNum integer, " +
                "slowNum integer, " +
                "fastTotal integer," +
                "slowTotal integer, " +
                "sttpeId integer, " +
                "userId text," +
                "parkDetail text," +
                "stationAddr text," +
                "operationType text, " +
                "primary key (stationId, userId)" +
                ")";
        db.execSQL(CREATE_STATION);
    }

    /**
     * Discards all data on a version change instead of migrating it, then recreates the empty
     * table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
