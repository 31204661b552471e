/*
 * Stacks a WebView over a RecyclerView of images, both full-width and wrap-content. setData shows
 * the WebView only for non-blank HTML and loads that HTML as a string. setDataList hands the
 * images to the adapter, treating null as an empty list. The two setters are independent, so
 * either part can change alone.
 */
package com.calrorix.liqws.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.adapter.GoodsDetailsImageListAdapter
import com.calrorix.liqws.model.ImageModel

/**
 * 商品详情底部的图文介绍：上方 WebView 显示 ContentHtml，下方依次显示详情图片。
 */
class GoodsDetailImageDescView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val webView = WebView(context)
    private val imageAdapter = GoodsDetailsImageListAdapter()
    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        // With nested scrolling off, the list does not pass its scroll distances to a
        // nested-scrolling parent.
        isNestedScrollingEnabled = false
        adapter = imageAdapter
    }

    init {
        orientation = VERTICAL
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        webView.visibility = GONE
    }

    /** 详情 HTML；为空时隐藏 */
    fun setData(contentHtml: String?) {
        // Null or blank HTML only hides the WebView; the previously loaded page is not cleared.
        if (contentHtml.isNullOrBlank()) {
            webView.visibility = GONE
            return
        }
        webView.visibility = VISIBLE
        // With a null base URL, relative links in the HTML have no base to resolve against.
        webView.loadDataWithBaseURL(null, contentHtml, "text/html", "utf-8", null)
    }

    /** 详情图片，按顺序竖排 */
    fun setDataList(list: List<ImageModel>?) {
        imageAdapter.submitList(list.orEmpty())
    }
}
