/*
 * Creates and upgrades the local SQLite database used by DBManager: seven plain tables with no
 * keys or constraints. Any version change drops every table and creates them again, so stored rows
 * do not survive an upgrade.
 */
package com.calrorix.liqws.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrorix.liqws.utils.LQConstants;

public class DBHelper extends SQLiteOpenHelper implements LQConstants{
    private static final String DATABASE_NAME = "mallshop.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which wipes all
     * seven tables.
     */
    private static final int DATABASE_VERSION = 23;//需要升级则改此处版本号




    /**
     * Uses the default file name and version; the other constructors let a caller open a
     * differently named file or version.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                    int version) {
        super(context, name, factory, version);
    }


    public DBHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }


    public DBHelper(Context context, String name) {
        this(context, name, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        // No column is a primary key or unique, so duplicate ids are accepted; DBManager reads
        // columns by index, so the column order in each statement must match those reads.
        db.execSQL("create table userTable  (id text,name text,pwd text)");
        db.execSQL("create table collectionTable  (id text,name text,price text,imgurl text)");
        db.execSQL("create table verificationCode  (id text,time long,hh text,num int)");
        db.execSQL("create table searchTable (id text,keyword text) ");
        db.execSQL("create table carTable(id text,img text,name text,price float,unit text,minqty int,num int,suppliername text,promotionprice float,promotionname text,supplierid text,promotionid text)");
        db.execSQL("create table tongjiTable (id text,name text) ");
        db.execSQL("create table likeClassTable (id text,name text) ");

    }


    /**
     * oldVersion and newVersion are ignored: every upgrade path drops all seven tables and then
     * calls onCreate, so any new table also has to be added to this list.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS " + "userTable");// 删除旧表
        db.execSQL("DROP TABLE IF EXISTS " + "collectionTable");// 删除旧表
        db.execSQL("DROP TABLE IF EXISTS " + "searchTable");// 删除旧表
        db.execSQL("DROP TABLE IF EXISTS " + "carTable");// 删除旧表
        db.execSQL("DROP TABLE IF EXISTS " + "verificationCode");// 删除旧表
        db.execSQL("DROP TABLE IF EXISTS " + "tongjiTable");// 删除旧表
         db.execSQL("DROP TABLE IF EXISTS " + "likeClassTable");// 删除旧表
        onCreate(db);// 从新创建
    }
}
