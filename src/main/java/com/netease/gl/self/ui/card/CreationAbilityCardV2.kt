/*
 * Builds the self-page creator card: three stat counts (fans, play, read) that open a web page
 * when tapped, plus up to three configurable entrance slots. onCreateView must run first, since it
 * creates the lateinit binding and fills the entrance list that later calls use. onInit wires the
 * click handlers and subscribes to creator data, which flows into updateDataView and then
 * updateDataItemView. onAuth sets the card state from the VIP beta check and calls
 * checkVisibility. When the writing-center flag is true, checkVisibility blanks the counts,
 * requests fresh data, applies the entrance config and shows the card.
 */
package com.netease.gl.self.ui.card

import android.text.SpannableString
import android.text.Spanned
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
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.service.base.helper.NetEaseVipBetaHelper
import com.netease.gl.service.base.helper.BuildConfigHelper
import com.netease.gl.servicefeed.user.bean.CreatorDataEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class CreationAbilityCardV2(hostPage: ISelfCardHostPage, cardType: AbilityCardType = AbilityCardType.CREATION) : SelfAbilityCard(cardType, hostPage) {
    /**
     * Holds the entrance slots in the order onCreateView adds them, so slot i shows
     * creatorItemConfigList[i].
     */
    private val entranceList = ArrayList<CreationEntranceItem>()

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutCreationAbilityCardV2Binding
    companion object {
        private const val DATA_CENTER = "https://act.creator.example/b20284d314481e6d/data-center" +
            "?" + "utm_source=mypage"
        private const val DATA_CENTER_TEST = "https://act.dev.creator.example/b20284d314481e6d/data-center"  +
            "?" + "utm_source=mypage"
        private const val MAIN_URL = "https://act.creator.example/b20284d314481e6d/" +
            "?" + "utm_source=mypage"
        private const val MAIN_URL_TEST = "https://act.dev.creator.example/b20284d314481e6d/" +
            "?" + "utm_source=mypage"

        private const val NONE_DATA = "--"
    }

    /**
     * Card state starts true here; onAuth and onNeteaseVipInfoUpdated may later switch it off for
     * VIP users.
     */
    init {
        priority = 3
        setHookEnable(true)
        setCardState(true)
    }

    /**
     * Hides every slot first, so a slot with no matching config entry stays gone. With two
     * entries, slots 1 and 2 show and slot 3 stays hidden; with five entries, indices 3 and 4 are
     * skipped. Every entry that has a bubbleConfig is given the same shared bubble tip view.
     */
    private fun initConfigView() {
        entranceList.forEach {
            it.visibility = View.GONE
        }
        selfPageConfig?.creatorConfig?.creatorItemConfigList?.forEachIndexed { index, itemConfig ->
            if (index in 0 until entranceList.size) {
                val entrance = entranceList.getOrNull(index)
                val bubbleView = if (itemConfig.bubbleConfig != null) binding.viewCreationBubbleTip else null
                entrance?.visibility = View.VISIBLE
                entrance?.updateConfig(fragment, itemConfig, bubbleView)
            }
        }
    }

    // Shows the value with a smaller text size for its last character or for the whole value, depending on its content
    private fun updateDataItemView(dataString: String, textView: TextView) {
        // If the value ends with neither of the two Util.d suffixes, it is shrunk as a whole only
        // when it contains the third Util.d string, and otherwise shown plain.
        if (!dataString.endsWith(Util.d("")) && !dataString.endsWith(Util.d(""))) {
            if (dataString.contains(Util.d(""))) {
                val spannableString = SpannableString(dataString)
                // AbsoluteSizeSpan with dip = true sets 14dp, so the size scales with screen
                // density.
                spannableString.setSpan(AbsoluteSizeSpan(14, true), 0, dataString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                textView.text = spannableString
            } else {
                textView.text = dataString
            }
        } else {
            val spannableString = SpannableString(dataString)
            // The range from lastIndex to length covers exactly the final character; for a
            // four-character value the span is [3, 4).
            spannableString.setSpan(AbsoluteSizeSpan(14, true), dataString.lastIndex, dataString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            textView.text = spannableString
        }
    }

    /**
     * A null entity shows the same Util.d placeholder in all three counts. Otherwise each count is
     * formatted by getFormatDataString before styling.
     */
    private fun updateDataView(entity: CreatorDataEntity?) {
        if (entity != null) {
            var dataString = CreatorDataEntity.getFormatDataString(entity.fans)
            updateDataItemView(dataString, binding.tvFansCount)
            dataString = CreatorDataEntity.getFormatDataString(entity.play)
            updateDataItemView(dataString, binding.tvPlayCount)
            dataString = CreatorDataEntity.getFormatDataString(entity.read)
            updateDataItemView(dataString, binding.tvReadCount)
        } else {
            val dataString = Util.d("")
            updateDataItemView(dataString, binding.tvFansCount)
            updateDataItemView(dataString, binding.tvPlayCount)
            updateDataItemView(dataString, binding.tvReadCount)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // attachToParent is true, so the inflated root is already added to parent when it is
        // returned.
        binding = DataBindingUtil.inflate<LayoutCreationAbilityCardV2Binding>(inflater, R.layout.layout_creation_ability_card_v2, parent, true)
        // The order here fixes which config index each slot receives in initConfigView.
        entranceList.add(binding.flEntrance1)
        entranceList.add(binding.flEntrance2)
        entranceList.add(binding.flEntrance3)
        return binding.root
    }

    override fun onInit() {
        super.onInit()
        // All four tap targets run the same steps: log the click with the page id, launch the web
        // page picked by the build's test flag, then record the tap.
        binding.tvDetail.setOnClickListener { view ->
            SelfPageLogHelper.logClkCreatorCenterModule(PageUtils.findPageId(fragment))
            Sdks.serviceH5Sdk
                .webLaunchUtil()
                .launch(context, if (BuildConfigHelper.getInstance().isTest) Util.d("") else Util.d(""))
            ViewClickTracker.trackViewClick(view)
        }

        binding.llReadCount.setOnClickListener { view ->
            SelfPageLogHelper.logClkCreatorCenterModule(PageUtils.findPageId(fragment))
            Sdks.serviceH5Sdk
                .webLaunchUtil()
                .launch(context, if (BuildConfigHelper.getInstance().isTest) Util.d("") else Util.d(""))
            ViewClickTracker.trackViewClick(view)
        }

        binding.llPlayCount.setOnClickListener { view ->
            SelfPageLogHelper.logClkCreatorCenterModule(PageUtils.findPageId(fragment))
            Sdks.serviceH5Sdk
                .webLaunchUtil()
                .launch(context, if (BuildConfigHelper.getInstance().isTest) Util.d("") else Util.d(""))
            ViewClickTracker.trackViewClick(view)
        }

        binding.llFansCount.setOnClickListener { view ->
            SelfPageLogHelper.logClkCreatorCenterModule(PageUtils.findPageId(fragment))
            Sdks.serviceH5Sdk
                .webLaunchUtil()
                .launch(context, if (BuildConfigHelper.getInstance().isTest) Util.d("") else Util.d(""))
            ViewClickTracker.trackViewClick(view)
        }
        // Runs on every emission, null included, so a null entity resets the counts to the
        // placeholder.
        selfViewModel.observerCreatorData(fragment, Observer { entity: CreatorDataEntity? ->
            updateDataView(entity)
        })
    }

    /**
     * If the card is disabled, it is hidden without waiting for the visibility flag.
     */
    fun checkVisibility() {
        if (!enable) {
            setRootViewVisibility(false)
        } else {
            selfViewModel.observerWritingCenterVisibility().observe(fragment, Observer { visible: Boolean ->
                if (visible) {
                    // Blanked before getRecentSevenDaysData, so old counts are not shown until the
                    // creator-data observer fills them.
                    binding.tvFansCount.text = ""
                    binding.tvPlayCount.text = ""
                    binding.tvReadCount.text = ""
                    selfViewModel.getRecentSevenDaysData()
                    initConfigView()
                    setRootViewVisibility(true)
                    // The exposure is logged only on the visible branch, each time the flag emits
                    // true.
                    SelfPageLogHelper.logExpCreatorCenterModule(PageUtils.findPageId(fragment))
                } else {
                    setRootViewVisibility(false)
                }
            })
        }
    }

    override fun onAuth() {
        super.onAuth()
        // VIP beta users get the card enabled only when the web container is not shown; all other
        // users always get it enabled.
        setCardState(if (NetEaseVipBetaHelper.isNetEaseVipBetaUser()) {
            !NetEaseVipBetaHelper.isShowWebContainer()
        } else true)
        checkVisibility()
    }

    override fun onUnAuth() {
        super.onUnAuth()
        // Only hides the root view; the card state set in onAuth is left as it was.
        setRootViewVisibility(false)
    }

    override fun onNeteaseVipInfoUpdated(isVip: Boolean) {
        // Same rule as onAuth, but keyed on the isVip argument; checkVisibility is not called, so
        // the current visibility is not refreshed here.
        setCardState(if (isVip) {
            !NetEaseVipBetaHelper.isShowWebContainer()
        } else true)
    }
}
