/*
 * Shows a welfare card in a dual-column feed that asks the user to bind a game role and then claim
 * a role-binding reward bag. On bind it reads the card text and background from the config's ext
 * JSON, builds the prize list, and observes the role and app-info LiveData of the shared welfare
 * logic. With no cached role, the card shows and a click starts login or role binding. With a
 * role, the card shows only while an unapplied reward bag exists, and a click applies for it. A
 * successful apply refreshes the logic and opens a success dialog, and the subscription joins the
 * logic's dispose list.
 */
package com.netease.gl.compfeed.circle2025.dual.welfare

import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.circle2025.entity.DualColumnWelfarePrize
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer
import org.json.JSONObject

class DualColumnWelfareBindRoleViewHolder(
    parent: ViewGroup,
    val glFragment: GLFragment,
    squareId: String?,
    welfareLogic: DualColumnWelfareLogic?
) : DualColumnWelfareCommonViewHolder(parent, glFragment, squareId, welfareLogic) {

    /**
     * The role is read from the logic's cache, not from this emission.
     */
    private val appInfoObserver = Observer<GetAppInfoProto?> { protoData ->
        onAppInfoResult(protoData)
    }
    /**
     * Only a null role acts here; with a role, visibility waits for app info.
     */
    private val roleObserver = Observer<RoleEntity?> { role ->
        if (role == null) {
            onNoRole()
        }
    }
    override fun bindData(info: AppConfigWrapData?) {
        super.bindData(info)
        // This runs before the setters below, which read the fields it fills; with no ext, the
        // fields keep what an earlier bind set.
        info?.mConfig?.extString?.let {
            parseExt(it)
        }
        setTitle(redbookGiftTitle)
        setSubTitle(redbookGiftMoreTitle, redbookGiftMoreButton)
        setBackground(redbookGiftBackground)
        welfareLogic?.getRoleLd()?.observe(mLifecycleOwner, roleObserver)
        welfareLogic?.appInfoLd()?.observe(mLifecycleOwner, appInfoObserver)
        val list = ArrayList<DualColumnWelfarePrize>()
        info?.mConfig?.itemList?.let {
            for (item in it) {
                list.add(DualColumnWelfarePrize(item.icon, item.name))
            }
        }
        // A prize tap forwards to the card's own listener, so it follows whichever branch set that
        // listener.
        updatePrizeList(list) {
            itemView.callOnClick()
        }

        // Checks the current value now, so visibility and the click action are set during bind.
        val value = welfareLogic?.appInfoLd()?.value
        onAppInfoResult(value)
    }


    private fun onAppInfoResult(proto: GetAppInfoProto?) {
        val roleEntity = welfareLogic?.getRoleEntityCache()
        if (roleEntity == null) {
            onNoRole()
        } else {
            val roleBindRewardBag = proto?.roleBindRewardBag
            // For example, a bag with applied=false is visible; an applied bag, no bag, or a null
            // proto hides the card.
            val visible = proto != null && roleBindRewardBag != null && !roleBindRewardBag.applied
            show(visible)
            if (proto != null) {
                val reward = proto.roleBindRewardBag
                if (reward != null && !reward.applied) {
                    itemView.setOnClickListener {
                        logClickSingle()
                        applyReward(proto.appKey.orEmpty(), reward.id, proto.roleId.orEmpty(), proto.server.orEmpty())
                    }
                }
            }
        }
    }

    private fun onNoRole() {
        show(true)
        itemView.setOnClickListener {
            welfareLogic?.loginOrBindRole(mContext, squareId)
        }
    }

    private fun applyReward(appKey: String, rewardBagId: String, roleId: String, server: String) {
        // A dialog appears only when the pair's second value is non-empty; the first value is
        // passed through to the dialog.
        welfareLogic?.applyReward(appKey, rewardBagId, roleId, server)?.subscribe(Consumer {
            val first = it.first
            val second = it.second
            if (!second.isNullOrEmpty()) {
                welfareLogic?.refresh()
                GiftRewardApplySuccess4ComponentWelfare(
                    mContext,
                    mLifecycleOwner,
                    GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.BIND_ROLE, mPageId, second, welfareLogic?.getDialogExt(), appKey,
                    null, null, null, null, null, first, squareId
                ).show()
            }
        }, Consumer { _ ->
            ToastUtil.showToast(mContext, Util.d(""))
        })?.let { welfareLogic?.disposeList?.add(it) }
    }

    private var redbookGiftBackground: String? = null
    private var redbookGiftMoreButton: String? = null
    private var redbookGiftMoreTitle: String? = null
    private var redbookGiftTitle: String? = null

    /**
     * Invalid JSON throws in the constructor before any field is assigned, so all four keep their
     * old values; a missing key gives an empty string.
     */
    private fun parseExt(ext: String) {
        try {
            val jsonObject = JSONObject(ext)
            redbookGiftBackground = jsonObject.optString(Util.d(""))
            redbookGiftMoreButton = jsonObject.optString(Util.d(""))
            redbookGiftMoreTitle = jsonObject.optString(Util.d(""))
            redbookGiftTitle = jsonObject.optString(Util.d(""))
        } catch (err: Exception) {
        }
    }
}
