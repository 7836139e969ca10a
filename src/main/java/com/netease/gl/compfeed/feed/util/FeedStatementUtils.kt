/*
 * Shows a statement line for a feed or comment on a TextView. Feeds with compliance labels get
 * their label texts from StatementLabelCache, sorted by priority and formatted per sub-option, and
 * a click opens a dialog listing every text. Other feeds and comments resolve a statement id
 * through an app config that is loaded once on the IO dispatcher and then kept in memory. Loads
 * run in the caller's lifecycleScope. The singleton tracks one open dialog, and each new feed
 * binding closes it first.
 */
package com.netease.gl.compfeed.feed.util

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import tracking.ViewClickTracker
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.feed.post.util.AiPostConfig
import com.netease.gl.compfeed.feed.post.view.ComplianceLabelDeclarationDialog
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.statementlabel.ComplianceLabelExt
import com.netease.gl.servicefeed.feed.statementlabel.ComplianceLabelItem
import com.netease.gl.servicefeed.feed.statementlabel.StatementLabelCache
import com.netease.gl.servicefeed.feed.statementlabel.StatementLabelItem
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Feed和Comment的声明文本加载与展示工具
 */
object FeedStatementUtils {

    private const val TAG = "FeedStatementUtils"
    private const val DEFAULT_PUBLISH_TIPS_FALLBACK = "此提示语为'作者自主添加'，作者提示如下："

    /**
     * Held weakly so the singleton does not keep the dialog or its Context alive.
     */
    private var currentDialog: WeakReference<Dialog>? = null

    // 运行时缓存的声明文案配置
    private var cacheAiPostConfig: AiPostConfig? = null

    private fun dismissCurrentDialog() {
        currentDialog?.get()?.takeIf { it.isShowing }?.dismiss()
        currentDialog = null
    }

    // ------------------------------------------------------------------
    // 内部辅助
    // ------------------------------------------------------------------

    private fun resolveContentStatement(feedEntity: FeedEntity?): String? {
        val option = feedEntity?.interactOption?.contentStatementOption
        // An empty option is treated like a missing one, so "" falls through to platformIdentity.
        return option.orEmpty().ifEmpty { feedEntity?.platformIdentity }
    }

    /**
     * 内部通用声明文案取值函数：走内存缓存，配置在 IO 线程加载
     */
    private suspend fun getStatementText(statementId: String?): String? {
        // Returns before any config load, so the config is fetched only when there is an id to
        // look up.
        if (statementId.isNullOrEmpty()) return null
        // If the config or its parse yields null, the cache stays null and the next call tries
        // again.
        if (cacheAiPostConfig == null) {
            cacheAiPostConfig = withContext(Dispatchers.IO) {
                val ctx = ContextProvider.getGlobalContext()
                ComponentRegistry.getInstance().getConfigService()
                    .getAppConfig(ctx, 270)?.extString
                    .let { JsonUtil.fromJson(it, AiPostConfig::class.java) }
            }
        }
        // An id missing from statementTexts gives null, which callers treat as a reason to hide
        // the view.
        return cacheAiPostConfig?.statementTexts?.get(statementId)
    }

    /**
     * 根据 complianceLabels 构建按 priority 排序的展示文案列表
     *
     * 过滤条件：labelKey 非空且不为 NO_LABEL、labelKey 已在 StatementLabelCache 中缓存、displayText 非空
     * 排序规则：按 StatementLabelCache 缓存的 priority 降序
     */
    @JvmStatic
    fun getSortedDisplayTexts(complianceLabels: List<ComplianceLabelItem>?): List<String> {
        // Keys that are unknown to the cache are dropped here, and labels without usable text are
        // dropped later by mapNotNull.
        return complianceLabels.orEmpty()
            .filter { it.labelKey != null && it.labelKey != "NO_LABEL" }
            .filter { StatementLabelCache.findByKey(it.labelKey) != null }
            .sortedWith(Comparator { a, b ->
                val priorityA = StatementLabelCache.findByKey(b.labelKey)?.priority ?: 0
                val priorityB = StatementLabelCache.findByKey(a.labelKey)?.priority ?: 0
                priorityA.compareTo(priorityB)
            })
            .mapNotNull { item ->
                val cacheItem = StatementLabelCache.findByKey(item.labelKey) ?: return@mapNotNull null
                formatDisplayText(cacheItem, item.subType, item.ext)
            }
    }

    /**
     * 取所有非空 labelKey
     *
     * labelKeys 为 null/空时，fallback 到 legacy contentStatementOption：
     * - "AI_GENERATE" → listOf("AI_GENERATE")
     * - null / 其他 → emptyList()
     */
    @JvmStatic
    fun collectLabelKeys(
        complianceLabels: List<ComplianceLabelItem>?,
        legacyStatementOption: String?
    ): List<String> {
        // 优先走 ComplianceLabels
        val fromLabels = complianceLabels?.mapNotNull { it.labelKey }.orEmpty()
        // Only null keys are skipped, so "NO_LABEL" is returned as is. The legacy option is used
        // only when no label has a key.
        if (fromLabels.isNotEmpty()) return fromLabels

        // Fall back 到旧 contentStatementOption
        return if (legacyStatementOption == "AI_GENERATE") {
            // Only the exact string "AI_GENERATE" maps to a key.
            listOf("AI_GENERATE")
        } else {
            emptyList()
        }
    }

