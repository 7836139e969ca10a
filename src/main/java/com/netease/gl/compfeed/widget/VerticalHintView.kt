package com.netease.gl.compfeed.widget

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.xcrash.Util

class VerticalHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    companion object {
        // Robust hotfix redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }

    private var normalText: String = Util.d("")

    private var normalColor: Int = Color.parseColor(Util.d(""))

    private var triggerText: String = Util.d("")

    private var triggerColor: Int = Color.parseColor(Util.d(""))

    private var textSizeSp: Float = 14f

    private var letterSpacingDp: Float = 7f

    private var onColorChangeListener: ((Int) -> Unit)? = null

    private var progress = 0f

    private var canTrigger = false

    private val argbEvaluator = ArgbEvaluator()

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.VerticalHintView,
            0, 0
        ).apply {
            try {
                setNormalText(
                    getString(R.styleable.VerticalHintView_verticalHint_normalText) ?: normalText
                )
                setTriggerText(
                    getString(R.styleable.VerticalHintView_verticalHint_triggerText) ?: triggerText
                )
                setNormalColor(
                    getColor(R.styleable.VerticalHintView_verticalHint_normalColor, normalColor)
                )
                setTriggerColor(
                    getColor(R.styleable.VerticalHintView_verticalHint_triggerColor, triggerColor)
                )

                setTextSizeSp(
                    getDimension(
                        R.styleable.VerticalHintView_android_textSize,
                        textSizeSp * resources.displayMetrics.scaledDensity
                    ) / resources.displayMetrics.scaledDensity
                )
                setLetterSpacingDp(
                    getDimension(
                        R.styleable.VerticalHintView_verticalHint_letterSpacing,
                        letterSpacingDp * getDensity()
                    ) / getDensity()
                )
            } finally {
                recycle()
            }
        }
        textPaint.textSize = textSizeSp * resources.displayMetrics.scaledDensity
    }

    private fun getDensity(): Float {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            69608,
            arrayOf<Class<*>>(),
            Float::class.java
        )
        if (patch.isSupported) {
            return (patch.result) as Float
        }
        return resources.displayMetrics.density
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(widthMeasureSpec, heightMeasureSpec),
            this,
            changeQuickRedirect,
            false,
            69613,
            arrayOf<Class<*>>(Int::class.java, Int::class.java),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }
        val text = if (canTrigger) triggerText else normalText
        var maxTextSize = 0f
        for (char in text) {
            val charSize = textPaint.measureText(char.toString())
            if (charSize > maxTextSize) {
                maxTextSize = charSize
            }
        }
        val textHeight = textPaint.fontMetrics.let { it.descent - it.ascent }
        val letterSpacingPx = letterSpacingDp * getDensity()

        val measuredWidth = (maxTextSize + paddingLeft + paddingRight).toInt()
        val measuredHeight =
            (textHeight * text.length + letterSpacingPx * (text.length - 1) + paddingTop + paddingBottom).toInt()

        setMeasuredDimension(
            View.resolveSize(measuredWidth, widthMeasureSpec),
            View.resolveSize(measuredHeight, heightMeasureSpec)
        )
    }

    public override fun onDraw(canvas: Canvas) {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(canvas),
            this,
            changeQuickRedirect,
            false,
            69612,
            arrayOf<Class<*>>(Canvas::class.java),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }
        super.onDraw(canvas)

        val text = if (canTrigger) triggerText else normalText
        textPaint.color = getCurrentColor().also {
            onColorChangeListener?.invoke(it)
        }
        val fontMetrics = textPaint.fontMetrics
        val textHeight = fontMetrics.descent - fontMetrics.ascent
        val letterSpacingPx = letterSpacingDp * getDensity()

        val totalHeight =
            textHeight * text.length + letterSpacingPx * (text.length - 1)
        val startY = (height - totalHeight) / 2 - fontMetrics.ascent
        var y = startY
        val x = width / 2f

        text.forEach {
            canvas.drawText(it.toString(), x, y, textPaint)
            y += textHeight + letterSpacingPx
        }
    }

    fun setOnColorChangeListener(listener: ((Int) -> Unit)?) {
        this.onColorChangeListener = listener
    }

    fun setProgress(value: Float) {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(value),
            this,
            changeQuickRedirect,
            false,
            69609,
            arrayOf<Class<*>>(Float::class.java),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }
        progress = value.coerceIn(0f, 1f)

        val canTrigger = progress >= 1f
        if (canTrigger != this.canTrigger) {
            this.canTrigger = canTrigger
            requestLayout()
        }
        invalidate()
    }

    fun getCurrentColor(): Int {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            69611,
            arrayOf<Class<*>>(),
            Int::class.java
        )
        if (patch.isSupported) {
            return (patch.result) as Int
        }
        // Blend toward the trigger color over the last 30% of progress
        return when {
            progress >= 1f -> triggerColor
            progress > 0.7f -> {
                val fraction = (progress - 0.7f) / 0.3f
                argbEvaluator.evaluate(fraction, normalColor, triggerColor) as Int
            }
            else -> normalColor
        }
    }

    fun setLetterSpacingDp(value: Float) {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(value),
            this,
            changeQuickRedirect,
            false,
            69607,
            arrayOf<Class<*>>(Float::class.java),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }
        this.letterSpacingDp = value
        requestLayout()
        invalidate()
    }

    fun setNormalText(value: String) {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(value),
            this,
            changeQuickRedirect,
            false,
            69602,
            arrayOf<Class<*>>(String::class.java),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }
        this.normalText = value
        if (!canTrigger) {
            requestLayout()
            invalidate()
        }
    }

    fun getNormalText(): String {
        return normalText
    }

    fun setNormalColor(value: Int) {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(value),
            this,
            changeQuickRedirect,
            false,
            69603,
            arrayOf<Class<*>>(Int::class.java),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }
        this.normalColor = value
        if (!canTrigger) {
            invalidate()
        }
    }

    fun getNormalColor(): Int {
        return normalColor
    }

    fun setTriggerText(value: String) {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(value),
            this,
            changeQuickRedirect,
            false,
            69604,
            arrayOf<Class<*>>(String::class.java),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }
        this.triggerText = value
        if (canTrigger) {
            requestLayout()
            invalidate()
        }
    }

    fun getTriggerText(): String {
        return triggerText
    }

    fun setTriggerColor(value: Int) {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(value),
            this,
            changeQuickRedirect,
            false,
            69605,
            arrayOf<Class<*>>(Int::class.java),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }
        this.triggerColor = value
        if (canTrigger) {
            invalidate()
        }
    }

    fun getTriggerColor(): Int {
        return triggerColor
    }

    fun setTextSizeSp(value: Float) {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(value),
            this,
            changeQuickRedirect,
            false,
            69606,
            arrayOf<Class<*>>(Float::class.java),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }
        this.textSizeSp = value
        textPaint.textSize = resources.displayMetrics.scaledDensity * value
        requestLayout()
        invalidate()
    }

    fun getTextSizeSp(): Float {
        return textSizeSp
    }

    fun getLetterSpacingDp(): Float {
        return letterSpacingDp
    }

    fun getOnColorChangeListener(): ((Int) -> Unit)? {
        return onColorChangeListener
    }

    fun setCanTrigger(value: Boolean) {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(value),
            this,
            changeQuickRedirect,
            false,
            69610,
            arrayOf<Class<*>>(Boolean::class.java),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }
        if (this.canTrigger == value) {
            return
        }
        this.canTrigger = value
        requestLayout()
        invalidate()
    }
}
