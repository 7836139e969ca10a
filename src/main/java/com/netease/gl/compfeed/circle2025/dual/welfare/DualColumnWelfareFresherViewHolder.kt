/*
 * Shows a welfare card listing cumulative-login prizes and lets the user claim the one available
 * today. bindData reads display strings from the config's ext JSON, sets the title, subtitle and
 * background, renders any prize data already cached, and then observes the role, app-info and
 * prize LiveData from welfareLogic. Role or app-info changes call refresh, which asks welfareLogic
 * to query prizes. Each prize result goes to updatePrize, which either hides the card or builds
 * the prize list. A click on an available prize checks login and role, applies for the prize,
 * shows the reward, and then queries again.
 */
package com.netease.gl.compfeed.circle2025.dual.welfare

import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.entity.DualColumnWelfarePrize
import com.netease.gl.compfeed.circle2025.entity.PrizeStatus
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginConfig
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginInfo
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.xcrash.Util
import org.json.JSONObject

class DualColumnWelfareFresherViewHolder(parent: ViewGroup, val glFragment: GLFragment, squareId: String?, welfareLogic: DualColumnWelfareLogic?) : DualColumnWelfareCommonViewHolder(parent, glFragment, squareId, welfareLogic) {

    private var timeTextMoren: String? = null
    private var timeText: String? = null
    private var welfareAreaTomorrowIcon: String? = null
    private var redbookGiftBackground: String? = null
    private var redbookGiftTitle: String? = null

    /**
     * Reads the five display strings from ext using keys produced by Util.d. org.json's optString
     * returns an empty string for a missing key, so after a successful parse none of these fields
     * is null. Malformed JSON is swallowed, and the fields keep whatever values they held before.
     */
    private fun parseExt(ext: String) {
        try {
            JSONObject(ext).run {
                timeTextMoren = optString(Util.d(""))
                timeText = optString(Util.d(""))
                welfareAreaTomorrowIcon = optString(Util.d(""))
                redbookGiftBackground = optString(Util.d(""))
                redbookGiftTitle = optString(Util.d(""))
            }
        } catch (_: Exception) {
        }
    }

    private fun refresh() {
        // A logged-out user gets the card hidden, but execution still continues to the query
        // below.
        if (!RepoHelper.isLogined()) {
            show(false)
        }
        val roleEntity = welfareLogic?.getRoleLd()?.value
        // With a bound role, wait until the app info is available
        if (roleEntity != null && welfareLogic?.appInfoLd()?.value == null) {
            return
        }
        // The third argument is true only on this path; the re-query after claiming a reward omits
        // it.
        welfareLogic?.queryCumulativeLoginPrize(mBindData?.mConfig, roleEntity, true)
    }

