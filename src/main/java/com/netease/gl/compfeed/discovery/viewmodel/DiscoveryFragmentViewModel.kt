/*
 * Backs the discovery home screen: it builds the ordered list of top tabs on a background thread,
 * works out red-dot flags for the live tab, the discovery tab and an ad icon, and asks the server
 * which tab to anchor on. Three remote switch checks (discover anchor config, global tab switch,
 * live tab switch) each trigger a debounced tab-list rebuild and set a completion flag. Once all
 * three flags are set, fetchUserAnchorConfig sends the visible tab ids and posts a sticky event
 * naming the anchor tab. Results reach the UI through LiveData posted from background work.
 * Timestamps and per-ad records kept in the home and user-info repos let prompts show once a day
 * or once per ad.
 */
package com.netease.gl.compfeed.discovery.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.Pair
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.discovery.helper.DiscoveryGlobalSwitchHelper
import com.netease.gl.compfeed.discovery.helper.DiscoveryTabAnchorHelper
import com.netease.gl.compfeed.discovery.helper.LiveSpotlightTabSwitchHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.build.YXFBuildInfo
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.base.model.GLAdRecord
import com.netease.gl.service.base.proto.GetUserAnchorConfigProto
import com.netease.gl.service.base.repo.imp.HomeRepo
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicebase.event.tab.SetDiscoveryAnchorTabEvent
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.discovery.ImmerseVideoSquare
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Several async pipelines share this state. Subscriptions go either to compositeDisposable, which
 * onCleared disposes, or to the base class through addDispose.
 */
class DiscoveryFragmentViewModel(application: Application) : DefaultViewModel(application) {
    companion object {
        const val TAB_DEFAULT = "DEFAULT"
        const val TAB_PREVIOUS = "PREVIOUS"

        /**
         * Fixed six-entry map built from StringDecrept.de results; it is only read through
         * getTabAnchorMap.
         */
        private val tabAnchorMap = mapOf(
            StringDecrept.de("") to StringDecrept.de(""),
            StringDecrept.de("") to StringDecrept.de(""),
            StringDecrept.de("") to StringDecrept.de(""),
            StringDecrept.de("") to StringDecrept.de(""),
            StringDecrept.de("") to StringDecrept.de(""),
            StringDecrept.de("") to StringDecrept.de("")
        )
        fun getTabAnchorMap() = tabAnchorMap

        // 发现Tab id
        const val TAB_DISCOVERY = "discovery"
        const val TAB_LIVE = "live" // 直播
        const val TAB_DISCOVER = "discover" // 发现
        const val TAB_FOLLOW = "follow" // 关注
        const val TAB_RECENTLY = "recently" // 最近
        const val TAB_PLAZA = "plaza" // 广场
        const val TAB_RECOMMEND = "recommend" // 推荐
        const val TAB_VIDEO = "video" // 视频
        const val TAB_TV = ""
        const val TAB_COMIC = "comic" // 漫画
        const val TAB_SQUARE = "square"
    }

    private val TAG = Util.d("")

    private val compositeDisposable = CompositeDisposable()
    private val homeRepo: HomeRepo = globalRepos.homeRepo

    /**
     * anchor值，设置时打印日志
     */
    var defAnchorTab: String? = Util.d("")
        set(anchorTab) {
            field = anchorTab
            LogUtil.i(Util.d(""), Util.d("") + anchorTab)
        }
    
    // Tab检查完成标志
    @Volatile
    private var isLiveTabCheckComplete = false
    
    @Volatile 
    private var isDiscoverTabCheckComplete = false

    @Volatile
    private var isGlobalTabCheckComplete = false
    
    // anchor策略是否已应用
    @Volatile
    var hasAppliedAnchorStrategy = false

