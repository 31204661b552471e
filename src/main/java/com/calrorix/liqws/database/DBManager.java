/*
 * Wraps the database from DBHelper with one shared instance and runs the app's inserts, updates,
 * deletes and reads on its tables. The writable database is opened in the constructor and kept in
 * a field that every method uses, so close or closeDB ends the instance and the next getInstance
 * call opens a new one. Reads walk a cursor by column index into model objects; the cart query
 * folds all matching rows into a single CarModel with a summed quantity. Recent-list queries sort
 * by id descending and stop after a small number of rows.
 */
package com.calrorix.liqws.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.calrorix.liqws.model.CarModel;
import com.calrorix.liqws.model.KeywordModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsDate;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DBManager implements LQConstants {
    private DBHelper dbHelper;
    private Context context;
    /**
     * Public and static; getInstance fills it lazily, and close and closeDB set it back to null.
     */
    public static DBManager instance;
    private SQLiteDatabase db;

    public DBManager(Context context) {
        this.dbHelper = new DBHelper(context);
        this.db = this.dbHelper.getWritableDatabase();
        this.context = context;
    }

    /**
     * Not synchronized, so the single-instance rule holds only when calls come from one thread;
     * the first caller's context is the one that is kept.
     */
    public final static DBManager getInstance(Context context) {
        if (instance == null){
            instance = new DBManager(context);
        }
        return instance;
    }

    /**
     * Closes the database if it is still open, then the helper, then drops the shared instance so
     * the next getInstance opens a fresh one.
     */
    public void close() {
        if (this.db.isOpen()) {
            this.db.close();
        }
        if (this.dbHelper != null)
            this.dbHelper.close();
        if (instance != null)
            instance = null;
    }


    /**
     * Builds the setter name by capitalising the first letter of the field, so "name" becomes
     * setName, and takes the parameter type from the declared field; any failure, such as a
     * missing field or setter, gives null.
     */
    public static Method getSetMethod(Class ownerClass, String var) {
        Method m = null;
        try {
            Class[] parameterc = new Class[1];
            parameterc[0] = ownerClass.getDeclaredField(var).getType();//获取属性类型,定义方法的参数
            m = ownerClass.getMethod("set" + var.substring(0, 1).toUpperCase() + var.substring(1), parameterc);
        } catch (Exception e) {
            return null;
        }
        return m;
    }

    /**
     * When no setter is found, m is null and the call throws; that exception, like any error from
     * the setter, is caught and ignored, so the call then does nothing.
     */
    public static void invokeSet(Object o, String var, Object val) {
        Method m = getSetMethod(o.getClass(), var);
        try {
            m.invoke(o, new Object[]{val});
        } catch (Exception e) {
        }
    }



    /**
     * Logs the statement only after it succeeds; a failing statement is silently skipped.
     */
    private void ExecSQL(String sql, SQLiteDatabase db2) {
        try {
            db2.execSQL(sql);
            Log.i("ExecSQL", sql + "");
        } catch (Exception e) {

        }

    }


    /**
     * Like close, this clears the singleton reference so the next getInstance opens afresh.
     */
    public void closeDB() {
        // Closes only the database, not dbHelper, and clears the shared instance only if it is
        // this object.
        db.close();
        if (instance == this)
            instance = null;
    }




    /**
     * Each call inserts one row stamped with the current millis and its "hh" string, then removes
     * every row whose hh differs, so the table ends up holding only rows that share the newest
     * row's hh value.
     */
    public boolean addCode() {
        ContentValues v = new ContentValues();

        long now = System.currentTimeMillis();
        String hh = UtilsDate.formatDate(now + "", "hh");
        v.put("id", now);
        v.put("time", now);
        v.put("hh", hh);
        v.put("num", 1);
        // insertOrThrow throws on failure, so the cleanup below runs only after a successful
        // insert.
        this.db.insertOrThrow("verificationCode", null, v);
        deleteCodeByHH(hh);

        return true;
    }

    public boolean deleteAllCode() {
        db.execSQL("delete from verificationCode");
        return true;
    }
    public boolean deleteCodeByHH(String hh) {
        String sql = "delete from verificationCode where hh <> ?";
        Object[] bindArgs = {hh};
        this.db.execSQL(sql, bindArgs);
        return true;
    }


    //################collectionTable begin##################################################
    public boolean addCollection(ProductModel productModel) {
        ContentValues v = new ContentValues();

        v.put("id", productModel.getProductID() + "");
        v.put("name", productModel.getProductName() + "");
        v.put("price", productModel.getMemberPrice() + "");
        v.put("imgurl", productModel.getProductImageURL() + "");
        this.db.insertOrThrow("collectionTable", null, v);

        return true;
    }

    public boolean deleteCollection() {
        db.execSQL("delete from collectionTable");
        return true;
    }

    public boolean deleteCollectionById(String id) {
        String sql = "delete from collectionTable";
        sql += " where id=?";
        Object[] bindArgs = {id};
        this.db.execSQL(sql, bindArgs);
        return true;
    }

    public int updateCollection(ProductModel productModel) {
        ContentValues values = new ContentValues();
        values.put("id", productModel.getProductID() + "");
        values.put("name", productModel.getProductName() + "");
        values.put("price", productModel.getMemberPrice() + "");
        values.put("imgurl", productModel.getProductImageURL() + "");
        // Returns the number of rows changed, so 0 means no row had this product ID.
        return db.update("collectionTable", values, "id=?",
                new String[]{productModel.getProductID()});

    }

    public List<ProductModel> searchCollection() {

        // moveToFirst on an empty table leaves the cursor after the last row, so the loop is
        // skipped and an empty list comes back.
        Cursor cursor = db.query("collectionTable", null, null, null, null,
                null, null);
        cursor.moveToFirst();
        List<ProductModel> list = new ArrayList();
        while (!cursor.isAfterLast()) {
            ProductModel productModel = new ProductModel();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // Only column 0 (id) and column 1 (name) are copied; price and image URL stay
                // unset on the returned models.
                productModel.setProductID(cursor.getString(0));
                productModel.setProductName(cursor.getString(1));
            }
            list.add(productModel);
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;

    }

    //################collectionTable end##################################################


    public boolean addCar(ProductModel mProductModel,String supplierId,boolean isADD) {
        if(mProductModel==null) {
            return false;
        }else {
            ContentValues v = new ContentValues();

            float num = mProductModel.getQty();
            String mId = mProductModel.getProductID();
            // Each of these chains takes the first non-empty value, so a product with no ProductID
            // falls back to its ID, and the image falls back through three other URL fields.
            if(TextUtils.isEmpty(mId))
                mId = mProductModel.getID();
            String  headImg = mProductModel.getProductImageURL();
            if(TextUtils.isEmpty(headImg))
                headImg = mProductModel.getHeadImageURL();
            if(TextUtils.isEmpty(headImg))
                headImg = mProductModel.getImageURL();
            if(TextUtils.isEmpty(headImg))
                headImg = mProductModel.getBackgroundImageURL();
            String  headname = mProductModel.getProductName();
            if(TextUtils.isEmpty(headname))
                headname = mProductModel.getDisplayName();
            String  supplierName = mProductModel.getSupplierName();
            if(TextUtils.isEmpty(supplierName))
                supplierName = mProductModel.getSupplierDisplayName();
            if(TextUtils.isEmpty(supplierName))
            supplierName = mProductModel.getMainSupplierName();

            if(isADD){
                List<ProductModel> mList = new ArrayList<>();
                List<CarModel> listCar = searchCar(supplierId,false);
                if(listCar!=null&&listCar.size()>0){
                    mList.addAll(listCar.get(0).getListData());
                    for (ProductModel productModel:mList
                         ) {
                        // Example: the cart already holds qty 2 for this ID and 3 is being added,
                        // so num becomes 5 and isADD turns false, which turns the write below into
                        // an update.
                        if(productModel.getID().equals(mId)){
                            num = productModel.getQty()+num;
                            isADD = false;
                            break;
                        }
                    }
                }

            }


            v.put("id", mId + "");
            v.put("name", headname + "");
            v.put("price", mProductModel.getMemberPrice());
            v.put("img", headImg + "");
            v.put("unit", "" + (TextUtils.isEmpty(mProductModel.getUnit()) ? mProductModel.getUnitName() : mProductModel.getUnit()));
            v.put("minqty", mProductModel.getMinQty());
            v.put("num", num);
            v.put("suppliername", supplierName + "");
            v.put("promotionprice", mProductModel.getPromotionPrice());
            v.put("promotionname", mProductModel.getPromotionName() + "");
            v.put("supplierid", supplierId);
            v.put("promotionid", mProductModel.getPromotionID());


            // The update matches both id and supplierid, so the same product under another
            // supplier is left alone; if no row matches, nothing is written.
            if(isADD)
            this.db.insertOrThrow("carTable", null, v);
            else
              db.update("carTable", v, "id=? and supplierid=?",new String[]{mId, supplierId});

            return true;
        }
    }

    public boolean deleteCar() {
        db.execSQL("delete from carTable");
        return true;
    }

    public boolean deleteCarById(String id) {
        String sql = "delete from carTable";
        // A value containing "|" is split and each part is deleted on its own, so "a|b" runs two
        // deletes; any other value, including null, is bound as a single id.
        if(id!=null&&id.contains("|")){
            String[] pro = id.split("\\|");
            if(pro!=null){
                for (int i = 0;i<pro.length;i++) {
                    Object[] bindArgs = {pro[i]};
                    this.db.execSQL(sql + " where id=?", bindArgs);
                }
            }
        }else{
            sql += " where id=?";
            Object[] bindArgs = {id};
            this.db.execSQL(sql, bindArgs);
        }

        return true;
    }

    public boolean deleteCarBySupplierId(String id) {
        String sql = "delete from carTable";
        sql += " where supplierid=?";
        Object[] bindArgs = {id};
        this.db.execSQL(sql, bindArgs);
        return true;
    }

    /**
     * With isall false only rows for supplierId are read; with isall true all rows are read and
     * supplierId is ignored.
     */
    public List<CarModel> searchCar(String supplierId,boolean isall) {
        Cursor cursor = db.query("carTable", null,isall?null: "supplierid=?",
                isall?null:new String[]{supplierId}, null, null, null);
        cursor.moveToFirst();
        List<ProductModel> list = new ArrayList<>();
        List<CarModel> listData = new ArrayList<>();
        // Every row goes into this one CarModel, so the result holds at most one element, and it
        // is empty when no row matches.
        CarModel mCarModel = new CarModel();
        float total = 0;
        while (!cursor.isAfterLast()) {
            ProductModel m1 = new ProductModel();
            // Indices follow carTable's column order: id, img, name, price, unit, minqty, num,
            // suppliername, promotionprice, promotionname, supplierid, promotionid.
            m1.setProductID(cursor.getString(0));
            m1.setID(cursor.getString(0));
            m1.setProductImageURL(cursor.getString(1));
            m1.setHeadImageURL(cursor.getString(1));
            m1.setProductName(cursor.getString(2));
            m1.setDisplayName(cursor.getString(2));
            m1.setMemberPrice(cursor.getFloat(3));
            m1.setUnit(cursor.getString(4));
            m1.setMinQty(cursor.getFloat(5));
            m1.setQty(cursor.getFloat(6));
            m1.setSupplierName(cursor.getString(7));
            m1.setPromotionPrice(cursor.getFloat(8));
            m1.setPromotionName(cursor.getString(9));
            m1.setMainSupplierID(cursor.getString(10));
            m1.setPromotionID(cursor.getString(11));
            // Set on each row, so the CarModel ends up with the supplier name of the last row
            // read.
            mCarModel.setSupplierName(m1.getSupplierName());
             // Sums quantities across rows, so rows with qty 2 and 3 give a total of 5.
             total += m1.getQty();
            list.add(m1);
            cursor.moveToNext();
        }
        mCarModel.setListData(list);
        mCarModel.setTotal(total);
        if(list.size()>0) {
            listData.add(mCarModel);
        }
        if (cursor != null)
            cursor.close();
        return listData;

    }



    public boolean addKeyword(String keyword) {
        ContentValues v = new ContentValues();

        // The current millis serves as the id, so ordering by id descending returns the newest
        // keywords first.
        v.put("id", System.currentTimeMillis());
        v.put("keyword", keyword);

        this.db.insertOrThrow("searchTable", null, v);

        return true;

    }

    /**
     * Removes every row with this exact keyword, duplicates included.
     */
    public boolean deleteKeyword(String keyword) {
        String sql = "delete from searchTable";
        sql += " where keyword=? ";
        Object[] bindArgs = {keyword};
        this.db.execSQL(sql, bindArgs);
        return true;
    }
    public boolean deleteAllKeyword() {
        String sql = "delete from searchTable";
        this.db.execSQL(sql);
        return true;
    }



    public List<KeywordModel> searchAllKeyword() {
        Cursor c = this.db.query("searchTable", null, null,
                null, null, null, "id desc limit 0,100");
        c.moveToFirst();
        List<KeywordModel> list = new ArrayList();
        while (!c.isAfterLast()) {
            KeywordModel task = new KeywordModel();
            task.setId(c.getString(0));
            task.setKeyword(c.getString(1));

            list.add(task);
            c.moveToNext();
            // The check runs after each add, so the list stops at 21 items even though the query
            // allows 100.
            if (list.size() > 20) {
                break;
            }
        }
        if (c != null)
            c.close();
        return list;
    }


//#######################################################################

    public boolean addTongJi(String id) {
        ContentValues v = new ContentValues();

        v.put("id", id);
        v.put("name", "");

        this.db.insertOrThrow("tongjiTable", null, v);

        return true;

    }
    public boolean deleteAllTongJi() {
        String sql = "delete from tongjiTable";
        this.db.execSQL(sql);
        return true;
    }



    public List<KeywordModel> searchAllTongJi() {
        Cursor c = this.db.query("tongjiTable", null, null,
                null, null, null, "id desc limit 0,100");
        c.moveToFirst();
        List<KeywordModel> list = new ArrayList();
        while (!c.isAfterLast()) {
            KeywordModel task = new KeywordModel();
            task.setId(c.getString(0));
            task.setKeyword(c.getString(1));

            list.add(task);
            c.moveToNext();
            // As with keywords, this stops at 21 rows; the id goes into setId and the empty name
            // into setKeyword.
            if (list.size() > 20) {
                break;
            }
        }
        if (c != null)
            c.close();
        return list;
    }


    //#######################################################################分类

    public boolean addLikeClass(String keyword) {
        try {
            ContentValues v = new ContentValues();

            v.put("id", "" + System.currentTimeMillis());
            v.put("name", "" + keyword);

            // Only the rows searchAllLikeClass returns, at most six of the newest, are checked, so
            // an older duplicate stays in the table.
            List<KeywordModel> mList = searchAllLikeClass();
            if (mList != null && mList.size() > 0)
                for (KeywordModel keywordModel : mList
                ) {
                    if (keywordModel.getKeyword().equals(keyword)) {
                        deleteLikeClassByKeyWord(keyword);
                        break;
                    }
                }
            this.db.insertOrThrow("likeClassTable", null, v);

        }catch (Exception e){

        }
        return true;

    }
    public boolean deleteAllLikeClass() {
        String sql = "delete from likeClassTable";
        this.db.execSQL(sql);
        return true;
    }
    public boolean deleteLikeClassByKeyWord(String keyword) {
        String sql = "delete from likeClassTable";
        sql += " where name=? ";
        Object[] bindArgs = {keyword};
        this.db.execSQL(sql, bindArgs);
        return true;
    }


    public List<KeywordModel> searchAllLikeClass() {
        Cursor c = this.db.query("likeClassTable", null,
                null, null, null, null,
                "id desc limit 0,100");
        c.moveToFirst();
        List<KeywordModel> list = new ArrayList();
        while (!c.isAfterLast()) {
            KeywordModel task = new KeywordModel();
            task.setId(c.getString(0));
            task.setKeyword(c.getString(1));

            list.add(task);
            c.moveToNext();
            // Stops at six rows, newest first, although the query allows 100.
            if (list.size() > 5) {
                break;
            }
        }
        if (c != null)
            c.close();
        return list;
    }


}
