/*
 * Drives the self page toolbar: a settings button with a red dot, a QR scan button and an ad icon
 * with its own red dot. Construction registers LiveData observers and click listeners, and from
 * then on the view model pushes ad data and red dot state into the views. The fragment's auth
 * callbacks recompute the settings red dot, and its visibility callbacks bracket each visible
 * period. iconAdData and lastAdConsumeStartTime are shared by the exposure, consume-time and click
 * logging paths.
 */
package com.netease.gl.selfv2

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.circle.log.OperationAdLogHelper
import com.netease.gl.databinding.IncludeSelfToolBarLayoutV2Binding
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.mkey.util.Utils
import com.netease.gl.router.GlRouter
import com.netease.gl.self.ui.SelfFragment
import com.netease.gl.self.ui.SelfPageHeader
import com.netease.gl.self.ui.SelfPageToolBar
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.util.buildAdDataJsonString
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.permission.SimpleResultCall
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

class SelfPageToolBarV2(val context: Context, val fragment: SelfFragment, val binding: IncludeSelfToolBarLayoutV2Binding) :
    SelfPageToolBar {

    /**
     * Every toolbar click is routed through this listener to onClickStrict, so the base listener
     * class decides which clicks are passed on.
     */
    private val onUnShiveringClickListener: ViewUtils.OnUnShiveringClickListener = object : ViewUtils.OnUnShiveringClickListener() {
        override fun onUnShiveringClick(v: View) {
            onClickStrict(v)
        }
    }

    /**
     * The fragment must be a SelfFragmentV2 or construction throws ClassCastException;
     * scrollUpdate needs this type to reach headerBackground.
     */
    private val fragmentV2 = fragment as SelfFragmentV2

    private var currScrollAlpha = 0f
    private var offsetAnimator: ValueAnimator? = null
    private var isDownwardIconStyleWhite = true
    /**
     * Latest ad pushed by the view model, or null when there is none; read by exposure,
     * consume-time logging and the ad click.
     */
    private var iconAdData: AdData? = null
    /**
     * Set when the page becomes visible; 0 means no visible period has started, and logConsumeAd
     * then logs nothing.
     */
    private var lastAdConsumeStartTime = 0L
    private var hasExposedScan = false // 是否已经曝光过扫一扫

    /**
     * Runs at construction, so the observers are bound to the fragment's lifecycle as soon as the
     * toolbar exists.
     */
    init {
        initData()
        initView()
    }

    private fun checkSettingRedDot() {
        // zip waits for one value from each query and shows the dot if either is true, e.g. false
        // and true gives VISIBLE; an error goes to the empty handler and leaves the dot unchanged.
        val disposable = Observable.zip(queryAppUpdateRedDot(), queryMobileEmailRedDot(), BiFunction<Boolean, Boolean, Boolean> {
            appUpdateRedDot, mobileEmailRedDot ->
            appUpdateRedDot || mobileEmailRedDot
        }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer<Boolean> {
                    binding.ivSettingRedDot.visibility = if (it) View.VISIBLE else View.GONE
                }, Rx2Creator.emptyThrowable())
        fragment.addDispose(disposable)
    }

    private fun exposeAdView() {
        if (iconAdData != null) {
            // The ad counts as faded when rlBarAd alpha is below 0.5, so alpha 0.3 sends 1 in the
            // payload and alpha 0.8 sends 0.
            val isAlphaAd = !isRlBarAdVisible()
            SelfPageLogHelper.exposure_ad_place(PageUtils.findPageId(fragment), iconAdData.buildAdDataJsonString(if (isAlphaAd) 1 else 0), iconAdData?.experiment)
        }
    }

    private fun initData() {
        // The emitted id is ignored; each emission only queues an ad load that enqueueVisibleTask
        // runs when the fragment is visible.
        fragment.defaultViewModel.homeRepo.getGameTabSquareIdObservable().observe(fragment, Observer { rouItemId ->
            fragment.enqueueVisibleTask {
                loadToolBarAdData()
            }
        })
    }

    private fun initView() {
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        binding.root.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0)
        val onClickListener = onUnShiveringClickListener
        binding.naviSettings.setOnClickListener(onClickListener)
        binding.ivQrScan.setOnClickListener(onClickListener)
        binding.ivBarAd.setOnClickListener(onClickListener)

        // A null ad hides the icon and tells the header; otherwise the image loads and exposure is
        // logged only if the fragment is visible now, else it is logged on the next
        // fragmentVisibleChange(true).
        fragment.acquireSelfViewModel().observerSelfBarAdData(fragment, Observer {
            iconAdData = it
            if (it == null) {
                binding.ivBarAd.visibility = View.GONE
                selfPageHeader?.onWelfareOnHeaderVisibleChanged(null)
            } else {
                binding.ivBarAd.visibility = View.VISIBLE
                GLImageLoader.build(fragment).displayImage(it?.image).setNosSizeType(NosURLStrategy.SizeType.Nop).into(binding.ivBarAd)
                if (fragment.isFragmentVisible) {
                    exposeAdView()
                }
            }
        })
        fragment.acquireSelfViewModel().observerSelfAdRedDot(fragment, Observer {
            binding.ivAdRedDot.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    private val selfPageHeader: SelfPageHeader?
        get() = fragment.selfPageHeader

    private fun isRlBarAdVisible(): Boolean {
        return binding.rlBarAd.alpha >= 0.5f
    }

    /**
     * Consume time is measured from the last visible start, e.g. visible at 10000 ms and hidden at
     * 13500 ms logs "3500"; exceptions are caught so a logging failure does not escape
     * fragmentVisibleChange.
     */
    private fun logConsumeAd() {
        try {
            if (lastAdConsumeStartTime != 0L && iconAdData != null) {
                val consumeTime = System.currentTimeMillis() - lastAdConsumeStartTime
                OperationAdLogHelper.exposureStartupDialog(iconAdData, consumeTime)
                SelfPageLogHelper.consume_ad_place(PageUtils.findPageId(fragment), JsonUtil.toJsonString(iconAdData), consumeTime.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onClickStrict(v: View) {
        // The update build is recorded in homeRepo only when the update config has ext, and the
        // red dot is hidden locally before the settings screen opens.
        if (v == binding.naviSettings) {
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""))
            Sdks.serviceUpdateSdk?.getUpdateConfig()?.ext?.let {
                fragment.defaultViewModel.homeRepo.updateSetting(Util.d(""), it.build)
            }
            binding.ivSettingRedDot.visibility = View.GONE
            Sdks.compSettingSdk.startSettingActivity(fragment.activity!!)
        } else if (v == binding.ivQrScan) {
            startQrCodeScan()
        } else if (v == binding.ivBarAd) {
            // The red dot click record is synced only when the dot was showing; the click is
            // always logged with flag 0 and routed with the current ad data.
            if (binding.ivAdRedDot.visibility == View.VISIBLE) {
                binding.ivAdRedDot.visibility = View.GONE
                fragment.acquireSelfViewModel().syncRedDotClkRecord(iconAdData)
            }
            SelfPageLogHelper.clk_ad_place(PageUtils.findPageId(fragment), iconAdData.buildAdDataJsonString(0), iconAdData?.experiment)
            GlRouter.getInstance().handle(fragment.context, iconAdData)
        }
    }

    /**
     * Runs on the IO scheduler and delivers on main; a missing update SDK counts as false.
     */
    private fun queryAppUpdateRedDot() : Observable<Boolean> {
        return Rx2Creator.createObservable<Boolean> {
            Sdks.serviceUpdateSdk?.checkShowRedDotAfterClick(Util.d("")) ?: false
        }.compose(Rx2Schedulers.observableIoToMain())
    }

    private fun queryMobileEmailRedDot(): Observable<Boolean> {
        // A null query result becomes false so the zip in checkSettingRedDot always has two
        // sources.
        return Sdks.serviceUserSdk.mobileEmailRedDotHelper().query() ?: Observable.just(false)
    }

    private fun startQrCodeScan() {
        if (Utils.isFastClick()) {
            return
        }
        // When the home repo or its observable is null nothing is subscribed, but the click is
        // still logged below.
        val observable = RepoHelper.getHomeRepo()?.isMKeyScanNeedAuth
        val disposable = observable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(Consumer<Boolean?> { isNeedAuth: Boolean? ->
            if ((isNeedAuth != null && !isNeedAuth) || fragment.checkAuthState()) {
                GLPermissionManager.get().inject(fragment).request(object : SimpleResultCall() {
                    override fun granted() {
                        fragment.activity?.let {
                            Sdks.serviceQrcodeSdk.qrCodeScanRouter().startScan(it, it::class.java, Util.d(""))
                        }
                    }

                    // The toast appears only when the denial is permanent; an ordinary denial is
                    // silent.
                    override fun denied(never: Boolean) {
                        if (never) {
                            ToastUtil.showToast(fragment.context, ContextProvider.globalContext.getString(R.string.main_feed_fragment_failed_to_request_camera_privileges))
                        }
                    }
                }, PermissionConfig.Builder()
                        .addPermission(Util.d(""))
                        .setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce1))
                        .build()
                )
            }
        })
        fragment.addDispose(disposable)
        val findPageId = PageUtils.findPageId(fragment)
        SelfPageLogHelper.clk2_infopage_14(findPageId, Util.d(""), SelfPageLogHelper.toolStyle)
    }

    override fun updateInfo(userInfo: UserInfo) {
    }

    override fun onAuth() {
        checkSettingRedDot()
    }

    /**
     * The icon style resets to white before the red dot is checked again.
     */
    override fun onUnAuth() {
        updateDownwardIconStyleWhite(true)
        checkSettingRedDot()
    }

    /**
     * Only toolbarNameAlpha drives the header background; authViewVisible has no effect here.
     */
    override fun scrollUpdate(toolbarNameAlpha: Float, authViewVisible: Boolean) {
        fragmentV2.binding.headerBackground.alpha = toolbarNameAlpha
    }

    override fun updateDownwardIconStyleWhite(isWhite: Boolean) {
        isDownwardIconStyleWhite = isWhite
    }

    /**
     * The view model decides whether a load is needed, and the result comes back through the
     * observerSelfBarAdData observer in initView.
     */
    override fun loadToolBarAdData() {
        fragment.acquireSelfViewModel().loadAdDataIfNeed()
    }

    /**
     * Showing starts the consume timer and logs ad exposure and, once per visible period, scan
     * exposure; hiding logs consume time and clears hasExposedScan so the next show logs the scan
     * again.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        if (visible) {
            lastAdConsumeStartTime = System.currentTimeMillis()
            exposeAdView()
            if (!hasExposedScan) {
                hasExposedScan = true
                SelfPageLogHelper.expInfopage14(PageUtils.findPageId(fragment), Util.d(""), SelfPageLogHelper.toolStyle)
            }
        } else {
            logConsumeAd()
            hasExposedScan = false
        }
    }

    companion object {
        const val TRIGGER = 0.75f
    }
}
