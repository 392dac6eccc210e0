/*
 * Stores each user's favourite charging stations in the local SQLite table managed by
 * StationDbHelper. Every method opens a database from the shared helper, runs one insert, update,
 * delete or query, and closes it again in finally. Writes run inside a transaction that commits
 * only after setTransactionSuccessful. Rows are keyed by the pair (stationId, userId), and the
 * COLUMNS array fixes both the names used in queries and the field order used when mapping rows to
 * CollectedStation and stations to ContentValues. Failures are passed to FileLogger and reported
 * as false or null instead of being thrown.
 */
package app.station.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.lorrenor.charge.user.net.bean.StationBean;
import com.lorrenor.charge.user.utils.FileLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏数据库访问类
 */
public class CollectDao
{
    /**
     * Tag for error logging; duplicate-key warnings in insertStation use a tag of their own.
     */
    private static final String TAG = "DbCollectDao";

    private Context context;

    /**
     * Shared instance set by getInstance; the constructor is still public, so other instances can
     * be created as well.
     */
    private static CollectDao instance;

    /**
     * Column names in the same order as the table schema; every mapping below addresses columns by
     * index into this array, so inserting or reordering a name shifts all of those mappings.
     */
    private final String[] COLUMNS = {"stationId", "stationName", "lat", "lng",
            "distance", "score", "nowPrice", "picUrl", "tags",
            "fastNum", "slowNum", "fastTotal", "slowTotal", "sttpeId", "userId", "parkDetail", "stationAddr", "operationType"};

    private StationDbHelper dbHelper = null;

    public CollectDao(Context context)
    {
        this.context = context;
        // Only creates the helper; the database file is opened, or created, later on the first
        // getReadableDatabase or getWritableDatabase call.
        dbHelper = new StationDbHelper(this.context);
    }

    /**
     * 单例模式初始化
     *
     * @param context 上下文
     * @return 收藏数据库单例
     */
    public static CollectDao getInstance(Context context)
    {
        // Once an instance is set, it is returned as is and the new context is ignored.
        if (null != instance)
        {
            return instance;
        }
        synchronized (CollectDao.class)
        {
            // Builds the instance and counts its rows; an empty table, or a count that failed,
            // leads to flushTransaction, which opens the database for writing and commits an empty
            // transaction.
            instance = new CollectDao(context);
            // 如果不存在数据，先刷新一次事务
            if (!instance.hasStations())
            {
                instance.flushTransaction();
            }
        }
        return instance;
    }

    /**
     * 查询数据转换为Station类
     *
     * @param csr 游标
     * @return 已收藏站点对象
     */
    private CollectedStation cursorToStation(Cursor csr)
    {
        // Expects the cursor to sit on a row; columns are looked up by name, so the order of the
        // projection does not matter, but every name must be present in it.
        CollectedStation station = new CollectedStation();
        station.setStationId(csr.getInt(csr.getColumnIndex(COLUMNS[0])));
        station.setStationName(csr.getString(csr.getColumnIndex(COLUMNS[1])));
        station.setLat(csr.getDouble(csr.getColumnIndex(COLUMNS[2])));
        station.setLng(csr.getDouble(csr.getColumnIndex(COLUMNS[3])));
        station.setDistance(csr.getDouble(csr.getColumnIndex(COLUMNS[4])));
        station.setScore(csr.getInt(csr.getColumnIndex(COLUMNS[5])));
        station.setNowPrice(csr.getDouble(csr.getColumnIndex(COLUMNS[6])));
        station.setPicUrl(csr.getString(csr.getColumnIndex(COLUMNS[7])));
        station.setTags(csr.getString(csr.getColumnIndex(COLUMNS[8])));
        station.setFastNum(csr.getInt(csr.getColumnIndex(COLUMNS[9])));
        station.setSlowNum(csr.getInt(csr.getColumnIndex(COLUMNS[10])));
        station.setFastTotal(csr.getInt(csr.getColumnIndex(COLUMNS[11])));
        station.setSlowTotal(csr.getInt(csr.getColumnIndex(COLUMNS[12])));
        station.setSttpeId(csr.getInt(csr.getColumnIndex(COLUMNS[13])));
        station.setUserId(csr.getString(csr.getColumnIndex(COLUMNS[14])));
        station.setParkDetail(csr.getString(csr.getColumnIndex(COLUMNS[15])));
        station.setStationAddr(csr.getString(csr.getColumnIndex(COLUMNS[16])));
        station.setOperationType(csr.getString(csr.getColumnIndex(COLUMNS[17])));
        return station;
    }

