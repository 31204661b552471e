/*
 * Response carrying a list of address entries; each entry points to its parent through
 * parentAddressId and carries its level, name, two path strings and a zip code.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import com.dranerel.lib.bean.BaseResponse;

import java.util.List;

public class BeanAddressList extends BaseResponse {
    public List<AddressInfo> data;

    public static class AddressInfo {
        public Long   addressId;
        public int    addressLevel;
        public String addressName;
        public Long   parentAddressId;
        public String path;
        public String pathCh;
        public String zipCode;
    }
}
