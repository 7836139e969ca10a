/*
 * A view holder for a welfare card that rewards binding a game role. On each bind it observes the
 * WelfareLogic role and app-info LiveData, reads title, subtitle and background strings from the
 * config's ext JSON, and rebuilds up to three reward item views inside a body layout it reuses.
 * The card's click action depends on state: with no cached role it starts login or role binding;
 * with an unapplied reward bag it claims the reward. A successful claim with rewards refreshes the
 * logic and opens a success dialog. Clicks and exposures are tracked through the log SDK, keyed by
 * page id.
 */
package com.netease.gl.compfeed.circle2025.component

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemRedBookWelfareRewardNormalBinding
import com.netease.gl.compfeed.databinding.RedBookWelfareCommonBodyLayoutBinding
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer
import org.json.JSONObject
import tracking.ViewClickTracker

class RedBookWelfareBindRoleViewHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : RedBookWelfareBaseViewHolder(
    parent,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {

    /**
     * Inflated once with no parent and reused across binds. It is reattached to rlBody on every
     * bind, after rlBody has been emptied.
     */
    private val bodyBinding: RedBookWelfareCommonBodyLayoutBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(this.context),
            R.layout.red_book_welfare_common_body_layout,
            null,
            false
        )
    }
    /**
     * Set only by parseExt and never reset, so a bind with no ext, or with ext that fails to
     * parse, keeps the values from the previous bind.
     */
    private var redbookGiftMoreTitle: String? = null
    private var redbookGiftMoreButton: String? = null
    private var redbookGiftTitle: String? = null
    private var redbookGiftBackground: String? = null

    override fun onFindViews() {

    }

    /**
     * Sends an event only when a page id can be found. Promote info is added only when its JSON is
     * non-empty. Exceptions are printed and swallowed so tracking never breaks the click.
     */
    override fun logClickSingle(config: AppConfigEntity?) {
        if (config == null) return
        try {
            val map = mutableMapOf<String, String>()
            val pageId = PageUtils.findPageId(fragment)
            if (pageId != null) {
                map[Util.d("")] = pageId
                map[Util.d("")] = config.name
                val info = JsonUtil.toJsonString(getSinglePromoteInfo(config))
                if (!TextUtils.isEmpty(info)) {
                    map[Util.d("")] = info
                }
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
                LogUtil.d(Util.d(""), Util.d("") + config.name)
            }
        } catch (ed: Exception) {
            ed.printStackTrace()
        }
    }

    override fun logExposure(config: AppConfigEntity?) {
        if (config == null) return
        // The base exposure is logged first, then this card's own event with the page id and
        // config name.
        super.logExposure(config)
        try {
            val map = mutableMapOf<String, String>()
            val pageId = PageUtils.findPageId(fragment)
            if (pageId != null) {
                map[Util.d("")] = pageId
                map[Util.d("")] = config.name
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
                LogUtil.d(Util.d(""), Util.d("") + config.name)
            }
        } catch (ed: Exception) {
            ed.printStackTrace()
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        // Registering the same observer with the same owner again is ignored by LiveData, so
        // repeated binds do not stack observers.
        super.onBindViewHolder(data, payloads)

        (this.logic as WelfareLogic).roleEntityLd().observe(lifecycleOwner, roleObserver)
        (this.logic as WelfareLogic).appInfoLd().observe(lifecycleOwner, appInfoObserver)

        showPlaceholder()

        data?.config?.extString?.let {
            parseExt(it)
        }

        setTitle(redbookGiftTitle)
        setSubTitle(redbookGiftMoreTitle, redbookGiftMoreButton)
        setBackground(redbookGiftBackground)

        // Needed because bodyBinding is reused; without this, items from earlier binds would pile
        // up.
        bodyBinding.llRewardList.removeAllViews()
        // Show at most three reward items
        data?.config?.itemList?.take(3)?.forEach {
            val binding: ItemRedBookWelfareRewardNormalBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(this.context),
                    R.layout.item_red_book_welfare_reward_normal,
                    null,
                    false
                )
            // Each item gets the base-provided widthForPrize and the full height of the row.
            val layoutParams =
                LinearLayout.LayoutParams(widthForPrize, ViewGroup.LayoutParams.MATCH_PARENT)
            binding.root.tag = it
            bodyBinding.llRewardList.addView(binding.root, layoutParams)
            binding.vBg.setImageResource(bgNormalId)
            GLImageLoader.build(context).displayImage(it.icon)
                .setPlaceHolder(R.drawable.bg_transparent).into(binding.ivIcon)
            binding.tvDay.text = it.name
            // Clicking an item behaves like clicking the whole card
            binding.root.setOnClickListener { view ->
                ViewClickTracker.trackClick(view)
                // Refers to the outer card binding, so the item triggers whichever listener
                // onNoRole or onAppInfoResult last installed.
                this.binding.root.performClick()
            }
        }

        this.binding.rlBody.apply {
            removeAllViews()
            addView(bodyBinding.root)
        }

        // Applies the current app-info value at once rather than waiting for the observer, which
        // may not fire again if the value has not changed.
        onAppInfoResult((logic as WelfareLogic).appInfoLd().value)
    }

    // Only reacts when no role is bound
    private val roleObserver = Observer<RoleEntity> { roleEntity ->
        roleEntity ?: let {
            // A non-null role is handled through onAppInfoResult, which checks roleEntityCache.
            onNoRole()
        }
    }

    private val appInfoObserver = Observer<GetAppInfoProto> {
        onAppInfoResult(it)
    }

    private fun onNoRole() {
        show(true)
        // Clicking starts login or role binding for this square, then logs the click with the
        // bound config.
        binding.root.setOnClickListener {
            ViewClickTracker.trackClick(it)
            logic.loginOrBindRole(context, squareId)

            logClickSingle(mBindData?.config)
        }
    }

    private fun onAppInfoResult(it: GetAppInfoProto?) {
        // The cached role takes priority: without one, app info is ignored and the card shows the
        // bind prompt.
        if (logic.roleEntityCache == null) {
            onNoRole()
            return
        }
        // Shown only when a bag exists and is not yet applied. A null proto, a null bag, or
        // applied = true all hide the card.
        show(it?.roleBindRewardBag?.applied == false)

        val bag = it?.roleBindRewardBag
        // In these cases the click listener is not replaced.
        if (it == null || bag == null || bag.applied) return

        binding.root.setOnClickListener { it2 ->
            ViewClickTracker.trackClick(it2)
            applyReward(it.appKey, bag.id, it.roleId, it.server)

            logClickSingle(mBindData?.config)
        }
    }

    private fun applyReward(appKey: String?, rewardBagId: String?, roleId: String?, server: String?) {
        // The result pair holds the reward bag id (first) and the granted reward list (second). An
        // empty or null list triggers neither a refresh nor the dialog.
        val disposable = (logic as WelfareLogic).applyReward(appKey, rewardBagId, roleId, server)?.subscribe(Consumer { pair ->
            val list = pair.second
            if (!list.isNullOrEmpty()) {
                (logic as WelfareLogic).refresh()

                GiftRewardApplySuccess4ComponentWelfare(
                    context,
                    lifecycleOwner,
                    GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.BIND_ROLE,
                    pageId,
                    list,
                    viewModel.getParentConfig(mBindData)?.config?.extString,
                    appKey,
                    squareId = squareId,
                    rewardBagId = pair.first
                ).show()
            }
        }, Consumer<Throwable> {
            // Any request error only shows a toast; the card state is left unchanged.
            ToastUtil.showToast(context, Util.d(""))
        })
        // Kept in the logic's disposeList so the subscription can be disposed with the logic.
        disposable?.let {
            (logic as WelfareLogic).disposeList.add(it)
        }
    }

    /**
     * optString returns an empty string for a missing key. Invalid JSON is swallowed, leaving the
     * previous values in place.
     */
    private fun parseExt(ext: String) {
        try {
            val json = JSONObject(ext)
            redbookGiftBackground = json.optString(Util.d(""))
            redbookGiftMoreButton = json.optString(Util.d(""))
            redbookGiftMoreTitle = json.optString(Util.d(""))
            redbookGiftTitle = json.optString(Util.d(""))
        } catch (e: Exception) {
        }
    }
}
