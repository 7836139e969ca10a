/*
 * Shows a post-editor row that summarizes the statement labels saved in a draft, and opens a
 * PostContentLabelDialog to change them. setData stores the draft and shows the row only once
 * StatementLabelCache is ready. A click opens the dialog, filled from the draft's saved options. A
 * content-source picker started through onLaunchContentSourceSelect reports back through
 * applyContentSourceResult, which holds the source in pending fields and updates the open dialog.
 * The dialog's result listener writes the labels and that pending source into the draft, clears
 * the pending fields and redraws the summary.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.util.FeedInteractHelper
import com.netease.gl.compfeed.feed.util.FeedStatementUtils
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.statementlabel.StatementLabelCache
import com.netease.xcrash.Util

class PostContentLabelEntryView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : PostItemWidget(context, attributeSet, defStyle) {
    private var feedDraftEntity: FeedDraftEntity? = null
    /**
     * When true, the dialog is told to lock one label key.
     */
    private var fixedAIStatement: Boolean = false
    private var dialog: PostContentLabelDialog? = null

    // 选择内容来源时的回调
    var onLaunchContentSourceSelect: (() -> Unit)? = null

    /**
     * These three fields hold the source picked during the current dialog session. They stay null
     * until applyContentSourceResult runs and are cleared after the dialog returns a result.
     */
    private var pendingSourceType: String? = null
    private var pendingSourceFeedId: String? = null
    private var pendingSourceAuthorName: String? = null

    /**
     * 根据内容来源类型在选项文字后拼接来源展示文案。
     */
    private fun buildSourceLabelText(baseText: String, type: String?, authorName: String?): String {
        var text = baseText
        // For the first type, the author name is appended only when it is non-empty. For the
        // second type, a fixed suffix is appended. Any other type, including null, returns
        // baseText unchanged.
        when (type) {
            Util.d("") -> {
                if (authorName.isNullOrEmpty()) return text
                text += Util.d("") + authorName
            }
            Util.d("") -> {
                text += Util.d("")
            }
        }
        return text
    }

    // 把草稿中保存的声明选项迁移成当前选中的标签集合。
    private fun currentSelection(draft: FeedDraftEntity): List<String> {
        // A draft with no saved option gives an empty selection, so the summary shows the
        // placeholder title.
        val saved = draft.feedInteractOption ?: return emptyList()
        return FeedStatementUtils.collectLabelKeys(saved.complianceLabels, saved.contentStatementOption)
    }

    // 列表位置显示选中标签的摘要。
    private fun refreshSummary() {
        val draft = feedDraftEntity
        val selection = draft?.let(::currentSelection).orEmpty()
        // The special icon is used only when exactly one label is selected and it is that key. A
        // larger selection uses the generic icon even if it contains that key.
        mBinding.ivIcon.setImageResource(if (selection.size == 1 && selection.first() == Util.d("")) R.drawable.ic_post_feed_statement_ai else R.drawable.ic_post_feed_statement)
        mBinding.tvTitle.text = when {
            selection.isEmpty() -> Util.d("")
            selection.size == 1 -> {
                val key = selection.first()
                val baseText = StatementLabelCache.findByKey(key)?.optionText ?: Util.d("")
                if (key == Util.d("") && draft != null) {
                    val srcType = FeedInteractHelper.getContentSourceType(draft)
                    val srcAuthor = FeedInteractHelper.getContentSourceAuthorName(draft)
                    buildSourceLabelText(baseText, srcType, srcAuthor)
                } else {
                    baseText
                }
            }
            else -> {
                val firstKey = selection.first()
                val baseText = StatementLabelCache.findByKey(firstKey)?.optionText.orEmpty()
                val displayBase = if (firstKey == Util.d("") && draft != null) {
                    buildSourceLabelText(
                        baseText,
                        FeedInteractHelper.getContentSourceType(draft),
                        FeedInteractHelper.getContentSourceAuthorName(draft),
                    )
                } else {
                    baseText
                }
                // With three labels selected, the title is the first label's text, then the count
                // 3 between two fixed fragments.
                displayBase + Util.d("") + selection.size + Util.d("")
            }
        }
        mBinding.ivArrow.visibility = View.VISIBLE
    }

    private fun showDialog() {
        // If the cache is not ready, a click does nothing.
        if (!StatementLabelCache.isReady()) {
            return
        }

        val draft = feedDraftEntity ?: return
        val initialSelection = currentSelection(draft)
        dialog = PostContentLabelDialog(context).apply {
            setInitialSelection(initialSelection)
            if (fixedAIStatement) {
                setLockedLabels(setOf(Util.d("")))
            }
            setContentSourceState(
                FeedInteractHelper.getContentSourceType(draft),
                FeedInteractHelper.getContentSourceAuthorName(draft),
            )
            // A source picked during this session takes priority over the type stored in the
            // draft. The source label is dropped when neither gives a type. The source type is
            // passed as empty when the final set lacks that label.
            onResultListener = { labels ->
                val effectiveType = pendingSourceType ?: FeedInteractHelper.getContentSourceType(draft)
                // 没有来源类型时去掉来源标签
                val adjusted = if (
                    labels.contains(Util.d("")) &&
                    effectiveType.isNullOrEmpty()
                ) {
                    labels.minus(Util.d(""))
                } else {
                    labels
                }
                FeedInteractHelper.setStatementLabels(
                    draft, adjusted, true,
                    if (adjusted.contains(Util.d(""))) pendingSourceType else "",
                    pendingSourceFeedId,
                    pendingSourceAuthorName,
                )
                pendingSourceType = null
                pendingSourceFeedId = null
                pendingSourceAuthorName = null
                refreshSummary()
            }
            onSubOptionClick = { key ->
                if (key == Util.d("")) {
                    onLaunchContentSourceSelect?.invoke()
                }
            }
        }
        dialog?.show()
    }

    fun applyContentSourceResult(type: String?, feedId: String?, authorName: String?) {
        // A null or empty type is ignored, so earlier pending values and the dialog state stay as
        // they were.
        if (type.isNullOrEmpty()) return
        pendingSourceType = type
        pendingSourceFeedId = feedId
        pendingSourceAuthorName = authorName
        // If no dialog has been opened yet, only the pending values are stored.
        dialog?.updateContentSourceState(type, authorName)
    }

    @JvmOverloads
    fun setData(entity: FeedDraftEntity, fixedAI: Boolean = false) {
        feedDraftEntity = entity
        fixedAIStatement = fixedAI
        // The draft and the lock flag are stored even when the row is hidden, so a later refresh
        // can use them.
        if (!StatementLabelCache.isReady()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        refreshSummary()
    }

    init {
        // Sets the placeholder icon and title shown before setData is called.
        mBinding.ivIcon.setImageResource(R.drawable.ic_post_feed_statement)
        mBinding.tvTitle.text = Util.d("")
        setOnClickListener { showDialog() }
    }
}
