/*
 * Shows an emoji picker in a full-screen translucent dialog, placed as a bubble next to an anchor
 * view. `show` measures the inflated grid at a fixed width and picks above or below the anchor
 * from the free space. It then clamps the horizontal position and arrow offset to the screen edges
 * and wraps the content in a padded container. The only shared state is the `dialog` field, which
 * `show`, `dismiss` and `isShowing` all read or reset.
 */
package com.netease.gl.business.emoji

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.im.R
import com.netease.xcrash.Util
import kotlin.math.min

class EmojiBubbleWidget(private val context: Context) {

    /**
     * Holds the current dialog, or null after `dismiss`; one widget keeps at most one dialog at a
     * time.
     */
    private var dialog: Dialog? = null

    fun show(anchor: View, listener: EmojiGridView.OnEmojiSelectedListener) {
        // Closes any bubble still open, so repeated `show` calls replace it rather than stacking
        // dialogs.
        dismiss()
        val density = context.resources.displayMetrics.density
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels

        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val anchorX = location[0]
        val anchorY = location[1]
        val anchorWidth = anchor.width
        val anchorHeight = anchor.height

        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_emoji_bubble, null, false)
        val gridView = contentView.findViewById<EmojiGridView>(R.id.emoji_grid_view)
        // Wraps the caller's listener so that one selection both forwards the key and closes the
        // bubble.
        gridView.setOnEmojiSelectedListener(object : EmojiGridView.OnEmojiSelectedListener {
            override fun onEmojiSelected(emojiKey: String) {
                listener.onEmojiSelected(emojiKey)
                dismiss()
            }
        })
        gridView.loadAllEmojis()

        val edgePadding = (16 * density).toInt()
        // At density 2 on a 1080 px screen, edgePadding is 32 and the width is min(728, 1016) =
        // 728 px.
        val bubbleWidth = min((364 * density).toInt(), screenWidth - edgePadding * 2)
        // Exact width with unspecified height yields the grid's natural height before any window
        // exists, so the bubble height is known in advance.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(bubbleWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val contentHeight = contentView.measuredHeight
        val arrowHeight = ARROW_HEIGHT_DP * density
        val arrowHeightPx = arrowHeight.toInt()
        val bubbleGap = (BUBBLE_GAP_DP * density).toInt()
        // The arrow is drawn inside the container's padding, so its height is added to the
        // measured content height.
        val bubbleHeight = contentHeight + arrowHeightPx

        val statusBarHeight = getStatusBarHeight(context)
        // Same 10dp value serves as the gap below the top limit and as the arrow width
        val gap = density * STATUS_BAR_GAP_DP
        val gapPx = gap.toInt()
        val headerBottom = getHeaderBottomOnScreen(anchor)
        // If the header lookup returns 0, the top limit falls back to the status bar height plus
        // the gap.
        val topLimit = if (headerBottom > 0) {
            headerBottom + gapPx
        } else {
            statusBarHeight + gapPx
        }

        val spaceAbove = anchorY - topLimit
        val anchorBottom = anchorY + anchorHeight
        // Prefer showing above; fall back to below only when there is not enough room above
        // and at least as much room below
        val showAbove = !(spaceAbove < bubbleHeight + bubbleGap && spaceAbove <= screenHeight - anchorBottom)

        val anchorCenterX = anchorWidth / 2 + anchorX
        val drawable = BubbleDrawable()
        val cornerRadius = CORNER_RADIUS_DP * density
        drawable.cornerRadius = cornerRadius
        drawable.arrowWidth = gap
        drawable.arrowHeight = arrowHeight
        drawable.arrowDirection = if (showAbove) 1 else 0

