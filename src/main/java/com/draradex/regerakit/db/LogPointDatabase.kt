/*
 * Stores operation log points as rows of TEXT columns in a local SQLite file. getInstance builds
 * one helper for the whole process from the application context. Its single inner DAO turns a
 * LogPoint into ContentValues by pairing the field values with the column list by position.
 */
package com.draradex.regerakit.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.draradex.regerakit.entity.LogPoint

/** SQLite store of the operation log (one row per LogPoint). */
class LogPointDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "regerakit_log_point.db", null, 1) {

    companion object {
        const val TABLE = "log_point"

        @Volatile
        private var instance: LogPointDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): LogPointDatabase =
            instance ?: synchronized(this) {
                // The second check under the lock stops two threads that both missed the first
                // check from building two helpers; @Volatile lets the unlocked first check see a
                // finished instance.
                instance ?: LogPointDatabase(context.applicationContext).also { instance = it }
            }
    }

    /** Columns, in the order of LogPoint's fields. */
    private val columns = listOf(
        "gatewaySn", "connectionName", "communicationMode", "childDeviceSensor", "functionName", "orderName",
        "orderType", "orderContent", "requestTime", "responseTime", "costMillis", "orderStatus", "errorReason",
        "collectorModel", "operateTime", "appName", "appVersion", "phoneBrand", "phoneModel",
        "phoneSystemVersion", "uid", "country"
    )

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, " + columns.joinToString(", ") { "$it TEXT" } + ")")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    private val dao = LogPointDao()

    fun logPointDao(): LogPointDao = dao

    inner class LogPointDao {
        /** Stores a copy of the log point as it is now; returns the new row id. */
        fun insertLogPoint(logPoint: LogPoint): Long {
            val p = logPoint
            val values = ContentValues()
            // Entry i is stored under columns[i], for example gatewaySn first, so both lists must
            // keep the same order and length.
            listOf(
                p.gatewaySn, p.connectionName, p.communicationMode, p.childDeviceSensor, p.functionName, p.orderName,
                p.orderType, p.orderContent, p.requestTime, p.responseTime, p.costMillis, p.orderStatus, p.errorReason,
                p.collectorModel, p.operateTime, p.appName, p.appVersion, p.phoneBrand, p.phoneModel,
                p.phoneSystemVersion, p.uid, p.country
            ).forEachIndexed { index, value -> values.put(columns[index], value.toString()) }
            // SQLiteDatabase.insert returns -1 when the row is not written, and otherwise the new
            // row id.
            return writableDatabase.insert(TABLE, null, values)
        }
    }
}
