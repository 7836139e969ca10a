/*
 * Shows a bottom sheet listing active statement labels from StatementLabelCache, split by
 * LabelSelectionLogic into up to three sections, and lets the user multi-select them. onCreate
 * inflates and configures the sheet and does the first render; every click replaces
 * currentSelection and redraws all sections. The caller should call the setters before showing,
 * because setLockedLabels and setContentSourceState never redraw. Confirm reports the selection
 * through onResultListener, while the close icon dismisses without reporting.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicefeed.feed.statementlabel.StatementLabelCache
import com.netease.gl.servicefeed.feed.statementlabel.StatementLabelItem
import com.netease.xcrash.Util

/**
 * 内容标识底部弹窗
 * 
 * 支持多选，标识内容来自 StatementLabelCache
 */
class PostContentLabelDialog(context: Context) : SafeBottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme) {

    /**
     * Assigned only in onCreate, so any render before then would throw on these lateinit views.
     */
    private lateinit var section1Container: LinearLayout
    private lateinit var section2Container: LinearLayout
    private lateinit var section3Container: LinearLayout
    private lateinit var btnConfirm: TextView

    /**
     * Always replaced with a new list on change, never edited in place.
     */
    private var currentSelection: List<String> = emptyList()

    /** 来源状态：用于改写来源标签的选项文本 */
    private var sourceFromNetType: String? = null
    private var sourceAuthorName: String? = null

    /** 点击确定时回调，参数为当前选中的 labelKey 列表 */
    var onResultListener: ((List<String>) -> Unit)? = null

    /** 点击来源标签时回调，参数为其 labelKey */
    var onSubOptionClick: ((labelKey: String) -> Unit)? = null

    /** 锁定的标签 key 集合：不可点击，非空时第三区不再显示 */
    private var lockedLabels: Set<String> = emptySet()

    override fun onCreate(savedInstanceState: android.os.Bundle?) {

        // Inflated without a parent, so the layout params are set by hand just below.
        val sheetView = LayoutInflater.from(context).inflate(R.layout.view_post_content_label_dialog, null, false)

        // Caps the sheet at three quarters of the window; for example, a 2400 px window gives an
        // 1800 px limit.
        val maxHeight = DisplayUtil.getWindowHeight(context) * 3 / 4
        sheetView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        sheetView.minimumHeight = 0

        // Posted so the height is read after the first layout; content taller than the limit is
        // clamped to maxHeight.
        sheetView.post {
            if (sheetView.height > maxHeight) {
                sheetView.layoutParams.height = maxHeight
                sheetView.requestLayout()
            }
        }

        setContentView(sheetView)
        super.onCreate(savedInstanceState)

        // The design_bottom_sheet container can only be found after the content view is set and
        // super.onCreate has run.
        val bottomSheet = findViewById<android.widget.FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // Opens fully expanded, skips the collapsed state and turns off dragging, so a swipe
            // cannot shrink or hide the sheet.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = false
        }

        section1Container = sheetView.findViewById(R.id.section_1_container)
        section2Container = sheetView.findViewById(R.id.section_2_container)
        section3Container = sheetView.findViewById(R.id.section_3_container)
        btnConfirm = sheetView.findViewById(R.id.btn_confirm)

        // Closes without calling onResultListener, so the selection is dropped.
        sheetView.findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener {
            dismiss()
        }
        btnConfirm.setOnClickListener {
            dismissWithResult()
        }

