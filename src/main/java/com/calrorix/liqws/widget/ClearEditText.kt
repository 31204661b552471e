/*
 * Takes the end compound drawable from the layout once and adds or removes it through a text
 * watcher as the text turns non-empty or empty. An ACTION_UP inside the end strip clears the text
 * while the icon is shown, which sends the watcher an empty text, so the icon hides again.
 */
package com.calrorix.liqws.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * Edit text whose end drawable (set in the layout) shows while there is text and clears the text
 * when tapped.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Read before showClear first runs, so this holds the layout's end drawable; if none was set
     * it is null and the icon never appears.
     */
    private val clearDrawable = compoundDrawablesRelative[2]

    init {
        showClear(!text.isNullOrEmpty())
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = showClear(!s.isNullOrEmpty())
        })
    }

    private fun showClear(visible: Boolean) {
        val d = compoundDrawablesRelative
        // Only the end slot changes; the start, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], if (visible) clearDrawable else null, d[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val d = compoundDrawablesRelative[2]
        // totalPaddingEnd covers the drawable and its padding, so the hit area is that strip at
        // the right edge. A hidden icon leaves slot 2 null, so taps there fall through to normal
        // editing.
        if (d != null && event.action == MotionEvent.ACTION_UP && event.x >= width - totalPaddingEnd) {
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}
