/*
 * Top-level cart payload with an item count, member and score flags, an advert strip and the
 * category groups; toString prints only cartCount and list, under the label data.
 */
package com.calrorix.liqws.template.bean.inner;

import java.util.List;

public class CartInfo{
    public int cartCount;
    public boolean isDoubleScore;
    public boolean isInfoFull;
    public boolean isVip;
    public List<CartCategory> list;

    public String topAd;      //购物箱顶端广告条

    @Override
    public String toString() {
        return "data{" +
                "cartCount=" + cartCount
                + "list=" + list +
                '}';
    }
}
