/*
 * Renders a welfare-area card that asks the user to bind a game role and, once a role exists, to
 * claim the role-binding reward bag. Each bind fills a header, a background and a reused body
 * layout with one tile per reward item, styled from image URLs and a color read from the
 * component's extension JSON. Two LiveData streams from the shared WelfareLogic pick the state: a
 * missing role gives the bind-role state, and app info with an unclaimed bag switches the button
 * image and click action to claiming. A claim goes through WelfareLogic, refreshes it on success
 * and opens a success dialog, and the subscription is kept in the logic's dispose list.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import com.netease.gl.service.base.util.UISpecialHelper
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemWelfareAreaRewardNormalBinding
import com.netease.gl.compfeed.databinding.WelfareAreaBindRoleBodyLayoutBinding
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.addBrightnessTransformation
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

import java.util.LinkedHashMap

import org.json.JSONObject

class WelfareAreaBindRoleViewHolder(parent: ViewGroup?, viewModel: CircleComponentViewModel, pageId: String,
                                    squareId: String?, lifecycleOwner: LifecycleOwner) : WelfareAreaBaseViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner) {
    //top
    private var welfareAreaTitlePhoto: String? = null
    //bg
    private var welfareAreaBackground: String? = null
    /**
     * Two button images: the bind image is shown while no role is cached, and the get-gift image
     * replaces it when an unclaimed bag is available.
     */
    private var welfareAreaBindButton: String? = null
    private var welfareAreaGetGiftButton: String? = null
    //奖励背景
    private var welfareAreaGiftBackground: String? = null
    //礼包背景色
    private var welfareAreaGiftBackgroundColor: String? = null

    /**
     * Inflated once with no parent and reused across binds, so its layout params come from the
     * addView call in onBindViewHolder.
     */
    private val bodyBinding: WelfareAreaBindRoleBodyLayoutBinding by lazy {
        DataBindingUtil.inflate<WelfareAreaBindRoleBodyLayoutBinding>(LayoutInflater.from(context), R.layout.welfare_area_bind_role_body_layout, null, false)
    }

    /**
     * Fields are overwritten only when parsing succeeds; on malformed JSON the exception is
     * swallowed and the values from the previous bind stay in place.
     */
    private fun parseExt(ext: String) {
        try {
            val extObj = JSONObject(ext)
            welfareAreaTitlePhoto = extObj.optString(Util.d(""))
            welfareAreaBackground = extObj.optString(Util.d(""))
            welfareAreaBindButton = extObj.optString(Util.d(""))
            welfareAreaGetGiftButton = extObj.optString(Util.d(""))
            welfareAreaGiftBackground = extObj.optString(Util.d(""))
            welfareAreaGiftBackgroundColor = extObj.optString(Util.d(""))
        } catch (e: Exception) {
        }
    }

    /**
     * Observers are tied to lifecycleOwner, so they stop receiving updates when that owner is
     * destroyed.
     */
    override fun onFindViews() {
        (logic as WelfareLogic).roleEntityLd().observe(lifecycleOwner, roleObserver)
        (logic as WelfareLogic).appInfoLd().observe(lifecycleOwner, appInfoObserver)
    }

    override fun getWelfareType(): String = Util.d("")

    /**
     * Does nothing for a null config or when no page id can be found for the fragment; tracking
     * failures are printed and not rethrown.
     */
    override fun logClickSingle(config: AppConfigEntity?) {
        if (config == null) return
        try {
            val extra: MutableMap<String, String?> = LinkedHashMap()
            val pageId = PageUtils.findPageId(fragment)
            if (pageId != null) {
                extra[Util.d("")] = pageId
                extra[Util.d("")] = config.name
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), extra)
                LogUtil.d(Util.d(""), Util.d("") + config.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same shape as logClickSingle, used for exposure tracking.
     */
    override fun logExposure(config: AppConfigEntity?) {
        if (config == null) return
        try {
            val extra: MutableMap<String, String?> = LinkedHashMap()
            val pageId = PageUtils.findPageId(fragment)
            if (pageId != null) {
                extra[Util.d("")] = pageId
                extra[Util.d("")] = config.name
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), extra)
                LogUtil.d(Util.d(""), Util.d("") + config.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)

        // Starts hidden, so visibility is decided only by onAppInfoResult or onNoRole at the end
        // of the bind.
        show(false)

        val ext = data?.config?.extString
        if (ext != null) {
            parseExt(ext)
        }

        binding.rlHeader.setTitleUrl(welfareAreaTitlePhoto, null)

        GLImageLoader.build(binding.ivBg)
            .displayImage(welfareAreaBackground).addBrightnessTransformation(context)
            .setPlaceHolder(R.drawable.bg_transparent).into(binding.ivBg)

        // mutate() keeps the tint from spreading to other users of the same drawable state; white
        // is the fallback color.
        binding.rlBody.background.mutate().setTint(parseToColorOr(welfareAreaGiftBackgroundColor, Color.WHITE))

        // The holder is recycled, so tiles from the previous item are cleared before new ones are
        // added.
        bodyBinding.llBindRoleRewardList.removeAllViews()
        data?.config?.itemList?.forEach {

            val itemBinding = DataBindingUtil.inflate<ItemWelfareAreaRewardNormalBinding>(
                LayoutInflater.from(context), R.layout.item_welfare_area_reward_normal, null, false)

            // Each tile is 52dp wide and fills the list's height.
            val params = LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 52f), LinearLayout.LayoutParams.MATCH_PARENT)
            itemBinding.root.tag = it
            bodyBinding.llBindRoleRewardList.addView(itemBinding.root, params)

            GLImageLoader.build(context).displayImage(welfareAreaGiftBackground)
                .setPlaceHolder(R.drawable.bg_transparent).into(itemBinding.vBg)

            GLImageLoader.build(context).displayImage(it.icon).setPlaceHolder(R.drawable.bg_transparent).into(itemBinding.ivIcon)
            itemBinding.tvDay.text = it.name
            if (UISpecialHelper.isEggParty(squareId)) {
                setU5FontRound(itemBinding.tvDay)
            }

            // Tile clicks are forwarded to the card root, so a tile runs whichever action the root
            // holds at that moment (bind role or claim).
            itemBinding.root.setOnClickListener {
                binding.root.performClick()
            }
        }

        GLImageLoader.build(context).displayImage(welfareAreaBindButton)
            .setPlaceHolder(R.drawable.bg_transparent).into(bodyBinding.ivBindBtn)

        // bodyBinding.root is the same view on every bind, so it must be detached before it is
        // added again; adding a view that already has a parent throws.
        binding.rlBody.removeAllViews()
        binding.rlBody.addView(bodyBinding.root)

        // Applies the app info already held by the logic, so a rebind shows the right state
        // without waiting for the observer.
        onAppInfoResult((logic as WelfareLogic).appInfoLd().value)

    }


    /**
     * Picks the state: with no cached role it falls back to onNoRole. Otherwise the card shows
     * only when the bag exists and applied is exactly false; a null bag, applied == true or
     * applied == null all give show(false).
     */
    private fun onAppInfoResult(value: GetAppInfoProto?) {
        if ((logic as WelfareLogic).roleEntityCache == null) {
            onNoRole()
            return
        }
        // Plain let (not ?.let) so that a null value or a null bag reach the lambda and are
        // treated as not claimable.
        val show = value?.roleBindRewardBag.let { it != null && it.applied == false }
        show(show)
        if (value != null) {
            val bag = value.roleBindRewardBag
            if (bag != null && bag.applied == false) {
                GLImageLoader.build(context).displayImage(welfareAreaGetGiftButton)
                    .setPlaceHolder(R.drawable.bg_transparent).into(bodyBinding.ivBindBtn)
                // The claim uses the appKey, roleId and server captured from this app info value,
                // not values read at click time.
                binding.root.setOnClickListener {
                    applyReward(value.appKey, bag.id, value.roleId, value.server)
                    logClickSingle(mBindData?.config)
                }
            }
        }
    }

    /**
     * Bind-role state: the card is shown with the bind image, and a click starts login or role
     * binding for this squareId.
     */
    private fun onNoRole() {
        show(true)
        GLImageLoader.build(context).displayImage(welfareAreaBindButton)
            .setPlaceHolder(R.drawable.bg_transparent).into(bodyBinding.ivBindBtn)
        binding.root.setOnClickListener {
            (logic as WelfareLogic).loginOrBindRole(context, squareId)
            logClickSingle(mBindData?.config)
        }
    }

    /**
     * The success result pairs a game id with the claimed items. Only a non-empty list refreshes
     * the logic and opens the success dialog. An error shows a toast. The disposable is stored in
     * the logic's dispose list.
     */
    private fun applyReward(appKey: String?, rewardBagId: String?, roleId: String?, server: String?) {
        (logic as WelfareLogic)
            .applyReward(appKey, rewardBagId, roleId, server)
            ?.subscribe({ pair ->
                val gameId = pair.first
                val list = pair.second
                if (!list.isNullOrEmpty()) {
                    (logic as WelfareLogic).refresh()
                    GiftRewardApplySuccess4ComponentWelfare(
                        context, lifecycleOwner, GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.BIND_ROLE,
                        pageId, list, viewModel.getParentConfig(mBindData)?.config?.extString, appKey, gameId = gameId, squareId = squareId
                    ).show()
                }
            }, {
                ToastUtil.showToast(context, Util.d(""))
            })
            ?.apply { (logic as WelfareLogic).disposeList.add(this) }
    }

    /**
     * Re-runs the state choice each time the logic publishes new app info.
     */
    private val appInfoObserver: Observer<GetAppInfoProto?> = object : Observer<GetAppInfoProto?> {
        override fun onChanged(value: GetAppInfoProto?) {
            onAppInfoResult(value)
        }
    }

    /**
     * Reacts only when the role becomes null; a non-null role leaves the state to the app info
     * path.
     */
    private val roleObserver: Observer<RoleEntity?> = object : Observer<RoleEntity?> {
        override fun onChanged(value: RoleEntity?) {
            if (value != null) return
            onNoRole()
        }
    }
}
