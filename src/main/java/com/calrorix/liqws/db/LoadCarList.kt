/*
 * Reads cart rows from carTable, either every row or only those whose supplierid matches, and
 * builds one ProductModel per row. It packs all of them into a single CartModel with a summed
 * quantity. The resulting list is stored in carCache under "all" or the supplier id, and later
 * calls with that key return it without querying.
 */
package com.calrorix.liqws.db

import com.calrorix.liqws.model.CartModel
import com.calrorix.liqws.model.ProductModel

/**
 * 读取购物车商品（全部或指定供应商），结果按键缓存
 */
fun DBManager.CarList(isAll:Boolean,supplierId:String): MutableList<CartModel> {
    val key: String = if (isAll) "all" else supplierId
    // While carCache holds this key, the stored list is returned and no query runs.
    if (carCache[key] != null) {
        return carCache[key]!! as MutableList<CartModel>
    }
    var carts: MutableList<CartModel> = ArrayList()
    var condition: String? = null;
    if (!isAll) {
        condition = "supplierid=?"
    } else {
        condition = null;
    }
    // With isAll, the selection and its arguments are both null, so every row is read; otherwise
    // the single ? is bound to supplierId.
    var args: Array<String>? = if (isAll) null else arrayOf(supplierId);
    val cursor = getDatabase().query(
        "carTable",
        null, condition, args,
        null, null, null
    );

    // use closes the cursor when the block ends, including when getColumnIndexOrThrow throws for a
    // missing column.
    cursor.use {
        // With no rows, carts stays empty, and that empty list is still cached.
        if (cursor.moveToFirst()) {
            var products: MutableList<ProductModel> = ArrayList();
            var total: Float = 0f;
            do {
                val product = ProductModel();
                // The columns id, img and name each fill two product fields, so each pair always
                // holds the same value.
                product.productID = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                product.ID = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                product.productImageURL = cursor.getString(cursor.getColumnIndexOrThrow("img"));
                product.headImageURL = cursor.getString(cursor.getColumnIndexOrThrow("img"));
                product.productName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                product.displayName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                product.memberPrice = cursor.getDouble(cursor.getColumnIndexOrThrow("price"));
                product.unit = cursor.getString(cursor.getColumnIndexOrThrow("unit"));
                product.minQty = cursor.getFloat(cursor.getColumnIndexOrThrow("minqty"));
                product.qty = cursor.getFloat(cursor.getColumnIndexOrThrow("num"));
                product.supplierName = cursor.getString(cursor.getColumnIndexOrThrow("suppliername"));
                product.promotionPrice = cursor.getDouble(cursor.getColumnIndexOrThrow("promotionprice"));
                product.promotionName = cursor.getString(cursor.getColumnIndexOrThrow("promotionname"));
                product.mainSupplierID = cursor.getString(cursor.getColumnIndexOrThrow("supplierid"));
                product.promotionID = cursor.getString(cursor.getColumnIndexOrThrow("promotionid"));
                // total adds up the num column as floats; rows with 2 and 1.5 give 3.5.
                total += product.qty;
                products.add(product);
            } while (cursor.moveToNext());
            if (products.isNotEmpty()) {
                // Every row goes into this one cart, named after the first row's supplier, so the
                // list holds at most one CartModel even when isAll spans several suppliers.
                val car = CartModel();
                car.supplierName = products.first().supplierName;
                car.detail = products.toMutableList();
                car.total = total;
                carts.add(car);
            }
        }
    }
    // The list is stored under the key checked above, so the next call with that key returns it.
    carCache.put(key, carts);
    return carts;
}
