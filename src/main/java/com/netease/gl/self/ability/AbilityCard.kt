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

    /** The card's view, once made. */
    var view: View? = null
        private set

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
        parent.addView(cardView, index.coerceAtMost(parent.childCount))
    }

    /** Takes the card's view off its parent; the view is kept for the next attach. */
    fun recycle() {
        val cardView = view ?: return
        (cardView.parent as? ViewGroup)?.removeView(cardView)
    }

    /** Shows the card's view when enabled, hides it otherwise. */
    fun applyEnabled(enabled: Boolean) {
        view?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /** Orders cards by their type, in the order the types are declared. */
    class AbilityCardComparator : Comparator<AbilityCard> {
        override fun compare(o1: AbilityCard, o2: AbilityCard): Int = o1.cardType.ordinal - o2.cardType.ordinal
    }
}
