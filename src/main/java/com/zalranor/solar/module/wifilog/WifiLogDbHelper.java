/*
 * Opens the SQLite file wifi_log.db through ORMLite and creates the table mapped from LoggerBean
 * the first time the file is created. WifiLogModule gets its DAO from getLogDao to insert, list
 * and delete rows.
 */
package com.zalranor.solar.module.wifilog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.draradex.configlib.bean.LoggerBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The local store of Wi-Fi setup log rows (table "wifi_log") kept until they are uploaded.
 */
public class WifiLogDbHelper extends OrmLiteSqliteOpenHelper {
    private static final String DB_NAME = "wifi_log.db";
    /**
     * Raising this version makes existing databases go through onUpgrade instead of onCreate.
     */
    private static final int DB_VERSION = 1;

    public WifiLogDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, LoggerBean.class);
        } catch (SQLException e) {
            // onCreate cannot throw SQLException, so a failure to create the table is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    /**
     * ORMLite's getDao caches DAOs, so repeated calls hand back the same DAO for LoggerBean.
     */
    public Dao<LoggerBean, Integer> getLogDao() throws SQLException {
        return getDao(LoggerBean.class);
    }
}
