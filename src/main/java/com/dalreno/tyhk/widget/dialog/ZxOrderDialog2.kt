/*
 * Fills a dialog from values packed into its arguments by newInstance: a type, a date, a duration
 * and an amount. The user picks one of two radio buttons. onCreateDialog widens the window, and
 * onActivityCreated binds the text views and listeners. Radio changes update type, and confirm
 * passes true plus that type to the callback registered through setCallback, then dismisses.
 * Cancel only dismisses.
 */
package com.dalreno.tyhk.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RadioGroup
import android.widget.TextView
import com.dalreno.tyhk.R
import com.dalreno.tyhk.helper.Callback2

class ZxOrderDialog2 : BaseDialog(), View.OnClickListener {

    override fun getLayoutResId(): Int = R.layout.dialog_zx_order

    companion object {
        /**
         * These keys must match the ones read in onActivityCreated.
         */
        fun newInstance(type: Int, date: String, duration: Int, amount: Float): ZxOrderDialog2 {
            return ZxOrderDialog2().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putString("date", date)
                    putInt("duration", duration)
                    putFloat("amount", amount)
                }
            }
        }
    }

    /**
     * 0 for rb_wx and 1 for rb_zfb, and it stays 0 until a radio change arrives.
     */
    private var type: Int = 0
    private var callback: Callback2<in Boolean, in Int>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window.apply {
            // Changes the window's layout parameters so the dialog spans the full screen width.
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        findViewById<TextView>(R.id.tv_zx_type).apply {
            // A type of 0 picks zx_by_voice, and any other value picks zx_by_video. With no
            // arguments the check compares null to 0 and is false, so zx_by_video is shown.
            text = getString(if (arguments?.getInt("type") == 0) R.string.zx_by_voice else R.string.zx_by_video)
        }

        findViewById<TextView>(R.id.tv_zx_limit).apply {
            text = String.format(getString(R.string.doc_contact_you_in_time), arguments?.getString("date"))
        }

        findViewById<TextView>(R.id.tv_zx_duration).apply {
            // With no arguments, null is passed to the format instead of a number.
            text = String.format(getString(R.string.min_format), arguments?.getInt("duration", 0))
        }

        findViewById<TextView>(R.id.tv_zx_amount).apply {
            text = String.format(getString(R.string.amount_format), arguments?.getFloat("amount", 0.0f))
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)

        // Checked ids other than the two listed leave type unchanged.
        findViewById<RadioGroup>(R.id.rg_pay).setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.rb_wx -> {
                    this.type = 0
                }
                R.id.rb_zfb -> {
                    this.type = 1
                }
            }
        }
    }

    fun setCallback(callback: Callback2<in Boolean, in Int>) {
        this.callback = callback
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.tv_confirm -> {
                // With no callback set, confirm just dismisses. The first argument passed is
                // always true.
                callback?.run(true, type)
                dismiss()
            }
        }
    }
}
