/*
 * A loading indicator that shows a progress icon beside a text label, built as a LinearLayout
 * whose child layout is inflated only the first time the view itself is made visible. The init
 * block reads styled attributes into fields, and initView later copies those fields onto the
 * inflated binding. Every public setter goes through executeOrDefer. Before inflation it queues a
 * keyed action, and initView replays the queue after applying the attribute values, so setter
 * calls override XML attributes. getText falls back to the attribute text until inflation has
 * happened.
 */
package com.netease.gl.service.base.widget.progress

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.ViewGameMergeLoadingBinding
import com.netease.xcrash.Util

/**
 * 加载View
 */
class GameMergeLoading @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Fallbacks for the styled attributes, converted from dp to pixels through DisplayUtil at
     * construction; the 12dp value is used as the default for both the icon size and the text
     * size.
     */
    private val DEFAULT_SIZE = DisplayUtil.dip2px(context, 12f)
    private val DEFAULT_MARGIN = DisplayUtil.dip2px(context, 4f)
    private val DEFAULT_HEIGHT = DisplayUtil.dip2px(context, 32f)
    private val DEFAULT_WIDTH = DisplayUtil.dip2px(context, 76f)

    /**
     * Stays null until initView runs; a non-null binding is what lets executeOrDefer apply a
     * change at once instead of queuing it.
     */
    private var binding: ViewGameMergeLoadingBinding? = null

    /**
     * UI变化方法数组
     */
    private val pendingActions = mutableListOf<Pair<String, () -> Unit>>()

    /**
     * Text颜色
     */
    private var mTextColor: Int

    /**
     * 进度图标
     */
    private var mProgressDrawable: Drawable

    /**
     * 进度图标大小
     */
    private var mIconSize: Int

    /**
     * 高
     */
    private var mHeight: Int

    /**
     * 宽
     */
    private var mWidth: Int

    /**
     * Icon与Text的Margin
     */
    private var mIconTextMargin: Int

    /**
     * Text大小
     */
    private var mTextSize: Int

    /**
     * 加载中
     */
    private var mText: CharSequence

    /**
     * Set only when a setLoadingDrawable action actually runs, not when it is merely queued; with
     * once=true, every later run returns early.
     */
    private var hasChangeLoading = false

    /**
     * Makes sure initView runs at most once, even if the view is shown again.
     */
    private var layoutHasInflated = false

    /**
     * 执行UI变化方法
     */
    private fun executeDeferredActions() {
        // Runs after initView has applied the attribute values, so queued setter calls win over
        // XML attributes; the list is cleared so no action is replayed twice.
        pendingActions.forEach { it.second.invoke() }
        pendingActions.clear()
    }

    /**
     * 延迟UI变化方法或直接执行
     */
    private fun executeOrDefer(key: String, action: () -> Unit) {
        if (binding != null) {
            action.invoke()
        } else {
            // Removing entries with the same key first keeps only the latest pre-inflation call
            // per key, and that call moves to the end of the replay order.
            pendingActions.removeAll { it.first == key }
            pendingActions.add(key to action)
        }
    }

    /**
     * 初始化View
     */
    private fun initView() {
        // Passing attachToRoot=true adds the inflated layout as a child of this view.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_game_merge_loading, this, true)

        binding?.let {
            // Centres the inflated root inside this LinearLayout, which matters when this view is
            // larger than mWidth by mHeight.
            gravity = Gravity.CENTER
            val rootParams = it.layoutRoot.layoutParams
            rootParams.height = mHeight
            rootParams.width = mWidth
            it.layoutRoot.layoutParams = rootParams

            it.tvLoading.text = mText
            it.tvLoading.setTextColor(mTextColor)
            // mTextSize came from getDimensionPixelSize, so it is applied in raw pixels rather
            // than sp.
            it.tvLoading.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize.toFloat())

            it.pbLoadingProgress.indeterminateDrawable = mProgressDrawable
            // The cast requires the progress bar's parent to be a LinearLayout, since it uses
            // LinearLayout.LayoutParams.
            val params = it.pbLoadingProgress.layoutParams as LayoutParams
            params.width = mIconSize
            params.height = mIconSize
            params.marginEnd = mIconTextMargin
            it.pbLoadingProgress.layoutParams =  params
        }

        executeDeferredActions()
    }

    /**
     * 读取自定义属性
     */
    init {
        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.GameMergeLoading, 0, 0)

        mTextColor = typedArray.getColor(R.styleable.GameMergeLoading_gmlLoadingTextColor, context.resources.getColor(R.color.game_book_text_color))
        mProgressDrawable = typedArray.getDrawable(R.styleable.GameMergeLoading_gmlLoadingDrawable) ?: context.resources.getDrawable(R.drawable.progress_game_default_load)
        mIconSize = typedArray.getDimensionPixelSize(R.styleable.GameMergeLoading_gmlLoadingIconSize, DEFAULT_SIZE)
        mHeight = typedArray.getDimensionPixelSize(R.styleable.GameMergeLoading_gmlLoadingHeight, DEFAULT_HEIGHT)
        mWidth = typedArray.getDimensionPixelSize(R.styleable.GameMergeLoading_gmlLoadingWidth, DEFAULT_WIDTH)
        mIconTextMargin = typedArray.getDimensionPixelSize(R.styleable.GameMergeLoading_gmlLoadingIconTextMargin, DEFAULT_MARGIN)
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.GameMergeLoading_gmlLoadingTextSize, DEFAULT_SIZE)
        mText = typedArray.getText(R.styleable.GameMergeLoading_gmlLoadingText) ?: Util.d("")

        // Every attribute is read before this point; the TypedArray must not be touched after it
        // is recycled.
        typedArray.recycle()
    }

    /**
     * 设置Icon大小
     *
     * @param iconSize Icon大小
     */
    fun setIconSize(iconSize: Int) = executeOrDefer(Util.d("")) {
        binding?.pbLoadingProgress?.layoutParams?.let { params ->
            params.height = iconSize
            params.width = iconSize
            binding?.pbLoadingProgress?.layoutParams = params
        }
        // The `?.let` expression has type Unit?, so this explicit Unit makes the lambda match `()
        // -> Unit`.
        Unit
    }

    /**
     * 设置Icon
     *
     * @param once 只设置一次
     */
    fun setLoadingDrawable(drawable: Drawable?, once: Boolean = true) = executeOrDefer(Util.d("")) {
        // Because once defaults to true, only the first executed call takes effect; pass false to
        // replace the drawable again.
        if (once && hasChangeLoading) return@executeOrDefer
        hasChangeLoading = true
        binding?.pbLoadingProgress?.indeterminateDrawable = drawable
    }

    /**
     * 设置Text颜色
     *
     * @param color 颜色
     */
    fun setLoadingTextColor(@ColorInt color: Int) = executeOrDefer(Util.d("")) {
        binding?.tvLoading?.setTextColor(color)
    }

    /**
     * 设置StateTextColor, @see {@link TextView#setTextColor(ColorStateList textColor)}
     */
    fun setLoadingTextColor(list: ColorStateList) = executeOrDefer(Util.d("")) {
        binding?.tvLoading?.setTextColor(list)
    }

    /**
     * 设置Text样式
     */
    fun setLoadingTvStyle(styleResId: Int) = executeOrDefer(Util.d("")) {
        // A text appearance can reset colour and size, so its effect depends on whether it runs
        // before or after setLoadingTextColor or setTextSize.
        binding?.let {
            TextViewCompat.setTextAppearance(it.tvLoading, styleResId)
        }
    }

    /**
     * 设置宽高
     *
     * @param width 宽
     * @param height 高
     */
    fun setSize(width: Int, height: Int) = executeOrDefer(Util.d("")) {
        binding?.layoutRoot?.layoutParams?.let { params ->
            params.width = width
            params.height = height
            binding?.layoutRoot?.layoutParams = params
        }
        Unit
    }

    /**
     * 设置加载Text
     */
    fun setText(text: String?) {
        // A null text is ignored rather than clearing the label.
        text?.let {
            executeOrDefer(Util.d("")) {
                binding?.tvLoading?.text = it
            }
        }
    }

    /**
     * 获取加载Text
     */
    fun getText(): String? = binding?.tvLoading?.text?.toString() ?: mText.toString()

    /**
     * 设置Text大小
     *
     * @param size 大小
     */
    fun setTextSize(size: Int) = executeOrDefer(Util.d("")) {
        // The size is taken in pixels, matching the attribute path in initView.
        binding?.tvLoading?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    /**
     * 在第一次展示时inflate，避免多余的view创建
     */
    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The identity check means only a visibility change on this view itself triggers
        // inflation, not one coming from an ancestor.
        if (binding == null && changedView === this && !layoutHasInflated && visibility == View.VISIBLE) {
            layoutHasInflated = true
            initView()
        }
    }
}
