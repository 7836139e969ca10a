/*
 * Renders a creator card for the self page: three stat counts (fans, play, read) and up to three
 * configurable entrance items, with click handlers that log a creator-center click and open a web
 * page through the H5 SDK. onCreateView inflates the binding and fills entranceList, and onInit,
 * initConfigView and the update methods all depend on that having run first. Creator data reaches
 * updateDataView through the observer registered in onInit. Whether the card shows depends on the
 * auth callbacks, which set the card state, and on the writing-center visibility LiveData that
 * checkVisibility observes.
 */
package com.netease.gl.self.ui.card

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.databinding.LayoutCreationAbilityCardV2Binding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.ISelfCardHostPage
import com.netease.gl.self.ability.SelfAbilityCard
import com.netease.gl.self.ui.view.CreationEntranceItem
import com.netease.gl.self.ui.view.SelfPageBubbleTipView
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.serviceuser.bean.CreatorDataEntity
import com.netease.xcrash.Util

/**
 * The card type defaults to CREATION, and the init block enables the card before any auth callback
 * runs.
 */
open class CreationAbilityCardV1(hostPage: ISelfCardHostPage, cardType : AbilityCardType = AbilityCardType.CREATION) : SelfAbilityCard(cardType, hostPage) {
    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutCreationAbilityCardV2Binding
    /**
     * Holds the three entrance views in layout order, and a config item's index selects the
     * entrance at the same position.
     */
    private val entranceList:MutableList<CreationEntranceItem> = mutableListOf()
    init {
        priority = 3
        hookEnable = true
        setCardState(true)
    }

    /**
     * Hides every entrance first, so only entrances with a matching config item end up visible;
     * for example, a config list of two shows entrances 1 and 2, leaves entrance 3 gone, and skips
     * any item past index 2.
     */
    private fun initConfigView(){
        entranceList.forEach {
            it.visibility = View.GONE
        }
        val config = selfPageConfig?.creatorConfig
        if(config != null){
            config.creatorItemConfigList.forEachIndexed{ index, creatorItemConfig ->
                if ((index >= 0) && (index < entranceList.size)) {
                    val entrance = entranceList.getOrNull(index)
                    var bubbleView: SelfPageBubbleTipView? = null
                    if (creatorItemConfig.bubbleConfig != null) {
                        // Every item that has a bubbleConfig receives the same shared bubble view.
                        bubbleView = binding.viewCreationBubbleTip
                    }
                    entrance?.visibility = View.VISIBLE
                    entrance?.updateConfig(fragment, creatorItemConfig,bubbleView)
                }
            }
        }
    }

