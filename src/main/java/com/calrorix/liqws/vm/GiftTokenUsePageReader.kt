/*
 * Exposes CarViewModel.parseGiftTokenUsePageResponse as a standalone function object by delegating
 * invoke to that bound reference.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.GifttokenUseModel
import org.json.JSONObject

internal class GiftTokenUsePageReader(private val receiver: CarViewModel): (JSONObject) -> GifttokenUseModel? by receiver::parseGiftTokenUsePageResponse
