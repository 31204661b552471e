/*
 * Pairs one combination of attribute-value ids (key) with the item code it maps to (value). The
 * no-argument constructor leaves both fields null until setters fill them.
 */
package com.calrorix.liqws.template.bean.details;

/**
 * 一种规格组合（属性值 id 串）与它对应的商品编码。
 */
public class ProductArrSelect {

    private String key;
    private String value;

    public ProductArrSelect() {
    }

    public ProductArrSelect(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
