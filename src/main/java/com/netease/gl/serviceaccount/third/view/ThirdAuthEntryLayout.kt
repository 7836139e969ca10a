/*
 * Shows a row of third-party login icons and forwards taps to a registered callback. The
 * constructor reads the showTitle styleable attribute before initViews runs, so the title
 * visibility follows the XML. initViews then wires the click listeners and computes hasQQ and
 * hasWeChat once, from install checks and the sub-package flag. The whole root is hidden when
 * neither icon qualifies. refreshVisibility reapplies that rule from the cached flags without
 * repeating the install checks.
 */
package com.netease.gl.serviceaccount.third.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.ViewThirdLoginEntryBinding
import com.netease.gl.serviceaccount.model.ThirdAuthType
import com.netease.xcrash.Util

class ThirdAuthEntryLayout : FrameLayout {
    private var hasQQ = false
    private var hasWeChat = false
    private var showTitle = true
    private var callback: OnThirdLoginCallback? = null
    /**
     * Inflated and attached to this view by the property initializer, which runs after the super
     * call and before the constructor body, so initViews can already use it.
     */
    private val binding: ViewThirdLoginEntryBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_third_login_entry, this, true);

    constructor(context: Context, attributeSet: AttributeSet?, attrRes: Int) : super(
        context,
        attributeSet,
        attrRes
    ) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ThirdAuthEntryLayout);
        showTitle = typedArray.getBoolean(R.styleable.ThirdAuthEntryLayout_showTitle, true);
        // Recycled right after the single read, so the TypedArray must not be touched past this
        // point.
        typedArray.recycle();
        initViews()
    }

    /**
     * Delegates with a default style attribute of 0; all constructors end in the three-argument
     * one, so initViews runs exactly once per instance.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * With null attributes the styleable lookup falls back to its default, so showTitle stays
     * true.
     */
    constructor(context: Context) : this(context, null)


    private fun initViews() {
        binding.apply {
            tvThirdLogin.visibility = if (showTitle) View.VISIBLE else View.GONE
            // Taps made before setCallback are dropped silently because of the safe call on
            // callback.
            ivWechat.setOnClickListener {
                callback?.onThirdLoginClicked(ThirdAuthType.WeChat);
            }
            ivQq.setOnClickListener {
                callback?.onThirdLoginClicked(ThirdAuthType.QQ);
            }
            // Entries are shown only when the app is installed and this is not a sub package
            hasQQ = InstallUtil.isAppInstalled(
                context,
                Util.d("")
            ) && !Sdks.serviceBaseSdk.productHelper().isGodLikeSubPackage
            hasWeChat = InstallUtil.isAppInstalled(
                context,
                Util.d("")
            ) && !Sdks.serviceBaseSdk.productHelper().isGodLikeSubPackage
            ivQq.visibility = if (hasQQ) View.VISIBLE else View.GONE
            ivWechat.visibility = if (hasWeChat) View.VISIBLE else View.GONE
            // Hiding the root as well as both icons keeps an empty row from taking space when no
            // entry qualifies.
            root.visibility = if (hasQQ || hasWeChat) View.VISIBLE else View.GONE
        }
    }

    fun refreshVisibility() {
        binding.root.visibility = if (hasQQ || hasWeChat) View.VISIBLE else View.GONE
    }


    /**
     * Replaces any earlier callback, so only one listener is held at a time.
     */
    fun setCallback(cb: OnThirdLoginCallback) {
        callback = cb;
    }

    interface OnThirdLoginCallback {
        fun onThirdLoginClicked(thirdLoginType: ThirdAuthType);
    }
}
