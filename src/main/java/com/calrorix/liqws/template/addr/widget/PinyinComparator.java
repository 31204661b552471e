/*
 * Orders cities by group letter from A to Z with the "#" group last, then by full lowercase pinyin
 * within a group. The sort and the list headers both use letterOf and pinyinOf, so they always
 * agree on which group a city belongs to. pinyinOf prefers the city's stored pinyin and converts
 * the name with pinyin4j only when that field is empty.
 */
package com.calrorix.liqws.template.addr.widget;

import android.text.TextUtils;

import com.calrorix.liqws.template.bean.addr.BeanCityItem;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Comparator;
import java.util.Locale;

/** 城市按拼音排序：首字母 A-Z，非字母开头的归到 "#" 排在最后 */
public class PinyinComparator implements Comparator<BeanCityItem> {

    @Override
    public int compare(BeanCityItem o1, BeanCityItem o2) {
        String l1 = letterOf(o1);
        String l2 = letterOf(o2);
        // Example: letters "B" and "#" give -1, so B sorts before #; equal letters fall through to
        // a comparison of the full pinyin.
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        return pinyinOf(o1).compareTo(pinyinOf(o2));
    }

    /** 城市的拼音（小写）：有给出的拼音用它，否则由城市名逐字转出 */
    public static String pinyinOf(BeanCityItem city) {
        if (!TextUtils.isEmpty(city.getPinyin())) {
            return city.getPinyin().toLowerCase(Locale.ROOT);
        }
        String name = city.getCityName() == null ? "" : city.getCityName();
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            // Characters with no Hanyu reading give null or an empty array and are kept as lower
            // case. For a character with several readings only the first is used, with its tone
            // digit and any other non a-z characters removed.
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
            if (readings != null && readings.length > 0) {
                sb.append(readings[0].replaceAll("[^a-z]", ""));
            } else {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }

    /** 分组字母：拼音首字母大写，非字母为 "#" */
    public static String letterOf(BeanCityItem city) {
        String pinyin = pinyinOf(city);
        if (pinyin.length() > 0) {
            // A pinyin that starts with a digit or symbol fails the A-Z check and falls to "#".
            char c = Character.toUpperCase(pinyin.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }
}
