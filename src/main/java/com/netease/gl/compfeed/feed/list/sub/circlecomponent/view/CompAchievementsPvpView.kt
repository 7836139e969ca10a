/*
 * Shows a two-entry PvP achievements card in a vertical LinearLayout and connects it to an
 * AchievementsLogic. initData stores the logic and lifecycle and registers LiveData observers: the
 * content map feeds the recommend view, wrapper data feeds update and the tips view, and fragment
 * visibility starts or stops the tips timer. promoteInfo and pageId are read from the
 * getBlockPromoteInfo callback, and both exposure and click logging use them. Every method and
 * accessor first asks PatchProxy and returns early when it reports the call as supported.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.databinding.ViewCompAchievementsPvpBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.AchievementsLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompAchievementsExtConfig
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementsCompetitionModule
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util

import com.netease.gl.glbase.ui.util.DisplayUtil

class CompAchievementsPvpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * attachToRoot is true, so the inflated layout's views become children of this LinearLayout.
     */
    private val mBinding = ViewCompAchievementsPvpBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Setting the callback also passes it to the tips view and logs exposure right away. If it is
     * set before initData, mLogic is still null in that exposure log.
     */
    var getBlockPromoteInfo: (() -> Pair<String, PromoteInfo?>?)? = null
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 46711, arrayOf(Function0::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
            mBinding.compTipsView.getBlockPromoteInfo = value
            logExposure()
        }
    private var mLogic: AchievementsLogic? = null
    /**
     * Each read replaces the backing field with the callback's second value. An assigned value
     * never survives a read, and a null callback yields null.
     */
    var promoteInfo: PromoteInfo? = null
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 46712, arrayOf(), PromoteInfo::class.java)
            if (result.isSupported) return result.result as PromoteInfo?
            field = getBlockPromoteInfo?.invoke()?.second
            return field
        }
    /**
     * An explicitly assigned value wins. Otherwise the first value of the callback's pair is used,
     * and null is returned when neither exists.
     */
    var pageId: String? = null
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 46713, arrayOf(), String::class.java)
            if (result.isSupported) return result.result as String?
            if (field != null) return field
            getBlockPromoteInfo?.invoke()?.apply { return first }
            return null
        }

    private var mExt: CompAchievementsExtConfig? = null
    private var mLifecycleOwner: LifecycleOwner? = null

    init {
        initView()
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 46715, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        // Adds 12dp of bottom padding, converted to pixels for the current display.
        setPadding(0, 0, 0, DisplayUtil.dpToPx(context, 12f))
    }

    private fun logExposure() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 46717, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        mBinding.compRecommendView.logExposureContent(mLogic, promoteInfo, pageId ?: "")
    }

    /**
     * The first list entry fills the martial views and the second fills the sword views. For
     * example, with 5 elements, indices 0–2 go to the data layout, 3 goes to ShowData1 and 4 goes
     * to ShowData2. With only 4 elements, ShowData2 keeps its earlier content.
     */
    private fun update(data: NshAchievementsCompetitionModule?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 46716, arrayOf(NshAchievementsCompetitionModule::class.java), Void.TYPE).isSupported) {
            return
        }
        mBinding?.run {
            if (data == null) return
            // take(2) drops any extra entries. A single entry leaves the sword views as they were.
            data?.list?.take(2)?.run {
                this.getOrNull(0)?.apply {
                    tvMartialLevel.text = level ?: ""
                    GLImageLoader.build(root).displayImage(icon ?: "").into(ivIconMartial)
                    martialDataLayout.setData((elements ?: emptyList()).take(3))
                    elements?.getOrNull(3)?.let {
                        tvMartialShowData1.setDataAndDesc(it)
                    }
                    elements?.getOrNull(4)?.let {
                        tvMartialShowData2.setDataAndDesc(it)
                    }
                }
                this.getOrNull(1)?.apply {
                    tvSwordLevel.text = level ?: ""
                    GLImageLoader.build(root).displayImage(icon ?: "").into(ivIconSword)
                    swordDataLayout.setData((elements ?: emptyList()).take(3))
                    elements?.getOrNull(3)?.let {
                        tvSwordShowData1.setDataAndDesc(it)
                    }
                    elements?.getOrNull(4)?.let {
                        tvSwordShowData2.setDataAndDesc(it)
                    }
                }
            }
        }

    }

    /**
     * Each call adds another set of observers to the given lifecycle, so repeated calls add
     * duplicate observers.
     */
    fun initData(logic: AchievementsLogic, ext: CompAchievementsExtConfig?, lifecycle: LifecycleOwner) {
        if (PatchProxy.proxy(arrayOf(logic, ext, lifecycle), this, changeQuickRedirect, false, 46714, arrayOf(AchievementsLogic::class.java, CompAchievementsExtConfig::class.java, LifecycleOwner::class.java), Void.TYPE).isSupported) {
            return
        }
        this.mLogic = logic
        this.mExt = ext
        this.mLifecycleOwner = lifecycle
        mBinding.compTipsView.apply {
            // Records saved by the tips view are passed to logic.saveTipsRecord.
            saveFunc = {
                logic.saveTipsRecord(it)
            }
        }
        logic.contentMapLd().observe(lifecycle) {
            // Reads the map entry under a fixed key. When there is no such entry, null is passed
            // to the recommend view.
            val entityMap = it[Util.d("")]
            mBinding.compRecommendView.initData(entityMap) {
                // On a click, the record is saved first and then the click is logged with the
                // current promoteInfo, using an empty page id when there is none.
                logic.saveContentRecord(it)
                mBinding.compRecommendView.clkContentLog(mLogic, promoteInfo, pageId ?: "")
            }
        }
        logic.wrapperDataLd().observe(lifecycle) {
            // A null wrapper, module or competitionModule reaches update as null, and update then
            // leaves all views unchanged.
            update(it?.module?.competitionModule)
            mBinding.compTipsView.initData(it?.module?.competitionModule?.reminds, this.mExt, it?.gameInfo)
        }
        logic.fragmentVisibleLd().observe(lifecycle) {
            // The tips timer runs only while the fragment is visible and is cancelled when it is
            // hidden.
            if (it) {
                mBinding.compTipsView.resumeTimer()
            } else {
                mBinding.compTipsView.cancelTimer()
            }
        }
    }

    /**
     * PatchProxy reads this static field on every proxied call. It starts as null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
