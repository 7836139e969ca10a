/*
 * Hosts the views of an ICardController's cards, gives each visible card a top margin taken from a
 * CardSpacingStrategy, and paints a background section with rounded top corners behind the cards
 * whose types are listed in the section style. initCardListLayout and updateCardListLayout attach
 * the card views and then run applySectionSpacing, which sets the margins, then calls
 * applySectionPadding and finally onSectionLayoutApplied. requestSpacing merges repeated calls
 * into a single posted pass. dispatchDraw paints the section, and an optional top gradient,
 * beneath the children, starting at the first visible section card in child order.
 */
package com.netease.gl.self.ability

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.netease.gl.glbase.ui.util.DisplayUtil

class AbilityCardContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * While this is null, applySectionSpacing returns at once, so neither margins nor section
     * padding are applied.
     */
    private var spacingStrategy: CardSpacingStrategy? = null

    fun setSpacingStrategy(strategy: CardSpacingStrategy) {
        spacingStrategy = strategy
        // With no children there is nothing to space; the strategy takes effect on the next pass.
        if (childCount > 0) {
            applySectionSpacing()
        }
    }

    /**
     * Keys choose which card types form the section; each value is the top padding in px given to
     * the first visible card of that section.
     */
    private var sectionCardPaddingMap: Map<AbilityCardType, Int> = emptyMap()
    /**
     * Holds each section card's paddingTop from before it was first overridden, so it can be
     * restored later; it is cleared only in initCardListLayout.
     */
    private val originPaddingTopMap = mutableMapOf<View, Int>()

    private var sectionPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Used only for the two top corners; the radii arrays set the bottom corners to 0.
     */
    private var sectionCornerRadiusPx = 0f
    private var sectionCardTypes: Set<AbilityCardType> = emptySet()
    private var sectionPath = Path()

    private var topGradientEnabled = false
    private var topGradientStartColor = 0
    private var topGradientEndColor = 0
    private var topGradientHeightPx = 0
    private var topGradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * These three values act as the cache key for the gradient shader; -1 never matches a real
     * position, which forces a rebuild.
     */
    private var cachedGradientStartY = -1f
    private var cachedGradientHeightPx = -1
    private var cachedGradientEndY = -1f
    /**
     * Invoked at the end of each applySectionSpacing pass that gets past its early returns.
     */
    var onSectionLayoutApplied: (() -> Unit)? = null

    private var currentController: ICardController<*>? = null

    /**
     * True while applySpacingRunnable is queued, so at most one posted spacing pass is pending at
     * a time.
     */
    private var spacingPending = false
    /**
     * Clears the flag before running, so a request made during the pass queues a new one.
     */
    private val applySpacingRunnable = Runnable { spacingPending = false; applySectionSpacing() }

    /**
     * When set, enabled Web cards are attached to this parent instead of this container, and the
     * gradient shader is no longer clamped to this container's height.
     */
    var webCardParent: ViewGroup? = null


    /**
     * The first visible section card gets a fixed 16dp; every other card gets the larger of the
     * strategy interval and the previous card's bottom spacing. For example, with an interval of
     * 12 and a previous bottom spacing of 20 the margin is 20, and with a previous bottom spacing
     * of 8 it is 12. The very first card is passed a null previous type.
     */
    private fun applySectionSpacing() {
        val strategy = spacingStrategy ?: return
        val controller = currentController ?: return
        val cards = controller.getCardList()

        var prevCard: AbilityCard? = null
        var firstSectionCardFound = false

        for (i in 0 until childCount) {
            val childView = getChildAt(i) ?: continue
            if (childView.visibility == GONE) continue
            // Children that are GONE, have no card, or lack MarginLayoutParams are skipped and do
            // not become prevCard.
            val card = findCardForView(childView, cards) ?: continue

            val lp = childView.layoutParams as? MarginLayoutParams ?: continue
            val targetTopMarginDp: Float
            if (!firstSectionCardFound && card.cardType in sectionCardTypes) {
                targetTopMarginDp = 16f
                firstSectionCardFound = true
            } else {
                val interval = strategy.getSpacingDp(prevCard?.cardType, card.cardType)
                val prevBottomDp = prevCard?.getBottomSpacingDp()
                targetTopMarginDp = if (prevBottomDp != null && prevBottomDp > interval) {
                    prevBottomDp
                } else {
                    interval
                }
            }
            val targetTopMargin = DisplayUtil.dpToPx(context, targetTopMarginDp)
            // Layout params are reassigned only when they change, since setting them requests a
            // new layout; bottom margins are forced to 0 so that all spacing comes from top
            // margins.
            if (lp.topMargin != targetTopMargin || lp.bottomMargin != 0) {
                lp.topMargin = targetTopMargin
                lp.bottomMargin = 0
                childView.layoutParams = lp
            }
            prevCard = card
        }
        // Padding runs after the margins, and the callback runs last, so it sees the final layout
        // values.
        applySectionPadding()
        onSectionLayoutApplied?.invoke()
    }

    /**
     * Unlike the spacing pass, this pass also visits GONE children. Cards outside the section get
     * their saved padding restored and their entry removed. Only the first visible section card
     * gets the mapped padding, and the rest keep their original values. For example, a section
     * card with paddingTop 4 and a mapped value of 24 first records 4 and then gets 24; later
     * passes keep the stored 4 because of putIfAbsent, and once the card is no longer first it
     * returns to 4.
     */
    private fun applySectionPadding() {
        val controller = currentController ?: return
        val cards = controller.getCardList()
        var firstSectionCardFound = false
        for (i in 0 until childCount) {
            val childView = getChildAt(i) ?: continue
            val card = findCardForView(childView, cards) ?: continue
            val paddingTop = sectionCardPaddingMap[card.cardType]
            if (paddingTop == null) {
                val origin = originPaddingTopMap.remove(childView) ?: continue
                if (childView.paddingTop != origin) {
                    childView.setPadding(
                        childView.paddingLeft,
                        origin,
                        childView.paddingRight,
                        childView.paddingBottom
                    )
                }
                continue
            }
            // putIfAbsent keeps the first value it saw, so a later pass never records padding that
            // this method has already overridden.
            originPaddingTopMap.putIfAbsent(childView, childView.paddingTop)
            val targetPaddingTop: Int
            if (childView.visibility == GONE) {
                targetPaddingTop = originPaddingTopMap[childView] ?: childView.paddingTop
            } else if (!firstSectionCardFound) {
                targetPaddingTop = paddingTop
                firstSectionCardFound = true
            } else {
                targetPaddingTop = originPaddingTopMap[childView] ?: childView.paddingTop
            }
            if (childView.paddingTop != targetPaddingTop) {
                childView.setPadding(
                    childView.paddingLeft,
                    targetPaddingTop,
                    childView.paddingRight,
                    childView.paddingBottom
                )
            }
        }
    }

    /**
     * Matches by reference and returns the first match, or null for views that do not belong to
     * the controller's cards.
     */
    private fun findCardForView(view: View, cards: List<AbilityCard>): AbilityCard? {
        return cards.find { it.view === view }
    }

    /**
     * Fills from the section top down to the container bottom at full width. Nothing is drawn when
     * no section types are set or when findSectionTop returns -1.
     */
    private fun drawSection(canvas: Canvas) {
        if (sectionCardTypes.isEmpty()) return
        val sectionTopY = findSectionTop()
        if (sectionTopY < 0f) return

        sectionPath.reset()
        val r = sectionCornerRadiusPx
        val radii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
        val rect = RectF(0f, sectionTopY, width.toFloat(), height.toFloat())
        sectionPath.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.drawPath(sectionPath, sectionPaint)
        drawTopGradient(canvas, sectionTopY)
    }

    /**
     * The shader runs from sectionTopY to gradientClamp, but the drawn rectangle always stops at
     * the container height. For example, with a top of 100, a gradient of 80px and a container
     * height of 150: without webCardParent the shader spans 100 to 150 and shows the full color
     * range. With webCardParent it spans 100 to 180, so the bottom edge shows the color 50/80 of
     * the way along.
     */
    private fun drawTopGradient(canvas: Canvas, sectionTopY: Float) {
        if (!topGradientEnabled || topGradientHeightPx <= 0) return
        val gradientEndY = sectionTopY + topGradientHeightPx
        // webCardParent 为空时，渐变终点不超过容器高度
        val gradientClamp = if (webCardParent != null) gradientEndY else gradientEndY.coerceAtMost(height.toFloat())
        // The shader is rebuilt only when the start Y, the height or the end point changes.
        if (cachedGradientStartY != sectionTopY || cachedGradientHeightPx != topGradientHeightPx || cachedGradientEndY != gradientClamp) {
            cachedGradientStartY = sectionTopY
            cachedGradientHeightPx = topGradientHeightPx
            cachedGradientEndY = gradientClamp
            topGradientPaint.shader = LinearGradient(
                0f, sectionTopY, 0f, gradientClamp,
                topGradientStartColor, topGradientEndColor, Shader.TileMode.CLAMP
            )
        }
        val r = sectionCornerRadiusPx
        val path = Path()
        val radii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
        val rect = RectF(0f, sectionTopY, width.toFloat(), gradientEndY.coerceAtMost(height.toFloat()))
        path.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.drawPath(path, topGradientPaint)
    }

    /**
     * Returns the layout top of the first non-GONE child, in child order, whose card type is in
     * the section, or -1 when no such child exists or no controller is set.
     */
    private fun findSectionTop(): Float {
        val controller = currentController ?: return -1f
        val cards = controller.getCardList()
        for (i in 0 until childCount) {
            val childView = getChildAt(i) ?: continue
            if (childView.visibility == GONE) continue
            val card = findCardForView(childView, cards) ?: continue
            if (card.cardType in sectionCardTypes) return childView.top.toFloat()
        }
        return -1f
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The section is drawn before super.dispatchDraw so that it sits beneath the children.
        drawSection(canvas)
        super.dispatchDraw(canvas)
    }

    /**
     * Drops all current children and saved paddings before the controller's cards are attached
     * again from scratch; any exception from removeAllViews is swallowed.
     */
    fun initCardListLayout(controller: ICardController<*>) {
        this.currentController = controller
        if (childCount > 0) {
            try {
                removeAllViews()
            } catch (_: Exception) {
            }
        }
        originPaddingTopMap.clear()
        updateCardListLayout(controller)
    }

    fun requestSpacing() {
        if (!spacingPending) {
            spacingPending = true
            post(applySpacingRunnable)
        }
        // The redraw is requested on every call, even when a spacing pass is already queued.
        invalidate()
    }

    fun setSectionStyle(cardPaddingMap: Map<AbilityCardType, Int>, bgColor: Int, cornerRadiusPx: Float) {
        sectionCardTypes = cardPaddingMap.keys
        sectionCardPaddingMap = cardPaddingMap
        sectionPaint.color = bgColor
        sectionCornerRadiusPx = cornerRadiusPx
        // An empty map turns off this view's own drawing and leaves sectionCardTypes empty, so
        // drawSection returns at once.
        setWillNotDraw(cardPaddingMap.isEmpty())
        applySectionSpacing()
        invalidate()
    }

    fun setTopGradient(enabled: Boolean, startColor: Int, endColor: Int, heightDp: Float) {
        topGradientEnabled = enabled
        topGradientStartColor = startColor
        topGradientEndColor = endColor
        // Converted from dp to px once here; resetting the cache fields makes the next draw
        // rebuild the shader.
        topGradientHeightPx = DisplayUtil.dpToPx(context, heightDp)
        cachedGradientStartY = -1f
        cachedGradientHeightPx = -1
        invalidate()
    }

    /**
     * UNKNOWN cards get no attach, recycle or applyEnabled call. Enabled cards are attached at
     * increasing indexes, while Web cards placed in webCardParent go to its index 0 and do not
     * advance the index. For example, with MKEY enabled, Web enabled and a parent set, Role
     * disabled and WELFARE enabled: MKEY goes to 0, Web goes to the parent, Role is recycled and
     * WELFARE goes to 1.
     */
    fun updateCardListLayout(controller: ICardController<*>) {
        this.currentController = controller
        val inflater = LayoutInflater.from(context)
        var index = 0
        for (card in controller.getCardList()) {
            if (card.cardType == AbilityCardType.UNKNOWN) continue
            if (card.enable) {
                val wcp = webCardParent
                if (wcp != null && card.cardType == AbilityCardType.Web) {
                    card.attachView(wcp, 0, inflater)
                } else {
                    card.attachView(this, index, inflater)
                    index++
                }
            } else {
                card.recycle()
            }
            card.applyEnabled(card.enable)
        }
        applySectionSpacing()
    }
}