    private fun formatDisplayText(
        cacheItem: StatementLabelItem,
        subType: String?,
        ext: ComplianceLabelExt?
    ): String? {
        if (!subType.isNullOrEmpty()) {
            // The first sub-option whose key equals subType wins. With no match, the label's own
            // displayText is used.
            val subConfig = cacheItem.subOptionConfig?.firstOrNull { it.key == subType }
            subConfig?.let {
                // The literal ${nick} is replaced by ext.nick, or removed when that is null. An
                // empty result falls back to the label text.
                val text = it.displayText.replace("\${nick}", ext?.nick.orEmpty())
                if (text.isNotEmpty()) return text
            }
        }
        return cacheItem.displayText?.takeIf { it.isNotEmpty() }
    }

    // ------------------------------------------------------------------
    // 展示方法
    // ------------------------------------------------------------------

    /**
     * 评论声明展示（取 platformIdentity 当声明文案 ID 消费）
     */
    @JvmStatic
    fun showCommentStatement(
        lifecycleOwner: LifecycleOwner?,
        comment: Comment?,
        textView: TextView
    ) {
        // With no comment or owner, the view is left unchanged rather than hidden.
        val currentComment = comment ?: return
        val owner = lifecycleOwner ?: return

        // Text and visibility are set only after the config load resumes on the owner's scope.
        owner.lifecycleScope.launch {
            val text = getStatementText(currentComment.platformIdentity)
            if (!text.isNullOrEmpty()) {
                textView.text = text
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }
        }
    }

    /**
     * Feed声明展示（含弹窗点击区分逻辑）
     *
     * 场景A：complianceLabels 有值 → TextView 显示 priority 最高文案，点击弹全部文案弹窗
     * 场景B：labelKeys 全空 → 按 contentStatementOption / platformIdentity 取文案展示，不可点击
     */
    @JvmStatic
    fun showFeedStatement(
        lifecycleOwner: LifecycleOwner?,
        feedEntity: FeedEntity?,
        textView: TextView
    ) {
        val entity = feedEntity ?: return
        val owner = lifecycleOwner ?: return

        // Closes a dialog left over from a previous binding of this view.
        dismissCurrentDialog()

        val complianceLabels = entity.interactOption?.complianceLabels.orEmpty()
        val labelKeys = complianceLabels.mapNotNull { it.labelKey }

        // Keys only need to be non-null here. sortedTexts can still be empty when every key is
        // "NO_LABEL" or unknown to the cache.
        if (labelKeys.isNotEmpty()) {
            // 场景A：complianceLabels 有有效标签
            val sortedTexts = getSortedDisplayTexts(complianceLabels)

            // 没有可展示的文案 → 隐藏
            if (sortedTexts.isEmpty()) {
                // The listener is removed so that a reused view cannot open a dialog for an
                // earlier feed.
                textView.visibility = View.GONE
                textView.setOnClickListener(null)
                return
            }

            // TextView 仅显示 priority 最高的文案
            textView.text = sortedTexts.first()
            // Set synchronously from the cache, unlike the legacy path below.
            textView.visibility = View.VISIBLE

            textView.setOnClickListener { view ->
                ViewClickTracker.trackViewOnClick(view)
                // 取自定义弹窗标题，为空时使用默认文案
                val title = StatementLabelCache.findPublishTipsLabel()?.displayText.takeUnless { it.isNullOrEmpty() }
                    ?: DEFAULT_PUBLISH_TIPS_FALLBACK
                // The dialog gets the full list built at bind time, not only the first text shown
                // in the view.
                val dialog = ComplianceLabelDeclarationDialog(textView.context, title, sortedTexts)
                // Clearing the reference on dismiss stops dismissCurrentDialog from acting on a
                // closed dialog.
                dialog.setOnDismissListener {
                    currentDialog = null
                }
                dialog.show()
                currentDialog = WeakReference(dialog)
            }
        } else {
            // 场景B：labelKeys 全空
            Logger.info(TAG, "feedId=${entity.id}, route=LEGACY, contentStatementOption=${entity.interactOption?.contentStatementOption}, scenario=C")
            // Cleared before the async load so that a recycled view cannot open a dialog from an
            // earlier binding.
            textView.setOnClickListener(null)

            // Until this coroutine finishes, the view keeps the text and visibility it had before.
            owner.lifecycleScope.launch {
                val statementId = resolveContentStatement(entity)
                val text = getStatementText(statementId)
                if (!text.isNullOrEmpty()) {
                    textView.text = text
                    textView.visibility = View.VISIBLE
                } else {
                    textView.visibility = View.GONE
                }
            }
        }
    }
}
