/*
 * Builds header display state and share content from store data. display picks one of three
 * results from the store ID and the back state. share fills a ShareData with store fields, a share
 * path and, when images exist, one image chosen by selectImage. selectImage can be replaced so a
 * fixed index is used instead of a random one.
 */
package com.calrorix.liqws.fragment.helper

import com.calrorix.liqws.adapter.holder.HeaderSearchShareDisplayData
import com.calrorix.liqws.dialog.ShareData
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.KUtils

import java.util.Random

class HeaderSearchShareDataFactory(
    private val selectImage: (Int) -> Int = { count -> Random().nextInt(count) }
) {
    fun display(storeId: String, hasBack: Boolean): HeaderSearchShareDisplayData {
        // A null-like store ID, or one containing this value, gives false with WEB_STORE padding
        // before hasBack is looked at.
        if (KUtils.isNull(storeId) || storeId.contains("SU200108000001")) {
            return HeaderSearchShareDisplayData(
                false,
                HeaderSearchShareDisplayData.Padding.WEB_STORE
            )
        }

        // Otherwise, without back the result is true with STORE padding, and with back it is false
        // with WITH_BACK padding.
        if (!hasBack) {
            return HeaderSearchShareDisplayData(
                true,
                HeaderSearchShareDisplayData.Padding.STORE
            )
        }

        return HeaderSearchShareDisplayData(
            false,
            HeaderSearchShareDisplayData.Padding.WITH_BACK
        )
    }

    fun share(
        store: StoreModel,
        memberId: String,
        title: String,
        images: List<JsPageContentDetailBean>
    ): ShareData {
        return ShareData().apply {
            storeId = store.ID
            this.memberId = memberId
            shareTitle = title
            shareContent = store.supplierDisplayName
            // For example, member ID "M1" appends "&ShareMemberID=M1" after the page path ending
            // in the store ID. A member ID that KUtils.isNull treats as empty appends nothing.
            shareUrl = "/pages/Index?pageid=1908050002${store.ID}" +
                if (KUtils.isNull(memberId)) "" else "&ShareMemberID=$memberId"

            if (images.isEmpty()) {
                hasConfigurationImage = false
                return@apply
            }

            // The default selector returns 0 until images.size, for example 0 to 2 for three
            // images. Any exception here, such as an out-of-range index from a custom selector,
            // marks the share as having no configured image.
            try {
                val image = images[selectImage(images.size)]
                shareImgUrl = image.backgroundImageURL
                imageHeight = image.height
                hasConfigurationImage = true
            } catch (e: Exception) {
                hasConfigurationImage = false
            }
        }
    }
}
