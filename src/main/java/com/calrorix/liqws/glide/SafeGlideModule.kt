/*
 * Sets app-wide Glide defaults and registers an extra loader for String models. Every request
 * defaults to a transparent placeholder and error image with ARGB_8888 decoding. A loader factory
 * that turns String models into InputStreams is appended to the registry. Glide calls applyOptions
 * and registerComponents itself during initialization.
 */
package com.calrorix.liqws.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.calrorix.liqws.utils.KLog
import java.io.InputStream

/**
 * Glide配置模块
 * 支持安全URL加载和统一的默认请求配置
 */
@GlideModule
class SafeGlideModule : AppGlideModule() {
    
    // 延迟初始化RequestOptions对象，只创建一次
    private val requestOptions by lazy {
        // Built on first use and then reused, so one options instance serves as the default for
        // all requests.
        RequestOptions()
            .placeholder(UtilsGlide.transparentDrawable)  // 使用透明占位符
            .error(UtilsGlide.transparentDrawable)       // 使用透明错误图
            .format(DecodeFormat.PREFER_ARGB_8888)       // 统一使用ARGB_8888格式
    }
    
    /**
     * 注册组件，添加安全的URL字符串加载器
     */
    @Suppress("UNUSED_PARAMETER") // context和glide参数是Glide模块接口要求，当前未直接使用
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Append places this factory after any loaders already registered for String, so those are
        // tried first. A failure here is logged and swallowed, and Glide keeps loading without the
        // extra loader.
        try {
            // 添加安全的URL字符串加载器
            registry.append(String::class.java, InputStream::class.java, SafeImageUrlLoader.Factory())
        } catch (e: Exception) {
            KLog.eLog(e)
            // 如果添加失败，仍允许Glide继续工作
        }
    }

    /**
     * 配置Glide选项，统一使用透明背景图
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDefaultRequestOptions(requestOptions)
    }
}
