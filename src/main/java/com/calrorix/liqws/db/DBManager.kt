/*
 * Stores the app's local SQLite data (search keywords, a statistics list, recent class ids, hourly
 * code rows, collected products and cart items) behind one shared DBManager reached through
 * getInstance. Each table has a fire-and-forget method that hands work to submitWrite or
 * tasks.submit, a suspend twin that does the work inside tasks.runOperation, and reads that either
 * return a list or post it to a DatabaseCallback on callbackDispatcher. getDatabase lazily opens
 * one writable connection and reuses it. Three LruCaches hold read results until a write to the
 * same table drops them. close shuts the connection and helper through tasks.close and detaches
 * the singleton.
 */
package com.calrorix.liqws.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.LruCache
import com.calrorix.liqws.model.CartModel
import com.calrorix.liqws.model.KeywordModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.UtilsDate
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ioDispatcher is only passed on to DatabaseTaskOwner, while callbackDispatcher is where every
 * callback's onSuccess and onFailure run; getInstance always builds with the defaults, IO and
 * Main.
 */
class DBManager(
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val callbackDispatcher: CoroutineDispatcher = Dispatchers.Main
) {

    companion object {
        /**
         * Volatile so a thread that reads instance without taking the lock in getInstance sees a
         * fully assigned object.
         */
        @Volatile
        private var instance: DBManager? = null

        @JvmStatic fun getInstance(): DBManager {
            // Double-checked locking: the first read skips the lock once an instance exists, and
            // the second read inside the lock stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: DBManager().also {
                    instance = it
                }
            }
        }
    }

    //region 反射
    fun getSetMethod(objectClass: Class<*>, fieldName: String): Method? {
        // Builds the setter name by upper-casing the first character, so "number" becomes
        // setNumber, and takes its parameter type from the field declared on objectClass itself;
        // an empty fieldName, a missing field or a missing public setter all end in the catch.
        return try {
            objectClass.getMethod(
                "set" + fieldName.substring(0, 1).uppercase(Locale.ROOT) + fieldName.substring(1),
                objectClass.getDeclaredField(fieldName).type
            )
        } catch (e: Exception) {
            null
        }
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun invokeSet(obj: Any, fieldName: String, value: Any?): Any? {
        val method: Method? = getSetMethod(obj.javaClass, fieldName)
        // When no setter is found nothing is invoked and null is returned; exceptions thrown by
        // invoke itself, such as for a value of the wrong type, are not caught here.
        return method?.invoke(obj, value)
    }

    private fun invokeGet(obj: Any, fieldName: String): Any? {
        return try {
            // Reads the field directly, bypassing any getter and private access, and only finds
            // fields declared on the object's own class; every failure becomes null.
            obj.javaClass.getDeclaredField(fieldName).apply { isAccessible = true }.get(obj)
        } catch (e: Exception) {
            null
        }
    }
    //endregion

    private val dbHelper = DBHelper()
    @Volatile
    private var db: SQLiteDatabase? = null

    private val tasks = DatabaseTaskOwner(ioDispatcher)
    /**
     * The caches never override sizeOf, so each entry counts as one and this number is an entry
     * limit: with a 256 MiB heap, 268435456 / 1024 / 8 gives 32768 lists per cache.
     */
    private val maxCacheSize = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()
    private val keywordCache = object : LruCache<String, List<KeywordModel>>(maxCacheSize) {}
    private val collectionCache = object : LruCache<String, List<ProductModel>>(maxCacheSize) {}
    /**
     * Keyed by supplier id; only searchCar with all set to false fills it.
     */
    internal val carCache = object : LruCache<String, List<CartModel>>(maxCacheSize) {}

    @Synchronized
    internal fun getDatabase(): SQLiteDatabase {
        // Fetches a new connection from the helper on first use or after the old one was closed;
        // synchronized so two threads cannot both replace it at once.
        if (db == null || !db!!.isOpen) {
            db = dbHelper.writableDatabase
        }
        return db ?: dbHelper.writableDatabase
    }

    private fun submitWrite(block: suspend () -> Unit) {
        // Failures of fire-and-forget writes are only logged, and the caller gets no signal.
        tasks.submit(errorHandler = { error ->
            KLog.eLog(error)
        }, block = block)
    }

    private fun execSQL(sql: String, bindArgs: Array<String>?) {
        submitWrite {
            execSQLAndAwait(sql, bindArgs)
        }
    }

    internal suspend fun execSQLAndAwait(sql: String, bindArgs: Array<String>?) {
        // Every ...AndAwait method that deletes by SQL goes through here, often from inside its
        // own runOperation block.
        tasks.runOperation {
            // SQLiteDatabase.execSQL rejects a null argument array
            if (bindArgs == null) {
                getDatabase().execSQL(sql)
            } else {
                getDatabase().execSQL(sql, bindArgs)
            }
        }
    }

    //region 搜索关键词
    fun addKeyword(keyword: String) {
        submitWrite {
            addKeywordAndAwait(keyword)
        }
    }

    suspend fun addKeywordAndAwait(keyword: String) {
        tasks.runOperation {
            val values = ContentValues().apply {
                // The insert time in milliseconds serves as the id, and searchAllKeyword orders by
                // it to list the newest keywords first.
                put("id", System.currentTimeMillis())
                put("keyword", keyword)
            }
            getDatabase().insertOrThrow("searchTable", null, values)
            // Dropping the cached list after the insert makes the next searchAllKeyword read the
            // table again.
            keywordCache.remove("all")
        }
    }

    fun deleteKeyword(keyword: String) {
        submitWrite {
            deleteKeywordAndAwait(keyword)
        }
    }

    fun deleteAllKeyword() {
        submitWrite {
            deleteAllKeywordAndAwait()
        }
    }

    suspend fun deleteKeywordAndAwait(keyword: String) {
        tasks.runOperation {
            execSQLAndAwait("DELETE FROM searchTable WHERE keyword=?", arrayOf(keyword))
            keywordCache.remove("all")
        }
    }

    suspend fun deleteAllKeywordAndAwait() {
        tasks.runOperation {
            execSQLAndAwait("DELETE FROM searchTable", null)
            keywordCache.remove("all")
        }
    }

    suspend fun searchAllKeyword(): List<KeywordModel> {
        return tasks.runOperation {
            // A cached list is returned as is; otherwise the 20 rows with the highest id are read,
            // cached under "all" and returned, and an empty table caches an empty list.
            keywordCache.get("all") ?: mutableListOf<KeywordModel>().also { resultList ->
                getDatabase().query(
                    "searchTable",
                    null,
                    null,
                    null,
                    null,
                    null,
                    "id DESC LIMIT 20"
                ).use { cursor ->
                    if (cursor.moveToFirst()) {
                        // moveToFirst has already placed the cursor on the first row, so the
                        // do-while reads each row once, and an empty cursor skips the loop.
                        do {
                            val model = KeywordModel().apply {
                                id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
                                keyword = cursor.getString(cursor.getColumnIndexOrThrow("keyword"))
                            }
                            resultList.add(model)
                        } while (cursor.moveToNext())
                    }
                }
                keywordCache.put("all", resultList)
            }
        }
    }

    fun searchAllKeyword(callback: DatabaseCallback<List<KeywordModel>>) {
        // Runs the read off the caller's thread and switches to callbackDispatcher for both
        // outcomes, so callbacks never run on the task's own dispatcher.
        tasks.submit(
            errorHandler = { error ->
                withContext(callbackDispatcher) {
                    callback.onFailure(error)
                }
            },
        ) {
            val results = searchAllKeyword()
            withContext(callbackDispatcher) {
                callback.onSuccess(results)
            }
        }
    }
    //endregion

    //region 统计
    fun addStatistics(id: String) {
        submitWrite {
            addStatisticsAndAwait(id)
        }
    }

    suspend fun addStatisticsAndAwait(id: String) {
        tasks.runOperation {
            // Every statistics row gets an empty name, so searchAllStatistics returns entries
            // whose keyword is empty.
            getDatabase().insertOrThrow("tongjiTable", null, ContentValues().apply {
                put("id", id)
                put("name", "")
            })
        }
    }

    fun deleteAllStatistics() {
        execSQL("DELETE FROM tongjiTable", null)
    }

    suspend fun deleteAllStatisticsAndAwait() {
        execSQLAndAwait("DELETE FROM tongjiTable", null)
    }

    suspend fun searchAllStatistics(): List<KeywordModel> {
        // Not cached: each call queries the 20 rows with the highest id and copies the name column
        // into keyword.
        return tasks.runOperation {
            mutableListOf<KeywordModel>().also { list ->
                getDatabase().query(
                    "tongjiTable",
                    null,
                    null,
                    null,
                    null,
                    null,
                    "id DESC LIMIT 20"
                ).use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            val model = KeywordModel().apply {
                                id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
                                keyword = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                            }
                            list.add(model)
                        } while (cursor.moveToNext())
                    }
                }
            }
        }
    }

    fun searchAllStatistics(callback: DatabaseCallback<List<KeywordModel>>) {
        tasks.submit(
            errorHandler = { error ->
                withContext(callbackDispatcher) {
                    callback.onFailure(error)
                }
            },
        ) {
            val results = searchAllStatistics()
            withContext(callbackDispatcher) {
                callback.onSuccess(results)
            }
        }
    }
    //endregion

    //region 历史纪录
    fun addLikeClass(classId: String) {
        submitWrite {
            addLikeClassAndAwait(classId)
        }
    }

    suspend fun addLikeClassAndAwait(classId: String) {
        tasks.runOperation {
            // The lookup, delete and insert share one transaction so the class never appears
            // missing or doubled in between.
            getDatabase().beginTransaction()
            try {
                // searchAllLikeClass returns only the five newest rows, so the match is checked
                // against those alone.
                val existingItems = searchAllLikeClass()
                if (existingItems.any { it.keyword == classId }) {
                    // Deleting every row with this name and inserting a fresh one moves it to the
                    // front: with recent ids A, B, C, adding B leaves B, A, C.
                    getDatabase().delete("likeClassTable", "name=?", arrayOf(classId))
                }

                val values = ContentValues().apply {
                    put("id", System.currentTimeMillis())
                    put("name", classId)
                }
                getDatabase().insertOrThrow("likeClassTable", null, values)
                getDatabase().setTransactionSuccessful()
            } finally {
                // endTransaction commits only if setTransactionSuccessful was reached; an
                // exception from the insert rolls back the delete as well.
                getDatabase().endTransaction()
            }
        }
    }

    fun deleteAllLikeClass() {
        execSQL("DELETE FROM likeClassTable", null)
    }

    fun deleteLikeClassByKeyWord(keyword: String) {
        execSQL("DELETE FROM likeClassTable WHERE name=?", arrayOf(keyword))
    }

    suspend fun deleteAllLikeClassAndAwait() {
        execSQLAndAwait("DELETE FROM likeClassTable", null)
    }

    suspend fun deleteLikeClassByKeyWordAndAwait(keyword: String) {
        execSQLAndAwait("DELETE FROM likeClassTable WHERE name=?", arrayOf(keyword))
    }

    suspend fun searchAllLikeClass(): List<KeywordModel> {
        return tasks.runOperation {
            mutableListOf<KeywordModel>().also { list ->
                getDatabase().query(
                    "likeClassTable",
                    null,
                    null,
                    null,
                    null,
                    null,
                    "id DESC LIMIT 5"
                ).use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            val model = KeywordModel().apply {
                                id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
                                keyword = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                            }
                            list.add(model)
                        } while (cursor.moveToNext())
                    }
                }
            }
        }
    }

    fun searchAllLikeClass(callback: DatabaseCallback<List<KeywordModel>>) {
        tasks.submit(
            errorHandler = { error ->
                withContext(callbackDispatcher) {
                    callback.onFailure(error)
                }
            },
        ) {
            val results = searchAllLikeClass()
            withContext(callbackDispatcher) {
                callback.onSuccess(results)
            }
        }
    }
    //endregion

    //region 验证码
    fun addCode() {
        submitWrite {
            addCodeAndAwait()
        }
    }

    suspend fun addCodeAndAwait() {
        tasks.runOperation {
            val id = System.currentTimeMillis()
            // The hour string that UtilsDate.formatDate gives for pattern HH is stored with each
            // row and drives the cleanup below.
            val hh: String = UtilsDate.formatDate(Date(), "HH")
            val values = ContentValues().apply {
                put("id", id)
                put("time", id)
                put("hh", hh)
                put("num", 1)
            }
            getDatabase().insertOrThrow("verificationCode", null, values)
            // Runs after the insert, so only rows of the current hour survive: at hour 14 the new
            // row stays and any row with hh 13 is removed.
            getDatabase().delete("verificationCode", "hh <> ?", arrayOf(hh))
        }
    }

    fun deleteCodeByHH(hh: String) {
        // Keeps the rows whose hh equals the given value and deletes all others.
        execSQL("DELETE FROM verificationCode WHERE hh <> ?", arrayOf(hh))
    }

    fun deleteAllCode() {
        execSQL("DELETE FROM verificationCode", null)
    }

    suspend fun deleteCodeByHHAndAwait(hh: String) {
        execSQLAndAwait("DELETE FROM verificationCode WHERE hh <> ?", arrayOf(hh))
    }

    suspend fun deleteAllCodeAndAwait() {
        execSQLAndAwait("DELETE FROM verificationCode", null)
    }
    //endregion

    //region 收藏
    fun addCollection(pm:ProductModel) {
        submitWrite {
            addCollectionAndAwait(pm)
        }
    }

    suspend fun addCollectionAndAwait(pm:ProductModel) {
        tasks.runOperation {
            val values = ContentValues().apply {
                put("id", pm.productID)
                put("name", pm.productName)
                put("price", pm.memberPrice)
                put("imgurl", pm.productImageURL)
            }
            // insertOrThrow raises on a failed insert; from addCollection that error is only
            // logged.
            getDatabase().insertOrThrow("collectionTable", null, values)
            collectionCache.remove("all")
        }
    }

    fun deleteCollection() {
        execSQL("DELETE FROM collectionTable", null)
        // The cache is cleared at once, while the delete itself runs later through submitWrite.
        collectionCache.remove("all")
    }

    fun deleteCollectionById(id: String) {
        execSQL("DELETE FROM collectionTable WHERE id=?", arrayOf(id))
        collectionCache.remove("all")
    }

    suspend fun deleteCollectionAndAwait() {
        tasks.runOperation {
            execSQLAndAwait("DELETE FROM collectionTable", null)
            collectionCache.remove("all")
        }
    }

    suspend fun deleteCollectionByIdAndAwait(id: String) {
        tasks.runOperation {
            execSQLAndAwait("DELETE FROM collectionTable WHERE id=?", arrayOf(id))
            collectionCache.remove("all")
        }
    }

    fun updateCollection(model: ProductModel) {
        submitWrite {
            updateCollectionAndAwait(model)
        }
    }

    suspend fun updateCollectionAndAwait(model: ProductModel) {
        tasks.runOperation {
            val database = getDatabase()
            val values = ContentValues().apply {
                put("id", model.productID)
                put("name", model.productName)
                put("price", model.memberPrice)
                put("imgurl", model.productImageURL)
            }
            // Matches on productID and rewrites all four columns; no row changes when the id is
            // not stored yet.
            database.update("collectionTable", values, "id=?", arrayOf(model.productID))
            collectionCache.remove("all")
        }
    }

    suspend fun searchCollection(): List<ProductModel> {
        return tasks.runOperation {
            // Only id and name are read back, so price and image URL keep ProductModel's defaults
            // in the returned and cached list.
            collectionCache.get("all") ?: mutableListOf<ProductModel>().also { list ->
                getDatabase().query("collectionTable", null, null, null, null, null, null)
                    .use { cursor ->
                        if (cursor.moveToFirst()) {
                            do {
                                val model = ProductModel().apply {
                                    productID = cursor.getString(cursor.getColumnIndexOrThrow("id"))
                                    productName =
                                        cursor.getString(cursor.getColumnIndexOrThrow("name"))
                                }
                                list.add(model)
                            } while (cursor.moveToNext())
                        }
                    }
                collectionCache.put("all", list)
            }
        }
    }

    fun searchCollection(callback: DatabaseCallback<List<ProductModel>>) {
        tasks.submit(
            errorHandler = { error ->
                withContext(callbackDispatcher) {
                    callback.onFailure(error)
                }
            },
        ) {
            val results = searchCollection()
            withContext(callbackDispatcher) {
                callback.onSuccess(results)
            }
        }
    }
    //endregion

    //region 购物车
    fun addCar(pm: ProductModel?, supplierId: String, add: Boolean) {
        // A null product is logged and nothing is queued.
        if (pm == null) {
            KLog.eLog("addCar: 尝试添加一个 null 的商品到购物车")
            return
        }
        submitWrite {
            addCarAndAwait(pm, supplierId, add)
        }
    }

    suspend fun addCarAndAwait(pm: ProductModel, supplierId: String, add: Boolean) {
        tasks.runOperation {
            val database = getDatabase()
            // With all set to true this reads every cart row, bypassing carCache, and the product
            // is matched by productID across all suppliers.
            val existingProducts = searchCar("", true)
            val existingProduct = existingProducts.flatMap { it.detail }.find { it.productID == pm.productID }

            // number is read as a String field through reflection; null counts as 0, while a
            // non-numeric value throws NumberFormatException out of the operation.
            val currentNumber = (invokeGet(pm, "number") as String?)?.toInt() ?: 0
            var allNumber = 0

            // Use flags to determine if price and promotion flags should be updated
            var shouldUpdatePrice = false
            var shouldUpdatePromotion = false

            if (existingProduct != null) {
                val insertedNumber = (invokeGet(
                    existingProduct,
                    "number"
                ) as String?)?.toInt() ?: 0
                // With 3 stored and 2 passed, add gives 5 and a plain set gives 2; passing 0 with
                // add false removes the row below.
                allNumber = if (add) {
                    insertedNumber + currentNumber
                } else {
                    currentNumber
                }
                shouldUpdatePrice = true
                shouldUpdatePromotion = true

                // A total of zero or less removes the product from the cart instead of storing a
                // non-positive count.
                if (allNumber <= 0) {
                    database.delete("carTable", "id=?", arrayOf(pm.productID))
                } else {
                    val values = ContentValues().apply {
                        put("number", allNumber)
                        put("buydate", System.currentTimeMillis().toString())

                        if (shouldUpdatePrice) put("price", pm.memberPrice)

                        if (shouldUpdatePromotion) put("zhekouflag", pm.noPointType)
                    }
                    database.update("carTable", values, "id=?", arrayOf(pm.productID))
                }
            } else if (add) {
                val values = ContentValues().apply {
                    put("id", pm.productID)
                    put("number", currentNumber)
                    put("name", pm.productName)
                    put("price", pm.memberPrice)
                    put("imgurl", pm.productImageURL)
                    put("supplierid", supplierId)
                    put("buydate", System.currentTimeMillis().toString())
                    put("zhekouflag", pm.noPointType)
                }
                database.insertOrThrow("carTable", null, values)
            }
            // The whole cache is cleared because a change to one product may appear under any
            // supplier's cached list.
            carCache.evictAll()
        }
    }

    fun deleteCar() {
        submitWrite {
            deleteCarAndAwait()
        }
    }

    fun deleteCarById(id: String) {
        // Several ids may be joined with "|". For example, "12|34" runs two deletes, one for "12"
        // and one for "34", and clears the cache after both.
        submitWrite {
            deleteCarByIdAndAwait(id)
        }
    }

    fun deleteCarBySupplierId(id: String) {
        submitWrite {
            deleteCarBySupplierIdAndAwait(id)
        }
    }

    suspend fun deleteCarAndAwait() {
        tasks.runOperation {
            execSQLAndAwait("DELETE FROM carTable", null)
            carCache.evictAll()
        }
    }

    suspend fun deleteCarByIdAndAwait(id: String) {
        tasks.runOperation {
            // Split pieces are used as they are, so "12|" also runs a delete with an empty id,
            // which matches no row with a non-empty id.
            if (id.contains("|")) {
                val ids = id.split("|")
                for (curId in ids) {
                    execSQLAndAwait("DELETE FROM carTable WHERE id=?", arrayOf(curId))
                }
            } else {
                execSQLAndAwait("DELETE FROM carTable WHERE id=?", arrayOf(id))
            }
            carCache.evictAll()
        }
    }

    suspend fun deleteCarBySupplierIdAndAwait(id: String) {
        tasks.runOperation {
            execSQLAndAwait("DELETE FROM carTable WHERE supplierid=?", arrayOf(id))
            // Only that supplier's cache entry is removed; the all=true reads are never stored in
            // carCache.
            carCache.remove(id)
        }
    }

    suspend fun searchCar(supplierId: String, all: Boolean): List<CartModel> {
        return tasks.runOperation {
            if (!all) {
                // Returns the cached list straight out of runOperation, skipping the query.
                carCache.get(supplierId)?.let { return@runOperation it }
            }
            mutableListOf<CartModel>().also { list ->
                // Every matched row goes into one CartModel's detail, as the cart reads it.
                val products = mutableListOf<ProductModel>()
                // A null selection with null arguments makes the query return every row regardless
                // of supplier.
                val selection = if (all) null else "supplierid=?"
                val selectionArgs =
                    if (all) null else arrayOf(supplierId)
                getDatabase().query("carTable", null, selection, selectionArgs, null, null, null)
                    .use { cursor ->
                        if (cursor.moveToFirst()) {
                            do {
                                val product = ProductModel().also { model ->
                                    model.productID =
                                        cursor.getString(cursor.getColumnIndexOrThrow("id"))
                                    model.productImageURL =
                                        cursor.getString(cursor.getColumnIndexOrThrow("imgurl"))
                                    model.productName =
                                        cursor.getString(cursor.getColumnIndexOrThrow("name"))
                                    model.memberPrice =
                                        cursor.getDouble(cursor.getColumnIndexOrThrow("price"))
                                    // buydate and number are set as Strings through the reflection
                                    // helper; if ProductModel has no matching setter the value is
                                    // silently dropped.
                                    invokeSet(
                                        model,
                                        "buydate",
                                        cursor.getString(cursor.getColumnIndexOrThrow("buydate"))
                                    )
                                    invokeSet(
                                        model,
                                        "number",
                                        cursor.getString(cursor.getColumnIndexOrThrow("number"))
                                    )
                                }
                                products.add(product)
                            } while (cursor.moveToNext())
                        }
                    }
                // An empty table yields an empty list rather than a CartModel with no details.
                if (products.isNotEmpty()) list.add(CartModel(detail = products))
                if (!all) {
                    // The per-supplier result is cached even when empty, until a cart write clears
                    // it.
                    carCache.put(supplierId, list)
                }
            }
        }
    }

    fun searchCar(supplierId: String, all: Boolean, callback: DatabaseCallback<List<CartModel>>) {
        tasks.submit(errorHandler = { error ->
            withContext(callbackDispatcher) {
                callback.onFailure(error)
            }
        }) {
            val results = searchCar(supplierId, all)
            withContext(callbackDispatcher) {
                callback.onSuccess(results)
            }
        }
    }
    //endregion

    fun close() {
        KLog.dLog("close: 正在关闭数据库资源...")
        // The database is closed inside the block given to tasks.close, and any exception there is
        // logged, not thrown.
        tasks.close {
            try {
                try {
                    db?.let {
                        if (it.isOpen) {
                            it.close()
                            KLog.dLog("close: 数据库连接已关闭。")
                        }
                    }
                } finally {
                    // The finally clears db and closes the helper even when closing the connection
                    // throws, so a later getDatabase opens afresh.
                    db = null
                    dbHelper.close() // 安全地关闭 SQLiteOpenHelper
                }
                KLog.dLog("close: 数据库线程池已关闭。")
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
        synchronized(Companion) {
            // Clears the singleton only when it is this object, so closing a separately built
            // DBManager leaves the shared one in place.
            if (instance === this) {
                instance = null
            }
        }
    }
}