    private val _spotlightRedDot = MutableLiveData<Boolean>()            // Live Tab 红点
    /**
     * The first flag is the video-tab test tag and the second is whether any dot (spotlight or
     * video) shows. clearDiscoveryNumberDotIfNeed and clearDiscoveryRedDotIfNeed reset them
     * independently.
     */
    private val _discoveryRedDot = MutableLiveData<Pair<Boolean, Boolean>>() // Discovery Tab数字和红点,分别展示
    val spotlightRedDot: LiveData<Boolean> = _spotlightRedDot
    val discoveryRedDot: LiveData<Pair<Boolean, Boolean>> = _discoveryRedDot
    // 广告icon
    private val _adLd = MutableLiveData<AdData?>()         // 广告
    private val _iconLd = MutableLiveData<AdData?>()       // 广告icon
    /**
     * adRedDot stays true while the shown ad has no click record. adTip is true only the first
     * time an ad id is seen, because syncIconAdData records every showing.
     */
    private val _adRedDot = MutableLiveData<Boolean>()
    private val _adTip = MutableLiveData<Boolean>()

    val iconLd: LiveData<AdData?>
        get() = _iconLd
    val adRedDot: LiveData<Boolean>
        get() = _adRedDot
    val adTip: LiveData<Boolean>
        get() = _adTip

    // Video Tab
    private val _videoTabListLd = MutableLiveData<List<RawTabData>>() // 首页Tab列表
    // Video Tab - 沉浸式短视频广场列表
    private val _immerseVideoList = CopyOnWriteArrayList<ImmerseVideoSquare>() // 沉浸式视频广场列表

    val videoTabListLd: LiveData<List<RawTabData>>
        get() = _videoTabListLd

    val adLd: LiveData<AdData?> = _adLd

    /**
     * Read-only view over the copy-on-write list, so the UI can iterate it while
     * loadImmerseTabList replaces its contents. Between clear and addAll it can briefly look
     * empty.
     */
    val immerseVideoList: List<ImmerseVideoSquare> = _immerseVideoList

    // 自定义Tab列表缓存
    private var customTabsCache: List<RawTabData>? = null

    private var isVideoMode: Boolean? = null
    
    // Tab更新防抖

    private val tabUpdateSubject: PublishSubject<Unit>
    /**
     * Switch checks often finish close together. With a 1000 ms debounce, triggers at 0, 300 and
     * 800 ms give one rebuild about 1000 ms after the last trigger.
     */
    private val tabUpdateDebounceDelay = 1000L // 防抖延迟1秒
    
    // 检查是否所有Tab都检查完成，如果是则重新fetch anchor config
    private fun checkAndFetchAnchorConfig() {
        // Fires only after all three checks have reported. fetchUserAnchorConfig clears the flags
        // first, so the config is not fetched again until all three checks complete once more.
        if (isDiscoverTabCheckComplete && isLiveTabCheckComplete && isGlobalTabCheckComplete) {
            fetchUserAnchorConfig()
        }
    }

    private var initAdData: Boolean = false

    init {
        tabUpdateSubject = PublishSubject.create()
        // Must run after tabUpdateDebounceDelay and tabUpdateSubject are set, because property
        // initializers and init blocks execute in declaration order.
        setupTabUpdateDebounce()
    }

    /**
     * Shows the live-tab dot on the very first check, when no timestamp is stored, and, if the
     * daily switch is on, at most once per calendar day. Whenever it decides to show, it stores
     * the current time, so later calls on the same day return false. Example: stored yesterday
     * 23:00, now 08:00, day-of-year differs, so it returns true and updates the timestamp.
     */
    @WorkerThread
    private fun checkSpotlightRedDot(): Boolean {
        var show = false
        val key = Util.d("")
        // A missing or non-numeric setting parses to 0 and is treated as never shown.
        val lastSquareTime = (homeRepo.querySettingBlock(key) ?: "").toLongOrNull() ?: 0L
        if (lastSquareTime == 0L) {
            homeRepo.updateSetting(key, System.currentTimeMillis().toString())
            show = true
        } else if (isDailyRedDotOpen()) {
            //当天不重复提示
            val date = Calendar.getInstance().apply { time = Date(lastSquareTime) }
            val date2 = Calendar.getInstance()
            // Compares year and day-of-year in the default time zone. 31 Dec against 1 Jan differs
            // in both, so the dot shows.
            show = date[Calendar.YEAR] != date2[Calendar.YEAR] ||
                date[Calendar.DAY_OF_YEAR] != date2[Calendar.DAY_OF_YEAR]
            if (show) {
                homeRepo.updateSetting(key, System.currentTimeMillis().toString())
            }
        }
        return show
    }