    /**
     * 根据站点号和用户id删除本地数据
     *
     * @param stationId 站点号
     * @param userId    用户id
     * @return 是否删除成功
     */
    public boolean deleteByStationAndUser(int stationId, String userId)
    {
        SQLiteDatabase db = null;

        try
        {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // The number of deleted rows is ignored, so the method returns true even when no row
            // matched.
            db.delete(StationDbHelper.TABLE_NAME, "stationId=? and userId=?",
                    new String[]{String.valueOf(stationId), userId});
            // Reached only after delete returns, so an exception skips it and the finally block
            // rolls the transaction back.
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e)
        {
            FileLogger.error(TAG, "" + e);
            return false;
        } finally
        {
            // endTransaction commits only if setTransactionSuccessful ran and otherwise rolls
            // back; the database is closed after that.
            if (null != db)
            {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 根据用户id查询本地收藏
     *
     * @param userId 用户id
     * @return 收藏列表，没有时返回null
     */
    public List<CollectedStation> queryByUserId(String userId) {
        SQLiteDatabase db = null;
        Cursor csr = null;

        try {
            db = dbHelper.getReadableDatabase();
            // No ordering is requested, so the list comes back in whatever order SQLite returns.
            csr = db.query(StationDbHelper.TABLE_NAME, COLUMNS,
                    "userId = ?", new String[]{userId}, null, null, null, null);

            // No match gives null rather than an empty list, and an error also gives null, so
            // callers must check for null.
            if (csr.getCount() <= 0) {
                return null;
            }
            // Sized from the row count so the list does not grow while it is filled.
            List<CollectedStation> stationBeans = new ArrayList<>(csr.getCount());
            while (csr.moveToNext()) {
                stationBeans.add(cursorToStation(csr));
            }
            return stationBeans;
        } catch (Exception e) {
            FileLogger.error(TAG, "" + e);
            return null;
        } finally {
            if (null != csr) {
                // The cursor is closed before the database that produced it.
                csr.close();
            }
            if (null != db) {
                db.close();
            }
        }
    }

    /**
     * 根据站点名称和用户id查询本地收藏
     *
     * @param stationName 站点名称
     * @param userId      用户id
     * @return 收藏列表，没有时返回null
     */
    public List<CollectedStation> queryByNameAndUser(String stationName, String userId)
    {
        SQLiteDatabase db = null;
        Cursor csr = null;
        List<CollectedStation> stationBeans;

        try
        {
            db = dbHelper.getReadableDatabase();
            // Names are compared with SQL equality, so several stations sharing one name can all
            // be returned for the same user.
            csr = db.query(StationDbHelper.TABLE_NAME, COLUMNS,
                    "stationName=? and userId=?", new String[]{stationName, userId}, null, null, null);
            if (csr.getCount() <= 0)
            {
                return null;
            }
            stationBeans = new ArrayList<>(csr.getCount());
            while (csr.moveToNext())
            {
                stationBeans.add(cursorToStation(csr));
            }
            return stationBeans;
        } catch (Exception e)
        {
            FileLogger.error(TAG, "" + e);
            return null;
        } finally
        {
            if (null != csr)
            {
                csr.close();
            }
            if (null != db)
            {
                db.close();
            }
        }
    }

    /**
     * 根据站点号和用户id查询本地收藏
     *
     * @param stationId 站点号
     * @param userId    用户id
     * @return 收藏的站点，没有时返回null
     */
    public CollectedStation queryByStationAndUser(int stationId, String userId)
    {
        SQLiteDatabase db = null;
        Cursor csr = null;
        CollectedStation station = null;

        try
        {
            db = dbHelper.getReadableDatabase();
            csr = db.query(StationDbHelper.TABLE_NAME, COLUMNS,
                    "stationId = ? and userId=?", new String[]{String.valueOf(stationId), userId}, null, null, null);
            // The primary key (stationId, userId) allows at most one match; with none, station
            // stays null and null is returned.
            while (csr.moveToNext())
            {
                station = cursorToStation(csr);
            }
            return station;
        } catch (Exception e)
        {
            FileLogger.error(TAG, "" + e);
            return null;
        } finally
        {
            if (null != csr)
            {
                csr.close();
            }
            if (null != db)
            {
                db.close();
            }
        }
    }

    /**
     * 开启并提交一次空事务
     */
    public void flushTransaction()
    {
        SQLiteDatabase db = null;

        try
        {
            // Opening for writing lets SQLiteOpenHelper run onCreate or onUpgrade when needed; the
            // transaction itself changes no data.
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            db.setTransactionSuccessful();
        } catch (Exception e)
        {
            FileLogger.error(TAG, "" + e);
        } finally
        {
            if (null != db)
            {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 往收藏表里插入一条记录
     *
     * @param station 插入的站点信息
     * @param userId  收藏的用户id
     * @return 是否插入成功
     */
    public boolean insertStation(StationBean.DataBean station, String userId)
    {
        SQLiteDatabase db = null;

        try
        {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            // Values follow COLUMNS index by index, and the owner column is filled from the userId
            // argument, not from the station.
            cv.put(COLUMNS[0], station.getStationId());
            cv.put(COLUMNS[1], station.getStationName());
            cv.put(COLUMNS[2], station.getLat());
            cv.put(COLUMNS[3], station.getLng());
            cv.put(COLUMNS[4], station.getDistance());
            cv.put(COLUMNS[5], station.getScore());
            cv.put(COLUMNS[6], station.getNowPrice());
            cv.put(COLUMNS[7], station.getPicUrl());
            cv.put(COLUMNS[8], station.getTags());

            cv.put(COLUMNS[9], station.getFastNum());
            cv.put(COLUMNS[10], station.getSlowNum());
            cv.put(COLUMNS[11], station.getFastTotal());
            cv.put(COLUMNS[12], station.getSlowTotal());
            cv.put(COLUMNS[13], station.getSttpeId());
            cv.put(COLUMNS[14], userId);
            cv.put(COLUMNS[15], station.getParkDetail());
            cv.put(COLUMNS[16], station.getStationAddr());
            cv.put(COLUMNS[17], station.getOperationType());

            // insertOrThrow raises SQLiteConstraintException when this (stationId, userId) pair
            // already exists, which the first catch handles.
            db.insertOrThrow(StationDbHelper.TABLE_NAME, null, cv);

            db.setTransactionSuccessful();
            return true;
        } catch (SQLiteConstraintException sce)
        {
            // A duplicate skips setTransactionSuccessful, so endTransaction rolls back, the
            // existing row is left as it was, and false is returned.
            FileLogger.warn("主键重复", sce.toString());
            return false;
        } catch (Exception e)
        {
            FileLogger.error(TAG, "" + e);
            return false;
        } finally
        {
            if (null != db)
            {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 判断表中是否存在收藏
     *
     * @return 如果为true，表示尚存在收藏
     */
    public boolean hasStations()
    {
        SQLiteDatabase db = null;
        Cursor csr = null;
        int count = 0;

        try
        {
            db = dbHelper.getReadableDatabase();
            // COUNT(stationId) counts the rows whose stationId is not null and returns the total
            // as a single row.
            csr = db.query(StationDbHelper.TABLE_NAME, new String[]{"COUNT(" + COLUMNS[0] + ")"},
                    null, null, null, null, null);

            if (csr.moveToFirst())
            {
                count = csr.getInt(0);
            }
        } catch (Exception e)
        {
            FileLogger.error(TAG, "" + e);
        } finally
        {
            if (csr != null)
            {
                csr.close();
            }
            if (null != db)
            {
                db.close();
            }
        }
        // A failed query leaves count at 0, so an error reads as an empty table.
        return count > 0;
    }


    /**
     * 更新收藏内容
     *
     * @param station 要更新的站点内容
     * @param userId  更新的用户id
     * @return 是否更新成功
     */
    public boolean updateStation(StationBean.DataBean station, String userId)
    {
        SQLiteDatabase db = null;

        try
        {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            // stationId is written back with the same value the WHERE clause matches, so the key
            // of the row never changes.
            cv.put(COLUMNS[0], station.getStationId());
            cv.put(COLUMNS[1], station.getStationName());
            cv.put(COLUMNS[2], station.getLat());
            cv.put(COLUMNS[3], station.getLng());
            cv.put(COLUMNS[4], station.getDistance());
            cv.put(COLUMNS[5], station.getScore());
            cv.put(COLUMNS[6], station.getNowPrice());
            cv.put(COLUMNS[7], station.getPicUrl());
            cv.put(COLUMNS[8], station.getTags());
            cv.put(COLUMNS[9], station.getFastNum());
            cv.put(COLUMNS[10], station.getSlowNum());
            cv.put(COLUMNS[11], station.getFastTotal());
            cv.put(COLUMNS[12], station.getSlowTotal());
            cv.put(COLUMNS[13], station.getSttpeId());
            cv.put(COLUMNS[14], userId);
            cv.put(COLUMNS[15], station.getParkDetail());
            cv.put(COLUMNS[16], station.getStationAddr());
            cv.put(COLUMNS[17], station.getOperationType());
            // When the pair is missing, zero rows are updated and true is still returned; no row
            // is ever inserted here.
            db.update(StationDbHelper.TABLE_NAME, cv, "stationId=? and userId=?",
                    new String[]{String.valueOf(station.getStationId()), userId});

            db.setTransactionSuccessful();
            return true;
        } catch (Exception e)
        {
            FileLogger.error(TAG, "" + e);
            return false;
        } finally
        {
            if (null != db)
            {
                db.endTransaction();
                db.close();
            }
        }
    }
}
