package com.calrorix.liqws.utils

import androidx.recyclerview.widget.RecyclerView

object RecyclerViewItemDecorationUtils {
    /**
     * All behaviour, including how the key is used, lives in setItemOffsetsDecoration.
     */
    fun setItemOffsets(recyclerView: RecyclerView, key: String, offsets: RecyclerViewItemOffsets) {
        recyclerView.setItemOffsetsDecoration(key, offsets)
    }
}
