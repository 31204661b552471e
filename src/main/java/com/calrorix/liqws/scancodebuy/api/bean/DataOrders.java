/*
 * Paged order list: BaseData bound to InnerOrders, inheriting its paging helpers.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import com.calrorix.liqws.scancodebuy.api.bean.data.BaseData;
import com.calrorix.liqws.scancodebuy.api.inner.InnerOrders;

public class DataOrders extends BaseData<InnerOrders> {
}