        val maxLeft = (screenWidth - bubbleWidth - edgePadding).coerceAtLeast(edgePadding)
        // Continuing the 728 px example, maxLeft is 320, and an anchor centred at x=100 gives
        // 100-364 = -264, clamped to 32.
        val bubbleLeft = (anchorCenterX - bubbleWidth / 2).coerceIn(edgePadding, maxLeft)
        // With a 40 px radius and halfArrow 10, the offset range is [50, 678]; that anchor gives
        // 100-32 = 68, which is inside it.
        val halfArrow = gap / 2
        // Keep the arrow within the straight part of the bubble edge
        drawable.arrowOffsetX = (anchorCenterX - bubbleLeft).toFloat()
                .coerceIn(cornerRadius + halfArrow, bubbleWidth - cornerRadius - halfArrow)

        val bubbleContainer = FrameLayout(context)
        // Padding reserves the arrow's space on the side facing the anchor, and `arrowDirection`
        // above is set to match.
        if (showAbove) {
            bubbleContainer.setPadding(0, 0, 0, arrowHeightPx)
        } else {
            bubbleContainer.setPadding(0, arrowHeightPx, 0, 0)
        }
        bubbleContainer.background = drawable
        bubbleContainer.elevation = density * 8
        bubbleContainer.clipToOutline = false
        bubbleContainer.addView(contentView)

        // Screen coordinates are used directly as margins, relying on the fullscreen layout flags
        // set on the decor view below.
        val bubbleTop = if (showAbove) anchorY - bubbleHeight - bubbleGap else anchorBottom + bubbleGap

        val dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(OVERLAY_COLOR))
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setDimAmount(0f)
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
            // Inside these `apply` blocks, `dismiss()` resolves to `Dialog.dismiss`, so the
            // widget's field stays set; `isShowing` still reports false because it queries the
            // dialog.
            val rootLayout = FrameLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Tapping outside the bubble closes the dialog
                setOnClickListener { dismiss() }
            }
            val params = FrameLayout.LayoutParams(bubbleWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.TOP or Gravity.START
                leftMargin = bubbleLeft
                // Clamping keeps the bubble below the header or status bar even when the
                // above/below choice left too little room.
                topMargin = bubbleTop.coerceAtLeast(topLimit)
            }
            // Consume taps on the bubble so they do not reach the root layout
            bubbleContainer.setOnClickListener { }
            rootLayout.addView(bubbleContainer, params)
            setContentView(rootLayout)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
        this.dialog = dialog
        dialog.show()
        LogUtil.d(
            Util.d(""),
            Util.d("") + anchorX + "," + anchorY + "," + anchorWidth + "," + anchorHeight +
                Util.d("") + showAbove + Util.d("") + bubbleWidth
        )
    }

    /**
     * Safe to call repeatedly: after the first call the field is null and nothing happens.
     */
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing == true
    }

    /**
     * Uses the toolbar's on-screen bottom plus 56dp when a toolbar with nonzero height exists;
     * otherwise it estimates the status bar height plus 110dp.
     */
    private fun getHeaderBottomOnScreen(anchor: View): Int {
        val rootView = anchor.rootView ?: return 0
        val density = context.resources.displayMetrics.density
        val location = IntArray(2)
        val toolbar = rootView.findViewById<View>(R.id.toolbar)?.takeIf { it.height > 0 }
        if (toolbar != null) {
            toolbar.getLocationOnScreen(location)
            val toolbarTop = location[1]
            return toolbar.height + toolbarTop + (density * HEADER_CONTENT_BELOW_TOOLBAR_DP).toInt()
        }
        return getStatusBarHeight(context) + (density * 110f).toInt()
    }

    /**
     * Looks up a dimension resource by name and returns its pixel size, or 0 when the identifier
     * is not found.
     */
    private fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier(Util.d(""), Util.d(""), Util.d(""))
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    companion object {
        private const val TAG = "EmojiBubbleWidget"
        private const val CORNER_RADIUS_DP = 20f
        private const val ARROW_WIDTH_DP = 10f
        private const val ARROW_HEIGHT_DP = 6f
        private const val BUBBLE_GAP_DP = 15f
        private const val HEADER_CONTENT_BELOW_TOOLBAR_DP = 56f
        private const val STATUS_BAR_GAP_DP = 10f
        private const val OVERLAY_COLOR = 0x66000000
    }
}
