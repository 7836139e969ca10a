/*
 * Builds the self-page ability card that shows the user's vip level, the growth progress toward
 * the next level, and a horizontally scrolling row of benefit sub-cards. Vip info from the self
 * view model drives setLevelInfo and then updateCardCotainer, which creates each sub-card once and
 * asks it to fetch data. Sub-cards report back through the INeteaseVipCardControl callbacks:
 * onEnable places a sub-card at the index from findAddIndex, addToContainer records it in
 * cardCollection, and onDisable removes it. Every change to the collection re-runs adjustWidth, so
 * a lone card is told it is alone. Role and square-id LiveData are registered in onInit and
 * removed in onDestroy, and role and square updates are forwarded only while the card is enabled.
 */
package com.netease.gl.self.ui.card

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.circle.event.HomeFragmentTabChangedEvent
import com.netease.gl.databinding.LayoutHeartEaseAbilityCardBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.ISelfCardHostPage
import com.netease.gl.self.ability.SelfAbilityCard
import com.netease.gl.self.ui.card.hearteasecard.HeartEaseCardType
import com.netease.gl.self.ui.card.hearteasecard.HeartEaseCustomerServiceCard
import com.netease.gl.self.ui.card.hearteasecard.HeartEaseCustomizedModuleCard
import com.netease.gl.self.ui.card.hearteasecard.HeartEaseDashenExclusiveCard
import com.netease.gl.self.ui.card.hearteasecard.HeartEasePlatformPrivilegeCard
import com.netease.gl.self.ui.card.hearteasecard.HeartEaseVipCard
import com.netease.gl.self.ui.card.hearteasecard.HeartEaseWelfareCard
import com.netease.gl.self.ui.card.hearteasecard.INeteaseVipCardControl
import com.netease.gl.self.ui.card.hearteasecard.NeteaseVipLevelHelper
import com.netease.gl.self.ui.event.SelfCardEvent
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo
import com.netease.xcrash.Util
import java.util.Locale
import com.netease.gl.compfeed.component.Sdks as ComponentSdks

class HeartEaseVipAbilityCard(hostPage: ISelfCardHostPage) : SelfAbilityCard(AbilityCardType.HeartEase, hostPage), INeteaseVipCardControl {

    companion object {
        const val TAG = "HeartEaseVipAbilityCard"
    }

    /**
     * Inflated once in onCreateView and reused afterwards. Code that uses binding!! must therefore
     * run after onCreateView.
     */
    private var binding: LayoutHeartEaseAbilityCardBinding? = null

    /**
     * Horizontal row that holds the sub-card views. It is added to the scroll view in initView.
     */
    private val cardContainer = LinearLayout(context)

    private var heartEaseWelfareCard: HeartEaseWelfareCard? = null

    private var heartEaseDashenExclusiveCard: HeartEaseDashenExclusiveCard? = null

    private var heartEasePlatformPrivilegeCard: HeartEasePlatformPrivilegeCard? = null

    private var heartEaseCustomerServiceCard: HeartEaseCustomerServiceCard? = null

    private var heartEaseCustomizedModuleCard: HeartEaseCustomizedModuleCard? = null

    private var heartEaseVipCard: HeartEaseVipCard? = null

    /**
     * Last non-null vip info received. It is only replaced when the view model delivers a non-null
     * value.
     */
    override var neteaseVipInfo: NeteaseVipInfo? = null

    /**
     * Set by the first scroll event after a finger lift and cleared on ACTION_UP. The pair of
     * listeners in initView therefore logs one scroll click per drag and triggers one exposure
     * check per drag.
     */
    var hasScrollChangeFlag: Boolean = false

    /**
     * Updated in onFragmentVisibleChange and checked by logExpInfoPage33, so the exposure log is
     * skipped while the fragment is hidden.
     */
    private var fragmentVisible : Boolean = false

    init {
        priority = 2
        hookEnable = true
    }