    /**
     * 首页视频Tab 红点逻辑：已登录用户，按配置的间隔天数展示
     */
    @WorkerThread
    private fun checkVideoTabRedDot1():Boolean{
        //已登录
        if (RepoHelper.isLogined()) {
            // A frequency of 0 or less turns the dot off. Otherwise the dot shows once at least
            // that many days have passed since the timestamp read by userVideoTabRedDotRecord.
            val day = DiscoverVideoConfigHelper.getVideoEntranceGuideFrequency()
            return if (day > 0) {
                userVideoTabRedDotRecord(day)
            } else false
        }
        return false
    }

    /**
     * 首页视频Tab 红点逻辑：游客看缓存是否为空，已登录用户按配置名单判断
     */
    @WorkerThread
    private fun checkVideoTabRedDot2() : Boolean{
        //未登录
        if(!RepoHelper.isLogined()){
            //缓存为空时展示
            val homeRepo = RepoHelper.getHomeRepo()?: return false
            // Guests see the dot only while this cached setting is null or blank; any non-blank
            // value hides it.
            val recommendVideo = homeRepo.querySettingBlock(Util.d(""))
            return (recommendVideo ?: "").isBlank()
        }
        //已登录
        val uInfoRepo = RepoHelper.getUInfoRepo()?: return false
        val configEntity = getVideoTabRedDotConfig() ?: return false
        val value = configEntity.extString
        val isEmpty = value.isNullOrBlank()
        if(!isEmpty){
            try {
                val parse = JsonParser().parse(configEntity.extString)
                if(parse is JsonObject){
                    // The config's extString is parsed as JSON. Two nested objects supply the
                    // white and black uid lists from their entry values, and a missing object
                    // gives an empty list.
                    val whiteUids = parse.getAsJsonObject(Util.d(""))?.entrySet()
                        ?.map { it.value.asString }?.toList()?: emptyList()
                    val blackUids = parse.getAsJsonObject(Util.d(""))?.entrySet()
                        ?.map { it.value.asString }?.toList()?: emptyList()
                    val isBdUserNoBlack = uInfoRepo.isBdUserWithoutBlack(whiteUids, blackUids)
                    if(!isBdUserNoBlack){
                        return false
                    }
                }

            }catch (e:Exception){
                // Any parse or type error hides the dot instead of falling through to the interval
                // rule.
                return false
            }
        }
        // Logged-in users who pass the list check, or whose config has no extString, get a one-day
        // interval.
        return userVideoTabRedDotRecord(1)
    }

    /**
     * 同步获取自定义tab（攻略Tab与链接Tab），优先取缓存
     */
    @WorkerThread
    private fun fetchCustomTabsSync(): List<RawTabData> {
        // 优先使用缓存数据
        var tabsToProcess: List<RawTabData>? = customTabsCache

        val TAG = Util.d("")

        // The cache is per instance and is filled only after a successful load. A failed or
        // unsuccessful request leaves it null, so the next call tries again.
        if (tabsToProcess != null) {
            LogUtil.i(TAG, Util.d("") + tabsToProcess.size)
        } else {
            val newTabs = mutableListOf<RawTabData>() // 如果缓存为空，则初始化
            tabsToProcess = newTabs
            try {
                // blockingGet holds the calling thread until the repository answers, which is why
                // callers must be on a worker thread.
                val result = discoveryRepo.loadGlobalTopTabList().blockingGet()
                if (result != null && result.isSuccess) {
                    val topTabs = result.specific ?: emptyList()
                    // 映射自定义Tab
                    topTabs.forEach { tab ->
                        if (tab.isStrategyTab()) {
                            // Only strategy tabs (type 9) and link tabs (type 10) are kept, in
                            // server order; every other top tab is dropped.
                            newTabs.add(RawTabData(9, tab))
                        } else if (tab.isLinkTab()) {
                            newTabs.add(RawTabData(10, tab))
                        }
                    }
                    // 更新缓存
                    customTabsCache = newTabs
                    LogUtil.i(TAG, Util.d("") + newTabs.size)
                }
            } catch (e: Exception) {
                // On an exception the list gathered so far is returned and the cache stays unset.
                LogUtil.e(TAG, Util.d("") + e.message)
            }
        }

        return tabsToProcess
    }

