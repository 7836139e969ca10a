/*
 * Keeps a profile header's padding, view sizes, text sizes and constraints in step with the
 * current mode flags, the screen width and the reported navigation content height. Two public
 * inputs, updateLayoutInput and updateNavigationContentHeight, store state and call updateLayout,
 * and a layout-change listener on the root calls it again after every layout pass. Nothing is
 * applied until updateLayoutInput has run once, and destroy detaches the listener and makes every
 * later call a no-op. Every write compares against the current value first, so a pass where
 * nothing changed requests no new layout.
 */
package com.netease.gl.selfv2

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.R
import com.netease.gl.databinding.IncludeSelfHeaderLayoutV2Binding
import kotlin.math.roundToInt

class SelfHeaderController(
    private val binding: IncludeSelfHeaderLayoutV2Binding,
) {
    /**
     * Root whose padding is set here and whose width drives both the top padding and the compact
     * row-width budget.
     */
    private val root: FrameLayout = binding.layoutSelfHeader
    private var destroyed = false
    /**
     * Stays false until the first updateLayoutInput call, so layout passes before that leave the
     * header untouched.
     */
    private var hasLayoutInput = false
    private var isAuth = false
    private var isWide = false
    private var isRealDoubleColumn = false
    private var leftViewportDp = 0f

    /**
     * Null until updateNavigationContentHeight is first called; while null, authenticated layouts
     * skip the padding step.
     */
    private var navigationContentHeightPx: Int? = null

    /**
     * Fires after root layout passes, which lets sizes derived from root.width and from children's
     * measured widths be recomputed once those values are current.
     */
    private val rootLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        updateLayout()
    }

    init {
        root.addOnLayoutChangeListener(rootLayoutListener)
    }

    /**
     * Scaling applies only in the real double-column mode with a positive viewport; otherwise
     * sizes use a factor of 1.
     */
    private fun getViewportScale(): Float = if (!isRealDoubleColumn || leftViewportDp <= 0f) {
        1f
    } else {
        HeaderLayoutMath.clampViewportFraction(leftViewportDp)
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 26dp gives 71.5 and becomes 72.
     */
    private fun dpToPx(value: Float): Int =
        (value * root.resources.displayMetrics.density).roundToInt()

    /**
     * Unauthenticated headers only get padding, while authenticated ones get the full view layout
     * and then padding once the height and width are known.
     */
    private fun updateLayout() {
        if (destroyed || !hasLayoutInput) {
            return
        }
        if (!isAuth) {
            val leftPadding = dpToPx(26f)
            // Truncates rather than rounds, unlike dpToPx: at density 3.5, 39dp is 136.5 and
            // becomes 136.
            val topPadding = (root.resources.displayMetrics.density * 39f).toInt()
            applyPadding(leftPadding, topPadding)
            return
        }
        // Runs before the height and width checks, so view sizes and constraints still update
        // while the top padding is still waiting for input.
        layoutHeaderViews()
        // Without a reported navigation height, the previous padding is left in place.
        val contentHeight = navigationContentHeightPx ?: return
        if (root.width <= 0) {
            return
        }
        // The top padding comes from HeaderLayoutMath using the mode, the root width, the
        // navigation height and the density.
        val topPadding = HeaderLayoutMath.computeHeaderPaddingPx(
            isWide = isWide,
            contentWidthPx = root.width,
            navigationContentHeightPx = contentHeight,
            density = root.resources.displayMetrics.density,
        )
        // Wide mode uses 24dp on both sides; compact uses 26dp on the left and 14dp on the right,
        // the same figures the compact row budget subtracts below.
        applyPadding(
            dpToPx(if (isWide) 24f else 26f),
            topPadding,
            dpToPx(if (isWide) 24f else 14f)
        )
    }

    // Right padding mirrors the left one unless given; bottom padding is always 0.
    private fun applyPadding(left: Int, top: Int, right: Int = left) {
        // Skipping an unchanged setPadding avoids requesting another layout, which would otherwise
        // reach the layout listener again.
        if (root.paddingLeft == left && root.paddingTop == top && root.paddingRight == right && root.paddingBottom == 0) {
            return
        }
        root.setPadding(left, top, right, 0)
    }

    private fun layoutHeaderViews() {
        val res = root.resources
        val scale = getViewportScale()
        val density = res.displayMetrics.density
        // Double-column size is 80dp times the viewport scale, truncated and at least 1px: scale
        // 0.5 at density 3 gives 120px.
        val avatarSizePx = if (isRealDoubleColumn) {
            (80f * scale * density).toInt().coerceAtLeast(1)
        } else if (isWide) {
            res.getDimensionPixelSize(R.dimen.self_login_wide_avatar)
        } else {
            res.getDimensionPixelSize(R.dimen.self_login_compact_avatar)
        }
        // The privilege frame is sized from the avatar size through
        // HeaderLayoutMath.scaleAvatarPx.
        val privilegeSizePx = HeaderLayoutMath.scaleAvatarPx(avatarSizePx)
        updateConstraintLayoutParams(binding.ivAvatar) {
            it.width = avatarSizePx
            it.height = avatarSizePx
            // Wide mode constrains both sides to the parent with bias 0.5, which centres the
            // avatar; compact leaves only the end constraint, which pins it to the right edge.
            it.startToStart =
                if (isWide) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
            it.startToEnd = ConstraintLayout.LayoutParams.UNSET
            it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            it.endToStart = ConstraintLayout.LayoutParams.UNSET
            it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            it.topToBottom = ConstraintLayout.LayoutParams.UNSET
            it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            it.horizontalBias = 0.5f
        }
        updateConstraintLayoutParams(binding.ivPrivilegeHead) {
            it.width = privilegeSizePx
            it.height = privilegeSizePx
        }
        // One offset is used for both axes: wide shifts the badges up and left by 5dp, compact
        // down and right by 3dp, so at density 3 that is -15px or 9px.
        val badgeOffsetPx = dpToPx(if (isWide) -5f else 3f).toFloat()
        if (binding.ivV.translationX != badgeOffsetPx || binding.ivV.translationY != badgeOffsetPx) {
            binding.ivV.translationX = badgeOffsetPx
            binding.ivV.translationY = badgeOffsetPx
        }
        if (binding.ivVBg.translationX != badgeOffsetPx || binding.ivVBg.translationY != badgeOffsetPx) {
            binding.ivVBg.translationX = badgeOffsetPx
            binding.ivVBg.translationY = badgeOffsetPx
        }
        // Width 0 makes the nick fill its constraints: in compact mode it spans from the parent
        // start to the avatar start with a 12dp end margin, and in wide mode it spans the full
        // width below the avatar.
        updateConstraintLayoutParams(binding.tvNick) {
            it.width = 0
            it.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            it.startToEnd = ConstraintLayout.LayoutParams.UNSET
            it.endToStart = if (isWide) ConstraintLayout.LayoutParams.UNSET else binding.ivAvatar.id
            it.endToEnd =
                if (isWide) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
            it.topToTop =
                if (isWide) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID
            it.topToBottom = if (isWide) binding.ivAvatar.id else ConstraintLayout.LayoutParams.UNSET
            it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            // Double-column gap is 10dp times the scale, truncated and never negative.
            it.topMargin = if (isRealDoubleColumn) {
                (scale * 10f * density).toInt().coerceAtLeast(0)
            } else if (isWide) {
                res.getDimensionPixelSize(R.dimen.self_login_wide_avatar_nick_gap)
            } else {
                res.getDimensionPixelSize(R.dimen.self_login_compact_nick_top)
            }
            it.marginStart = 0
            it.marginEnd = if (isWide) 0 else dpToPx(12f)
            it.horizontalBias = 0.5f
        }
        val nickSizeRes = if (isWide) {
            R.dimen.self_login_wide_nick_size
        } else {
            R.dimen.self_login_compact_nick_size
        }
        if (isRealDoubleColumn) {
            // textSize is in pixels, so the target is converted with scaledDensity before
            // comparing, which avoids resetting an equal size.
            if (binding.tvNick.textSize != 22f * res.displayMetrics.scaledDensity) {
                binding.tvNick.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            }
        } else if (binding.tvNick.textSize != res.getDimension(nickSizeRes)) {
            // Re-read the dimension in its declared unit so it is applied as sp.
            val value = TypedValue()
            res.getValue(nickSizeRes, value, true)
            binding.tvNick.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.complexToFloat(value.data))
        }
        // Wide centres the nick under the avatar; compact left-aligns it and centres it
        // vertically.
        val nickGravity = if (isWide) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL
        if (binding.tvNick.gravity != nickGravity) {
            binding.tvNick.gravity = nickGravity
        }
        val badgeGapPx = if (isRealDoubleColumn) {
            (scale * 10f * density).toInt().coerceAtLeast(0)
        } else if (isWide) {
            res.getDimensionPixelSize(R.dimen.self_login_wide_badge_gap)
        } else {
            res.getDimensionPixelSize(R.dimen.self_login_compact_badge_gap)
        }
        val secondaryEntryGapPx = if (isRealDoubleColumn) {
            (9.5f * scale * density).toInt().coerceAtLeast(0)
        } else {
            dpToPx(10f)
        }
        // Double-column mode scales every entry icon and arrow by the viewport factor with a 1px
        // floor, while the other modes use fixed or wrap-content sizes.
        if (isRealDoubleColumn) {
            updateMarginLayoutParams(binding.vipIcon) {
                val iconW = (33f * scale * density).toInt().coerceAtLeast(1)
                val iconH = (16.5f * scale * density).toInt().coerceAtLeast(1)
                it.width = iconW
                it.height = iconH
            }
            updateMarginLayoutParams(binding.upValueTextRightArrow) {
                val arrowPx = (16.5f * scale * density).toInt().coerceAtLeast(1)
                it.width = arrowPx
                it.height = arrowPx
            }
            if (binding.upValueText.textSize != 10.8f * res.displayMetrics.scaledDensity) {
                binding.upValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.8f)
            }
            if (binding.tvCustomEntryText.textSize != 10.8f * res.displayMetrics.scaledDensity) {
                binding.tvCustomEntryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.8f)
            }
            updateConstraintLayoutParams(binding.ivCustomEntryIcon) {
                val iconPx = (17.7f * scale * density).toInt().coerceAtLeast(1)
                it.width = iconPx
                it.height = iconPx
            }
            updateConstraintLayoutParams(binding.ivCustomEntryArrow) {
                val arrowPx = (16.5f * scale * density).toInt().coerceAtLeast(1)
                it.width = arrowPx
                it.height = arrowPx
            }
        } else {
            updateMarginLayoutParams(binding.vipIcon) {
                // 38dp truncated to pixels; the height stays wrap-content.
                val iconW = (38f * density).toInt()
                it.width = iconW
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            updateMarginLayoutParams(binding.upValueTextRightArrow) {
                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            if (binding.upValueText.textSize != 11f * res.displayMetrics.scaledDensity) {
                binding.upValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            }
            if (binding.tvCustomEntryText.textSize != 11f * res.displayMetrics.scaledDensity) {
                binding.tvCustomEntryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            }
            updateConstraintLayoutParams(binding.ivCustomEntryIcon) {
                val iconPx = (18f * density).toInt()
                it.width = iconPx
                it.height = iconPx
            }
            updateConstraintLayoutParams(binding.ivCustomEntryArrow) {
                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        // Estimates the VIP entry width from padding, the icon width set above, both children's
        // measured widths and the text's start margin; measured widths reflect the last measure
        // pass, not the sizes just assigned.
        val upValueWidth = if (binding.vipEntryLayout.visibility == View.GONE) {
            0
        } else {
            binding.vipEntryLayout.paddingLeft +
                binding.vipEntryLayout.paddingRight +
                binding.vipIcon.layoutParams.width +
                binding.upValueTextRightArrow.measuredWidth +
                binding.upValueText.measuredWidth +
                (binding.upValueText.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        }
        val customEntryWidth = if (binding.customEntryLayout.visibility == View.GONE) {
            0
        } else {
            binding.customEntryLayout.measuredWidth
        }
        // The gap counts only when both entries take space: 100 + 80 + a 30px gap gives 210, while
        // one GONE entry gives just the other's width.
        val infoWidth = upValueWidth + customEntryWidth +
            if (upValueWidth > 0 && customEntryWidth > 0) secondaryEntryGapPx else 0
        // Space left beside the avatar in compact mode: at density 3 with root width 1080 and a
        // 240px avatar, 1080 - 78 - 42 - 240 - 36 = 684px.
        val rowWidthBudget =
            root.width - dpToPx(26f) -
                dpToPx(14f) -
                avatarSizePx -
                dpToPx(12f)
        // In compact mode, move the entries below the nick row when they don't fit beside the avatar.
        val needInfoWrapNick = !isWide && root.width > 0 && rowWidthBudget < infoWidth
        // Wrapped entries hang below the view with id self_header_login_bottom_barrier instead of
        // directly below the nick.
        val nickAnchorId = if (needInfoWrapNick) {
            R.id.self_header_login_bottom_barrier
        } else {
            binding.tvNick.id
        }
        // The VIP entry heads a packed horizontal chain with the custom entry; bias 0.5 centres
        // the pair in wide mode and bias 0 keeps it left-aligned in compact mode.
        updateConstraintLayoutParams(binding.vipEntryLayout) {
            it.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            it.constrainedWidth = true
            it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            it.startToEnd = ConstraintLayout.LayoutParams.UNSET
            it.endToStart = binding.customEntryLayout.id
            it.endToEnd = ConstraintLayout.LayoutParams.UNSET
            it.topToTop = ConstraintLayout.LayoutParams.UNSET
            it.topToBottom = nickAnchorId
            it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            it.topMargin = badgeGapPx
            it.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            it.horizontalBias = if (isWide) 0.5f else 0f
        }
        updateConstraintLayoutParams(binding.customEntryLayout) {
            it.startToStart = ConstraintLayout.LayoutParams.UNSET
            it.startToEnd = binding.vipEntryLayout.id
            // Inline compact entries end at the avatar with a 12dp margin, while wide or wrapped
            // entries may extend to the parent end.
            it.endToStart =
                if (isWide || needInfoWrapNick) ConstraintLayout.LayoutParams.UNSET else binding.ivAvatar.id
            it.endToEnd =
                if (isWide || needInfoWrapNick) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
            it.topToTop = ConstraintLayout.LayoutParams.UNSET
            it.topToBottom = nickAnchorId
            it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            it.topMargin = badgeGapPx
            it.marginStart = secondaryEntryGapPx
            it.marginEnd = if (isWide || needInfoWrapNick) 0 else dpToPx(12f)
            // When the VIP entry is GONE, the custom entry drops the chain gap and starts flush.
            it.goneStartMargin = 0
        }
    }

    // Applies the change to a copy and only reassigns the layout params when a tracked field differs.
    private fun updateConstraintLayoutParams(
        target: View,
        change: (ConstraintLayout.LayoutParams) -> Unit,
    ) {
        // Views whose params are not ConstraintLayout params are skipped without any change.
        val current = target.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // Working on a copy keeps the original intact for the field-by-field comparison; changes
        // to fields outside this list are not detected.
        val next = ConstraintLayout.LayoutParams(current)
        change(next)
        if (
            current.width == next.width &&
            current.height == next.height &&
            current.startToStart == next.startToStart &&
            current.startToEnd == next.startToEnd &&
            current.endToStart == next.endToStart &&
            current.endToEnd == next.endToEnd &&
            current.topToTop == next.topToTop &&
            current.topToBottom == next.topToBottom &&
            current.bottomToTop == next.bottomToTop &&
            current.bottomToBottom == next.bottomToBottom &&
            current.topMargin == next.topMargin &&
            current.marginStart == next.marginStart &&
            current.marginEnd == next.marginEnd &&
            current.horizontalBias == next.horizontalBias &&
            current.horizontalChainStyle == next.horizontalChainStyle &&
            current.constrainedWidth == next.constrainedWidth &&
            current.goneStartMargin == next.goneStartMargin
        ) {
            return
        }
        // Assigning new params triggers a layout request, which is why it happens only on a real
        // difference.
        target.layoutParams = next
    }

    /**
     * Mutates the existing params in place, so the five tracked values are saved first and
     * reassigned only if one of them changed.
     */
    private fun updateMarginLayoutParams(
        target: View,
        change: (ViewGroup.MarginLayoutParams) -> Unit,
    ) {
        val current = target.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val width = current.width
        val height = current.height
        val topMargin = current.topMargin
        val marginStart = current.marginStart
        val marginEnd = current.marginEnd
        change(current)
        if (
            width == current.width &&
            height == current.height &&
            topMargin == current.topMargin &&
            marginStart == current.marginStart &&
            marginEnd == current.marginEnd
        ) {
            return
        }
        // Reassigning the same object is what requests a new layout for the in-place edits.
        target.layoutParams = current
    }

    /**
     * Safe to call more than once; afterwards both public update methods return immediately and
     * root layout passes no longer reach updateLayout.
     */
    fun destroy() {
        if (destroyed) {
            return
        }
        destroyed = true
        root.removeOnLayoutChangeListener(rootLayoutListener)
    }

    fun updateLayoutInput(isAuth: Boolean, isWide: Boolean, isRealDoubleColumn: Boolean, leftViewportDp: Float) {
        if (destroyed) {
            return
        }
        // A duplicate input is skipped only when the viewport is positive; any call with 0 or a
        // negative viewport always re-runs the layout.
        if (
            hasLayoutInput &&
            this.isAuth == isAuth &&
            this.isWide == isWide &&
            this.isRealDoubleColumn == isRealDoubleColumn &&
            leftViewportDp > 0f &&
            this.leftViewportDp == leftViewportDp
        ) {
            return
        }
        hasLayoutInput = true
        this.isAuth = isAuth
        this.isWide = isWide
        this.isRealDoubleColumn = isRealDoubleColumn
        this.leftViewportDp = leftViewportDp
        updateLayout()
    }

    fun updateNavigationContentHeight(contentHeightPx: Int) {
        if (destroyed) {
            return
        }
        // Negative heights count as 0, so reporting -5 after 0 changes nothing and triggers no
        // layout.
        val clampedHeight = contentHeightPx.coerceAtLeast(0)
        if (navigationContentHeightPx == clampedHeight) {
            return
        }
        navigationContentHeightPx = clampedHeight
        updateLayout()
    }
}
