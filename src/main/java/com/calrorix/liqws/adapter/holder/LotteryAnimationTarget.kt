/*
 * Defines a view that rolls prize images, stops, and shows one chosen prize;
 * awaitLotteryAnimationTarget polls a supplier until such a view exists.
 */
package com.calrorix.liqws.adapter.holder

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

interface LotteryAnimationTarget {
    val bindingId: Long

    fun startPrizeAnimation(images: List<String>)

    fun showSelectedPrize(image: String)

    fun stopPrizeAnimation()
}

suspend fun awaitLotteryAnimationTarget(
    target: () -> LotteryAnimationTarget?,
    retriesRemaining: Int = 8,
    wait: suspend (Long) -> Unit = { delay(it.toDuration(DurationUnit.MILLISECONDS)) }
): LotteryAnimationTarget? {
    // The defaults give nine tries with a 32 ms wait after each, so a null result comes after
    // about 288 ms.
    repeat(retriesRemaining + 1) { attempt ->
        target()?.let { return it }
        wait(32L)
    }
    return null
}
