/*
 * Store record with identity, company, service, city, coordinates and contact fields, plus two
 * fields held alongside them.
 */
package com.calrorix.liqws.scancodebuy.api.bean.data;

import java.math.BigDecimal;

public class ScanCodeBuyStore {
    public String address;
    public String cityId;
    public String cityName;
    public String companyCode; //公司编码，第三方公司编码根据业务类型有所不同，第三方补充。
    public String latitude;
    public String longitude;
    public String serviceCode;
    public String serviceType;
    public String storeCode;
    public String storeName;
    public String tel;
    public String type;
    //辅助字段
    public BigDecimal distance;
    public boolean checked; // 是否为选中门店
}
