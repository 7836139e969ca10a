/*
 * Drives the self page header: the logged-in and logged-out buckets, nickname, avatar, privilege
 * frame, identity badge, the VIP growth capsule and the medal entry. User info passed to
 * updateInfo goes into userInfoLData, and the LiveData mapped from it are watched through
 * observeWhileAlive; VIP info comes from the fragment's view model. Async work (config reads, the
 * medal list, the delayed avatar update) is held in headerDisposables, and each observer leaves a
 * removal lambda in observerRemovals. onDestroy sets destroyed, runs the removals and disposes the
 * async work; after that the public callbacks return without effect.
 */
package com.netease.gl.selfv2

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.netease.gl.R
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.databinding.IncludeSelfHeaderLayoutV2Binding
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.self.ui.SelfPageHeader
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.selfv2.vipeffect.VipEffectController
import com.netease.gl.service.base.base.ui.IWidthModeReceiver
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.util.VipGuideCache
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo
import com.netease.gl.serviceuser.bean.VipMedalEntity
import com.netease.ps.widget.ViewUtils
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.serviceuser.proto.VipMedalListProto
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import tracking.ClickTracker
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import java.util.concurrent.TimeUnit

class SelfPageHeaderV2(
    private val context: Context,
    private val fragment: SelfFragmentV2,
    private val binding: IncludeSelfHeaderLayoutV2Binding
) : SelfPageHeader, IWidthModeReceiver {

    private val tag = "SelfPageHeader"
    private lateinit var headerLayoutBinding: IncludeSelfHeaderLayoutV2Binding
    /**
     * Receives login state, wide mode, dual-column mode and content width in dp through
     * updateLayoutInput from the login observer, onWidthModeChanged, onAuth and onUnAuth.
     */
    private val layoutController = SelfHeaderController(binding)

    enum class Style { NORMAL, ADOLESCENT }

    /**
     * onViewCreated is called from init and onDestroyView from onDestroy.
     */
    private val vipEffectController = VipEffectController(binding.root, fragment)

    private var currentStyle = Style.NORMAL
    private var isWide = false
    private var fragmentVisible = false // 当前 Fragment 是否可见
    private var privilegeLevel = 0 // 特权等级
    private val userInfoLData = MutableLiveData<UserInfoPojoProto?>()
    /**
     * Only these seven level strings map to an icon; for any other value setVipIcon leaves the
     * current icon in place.
     */
    private val lv2IconResource: Map<String, Int> = mapOf(
        "V1" to R.drawable.ic_my_tab_vip_1_v3,
        "V2" to R.drawable.ic_my_tab_vip_2_v3,
        "V3" to R.drawable.ic_my_tab_vip_3_v3,
        "V4" to R.drawable.ic_my_tab_vip_4_v3,
        "V5" to R.drawable.ic_my_tab_vip_5_v3,
        "V6" to R.drawable.ic_my_tab_vip_6_v3,
        "V7" to R.drawable.ic_my_tab_vip_7_v3,
    )
    /**
     * These three are recomputed only when userInfoLData emits, and each resolver reads the login
     * state at that moment, so a login change alone does not refresh them; on logout it is
     * onUnAuth setting userInfoLData to null that re-runs them.
     */
    private val nickNameLData = userInfoLData.map { resolveNickName(it) }
    private val identityDataLData = userInfoLData.map { resolveIdentityData(it) }
    private val privilegeHeaderLData = userInfoLData.map { resolvePrivilegeHeader(it) }
    /**
     * A mediator so updateAvatarView can set a URL directly while a later user-info change still
     * overwrites it. onDestroy removes the source.
     */
    private val avatarUrlLData = MediatorLiveData<String?>().apply {
        // A null user info, as set by onUnAuth, makes the avatar URL null.
        addSource(userInfoLData) { userInfo ->
            value = userInfo?.uinfo?.icon
        }
    }
    /**
     * Assigned in setupObservers, which runs from init, before any width-mode callback.
     */
    private lateinit var unloginHeaderBinder: LoginHeaderBinder

    /**
     * Holds undo actions for every observer this header attaches, including the avatar result
     * observers added by RecentAvatarUpdater; onDestroy runs them once and clears the list.
     */
    private val observerRemovals = mutableListOf<() -> Unit>()
    /**
     * Collects config reads, medal-list requests, growth-entry taps and avatar updaters, so that
     * onDestroy can cancel them together.
     */
    private val headerDisposables = CompositeDisposable()

    /**
     * Holds the pending growth-entry config read. A new tap, onAuth or onUnAuth disposes it, so
     * only the latest pending tap can open the page.
     */
    private var vipEntryClickDisposable: Disposable? = null

    private var destroyed = false

    internal fun isDestroyed(): Boolean = destroyed
    internal fun getObserverRemovals(): MutableList<() -> Unit> = observerRemovals

    fun getTag(): String = tag

    fun getFragment(): SelfFragmentV2 = fragment

    private fun clearVipEntryClickDisposable() {
        vipEntryClickDisposable?.dispose()
        vipEntryClickDisposable = null
    }

    /**
     * Every property is declared above this block and is already initialized when setupObservers
     * runs; a property declared below it would still be unset there.
     */
    init {
        setupObservers()
        vipEffectController.onViewCreated()
    }

    /**
     * Values above 10000 are shown in 万 with two decimals unless the result is whole: 25000 gives
     * "2.50万", 20000 gives "2万", and 10000 stays "10000".
     */
    private fun formatGrowthValue(point: Int): String {
        return if (point > 10000) {
            val wan = point / 10000f
            if (wan % 1f == 0f) "%.0f万".format(Locale.CHINA, wan)
            else "%.2f万".format(Locale.CHINA, wan)
        } else {
            "$point"
        }
    }

    private fun getNeteaseVipInfo3(): NeteaseVipInfo? {
        // Reads the current value only; it is null until the view model has loaded VIP info.
        return fragment.acquireSelfViewModel().getmNeteaseVipInfoLD().value
    }

    /** The level number of currentLv ("V7" -> 7); 0 when it holds none. */
    private fun vipLevelOf(info: NeteaseVipInfo): Int {
        return info.currentLv?.filter { it.isDigit() }?.toIntOrNull() ?: 0
    }

    /**
     * Returns null when logged out or when there is no info; the identity observer skips null, so
     * the badge keeps the state it last had.
     */
    private fun resolveIdentityData(userInfo: UserInfoPojoProto?): RecentContactIdentityAuthHelper.IdentityData? {
        return if (isLogined() && userInfo != null) {
            RecentContactIdentityAuthHelper.getIdentityData(userInfo)
        } else null
    }

    /**
     * Shows the medal entry and its red dot. In minor mode the entry is hidden and no request is
     * made. Otherwise the URL is read on io, resolveMedalEntryUrl adds the red-dot flag, and
     * applyCustomEntry or onCustomEntryError runs on the main thread. isAuthCallback is true only
     * when called from onAuth.
     */
    private fun loadCustomEntry(isAuthCallback: Boolean) {
        if (destroyed) return
        if (MinorHelper.isMinorMode()) {
            binding.customEntryLayout.visibility = View.GONE
            return
        }
        val d = RxObservables.fromCallable(MedalEntryUrlFetcher)
        val d1 = d.flatMap { resolveMedalEntryUrl(isAuthCallback, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val d2 = d1.subscribe(
            { applyCustomEntry(it) },
            { onCustomEntryError(it) }
        )
        // Kept in headerDisposables so that onDestroy cancels it; the callbacks also check
        // destroyed themselves.
        headerDisposables.add(d2)
    }

    /**
     * Emits the URL paired with a red-dot flag. An empty URL gives false, and applyCustomEntry
     * then hides the entry. If the entry was never clicked, the dot shows. After a click, the dot
     * shows only on an auth callback whose medal-list request finds a new medal. Without a proto
     * executor, or outside an auth callback, the dot stays off.
     */
    private fun resolveMedalEntryUrl(b1: Boolean?, url: String): ObservableSource<kotlin.Pair<String, Boolean>> {
        return if (!TextUtils.isEmpty(url)) {
            if (GlSharePreferencesUtil.getBoolean(AppContextHolder.getContext(), "key_medal_entry_clicked", false)) {
                if (b1 == true) {
                    val executor = RepoHelper.getUserRepos()?.getFeedRepo()?.getProtoExecutor()
                        ?: return Observable.just(kotlin.Pair(url, false))
                    return executor.rxExecute(VipMedalListProto())
                        .map { proto: VipMedalListProto -> findMedalCollected(url, proto.medalList) }
                        .subscribeOn(Schedulers.io())
                }
                Observable.just(kotlin.Pair(url, false))
            } else {
                Observable.just(kotlin.Pair(url, true))
            }
        } else Observable.just(kotlin.Pair(url, false))
    }

    /**
     * True when any medal in the list reports isNew as true; a null or empty list gives false.
     */
    private fun findMedalCollected(url: String, list: List<VipMedalEntity>?): kotlin.Pair<String, Boolean> {
        val item = list?.firstOrNull { it.isNew() == true }
        return kotlin.Pair(url, item != null)
    }

    /**
     * The click listener captures this URL, so a later load replaces both the listener and the
     * URL.
     */
    private fun applyCustomEntry(pair: kotlin.Pair<String, Boolean>) {
        if (destroyed) return
        val url = pair.first
        val b1 = pair.second
        if (!TextUtils.isEmpty(url)) {
            binding.customEntryLayout.visibility = View.VISIBLE
            binding.viewCustomEntryRedDot.visibility = if (b1) View.VISIBLE else View.GONE
            binding.customEntryLayout.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
                override fun onUnShiveringClick(v: View) = onCustomEntryClick(url, v)
            })
        } else binding.customEntryLayout.visibility = View.GONE
    }

    private fun onCustomEntryClick(url: String, it: View) {
        // Storing the clicked flag means later loads show the red dot only when an auth callback
        // finds a new medal.
        GlSharePreferencesUtil.putBoolean(context, "key_medal_entry_clicked", true)
        binding.viewCustomEntryRedDot.visibility = View.GONE
        WebComponentLaunchUtil.launch(context, url)
        val s = PageLogUtil.getPageName(fragment)
        SelfPageLogHelper.logClkVipMypageTop(s, getNeteaseVipInfo3()?.currentLv, "勋章墙", if (binding.customEntryLayout.visibility == View.VISIBLE) "1" else "0")
    }

    /**
     * Any failure in the config read or in the medal-list request hides the entry.
     */
    private fun onCustomEntryError(e1: Throwable) {
        if (destroyed) return
        Logger.error(tag, "initCustomEntry error: ${e1.message}")
        binding.customEntryLayout.visibility = View.GONE
    }

    private fun setupObservers() {
        // Called once, from init. Every observer added here goes through observeWhileAlive and is
        // tied to the fragment's view lifecycle.
        val model = fragment.acquireSelfViewModel()
        // The lateinit alias points at the same binding passed to the constructor.
        headerLayoutBinding = binding

        // 加载自定义入口
        val isAuthCallback = false
        // The first load is not an auth callback, so the medal list is not queried and the red dot
        // depends only on the stored clicked flag.
        loadCustomEntry(isAuthCallback)

        //点击头像、昵称→进入个人中心页
        headerLayoutBinding.tvNick.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View) = onHeaderClick(v)
        })
        observeWhileAlive(nickNameLData) {
            setNickName(it)
        }
        headerLayoutBinding.ivAvatar.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View) = onHeaderClick(v)
        })

        // Sets the initial visibility for minor mode; loadCustomEntry and onUnAuth may hide the
        // medal entry later.
        val show = !MinorHelper.isMinorMode()
        binding.vipEntryLayout.visibility = if (show) View.VISIBLE else View.GONE
        binding.customEntryLayout.visibility = if (show) View.VISIBLE else View.GONE

        observeWhileAlive(model.getmNeteaseVipInfoLD()) {
            onVipInfoChanged(it)
        }

        //成长值
        headerLayoutBinding.vipEntryLayout.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View) = onVipEntryClick(v)
        })

        // Builds the logged-out header binder; its click callback runs onUnloginClick, which
        // starts the fragment's auth check.
        unloginHeaderBinder = LoginHeaderBinder(
            headerLayoutBinding,
            R.dimen.self_unlogin_narrow_avatar_v2
        ) {
            onUnloginClick()
        }
        unloginHeaderBinder.bindLoginButtons()
        // Starts in narrow mode, which matches isWide starting as false.
        unloginHeaderBinder.onWidthModeChanged(false)

        //登录 or 未登录状态切换
        val authVisibleList = listOf<ConstraintLayout>(
            headerLayoutBinding.loginBucket,
        )
        val authGoneList = listOf<ConstraintLayout>(
            headerLayoutBinding.unloginBucket
        )
        // Swaps the logged-in and logged-out buckets and passes the login state to the layout
        // controller. onAuth and onUnAuth trigger this by setting the fragment's auth LiveData.
        observeWhileAlive(getLoginLiveData()) { b1 ->
            if (b1) {
                authVisibleList.forEach { it.visibility = View.VISIBLE }
                authGoneList.forEach { it.visibility = View.GONE }
            } else {
                authVisibleList.forEach { it.visibility = View.GONE }
                authGoneList.forEach { it.visibility = View.VISIBLE }
            }
            layoutController.updateLayoutInput(b1, isWide, fragment.isDualColumnMode(), getContentWidthDp())
        }
        observeWhileAlive(privilegeHeaderLData) { privilegeHeader: String? ->
            if (privilegeHeader == null) {
                // A null URL clears the frame image, so the previous user's frame is not left
                // showing.
                binding.ivPrivilegeHead.setImageDrawable(null)
            } else {
                ImageLoader.with(fragment).load(privilegeHeader).into(binding.ivPrivilegeHead)
            }
        }
        observeWhileAlive(avatarUrlLData) { iconUrl: String? ->
            // 头像尺寸去掉内边距
            val imageView = headerLayoutBinding.ivAvatar
            // The load size is the wide avatar size minus padding; for example, a 72 px dimension
            // with 4 px padding on each side loads at 64 x 64.
            val v = imageView.resources.getDimensionPixelSize(R.dimen.self_login_wide_avatar)
            val x = v - imageView.paddingLeft - imageView.paddingRight
            val y = v - imageView.paddingTop - imageView.paddingBottom

            //加载头像
            val iconLoader = ImageLoader.with(fragment)
            iconLoader.load(iconUrl)
                .overrideSize(android.util.Pair(x, y))
                .placeholder(R.drawable.avatar_default_head_v2)
                .into(imageView)
        }

        observeWhileAlive(identityDataLData) { data: RecentContactIdentityAuthHelper.IdentityData? ->
            if (data == null) return@observeWhileAlive
            headerLayoutBinding.ivV.run {
                visibility = View.GONE
                // The badge's visibility follows isIdentityShow, and the drawable is replaced only
                // when data.data is present.
                visibility = if (data.isIdentityShow) View.VISIBLE else View.GONE
                data.data?.let { setImageDrawable(ContextCompat.getDrawable(this@SelfPageHeaderV2.context, it.identityDrawable)) }

                // The badge background copies the badge's final visibility.
                binding.ivVBg.setVisibility(binding.ivV.visibility)
            }
        }
        // Logs the header exposure each time the fragment becomes visible while logged in.
        observeWhileAlive(fragment.getFragmentVisibleLiveData()) { b1: Boolean? ->
            if (b1 != true || !isLogined()) return@observeWhileAlive
            SelfPageLogHelper.logExposureVipMypageTop(PageLogUtil.getPageName(fragment), getNeteaseVipInfo3()?.currentLv, if (binding.customEntryLayout.visibility == View.VISIBLE) "1" else "0")
        }
    }

    /**
     * Opens the user's home page only when checkAuthState returns true, then logs whether the
     * avatar or the nickname was tapped.
     */
    private fun onHeaderClick(view: View) {
        ClickTracker.getInstance().setClickSource("1")
        if (fragment.checkAuthState()) {
            HomePageActivity.start(fragment, fragment.requireActivity(), fragment.defaultViewModel.uid, 0)
            val action = if (view == binding.ivAvatar) {
                "头像"
            } else if (view == binding.tvNick) {
                "昵称"
            } else "未知"
            val s = PageLogUtil.getPageName(fragment)
            SelfPageLogHelper.logClkVipMypageTop(s, getNeteaseVipInfo3()?.currentLv, action, if (binding.customEntryLayout.visibility == View.VISIBLE) "1" else "0")
        }
    }

    //设置昵称
    private fun setNickName(it: String) {
        headerLayoutBinding.tvNick.text = it
    }

    /**
     * Updates the growth capsule. At level 7 or above it shows the max-level text and style.
     * Otherwise it shows "current/target", where target is growthPoint plus diffNextLvGrowthPoint;
     * for example, 8000 and 4000 give "8000/1.20万". A null info shows a fixed 0/2000 text with the
     * V1 icon and leaves colors and backgrounds unchanged.
     */
    private fun onVipInfoChanged(f: NeteaseVipInfo?) {
        if (fragment.isAuth()) {
            // Reported only when authenticated; reportAdolescentExposure also applies its own
            // conditions.
            reportAdolescentExposure()
        }
        var lv2 = "V1"
        if (f != null) {
            val current = formatGrowthValue(f.growthPoint.toInt())
            val upNext = formatGrowthValue(f.diffNextLvGrowthPoint.toInt() + f.growthPoint.toInt())
            Logger.info(tag, "成长值信息 - 当前成长值:${f.growthPoint.toInt()}, 距离下级差值:${f.diffNextLvGrowthPoint.toInt()}, 格式化后当前值:$current, 格式化后差值:$upNext, 当前等级:${vipLevelOf(f)}")
            // 如果当前是最高级（V7）
            if (vipLevelOf(f) >= 7) {
                binding.upValueText.text = "已达到最高等级"
                binding.vipEntryLayout.setBackgroundResource(R.drawable.sh_white_8_round_24)
                binding.customEntryLayout.setBackgroundResource(R.drawable.sh_white_8_round_24)

                // 设置文本颜色
                binding.upValueText.setTextColor(Color.parseColor("#99FFD1BB"))
                binding.tvCustomEntryText.setTextColor(Color.parseColor("#99FFD1BB"))

                binding.upValueTextRightArrow.setImageResource(R.drawable.ic_up_value_text_right_arrow_v7)
                binding.ivCustomEntryArrow.setImageResource(R.drawable.ic_up_value_text_right_arrow_v7)
                Logger.info(tag, "已达到最高级(V7)")
            } else {
                binding.upValueText.text = "$current/$upNext"
                binding.vipEntryLayout.setBackgroundResource(R.drawable.sh_self_header_capsule_round_24)
                binding.customEntryLayout.setBackgroundResource(R.drawable.sh_self_header_capsule_round_24)
                // 恢复文本颜色
                binding.upValueText.setTextColor(Color.parseColor("#993C3C43"))
                binding.tvCustomEntryText.setTextColor(Color.parseColor("#993C3C43"))

                binding.upValueTextRightArrow.setImageResource(R.drawable.ic_up_value_text_right_arrow_new)
                binding.ivCustomEntryArrow.setImageResource(R.drawable.ic_up_value_text_right_arrow_new)
                Logger.info(tag, "显示成长值文本: ${binding.upValueText.text}")
            }
            // A null level falls back to V1 for the icon.
            lv2 = f.currentLv ?: "V1"
        } else {
            binding.upValueText.text = "成长值:0/2000"
        }
        Logger.info(tag, "observerNetEaseVipInfo $lv2")
        // 根据等级设置 VIP 图标
        setVipIcon(lv2)
        val s = PageLogUtil.getPageName(fragment)
        SelfPageLogHelper.logExposureVipEntrance(s, fragment.acquireSelfViewModel().getNeteaseVipInfo()?.currentLv)
    }

    private fun onVipEntryClick(it: View) {
        openGrowthPage()
    }

    private fun onUnloginClick() {
        fragment.checkAuthState()
    }

    private fun isLogined(): Boolean {
        // A LiveData with no value yet counts as logged out.
        return getLoginLiveData().value ?: false
    }

    private fun getLoginLiveData(): MutableLiveData<Boolean> {
        return fragment.isAuthLiveData
    }

    private fun getContentWidthDp(): Float {
        // Divides pixel width by density; for example, 1080 px at density 3 gives 360 dp. Before
        // layout the width is 0.
        return fragment.binding.selfNativeRoot.width / fragment.resources.displayMetrics.density
    }

    private fun reportAdolescentExposure() {
        // Requires the adolescent style, a visible fragment and loaded VIP info; visibility is set
        // through fragmentVisibleChange.
        if (currentStyle == Style.ADOLESCENT && fragmentVisible && getNeteaseVipInfo3() != null) {
            SelfPageLogHelper.logExpInfoPage32(PageLogUtil.getPageName(fragment), getNeteaseVipInfo3()?.currentLv)
        }
    }

    override fun onWidthModeChanged(isWide: Boolean) {
        if (destroyed) return
        // Stored so that later layout updates from the login observer, onAuth and onUnAuth use the
        // same width mode.
        this.isWide = isWide
        unloginHeaderBinder.onWidthModeChanged(isWide)
        layoutController.updateLayoutInput(isLogined(), isWide, fragment.isDualColumnMode(), getContentWidthDp())
    }

    fun setContentHeight(contentHeightPx: Int) {
        layoutController.updateNavigationContentHeight(contentHeightPx)
    }

    // 昵称与登录状态组合
    private fun resolveNickName(userInfo: UserInfoPojoProto?): String =
        if (isLogined() && userInfo != null) userInfo.uinfo?.nick ?: "" else "登录大神领福利"

    // 登录时取用户的特权头像框地址，空串视为无
    private fun resolvePrivilegeHeader(userInfo: UserInfoPojoProto?): String? {
        // Also returns null when logged in with info but no uinfo, or when the URL is empty, so
        // the observer clears the frame.
        if (isLogined() && userInfo != null) {
            val uinfo = userInfo.uinfo ?: return null
            val url = ComponentRegistry.userComponent().privilegeHelper().getPrivilegeHeaderUrl(uinfo)
            if (TextUtils.isEmpty(url)) return null
            return url
        }
        return null
    }

    // 通用的观察方法，自动管理移除逻辑
    private fun <T> observeWhileAlive(liveData: LiveData<T>, onChanged: (T) -> Unit) {
        // The wrapper drops values dispatched after destroy. Binding to viewLifecycleOwner also
        // removes the observer when the fragment's view is destroyed, and the recorded removal
        // covers an earlier onDestroy.
        val observer = Observer<T> {
            if (!isDestroyed()) {
                onChanged(it)
            }
        }
        observerRemovals.add { removeObserverSafely(liveData, observer) }
        liveData.observe(fragment.viewLifecycleOwner, observer)
    }

    private fun <T> removeObserverSafely(
        liveData: LiveData<T>,
        observer: Observer<T>
    ) {
        liveData.removeObserver(observer)
    }

    //打开成长值页面
    private fun openGrowthPage() {
        if (destroyed) return
        // Uid, login state, level and medal-entry visibility are captured at tap time; openH5Page
        // compares the uid and login state with their values when the URL arrives.
        val currentUid = RepoHelper.getUid()
        val isLoggedIn = isLogined()
        val lv2 = getNeteaseVipInfo3()?.currentLv
        val hasMedal = binding.customEntryLayout.visibility == View.VISIBLE
        Logger.info(tag, "用户操作: 点击成长值入口，读取配置后打开H5")
        val d = RxObservables.fromCallable(H5VersionUrlFetcher)
        val d1 = d.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val d2 = d1.subscribe(
            { openH5Page(currentUid, isLoggedIn, lv2, hasMedal, it) },
            { logGrowthConfigError(it) }
        )
        // Disposes the previous pending read before storing this one, so a rapid series of taps
        // can open the page only for the latest tap.
        clearVipEntryClickDisposable()
        vipEntryClickDisposable = d2
        headerDisposables.add(d2)
    }

    private fun openH5Page(currentUid: String?, isLoggedIn: Boolean, vipId: String?, hasMedal: Boolean, url: String) {
        // GrowthEntryGuard.canOpen passes only if the header is alive, the uid is unchanged and
        // the login state matches the tap. Logging out or switching users while the config loads
        // drops the result.
        if (GrowthEntryGuard.canOpen(destroyed, currentUid, RepoHelper.getUid(), isLoggedIn, isLogined())) {
            WebComponentLaunchUtil.launch(context, url)
            SelfPageLogHelper.logClkVipEntrance(PageLogUtil.getPageName(fragment), vipId)
            SelfPageLogHelper.logClkVipMypageTop(PageLogUtil.getPageName(fragment), vipId, "成长值", if (hasMedal) "1" else "0")
        }
    }

    private fun logGrowthConfigError(e1: Throwable) {
        // A failed config read is only logged; no page opens.
        Logger.exception(tag, "成长值入口配置读取失败", e1)
    }

    /**
     * 根据等级设置 VIP 图标
     *
     * @param lv2 VIP 等级，如 V1
     */
    private fun setVipIcon(lv2: String) {
        // Level strings missing from lv2IconResource leave the icon unchanged.
        val icon2 = lv2IconResource[lv2] ?: return
        // 更新 VIP 图标
        binding.vipIcon.setImageResource(icon2)
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        // Only reportAdolescentExposure reads this flag.
        fragmentVisible = visible
    }

    override fun onAuth() {
        if (destroyed) return
        // Drops a growth tap that was pending from before login; the login-state guard in
        // openH5Page would reject it as well.
        clearVipEntryClickDisposable()
        // Setting the auth LiveData fires the login observer, which swaps the buckets.
        getLoginLiveData().value = true
        layoutController.updateLayoutInput(true, isWide, fragment.isDualColumnMode(), getContentWidthDp())
        //清除VipGuide缓存并重新初始化
        VipGuideCache.clear()
        VipGuideCache.init()

        //拉取成长值信息
        fragment.acquireSelfViewModel().intervalReqGrowUpInfo()

        //重新拉取成长值信息
        fragment.acquireSelfViewModel().reqGetExpHomeInfo()

        // 登录后重新加载勋章入口
        loadCustomEntry(true)
    }

    override fun updateInfo(userInfo: UserInfo) {
        if (destroyed) return
        // Any other UserInfo type is stored as null, which gives the logged-out nickname, no
        // privilege frame and a null avatar URL.
        userInfoLData.value = userInfo as? UserInfoPojoProto
    }

    override fun onUnAuth() {
        if (destroyed) return
        clearVipEntryClickDisposable()
        getLoginLiveData().value = false
        // Clearing the info re-runs the derived values: the placeholder nickname, no privilege
        // frame and a null avatar URL.
        userInfoLData.value = null

        //拉取成长值信息
        fragment.acquireSelfViewModel().intervalReqGrowUpInfo()

        // 未登录不显示勋章墙
        headerLayoutBinding.customEntryLayout.visibility = View.GONE
        layoutController.updateLayoutInput(false, isWide, fragment.isDualColumnMode(), getContentWidthDp())
    }

    override fun onSelfPageConfigUpdate() {
    }

    override fun isAuthViewVisible(): Boolean = isLogined()

    override fun tryUpdateRecommendAvatar(recommendAvatar: TemplateUserIconEntity): Disposable? {
        if (destroyed) return null
        // The uid captured here is checked again by the updater and by its result observer before
        // anything changes.
        val recentUid = RepoHelper.getUid()
        val updater = RecentAvatarUpdater(recentUid, this, recommendAvatar)
        // Added before subscribing so that onDestroy cancels the pending delay. The updater is
        // also returned so the caller can dispose it.
        headerDisposables.add(updater)

        //延迟 3.5 秒后再处理
        Observable.timer(3500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(updater)

        return updater
    }

    override fun scrollUpdate(toolbarNameAlpha: Float) {
        if (destroyed) return
        vipEffectController.scrollUpdate(toolbarNameAlpha)
    }

    override fun updateAvatarView(url: String) {
        if (destroyed) return
        avatarUrlLData.value = url
    }

    override fun onWelfareOnHeaderVisibleChanged(welfareLocation: IntArray?) {
    }

    override fun onDestroy() {
        // A second call returns at once, so the removals and the disposal run only once.
        if (destroyed) return
        // Set first, so that queued observer dispatches and Rx callbacks find the header already
        // destroyed.
        destroyed = true
        observerRemovals.forEach { it.invoke() }
        observerRemovals.clear()
        // After dispose, any disposable later added to the composite is disposed immediately.
        headerDisposables.dispose()
        vipEntryClickDisposable = null
        // Detaching the mediator from userInfoLData stops user info from updating the avatar URL.
        avatarUrlLData.removeSource(userInfoLData)
        layoutController.destroy()
        // Clears pending image loads into the avatar and privilege frame views.
        ImageLoader.clear(binding.ivAvatar)
        ImageLoader.clear(binding.ivPrivilegeHead)
        vipEffectController.onDestroyView()
    }
}
