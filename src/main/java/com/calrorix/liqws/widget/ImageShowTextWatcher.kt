package com.calrorix.liqws.widget

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Shows the given view (a clear or eye icon) only while the watched field has text.
 */
class ImageShowTextWatcher(private val view: View) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        view.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
