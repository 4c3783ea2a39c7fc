/*
 * Sets up a popup window that covers the whole screen, closes on outside touches and takes focus.
 * Its content is inflated from the layout each subclass supplies. The subclass's init hook runs
 * last during construction.
 */
package com.dalreno.tyhk.widget.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import kotlinx.android.extensions.LayoutContainer

abstract class BasePopupWindow(val context: Context) : PopupWindow(), LayoutContainer {

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    abstract fun init()

    override val containerView: View? by lazy {
        // Inflating with a null parent means the root view's layout params in the XML are dropped.
        LayoutInflater.from(context).inflate(getLayoutResId(), null)
    }

    init {
        this.isOutsideTouchable = true
        this.isFocusable = true
        // Reading containerView here calls getLayoutResId while the object is still being
        // constructed.
        contentView = containerView
        setBackgroundDrawable(ColorDrawable(0))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // This runs from the base constructor, before the subclass's own property initializers
        // have been applied.
        init()
    }
}
