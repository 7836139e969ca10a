/*
 * Shows a full-width dialog anchored to the bottom, listing text options above a cancel button.
 * Options are registered with addOption before the dialog is created. onCreate then inflates the
 * layout, and initView builds one 60dp row per option with its color and click listener. Labels
 * key the color and listener, so a repeated label is listed again but every copy uses the latest
 * color and listener.
 */
package com.netease.gl.business.chatroom.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.DialogBaseBottomMultiOptionsBinding

class BottomOptionsDialog(context: Context) : SafeAppCompatDialog(context, R.style.GlDialog) {
    private lateinit var binding: DialogBaseBottomMultiOptionsBinding

    /**
     * Maps each option label to its resolved color value and optional click listener.
     */
    private val options = HashMap<String, Pair<Int, View.OnClickListener?>>()

    /**
     * Labels in the order they were added; this order drives row creation.
     */
    private val optionsContent = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_base_bottom_multi_options,
            null,
            false
        )
        super.onCreate(savedInstanceState)

        window?.apply {
            setWindowAnimations(R.style.bottomDialogStyle)
            setContentView(binding.root)
            setGravity(Gravity.BOTTOM)

            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Rows are built only here, so options added after onCreate are not shown.
        initView()
    }

    private fun initView() {
        for (e in optionsContent) {
            with(options[e]) {
                if (this != null) {
                    val optionView = TextView(context).apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = DisplayUtil.dip2px(context, 60f)
                        gravity = Gravity.CENTER
                        text = e
                        setTextColor(first)
                        textSize = 16f
                        setOnClickListener(second)
                    }
                    // Each row and then a divider are inserted at index 0, so the last option
                    // added ends up on top. With options A then B, the children become divider, B,
                    // divider, A, followed by what the layout already held.
                    binding.mainLayout.addView(
                        optionView, 0,
                    )
                    binding.mainLayout.addView(
                        TextView(context).apply {
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                            height = DisplayUtil.dip2px(context, 0.5f)
                            background = context.resources.getDrawable(R.color.color_option_divider, null)
                        }, 0
                    )
                }
            }
        }
        // Drops the divider inserted above the topmost row.
        binding.mainLayout.removeViewAt(0)

        binding.tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                dismiss()
            }
        })
    }

    fun addOption(content: String, listener: View.OnClickListener?) {
        addOption(content, R.color.color_333440, listener)
    }

    fun addOption(content: String, colorId: Int, listener: View.OnClickListener?) {
        optionsContent.add(content)
        // The color resource is resolved to a color value when the option is added.
        options[content] = Pair(context.resources.getColor(colorId), listener)
    }

    fun addOption(resId: Int, listener: View.OnClickListener?) {
        addOption(resId, R.color.color_333440, listener)
    }

    fun addOption(resId: Int, colorId: Int, listener: View.OnClickListener?) {
        addOption(context.getString(resId), colorId, listener)
    }
}
