/*
 * Shows a feed header card where a logged-in user picks one of up to four families loaded for the
 * bound circle config and joins it. `onBindViewHolder` stores the config in `square`, wires the
 * confirm, test and close buttons, then observes the family list. `setFamily` builds one
 * `FamilyItemView` per family with spacer views between them. Each item's click goes back to
 * `selectedFamilyItemView(view)`, which keeps at most one item selected and enables or greys the
 * confirm button. Confirming opens a dialog and joins the selected family; on success the card is
 * hidden, a refresh event is broadcast and a result page opens. The companion's `checkNeedShow`
 * decides beforehand whether the card should appear.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.header

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent
import com.netease.gl.compfeed.circle.helper.CircleHarryPotterViewShowInfoHelper
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentGameCircleHarryPotterViewBinding
import com.netease.gl.compfeed.databinding.ItemCircleHarryPotterFamilyViewBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.proto.model.GameCircleHarryPotterEntity
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.discovery.FamilyData
import com.netease.gl.servicefeed.feed.bean.square.FamilyInfo
import com.netease.gl.servicefeed.feed.proto.discovery.GetFamilyListProto
import com.netease.gl.servicefeed.feed.proto.discovery.JoinFamilyProto
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

/**
 * `fragment` goes to the base holder and is also used to look up the page id for tracking.
 */
