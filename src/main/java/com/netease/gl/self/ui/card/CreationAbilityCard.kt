/*
 * Runs the creation area of the self page: four text entries that open a writing guide, a creator
 * activity page, a web data center and a hot-feed list, plus one shared bubble view that can show
 * either of two tips. Every entry click goes through one listener into onClickStrict, which logs
 * the click and then picks a destination from stored game records, settings or the view model's
 * config. Tips are registered with the fragment's bubbleTipController only while the root view is
 * visible, and removed when config, auth or identity state no longer allows them. The binding is
 * assigned in onCreateView and read by onInit and later callbacks, so onCreateView must run first.
 */
package com.netease.gl.self.ui.card

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.circle.activity.SelectSquareActivity
import com.netease.gl.compfeed.feed.list.sub.top.create.CreatorTopFeedActivity
import com.netease.gl.databinding.LayoutCreationAbilityCardBinding
import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.ISelfCardHostPage
import com.netease.gl.self.ability.SelfAbilityCard
import com.netease.gl.self.bubble.BubbleTipController
import com.netease.gl.self.ui.event.SelfCardEvent
import com.netease.gl.self.utils.SelfPageHelper
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceuser.bean.CreatorActivityConfig
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.ui.activity.CreatorActivity
import com.netease.gl.ui.activity.WritingGuideActivity
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util

