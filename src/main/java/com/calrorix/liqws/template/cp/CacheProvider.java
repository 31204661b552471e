/*
 * Exposes two cached values, the session id and the login status, to other components through a
 * read-only ContentProvider. query matches the URI against the two registered paths. It returns a
 * one-row MatrixCursor whose single column COLUMN_NAME holds the value as a string, read from
 * CacheUtils on every call. insert, delete and update change nothing.
 */
package com.calrorix.liqws.template.cp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.dranerel.commonbusinesslib.utils.CacheUtils;
import com.dranerel.lib.base.util.LogUtils;

public class CacheProvider extends ContentProvider{
    /**
     * URIs passed to query must carry this authority for URI_MATCHER to match them.
     */
    public static final String AUTHORITY = "com.calrorix.liqws.provider";

    //========================================================
    public static final String PATH_SID = "cache/sid";
    public static final String PATH_LOGIN_STATUS = "cache/login_status";
    //========================================================

    //========================================================
    public static final int CODE_SID = 1;
    /**
     * Codes 1 and 2 only need to be distinct, since the switch in query branches on them.
     */
    public static final int CODE_LOGIN_STATUS = 1<<1;
    //========================================================

    public static final String CONTENT_URI_FORMAT = "content://" + AUTHORITY + "/%s";

    public static final String CONTENT_TYPE = "vnd.android.cursor.item/calrorix-cache";

    public static final String COLUMN_NAME = "CCV";
    /**
     * A URI that matches neither registered path yields UriMatcher.NO_MATCH, so no case in query
     * is taken.
     */
    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        URI_MATCHER.addURI(AUTHORITY, PATH_SID, CODE_SID);
        URI_MATCHER.addURI(AUTHORITY, PATH_LOGIN_STATUS, CODE_LOGIN_STATUS);
    }
    @Override
    public boolean onCreate() {
        // Needs no setup, because values are fetched from CacheUtils at query time.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Stays null for URIs that match neither path, so those callers receive a null cursor.
        MatrixCursor matrixCursor = null;
        switch (URI_MATCHER.match(uri)){
            case CODE_SID:
                matrixCursor = new MatrixCursor(new String[]{COLUMN_NAME}, 1);
                matrixCursor.addRow(new String[]{CacheUtils.getSid()});
                if(LogUtils.DEBUG){
                    LogUtils.log("sid");
                }
                break;
            case CODE_LOGIN_STATUS:
                matrixCursor = new MatrixCursor(new String[]{COLUMN_NAME}, 1);
                // String.valueOf lets the login status fit the single String column; readers parse
                // it back from text.
                matrixCursor.addRow(new String[]{String.valueOf(CacheUtils.getLoginStatus())});
                if(LogUtils.DEBUG){
                    LogUtils.log("loginStatus" + CacheUtils.getLoginStatus());
                }
                break;
        }
        return matrixCursor;
    }

    @Override
    public String getType(Uri uri) {
        // Returns the same MIME type for every URI, matched or not.
        return CONTENT_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts are ignored: no row is stored and null is returned.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes touch no data and report -1.
        return -1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates touch no data and report -1.
        return -1;
    }
}
