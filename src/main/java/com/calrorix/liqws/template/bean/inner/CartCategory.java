/*
 * Groups cart products under one name and a shelf-status type; toString prints name and list but
 * not type.
 */
package com.calrorix.liqws.template.bean.inner;

import java.util.List;

public class CartCategory{

    public String type;     //PUTAWAY:上架          NOT_PUTAWAY:未上架
    public String name;
    public List<CartProduct> list;

    @Override
    public String toString(){
        return "CartCategory{" +
                "name=" + name +
                "list=" + list +
                '}';
    }
}
