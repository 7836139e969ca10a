/*
 * Keeps an ordered list of SelfAbilityCard objects for one page and passes lifecycle and data
 * events on to them. submitCardList feeds initData, which rebuilds sourceList without UNKNOWN or
 * duplicate cards, sorts it and asks the container to lay it out. setContainer must be called
 * first, or that layout call is skipped. Most events go through forEachCard(true) and reach a card
 * only if enable or hookEnable is set, while selfPageConfigUpdate reaches enabled cards only.
 * Every method except getCardList first asks PatchProxy whether changeQuickRedirect takes over the
 * call, and returns without running its own body if it does.
 */
package com.netease.gl.self.ability

import android.content.Intent

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceuser.proto.model.UserInfo

import java.util.ArrayList
import java.util.Collections

class SelfCardController : ICardController<SelfAbilityCard> {

    /**
     * The only card store: initData and destroy clear it, and getCardList hands out this same
     * instance, so callers see later changes.
     */
    private val sourceList: ArrayList<SelfAbilityCard> = ArrayList()
    /**
     * Null until setContainer runs; every layout call uses ?. so layout updates are skipped while
     * it is null.
     */
    private var container: AbilityCardContainer? = null
    /**
     * Skips a card the list already contains by equals, so submitting [A, A] keeps one A; each
     * check scans the whole list.
     */
    private fun addAbilityCard(abilityCard: SelfAbilityCard) {
        if (PatchProxy.proxy(arrayOf(abilityCard), this, changeQuickRedirect, false, 82969, arrayOf(SelfAbilityCard::class.java), Void.TYPE).isSupported) {
            return
        }
        if (!sourceList.contains(abilityCard)) {
            sourceList.add(abilityCard)
        }
    }

    /**
     * Passes false to forEachCard, so a card with hookEnable set but enable false is not visited.
     */
    private fun forEachEnableCard(function: (card: SelfAbilityCard) -> Unit) {
        if (PatchProxy.proxy(arrayOf(function), this, changeQuickRedirect, false, 82970, arrayOf(Function1::class.java), Void.TYPE).isSupported) {
            return
        }
        forEachCard(false, function)
    }

