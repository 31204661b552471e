/*
 * Defines the app's SQLite schema through an SQLiteOpenHelper built on the application context.
 * Android calls onCreate when the database is first opened, and onUpgrade when the stored version
 * is older than DATABASE_VERSION.
 */
package com.calrorix.liqws.db

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.calrorix.liqws.utils.ContextHolder
import com.calrorix.liqws.utils.KLog

class DBHelper : SQLiteOpenHelper(ContextHolder.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        private const val DATABASE_NAME = "liqunwangshang.db"
        /**
         * Raising this number makes onUpgrade run on existing installs, which erases every stored
         * row.
         */
        private const val DATABASE_VERSION = 23
    }

    override fun onCreate(db: SQLiteDatabase) {
        KLog.dLog("onCreate: 正在创建数据库表...")
        // No table declares a primary key or unique constraint, so rows with duplicate ids are
        // accepted.
        db.execSQL("CREATE TABLE userTable (id TEXT, name TEXT, pwd TEXT)")
        db.execSQL("CREATE TABLE collectionTable (id TEXT, name TEXT, price TEXT, imgurl TEXT)")
        // SQLite gives LONG numeric affinity and INT integer affinity.
        db.execSQL("CREATE TABLE verificationCode (id TEXT, time LONG, hh TEXT, num INT)")
        db.execSQL("CREATE TABLE searchTable (id TEXT, keyword TEXT)")
        db.execSQL("CREATE TABLE carTable (id TEXT, img TEXT, name TEXT, price FLOAT, unit TEXT, minqty INT, num INT, suppliername TEXT, promotionprice FLOAT, promotionname TEXT, supplierid TEXT, promotionid TEXT)")
        db.execSQL("CREATE TABLE tongjiTable (id TEXT, name TEXT)")
        db.execSQL("CREATE TABLE likeClassTable (id TEXT, name TEXT)")
        KLog.dLog("onCreate: 数据库表创建完成。")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // 升级时删除所有旧表并重新创建，旧数据不会保留。
        KLog.wLog("onUpgrade: 正在升级数据库从版本 $oldVersion 到 $newVersion，所有旧数据将被删除！")
        db.execSQL("DROP TABLE IF EXISTS userTable")
        db.execSQL("DROP TABLE IF EXISTS collectionTable")
        db.execSQL("DROP TABLE IF EXISTS searchTable")
        db.execSQL("DROP TABLE IF EXISTS carTable")
        db.execSQL("DROP TABLE IF EXISTS verificationCode")
        db.execSQL("DROP TABLE IF EXISTS tongjiTable")
        db.execSQL("DROP TABLE IF EXISTS likeClassTable")
        // Any table added to onCreate must also be dropped above, or this call fails with "table
        // already exists".
        onCreate(db)
    }
}
