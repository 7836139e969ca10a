package com.netease.gl.self.ability

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A card of a page built of cards: it makes its view once, is attached to and taken off its
 * container, and follows the page's life (init, auth, resume, pause, destroy).
 */
abstract class AbilityCard(val cardType: AbilityCardType, val hostPage: ICardHostPage) {

    /** Whether the card is shown and gets the page's calls. */
    var enable: Boolean = true

    /** The card's place on the page: lower comes first. */
    var priority: Int = 0

    /** The card's view, once made. */
    var view: View? = null
        private set

    /** Whether the card is enabled and its view made. */
    val isAliveCard: Boolean
        get() = enable && view != null

    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View

    open fun onViewCreated(view: View) {}

    open fun onInit() {}

    open fun onAuth() {}

    open fun onUnAuth() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onScrollIdle() {}

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    open fun onDestroyView() {}

    open fun onDestroy() {}

    /** The card's view was put into its container at index. */
    open fun onViewAttached(index: Int) {}

    /** The card's view was taken off its container. */
    open fun onViewRemoved() {}

    /** The space in dp the card keeps below it, when it asks for one. */
    open fun getBottomSpacingDp(): Float? = null

    /**
     * Puts the card's view into parent at index, making it on first use and moving it out of any
     * other parent.
     */
    fun attachView(parent: ViewGroup, index: Int, inflater: LayoutInflater) {
        var cardView = view
        if (cardView == null) {
            cardView = onCreateView(inflater, parent)
            view = cardView
            onViewCreated(cardView)
        }
        val oldParent = cardView.parent as? ViewGroup
        if (oldParent === parent && parent.indexOfChild(cardView) == index) return
        oldParent?.removeView(cardView)
        val position = index.coerceAtMost(parent.childCount)
        parent.addView(cardView, position)
        onViewAttached(position)
    }

    /** Takes the card's view off its parent; the view is kept for the next attach. */
    fun recycle() {
        val cardView = view ?: return
        val parent = cardView.parent as? ViewGroup ?: return
        parent.removeView(cardView)
        onViewRemoved()
    }

    /** Shows the card's view when enabled, hides it otherwise. */
    fun applyEnabled(enabled: Boolean) {
        view?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /** Orders cards by their priority, lower first. */
    class AbilityCardComparator : Comparator<AbilityCard> {
        override fun compare(o1: AbilityCard, o2: AbilityCard): Int = o1.priority - o2.priority
    }
}
