/*
 * Wraps a dialog fragment around a plain dialog with no title bar, whose content comes from the
 * layout resource that each subclass returns. Views are found through the fragment's dialog, so
 * lookups only work once onCreateDialog has run.
 */
package com.dalreno.tyhk.widget.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.annotation.IdRes
import android.support.annotation.LayoutRes
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.View
import android.view.Window

abstract class BaseDialog : DialogFragment() {

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(context).apply {
            window.setBackgroundDrawable(ColorDrawable())
            // The title feature has to be requested before setContentView, or the platform throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(getLayoutResId())
        }
    }

    fun <T : View> findViewById(@IdRes viewId: Int): T {
        // The cast to T is unchecked, so a wrong type only fails at the point where the result is
        // used.
        return dialog.findViewById(viewId) as T
    }

    fun showDialog(fragmentManager: FragmentManager, tag: String? = null) {
        show(fragmentManager, tag)
    }
}