    /**
     * Forwards role changes to four of the sub-cards. The platform-privilege card and the
     * customer-service card are not notified.
     */
    private val roleObserver: Observer<RoleEntity> = Observer { t ->
        if (enable) {
            heartEaseWelfareCard?.observerRoleUpdate(t)
            heartEaseDashenExclusiveCard?.observerRoleUpdate(t)
            heartEaseCustomizedModuleCard?.observerRoleUpdate(t)
            heartEaseVipCard?.observerRoleUpdate(t)
        }
    }

    /**
     * Same forwarding as roleObserver, but for square-id updates.
     */
    private val squareIdObserver: Observer<String> = Observer { t ->
        if (enable) {
            heartEaseWelfareCard?.observerSquareUpdate(t)
            heartEaseDashenExclusiveCard?.observerSquareUpdate(t)
            heartEaseCustomizedModuleCard?.observerSquareUpdate(t)
            heartEaseVipCard?.observerSquareUpdate(t)
        }
    }

    private fun initObserver() {
        // Both observers use the fragment as lifecycle owner. The square-id source is optional, so
        // when homeRepo or its observable is null that observer is never registered.
        fragment.defaultViewModel.homeRepo?.gameTabSquareIdObservable?.observe(fragment, squareIdObserver)

        Sdks.serviceUserSdk.currentRoleDataCache().myCurrentRoleLiveData.observe(fragment, roleObserver)

    }

    private fun removeObserver() {
        // Removing an observer that was never added does nothing, so this is harmless when
        // homeRepo was null in initObserver.
        fragment.defaultViewModel.homeRepo?.gameTabSquareIdObservable?.removeObserver(squareIdObserver)

        Sdks.serviceUserSdk.currentRoleDataCache().myCurrentRoleLiveData.removeObserver(roleObserver)
    }

    fun initView() {
        // Shows the load-failed state until the first vip info arrives.
        setLevelInfo(null)

        cardContainer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        cardContainer.orientation = LinearLayout.HORIZONTAL
        // Lets sub-card children draw outside their own bounds inside the row.
        cardContainer.clipChildren = false
        cardContainer.setPadding(0, 0, DisplayUtil.dip2px(context, 12f), 0)
        binding?.containerHorizontalScrollview?.addView(cardContainer)

        // The welfare card is the only sub-card created here. The other sub-cards wait for vip
        // info in updateCardCotainer.
        heartEaseWelfareCard = HeartEaseWelfareCard(hostPage, this)
        heartEaseWelfareCard?.addToViewGroup(cardContainer)

        // Logs the scroll click only once per drag, using the current level if it is known.
        binding?.containerHorizontalScrollview?.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (!hasScrollChangeFlag){
                SelfPageLogHelper.logClkInfoPage34(PageUtils.findPageId(fragment), neteaseVipInfo?.currentLv)
                hasScrollChangeFlag = true
            }
        }

