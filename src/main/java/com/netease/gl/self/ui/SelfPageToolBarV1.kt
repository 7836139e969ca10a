/*
 * Drives the self page's top toolbar. It pads the bar for the status bar, fades its background,
 * divider, user name and ad slot as the page scrolls, and routes clicks on settings, QR scan and
 * the ad icon. Ad data arrives through the self view model's observer and is kept in iconAdData,
 * which the exposure, consume and click logs all read. Exposure is logged when an ad arrives while
 * the fragment is visible and again on each visibility gain. Consume time runs from a visibility
 * gain to the next loss. The settings red dot is recomputed on auth and un-auth by zipping two
 * queries.
 */
package com.netease.gl.self.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.circle.log.OperationAdLogHelper
import com.netease.gl.databinding.IncludeSelfToolBarLayoutBinding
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
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.IdentityUiHelper
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.util.buildAdDataJsonString
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.permission.SimpleResultCall
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable

internal class SelfPageToolBarV1(
    val context: Context,
    val fragment: SelfFragment,
    val binding: IncludeSelfToolBarLayoutBinding
) : SelfPageToolBar {
    /**
     * Wall-clock millis of the last time the fragment became visible; zero means no start was ever
     * recorded, and logConsumeAd then logs nothing.
     */
    private var lastAdConsumeStartTime: Long = 0

    private var offsetAnimator: ValueAnimator? = null

    private var isDownwardIconStyleWhite: Boolean = true

    /**
     * Holds the mutated root background, so the alpha changes in scrollUpdate act on this view's
     * own drawable state; it is assigned in initView, which runs from init.
     */
    private lateinit var rootViewBackground: Drawable
    private var currScrollAlpha: Float = 0f

    /**
     * Latest ad emitted by the view model; null hides the icon and makes exposeAdView and
     * logConsumeAd return without logging.
     */
    private var iconAdData: AdData? = null

    /**
     * One listener is shared by all three clickable views, and onClickStrict tells them apart by
     * reference.
     */
    private val onUnShiveringClickListener = object : ViewUtils.OnUnShiveringClickListener() {
        override fun onUnShiveringClick(v: View) {
            onClickStrict(v)
        }
    }

    /**
     * The listener property above is declared before this block, so it is already initialized when
     * initView attaches it to the views.
     */
    init {
        initData()
        initView()
    }

    private val selfPageHeader
        get() = fragment.selfPageHeader

    private fun initData() {
        // Each new game tab square id triggers an ad reload, handed to the fragment's
        // enqueueVisibleTask instead of running at once.
        fragment.defaultViewModel.homeRepo.gameTabSquareIdObservable.observe(
            fragment,
            Observer {
                fragment.enqueueVisibleTask {
                    loadToolBarAdData()
                }
            }
        )
    }

    private fun initView() {

        // Top padding equals the status bar height, so the bar's content sits below the status
        // bar.
        binding.root.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0)

        rootViewBackground = binding.root.background.mutate()

        binding.naviSettings.setOnClickListener(onUnShiveringClickListener)
        binding.ivQrScan.setOnClickListener(onUnShiveringClickListener)

        binding.ivBarAd.setOnClickListener(onUnShiveringClickListener)
        fragment.acquireSelfViewModel().observerSelfBarAdData(
            fragment,
            Observer { data ->
                iconAdData = data
                // With no ad, the icon is hidden, and in welfare-on-top mode the header receives
                // null instead of a position.
                if (data == null) {
                    binding.ivBarAd.visibility = View.GONE
                    if (isOnlyShowWelfareOnTop()) {
                        selfPageHeader?.onWelfareOnHeaderVisibleChanged(null)
                    }
                    return@Observer
                }
                if (isOnlyShowWelfareOnTop()) {
                    // Waits for a layout pass in which the icon's on-screen x is nonzero, then
                    // removes itself and passes the [x, y] array to the header; while x is still
                    // 0, the listener stays for later passes.
                    binding.ivBarAd.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val foundPosition = IntArray(2)
                            binding.ivBarAd.getLocationOnScreen(foundPosition)
                            if (foundPosition[0] != 0) {
                                binding.ivBarAd.viewTreeObserver
                                    .removeOnGlobalLayoutListener(
                                        this
                                    )
                                selfPageHeader?.onWelfareOnHeaderVisibleChanged(
                                    foundPosition
                                )
                            }
                        }
                    })
                }
                binding.ivBarAd.visibility = View.VISIBLE
                GLImageLoader
                    .build(fragment)
                    .displayImage(data.image)
                    .setNosSizeType(NosURLStrategy.SizeType.Nop)
                    .into(binding.ivBarAd)
                // Exposure is logged here only while visible; otherwise
                // fragmentVisibleChange(true) logs it when the page shows.
                if (fragment.isFragmentVisible()) {
                    exposeAdView()
                }
            }
        )
        fragment.acquireSelfViewModel().observerSelfAdRedDot(
            fragment,
            Observer { show -> binding.ivAdRedDot.visibility = if (show) View.VISIBLE else View.GONE }
        )
    }

    override fun loadToolBarAdData() {
        fragment.acquireSelfViewModel().loadAdDataIfNeed()
    }

    private fun checkSettingRedDot() {
        // zip pairs one value from each query and emits true if either wants a dot; the disposable
        // is registered with the fragment.
        val disposable = Observable.zip(queryAppUpdateRedDot(), queryMobileEmailRedDot()) { result1, result2 ->
            result1 || result2
        }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(Consumer {
                binding.ivSettingRedDot.visibility =
                    if (it) View.VISIBLE else View.GONE
            }, Rx2Creator.emptyThrowable())
        fragment.addDispose(disposable)
    }

    private fun exposeAdView() {
        if (iconAdData == null) {
            return
        }
        // The position flag is 0 when the ad slot is at least half opaque, else 1.
        SelfPageLogHelper.exposure_ad_place(
            PageUtils.findPageId(fragment),
            iconAdData.buildAdDataJsonString(if (isRlBarAdVisible()) 0 else 1),
            iconAdData?.experiment
        )
    }

    private fun isRlBarAdVisible(): Boolean {
        // Example: scrollUpdate(0.4f, true) with the scroll effect enabled sets alpha 0.4, so this
        // returns false and exposure logs flag 1.
        return binding.rlBarAd.alpha >= 0.5f
    }

    private fun updateIconStyle() {}

    override fun fragmentVisibleChange(visible: Boolean) {
        if (visible) {
            // The consume timer starts before exposure is logged; the matching end is logConsumeAd
            // on the next hide.
            lastAdConsumeStartTime = System.currentTimeMillis()
            exposeAdView()
        } else {
            logConsumeAd()
        }
    }

    private fun logConsumeAd() {
        var consume: Long
        try {
            if (lastAdConsumeStartTime != 0L && iconAdData != null) {
                // Example: visible at 10000 ms and hidden at 13500 ms gives 3500, sent to both
                // logs; any exception is printed, not rethrown.
                consume = System.currentTimeMillis() - lastAdConsumeStartTime
                OperationAdLogHelper.exposureStartupDialog(
                    iconAdData!!,
                    consume
                )
                SelfPageLogHelper.consume_ad_place(
                    PageUtils.findPageId(fragment),
                    JsonUtil.toJsonString(iconAdData),
                    consume.toString()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onClickStrict(v: View) {
        if (v === binding.naviSettings) {
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""))
            // Only when the update config has ext is its build recorded with the home repo.
            Sdks.serviceUpdateSdk?.getUpdateConfig()?.ext?.let {
                fragment.defaultViewModel.homeRepo.updateSetting(
                    Util.d(""),
                    it.build
                )
            }
            // The settings dot is hidden at once, before the settings activity opens.
            binding.ivSettingRedDot.visibility = View.GONE
            Sdks.compSettingSdk.startSettingActivity(fragment.activity!!)
            return
        }
        if (v === binding.ivQrScan) {
            startQrCodeScan()
            return;
        }
        if (v === binding.ivBarAd) {
            // The dot is cleared and the click synced only if the dot was showing, so repeat
            // clicks send no further sync.
            if (binding.ivAdRedDot.visibility == View.VISIBLE) {
                binding.ivAdRedDot.visibility = View.GONE
                fragment.acquireSelfViewModel().syncRedDotClkRecord(iconAdData)
            }

            // Click logs always pass position 0, unlike exposure, which derives it from the slot's
            // alpha.
            SelfPageLogHelper.clk_ad_place(
                PageUtils.findPageId(fragment),
                iconAdData.buildAdDataJsonString(0),
                iconAdData?.experiment
            )
            GlRouter.getInstance().handle(fragment.context, iconAdData)
        }
    }

    /**
     * Divider and name follow the alpha directly. The background maps 0..1 to 0..255, so 0.5
     * becomes 127. The ad slot changes only when the scroll effect is enabled: it tracks the alpha
     * while the auth view is visible and is fully opaque otherwise.
     */
    override fun scrollUpdate(toolbarNameAlpha: Float, authViewVisible: Boolean) {
        binding.bottomDividerLine.alpha = toolbarNameAlpha
        binding.tvUserName.alpha = toolbarNameAlpha
        if (isMyTabWelfareEnableScrollEffect()) {
            if (authViewVisible) {
                binding.rlBarAd.alpha = toolbarNameAlpha
            } else {
                binding.rlBarAd.alpha = 1f
            }
        }
        rootViewBackground.alpha = (255 * toolbarNameAlpha).toInt()
    }

    override fun onAuth() {
        checkSettingRedDot()
    }

    override fun onUnAuth() {
        // Un-auth hides the name and resets the downward icon style to white before rechecking the
        // settings dot.
        binding.tvUserName.visibility = View.GONE
        updateDownwardIconStyleWhite(true)

        checkSettingRedDot()
    }

    override fun updateDownwardIconStyleWhite(isWhite: Boolean) {
        isDownwardIconStyleWhite = isWhite
        updateIconStyle()
    }

    private fun queryAppUpdateRedDot(): Observable<Boolean> {
        // The update SDK check runs in a Callable; a null SDK or null result yields false.
        return Rx2Creator.createObservable(Callable {
            com.netease.gl.app.Sdks.serviceUpdateSdk?.checkShowRedDotAfterClick(Util.d(""))
                ?: false
        }).compose(Rx2Schedulers.observableIoToMain())
    }

    private fun queryMobileEmailRedDot(): Observable<Boolean> {
        // A null query falls back to a single false, so the zip in checkSettingRedDot still emits.
        return com.netease.gl.app.Sdks.serviceUserSdk.mobileEmailRedDotHelper().query()
            ?: Observable.just(false)
    }

    override fun updateInfo(userInfo: UserInfo) {
        // The nick is shown when uinfo is non-null; otherwise the name view is hidden.
        userInfo.uinfo?.apply {
            binding.tvUserName.visibility = View.VISIBLE
            binding.tvUserName.text = this.nick
        } ?: run { binding.tvUserName.visibility = View.GONE }

        // The identity styling is then applied to the same name view with the given color
        // resource.
        val identityData = RecentContactIdentityAuthHelper.getIdentityData(userInfo)
        IdentityUiHelper.updateIdentityUi(
            identityData,
            null,
            binding.tvUserName,
            null,
            R.color.gl_color_text_17171B
        )
    }

    private fun startQrCodeScan() {
        // Fast repeated taps are dropped before any repo lookup or logging.
        if (Utils.isFastClick()) {
            return
        }

        val repo = RepoHelper.getHomeRepo()
        val observable = repo?.isMKeyScanNeedAuth()
        // Without a repo or its auth observable, no scan is attempted and the null disposable is
        // still passed to addToDisposeList.
        val disposable = if (repo != null && observable != null) {
            observable.observeOn(AndroidSchedulers.mainThread())?.subscribe(Consumer {
                // Scan when no authentication is required or the auth state check passes
                if (it != null && !it || fragment.checkAuthState()) {
                    // Because && binds tighter than ||, this runs when the repo reports no auth
                    // needed, or else when checkAuthState() returns true; checkAuthState is not
                    // called in the first case.
                    GLPermissionManager.get()
                        .inject(fragment)
                        .request(
                            object : SimpleResultCall() {
                                override fun granted() {
                                    fragment.activity?.apply {
                                        Sdks.serviceQrcodeSdk.qrCodeScanRouter()
                                            .startScan(this, this.javaClass, Util.d(""))
                                    }
                                }

                                // A toast appears only for a permanent denial; an ordinary denial
                                // stays silent.
                                override fun denied(never: Boolean) {
                                    if (never) {
                                        ToastUtil.showToast(
                                            fragment.context,
                                            ContextProvider.getGlobalContext()
                                                .getString(R.string.main_feed_fragment_failed_to_request_camera_privileges)
                                        )
                                    }
                                }
                            },
                            PermissionConfig.Builder()
                                .addPermission(Util.d(""))
                                .setExplanation(
                                    AppProfile.getContext()
                                        .getString(R.string.base_permission_camera_single_introduce1)
                                )
                                .build()
                        )
                }

            })
        } else {
            null
        }
        fragment.addToDisposeList(disposable)
        // This click log sits outside the subscription, so it fires on every non-fast tap, even
        // when no scan starts.
        SelfPageLogHelper.clk2_infopage_14(
            PageUtils.findPageId(fragment),
            Util.d(""),
            Util.d("")
        )
    }

    companion object {
        const val TRIGGER = 0.75f
    }
}
