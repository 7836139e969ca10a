/*
 * A tab view showing a formatted comment count next to a filter icon that opens a filter popup.
 * CustomTabLayout drives setSelectedStyle and setNormalStyle, which record the selection and
 * recolour text and icon. setCurrentFilterType stores the filter and recolours the icon to match
 * the current selection. The icon click, also reachable through triggerFilterClick, opens the
 * popup only while the tab is selected. The popup is created lazily, refreshed with the log
 * parameters and current filter before each show, and dismissed when the view leaves the window.
 */
package com.netease.gl.compfeed.creation.catalog.trending.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentFilterType
import com.netease.gl.compfeed.databinding.TabCommentWithFilterBinding
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.util.Utils
import com.netease.gl.service.base.base.ContextProvider
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import java.lang.ref.WeakReference

class CommentTabWithFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CustomTabLayout.TabCustomViewStyle {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Inflated with attachToParent true, so the layout's views are children of this FrameLayout
     * and binding.root is what receives the start padding in init.
     */
    private val binding = TabCommentWithFilterBinding.inflate(LayoutInflater.from(context), this, true)

    private val tvCommentCount: TextView = binding.tvCommentCount

    // 当前筛选类型
    private var currentFilterType: ScoreCommentFilterType = ScoreCommentFilterType.DEFAULT

    /**
     * Updated only by setSelectedStyle and setNormalStyle. It gates the filter click and picks the
     * icon colour in setCurrentFilterType.
     */
    private var isSelected = false

    // 颜色
    // 选中且非默认：#FFFF2442 (强调色)
    // 选中且默认：R.color.black
    // 未选中：R.color.color_3C3C43_alpha_60
    private val notDefaultAndSelectedColor = -56254
    /**
     * Both colours are resolved once at construction from the global context, not from this view's
     * context.
     */
    private val normalColor = ContextCompat.getColor(ContextProvider.globalContext, R.color.color_3C3C43_alpha_60)
    private val selectedColor = ContextCompat.getColor(ContextProvider.globalContext, R.color.black)

    /**
     * Weak so this tab does not keep the tab layout alive; it stays null until bindTabLayout is
     * called, and then size changes trigger no relayout.
     */
    private var tabLayoutReference: WeakReference<CustomTabLayout>? = null

    // 日志参数
    private var logPageId: String? = null
    private var logFilterType: String? = null

    /**
     * Created on first show and reused afterwards; reset to null on detach so a later show builds
     * a new one.
     */
    private var filterPopupWindow: ScoreCommentFilterPopupWindow? = null

    init {
        // 1. 读取 XML 中定义的 paddingStart (Margin)，默认给一个 16dp
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommentTabWithFilterView)
        // Default start padding of 16dp in pixels, truncated by toInt; for example, density 2.75
        // gives 44px.
        val defaultMargin = (16 * resources.displayMetrics.density).toInt()
        val marginStart = a.getDimensionPixelSize(R.styleable.CommentTabWithFilterView_ctwf_paddingStart, defaultMargin)
        // The TypedArray must be recycled once the value is read; only paddingStart changes below,
        // and the other paddings keep their inflated values.
        a.recycle()

        // 2. 应用到根布局的 Padding
        binding.root.setPaddingRelative(marginStart, binding.root.paddingTop, binding.root.paddingEnd, binding.root.paddingBottom)

        // 点击筛选图标
        binding.ivFilter.setOnClickListener {
            // Tracking runs before the proxy check, so clicks are tracked even when the proxied
            // result short-circuits the handler.
            ViewClickTracker.trackClick(it)
            PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 26354, arrayOf(View::class.java), Void.TYPE).also {
                if (it.isSupported) {
                    return@setOnClickListener
                }
            }