        // On finger lift after a drag, each card in cardCollection gets an exposure check. The
        // flag is then cleared so the next drag logs again.
        binding?.containerHorizontalScrollview?.setOnTouchListener { v, event ->
            event?.run {
                if (event.action == MotionEvent.ACTION_UP){

                    if (hasScrollChangeFlag) {
                        cardCollection.forEach {
                            it.shouldLogExposure()
                        }
                    }

                    hasScrollChangeFlag = false
                }
            }
            // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
            false
        }
    }

    fun initViewModel() {
        fragment.acquireSelfViewModel().observerNeteaseVipInfo(fragment, Observer {
            if (it != null) {
                // setLevelInfo reads its own argument, so calling it before the field is assigned
                // is fine. The welfare card receives the info before updateCardCotainer resets and
                // refetches the other cards.
                setLevelInfo(it)
                neteaseVipInfo = it
                heartEaseWelfareCard?.setNeteaseVipInfo(neteaseVipInfo)
                updateCardCotainer()
                logExpInfoPage33()
                heartEaseVipCard?.logExposure()
            } else {
                // A null update shows the failure state but keeps the previous neteaseVipInfo
                // field.
                setLevelInfo(null)
            }
        })
    }

    private fun logExpInfoPage33() {
        // Logs the page exposure only when the card is enabled and the fragment is visible.
        if (enable && fragmentVisible){
            val pageId = PageUtils.findPageId(fragment)
            SelfPageLogHelper.logExpInfoPage33(pageId, neteaseVipInfo?.currentLv)
        }
    }

    override fun onAuth() {
        // The card is enabled only when the channel check does not hide it and the beta-user
        // condition without the web container holds. The welfare card fetches its data only when
        // the result is enabled.
        val cdnHide: Boolean = MarketChannelHelper.hideGameCenter(Util.d(""))
        val webHide: Boolean = ComponentSdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser && !ComponentSdks.serviceBaseSdk.netEaseVipBetaHelper().isShowWebContainer
        setCardState(!cdnHide && webHide)

        if (!enable)
            return
        heartEaseWelfareCard?.fetchInitData()

    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // The layout is inflated only on the first call. Later calls return the same root view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.layout_heart_ease_ability_card, parent, false)
        }

        return binding!!.root
    }

    override fun onUnAuth() {
        // Drops the non-welfare, non-vip sub-cards before hiding the whole card.
        super.onUnAuth()
        resetCardCollection()
        setCardState(false)
    }

    override fun onInit() {
        // Observers are attached here, before any view exists. The observer lambdas use safe
        // calls, so null sub-cards are ignored.
        initObserver()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // initView must run before initViewModel, because the vip-info callback uses the scroll
        // row and the welfare card that initView creates.
        initView()
        initViewModel()

        binding?.areaLevelClick?.setOnClickListener {
            openPrivilegeCollectionH5()
        }
        binding?.tvLevelDescription?.setOnClickListener {
            openPrivilegeIntroductionH5()
        }
    }

    override fun onDestroy() {
        // Unregisters the observers and destroys the view of each collected sub-card.
        removeObserver()

        cardCollection.forEach {
            it.destroyView()
        }
    }

    override fun onEnable(heartEaseBaseCard: HeartEaseBaseCard) {
        when(heartEaseBaseCard.cardType){
            // The welfare card is added to the row directly in initView, so nothing is done when
            // it becomes enabled.
            HeartEaseCardType.WELFARE->{
            }
            HeartEaseCardType.DASHEN_EXCLUSIVE->{
                // The insertion index comes from the priorities of the cards already in
                // cardCollection.
                heartEaseDashenExclusiveCard?.addToViewGroup(cardContainer, findAddIndex(heartEaseBaseCard))
            }
            HeartEaseCardType.PLATFORM_PRIVILEGE->{
                heartEasePlatformPrivilegeCard?.addToViewGroup(cardContainer, findAddIndex(heartEaseBaseCard))
            }
            HeartEaseCardType.CUSTOMER_SERVICE->{
                heartEaseCustomerServiceCard?.addToViewGroup(cardContainer, findAddIndex(heartEaseBaseCard))
            }
            HeartEaseCardType.CUSTOMIZED_MODULES->{
                heartEaseCustomizedModuleCard?.addToViewGroup(cardContainer, findAddIndex(heartEaseBaseCard))
            }
            HeartEaseCardType.NETEASE_VIP->{
                heartEaseVipCard?.addToViewGroup(cardContainer, findAddIndex(heartEaseBaseCard))
            }
        }
    }

    override fun onDisable(heartEaseBaseCard: HeartEaseBaseCard) {
        // Only the dashen-exclusive, customized-module and vip sub-cards leave the row and the
        // collection when disabled. Disabling any other type still re-runs the width adjustment
        // below.
        when(heartEaseBaseCard.cardType){
            HeartEaseCardType.DASHEN_EXCLUSIVE->{
                heartEaseDashenExclusiveCard?.removeToParent()
                cardCollection.remove(heartEaseBaseCard)
            }
            HeartEaseCardType.CUSTOMIZED_MODULES->{
                heartEaseCustomizedModuleCard?.removeToParent()
                cardCollection.remove(heartEaseBaseCard)
            }
            HeartEaseCardType.NETEASE_VIP->{
                heartEaseVipCard?.removeToParent()
                cardCollection.remove(heartEaseBaseCard)
            }
            else -> {
            }
        }
        // A single remaining card gets adjustWidth(true). With several cards, each one gets
        // adjustWidth(false).
        if (cardCollection.size == 1){
            cardCollection[0].adjustWidth(true)
        } else {
            cardCollection.forEach {
                it.adjustWidth(false)
            }
        }
    }

    override fun onNeteaseVipInfoUpdated(isAuthVip: Boolean) {
        val cdnHide: Boolean = MarketChannelHelper.hideGameCenter(Util.d(""))
        // The card is shown only when the channel check passes, the user is an authorized vip, and
        // the web container is not in use.
        setCardState(!cdnHide && isAuthVip && !ComponentSdks.serviceBaseSdk.netEaseVipBetaHelper().isShowWebContainer)
    }

    override fun onSelfPageConfigUpdate() {
        enable
    }

    override fun onViewAttached(index: Int) {
        (hostPage as ISelfCardHostPage).onViewAttached(AbilityCardType.HeartEase, index)
    }

    override fun onViewRemoved() {
        (hostPage as ISelfCardHostPage).onViewRemoved(AbilityCardType.HeartEase)
    }

    override fun onFragmentVisibleChange(visible: Boolean) {
        // Sub-cards see the fragment as hidden whenever this card is disabled, even if the
        // fragment is visible.
        super.onFragmentVisibleChange(visible)
        cardCollection.forEach {
            it.onFragmentVisibleChange(visible && enable)
        }
        fragmentVisible = visible
    }

    /**
     * 我的特权H5
     */
    override fun openMyPrivilegeH5() {
        // In test builds a Util.d value is chosen and substituted into the URL template. The page
        // is then opened in the in-app web container.
        val isTest: String = if (ComponentSdks.serviceBaseSdk.buildConfigHelper().isTest) {
            Util.d("")
        } else {
            ""
        }
        val targetUrl = String.format(Util.d(""), isTest)
        ComponentSdks.serviceH5Sdk.webLaunchUtil().launch(context, targetUrl)
    }

    /**
     * 特权集会H5
     */
    override fun openPrivilegeCollectionH5() {
        val isTest: String = if (ComponentSdks.serviceBaseSdk.buildConfigHelper().isTest) {
            Util.d("")
        } else {
            ""
        }
        val targetUrl = String.format(Util.d(""), isTest)
        ComponentSdks.serviceH5Sdk.webLaunchUtil().launch(context, targetUrl)

        val pageId = PageUtils.findPageId(fragment)
        // The open is logged with the current level and a Util.d value as the click target.
        // openPrivilegeIntroductionH5 follows the same pattern with its own template and target.
        SelfPageLogHelper.clkInfoPage33(pageId, neteaseVipInfo?.currentLv, Util.d(""))
    }

    /**
     * 大神会员说明H5
     */
    fun openPrivilegeIntroductionH5() {
        val isTest: String = if (ComponentSdks.serviceBaseSdk.buildConfigHelper().isTest) {
            Util.d("")
        } else {
            ""
        }
        val targetUrl = String.format(Util.d(""), isTest)
        ComponentSdks.serviceH5Sdk.webLaunchUtil().launch(context, targetUrl)

        val pageId = PageUtils.findPageId(fragment)
        SelfPageLogHelper.clkInfoPage33(pageId, neteaseVipInfo?.currentLv, Util.d(""))
    }

    fun setLevelInfo(neteaseVipInfo: NeteaseVipInfo?){
        // Null input switches to the failure background and text, hides both level groups, and
        // returns before any binding!! access. Non-null input requires the binding to exist.
        if (neteaseVipInfo == null){
            binding?.vCardBackground?.setBackgroundResource(R.drawable.bg_netease_vip_card_fail)
            binding?.tvLoadFail?.visibility = View.VISIBLE
            binding?.groupLevel?.visibility = View.GONE
            binding?.groupGrowUp?.visibility = View.GONE

            return
        } else {
            binding?.groupLevel?.visibility = View.VISIBLE
            binding?.tvLoadFail?.visibility = View.GONE
        }

        // A missing currentLv falls back to a Util.d value, and that level then selects the icons,
        // background and colors.
        val currentLv = neteaseVipInfo.currentLv ?: Util.d("")

        NeteaseVipLevelHelper.setImageResource(binding!!.icTitleLevelIcon, Util.d(""), currentLv)
        NeteaseVipLevelHelper.setImageResource(binding!!.icTitleLevelText, Util.d(""), currentLv)
        NeteaseVipLevelHelper.setBackgroundResource(binding!!.vCardBackground, Util.d(""), currentLv)
        NeteaseVipLevelHelper.setImageResource(binding!!.icLevelDecorate, Util.d(""), currentLv)

        // A level equal to this Util.d value hides the growth group and uses the "full"
        // description text instead of the remaining-points text.
        if (currentLv == Util.d("")){
            binding!!.groupGrowUp.visibility = View.GONE
            NeteaseVipLevelHelper.setGroupValueTextFull(binding!!.tvLevelDescription)
            NeteaseVipLevelHelper.setColorFilterGroupArrowDrawable(binding!!.tvLevelDescription, currentLv)
        } else {
            binding!!.groupGrowUp.visibility = View.VISIBLE

            NeteaseVipLevelHelper.setLevelText(binding!!.tvLevel, currentLv, neteaseVipInfo.nextLv)

            // Values under 10000 are shown as an integer. Larger values are divided by 10000 and
            // formatted, so 25000 gives 2.5f for the Util.d pattern.
            var diffNextLvGrowthPointToWan = if (neteaseVipInfo.diffNextLvGrowthPoint < 10000){
                neteaseVipInfo.diffNextLvGrowthPoint.toString()
            }else{
                String.format(Locale.CHINA, Util.d(""), neteaseVipInfo.diffNextLvGrowthPoint/ 10000f)
            }

            NeteaseVipLevelHelper.setGroupValueText(binding!!.tvLevelDescription, diffNextLvGrowthPointToWan, currentLv)
            NeteaseVipLevelHelper.setColorFilterGroupArrowDrawable(binding!!.tvLevelDescription, currentLv)

            // Progress is growth / (growth + remaining) scaled to 88. For example, 300 and 100
            // give 300*88/400 = 66. When both are 0 the float result is NaN, which toInt turns
            // into 0.
            var pbLevelProgress = (neteaseVipInfo.growthPoint * 88f/ (neteaseVipInfo.growthPoint + neteaseVipInfo.diffNextLvGrowthPoint)).toInt()
            // A small positive growth still shows some progress. For example, 1 and 1000 give
            // 88/1001, about 0.09, which truncates to 0 and is raised to 1.
            if (pbLevelProgress < 1 && neteaseVipInfo.growthPoint > 0) {
                pbLevelProgress = 1
            }
            binding!!.pbLevel.progress = pbLevelProgress

            // Recoloring assumes the progress drawable is a LayerDrawable whose layer 1 is a
            // ClipDrawable around a GradientDrawable. Any other shape throws, and the exception is
            // swallowed, leaving the color unchanged.
            try {
                val progressDrawable = binding!!.pbLevel.progressDrawable
                val layerDrawable = progressDrawable as LayerDrawable
                val progressLayer = (layerDrawable.getDrawable(1) as ClipDrawable).drawable;
                NeteaseVipLevelHelper.setDrawableColor((progressLayer as GradientDrawable), currentLv)
            } catch (e: Exception) {
            }
        }
    }

    fun updateCardCotainer(){
        // Clears out the priority-placed cards first, so refetched cards can be added again. Each
        // sub-card is created only once and reused, but it refetches data on every vip-info
        // update.
        resetCardCollection()

        //大神专属权益卡片
        if (heartEaseDashenExclusiveCard == null){
            heartEaseDashenExclusiveCard = HeartEaseDashenExclusiveCard(hostPage, this)
        }
        heartEaseDashenExclusiveCard?.fetchInitData()

        //平台特权卡片
        if (heartEasePlatformPrivilegeCard == null){
            heartEasePlatformPrivilegeCard = HeartEasePlatformPrivilegeCard(hostPage, this)
        }
        heartEasePlatformPrivilegeCard?.fetchInitData()

        //专属客服权益卡片
        if (heartEaseCustomerServiceCard == null){
            heartEaseCustomerServiceCard = HeartEaseCustomerServiceCard(hostPage, this)
        }
        heartEaseCustomerServiceCard?.fetchInitData()

        //定制模块权益卡片
        if (heartEaseCustomizedModuleCard == null){
            heartEaseCustomizedModuleCard = HeartEaseCustomizedModuleCard(hostPage, this)
        }
        heartEaseCustomizedModuleCard?.fetchInitData()

        //会员卡片
        if (heartEaseVipCard == null){
            heartEaseVipCard = HeartEaseVipCard(hostPage, this)
        }
        heartEaseVipCard?.fetchInitData()
    }

    /**
     * Cards currently in the row, kept in descending priority so that findAddIndex can work. It is
     * filled through addToContainer.
     */
    private val cardCollection: MutableList<HeartEaseBaseCard> = mutableListOf()

    override fun addToContainer(heartEaseBaseCard: HeartEaseBaseCard, index: Int) {
        // An index outside 0 until size appends the card. Size itself counts as outside, and
        // appending there has the same effect.
        if (index >= 0 && index < cardCollection.size) {
            cardCollection.add(index, heartEaseBaseCard)
        } else {
            cardCollection.add(heartEaseBaseCard)
        }
        // Width rule: a lone card is told it is alone, and otherwise every card is told it is not.
        if (cardCollection.size == 1){
            cardCollection[0].adjustWidth(true)
        } else {
            cardCollection.forEach {
                it.adjustWidth(false)
            }
        }
    }

    override fun idCardAdded(heartEaseBaseCard: HeartEaseBaseCard): Boolean {
        // Cards are matched by cardType, so a different instance of an already present type counts
        // as added.
        return cardCollection.find { it.cardType == heartEaseBaseCard.cardType } != null
    }

    /**
     * 重置cardContainer，和cardCollection
     */
    fun resetCardCollection(){
        // The welfare and vip cards stay in the row across resets. Every other collected card has
        // its view removed.
        cardCollection.forEach {
            if (it.cardType != HeartEaseCardType.WELFARE && it.cardType != HeartEaseCardType.NETEASE_VIP){
                it.removeToParent()
            }
        }
        cardCollection.removeAll(cardCollection.filter { it.cardType != HeartEaseCardType.WELFARE && it.cardType != HeartEaseCardType.NETEASE_VIP })
        // When only one card survives, it is widened. Nothing is readjusted when two survive.
        if (cardCollection.size == 1){
            cardCollection[0].adjustWidth(true)
        }
    }

    override fun onMessage(eventId: SelfCardEvent, data: Any?) {
        super.onMessage(eventId, data)
        when (eventId) {
            SelfCardEvent.HOME_FRAGMENT_TAB_CHANGED -> {
                // Tab-change events are ignored while the card is disabled.
                if (!enable)
                    return

                if (data is HomeFragmentTabChangedEvent) {
                    if (TextUtils.equals(data.homeTabId, Util.d(""))) {
                        //进入HOME页
                    } else {
                        //退出HOME页 或者 切换tab内页面
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * 按优先级查找卡片在cardCollection中的插入位置
     */
    fun findAddIndex(heartEaseBaseCard: HeartEaseBaseCard): Int{
        // Counts the leading cards whose priority is at least the new card's priority, and stops
        // at the first lower one. With priorities [5,3,1] and a new priority of 3, the result is
        // 2, so the new card goes after the equal-priority card and before the 1.
        var result = 0
        cardCollection.forEach {
            if (heartEaseBaseCard.priority <= it.priority){
                result++
            } else {
                return result
            }
        }
        return result
    }
}
