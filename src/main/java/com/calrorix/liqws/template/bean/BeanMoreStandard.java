/*
 * Turns a multi-spec product's attribute combinations into products of primes. parseValue must run
 * first. It turns each entry of the JSON map data.value into a Value. It then gives each attribute
 * value id in data.catena a prime through primeMap. Finally it multiplies the primes of each
 * combination's ids into that combination's primeSum. After that, isAttach tells whether an item
 * code appears among the combinations.
 */
package com.calrorix.liqws.template.bean;

import android.util.SparseArray;

import com.alibaba.fastjson.JSONObject;
import com.dranerel.lib.base.util.PrimeUtil;
import com.dranerel.lib.bean.BaseResponse;

import java.util.ArrayList;
import java.util.Map;

/**
 * SPU属性相关接口
 */
public class BeanMoreStandard extends BaseResponse {

    /**
     * Maps each attribute value id to its prime, and is filled by parseValue in catena order.
     */
    public SparseArray<Integer> primeMap = new SparseArray<>();

    public static class Data {
        public ArrayList<Catena> catena;
        public float maxPrice;
        public float minPrice;
        public JSONObject value; //key为属性值编号以"_"连接的string，value为该组合对应的itemCode
        /**
         * Starts empty and is filled only by parseValue, so isAttach finds nothing before that
         * call.
         */
        public ArrayList<Value> values = new ArrayList<>();
    }

    public static class Value {
        public String attr;
        public int[] attrs;
        public String itemCode;
        /**
         * Starts at 1, the neutral value for multiplication. If the ids map to primes 2 and 5,
         * primeSum ends as 10.
         */
        public int primeSum = 1;

        public Value(String attr, String itemCode) {
            this.attr = attr;
            this.itemCode = itemCode;
            parseValue();
        }

        /**
         * Splits attr on underscores and parses each piece as an int, so "12_34" gives {12, 34}. A
         * non-numeric piece throws NumberFormatException.
         */
        private void parseValue() {
            String[] strs = attr.split("_");
            attrs = new int[strs.length];
            for (int i = 0; i < strs.length; i++) {
                attrs[i] = Integer.parseInt(strs[i]);
            }
        }
    }

    public static class ArrValueList {
        public int proAttrValueId;
        public String proAttrValue;
        public String proAttr;
        public int proAttrId;
    }

    public static class Catena {
        public String proAttr;
        public int proAttrId;
        public ArrayList<ArrValueList> arrValueList;
    }

    public Data data;

    /**
     * The guard checks data.catena and data.value but the loop scans data.values. Once any Value
     * is present, a null itemCode throws.
     */
    public boolean isAttach(String itemCode) {
        boolean result = false;
        if (data != null && data.catena != null && data.value != null) {
            for (Value item : data.values) {
                if (itemCode.equals(item.itemCode)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public void parseValue() {
        if (data != null && data.catena != null && data.value != null) {
            // values is never cleared here, so a second call adds each combination again.
            for (Map.Entry<String, Object> entry : data.value.entrySet()) {
                // Each map value is cast to String, so a non-string value in the JSON throws
                // ClassCastException.
                data.values.add(new Value(entry.getKey(), (String) entry.getValue()));
            }
            // each attribute value gets its own prime, so a combination is identified by the product
            int count = 1;
            // count runs 1, 2, 3 across every value of every catena, so two attributes with two
            // values each use getPrime(1) through getPrime(4).
            for (Catena catena : data.catena) {
                for (ArrValueList value : catena.arrValueList) {
                    primeMap.put(value.proAttrValueId, PrimeUtil.getInstance().getPrime(count));
                    count++;
                }
            }
            for (Value value : data.values) {
                // An id missing from primeMap makes get return null, and unboxing that null throws
                // NullPointerException.
                for (int att : value.attrs) {
                    int primeSum = value.primeSum;
                    value.primeSum = primeMap.get(att) * primeSum;
                }
            }
        }
    }
}
