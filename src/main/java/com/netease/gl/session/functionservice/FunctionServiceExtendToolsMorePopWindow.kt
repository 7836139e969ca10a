/*
 * Builds a popup that lists service menu entries above an anchor view and points a small arrow at
 * that view. The constructor inflates the layout binding and configures the window. setMenus then
 * fills the option container with one TextView per menu, separated by thin dividers. show measures
 * the content, clamps it horizontally to the screen and places it just above the anchor. Picking
 * an option dismisses the popup, opens the menu's link through the service H5 SDK and logs the
 * click with the stored parent name. Each method and lazy initializer first offers its call to
 * Robust's PatchProxy and runs its own body only when no patch handles it.
 */
package com.netease.gl.session.functionservice

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.PopServiceExtendToolsMoreBinding
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.functionservice.ServiceMenu
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class FunctionServiceExtendToolsMorePopWindow constructor(val context: Context) :
    SafePopupWindow() {
    /**
     * Parent name given to setMenus; it is read only when an option is clicked, to build the
     * logged item name.
     */
    private var mParentName: String? = null
    /**
     * Inflated once, on first access, with no parent and attachToRoot false, because initView then
     * installs its root as the popup's contentView.
     */
    private val mBindingDelegate: Lazy<PopServiceExtendToolsMoreBinding> = lazy {
        val changeQuickRedirect = FunctionServiceExtendToolsMorePopWindow.changeQuickRedirect
        val cs = arrayOf<Class<*>?>(
            FunctionServiceExtendToolsMorePopWindow::class.java
        )
        val c: Class<PopServiceExtendToolsMoreBinding> = PopServiceExtendToolsMoreBinding::class.java
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(this),
            null,
            changeQuickRedirect,
            true,
            129116,
            cs,
            c
        )
        if (result.isSupported) result.result as PopServiceExtendToolsMoreBinding else PopServiceExtendToolsMoreBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
    }
    /**
     * Every use of the binding goes through this getter, so a patch can return another binding
     * while the lazy inflation stays a one-time fallback.
     */
    private val mBinding: PopServiceExtendToolsMoreBinding
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                129105,
                arrayOfNulls<Class<*>?>(0),
                PopServiceExtendToolsMoreBinding::class.java
            )
            return if (result.isSupported) result.result as PopServiceExtendToolsMoreBinding else mBindingDelegate.value
        }
    /**
     * Arrow width in px: 12dp converted for the context's density, computed once; show uses it to
     * keep the arrow inside the popup.
     */
    private val mArrowWidthDelegate: Lazy<Int> = lazy {
        val changeQuickRedirect = FunctionServiceExtendToolsMorePopWindow.changeQuickRedirect
        val cs = arrayOf<Class<*>?>(
            FunctionServiceExtendToolsMorePopWindow::class.java
        )
        val c = Int::class.javaPrimitiveType
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(this),
            null,
            changeQuickRedirect,
            true,
            129117,
            cs,
            c
        )
        if (result.isSupported) result.result as Int else DisplayUtil.dip2px(
            context,
            12f
        )
    }
    private val mArrowWidth: Int
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                129106,
                arrayOfNulls<Class<*>?>(0),
                Int::class.javaPrimitiveType
            )
            return if (result.isSupported) result.result as Int else mArrowWidthDelegate.value
        }
    /**
     * Minimum gap in px between the popup and each screen edge, 12dp, computed once; show clamps x
     * with it.
     */
    private val mPaddingDelegate: Lazy<Int> = lazy {
        val changeQuickRedirect = FunctionServiceExtendToolsMorePopWindow.changeQuickRedirect
        val cs = arrayOf<Class<*>?>(
            FunctionServiceExtendToolsMorePopWindow::class.java
        )
        val c = Int::class.javaPrimitiveType
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(this),
            null,
            changeQuickRedirect,
            true,
            129118,
            cs,
            c
        )
        if (result.isSupported) result.result as Int else DisplayUtil.dip2px(
            context,
            12f
        )
    }
    private val mPadding: Int
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                129107,
                arrayOfNulls<Class<*>?>(0),
                Int::class.javaPrimitiveType
            )
            return if (result.isSupported) result.result as Int else mPaddingDelegate.value
        }
    /**
     * Vertical gap in px, 4dp, between the popup's bottom and the anchor's top.
     */
    private val mMarginBottomDelegate: Lazy<Int> = lazy {
        val changeQuickRedirect = FunctionServiceExtendToolsMorePopWindow.changeQuickRedirect
        val cs = arrayOf<Class<*>?>(
            FunctionServiceExtendToolsMorePopWindow::class.java
        )
        val c = Int::class.javaPrimitiveType
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(this),
            null,
            changeQuickRedirect,
            true,
            129119,
            cs,
            c
        )
        if (result.isSupported) result.result as Int else DisplayUtil.dip2px(
            context,
            4f
        )
    }
    private val mMarginBottom: Int
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                129108,
                arrayOfNulls<Class<*>?>(0),
                Int::class.javaPrimitiveType
            )
            return if (result.isSupported) result.result as Int else mMarginBottomDelegate.value
        }
    /**
     * Width cap in px, 210dp, applied to each option and divider, so long names end in an ellipsis
     * instead of widening the popup.
     */
    private val mMaxWidthDelegate: Lazy<Int> = lazy {
        val changeQuickRedirect = FunctionServiceExtendToolsMorePopWindow.changeQuickRedirect
        val cs = arrayOf<Class<*>?>(
            FunctionServiceExtendToolsMorePopWindow::class.java
        )
        val c = Int::class.javaPrimitiveType
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(this),
            null,
            changeQuickRedirect,
            true,
            129120,
            cs,
            c
        )
        if (result.isSupported) result.result as Int else DisplayUtil.dip2px(
            context,
            210f
        )
    }
    private val mMaxWidth: Int
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                129109,
                arrayOfNulls<Class<*>?>(0),
                Int::class.javaPrimitiveType
            )
            return if (result.isSupported) result.result as Int else mMaxWidthDelegate.value
        }

    /**
     * Runs after the lazy delegates above are assigned, because Kotlin runs property initializers
     * and init blocks in declaration order. Placed above them, it would find mBinding's delegate
     * still null during initView.
     */
    init {
        initView()
    }

    /**
     * Appends a MATCH_PARENT-wide separator whose height is the 0.5dp dimension resource;
     * addOptions calls it after a row when asked to.
     */
    private fun addDivider() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                129114,
                arrayOfNulls<Class<*>?>(0),
                Void.TYPE
            ).isSupported
        ) return
        val view = TextView(context)
        view.layoutParams = LinearLayout.LayoutParams(
            -1,
            view.resources
                .getDimensionPixelSize(R.dimen.dp_size_0_5)
        )
        view.maxWidth = mMaxWidth
        view.maxLines = 1
        view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.black_alpha_08))
        mBinding.llOptions.addView(view)
    }

    /**
     * Appends one tappable row for menu, followed by a divider when addDivider is true; a null
     * menu adds nothing, neither a row nor a divider.
     */
    private fun addOptions(menu: ServiceMenu?, addDivider: Boolean) {
        val changeQuickRedirect = FunctionServiceExtendToolsMorePopWindow.changeQuickRedirect
        val cs = arrayOf<Class<*>?>(
            ServiceMenu::class.java, Boolean::class.javaPrimitiveType
        )
        val c: Class<Void> = Void.TYPE
        // The Boolean argument reaches the patch as a Byte: 1 for true, 0 for false.
        if (PatchProxy.proxy(
                arrayOf<Any?>(menu, (if (addDivider) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                129113,
                cs,
                c
            ).isSupported || menu == null
        ) return
        val optionView = TextView(context)
        // A MATCH_PARENT width lets the whole row take taps; the WRAP_CONTENT height follows the
        // single text line plus padding.
        optionView.layoutParams = ViewGroup.LayoutParams(
            -1,
            -2
        )
        // The style is applied first, so the color and the 14sp size set below override whatever
        // the style defines.
        optionView.setTextAppearance(optionView.context, R.style.PingFangSCRegular)
        optionView.ellipsize = TextUtils.TruncateAt.END
        optionView.maxWidth = mMaxWidth
        optionView.maxLines = 1
        val res: Resources = optionView.context.resources
        val padding: Int = res.getDimensionPixelSize(R.dimen.dp_size_12)
        optionView.setPadding(
            0,
            padding,
            0,
            optionView
                .context
                .resources
                .getDimensionPixelSize(R.dimen.dp_size_12)
        )
        optionView.setTextColor(ContextCompat.getColor(optionView.context, R.color.color_283248))
        optionView.textSize = 14f
        val name: String? = menu.name
        optionView.text = name ?: ""
        optionView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ViewClickTracker.trackClick(view)
                val changeQuickRedirect = FunctionServiceExtendToolsMorePopWindow.changeQuickRedirect
                val cs: Array<Class<*>?> = arrayOf<Class<*>?>(View::class.java)
                val c: Class<Void> = Void.TYPE
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        129122,
                        cs,
                        c
                    ).isSupported
                ) return
                // The popup is dismissed before the link opens, and the log call runs last, after
                // the launch call returns.
                this@FunctionServiceExtendToolsMorePopWindow.dismiss()
                Sdks.serviceH5Sdk
                    .webLaunchUtil()
                    .launch(optionView.context, menu.link)
                // The logged item joins mParentName and the menu name with nothing between them:
                // parent "Help" and menu "FAQ" give "HelpFAQ".
                FunctionServiceLogHelper.logClkChatServiceAccPage(
                    PageUtils.findPageId(optionView.context),
                    Util.d(""),
                    mParentName + "" + menu.name,
                    Util.d("")
                )
            }
        })
        mBinding.llOptions.addView(optionView)
        // The divider goes after the row, so it separates this option from the next one.
        if (addDivider) addDivider()
    }

    /**
     * Dismiss path for taps on the content root, with a patch hook of its own apart from the click
     * listener's.
     */
    private fun onDismissPopup() {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                129115,
                arrayOfNulls<Class<*>?>(0),
                Void.TYPE
            ).isSupported
        ) dismiss()
    }

    /**
     * Called once, from init: it wires the root click, makes the binding root the content view,
     * and sets the window flags and the animation.
     */
    private fun initView() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                129110,
                arrayOfNulls<Class<*>?>(0),
                Void.TYPE
            ).isSupported
        ) return
        // Option rows have their own click listeners, so this fires only for taps on the root that
        // no option row takes.
        mBinding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ViewClickTracker.trackClick(view)
                val changeQuickRedirect = FunctionServiceExtendToolsMorePopWindow.changeQuickRedirect
                val cs = arrayOf<Class<*>?>(
                    View::class.java
                )
                val c: Class<Void> = Void.TYPE
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        129123,
                        cs,
                        c
                    ).isSupported
                ) return
                onDismissPopup()
            }
        })
        contentView = mBinding.root
        // WRAP_CONTENT sizes the window to its content; show measures that same content to
        // position it.
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable and outside-touchable, with a non-null transparent background, let outside
        // touches and the back key dismiss the popup without drawing a visible frame.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.extendToolScaleInOutDialogStyle
    }

    /**
     * Replaces the option list; call it before show, since show measures whatever rows are
     * present. A null or empty list dismisses the popup and returns early, leaving the previous
     * rows and parent name in place.
     */
    fun setMenus(name: String?, menus: List<ServiceMenu?>?) {
        val changeQuickRedirect = FunctionServiceExtendToolsMorePopWindow.changeQuickRedirect
        val cs = arrayOf<Class<*>?>(
            String::class.java, List::class.java
        )
        val c: Class<Void> = Void.TYPE
        if (PatchProxy.proxy(
                arrayOf<Any?>(name, menus),
                this,
                changeQuickRedirect,
                false,
                129111,
                cs,
                c
            ).isSupported
        ) return
        if (menus.isNullOrEmpty()) {
            dismiss()
            return
        }
        mParentName = name
        // Clears the rows from an earlier call, so repeated setMenus calls do not stack options.
        mBinding.llOptions.removeAllViews()
        for ((index, menu) in menus.withIndex()) {
            // A divider follows every entry except the last: for three menus, indices 0 and 1 get
            // one and index 2 does not; a single menu gets none.
            addOptions(menu, (menus.size > 1 && index != menus.size - 1))
        }
    }

    /**
     * Places the popup above view, centred on it but kept mPadding px from both screen edges, and
     * points the arrow at the anchor's centre. It does nothing when the popup is already showing
     * or when view is null.
     */
    fun show(view: View?) {
        val changeQuickRedirect = FunctionServiceExtendToolsMorePopWindow.changeQuickRedirect
        val cs = arrayOf<Class<*>?>(View::class.java)
        val c: Class<Void> = Void.TYPE
        if (PatchProxy.proxy(
                arrayOf<Any?>(view),
                this,
                changeQuickRedirect,
                false,
                129112,
                cs,
                c
            ).isSupported
        ) return
        if (isShowing) return
        val contentView = this.contentView
        // UNSPECIFIED specs let the content report its natural size before the window is shown;
        // the options' maxWidth keeps that width bounded.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val measuredWidth = contentView.measuredWidth
        val measuredHeight = contentView.measuredHeight

        if (view != null) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val screenWidth = ScreenUtil.screenWidth
            // Centres the popup over the anchor: an anchor at x = 300 px that is 100 px wide, with
            // 400 px of content, gives 300 + (100 - 400) / 2 = 150.
            var x = location[0] + (view.width - measuredWidth) / 2
            val y = location[1]
            val margin = mMarginBottom
            // Clamp to the screen: with a 1080 px screen and 36 px padding, an anchor at 900 px
            // gives x = 750, and since 750 + 400 > 1044, x moves to 1080 - 36 - 400 = 644.
            if (x < mPadding) {
                x = mPadding
            } else if (x + measuredWidth > screenWidth - mPadding) {
                x = screenWidth - mPadding - measuredWidth
            }
            // y puts the popup's bottom margin px above the anchor's top: anchor top 1800, content
            // height 300 and margin 12 give 1488.
            showAtLocation(view, Gravity.NO_GRAVITY, x, y - measuredHeight - margin)
            val ivArrow = mBinding.ivArrow
            val layoutParams = ivArrow.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                val arrowWidth = mArrowWidth
                // Center the arrow on the anchor, kept inside the popup's width
                val left = (location[0] + (view.width / 2) - (arrowWidth / 2) - x)
                    .coerceIn(0, measuredWidth - arrowWidth)
                layoutParams.marginStart = left
            }
            // Called after the arrow margin changes, because at this point the window is already
            // showing.
            update()
        }
    }

    companion object {
        /**
         * Static hook handed to every PatchProxy.proxy call here, including those in the lazy
         * initializers and the anonymous click listeners.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