    /**
     * Replaces the list rather than merging: old cards not present in dataList are dropped without
     * onDestroy being called.
     */
    private fun initData(dataList: List<SelfAbilityCard>) {
        if (PatchProxy.proxy(arrayOf(dataList), this, changeQuickRedirect, false, 82968, arrayOf(List::class.java), Void.TYPE).isSupported) {
            return
        }
        if (sourceList.size > 0) {
            sourceList.clear()
        }
        for (abilityCard in dataList) {
            if (abilityCard.cardType != AbilityCardType.UNKNOWN) {
                addAbilityCard(abilityCard)
            }
        }
        // Sorting runs after filtering, so card order comes from AbilityCardComparator and not
        // from the order of dataList.
        Collections.sort(sourceList, AbilityCard.AbilityCardComparator())
        container?.initCardListLayout(this)
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 82961, arrayOf<Class<*>>(java.lang.Integer.TYPE, java.lang.Integer.TYPE, Intent::class.java), Void.TYPE).isSupported) {
            return
        }
        // Each per-card lambda makes its own PatchProxy check with a null target and the static
        // flag; if that check is taken over, only that card's call is skipped.
        forEachCard(true) { abilityCard ->
            if (!PatchProxy.proxy(arrayOf<Any?>(requestCode, resultCode, data, abilityCard), null, changeQuickRedirect, true, 82980, arrayOf<Class<*>>(java.lang.Integer.TYPE, java.lang.Integer.TYPE, Intent::class.java, SelfAbilityCard::class.java), Unit::class.java).isSupported) {
                // Disabled cards marked hookEnable still get the result, so a card that is turned
                // off can keep handling events.
                if (abilityCard.enable || abilityCard.hookEnable) abilityCard.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun auth() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 82959, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        forEachCard(true) { abilityCard ->
            if (!PatchProxy.proxy(arrayOf(abilityCard), null, changeQuickRedirect, true, 82978, arrayOf(SelfAbilityCard::class.java), Unit::class.java).isSupported) {
                if (abilityCard.enable || abilityCard.hookEnable) abilityCard.onAuth()
            }
        }
    }

    override fun destroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 82958, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Callbacks run before the list is cleared; clearing first would leave no cards to notify.
        forEachCard(true) { abilityCard ->
            if (!PatchProxy.proxy(arrayOf(abilityCard), null, changeQuickRedirect, true, 82977, arrayOf(SelfAbilityCard::class.java), Unit::class.java).isSupported) {
                if (abilityCard.enable || abilityCard.hookEnable) abilityCard.onDestroy()
            }
        }
        // After this, getAbilityCard returns null and every event reaches no card until a new
        // non-empty submitCardList; container is kept.
        sourceList.clear()
    }

    override fun destroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 82957, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        forEachCard(true) { abilityCard ->
            if (!PatchProxy.proxy(arrayOf(abilityCard), null, changeQuickRedirect, true, 82976, arrayOf(SelfAbilityCard::class.java), Unit::class.java).isSupported) {
                if (abilityCard.enable || abilityCard.hookEnable) abilityCard.onDestroyView()
            }
        }
    }

    /**
     * 遍历能力卡片
     *
     * @param hookCardFirst 为true时遍历全部卡片（含未启用的），否则只遍历已启用的卡片
     */
    override fun forEachCard(hookCardFirst: Boolean, function: (card: SelfAbilityCard) -> Unit) {
        if (PatchProxy.proxy(arrayOf(hookCardFirst, function), this, changeQuickRedirect, false, 82966, arrayOf(java.lang.Boolean.TYPE, Function1::class.java), Void.TYPE).isSupported) {
            return
        }
        // With cards A (enable), B (hookEnable only) and C (neither), forEachCard(true) visits A,
        // B and C and the event methods then call A and B, while forEachCard(false) visits only A.
        for (cardTmp in sourceList) {
            // UNKNOWN cards are skipped even when hookCardFirst is true.
            if (cardTmp.cardType == AbilityCardType.UNKNOWN) continue
            if (hookCardFirst || cardTmp.enable) {
                function.invoke(cardTmp)
            }
        }
    }

    override fun forEachCardType(hookCardFirst: Boolean, function: (AbilityCardType) -> Unit) {
        if (PatchProxy.proxy(arrayOf(hookCardFirst, function), this, changeQuickRedirect, false, 82972, arrayOf(java.lang.Boolean.TYPE, Function1::class.java), Void.TYPE).isSupported) {
            return
        }
        // Adds only the redirect check and then uses the interface's default implementation.
        super.forEachCardType(hookCardFirst, function)
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        if (PatchProxy.proxy(arrayOf(visible), this, changeQuickRedirect, false, 82962, arrayOf(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        forEachCard(true) { abilityCard ->
            if (!PatchProxy.proxy(arrayOf<Any?>(visible, abilityCard), null, changeQuickRedirect, true, 82981, arrayOf<Class<*>>(java.lang.Boolean.TYPE, SelfAbilityCard::class.java), Unit::class.java).isSupported) {
                if (abilityCard.enable || abilityCard.hookEnable) abilityCard.fragmentVisibleChange(visible)
            }
        }
    }

    override fun getAbilityCard(type: AbilityCardType): SelfAbilityCard? {
        // A taken-over call returns the redirect's result cast to SelfAbilityCard; otherwise the
        // lookup is done by getAbilityCard_2.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(type), this, changeQuickRedirect, false, 82986, arrayOf(AbilityCardType::class.java), AbilityCard::class.java)
        return if (result.isSupported) {
            result.result as SelfAbilityCard?
        } else getAbilityCard_2(type)
    }

    fun getAbilityCard_2(cardType: AbilityCardType): SelfAbilityCard? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(cardType), this, changeQuickRedirect, false, 82952, arrayOf(AbilityCardType::class.java), SelfAbilityCard::class.java)
        if (result.isSupported) {
            return result.result as SelfAbilityCard?
        }
        // UNKNOWN never matches, because initData filters those cards out.
        if (cardType == AbilityCardType.UNKNOWN) return null
        // Returns the first card in sorted order whose cardType matches, or null if none does.
        for (abilityCard in sourceList) {
            if (abilityCard.cardType == cardType) {
                return abilityCard
            }
        }
        return null
    }

    /**
     * Has no redirect check and returns the live list, not a copy.
     */
    override fun getCardList(): List<SelfAbilityCard> {
        return sourceList
    }

    override fun init() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 82954, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        forEachCard(true) { abilityCard ->
            if (!PatchProxy.proxy(arrayOf(abilityCard), null, changeQuickRedirect, true, 82973, arrayOf(SelfAbilityCard::class.java), Unit::class.java).isSupported) {
                if (abilityCard.enable || abilityCard.hookEnable) abilityCard.onInit()
            }
        }
    }

    fun onScrollIdle() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 82965, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        forEachCard(true) { abilityCard ->
            if (!PatchProxy.proxy(arrayOf(abilityCard), null, changeQuickRedirect, true, 82984, arrayOf(SelfAbilityCard::class.java), Unit::class.java).isSupported) {
                if (abilityCard.enable || abilityCard.hookEnable) abilityCard.onScrollIdle()
            }
        }
    }

    override fun pause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 82956, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        forEachCard(true) { abilityCard ->
            if (!PatchProxy.proxy(arrayOf(abilityCard), null, changeQuickRedirect, true, 82975, arrayOf(SelfAbilityCard::class.java), Unit::class.java).isSupported) {
                if (abilityCard.enable || abilityCard.hookEnable) abilityCard.onPause()
            }
        }
    }

    override fun resume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 82955, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        forEachCard(true) { abilityCard ->
            if (!PatchProxy.proxy(arrayOf(abilityCard), null, changeQuickRedirect, true, 82974, arrayOf(SelfAbilityCard::class.java), Unit::class.java).isSupported) {
                if (abilityCard.enable || abilityCard.hookEnable) abilityCard.onResume()
            }
        }
    }

    /**
     * Only cards with enable set are notified; hookEnable is not consulted here.
     */
    fun selfPageConfigUpdate() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 82971, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        forEachEnableCard { card ->
            if (!PatchProxy.proxy(arrayOf(card), null, changeQuickRedirect, true, 82985, arrayOf(SelfAbilityCard::class.java), Unit::class.java).isSupported) {
                // Unlike the other event methods, no enable or hookEnable test is made here, since
                // forEachEnableCard already filtered.
                card.onSelfPageConfigUpdate()
            }
        }
    }

    fun setCardState(cardType: AbilityCardType, enable: Boolean) {
        if (PatchProxy.proxy(arrayOf(cardType, enable), this, changeQuickRedirect, false, 82967, arrayOf(AbilityCardType::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Looks up the card directly through getAbilityCard_2, so a redirect of getAbilityCard
        // does not affect this call.
        val card = getAbilityCard_2(cardType)
        // Unknown types and unchanged states are ignored, so calling setCardState(type, true)
        // twice runs onInit once.
        if (card == null || card.enable == enable) return
        card.enable = enable
        // The layout is refreshed before the card's own onInit or onDestroy runs, so the container
        // sees the new enable value first.
        container?.updateCardListLayout(this)
        // Turning a card on runs onInit and turning it off runs onDestroy; the card stays in
        // sourceList either way.
        if (enable) {
            card.onInit()
        } else {
            card.onDestroy()
        }
    }

    override fun setContainer(container: AbilityCardContainer) {
        if (PatchProxy.proxy(arrayOf(container), this, changeQuickRedirect, false, 82951, arrayOf(AbilityCardContainer::class.java), Void.TYPE).isSupported) {
            return
        }
        // Stores the reference only; cards already submitted are not laid out until the next
        // submit or state change.
        this.container = container
    }

    override fun submitCardList(dataList: List<SelfAbilityCard>) {
        if (PatchProxy.proxy(arrayOf(dataList), this, changeQuickRedirect, false, 82953, arrayOf(List::class.java), Void.TYPE).isSupported) {
            return
        }
        // An empty list leaves sourceList unchanged: with three cards held, submitting [] still
        // keeps all three and only refreshes the layout.
        if (dataList.isEmpty()) {
            container?.updateCardListLayout(this)
            return
        }
        initData(dataList)
    }

    override fun unAuth() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 82960, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        forEachCard(true) { card ->
            if (!PatchProxy.proxy(arrayOf(card), null, changeQuickRedirect, true, 82979, arrayOf(SelfAbilityCard::class.java), Unit::class.java).isSupported) {
                if (card.enable || card.hookEnable) card.onUnAuth()
            }
        }
    }

    fun updateNeteaseVipInfo(isAuthVip: Boolean) {
        if (PatchProxy.proxy(arrayOf(isAuthVip), this, changeQuickRedirect, false, 82964, arrayOf(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Same enable or hookEnable test as the lifecycle methods, passing the flag through
        // unchanged.
        forEachCard(true) { card ->
            if (!PatchProxy.proxy(arrayOf<Any?>(isAuthVip, card), null, changeQuickRedirect, true, 82983, arrayOf<Class<*>>(java.lang.Boolean.TYPE, SelfAbilityCard::class.java), Unit::class.java).isSupported) {
                if (card.enable || card.hookEnable) card.onNeteaseVipInfoUpdated(isAuthVip)
            }
        }
    }

    fun updateUserInfo(userInfo: UserInfo) {
        if (PatchProxy.proxy(arrayOf(userInfo), this, changeQuickRedirect, false, 82963, arrayOf(UserInfo::class.java), Void.TYPE).isSupported) {
            return
        }
        // Each card that passes the enable or hookEnable test gets the same UserInfo instance.
        forEachCard(true) { card ->
            if (!PatchProxy.proxy(arrayOf<Any?>(userInfo, card), null, changeQuickRedirect, true, 82982, arrayOf<Class<*>>(UserInfo::class.java, SelfAbilityCard::class.java), Unit::class.java).isSupported) {
                if (card.enable || card.hookEnable) card.onUserInfoUpdated(userInfo)
            }
        }
    }

    /**
     * Shared by all instances; while it is null, PatchProxy does not take over any call and each
     * method runs its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