class CreationAbilityCard(
    hostPage: ISelfCardHostPage,
    cardType: AbilityCardType = AbilityCardType.CREATION
) : SelfAbilityCard(cardType, hostPage) {

    /**
     * Assigned only in onCreateView; any callback that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutCreationAbilityCardBinding

    /**
     * Shared by all four entries, so onClickStrict tells them apart by comparing the view with
     * each binding field.
     */
    private val onUnShiveringClickListener = object : ViewUtils.OnUnShiveringClickListener(){
        override fun onUnShiveringClick(v: View) {
            onClickStrict(v)
        }
    }

    init {
        priority = 3
        hookEnable = true
    }

    /**
     * Observes the creation center config for squareId. A null or unsuccessful result, or a blank
     * bubble text, leaves any existing writing-guide tip untouched. Otherwise the bubble text is
     * compared with the text last stored under a key ending in squareId: different text registers
     * the tip (only if the root view is visible), and identical text removes it.
     */
    private fun getWritingCenterConfig(squareId: String?) {
        selfViewModel.observerCreationCenterConfig(fragment,
            Observer { glResult ->
                if (glResult != null) {


                    if (glResult.getResult() != null && glResult.getResult().isSuccess()) {
                        val body = glResult.getSpecific()
                        if (body != null && !TextUtils.isEmpty(body.getBubble())) {
                            // Show the bubble only when its text differs from the one last stored for this square
                            if (!TextUtils.equals(
                                    GlSharePreferencesUtil.getString(
                                        ContextProvider.getGlobalContext(),
                                        Util.d("") + squareId,
                                        ""
                                    ), "" + body.getBubble()
                                )
                            ) {
                                // When the card is hidden nothing is registered and nothing is
                                // removed, so a tip already queued stays in the controller.
                                if (isRootViewVisible) {
                                    fragment.bubbleTipController?.add(
                                        SelfPageHelper.BUBBLE_TIP_WRITING_GUIDE.first,
                                        SelfPageHelper.BUBBLE_TIP_WRITING_GUIDE.second,
                                        object : BubbleTipController.Listener() {
                                            override fun checkShow(): Boolean {
                                                return true
                                            }

                                            override fun onShow() {
                                                // The tip view is shared with the creator activity
                                                // tip; onShow sets its text and anchors it to the
                                                // guide entry each time, so whichever tip shows last
                                                // owns the view.
                                                binding.viewCreationBubbleTip.tip = body?.getBubble()
                                                binding.viewCreationBubbleTip.setAnchor(binding.tvCreationGuide)
                                                binding.viewCreationBubbleTip.show()
                                            }

                                            override fun onDismiss() {
                                                binding.viewCreationBubbleTip.hide()
                                            }

                                            override fun onFinish() {
                                                GlSharePreferencesUtil.putString(
                                                    ContextProvider.getGlobalContext(),
                                                    Util.d("") + squareId,
                                                    body.getBubble()
                                                )
                                            }
                                        },
                                        true
                                    )
                                }



                            } else {
                                fragment.bubbleTipController?.remove(SelfPageHelper.BUBBLE_TIP_WRITING_GUIDE.first)
                            }
                        }
                    }
                }
            }, squareId)
    }

    /**
     * A null config removes the creator activity tip. Otherwise the tip is registered only when
     * the config has bubble text, the queried setting equals the compared value and the root view
     * is visible; onFinish writes the same setting key that this observer reads.
     */
    private fun initCreatorActivityBubbleView(creatorActivityConfig: CreatorActivityConfig?) {
        if(creatorActivityConfig == null){
            fragment.bubbleTipController?.remove(SelfPageHelper.BUBBLE_TIP_CREATOR_ACTIVITY.first)
        } else {
            selfViewModel.homeRepo.querySetting(Util.d("")).observe(fragment, Observer{

                if (!TextUtils.isEmpty(creatorActivityConfig.getBubbleText()) && TextUtils.equals(it, Util.d(""))) {

                    if (this@CreationAbilityCard.isRootViewVisible) {
                        fragment.bubbleTipController?.add(
                            SelfPageHelper.BUBBLE_TIP_CREATOR_ACTIVITY.first,
                            SelfPageHelper.BUBBLE_TIP_CREATOR_ACTIVITY.second,
                            object : BubbleTipController.Listener() {
                                override fun checkShow(): Boolean {
                                    return true
                                }

                                override fun onShow() {
                                    binding.viewCreationBubbleTip.tip = creatorActivityConfig?.getBubbleText()
                                    binding.viewCreationBubbleTip.setAnchor(binding.tvCreationActivity)
                                    binding.viewCreationBubbleTip.show()
                                }

                                override fun onDismiss() {
                                    binding.viewCreationBubbleTip.hide()
                                }

                                override fun onFinish() {
                                    selfViewModel.homeRepo.updateSetting(Util.d(""), Util.d(""))
                                }
                            },
                            true
                        )
                    }

                } else {
                    // Reached for blank bubble text as well as for a non-matching setting, so
                    // either condition clears a previously registered tip.
                    fragment.bubbleTipController?.remove(SelfPageHelper.BUBBLE_TIP_CREATOR_ACTIVITY.first)
                }

            })

        }
    }

    private fun onClickStrict(v : View) {
        when {
            v == binding.tvCreationGuide -> {
                // The log receives the bubble text only while the writing-guide tip is showing;
                // the elvis makes a null controller count as not showing.
                Sdks.serviceUserSdk.writingCenterLogHelper().clkCreateGuide(
                    false, false, if (fragment.bubbleTipController?.isShowing(SelfPageHelper.BUBBLE_TIP_WRITING_GUIDE.first)?: false) binding.viewCreationBubbleTip.tip.toString() else null)

                // The game is chosen in order: first writing-guide record, then first opened-game
                // record, then no game. On the second path that game is also recorded as a
                // writing-guide game, so the next click takes the first path.
                val gameRecords = Sdks.serviceGameCenterSdk.writingGuideRecordHelper().getOpenedGame(ContextProvider.getGlobalContext())
                if (gameRecords != null && gameRecords.size > 0) {
                    WritingGuideActivity.start(context, gameRecords.get(0).id, gameRecords.get(0).name)
                } else {
                    val records = Sdks.serviceGameCenterSdk.gameOpenRecordHelper().getOpenedGame(ContextProvider.getGlobalContext())
                    if(records != null && records.size > 0){
                        WritingGuideActivity.start(context, records.get(0).id, records.get(0).name)
                        Sdks.serviceGameCenterSdk.writingGuideRecordHelper().openGame(ContextProvider.getGlobalContext(), records.get(0))
                    } else {
                        WritingGuideActivity.start(context)
                    }
                }
            }
            v == binding.tvCreationActivity -> {
                Sdks.serviceUserSdk.writingCenterLogHelper().clickCreateActivity(
                    fragment,  if (fragment.bubbleTipController?.isShowing(SelfPageHelper.BUBBLE_TIP_CREATOR_ACTIVITY.first)?: false) binding.viewCreationBubbleTip.tip.toString() else null)

                // Reads the LiveData's current value without observing, so a config not yet loaded
                // gives an empty template id.
                val config = selfViewModel.observeCreatorActivityConfig().value

                CreatorActivity.start(context, if(config != null)config.gameGuideTemplateId else "")

            }
            v == binding.tvCreationDataCenter -> {
                Sdks.serviceUserSdk.writingCenterLogHelper().clickDataCenter(fragment)
                if(Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
                    Sdks.serviceH5Sdk.webLaunchUtil()
                        .launch(context, Util.d(""))
                }else {
                    Sdks.serviceH5Sdk.webLaunchUtil()
                        .launch(context, Util.d(""))
                }
            }
            v == binding.tvCreationHotFeed -> {
                Sdks.serviceUserSdk.writingCenterLogHelper().clickHotFeed(fragment)

                // Each click adds a new observer on the returned LiveData. A stored id opens the
                // top feed for it; otherwise the last server square id is used; if that is empty
                // too, square selection opens instead.
                val data = defaultViewModel.homeRepo.querySetting(Util.d(""))

                data.observe(fragment, Observer { id ->

                    if(!TextUtils.isEmpty(id)){
                        CreatorTopFeedActivity.start(activity, id)
                    }else {
                        val squareID = Sdks.serviceImSdk.getLastServerSquareId()

                        if(!TextUtils.isEmpty(squareID)){
                            CreatorTopFeedActivity.start(activity, squareID)
                        } else {
                            SelectSquareActivity.start(activity, Util.d(""))
                        }
                    }
                })

            }
        }
    }


    /**
     * The card is enabled unless the user is a VIP beta user and the web container is shown.
     * Example: beta user with container shown gives false; a non-beta user gives true whatever the
     * container flag.
     */
    override fun onAuth() {
        setCardState(!Sdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser() || !Sdks.serviceBaseSdk
            .netEaseVipBetaHelper().isShowWebContainer)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_creation_ability_card, parent, false)
        return binding.root
    }

    override fun onFragmentVisibleChange(visible: Boolean) {
        super.onFragmentVisibleChange(visible)
        // The exposure log is sent only for identity users when the fragment becomes visible.
        if (visible && fragment.getIdentityUser()) {
            Sdks.serviceUserSdk.writingCenterLogHelper().exposureCreateGuide(false, false)
        }
    }

    override fun onInit() {
        super.onInit()
        selfViewModel.observeCreatorActivityConfig().observe(this.fragment, Observer {
            initCreatorActivityBubbleView(it)
        })
        // Listeners are attached here rather than in onCreateView, which relies on the binding
        // already being inflated.
        binding.tvCreationGuide.setOnClickListener(onUnShiveringClickListener)
        binding.tvCreationActivity.setOnClickListener(onUnShiveringClickListener)
        binding.tvCreationDataCenter.setOnClickListener(onUnShiveringClickListener)
        binding.tvCreationHotFeed.setOnClickListener(onUnShiveringClickListener)
        selfViewModel.getCreatorActivityConfig()
    }


    override fun onMessage(eventId: SelfCardEvent, data: Any?) {
        super.onMessage(eventId, data)
        if (eventId == SelfCardEvent.WRITING_GUIDE_BUBBLE_EVENT) {
            if (data == null || data is String) {
                val gameRecords = Sdks.serviceGameCenterSdk.writingGuideRecordHelper().getOpenedGame(ContextProvider.getGlobalContext())
                // The config is requested only when no writing-guide game record exists and the
                // user is an identity user, so this tip is tied to users who have not yet opened
                // the guide for a game.
                if ((gameRecords == null || gameRecords.size <= 0) && fragment.getIdentityUser()) {
                    getWritingCenterConfig(data as String?)
                }
            }
        }
    }

    override fun onNeteaseVipInfoUpdated(isAuthVip: Boolean) {
        // The card is disabled only when the user is an authenticated VIP and the web container is
        // shown. Example: isAuthVip true with container shown gives false; isAuthVip false gives
        // true.
        setCardState(!(isAuthVip && Sdks.serviceBaseSdk.netEaseVipBetaHelper()
            .isShowWebContainer()))
    }

    override fun onResume() {
        super.onResume()
        // The tip config is refreshed and the exposure logged only while the fragment is visible
        // to the user and the user is an identity user.
        if (fragment.userVisibleHint && this.fragment.getIdentityUser()) {
            getWritingCenterConfig(SelfPageHelper.getSquareId())
            Sdks.serviceUserSdk.writingCenterLogHelper().exposureCreateGuide(false, false)
        }
    }

    override fun onUnAuth() {
        super.onUnAuth()
        // Hides the card and drops both tips so neither can show on a signed-out page.
        setRootViewVisibility(false)
        fragment.bubbleTipController?.remove(SelfPageHelper.BUBBLE_TIP_WRITING_GUIDE.first)
        fragment.bubbleTipController?.remove(SelfPageHelper.BUBBLE_TIP_CREATOR_ACTIVITY.first)

    }

    override fun onUserInfoUpdated(userInfo: UserInfo) {
        val entity = userInfo.uinfo
        // Identity users get the card shown and both tips re-evaluated; the activity tip uses the
        // config's current value, which may still be null and then removes that tip.
        if (entity != null && entity.isIdentityUser()) {
            setRootViewVisibility(true)
            getWritingCenterConfig(SelfPageHelper.getSquareId())
            initCreatorActivityBubbleView(selfViewModel.observeCreatorActivityConfig().value)
        } else {
            // Non-identity users, or a null uinfo, get the same hidden state as onUnAuth.
            setRootViewVisibility(false)
            fragment.bubbleTipController?.remove(SelfPageHelper.BUBBLE_TIP_CREATOR_ACTIVITY.first)
            fragment.bubbleTipController?.remove(SelfPageHelper.BUBBLE_TIP_WRITING_GUIDE.first)
        }
    }



}
