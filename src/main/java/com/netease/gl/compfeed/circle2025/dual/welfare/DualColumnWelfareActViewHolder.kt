/*
 * Renders a welfare card for one config item: bindData parses the config's JSON ext into the
 * holder's fields, then sets the title, subtitle link and background from them. Prizes come from
 * the config's itemList, or, when ext marks a task source with an activity id, from welfareLogic's
 * map, keyed by that id. A tap opens the config value as a web page, then records the click time
 * and reports the component as applied.
 */
package com.netease.gl.compfeed.circle2025.dual.welfare

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.circle2025.entity.DualColumnWelfarePrize
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceact.model.ModulePrizeData
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.xcrash.Util
import kotlinx.coroutines.launch
import org.json.JSONObject

class DualColumnWelfareActViewHolder(parent: ViewGroup, val glFragment: GLFragment, squareId: String?,
                                     welfareLogic: DualColumnWelfareLogic?) : DualColumnWelfareCommonViewHolder(parent,
    glFragment, squareId, welfareLogic) {
    private var redbookGiftTitle: String? = null
    private var redbookGiftMoreTitle: String? = null
    private var redbookGiftMoreUrl: String? = null
    private var redbookGiftMoreButton: String? = null
    private var redbookDualGiftBg: String? = null
    private var giftDataSourceFromTask = false
    private var giftActivityId: String? = null
    private var giftTaskId: String? = null
    /**
     * Only the value 2 is passed on as true to getPrizeFromAct.
     */
    private var activityUserType = 1
    private var giftMaxNum: Int = Int.MAX_VALUE

    /**
     * Shared across binds and reads giftActivityId when an update is delivered, so it follows
     * whichever activity the latest bind parsed.
     */
    private val prizeObserver = object : Observer<Map<String, List<ModulePrizeData>>> {
        override fun onChanged(value: Map<String, List<ModulePrizeData>>?) {
            value ?: return
            // A map with no entry for this activity leaves the card unchanged.
            val prizeList = value[giftActivityId.orEmpty()] ?: return
            updatePrizes(prizeList.map {
                DualColumnWelfarePrize(it.icon, it.name)
            })
        }
    }

    /**
     * org.json optString gives an empty string, not null, for absent keys. Malformed JSON makes
     * the constructor throw before any assignment, so every field keeps its value from an earlier
     * bind.
     */
    private fun parseExt(ext: String) {
        try {
            val obj = JSONObject(ext)

            giftDataSourceFromTask = obj.optBoolean(Util.d(""), false)
            giftActivityId = obj.optString(Util.d(""))
            giftTaskId = obj.optString(Util.d(""))
            activityUserType = obj.optInt(Util.d(""), 1)
            giftMaxNum = obj.optInt(Util.d(""), Int.MAX_VALUE)

            redbookGiftMoreTitle = obj.optString(Util.d(""))
            redbookGiftMoreButton = obj.optString(Util.d(""))

            redbookGiftTitle = obj.optString(Util.d(""))
            redbookGiftMoreUrl = obj.optString(Util.d(""))
            redbookDualGiftBg = obj.optString(Util.d(""))
        } catch (e: Exception) {
            // malformed ext is ignored
        }
    }


    private fun setLastClickActTimeAndNotifyApplied() {
        // Both calls run in order in the fragment's lifecycle scope, so the coroutine is cancelled
        // along with that lifecycle.
        glFragment.lifecycleScope.launch {
            welfareLogic?.setLastClickActTime(mBindData?.mConfig?.id)
            welfareLogic?.notifyComponentApplied(mBindData)
        }
    }

    /**
     * Null or empty lists hide the whole card through show(false) instead of drawing an empty row.
     */
    private fun updatePrizes(prizeList: List<DualColumnWelfarePrize>?) {
        if (prizeList.isNullOrEmpty()) {
            show(false)
        } else {
            updatePrizeList(prizeList)
        }
    }


    override fun bindData(data: AppConfigWrapData?) {
        super.bindData(data)
        data?.let {
            val config = it.mConfig ?: return@let
            // Must run before the setters below, which read the fields it fills.
            parseExt(config.extString)
            setTitle(redbookGiftTitle)

            setSubTitle(redbookGiftMoreTitle, redbookGiftMoreButton) {
                // A blank or missing link skips navigation, but the click is still logged.
                if (!redbookGiftMoreUrl.isNullOrBlank()) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(mContext, redbookGiftMoreUrl)
                }
                logClickMore()
            }
            setBackground(redbookDualGiftBg)
            // Task-sourced prizes need a non-blank activity id; otherwise the config's own
            // itemList is shown.
            if (giftDataSourceFromTask && !giftActivityId.isNullOrBlank()) {
                // Shows a prize list already cached for this activity before the new request
                // returns.
                welfareLogic?.actPrizeListLd()?.value?.let { value ->
                    val prizeList = value[giftActivityId.orEmpty()] ?: return@let
                    updatePrizes(prizeList.map {
                        DualColumnWelfarePrize(it.icon, it.name)
                    })
                }
                welfareLogic?.getPrizeFromAct(
                    giftActivityId,
                    giftTaskId?.split(Util.d(""))
                        ?.filter { it.isNotBlank() }
                        ?.map { it.trim() },
                    activityUserType == 2
                )
                // Later map updates reach prizeObserver while mLifecycleOwner is at least started.
                welfareLogic?.actPrizeListLd()?.observe(mLifecycleOwner, prizeObserver)
            } else
                config.itemList?.let {
                    updatePrizes(it.map {
                        DualColumnWelfarePrize(it.icon, it.name)
                    })
                }
        }
        // Attached outside the let, so it is set even when data or its config is null.
        mBinding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Sdks.serviceH5Sdk.webLaunchUtil()
                    .launch(mContext, data?.mConfig?.value)
                setLastClickActTimeAndNotifyApplied()
                logClickSingle()
            }
        })
    }

    /**
     * Empty with no super call, so the onDestroy work of DualColumnWelfareCommonViewHolder is
     * skipped here.
     */
    override fun onDestroy() {
    }

}
