/*
 * Vertical index bar that draws A to Z plus # evenly down its height and maps the finger's y
 * position to one of them. dispatchTouchEvent stores the touched index in choose, notifies the
 * listener, updates mTextDialog and calls invalidate so onDraw repaints that letter in
 * selectColor. Lifting or cancelling resets choose to -1 and hides mTextDialog.
 */
package com.calrorix.liqws.view.provinceselector

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.utils.KUtils

@Suppress("NAME_SHADOWING", "DEPRECATION")
class SideBar @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  private val paint: Paint by lazy { Paint() }
  private val selectColor: Int by lazy { MyApplication.self.brandPrimaryColor }
  private val defaultColor: Int by lazy { KUtils.getResColor(R.color.index_sidebar_text) }
  private val sidebarBackground: Int by lazy { R.drawable.sidebar_background }
  /**
   * Index of the highlighted letter, -1 while untouched; the listener fires only when the touched
   * index differs from it.
   */
  private var choose = -1//选中
  private var onTouchingLetterChangedListener: OnTouchingLetterChangedListener? = null
  var mTextDialog: MaterialTextView? = null

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val height = height// 获取对应高度
    val width = width// 获取对应宽度
    // Integer division: 540 px over 27 entries gives 20 px rows, and any remainder is left empty
    // at the bottom.
    val singleHeight = height / lettersArray.size// 获取每一个字母的高度

    for (i in lettersArray.indices) {
      paint.color = defaultColor
      paint.typeface = Typeface.DEFAULT_BOLD
      paint.isAntiAlias = true
      paint.textSize = 30f
      // 选中的状态
      if (i == choose) {
        paint.color = selectColor
        paint.isFakeBoldText = true
      }
      // x坐标等于中间-字符串宽度的一半.
      val xPos = width / 2f - paint.measureText(lettersArray[i]) / 2
      // Baseline sits at the bottom of row i, so with 20 px rows row 0 draws at y=20.
      val yPos = (singleHeight * i + singleHeight).toFloat()
      canvas.drawText(lettersArray[i], xPos, yPos, paint)
      // Clears fake bold and the selected colour so the next letter starts from defaults.
      paint.reset()
    }
  }

  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    val action = event.action
    val y = event.y// 点击y坐标
    val oldChoose = choose
    val listener = onTouchingLetterChangedListener as OnTouchingLetterChangedListener?
    val c = ((y / height) * lettersArray.size).toInt()// 点击y坐标所占总高度的比例*字母数组的长度就等于点击的字母下标.
    when (action) {
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        setBackgroundResource(MyApplication.self.transparentColor)
        choose = -1
        invalidate()
        mTextDialog?.visibility = View.INVISIBLE
      }
      else -> {
        setBackgroundResource(sidebarBackground)
        if (oldChoose != c && c >= 0 && c < lettersArray.size) {
          listener?.onTouchingLetterChanged(lettersArray[c])
          mTextDialog?.text = lettersArray[c]
          mTextDialog?.visibility = View.VISIBLE

          choose = c
          invalidate()
        }
      }
    }
    // Consumes every event so the view keeps receiving the drag's later events.
    return true
  }

  fun setOnTouchingLetterChangedListener(onTouchingLetterChangedListener: OnTouchingLetterChangedListener?) {
    this.onTouchingLetterChangedListener = onTouchingLetterChangedListener
  }

  interface OnTouchingLetterChangedListener {
    fun onTouchingLetterChanged(letter: String)
  }

  companion object {
    // 26个字母
    private var lettersArray = arrayOf(
      "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#")
  }


}
