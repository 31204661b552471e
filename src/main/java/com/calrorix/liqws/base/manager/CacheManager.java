package com.calrorix.liqws.base.manager;

import android.content.Context;
import android.content.Intent;

import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.addr.activity.ShopSelectStoreActivity;

/**
 * 模板时期各界面共用的跳转与缓存操作（每个方法为其调用方所写）。
 */
public class CacheManager {

    /**
     * 订单所在门店不是当前门店时（再次购买）：提示订单的门店，打开选门店页，由用户切换到该门店
     * （选门店页记下门店码与名称）。
     */
    public static void switchStore(Context context, String storeName) {
        ToastUtil.show(context, context.getString(R.string.order_switch_store, storeName == null ? "" : storeName));
        context.startActivity(new Intent(context, ShopSelectStoreActivity.class));
    }
}
