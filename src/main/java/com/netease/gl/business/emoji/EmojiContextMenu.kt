package com.netease.gl.business.emoji

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.im.R
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import kotlin.math.min

/**
 * Context menu with stacked layout:
 *   Row 1: emoji quick bar with expand/collapse button
 *   Divider line
 *   Row 2: Action items
 *
 * Action items are provided externally via MenuAction list.
 */
class EmojiContextMenu(private val context: Context) {
    private var dialog: Dialog? = null
    private val reactionHelper = EmojiReactionHelper.getInstance()

    private var bubbleDrawable: BubbleDrawable? = null
    private var isExpanded: Boolean = false
    private var showAbove: Boolean = false
    private var bubbleBottom: Int = 0
    private var screenHeightPx: Int = 0

    /** Screen key: which page triggered this menu (for DM tracking) */
    var pageKey: String = ""

    /** Chat type (for DM tracking) */
    var chatType: String = ""

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
        bubbleDrawable = null
        isExpanded = false
        showAbove = false
        bubbleBottom = 0
        screenHeightPx = 0
    }

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    /**
     * Calculate the Y coordinate (absolute screen) of the bottom edge of the
     * title bar / header area. Returns 0 if the anchor has no root view.
     */
    private fun getHeaderBottomOnScreen(anchor: View): Int {
        val rootView = anchor.rootView ?: return 0
        val density = context.resources.displayMetrics.density
        val location = IntArray(2)

        // If a toolbar exists, use its bottom edge plus the header content below it
        val toolbar = rootView.findViewById<View>(R.id.toolbar)
        if (toolbar != null && toolbar.height > 0) {
            toolbar.getLocationOnScreen(location)
            return location[1] + toolbar.height + (HEADER_CONTENT_BELOW_TOOLBAR_DP * density).toInt()
        }

        // No toolbar: use status bar height + estimated header
        val statusBarHeight = getStatusBarHeight(context)
        return statusBarHeight + (density * 110f).toInt()
    }

    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.resources.getIdentifier(Util.d(""), Util.d(""), Util.d(""))
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    // ==================== Action Buttons ====================

    /**
     * Render action buttons in a horizontal row.
     */
    private fun renderActionButtons(container: LinearLayout, actions: List<MenuAction>) {
        container.removeAllViews()
        val density = context.resources.displayMetrics.density
        val spacingPx = (density * 32).toInt()

        actions.forEachIndexed { index, action ->
            val itemView: View = LayoutInflater.from(context)
                .inflate(R.layout.item_menu_action_button, container, false)

            val icon: ImageView = itemView.findViewById(R.id.iv_action_icon)
            val text: TextView = itemView.findViewById(R.id.tv_action_text)
            icon.setImageResource(action.iconRes)
            text.setText(action.text)

            itemView.setOnClickListener { v ->
                ViewClickTracker.trackClick(v)
                // Dispatch click tracking to action-specific handler
                if (pageKey.isNotEmpty() && chatType.isNotEmpty()) {
                    val position: String? = ChatMenuDmLog.mapActionToPosition(action.id)
                    if (position != null) {
                        ChatMenuDmLog.clkChatMenu(pageKey, chatType, position)
                    }
                }
                action.onClick.run()
                dismiss()
            }

            if (index > 0) {
                val lp = itemView.layoutParams as LinearLayout.LayoutParams
                lp.marginStart = spacingPx
                itemView.layoutParams = lp
            }

            container.addView(itemView)
        }
    }

    // ==================== Emoji Reaction ====================

    /**
     * Register the selection callback on the emoji grid and load all emojis.
     */
    private fun setupEmojiGrid(emojiGrid: EmojiGridView, message: IMMessage) {
        emojiGrid.setOnEmojiSelectedListener(object : EmojiGridView.OnEmojiSelectedListener {
            override fun onEmojiSelected(emojiKey: String) {
                // Click tracking
                if (pageKey.isNotEmpty() && chatType.isNotEmpty()) {
                    ChatMenuDmLog.clkChatMenu(
                        pageKey,
                        chatType,
                        Util.d("")
                    )
                }
                reactionHelper.sendReaction(message, emojiKey)
                dismiss()
            }
        })
        emojiGrid.loadAllEmojis()
    }

    /**
     * Wire quick bar emoji clicks and expand/collapse button.
     */
    private fun setupEmojiQuickBar(
        quickBar: EmojiQuickBar,
        emojiGrid: EmojiGridView,
        actionScrollView: HorizontalScrollView,
        message: IMMessage
    ) {
        // Quick bar emoji click → send reaction
        quickBar.setOnEmojiSelectedListener(object : EmojiGridView.OnEmojiSelectedListener {
            override fun onEmojiSelected(emojiKey: String) {
                // Click tracking
                if (pageKey.isNotEmpty() && chatType.isNotEmpty()) {
                    ChatMenuDmLog.clkChatMenu(
                        pageKey,
                        chatType,
                        Util.d("")
                    )
                }
                reactionHelper.sendReaction(message, emojiKey)
                dismiss()
            }
        })

        // Expand / Collapse
        quickBar.setOnExpandClickListener(object : EmojiQuickBar.OnExpandClickListener {
            override fun onExpandClick() {
                toggleExpand(quickBar, emojiGrid, actionScrollView)
            }
        })
    }

    /** Toggle between expanded (full emoji grid) and collapsed (quick bar only) states. */
    private fun toggleExpand(
        quickBar: EmojiQuickBar,
        emojiGrid: EmojiGridView,
        actionScrollView: HorizontalScrollView
    ) {
        val density = context.resources.displayMetrics.density

        if (!isExpanded) {
            isExpanded = true
            val full = (EXPANDED_GRID_FULL_DP * density).toInt()
            val reduced = (EXPANDED_GRID_REDUCED_DP * density).toInt()
            // When the menu is shown above the anchor and the full height would
            // exceed the screen height, use the reduced height instead.
            val screenSpaceBelow = bubbleBottom - actionScrollView.height + full
            val targetHeight = if (showAbove && screenSpaceBelow > screenHeightPx)
                reduced
            else
                full

            emojiGrid.visibility = View.VISIBLE
            emojiGrid.getLayoutParams().height = 0
            actionScrollView.visibility = View.GONE
            quickBar.setExpandIcon(R.drawable.ic_emoji_collapse)

            // Hide the bottom arrow while expanded
            val bgDrawable = bubbleDrawable
            if (bgDrawable != null && bgDrawable.arrowDirection == 1) {
                bgDrawable.showArrow = false
                bgDrawable.invalidateSelf()
            }

            val animator = ValueAnimator.ofInt(0, targetHeight)
            animator.setDuration(EXPAND_ANIM_DURATION_MS)
            animator.addUpdateListener { animation: ValueAnimator ->
                val lp = emojiGrid.getLayoutParams()
                lp.height = (animation.getAnimatedValue() as Int)
                emojiGrid.requestLayout()
            }
            animator.start()
        } else {
            isExpanded = false
            val currentHeight = emojiGrid.height
            quickBar.setExpandIcon(R.drawable.ic_emoji_expand)

            // Restore arrow when collapsing back
            val bgDrawable2 = bubbleDrawable
            if (bgDrawable2 != null && bgDrawable2.arrowDirection == 1) {
                bgDrawable2.showArrow = true
                bgDrawable2.invalidateSelf()
            }

            val animator = ValueAnimator.ofInt(currentHeight, 0)
            animator.setDuration(EXPAND_ANIM_DURATION_MS)
            animator.addUpdateListener { animation: ValueAnimator ->
                val h = animation.getAnimatedValue() as Int
                val lp = emojiGrid.getLayoutParams()
                lp.height = h
                emojiGrid.requestLayout()
                if (h == 0) {
                    emojiGrid.visibility = View.GONE
                    actionScrollView.visibility = View.VISIBLE
                }
            }
            animator.start()
        }
    }

    // ==================== Main entry ====================

    /**
     * Show context menu at the anchor position.
     *
     * @param anchor The anchor view
     * @param message The IMMessage for reaction-related operations
     * @param menuActions List of action items
     */
    fun show(anchor: View, message: IMMessage, menuActions: List<MenuAction>) {
        dismiss()
        isExpanded = false

        val density = context.resources.displayMetrics.density
        val screenWidth = context.resources.displayMetrics.widthPixels
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val anchorX = location[0]
        val anchorY = location[1]
        val anchorWidth = anchor.width
        val anchorHeight = anchor.height

        // Build view
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.layout_emoji_context_menu, null, false)

        val quickBar: EmojiQuickBar = contentView.findViewById(R.id.emoji_quick_bar)
        val divider: View = contentView.findViewById(R.id.divider)
        val actionScrollView: HorizontalScrollView = contentView.findViewById(R.id.action_scroll_view)
        val actionButtonContainer: LinearLayout = contentView.findViewById(R.id.action_button_container)
        val expandedGrid: EmojiGridView = contentView.findViewById(R.id.emoji_grid_expand)

        // Determine whether the emoji bar can be shown for this message
        val canReact = reactionHelper.canShowEmojiBar(message)

        // Setup emoji grid / quick bar based on reaction eligibility
        if (!canReact) {
            quickBar.visibility = View.GONE
            divider.visibility = View.GONE
            expandedGrid.visibility = View.GONE
        } else {
            setupEmojiQuickBar(quickBar, expandedGrid, actionScrollView, message)
            setupEmojiGrid(expandedGrid, message)
        }

        // Render action buttons
        renderActionButtons(actionButtonContainer, menuActions)

        // Measure
        val screenMargin = (16 * density).toInt()
        val availableWidth = screenWidth - screenMargin * 2
        val finalWidth: Int
        if (canReact) {
            val maxEmojiWidth = (364 * density).toInt()
            finalWidth = min(maxEmojiWidth, availableWidth)
            contentView.measure(
                View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        } else {
            contentView.measure(
                View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            finalWidth = contentView.measuredWidth
        }
        val menuHeight = contentView.measuredHeight

        // Determine position: prefer above, fallback below
        val arrowHeightPx = (ARROW_HEIGHT_DP * density).toInt()
        val gapPx = (BUBBLE_GAP_DP * density).toInt()
        val totalMenuHeight = menuHeight + arrowHeightPx

        val screenHeight = context.resources.displayMetrics.heightPixels
        val statusBarHeight = getStatusBarHeight(context)
        val statusBarGapPx = (STATUS_BAR_GAP_DP * density).toInt()

        // Calculate the bottom edge of the title/header area.
        val headerBottomOnScreen = getHeaderBottomOnScreen(anchor)
        val effectiveStatusBarBottom = if (headerBottomOnScreen > 0)
            headerBottomOnScreen + statusBarGapPx
        else
            statusBarHeight + statusBarGapPx

        val spaceAbove = anchorY - effectiveStatusBarBottom
        val spaceBelow = screenHeight - (anchorY + anchorHeight)
        val showAbove = spaceAbove >= totalMenuHeight + gapPx || spaceAbove > spaceBelow

        this.showAbove = showAbove
        this.bubbleBottom = anchorY - gapPx
        this.screenHeightPx = screenHeight

        // Determine bubble alignment
        val isMine: Boolean = message.getDirect() === MsgDirectionEnum.Out

        val anchorCenterX = anchorWidth / 2

        // Calculate popup x position
        val minScreenMargin = (16 * density).toInt()
        val maxPopupX: Int = (screenWidth - finalWidth - minScreenMargin).coerceAtLeast(minScreenMargin)

        val popupX: Int
        if (isMine) {
            popupX = (anchorX + anchorWidth - finalWidth).coerceIn(minScreenMargin, maxPopupX)
        } else {
            popupX = anchorX.coerceIn(minScreenMargin, maxPopupX)
        }

        // Setup bubble background with dynamic arrow position
        val bgDrawable = BubbleDrawable()
        bgDrawable.cornerRadius = CORNER_RADIUS_DP * density
        bgDrawable.arrowWidth = ARROW_WIDTH_DP * density
        bgDrawable.arrowHeight = ARROW_HEIGHT_DP * density
        bgDrawable.arrowDirection = if (showAbove) 1 else 0
        this.bubbleDrawable = bgDrawable

        // Arrow offset: point to anchor center, clamped to safe drawing area
        val arrowMargin = CORNER_RADIUS_DP * density + ARROW_WIDTH_DP * density / 2
        val arrowOffset = anchorX + anchorCenterX
        bgDrawable.arrowOffsetX =
            (arrowOffset - popupX).toFloat().coerceIn(
                arrowMargin, finalWidth - arrowMargin
            )

        // Build popup content wrapper
        // Pad the arrow direction to make room for the arrow
        val popupContainer = FrameLayout(context)
        if (showAbove) {
            popupContainer.setPadding(0, 0, 0, arrowHeightPx)
        } else {
            popupContainer.setPadding(0, arrowHeightPx, 0, 0)
        }
        popupContainer.setBackground(bgDrawable)
        popupContainer.setElevation(density * 8)
        popupContainer.setClipToOutline(false)
        popupContainer.addView(contentView)

        // Popup y: position above or below the anchor
        var emojiPopupY: Int
        if (showAbove) {
            emojiPopupY = anchorY - totalMenuHeight - gapPx
        } else {
            emojiPopupY = anchorY + anchorHeight + gapPx
        }

        // Show dialog
        val dlg = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dlg.getWindow()
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(OVERLAY_COLOR))
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setDimAmount(0f)
            // Lay out behind the status bar
            window.getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }

        // Full-screen transparent touch layer to dismiss when tapping outside menu
        val fullScreenLayout = FrameLayout(dlg.getContext())
        fullScreenLayout.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        fullScreenLayout.setOnClickListener { v ->
            ViewClickTracker.trackClick(v)
            dlg.dismiss()
        }

        val params = FrameLayout.LayoutParams(finalWidth, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.START or Gravity.TOP
        params.leftMargin = popupX
        // Clamp popup top to ensure it never goes under the header area
        params.topMargin = emojiPopupY.coerceAtLeast(effectiveStatusBarBottom)
        // Consume clicks on popup content to prevent event propagation to fullScreenLayout
        popupContainer.setOnClickListener { v ->
            ViewClickTracker.trackClick(v)
        }
        fullScreenLayout.addView(popupContainer, params)

        dlg.setContentView(fullScreenLayout)
        dlg.setCancelable(true)
        dlg.setCanceledOnTouchOutside(true)

        this.dialog = dlg
        dlg.show()

        // Exposure tracking
        if (pageKey.isNotEmpty() && chatType.isNotEmpty()) {
            ChatMenuDmLog.expChatMenu(pageKey, chatType)
        }

        LogUtil.d(
            Util.d(""),
            Util.d("") + anchorX + "," + anchorY + "," + anchorWidth + "," + anchorHeight + Util.d("") + showAbove + Util.d("") + finalWidth + Util.d("") + totalMenuHeight
        )
    }

    companion object {
        private const val TAG: String = "EmojiContextMenu"
        private const val OVERLAY_COLOR: Int = 0x66000000
        private const val CORNER_RADIUS_DP: Float = 20f
        private const val ARROW_WIDTH_DP: Float = 10f
        private const val ARROW_HEIGHT_DP: Float = 6f
        private const val BUBBLE_GAP_DP: Float = 15f
        private const val STATUS_BAR_GAP_DP: Float = 10f
        private const val HEADER_CONTENT_BELOW_TOOLBAR_DP: Float = 56f
        private const val EXPANDED_GRID_FULL_DP: Float = 261f
        private const val EXPANDED_GRID_REDUCED_DP: Float = 200f
        private const val EXPANDED_BUBBLE_CONTENT_DP: Float = 330f
        private const val EXPAND_ANIM_DURATION_MS: Long = 100
    }
}