        renderSections()
    }

    fun setInitialSelection(initial: List<String>) {
        // toList makes a copy, so later changes to the caller's list do not reach the dialog.
        currentSelection = initial.toList()
    }

    fun setLockedLabels(locked: Set<String>) {
        // Takes effect only on the next render.
        lockedLabels = locked
    }

    /** 存储来源状态，不触发刷新 */
    fun setContentSourceState(type: String?, authorName: String?) {
        sourceFromNetType = type
        sourceAuthorName = authorName
    }

    /** 来源状态变化后刷新标签文本 */
    fun updateContentSourceState(type: String?, authorName: String?) {
        sourceFromNetType = type
        sourceAuthorName = authorName
        // Redraws only while showing, which also avoids touching views before onCreate has set
        // them.
        if (isShowing) {
            renderSections()
        }
    }

    /** 拼接来源标签的显示文本 */
    private fun buildSourceLabelText(baseText: String, type: String?, authorName: String?): String {
        // The suffix depends on type; any other type, or a null or empty authorName in the first
        // branch, returns baseText unchanged.
        var text = baseText
        if (type == Util.d("")) {
            if (!authorName.isNullOrEmpty()) {
                text += Util.d("") + authorName
            }
        } else if (type == Util.d("")) {
            text += Util.d("")
        }
        return text
    }

    /** 确定：回调当前选中项并关闭弹窗 */
    private fun dismissWithResult() {
        // The listener runs before the sheet closes.
        onResultListener?.invoke(currentSelection)
        super.dismiss()
    }

    /**
     * 点击某行标签：锁定的标签忽略；
     * 来源标签点击时先确保选中再回调 [onSubOptionClick]，其它行切换选中状态
     */
    private fun onLabelRowClicked(label: StatementLabelItem) {
        // Locked keys ignore clicks entirely, so their selection state never changes here.
        if (lockedLabels.contains(label.labelKey)) return
        // A click on the source row only ever selects it and never deselects it; onSubOptionClick
        // fires on every click, even when the row is already selected.
        if (label.labelKey == Util.d("")) {
            if (!currentSelection.contains(label.labelKey)) {
                currentSelection = LabelSelectionLogic.toggle(currentSelection, label.labelKey)
                renderSections()
            }
            onSubOptionClick?.invoke(label.labelKey)
        } else {
            currentSelection = LabelSelectionLogic.toggle(currentSelection, label.labelKey)
            renderSections()
        }
    }

    /** 全量重绘三个分区 */
    private fun renderSections() {
        // A missing group index falls back to an empty list, which hides that section.
        val groups = LabelSelectionLogic.groupForDialog(StatementLabelCache.getAllActiveLabels())
        bindSection(section1Container, groups.getOrNull(0) ?: emptyList())
        bindSection(section2Container, groups.getOrNull(1) ?: emptyList())
        bindSection(section3Container, if (lockedLabels.isNotEmpty()) emptyList() else groups.getOrNull(2) ?: emptyList())
        updateConfirmButton()
    }

    /** 按顺序渲染选项行 */
    private fun bindSection(container: LinearLayout, labels: List<StatementLabelItem>) {
        // Each render rebuilds every row from scratch, so row views keep no state between renders.
        container.removeAllViews()
        if (labels.isEmpty()) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE

        val inflater = LayoutInflater.from(context)
        labels.forEach { label ->
            val itemView = inflater.inflate(R.layout.item_post_content_label, container, false)
            val tvText = itemView.findViewById<TextView>(R.id.tv_label_text)
            val ivChecked = itemView.findViewById<ImageView>(R.id.iv_label_checked)
            val ivArrow = itemView.findViewById<ImageView>(R.id.iv_sub_arrow)

            // The source row shows an arrow and never the check icon; when selected, it shows the
            // composed source text instead.
            val isSourceLabel = label.labelKey == Util.d("")
            val isSelected = currentSelection.contains(label.labelKey)

            tvText.text = if (isSourceLabel && isSelected) {
                buildSourceLabelText(label.optionText, sourceFromNetType, sourceAuthorName)
            } else {
                label.optionText
            }

            ivChecked.visibility = if (isSelected && !isSourceLabel) View.VISIBLE else View.GONE
            ivArrow.visibility = if (isSourceLabel) View.VISIBLE else View.GONE

            itemView.setOnClickListener { onLabelRowClicked(label) }
            container.addView(itemView)
        }
    }

    /** 根据 currentSelection 和 [sourceFromNetType] 更新确定按钮的置灰/点亮状态 */
    private fun updateConfirmButton() {
        // Needs a non-empty selection, and it stays off when the only selected key is the source
        // key while sourceFromNetType is null or empty. For example, [source] with no type is
        // disabled, but [source, other] is enabled.
        val enabled = currentSelection.isNotEmpty() && (
            currentSelection.size != 1 || currentSelection.last() != Util.d("") || !sourceFromNetType.isNullOrEmpty()
            )
        btnConfirm.isEnabled = enabled
        // Disabled buttons are dimmed to 30% opacity.
        btnConfirm.alpha = if (enabled) 1.0f else 0.3f
    }
}
