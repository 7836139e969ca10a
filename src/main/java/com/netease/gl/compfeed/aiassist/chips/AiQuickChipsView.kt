package com.netease.gl.compfeed.aiassist.chips

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import quickquestion.QuickQuestionData.QuickQuestion

/**
 * A row of quick-question chips above the input. A chip click hands its question back; the questions
 * whose chips are on screen are reported after a bind, a scroll and [refresh].
 */
class AiQuickChipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var questions: List<QuickQuestion> = emptyList()
    private var onVisibleChanged: ((List<QuickQuestion>) -> Unit)? = null
    private var lastVisible: List<QuickQuestion>? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(
        questions: List<QuickQuestion>,
        onVisibleChanged: (List<QuickQuestion>) -> Unit,
        onChipClicked: (QuickQuestion) -> Unit
    ) {
        this.questions = questions.filter { !it.text.isNullOrBlank() }
        this.onVisibleChanged = onVisibleChanged
        lastVisible = null
        row.removeAllViews()
        val density = resources.displayMetrics.density
        val padH = (12 * density).toInt()
        val padV = (6 * density).toInt()
        this.questions.forEach { question ->
            val chip = TextView(context).apply {
                text = question.text
                textSize = 13f
                gravity = Gravity.CENTER
                setPadding(padH, padV, padH, padV)
                setOnClickListener { onChipClicked(question) }
            }
            row.addView(chip, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginEnd = (8 * density).toInt()
            })
        }
        visibility = if (this.questions.isEmpty()) GONE else VISIBLE
        post { refresh() }
    }

    /** Reports the questions whose chips are now on screen, when they changed. */
    fun refresh() {
        val visible = visibleQuestions()
        if (visible == lastVisible) return
        lastVisible = visible
        onVisibleChanged?.invoke(visible)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        refresh()
    }

    private fun visibleQuestions(): List<QuickQuestion> {
        if (visibility != VISIBLE || !isShown) return emptyList()
        val rect = Rect()
        return questions.filterIndexed { index, _ ->
            val chip = row.getChildAt(index) ?: return@filterIndexed false
            chip.getLocalVisibleRect(rect) && rect.width() > 0
        }
    }
}