    /**
     * 默认tab及顺序
     */
    @WorkerThread
    internal fun getDefaultTabList(): List<RawTabData> {
        // Builds tabs in display order: type 0 first, then either plaza 7, or an optional 5
        // followed by 2 for minors and 1 otherwise, then comic 8, live 6, and custom tabs last.
        // Example: adult, no plaza, discover tab present, comic on, live off gives 0, 5, 1, 8 plus
        // custom tabs.
        val isMinor = MinorHelper.isMinorMode()

        val tabs = ArrayList<RawTabData>()

        tabs.add(RawTabData(0))

        val canShowPlazaTab = DiscoveryGlobalSwitchHelper.getCanShowPlazaTab()
        if(canShowPlazaTab){
            // 广场
            tabs.add(RawTabData(7))
        }else{
            // 发现
            if(DiscoveryTabAnchorHelper.isDiscoverTopHasDiscoverTabSync()){
                tabs.add(RawTabData(5))
            }
            val tab = if (isMinor) 2 else 1
            tabs.add(RawTabData(tab))
        }

        // 漫画 排在推荐后边
        val canShowComicTab = !isMinor && DiscoveryGlobalSwitchHelper.getCanShowComicTab()
        if (canShowComicTab){
            tabs.add(RawTabData(8))
        }

        // 直播
        val canShowLiveTab = LiveSpotlightTabSwitchHelper.canShowLiveTabCache
        // Reads a cached flag, so it reflects the last live-switch check rather than querying now.
        if (canShowLiveTab) tabs.add(RawTabData(6))

        // 插入自定义Tab
        tabs.addAll(fetchCustomTabsSync())

        return tabs
    }

