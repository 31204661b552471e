/*
 * Shows the first keyword at once, then every five seconds advances cyclically through the list
 * and shows the next keyword unless KUtils.isNull flags it. restart always stops any previous loop
 * first, so only one rotation runs.
 */
package com.calrorix.liqws.fragment.helper

import com.calrorix.liqws.model.KeywordModel
import com.calrorix.liqws.utils.KUtils

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 每隔五秒轮换显示搜索提示关键词。
 */
internal class SearchHintRotationController(
    private val scope: CoroutineScope,
    private val showKeyword: (String) -> Unit
) {
    private var rotationJob: Job? = null

    fun restart(keywords: List<KeywordModel>) {
        stop()
        if (keywords.isEmpty()) return
        showKeyword(keywords.first().keyword)
        rotationJob = scope.launch {
            var index = 0
            while (isActive) {
                delay(5_000.milliseconds)
                // Guards the modulo below against a zero size.
                if (keywords.isEmpty()) return@launch
                // With three keywords the index goes 0, 1, 2, 0; a skipped keyword still uses up
                // its five-second turn.
                index = (index + 1) % keywords.size
                val keyword = keywords[index].keyword
                if (!KUtils.isNull(keyword)) showKeyword(keyword)
            }
        }
    }

    fun stop() {
        rotationJob?.cancel()
        rotationJob = null
    }
}