    private fun updatePrize(pair: Pair<CumulativeLoginInfo?, CumulativeLoginConfig?>?) {
        val cumulativeLoginInfo = pair?.first
        val config = pair?.second
        // The card is hidden when info or config is missing, every prize is granted, a present
        // validity is zero or less, or the prize list is null or empty.
        if (cumulativeLoginInfo == null || config == null || cumulativeLoginInfo.allGrant || cumulativeLoginInfo.leftValidity != null && cumulativeLoginInfo.leftValidity!! <= 0 || cumulativeLoginInfo.cumulativeLoginPrizeList == null || cumulativeLoginInfo.cumulativeLoginPrizeList!!.isEmpty()) {
            show(false)
            return
        }
        // The Util.d token in timeText is replaced by the remaining validity, so a leftValidity of
        // 3 shows as "3" in its place. A blank or missing timeText falls back to the default text.
        if (timeText != null && !timeText!!.isBlank() && cumulativeLoginInfo.leftValidity != null) {
            setSubTitle(timeText!!.replace(Util.d(""), cumulativeLoginInfo.leftValidity.toString()), null, false, null)
        } else {
            setSubTitle(timeTextMoren, null, false, null)
        }
        // Prizes are shown in ascending cumulativeDay order. RECEIVE maps to claimed, TO_RECEIVE
        // maps to available today, and any other state shows no status.
        updatePrizeList(cumulativeLoginInfo.cumulativeLoginPrizeList?.sortedBy {
            it.cumulativeDay
        }?.map {
            DualColumnWelfarePrize(it.explicitIcon, it.explicitPrizeName, when (it.state) {
                CumulativeLoginInfo.PrizeState.RECEIVE.state -> PrizeStatus.CLAIMED
                CumulativeLoginInfo.PrizeState.TO_RECEIVE.state -> PrizeStatus.AVAILABLE_TODAY
                else -> PrizeStatus.NONE
            }, it.cumulativeDay)
        }) { weBean ->
            val prizeId = weBean.ext as? Int ?: 0
            // The prize id comes from ext and is 0 when ext is not an Int.
            when (weBean.status) {
                PrizeStatus.CLAIMED -> {
                    ToastUtil.showToast(mContext, R.string.welfare_already_drawn_tips)
                }

                PrizeStatus.AVAILABLE_TODAY -> {
                    if (!RepoHelper.isLogined()) {
                        welfareLogic?.loginOrBindRole(mContext, squareId)
                        return@updatePrizeList
                    }
                    val roleEntity = welfareLogic?.getRoleEntityCache()
                    // A bound role is required only when the config's user dimension is GAME_ROLE;
                    // other dimensions only need login.
                    if (TextUtils.equals(config.userDimension, CumulativeLoginConfig.UserDimensionType.GAME_ROLE.type)) {
                        if (roleEntity == null) {
                            welfareLogic?.loginOrBindRole(mContext, squareId)
                            return@updatePrizeList
                        }
                    }
                    // The callback does not check success. A null data value yields a null reward
                    // list, and onAppliedReward is still called.
                    welfareLogic?.applyCumulativeLoginPrize(mBindData?.mConfig?.value, prizeId, welfareLogic?.getRoleEntityCache(), object : SimpleCallback<List<CumulativeLoginInfo.CumulativeLoginPrize.PrizeInfo>> {
                        override fun onResult(success: Boolean, data: List<CumulativeLoginInfo.CumulativeLoginPrize.PrizeInfo>?, errorCode: Int) {
                            val prizeInfoList = data?.map {
                                RewardInfo(it.prizeId, it.prizeName, it.icon, null)
                            }

                            val appKey = Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(squareId)?.appKey
                            // After the reward has been handled, the prize state is re-queried so
                            // the list reflects the claim.
                            onAppliedReward(null, prizeInfoList?.let { ArrayList(it) }, null, appKey) {
                                welfareLogic?.queryCumulativeLoginPrize(mBindData?.mConfig, welfareLogic?.getRoleLd()?.value)
                            }
                        }
                    })
                }

                else -> {}
            }
        }
    }

    /**
     * The observer is kept as a single field instance. LiveData ignores a repeat observe with the
     * same observer and owner, so rebinding does not add a second prize observer.
     */
    private val observer = Observer<Pair<CumulativeLoginInfo?, CumulativeLoginConfig?>?> {
        updatePrize(it)
    }

    override fun bindData(data: AppConfigWrapData?) {
        super.bindData(data)
        // Without a config nothing else is bound, and no observers are registered.
        val mConfig = data?.mConfig ?: return
        parseExt(mConfig.extString)
        setTitle(redbookGiftTitle)
        setSubTitle(timeTextMoren, null, false, null)
        setBackground(redbookGiftBackground)

        welfareLogic?.run {
            // The cached prize data is rendered at once, before any new query result arrives.
            cumulativeLoginInfoLd()?.value?.let {
                updatePrize(it)
            }
            getRoleLd()?.observe(mLifecycleOwner) {
                refresh()
            }
            appInfoLd()?.observe(mLifecycleOwner) {
                refresh()
            }

            cumulativeLoginInfoLd()?.observe(mLifecycleOwner, observer)
        }
        // Starts the first query for this binding, subject to the login and app-info checks in
        // refresh.
        refresh()
    }
}