    private fun getVideoTabRedDotConfig(): AppConfigEntity?{
        // Memoizes config 193 in videoTabRedDotConfig. A null result is not cached, so every call
        // asks again until the config manager returns an entity.
        return videoTabRedDotConfig?: Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 193).also {
            videoTabRedDotConfig = it
        }
    }

    private fun isAdActivity(ad: AdData?): Boolean {
        ad ?: return false
        val now = System.currentTimeMillis()
        // The window is inclusive: an ad whose startTime or endTime equals now counts as active.
        return if (ad.startTime <= now && ad.endTime >= now) {
            true
        } else {
            false
        }
    }

    private fun isDailyRedDotOpen(): Boolean {
        // 获取配置
        val entity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 92)
        // Returns true only when config 92 has a non-empty value equal to the expected constant,
        // and its version field is either empty or names the running build.
        if (entity != null && !TextUtils.isEmpty(entity.value)) {
            // 是否生效，仅指定版本生效
            val valid: Boolean
            val version = entity.version
            // 版本号
            if (!TextUtils.isEmpty(version)) {
                val versionName = YXFBuildInfo.getBuildName()
                // The version field is split into entries and each one is compared with the build
                // name through safeEquals. If no entry matches, the daily repeat stays off.
                val versions: Array<String> = version!!.split(Util.d("")).toTypedArray()
                var contains = false
                if (versions.isNotEmpty()) {
                    for (v in versions) {
                        if (StringUtil.safeEquals(versionName, v)) {
                            contains = true
                            break
                        }
                    }
                }
                valid = contains
            } else {
                // 为空时 不限制版本
                valid = true
            }
            if (valid) {
                if (Util.d("") == entity.value) {
                    return true
                }
            }
        }
        return false
    }

    private fun setupTabUpdateDebounce() {
        // Each trigger is debounced, then getDefaultTabList runs inside flatMap and its result is
        // posted to videoTabListLd. flatMap does not cancel an earlier rebuild, so two rebuilds
        // spaced beyond the debounce both post, in the order they finish.
        val disposable = tabUpdateSubject
            .debounce(tabUpdateDebounceDelay, TimeUnit.MILLISECONDS)
            .flatMap {
                Rx2Creator.createObservable { getDefaultTabList() }
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe { tabList ->
                LogUtil.i(Util.d(""), Util.d("") + tabList.map { it.type })
                _videoTabListLd.postValue(tabList)
            }
        
        addDispose(disposable)
    }

    private fun tryUpdateTabList() {
        val isMinor = MinorHelper.isMinorMode()
        // Minor mode triggers no rebuild, so the tab list keeps whatever loadDefaultTabList last
        // posted.
        if (isMinor) return
        
        // 通过防抖机制触发更新
        tabUpdateSubject.onNext(Unit)
    }

    private fun syncIconAdData(adList: List<AdData?>) {
        // 取第一个有宽图的广告
        val ad: AdData? = adList.firstOrNull { ad -> ad?.widthImage?.isNotEmpty() == true }
        // Runs on the database executor, which is why every output uses postValue.
        executors.databaseIO().execute {
            val homeRepo = globalRepos.homeRepo
            if (isAdActivity(ad)) {
                _iconLd.postValue(ad)
                val red =
                    GLAdRecord.filter(JsonUtil.fromJson<List<GLAdRecord>>(homeRepo.querySettingBlock(Util.d("")),
                        GLAdRecord.TYPE_TOKEN))
                // The red dot shows only while the filtered stored list has no record with this ad
                // id.
                val record = GLAdRecord.find(red, ad!!.id)
                _adRedDot.postValue(record == null)
                val tipKey = Util.d("")
                val list =
                    GLAdRecord.filter(JsonUtil.fromJson<List<GLAdRecord>>(homeRepo.querySettingBlock(tipKey),
                        GLAdRecord.TYPE_TOKEN)
                    )

                // The tip shows when this ad id is missing from the tip list. The id is then
                // appended with the current time and saved, so the tip appears once per ad,
                // subject to what GLAdRecord.filter keeps.
                val first = GLAdRecord.find(list, ad.id)
                _adTip.postValue(first == null)
                list.add(GLAdRecord(ad.id, System.currentTimeMillis()))
                homeRepo.updateSetting(tipKey,
                    JsonUtil.toJsonString(list, GLAdRecord.TYPE_TOKEN))
            }else{
                // An inactive or missing ad clears all three icon outputs.
                _iconLd.postValue(null)
                _adRedDot.postValue(false)
                _adTip.postValue(false)
            }
        }
    }

    fun addRedDotClkRecord(glAd: AdData) {
        executors.databaseIO().execute {
            val homeRepo = globalRepos.homeRepo
            val key = Util.d("")
            val list =
                GLAdRecord.filter(JsonUtil.fromJson<List<GLAdRecord>>(homeRepo.querySettingBlock(key),
                    GLAdRecord.TYPE_TOKEN)
                )
            // Appends a click record for this ad with the current time to the stored list.
            list.add(GLAdRecord(glAd.id, System.currentTimeMillis()))
            globalRepos.homeRepo.updateSettingBlock(key,
                JsonUtil.toJsonString(list))
        }
    }

    fun checkRedDot() {
        val disposable = Rx2Creator
            .createObservable {
                // All checks run on the IO side. The emitted pair is (spotlight dot, (video test
                // tag, spotlight-or-video dot)); for example, spotlight false, video dot true and
                // test tag false give (false, (false, true)).
                val spotlight = checkSpotlightRedDot()
                // 首页-视频Tab 测试tag
                val showVideoTest = DiscoverVideoConfigHelper.isShowVideoTabRedDot()
                // 首页-视频Tab 红点提示
                val videoRedDotConfig = getVideoTabRedDotConfig()
                // The value of config 193 picks the rule: one specific value selects the guest and
                // uid-list rule, and anything else, including a missing config, selects the
                // day-interval rule.
                val videoRedDot = if(videoRedDotConfig?.value == Util.d("")) {
                    checkVideoTabRedDot2()
                }else {
                    checkVideoTabRedDot1()
                }
                val discover = spotlight || videoRedDot
                Pair(spotlight, Pair(showVideoTest, discover))
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                val spotlightRedDotShow =  it.first
                val discoverRedDot =  it.second
                LogUtil.d(Util.d(""), Util.d("") + spotlightRedDotShow + Util.d("") + discoverRedDot)
                _spotlightRedDot.postValue(spotlightRedDotShow)
                _discoveryRedDot.postValue(discoverRedDot)
            }, {
                // Any error in the checks hides both dots.
                _spotlightRedDot.postValue(false)
                _discoveryRedDot.postValue(Pair(false, false))
                LogUtil.d(Util.d(""), Util.d("") + it.printStackTrace())
            })
        // Added to compositeDisposable, so onCleared disposes it.
        compositeDisposable.add(disposable)
    }

    fun clearDiscoveryNumberDotIfNeed() {
        // Clears only the first flag and keeps the second. It reads the value on the caller's
        // thread, so a postValue still pending is not seen.
        if (null != _discoveryRedDot.value && _discoveryRedDot.value?.first == true) {
            _discoveryRedDot.postValue(Pair(false, _discoveryRedDot.value?.second == true))
        }
    }

    fun clearDiscoveryRedDotIfNeed() {
        if (null != _discoveryRedDot.value && _discoveryRedDot.value?.second == true) {
            // Clears the second flag and stores the current video-tab time, which restarts the
            // interval counted by userVideoTabRedDotRecord.
            _discoveryRedDot.postValue(Pair(_discoveryRedDot.value?.first == true, false))

            //只要打开首页视频Tab，那么会重置  视频Tab红点展示
            updateUserVideoTabRedDotRecord()
        }
    }

    private fun updateUserVideoTabRedDotRecord(){
        val time = System.currentTimeMillis()
        val key = Util.d("")
        // Logged-in users store the time in the user-info repo and guests in the home repo.
        if(RepoHelper.isLogined()){
            val uInfoRepo = RepoHelper.getUInfoRepo() ?: return
            uInfoRepo.updateSetting(key, time.toString())
        }else{
            val homeRepo = RepoHelper.getHomeRepo() ?: return
            homeRepo.updateSetting(key, time.toString())
        }
    }

    /**
     * Reads only the user-info repo, and no stored time means the dot shows. The day gap counts
     * 365 days per year of difference plus the day-of-year gap. Example: stored on day 364, today
     * is day 2 of the next year, 365 + 2 − 364 = 3, so a frequency of 3 shows the dot.
     */
    private fun userVideoTabRedDotRecord(day: Int) : Boolean{
        val uInfoRepo = RepoHelper.getUInfoRepo() ?: return false
        val value = uInfoRepo.getSettingSync(Util.d(""))
        val time = (value ?: "").toLongOrNull() ?: 0
        if(time == 0L) {
            return true
        }
        val c = Calendar.getInstance().also { it.time = Date(time) }
        val dayOfYear = c[Calendar.DAY_OF_YEAR]
        val date2 = Calendar.getInstance()
        // 跨年时按年补足天数
        val diff = (date2[Calendar.YEAR] - c[Calendar.YEAR]) * 365 + date2[Calendar.DAY_OF_YEAR] - dayOfYear
        return diff >= day
    }

    fun fetchUserAnchorConfig() {
        // Guests never request an anchor. The flags are cleared before the request, so the next
        // fetch needs all three switch checks to complete again.
        if(!RepoHelper.isLogined()) return

        resetTabCheckFlags()

        val result = Rx2Creator.createObservable {
            // Collects tab ids under the same switch checks that getDefaultTabList uses, in the
            // same order.
            val tabList = mutableListOf<String>()

            tabList.add(Util.d(""))

            if (DiscoveryGlobalSwitchHelper.getCanShowPlazaTab()){
                tabList.add(Util.d(""))
            }else{
                if (DiscoveryTabAnchorHelper.isDiscoverTopHasDiscoverTabSync()){
                    tabList.add(Util.d(""))
                }
                tabList.add(Util.d(""))
            }

            if(DiscoveryGlobalSwitchHelper.getCanShowComicTab()){
                tabList.add(Util.d(""))
            }

            // 直播
            if(LiveSpotlightTabSwitchHelper.canShowLiveTabCache){
                tabList.add(Util.d(""))
            }

            // 插入自定义Tab
            fetchCustomTabsSync().forEach { tab ->
                if (!tab.isCustomTab()) return@forEach
                // Only custom tabs with a non-empty id are sent.
                val tabId = tab.topTabDto?.id
                if (!tabId.isNullOrEmpty()) {
                    tabList.add(tabId)
                    LogUtil.i(Util.d(""), Util.d("") + tabId)
                }
            }

            tabList.toTypedArray()
        }.flatMap { tabIds ->
            val proto = GetUserAnchorConfigProto(tabIds)
            val feedRepo = userRepos.feedRepo
            val executor = feedRepo?.protoExecutor
            // Without a feed repo or proto executor the stream completes empty and no event is
            // posted.
            if (executor != null) {
                executor.rxExecute(proto) ?: Observable.empty()
            } else {
                Observable.empty()
            }
        }

        addDispose(result.compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ proto ->
                if (proto?.result?.isSuccess == true) {
                    val anchorTab = proto.anchorTab
                    if (!TextUtils.isEmpty(anchorTab)) {

                        LogUtil.i(Util.d(""), Util.d("") + anchorTab)
                        
                        // 重置策略应用状态，允许重新应用
                        hasAppliedAnchorStrategy = false
                        
                        val selectTabEvent = SetDiscoveryAnchorTabEvent(anchorTab)
                        // Posted sticky, so a subscriber that registers later still receives the
                        // latest anchor.
                        EventbusUtil.postSticky(selectTabEvent)
                    }
                }
            }) { throwable ->
                LogUtil.e(Util.d(""), Util.d("") + throwable.message)
            }
        )
    }
    
    fun getLastSelectedTab(): String? {
        // Returns null for guests, when no uid is available, or when the stored value is empty.
        // The key is formatted with the uid, so each user has a separate entry.
        val uInfoRepo = RepoHelper.getUInfoRepo() ?: return null
        
        // 只有登录用户才缓存tab状态
        if (!RepoHelper.isLogined()) {
            return null
        }
        val uid = this.uid ?: return null
        
        val key = String.format(Util.d(""), uid)
        var result: String? = homeRepo.querySettingBlock(key)
        if (result == null) {
            result = ""
        }
        val TAG = Util.d("")
        LogUtil.i(TAG, Util.d("") + uid + Util.d("") + result)
        return result.toString().ifEmpty { null }
    }

    private var videoTabRedDotConfig: AppConfigEntity? = null

    fun loadDefaultTabList() {
        // Builds the list at once, with no debounce. Later debounced rebuilds post to the same
        // LiveData and replace this list.
        addDispose(Rx2Creator.createObservable {
            getDefaultTabList()
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe { list ->
            LogUtil.i(Util.d(""), Util.d("") + list.map { it.type })
            _videoTabListLd.postValue(list)
        })
    }

    fun postRecommendVideoExposureHistory() {
        // 把缓存的见光历史保存到服务端
        val disposable = Rx2Creator.createObservable { emptyList<String>() }.flatMap {
            if (it.isNotEmpty()) {
                return@flatMap RepoHelper.getFeedRepo()?.reportRecommendFeedIds(it)
            }
            Observable.just(false)
        }.doOnNext {
            if (it) {
                // 见光历史上传成功,清空本地的
                RepoHelper.getHomeRepo()?.updateSettingBlock(Util.d(""), "") // 空串标示已成功上传
            }
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({
        }, {
        })
        addDispose(disposable)
    }

    // 加载发现沉浸式短视频页面列表
    fun loadImmerseTabList() {
        val isMinor = MinorHelper.isMinorMode()
        if (isMinor) return

        // Keeps the first item for each squareId in server order, a null id included once, and
        // then replaces the list contents.
        RepoHelper.getDiscoveryRepo()?.effectiveSquareId
            ?.compose(Rx2Schedulers.observableIoToMain())
            // 去重
            ?.subscribe { list ->
                val squareIdSet: MutableSet<String?> = hashSetOf()
                val distinctList = ArrayList<ImmerseVideoSquare>()

                list.forEach {
                    if (squareIdSet.add(it.squareId)) {
                        distinctList.add(it)
                    }
                }

                _immerseVideoList.clear()
                _immerseVideoList.addAll(distinctList)
            }
            ?.let { compositeDisposable.add(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes only compositeDisposable; subscriptions handed to addDispose are left to the
        // base class.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }

    fun onShowSpotlightPage() {
        // Reads the value directly, so a postValue(true) that has not been applied yet is not
        // cleared.
        if (_spotlightRedDot.value == true) {
            _spotlightRedDot.postValue(false)
        }
    }

    /**
     * 标记已处理anchor策略，防止重复使用
     */
    fun markAnchorStrategyApplied() {
        hasAppliedAnchorStrategy = true
        LogUtil.i(Util.d(""), Util.d(""))
    }

    /** 发送Tab更新事件,需要等待ab更新 */
    fun tryUpdateTabListWaitAb() {
        // The rebuild is triggered only after the anchor config update emits, so the tab list is
        // built afterwards. Every emission also marks this check done.
        addDispose(
            DiscoveryTabAnchorHelper.updateDiscoverTopTabAnchorConfig()
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe {
                    tryUpdateTabList()
                    isDiscoverTabCheckComplete = true
                    checkAndFetchAnchorConfig()
                }
        )
    }

    // 全局Tab开关更新后刷新Tab列表
    fun tryUpdateTabListWhenGlobalUpdate() {
        addDispose(
            DiscoveryGlobalSwitchHelper.isGlobalTabEnabled()
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe { _ ->
                    tryUpdateTabList()
                    // Even in minor mode, where tryUpdateTabList does nothing, the flag is still
                    // set and can trigger the anchor fetch.
                    isGlobalTabCheckComplete = true
                    checkAndFetchAnchorConfig()
                }
        )
    }

    // 直播Tab开关更新后刷新Tab列表
    fun tryUpdateTabListWhenSquareUpdate() {
        addDispose(
            LiveSpotlightTabSwitchHelper.canShowLiveTab()
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe { _ ->
                    tryUpdateTabList()
                    isLiveTabCheckComplete = true
                    checkAndFetchAnchorConfig()
                }
        )
    }

    /** 重置检查状态 */
    fun resetTabCheckFlags() {
        isLiveTabCheckComplete = false
        isDiscoverTabCheckComplete = false
        isGlobalTabCheckComplete = false
    }

    fun saveLastSelectedTab(tabId: String?) {
        // Null or empty ids are ignored. The write runs on the database executor and is skipped
        // for guests or when no uid is available.
        if(TextUtils.isEmpty(tabId)) return
        executors.databaseIO().execute {
            val uInfoRepo = RepoHelper.getUInfoRepo() ?: return@execute
            // 只有登录用户才缓存tab状态
            if (!RepoHelper.isLogined()) return@execute
            val uid = RepoHelper.getUid() ?: return@execute
            val key = String.format(Util.d(""), uid)
            homeRepo.updateSettingBlock(key, tabId)
            val TAG = Util.d("")
            LogUtil.i(TAG, Util.d("") + uid + Util.d("") + tabId)
        }

    }
}
