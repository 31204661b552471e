/*
 * Keeps two keyword lists, hot and everyone, that only this class can change. hotKeywords and
 * everyoneKeywords are read-only views over the backing lists, so readers see every later append,
 * replace or clear without needing a new reference.
 */
package com.calrorix.liqws.application

import com.calrorix.liqws.model.KeywordModel

import java.util.Collections

class HotKeywordStore {
    private val hot = arrayListOf<KeywordModel>()
    private val everyone = arrayListOf<KeywordModel>()

    val hotKeywords: List<KeywordModel> = Collections.unmodifiableList(hot)
    val everyoneKeywords: List<KeywordModel> = Collections.unmodifiableList(everyone)

    fun clearAll() {
        hot.clear()
        everyone.clear()
    }

    fun appendHot(keyword: KeywordModel) {
        hot.add(keyword)
    }

    fun appendEveryone(keyword: KeywordModel) {
        everyone.add(keyword)
    }

    fun replaceHot(keywords: List<KeywordModel>) {
        hot.clear()
        hot.addAll(keywords)
    }

    fun replaceEveryone(keywords: List<KeywordModel>) {
        everyone.clear()
        everyone.addAll(keywords)
    }
}
