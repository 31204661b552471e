/*
 * Converts each character of a string to lower-case, toneless pinyin with pinyin4j and joins the
 * results. Characters without a reading are left unchanged.
 */
package com.calrorix.liqws.view.provinceselector

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * 汉字转拼音（小写、不带声调，ü 写作 v），供城市搜索与字母索引使用。
 */
class CharacterParser {
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    /** "青岛" 得到 "qingdao"；非汉字原样保留，多音字取第一个读音 */
    fun getSelling(text: String?): String {
        // Null text gives an empty string. When pinyin4j returns null or an empty array, as for
        // Latin letters or digits, the character itself is kept.
        return text.orEmpty().map { char ->
            PinyinHelper.toHanyuPinyinStringArray(char, format)?.firstOrNull() ?: char.toString()
        }.joinToString("")
    }
}
