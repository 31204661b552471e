/*
 * Builds FormRequest descriptions for the product detail screen: loading a product, following or
 * unfollowing it, and claiming a coupon. Only the detail request gets a custom parser. It reads
 * the product from the Result field, drops coupons restricted to new members for other users and
 * attaches each specification variant with its property list. The follow and coupon requests
 * return the raw Result string.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.PropertyInfoModel
import com.calrorix.liqws.net.model.FormRequest
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsSP
import org.json.JSONObject

class GoodsDetailDataSource {

    /**
     * Shared preferences helper, created without locking on first use and read only while
     * filtering coupons.
     */
    private val spUtils by lazy(LazyThreadSafetyMode.NONE) { UtilsSP.getInstance() }

    fun detail(productId: String, mainSupplierId: String) = FormRequest(
        url = MyApplication.myConfig.urlAPIFormat("api/Product/ProductIndexGet"),
        params = mutableMapOf(
            "ID" to KUtils.emptyStringIfNull(productId),
            "MainSupplierID" to KUtils.emptyStringIfNull(mainSupplierId),
        ),
        parseJson = ::parseProductDetail,
    )

    /**
     * With add = true, ProductID and MainSupplierID go to the add endpoint; with add = false, only
     * ProductID goes to the delete endpoint.
     */
    fun collection(productId: String, mainSupplierId: String, add: Boolean): FormRequest<String> {
        val params = mutableMapOf("ProductID" to productId)
        val url = if (add) {
            params["MainSupplierID"] = mainSupplierId
            MyApplication.myConfig.urlAPIFormat("api/member/MemberFollowProductAdd")
        } else {
            MyApplication.myConfig.urlAPIFormat("api/member/MemberFollowProductDelete")
        }
        return FormRequest(
            url = url,
            params = params,
            parseJson = { it.optString("Result") },
        )
    }

    fun coupon(giftTokenGiveOutId: String): FormRequest<String> = FormRequest(
        url = MyApplication.myConfig.urlAPIFormat("api/member/GiftTokenGiveOut"),
        params = mutableMapOf("GiftTokenGiveOutID" to giftTokenGiveOutId),
        parseJson = { it.optString("Result") },
    )

    fun parseProductDetail(jsonObject: JSONObject): ProductModel? = try {
        // Result is read as text and parsed again, so this works whether the server sends it as a
        // nested object or as a JSON string.
        val obj = JSONObject(jsonObject.optString("Result"))
        val product = FastjsonUtil.jsonToBean(obj.toString(), ProductModel::class.java)
        if (product != null) {
            product.syncDetailFields()
            val giftList = product.giftTokenGiveOutList
            // Coupons for new members only are hidden from members who are not new
            giftList.removeIf { it.IsMastNewMember == "Y" && !spUtils.getBooleanData("IsNewMember") }
            parseSpecProducts(obj, product)
            product
        } else {
            null
        }
    } catch (e: Exception) {
        KLog.eLog(e)
        null
    }

    private fun parseSpecProducts(jsonObject: JSONObject, product: ProductModel) {
        try {
            val array = jsonObject.optJSONArray("PropretyProduct")
            // Cleared first so that parsing again does not duplicate variants, even when the array
            // is missing.
            product.propretyProduct.clear()
            if (array != null) {
                for (i in 0 until array.length()) {
                    // Non-object entries are skipped, so an array of two entries where one is a
                    // string yields one variant.
                    val obj = array.optJSONObject(i) ?: continue
                    val json = JSONObject(obj.toString())
                    // The nested property array is removed from a copy before bean mapping, and is
                    // read separately from the original obj into listProperty as PropertyInfoModel
                    // items.
                    json.remove("ProductPropertyType")
                    val model = FastjsonUtil.jsonToBean(json.toString(), ProductModel::class.java)
                    if (model != null) {
                        model.syncDetailFields()
                        obj.optJSONArray("ProductPropertyType")?.let { array1 ->
                            for (j in 0 until array1.length()) {
                                val p = FastjsonUtil.jsonToBean(array1.get(j).toString(), PropertyInfoModel::class.java)
                                if (p != null) {
                                    model.listProperty.add(p)
                                }
                            }
                        }
                        product.propretyProduct.add(model)
                    }
                }
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }
}