            // Rapid repeat clicks are dropped by Utils.isFastClick before the selection check.
            if (!Utils.isFastClick()) {
                // 只有选中时才处理点击
                if (isSelected) {
                    // An unselected tab ignores the click, so the popup can only open on the
                    // currently selected tab.
                    showFilterPopupWindow()
                }
            }
        }
    }

    /**
     * Only stores the values; they reach the popup the next time showFilterPopupWindow runs.
     */
    fun initData(pageId: String?, filterType: String?) {
        this.logPageId = pageId
        this.logFilterType = filterType
    }

    /**
     * 判断当前是否处于非默认筛选状态
     */
    private fun isNotDefaultState(): Boolean {
        // Only LATEST_TIME counts as non-default, so it alone gets the emphasis icon colour while
        // the tab is selected.
        return currentFilterType == ScoreCommentFilterType.LATEST_TIME
    }

    override fun setSelectedStyle(position: Int) {
        PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 26350, arrayOf(Int::class.javaPrimitiveType!!), Void.TYPE).also {
            if (it.isSupported) {
                return
            }
        }

        tvCommentCount.setTextColor(selectedColor)
        isSelected = true

        // The icon colour depends on the filter already stored, so calling setCurrentFilterType
        // before this shows the right colour as soon as the tab is selected.
        if (isNotDefaultState()) {
            binding.ivFilter.setColorFilter(notDefaultAndSelectedColor, PorterDuff.Mode.SRC_IN)
        } else {
            binding.ivFilter.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN)
        }
    }

    override fun setNormalStyle(position: Int) {
        PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 26351, arrayOf(Int::class.javaPrimitiveType!!), Void.TYPE).also {
            if (it.isSupported) {
                return
            }
        }

        // 普通态：恢复文字为次要色
        tvCommentCount.setTextColor(normalColor)
        // From here on, filter clicks are ignored until setSelectedStyle runs again.
        isSelected = false

        // 普通态：强制恢复图标为次要色 (不管是否筛选过)
        binding.ivFilter.setColorFilter(normalColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * 设置当前筛选类型，并刷新筛选图标颜色
     */
    fun setCurrentFilterType(filterType: ScoreCommentFilterType) {
        PatchProxy.proxy(arrayOf(filterType), this, changeQuickRedirect, false, 26347, arrayOf(ScoreCommentFilterType::class.java), Void.TYPE).also {
            if (it.isSupported) {
                return
            }
        }

        // Stored before recolouring so isNotDefaultState below sees the new value.
        currentFilterType = filterType
        // 未选中时使用普通色，选中时按筛选状态着色
        if (!isSelected) {
            binding.ivFilter.setColorFilter(normalColor, PorterDuff.Mode.SRC_IN)
        } else if (isNotDefaultState()) {
            // 如果本身是选中状态，确保也更新一下图标颜色
            binding.ivFilter.setColorFilter(notDefaultAndSelectedColor, PorterDuff.Mode.SRC_IN)
        } else {
            binding.ivFilter.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * 触发筛选图标点击（供外部同步点击事件使用）
     */
    fun triggerFilterClick() {
        PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 26352, arrayOf(), Void.TYPE).also {
            if (it.isSupported) {
                return
            }
        }
        // Goes through the same click listener, so tracking, the fast-click throttle and the
        // selection check all still apply.
        binding.ivFilter.performClick()
    }

    fun setCommentCount(count: Int) {
        PatchProxy.proxy(arrayOf(count), this, changeQuickRedirect, false, 26344, arrayOf(Int::class.javaPrimitiveType), Void.TYPE).also {
            if (it.isSupported) {
                return
            }
        }

        // Three ranges: below 10000 the raw number is shown, below 9999000 it is split into
        // ten-thousands and one decimal of thousands, and larger counts fall to the last branch.
        val formatStr = when {
            count < 10000 -> {
                "$count${Util.d("")}"
            }

            // Integer division truncates without rounding: 12000 gives wan 1 and qian 2 ("1.2"),
            // 19999 gives "1.9", 20500 gives qian 0 and prints just "2", and 9998999 gives
            // "999.8".
            count < 9999000 -> {
                val wan = count / 10000
                val qian = (count % 10000) / 1000
                if (qian == 0) {
                    "$wan${Util.d("")}"
                } else {
                    "$wan.$qian${Util.d("")}"
                }
            }

            else -> {
                Util.d("")
            }
        }

        tvCommentCount.text = formatStr
    }

    fun getTvCommentCount(): TextView = tvCommentCount

    /**
     * 获取当前筛选状态
     */
    fun getCurrentFilterType(): ScoreCommentFilterType = currentFilterType

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        PatchProxy.proxy(arrayOf(w, h, oldw, oldh), this, changeQuickRedirect, false, 26346, arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).also {
            if (it.isSupported) {
                return
            }
        }

        super.onSizeChanged(w, h, oldw, oldh)
        // 尺寸变化后，让绑定的 TabLayout 重新计算 Tab 宽度
        tabLayoutReference?.get()?.let { tabLayout ->
            tabLayout.post {
                // Posted so the width is recalculated after the current layout pass finishes, not
                // while this view is still being resized.
                tabLayout.reCalcTabWidth()
            }
        }
    }

    override fun onDetachedFromWindow() {
        PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 26349, arrayOf(), Void.TYPE).also {
            if (it.isSupported) {
                return
            }
        }

        super.onDetachedFromWindow()
        // Dismissing here keeps the popup from outliving the view that anchors it.
        filterPopupWindow?.dismiss()
        filterPopupWindow = null
    }

    /**
     * 显示筛选 popWindow
     */
    private fun showFilterPopupWindow() {
        PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 26348, arrayOf(), Void.TYPE).also {
            if (it.isSupported) {
                return
            }
        }

        // Built lazily from this view's context on the first click that passes the checks.
        if (filterPopupWindow == null) {
            val context = context ?: return
            filterPopupWindow = ScoreCommentFilterPopupWindow(context)
        }

        // Log parameters and filter type are pushed before every show, so values changed since the
        // popup was created still reach it.
        filterPopupWindow?.initData(logPageId, logFilterType)
        filterPopupWindow?.setCurrentFilterType(currentFilterType)
        filterPopupWindow?.showAsDropDown(binding.ivFilter)
    }

    /**
     * 绑定 TabLayout 以便在 View 尺寸变化时触发重新布局
     */
    fun bindTabLayout(tabLayout: CustomTabLayout) {
        PatchProxy.proxy(arrayOf(tabLayout), this, changeQuickRedirect, false, 26345, arrayOf(CustomTabLayout::class.java), Void.TYPE).also {
            if (it.isSupported) {
                return
            }
        }
        // Replaces any previously bound layout; only the newest one is recalculated on size
        // changes.
        this.tabLayoutReference = WeakReference(tabLayout)
    }
}
