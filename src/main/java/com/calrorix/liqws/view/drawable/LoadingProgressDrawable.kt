package com.calrorix.liqws.view.drawable

import android.content.Context
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * 加载弹框中的圆形进度动画（setStyle、setColorSchemeColors、start、stop 由 CircularProgressDrawable 提供）
 */
class LoadingProgressDrawable(context: Context) : CircularProgressDrawable(context)
