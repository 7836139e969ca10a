/*
 * Renders a vertical achievements card with three tool entrances plus recommend and tips child
 * views, all fed by an AchievementsLogic. initData stores the logic and config, builds the
 * entrances from the config, then observes the logic's content map, wrapper data and fragment
 * visibility to refresh the child views and the tips timer. Each entrance's red dot is shown
 * unless a cached boolean under its user-prefixed key is false, and clicking it launches the URL,
 * hides the dot and stores false. The page id and PromoteInfo used for exposure and click logging
 * are pulled from the getBlockPromoteInfo provider.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewCompAchievementsPvxBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.AchievementsLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompAchievementsExtConfig
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementsDisplayData
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementsLeisureModule
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil

class CompAchievementsPvxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attach set to true adds the layout's children directly into this
     * LinearLayout.
     */
    private val mBinding: ViewCompAchievementsPvxBinding = ViewCompAchievementsPvxBinding.inflate(LayoutInflater.from(context), this, true)
    private var mLogic: AchievementsLogic? = null
    private var mExt: CompAchievementsExtConfig? = null
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * The setter hands the same provider to the tips view and logs exposure at once; mLogic passed
     * to that log stays null until initData has run.
     */
    var getBlockPromoteInfo: (() -> Pair<String, PromoteInfo?>?)? = null
        set(value) {
            field = value
            mBinding.compTipsView.getBlockPromoteInfo = value
            logExposure()
        }
    // Always refreshed from the block provider when read
    var promoteInfo: PromoteInfo? = null
        get() {
            field = getBlockPromoteInfo?.invoke()?.second
            return field
        }
    /**
     * An explicitly assigned page id wins; otherwise the first element of the provider's pair is
     * used, and each read invokes the provider again.
     */
    var pageId: String? = null
        get() = field ?: getBlockPromoteInfo?.invoke()?.first

    /**
     * Lazy, so the uid is read on first use; prefixing it keeps each entrance's red-dot flag per
     * user.
     */
    private val KEY_ACHIEVEMENTS_EXPLORATIONS: String by lazy { "${RepoHelper.getUid()}${Util.d("")}" }

    private val KEY_ACHIEVEMENTS_AUTH: String by lazy { "${RepoHelper.getUid()}${Util.d("")}" }
    private val KEY_ACHIEVEMENTS_MANOR: String by lazy { "${RepoHelper.getUid()}${Util.d("")}" }

    init {
        initView()
    }

    private fun initView() {
        // Width matches the parent and height wraps; the bottom padding is 12dp converted to
        // pixels for the current display.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        setPadding(0, 0, 0, DisplayUtil.dp2px(context, 12f))
    }

    private fun initEntrance(ext: CompAchievementsExtConfig?) {
        // With a null config no entrance group is touched, so each keeps the visibility it already
        // has.
        ext?.let {
            setupEntrance(
                it.tansuoToolName,
                it.tansuoToolUrl,
                mBinding.tvMyExplorations,
                mBinding.groupExplorations,
                mBinding.vExplorationsRedDot,
                KEY_ACHIEVEMENTS_EXPLORATIONS
            )
            setupEntrance(
                it.shenfenToolName,
                it.shenfenToolUrl,
                mBinding.tvAuth,
                mBinding.groupAuth,
                mBinding.vAuthRedDot,
                KEY_ACHIEVEMENTS_AUTH
            )
            setupEntrance(
                it.zhuangyuanToolName,
                it.zhuangyuanToolUrl,
                mBinding.tvManor,
                mBinding.groupManor,
                mBinding.vManorRedDot,
                KEY_ACHIEVEMENTS_MANOR
            )
        }
    }

    private fun setupEntrance(
        name: String?,
        url: String?,
        view: TextView?,
        group: Group?,
        dotView: View?,
        key: String
    ) {
        // Both name and url must be non-empty; for example, a name with a null url hides the whole
        // group.
        if (name.isNullOrEmpty() || url.isNullOrEmpty()) {
            group?.isVisible = false
        } else {
            group?.isVisible = true
            view?.text = name
            view?.setOnClickListener {
                clickEntrance(key, url, dotView)
                clkEntranceLog(name, url)
            }
            // The dot is only switched on here and never hidden, so a dot already visible stays
            // visible.
            isShowRedDot(key) {
                dotView?.isVisible = true
            }
        }
    }

    private fun isShowRedDot(key: String, action: () -> Unit) {
        // A missing flag defaults to true, and the elvis also covers a null result, so a new key
        // shows the dot.
        val isShow =
            Sdks.serviceCacheSdk.commonConfig.getBooleanBlock(key, true) ?: true
        if (isShow) {
            action.invoke()
        }
    }

    private fun clickEntrance(key: String, url: String, dotView: View?) {
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        // False is stored only when the dot was visible at click time; later clicks just launch
        // the URL.
        if (dotView?.isVisible == true) {
            dotView.isVisible = false
            // 已经点过 后续就不显示了
            Sdks.serviceCacheSdk.commonConfig.put(key, false)
        }
    }

    /**
     * The fields are assigned before the observers are attached, so their callbacks and the
     * logging helpers can read mLogic and mExt.
     */
    fun initData(logic: AchievementsLogic, ext: CompAchievementsExtConfig?, lifecycleOwner: LifecycleOwner) {
        mLogic = logic
        mExt = ext
        mLifecycleOwner = lifecycleOwner
        mBinding.compTipsView.saveFunc = {
            logic.saveTipsRecord(it)
        }
        initEntrance(ext)
        logic.contentMapLd().observe(lifecycleOwner) {
            // Only the entity stored under this one fixed key is given to the recommend view.
            val entity = it[Util.d("")]
            mBinding.compRecommendView.initData(entity) {
                logic.saveContentRecord(it)
                // promoteInfo is re-fetched from the provider at click time, so logging uses the
                // current block info.
                mBinding.compRecommendView.clkContentLog(mLogic, promoteInfo, pageId ?: "")
            }
        }
        logic.wrapperDataLd().observe(lifecycleOwner) {
            // When the wrapper or its module is null, update does nothing and the previous data
            // stays, while the tips view still receives nulls.
            val data = it?.module?.leisureModule
            update(data)
            mBinding.compTipsView.initData(it?.module?.leisureModule?.reminds, mExt, it?.gameInfo)
        }
        logic.fragmentVisibleLd().observe(lifecycleOwner) {
            // The tips timer runs only while the fragment is visible and is cancelled when it is
            // hidden.
            if (it) {
                mBinding.compTipsView.resumeTimer()
            } else {
                mBinding.compTipsView.cancelTimer()
            }
        }
    }

    private fun update(data: NshAchievementsLeisureModule?) {
        data?.let {
            // 权限
            val auth = it.worldIdentity ?: emptyList()
            mBinding.authDataLayout.setData(auth)

            // At most the first three exploration entries are shown; a null list clears the
            // layout.
            val explorations = (it.myExplore?.take(3)) ?: emptyList()
            mBinding.explorationsDataLayout.setData(explorations)

            // The manor layout always gets exactly two rows: level first, then material.
            val manor = mutableListOf(
                NshAchievementsDisplayData(Util.d(""), it.manorLevel),
                NshAchievementsDisplayData(Util.d(""), it.manorMaterial)
            )
            mBinding.manorDataLayout.setData(manor)
        }
    }

    private fun logExposure() {
        mBinding.compRecommendView.logExposureContent(mLogic, promoteInfo, pageId ?: "")
    }

    private fun clkEntranceLog(name: String?, url: String?) {
        // The PromoteInfo from the provider is modified in place with the clicked entrance before
        // logging; nothing is logged when it is null.
        promoteInfo?.apply {
            singleName = name ?: Util.d("")
            singleValue = url ?: Util.d("")
            CardLogger.clk_promote_card_single(this, pageId ?: "")
        }
    }

}