class GameCircleHarryPotterHolder(val parent: ViewGroup, val fragment: GLFragment) :
    FeedSpecialBaseViewHolder<FragmentGameCircleHarryPotterViewBinding, GameCircleHarryPotterEntity>(
        parent, R.layout.fragment_game_circle_harry_potter_view, fragment
    ) {
    /**
     * Config of the currently bound entity. The listeners read it when clicked rather than when
     * bound, so the join request always uses the config from the latest bind.
     */
    @JvmField
    var square: AppConfigEntity? = null
    /**
     * Picks one of two test-page URLs depending on whether the build's config helper reports a
     * test build.
     */
    private fun getFamilyTestUrl(): String {
        return if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
            Util.d("")
        } else {
            Util.d("")
        }
    }

    /**
     * Every bind replaces all three click listeners and starts a new family-list request for the
     * bound config id; `payloads` is not used.
     */
    override fun onBindViewHolder(data: GameCircleHarryPotterEntity?, payloads: MutableList<Any>?) {
        square = data?.config
        binding.tvOk.setOnClickListener {
            // Users who are not logged in are sent to login, and no dialog or tracking happens.
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            } else {
                // The click and the dialog exposure are both logged before the dialog is built.
                logClick(Util.d(""))
                logExpo(Util.d(""))
                val dialog = CommonDialog(context)
                dialog.setTitle(R.string.game_circle_harry_potter_select_college_dialog_title)
                dialog.setContent(R.string.game_circle_harry_potter_select_college_dialog_content)
                dialog.setLeftAction(
                    R.string.game_circle_harry_potter_select_college_dialog_dismiss,
                    View.OnClickListener {
                        logDialogClick(Util.d(""))
                        dialog.dismiss()
                    })
                dialog.setRightAction(
                    AppProfile.getContext()
                        .getString(R.string.game_circle_harry_potter_select_college_dialog_ok),
                    R.color.themeColorPrimary,
                    View.OnClickListener {
                        // The dialog is dismissed before validation, so it closes even when one of
                        // the checks below shows a toast and returns.
                        dialog.dismiss()
                        logDialogClick(Util.d(""))
                        // Each guard shows a toast and returns only from this click listener; the
                        // join request is sent only when config, selection, family and repository
                        // are all present.
                        if (square == null) {
                            ToastUtil.showToast(
                                context,
                                Util.d("")
                            )
                            return@OnClickListener
                        }
                        // The selection is read at confirm time, so changing the selection while
                        // the dialog is open changes which family is joined.
                        val selectedView = selectedFamilyItemView
                        if (selectedView == null) {
                            ToastUtil.showToast(
                                context,
                                Util.d("")
                            )
                            return@OnClickListener
                        }
                        val familyData = selectedView.familyData
                        if (familyData == null || familyData.family == null) {
                            ToastUtil.showToast(
                                context,
                                Util.d("")
                            )
                            return@OnClickListener
                        }
                        val discoveryRepo = RepoHelper.getDiscoveryRepo()
                        if (discoveryRepo == null) {
                            ToastUtil.showToast(
                                context,
                                Util.d("")
                            )
                            return@OnClickListener
                        }
                        // Sends the selected family's id together with the circle config id. The
                        // observer receives the result and also captures `familyData` for the
                        // result URL.
                        discoveryRepo.joinFamily(familyData.family.id, square?.id)
                            .observeForever(object : Observer<JoinFamilyProto?> {
                                override fun onChanged(joinFamilyProto: JoinFamilyProto?) {
                                    // A null response, a missing result object and a non-success
                                    // result all lead to the same failure toast.
                                    if (joinFamilyProto == null || joinFamilyProto.result == null || !joinFamilyProto.result.isSuccess) {
                                        ToastUtil.showToast(
                                            context, Util.d("")
                                        )
                                    } else {//加入成功
                                        // On success the card asks to be hidden, the refresh event
                                        // flags the guide as hidden, and the result page for the
                                        // joined family's identifier opens.
                                        hide()
                                        val refreshEvent = GodLikeRefreshEvent()
                                        refreshEvent.hideHarryPotterGuide = true
                                        EventbusUtil.post(refreshEvent)

                                        Sdks.serviceH5Sdk.webLaunchUtil()
                                            .launch(context, getResultUrl(familyData))
                                    }
                                }
                            })
                    })

                // Tapping outside does not close the dialog; only its two buttons do.
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
        }
        // Same login gate as the confirm button. When logged in, it opens the test page and logs
        // the click; no family selection is needed.
        binding.tvGotoTest.setOnClickListener {
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            } else {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, getFamilyTestUrl())
                logClick(Util.d(""))
            }
        }
        binding.ivClose.setOnClickListener {
            // The closed state is saved only when the config has a non-empty id. `hide()` runs
            // either way, so without an id the closure is not recorded.
            if (square != null && !TextUtils.isEmpty(square?.id)) {
                CircleHarryPotterViewShowInfoHelper.setClosed(square?.id, true)
            }
            hide()
            logClick(Util.d(""))
        }
        // Sets the confirm button from whatever items `llCollege` currently holds, before the new
        // family list arrives.
        setupOkButtonSelectable()
        var liveData: LiveData<GetFamilyListProto?>? = null
        val discoveryRepo = RepoHelper.getDiscoveryRepo()
        if (discoveryRepo != null) {
            // Without a discovery repository no request is made and nothing is observed, so
            // neither `setFamily` nor `hide` runs for this bind.
            liveData = discoveryRepo.getFamilyList(square?.id)
        }
        liveData?.observeForever { getFamilyListProto ->
            if (getFamilyListProto != null && getFamilyListProto.families != null && getFamilyListProto.families.size > 0) {
                var familyList = getFamilyListProto.families
                // Only the first four families are shown; for example, six returned families are
                // cut to indices 0 to 3 via `subList`.
                var maxSize = 4
                if (familyList.size > maxSize) {
                    familyList = familyList.subList(0, maxSize)
                }
                setFamily(familyList)
                // The close icon is made visible only after a non-empty family list has been
                // rendered.
                binding.ivClose.visibility = View.VISIBLE
            } else {
                hide()
            }
        }
    }

    /**
     * The holder changes no views itself. It posts a `FreshFragmentEvent`, and whoever receives
     * that event does the hiding.
     */
    fun hide() {
        val refreshEvent = FreshFragmentEvent(6, false)
        EventbusUtil.post(refreshEvent)
    }

    private fun setupOkButtonSelectable() {
        if (binding == null) {
            return
        }
        val selectedView = selectedFamilyItemView
        if (selectedView != null) {
            setSelectable(true)
        } else {
            setSelectable(false)
        }
    }

    /**
     * Walks `llCollege`'s children, skipping the plain spacer views, and returns the first
     * `FamilyItemView` marked selected, or null if none is.
     */
    private val selectedFamilyItemView: FamilyItemView?
        private get() {
            if (binding == null) {
                return null
            }
            var selectedView: FamilyItemView? = null
            val count = binding.llCollege.childCount
            for (i in 0 until count) {
                val v = binding.llCollege.getChildAt(i)
                if (v is FamilyItemView) {
                    if (v.isViewSelected) {
                        selectedView = v
                        break
                    }
                }
            }
            return selectedView
        }

    /**
     * Resolves the tracking page id from the fragment, falling back to the context lookup.
     */
    private val pageId: String?
        private get() = if (fragment != null) {
            PageUtils.findPageId(fragment)
        } else PageUtils.findPageId(context)

    /**
     * Tracks one event with the given action, a label mapped from the selected family's
     * identifier, and the page id. Any exception is caught and printed, so tracking can never
     * break the click that called it.
     */
    private fun logClick(action: String) {
        try {
            val selectedView = selectedFamilyItemView
            var familyExt = Util.d("")
            // With no selection, or a selection without family data, the label keeps its default
            // value.
            if (selectedView != null && selectedView.familyData != null && selectedView.familyData!!.family != null) {
                val familyIdentifier = selectedView.familyData!!.family.identifier
                familyExt = if (!TextUtils.isEmpty(familyIdentifier)) {
                    // Four known identifiers map to fixed labels; any other non-empty identifier
                    // gets the fallback label.
                    when (familyIdentifier) {
                        Util.d("") -> Util.d("")
                        Util.d("") -> Util.d("")
                        Util.d("") -> Util.d("")
                        Util.d("") -> Util.d("")
                        else -> Util.d("")
                    }
                } else {
                    Util.d("")
                }
            }
            val pageId = pageId
            val mapBuilder = IEventTracker.MapBuilder()
            mapBuilder.putWithoutEmpty(Util.d(""), action)
            mapBuilder.putWithoutEmpty(Util.d(""), familyExt)
            // `putWithoutEmpty` is given a default when the page id is null, so the page field is
            // still sent.
            mapBuilder.putWithoutEmpty(Util.d(""), if (pageId == null) Util.d("") else pageId)
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), mapBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same tracking pattern as `logClick`, but without the family label, for the dialog's two
     * buttons.
     */
    private fun logDialogClick(action: String) {
        try {
            val pageId = pageId
            val mapBuilder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
            mapBuilder.putWithoutEmpty(Util.d(""), action)
            mapBuilder.putWithoutEmpty(Util.d(""), pageId ?: Util.d(""))
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                mapBuilder.build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The argument is used as the event name itself, not as a field. An empty name returns early
     * and nothing is tracked.
     */
    private fun logExpo(event: String) {
        try {
            if (TextUtils.isEmpty(event)) {
                return
            }
            val pageId = pageId
            val mapBuilder = IEventTracker.MapBuilder()
            mapBuilder.putWithoutEmpty(Util.d(""), pageId ?: Util.d(""))
            Sdks.serviceLogSdk.eventTracker().trackEvent(event, mapBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Flips the clicked item and clears every other one. Example: with A selected, clicking B
     * leaves A off and B on; clicking B again turns B off, so nothing is selected and the button
     * goes grey.
     */
    fun selectedFamilyItemView(selectedView: FamilyItemView?) {
        if (selectedView == null) {
            return
        }
        if (binding == null) {
            return
        }
        // The clicked item's state is saved before the loop, because the loop changes the flags it
        // reads.
        val isViewSelected = selectedView.isViewSelected
        val count = binding.llCollege.childCount
        for (i in 0 until count) {
            val v = binding.llCollege.getChildAt(i)
            if (v is FamilyItemView) {
                if (v === selectedView) {
                    v.setSelectedView(!isViewSelected)
                } else {
                    v.setSelectedView(false)
                }
            }
        }
        setupOkButtonSelectable()
    }

    /**
     * Old items are removed before the null or empty check, so an empty list leaves the row blank.
     */
    fun setFamily(familyList: List<FamilyData?>?) {
        if (binding == null) {
            return
        }
        binding.llCollege.removeAllViews()
        if (familyList.isNullOrEmpty()) {
            return
        }
        val screenWidth = ScreenUtil.screenWidth.toFloat()
        val layoutMargin = DisplayUtil.dip2px(context, 15f).toFloat() * 2 //左右间距
        val llPadding =
            (binding.llCollege.paddingLeft + binding.llCollege.paddingRight).toFloat() //linerlayout的左右padding
        val rootPadding =
            (binding.layoutRoot.paddingLeft + binding.layoutRoot.paddingRight).toFloat() //root的左右padding
        val space = DisplayUtil.dip2px(context, 6f).toFloat() //每个itemview之间的间隔
        val imgDiff =
            (DisplayUtil.dip2px(context, 4f).toFloat() * 2) //每个itemview的图片素材和背景的图片素材边长差
        // Item width is the screen width minus both outer margins, the row and root paddings, and
        // the gaps, split evenly. Example at 3 px per dp: 1080 px screen, no paddings, four items
        // gives (1080 − 90 − 3·18) / 4 = 234 px per item, and 234 − 24 = 210 px for the image.
        val widthAndHeight =
            (screenWidth - layoutMargin - llPadding - (familyList.size - 1) * space - rootPadding) / familyList.size
        val itemImageWidthAndHeight = (widthAndHeight - imgDiff).toInt()
        for (i in familyList.indices) {
            val familyItem = FamilyItemView(context)
            binding.llCollege.addView(
                familyItem,
                LinearLayout.LayoutParams(
                    if (widthAndHeight > 0) widthAndHeight.toInt() else LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
            familyItem.setFamily(familyList[i])
            familyItem.setImageWidthAndHeight(itemImageWidthAndHeight)
            // A spacer goes only between items, never after the last one. It has zero width and
            // weight 1, so the spacers share any leftover row width.
            if (i < familyList.size - 1) {
                val view = View(context)
                val paramsItem = LinearLayout.LayoutParams(
                    0, 10, 1f
                )
                binding.llCollege.addView(view, paramsItem)
            }
        }
    }

    /**
     * Appends the family identifier, or nothing when it is missing, to one of two base URLs chosen
     * by the build's test flag.
     */
    fun getResultUrl(familyData: FamilyData?): String {
        var familyIdentifier = ""
        if (familyData != null && familyData.family != null && !TextUtils.isEmpty(
                familyData.family.identifier
            )
        ) {
            familyIdentifier = familyData.family.identifier
        }
        return if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
            Util.d("") + familyIdentifier
        } else {
            Util.d("") + familyIdentifier
        }
    }

    /**
     * Enabling and disabling the confirm button always changes its background drawable as well.
     */
    fun setSelectable(selectable: Boolean) {
        if (binding == null) {
            return
        }
        if (selectable) {
            binding.tvOk.isEnabled = true
            binding.tvOk.setBackgroundResource(R.drawable.shape_harry_potter_ok_bg)
        } else {
            binding.tvOk.isEnabled = false
            binding.tvOk.setBackgroundResource(R.drawable.shape_harry_potter_ok_gray_bg)
        }
    }

    /**
     * An inner class, so each item's click can call the enclosing holder's
     * `selectedFamilyItemView` and take part in the row's single selection.
     */
    inner class FamilyItemView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {
        /**
         * Inflated without attaching; `init` then adds the root to this layout.
         */
        private val itemBinding: ItemCircleHarryPotterFamilyViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_circle_harry_potter_family_view, this, false)
        var isViewSelected = false
            private set
        var familyData: FamilyData? = null
            private set
        /**
         * Updates only this item's flag and check icon; clearing the other items is done by the
         * holder.
         */
        fun setSelectedView(selected: Boolean) {
            isViewSelected = selected
            if (selected) {
                itemBinding.ivCheck.setImageResource(R.drawable.ic_check)
            } else {
                itemBinding.ivCheck.setImageResource(R.drawable.ic_privacy_uncheck)
            }
        }

        init {
            addView(itemBinding.root)
            // The item does not toggle itself on click; it hands itself to the holder, which
            // updates the whole row and the confirm button.
            setOnClickListener {
                selectedFamilyItemView(this@FamilyItemView)
            }
        }

        /**
         * The data is stored even when null, so such an item can still be selected, but confirming
         * with it shows the missing-family toast.
         */
        fun setFamily(familyData: FamilyData?) {
            this.familyData = familyData
            if (familyData == null) {
                return
            }
            if (familyData.family == null) {
                return
            }
            val family = familyData.family
            GLImageLoader.build(itemBinding.ivIcon)
                .displayImage(family.icon)
                .into(itemBinding.ivIcon)
            itemBinding.tvName.text = if (!TextUtils.isEmpty(family.name)) family.name else ""
        }

        /**
         * Sizes of zero or less are ignored, leaving the icon's layout size as inflated. The
         * square size is written straight into the icon's existing layout params.
         */
        fun setImageWidthAndHeight(widthAndHeight: Int) {
            if (widthAndHeight <= 0) {
                return
            }
            val layoutParams = itemBinding.ivIcon.layoutParams
            if (layoutParams != null) {
                layoutParams.width = widthAndHeight
                layoutParams.height = widthAndHeight
            }
        }
    }

    companion object {
        /**
         * Returns false for a null config; otherwise the helper's stored per-id show state
         * decides.
         */
        private fun isNeedShow(square: AppConfigEntity?): Boolean {
            var need = false
            if (square != null) {
                need = CircleHarryPotterViewShowInfoHelper.isNeedShowHarryPotterView(square.id)
            }
            return need
        }

        /**
         * Shows the card only when all of these hold: a config of the type
         * `GameCircleHelper.isHarryPorter` accepts, non-null family info with no family already
         * joined, a non-empty config id, a positive `isNeedShow`, and an available discovery
         * repository. A null `familyInfo` therefore always returns false.
         */
        fun checkNeedShow(config: AppConfigEntity?, familyInfo: FamilyInfo?): Boolean {
            if (config != null
                && GameCircleHelper.isHarryPorter(config)
                && familyInfo != null && familyInfo.mineJoinFamily == null
                && !TextUtils.isEmpty(config.id) && isNeedShow(config)
            ) {
                val discoveryRepo = RepoHelper.getDiscoveryRepo()
                if (discoveryRepo != null) {

                    return true
                }
            }
            return false
        }
    }
}
