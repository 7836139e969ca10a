/*
 * A card on the self page that shows a creator's fan, play and read counts and up to three
 * configurable entrance slots, and opens web pages when its areas are tapped. Authorization
 * callbacks and VIP-info updates set whether the card is enabled. checkVisibility then observes
 * the view model's writing-center flag; when the flag is true it clears the counts, requests
 * recent seven-day data, rebuilds the entrances and shows the root view. Creator data arrives
 * through the observer registered in onInit, and updateDataView formats it and sizes it through
 * updateDataItemView. onCreateView must run before onInit and checkVisibility, because both read
 * the lateinit binding and the entrance list that it fills.
 */
package com.netease.gl.selfv2.card

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.netease.gl.app.Sdks
import com.netease.gl.databinding.LayoutCreationAbilityCardV2Binding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.ISelfCardHostPage
import com.netease.gl.self.ability.SelfAbilityCard
import com.netease.gl.self.ui.view.CreationEntranceItem
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.serviceuser.bean.CreatorDataEntity
import com.netease.xcrash.Util

/**
 * Open so it can be subclassed; cardType defaults to CREATION and is passed with hostPage to
 * SelfAbilityCard.
 */
open class CreationAbilityCardV2(
    hostPage: ISelfCardHostPage,
    cardType: AbilityCardType = AbilityCardType.CREATION
) : SelfAbilityCard(cardType, hostPage) {
    companion object {
        private const val DATA_CENTER_TEST = "https://act.dev.creator.example/b20284d314481e6d/data-center?utm_source=mypage"
        private const val DATA_CENTER = "https://act.creator.example/b20284d314481e6d/data-center?utm_source=mypage"
        private const val NONE_DATA = "--"
        private const val MAIN_URL_TEST = "https://act.dev.creator.example/b20284d314481e6d/?utm_source=mypage"
        private const val MAIN_URL = "https://act.creator.example/b20284d314481e6d/?utm_source=mypage"
    }

    /**
     * The card starts enabled at priority 3, and onAuth or onNeteaseVipInfoUpdated may later
     * disable it.
     */
    init {
        priority = 3
        hookEnable = true
        setCardState(true)
    }

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutCreationAbilityCardV2Binding

    /**
     * Holds the three entrance views in slot order, so creator item config at index i fills slot
     * i.
     */
    private val entranceList = mutableListOf<CreationEntranceItem>()


    override fun onAuth() {
        super.onAuth()
        val isVip = Sdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser()
        // Disabled only when the user is a VIP beta user and the web container is shown. For
        // example, true and true gives setCardState(false); every other combination gives true.
        setCardState(!(isVip && Sdks.serviceBaseSdk.netEaseVipBetaHelper().isShowWebContainer()))
        checkVisibility()
    }

    fun checkVisibility() {
        // A disabled card hides its root and registers no observer.
        if (!enable) {
            setRootViewVisibility(false)
            return
        }
        // The fragment is the lifecycle owner, so the callback runs only while the fragment is
        // active.
        selfViewModel.observerWritingCenterVisibility().observe(fragment, { show ->
            if (show) {
                // The counts are blanked so that stale numbers do not show before
                // observerCreatorData delivers the new data requested below.
                binding.tvFansCount.text = ""
                binding.tvPlayCount.text = ""
                binding.tvReadCount.text = ""
                selfViewModel.getRecentSevenDaysData()
                initConfigView()
                setRootViewVisibility(true)
                SelfPageLogHelper.logExpCreatorCenterModule(PageUtils.findPageId(fragment))
            } else {
                setRootViewVisibility(false)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = LayoutCreationAbilityCardV2Binding.inflate(inflater, parent, true)
        entranceList.apply {
            add(binding.flEntrance1)
            add(binding.flEntrance2)
            add(binding.flEntrance3)
        }
        return binding.root
    }

    override fun onInit() {
        super.onInit()
        // Each of the four tap targets logs a creator-center click, then launches a page chosen by
        // whether this is a test build.
        binding.tvDetail.setOnClickListener {
            SelfPageLogHelper.logClkCreatorCenterModule(PageUtils.findPageId(fragment))
            Sdks.serviceH5Sdk.webLaunchUtil().launch(
                context, if (Sdks.serviceBaseSdk.buildConfigHelper()
                        .isTest()
                ) Util.d("") else Util.d("")
            )
        }
        binding.llReadCount.setOnClickListener {
            SelfPageLogHelper.logClkCreatorCenterModule(PageUtils.findPageId(fragment))
            Sdks.serviceH5Sdk.webLaunchUtil()
                .launch(
                    context,
                    if (Sdks.serviceBaseSdk.buildConfigHelper()
                            .isTest()
                    ) Util.d("") else Util.d("")
                )
        }
        binding.llPlayCount.setOnClickListener {
            SelfPageLogHelper.logClkCreatorCenterModule(PageUtils.findPageId(fragment))
            Sdks.serviceH5Sdk.webLaunchUtil()
                .launch(
                    context,
                    if (Sdks.serviceBaseSdk.buildConfigHelper()
                            .isTest()
                    ) Util.d("") else Util.d("")
                )
        }
        binding.llFansCount.setOnClickListener {
            SelfPageLogHelper.logClkCreatorCenterModule(PageUtils.findPageId(fragment))
            Sdks.serviceH5Sdk.webLaunchUtil()
                .launch(
                    context,
                    if (Sdks.serviceBaseSdk.buildConfigHelper()
                            .isTest()
                    ) Util.d("") else Util.d("")
                )
        }
        // The entity may be null, and updateDataView then falls back to placeholder text.
        selfViewModel.observerCreatorData(fragment, Observer {
            updateDataView(it)
        })
    }

    override fun onNeteaseVipInfoUpdated(isAuthVip: Boolean) {
        // A user who is not an authorized VIP always sees the card; an authorized VIP sees it only
        // when the web container is not shown.
        val isShow =
            if (isAuthVip) !Sdks.serviceBaseSdk.netEaseVipBetaHelper()
                .isShowWebContainer() else true
        setCardState(isShow)
    }

    override fun onUnAuth() {
        super.onUnAuth()
        // The root is hidden on sign-out whatever the enabled state is.
        setRootViewVisibility(false)
    }

    private fun initConfigView() {
        // Every slot is reset first, so slots with no matching config stay hidden.
        entranceList.forEach { it.visibility = View.GONE }
        selfPageConfig?.creatorConfig?.let { config ->
            config.creatorItemConfigList.forEachIndexed { index, config ->
                if (index >= entranceList.size) return
                entranceList.getOrNull(index)?.let { view ->
                    val bubbleView = config.bubbleConfig?.let { binding.viewCreationBubbleTip }
                    view.visibility = View.VISIBLE
                    view.updateConfig(fragment, config, bubbleView)
                }

            }
        }
    }

    /**
     * Each count is formatted by CreatorDataEntity.getFormatDataString before it is sized and
     * displayed.
     */
    private fun updateDataView(creatorDataEntity: CreatorDataEntity?) {
        if (creatorDataEntity != null) {
            CreatorDataEntity.getFormatDataString(creatorDataEntity.fans).apply {
                updateDataItemView(this, binding.tvFansCount)
            }
            CreatorDataEntity.getFormatDataString(creatorDataEntity.play).apply {
                updateDataItemView(this, binding.tvPlayCount)
            }
            CreatorDataEntity.getFormatDataString(creatorDataEntity.read).apply {
                updateDataItemView(this, binding.tvReadCount)
            }
        } else {
            // With no entity, all three fields show the same fallback text.
            val fallbackText = Util.d("")
            updateDataItemView(fallbackText, binding.tvFansCount)
            updateDataItemView(fallbackText, binding.tvPlayCount)
            updateDataItemView(fallbackText, binding.tvReadCount)
        }
    }

    // Shrinks either the last character or the whole value to 14sp, depending on its prefix or content
    private fun updateDataItemView(data: String, view: TextView) {
        if (data.startsWith(Util.d("")) || data.startsWith(Util.d(""))) {
            val spannableStringBuilder = SpannableString(data).apply {
                // The span runs from lastIndex to length. For a five-character value, that is
                // index 4 to 5, only the final character.
                setSpan(AbsoluteSizeSpan(14, true), data.lastIndex, data.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            view.text = spannableStringBuilder
        } else if (data.contains(Util.d(""))) {
            val spannableStringBuilder = SpannableString(data).apply {
                // The span runs from 0 to length, so the whole value is drawn at 14sp.
                setSpan(AbsoluteSizeSpan(14, true), 0, data.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            view.text = spannableStringBuilder
        } else {
            // Any other value is set as plain text at the view's own size.
            view.text = data
        }
    }
}
