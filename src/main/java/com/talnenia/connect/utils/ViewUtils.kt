package com.talnenia.connect.utils

import android.view.View

/** Shows and hides views, called as ViewUtils.show(v) or as v.show(). */
object ViewUtils {
    @JvmName("showView")
    fun View.show() {
        visibility = View.VISIBLE
    }

    @JvmName("hideView")
    fun View.hide() {
        visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View?) {
        view?.show()
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.hide()
    }
}
