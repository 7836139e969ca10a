/*
 * Shows a row of nickname chips for roles on other bound accounts. It fits as many chips as an
 * estimated width allows, then ends with a chip showing how many are left. Callers pass the key
 * and page through initParams and the roles through initData, and originData keeps that data.
 * refresh later drops roles by nick, then rebuilds or hides the row. A tap opens the multi-account
 * role binding screen only when the app info allows multiple binding without auth, otherwise it
 * shows a toast, and every tap is logged.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSquareRoleOtherBindBinding
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.parseToColor
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import kotlin.math.max

class OtherAccountRoleBindView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this frame, so llAccount lives inside this view and is filled by
     * initData.
     */
    val binding: ItemSquareRoleOtherBindBinding = ItemSquareRoleOtherBindBinding.inflate(LayoutInflater.from(context), this as ViewGroup, true)

    /**
     * 拿取一些参数用于了绑定入口
     */
    private var appKey: String? = null
    private var pageId: String? = null

    /**
     * 原始数据 后面追加是需要
     */
    private var originData: OtherAccountData? = null

    private val accountLayoutLazy = lazy { binding.llAccount }

    private val dp8Lazy = lazy { DisplayUtil.dip2px(context, 8f) }

    /**
     * Width budget for the whole row: screen width minus 140dp, but never below 250dp; e.g. at
     * density 1 on a 360px screen, 360 - 140 = 220, so 250 is used.
     */
    private val maxDisplaySizeLazy =
        lazy { max(ScreenUtil.screenWidth - DisplayUtil.dip2px(context, 140f), DisplayUtil.dip2px(context, 250f)) }

    /**
     * Caps each chip at 250dp, so a long nick is cut with an end ellipsis instead of taking the
     * whole row.
     */
    private val itemDisplaySizeLazy =
        lazy { DisplayUtil.dip2px(context, 250f) }

    private fun getAccountLayout(): LinearLayout {
        return accountLayoutLazy.value
    }

    private fun getDp8(): Int {
        return dp8Lazy.value
    }

    private fun getItemDisplaySize(): Int {
        return itemDisplaySizeLazy.value
    }

    private fun getMaxDisplaySize(): Int {
        return maxDisplaySizeLazy.value
    }

    init {
        // The key is read when the click happens, so initParams may be called after construction;
        // a blank key skips navigation and the toast but still logs.
        binding.root.setOnClickListener {
            if (!appKey.isNullOrBlank()) {
                val appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(appKey!!)
                if (appInfo != null && appInfo.multipleBind() && !appInfo.needAuth()) {
                    Sdks.serviceAccountSdk.ui()
                        .startSquareMultiAccountBindRoleActivity(context, appKey!!, pageId)
                } else {
                    ToastUtil.showToast(context, Util.d(""))
                }
            }

            GameCircleLogHelper.clkChangeRolePopups(pageId, Util.d(""), Util.d(""), Util.d(""), Util.d(""), null)
        }
    }

    private fun buildItemBackground(): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DisplayUtil.dip2px(context, 4f).toFloat()
            setColor(Util.d("").parseToColor())
        }
    }

    private fun buildTextView(text: String): TextView {
        return TextView(context).apply {
            setText(text)
            textSize = 12f
            gravity = Gravity.CENTER
            background = buildItemBackground()
            setTextColor(Util.d("").parseToColor())
            val padding = DisplayUtil.dip2px(context, 6f)
            setPadding(padding, padding, padding, padding)
            maxWidth = getItemDisplaySize()
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
        }
    }


    /**
     * Null data or a null roleList leaves the chips and originData as they were.
     */
    fun initData(data: OtherAccountData?) {
        if (data == null) return
        data.roleList?.let {
            val nickList = it.map { role ->
                role.nick
            }
            originData = data
            /**
             * TextView 是无法知道上层的大小的 大致可以算出一个可显示的最大值
             */
            getAccountLayout().removeAllViews()
            var calculateDisplaySize = getMaxDisplaySize()
            for (i in nickList.indices) {
                val v = buildTextView(nickList[i] ?: "")
                // An unspecified spec gives each chip its natural width, still limited by
                // maxWidth, before it is laid out.
                val measuredExactlySpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                v.measure(measuredExactlySpec, measuredExactlySpec)
                // Width is subtracted before the check; e.g. budget 300 with widths 120, 100, 90:
                // 180 after the first, 80 then 72 after the second and its 8dp margin, -18 on the
                // third, so a count chip reading 1 replaces it.
                calculateDisplaySize -= v.measuredWidth
                /**
                 * 放不下时追加一个显示剩余数量的标签
                 */
                if (i == 0 || calculateDisplaySize > 0) {
                    getAccountLayout().addView(v)
                    if (i > 0) {
                        (v.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            marginStart = getDp8()
                            calculateDisplaySize -= getDp8()
                        }
                    }
                } else {
                    // The count includes the chip that did not fit and every one after it.
                    val vOverstep = buildTextView("" + (nickList.size - i))
                    getAccountLayout().addView(vOverstep)
                    (vOverstep.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        marginStart = getDp8()
                    }
                    break
                }
            }
        }
    }

    fun initParams(appKey: String?, pageId: String?) {
        this.appKey = appKey
        this.pageId = pageId
    }


    /**
     * Ignores updates for another key, an empty nick list, or before initData has stored data.
     */
    fun refresh(appKey: String?, roleNickList: List<String>?) {
        if (appKey != this.appKey) return
        if (roleNickList.isNullOrEmpty() || originData == null) return
        originData?.roleList?.let {
            val originSize = it.size
            if (originSize <= 0) return
            // Filters a copy, so originData's list is not changed in place; initData then replaces
            // originData with the filtered data.
            val roleTmp = mutableListOf<RoleEntity>()
            roleTmp.addAll(it)
            val iterator = roleTmp.iterator()
            while (iterator.hasNext()) {
                val role = iterator.next()
                if (roleNickList.contains(role.nick)) {
                    iterator.remove()
                }
            }
            // When every role was removed, the whole view is hidden rather than left empty.
            if (roleTmp.isEmpty()) {
                visibility = View.GONE
                return
            }
            // Rebuilds only when at least one role was removed.
            if (originSize != roleTmp.size) {
                initData(OtherAccountData(roleTmp))
            }
        }
    }
}
