/*
 * Computes the vertical gap in dp placed above each ability card, given the previous card type
 * (null for the first card) and the current one. getSpacingDp picks one of three layouts in a
 * fixed order: unlogged first, then the true double-column layout, then single column. The
 * double-column path goes through doubleColumnSpacing, which shrinks its gaps both by leftScale
 * and by how much height is left after fixed content. matches and matchesConfig compare every
 * constructor input, so a caller can keep an existing instance when nothing has changed.
 */
package com.netease.gl.selfv2.card

import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.CardSpacingStrategy
import com.netease.gl.selfv2.HeaderLayoutMath

/**
 * 卡片间距策略：按未登录、双列、单列三种布局计算相邻卡片之间的间距（dp）。
 *
 * 双列时间距随 [leftScale] 缩放；可用高度 [availableContentHeightDp] 不足时整体压缩，
 * 压缩系数上限为 1，不会额外放大。
 */
class AbilityCardSpacing(
    private val isUnlogin: Boolean,
    private val isWide: Boolean = false,
    private val contentWidthDp: Float = 0f,
    private val isRealDoubleColumn: Boolean = false,
    private val availableContentHeightDp: Float = 0f,
    private val leftScale: Float = 1f,
    /** 固定内容已占用的高度（dp），剩余高度用于压缩双列间距。 */
    private val fixedContentHeightDp: Float = 0f
) : CardSpacingStrategy {

    /**
     * Only the first-card gap and the ENTRANCE gap scale here. Both are floored at 40dp, and every
     * other case returns a constant.
     */
    private fun doubleColumnSpacing(
        previousType: AbilityCardType?,
        currentType: AbilityCardType,
    ): Float {
        // With leftScale clamped to 0..1, base reaches its 40dp floor once the scale drops below
        // about 0.53. For example, a scale of 0.5 gives base 38, raised to 40, and insideRow 23,
        // raised to 40.
        val scale = leftScale.coerceIn(0f, 1f)
        val base = (76f * scale).coerceAtLeast(40f)
        val insideRow = (46f * scale).coerceAtLeast(40f)
        // A MKEY followed by an ENTRANCE counts as a combo row. It reserves two slots, so its
        // height budget is base plus insideRow.
        val isComboRow = (previousType == AbilityCardType.MKEY ||
            previousType == null && currentType == AbilityCardType.MKEY) &&
            currentType == AbilityCardType.ENTRANCE
        val slotCount = if (isComboRow) 2 else 1
        val rowSlotHeightDp = if (isComboRow) base + insideRow else base
        // The fit scale is the remaining height divided by the row-slot height, kept within
        // 0.3..1. With base 76, available 600 and fixed 560, the remaining 40 gives 40/76, about
        // 0.53, so the effective base becomes 40. For a combo row of 122, a remaining 100 gives
        // about 0.82.
        val layoutHeightFitScale = if (
            availableContentHeightDp > 0f &&
            fixedContentHeightDp > 0f &&
            rowSlotHeightDp > 0f
        ) {
            (availableContentHeightDp - fixedContentHeightDp)
                .coerceAtLeast(40f * slotCount)
                .div(rowSlotHeightDp)
                .coerceIn(0.3f, 1f)
        } else {
            // When either height is unknown (0), the gaps are not compressed.
            1f
        }
        // The 40dp floor applies after compression as well, so even the 0.3 minimum scale never
        // drops a gap below 40dp.
        val effectiveBase = (base * layoutHeightFitScale).coerceAtLeast(40f)
        val effectiveInsideRow = (insideRow * layoutHeightFitScale).coerceAtLeast(40f)

        // The first card uses the compressed base, and a card after COMIC_HISTORY always gets
        // 24dp, whatever its own type.
        if (previousType == null) return effectiveBase
        if (previousType == AbilityCardType.COMIC_HISTORY) return 24f
        return when (currentType) {
            AbilityCardType.MKEY -> 13f
            AbilityCardType.ENTRANCE -> effectiveInsideRow
            AbilityCardType.COMIC_HISTORY -> 24f
            else -> 13f
        }
    }

    /** Whether a strategy built from these inputs would equal this one. */
    fun matches(
        isUnlogin: Boolean,
        isWide: Boolean,
        contentWidthDp: Float,
        isRealDoubleColumn: Boolean,
        availableContentHeightDp: Float,
        leftScale: Float,
        fixedContentHeightDp: Float
    ): Boolean = this.isUnlogin == isUnlogin && this.isWide == isWide &&
        this.contentWidthDp == contentWidthDp && this.isRealDoubleColumn == isRealDoubleColumn &&
        this.availableContentHeightDp == availableContentHeightDp && this.leftScale == leftScale &&
        this.fixedContentHeightDp == fixedContentHeightDp

    /**
     * The unlogged check comes first, so isUnlogin overrides both the column mode and the width
     * scaling.
     */
    override fun getSpacingDp(previous: AbilityCardType?, current: AbilityCardType): Float {
        // ── 未登录 ───────────────────────────────────────────────────────────────
        if (isUnlogin) return if (previous == null) 40f else 24f

        // ── 双列：按 leftScale 缩放 ───────────────────────────────────────────────
        if (isRealDoubleColumn) return doubleColumnSpacing(previous, current)

        // ── 单列 ─────────────────────────────────────────────────────────────────
        if (previous == null) {
            // 首卡上方的间距
            return if (isWide) HeaderLayoutMath.scaleContentWidthDp(contentWidthDp, 100f) else 37f
        }

        // 上一张是 COMIC_HISTORY 时固定 24dp。
        if (previous == AbilityCardType.COMIC_HISTORY) return 24f

        // In single column, only the ENTRANCE gap follows the content width, and only when isWide
        // is set. The other types use fixed dp values.
        return when (current) {
            AbilityCardType.COMIC_HISTORY -> 24f
            AbilityCardType.MKEY     -> 17f
            AbilityCardType.ENTRANCE -> if (isWide) HeaderLayoutMath.scaleContentWidthDp(contentWidthDp, 60f) else 32f
            else -> 13f
        }
    }

    /** 判断当前策略的各项参数是否与给定参数一致。 */
    fun matchesConfig(
        isUnlogin: Boolean,
        isWide: Boolean,
        contentWidthDp: Float,
        isRealDoubleColumn: Boolean,
        availableContentHeightDp: Float,
        leftScale: Float,
        fixedContentHeightDp: Float,
    ): Boolean = this.isUnlogin == isUnlogin &&
        this.isWide == isWide &&
        this.contentWidthDp == contentWidthDp &&
        this.isRealDoubleColumn == isRealDoubleColumn &&
        this.availableContentHeightDp == availableContentHeightDp &&
        this.leftScale == leftScale &&
        this.fixedContentHeightDp == fixedContentHeightDp
}