    /**
     * Chooses one of three stylings by a prefix or substring test; AbsoluteSizeSpan(14, true) sets
     * a 14dp size.
     */
    private fun updateDataItemView(data:String,view: TextView){
        if(data.startsWith(Util.d("")) || data.startsWith(Util.d(""))){
            // Only the trailing unit character is shown in the smaller size
            val showText = SpannableString(data)
            // For a four-character string the span covers [3, 4), so only its last character
            // shrinks.
            showText.setSpan(AbsoluteSizeSpan(14, true),data.lastIndex,data.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            view.text = showText
        }else if(data.contains(Util.d(""))){
            val showText = SpannableString(data)
            // This case shrinks the whole string, from 0 to its length.
            showText.setSpan(AbsoluteSizeSpan(14, true),0,data.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            view.text = showText
        }else{
            view.text = data
        }
    }


    private fun updateDataView(creatorDataEntity: CreatorDataEntity?){
        // apply returns the non-null entity, so the run branch below executes only when the entity
        // is null.
        creatorDataEntity?.apply {
            updateDataItemView(CreatorDataEntity.getFormatDataString(this.fans),binding.tvFansCount)
            updateDataItemView(CreatorDataEntity.getFormatDataString(this.play),binding.tvPlayCount)
            updateDataItemView(CreatorDataEntity.getFormatDataString(this.read),binding.tvReadCount)
        }?:run {
            // With no data, all three counts show this same fallback string.
            val emptyData = Util.d("")
            updateDataItemView(emptyData,binding.tvFansCount)
            updateDataItemView(emptyData,binding.tvPlayCount)
            updateDataItemView(emptyData,binding.tvReadCount)
        }
    }




    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // The layout is attached to parent directly, and the entrance views are collected here so
        // initConfigView can find them later.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_creation_ability_card_v2, parent, true)
        entranceList.add(binding.flEntrance1)
        entranceList.add(binding.flEntrance2)
        entranceList.add(binding.flEntrance3)
        return binding.root
    }

    override fun onInit() {
        super.onInit()
        // All four listeners log the same click event with the page id, then open a URL chosen by
        // the isTest build flag.
        binding.tvDetail.setOnClickListener(View.OnClickListener {
            SelfPageLogHelper.logClkCreatorCenterModule(PageUtils.findPageId(fragment))
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context,
                if(Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d(""))
        })

        binding.llReadCount.setOnClickListener(View.OnClickListener {
            SelfPageLogHelper.logClkCreatorCenterModule(PageUtils.findPageId(fragment))
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context,
                if(Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d(""))
        })

        binding.llPlayCount.setOnClickListener(View.OnClickListener {
            SelfPageLogHelper.logClkCreatorCenterModule(PageUtils.findPageId(fragment))
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context,
                if(Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d(""))
        })

        binding.llFansCount.setOnClickListener(View.OnClickListener {
            SelfPageLogHelper.logClkCreatorCenterModule(PageUtils.findPageId(fragment))
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context,
                if(Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d(""))
        })

        // Each creator data emission, including the one requested in checkVisibility, is rendered
        // through updateDataView while the fragment is active.
        selfViewModel.observerCreatorData(fragment, Observer<CreatorDataEntity> {
            updateDataView(it)
        })
    }


    override fun onAuth(){
        super.onAuth()
        // isExp is true for users outside the beta, and for beta users only when
        // isShowWebContainer is false.
        val isExp:Boolean = if (!Sdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser) true else
            !Sdks.serviceBaseSdk.netEaseVipBetaHelper().isShowWebContainer
        setCardState(isExp)
        checkVisibility()
    }

    fun checkVisibility(){
        // A disabled card is hidden, and no visibility observer is registered for it.
        if(!enable) {
            setRootViewVisibility(false)
            return
        }
        selfViewModel.observerWritingCenterVisibility().observe(fragment){
            if(it) {
                // The old counts are cleared so they stay blank until the seven-day data requested
                // next arrives through the observer set up in onInit.
                binding.tvFansCount.text = ""
                binding.tvPlayCount.text = ""
                binding.tvReadCount.text = ""
                selfViewModel.getRecentSevenDaysData()
                initConfigView()
                setRootViewVisibility(true)
                SelfPageLogHelper.logExpCreatorCenterModule(PageUtils.findPageId(fragment))
            }else{
                setRootViewVisibility(false)
            }
        }
    }

    override fun onUnAuth() {
        super.onUnAuth()
        // Hides the card without changing its enabled state.
        setRootViewVisibility(false)
    }

    /**
     * Applies the same rule as onAuth but keys it on isAuthVip, and it only sets the state without
     * calling checkVisibility.
     */
    override fun onNeteaseVipInfoUpdated(isAuthVip: Boolean) {
        if(isAuthVip){
            setCardState(!Sdks.serviceBaseSdk.netEaseVipBetaHelper().isShowWebContainer)
        }else {
            setCardState(true)
        }
    }
    companion object{
        private const val DATA_CENTER = "https://act.creator.example/b20284d314481e6d/data-center?utm_source=mypage"
        private const val DATA_CENTER_TEST = "https://act.dev.creator.example/b20284d314481e6d/data-center?utm_source=mypage"
        private const val MAIN_URL = "https://act.creator.example/b20284d314481e6d/?utm_source=mypage"
        private const val MAIN_URL_TEST = "https://act.dev.creator.example/b20284d314481e6d/?utm_source=mypage"
        private const val NONE_DATA:String = "--"
    }
}
