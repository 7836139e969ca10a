/*
 * Looks up app info entities by app key or by square id, keeping in-memory caches in front of the
 * HomeDatabase DAOs, and stores medal and custom identity lists. Key lookups check cacheAppInfoMap
 * first, then the database. List lookups fill cacheAppInfoList from the database only while it is
 * empty. Square id lookups first use a square id to app key mapping, built once from a
 * ConfigManager entity whose JSON holds version-gated app key lists. init must run with a
 * HomeDatabase before any method that reaches the database, and each Rx variant wraps its
 * synchronous method through Rx2Creator.
 */
package com.netease.gl.service.config.component

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.WorkerThread
import io.reactivex.Observable
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.build.VersionCompareUtil
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.db.HomeDatabase
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.config.config.ConfigManager
import com.netease.gl.serviceconfig.AppInfoManagerSdk
import com.netease.gl.serviceconfig.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceconfig.game.HonorMedalInfo
import com.netease.gl.serviceconfig.game.UserCustomIdentity
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

@SuppressLint("CheckResult")
object AppInfoManagerSdkImp : AppInfoManagerSdk {

    private val context: Context by lazy {
        ContextProvider.getGlobalContext()
    }

    /**
     * Set only by init; any DAO access before init throws UninitializedPropertyAccessException.
     */
    private lateinit var database: HomeDatabase

    /**
     * App key to entity, filled by getAppInfoByKey on each successful lookup and replaced
     * wholesale by saveAppInfoList.
     */
    private val cacheAppInfoMap = ConcurrentHashMap<String, AppInfoEntity>()

    /**
     * Copy-on-write, so list scans in lookups keep a stable snapshot while saveAppInfoList clears
     * and refills it.
     */
    private val cacheAppInfoList = CopyOnWriteArrayList<AppInfoEntity>()

    private val cacheSquareMedals = ConcurrentHashMap<String, HonorMedalInfo>()

    private val cacheUserCustomIdentities = ConcurrentHashMap<String, UserCustomIdentity>()

    /**
     * Filled only by initSquareIdToAppKeyIfNeeded; a square id listed under two app keys keeps
     * whichever key was iterated last.
     */
    private val squareIdToAppKeyMap = ConcurrentHashMap<String, String>()

    private val appKeyToSquareIdsMap = ConcurrentHashMap<String, List<String>>()

    /**
     * Non-null marks the mapping as built; it is written inside the synchronized block, so later
     * calls return without reparsing.
     */
    @Volatile
    private var roleBindAppKeyMapConfig: AppConfigEntity? = null


    override fun init(db: Any) {
        if (db is HomeDatabase) {
            database = db
        } else {
            // Any argument other than a HomeDatabase is rejected with IllegalArgumentException.
            throw IllegalArgumentException(Util.d(""))
        }
    }

    @WorkerThread
    override fun getAppInfoBySquareId(squareId: String?): AppInfoEntity? {
        if (squareId.isNullOrEmpty()) {
            return null
        }
        // The full list is loaded, and possibly read from the database, even when the mapping
        // lookup below answers.
        val list = getAppInfoList()
        val appInfo = list.firstOrNull { (it?.gameConfig?.squareId != null && it.gameConfig?.squareId == squareId) }
        // A config-driven mapping hit takes priority over the first list entity whose gameConfig
        // carries the same square id.
        return isContainsAndGetAppInfo(squareId, false) ?: appInfo
    }

    override fun getAppInfoBySquareIdRx(squareId: String?): Observable<Pair<String, AppInfoEntity?>> {
        return Rx2Creator.createObservable<Pair<String, AppInfoEntity?>> {
            val appInfo = getAppInfoBySquareId(squareId)
            // The requested id travels with the result so subscribers can tell concurrent
            // responses apart.
            Pair<String, AppInfoEntity?>(squareId.orEmpty(), appInfo)
        }
    }

    /**
     * Memory only, never the database; blank ids are rejected here, while getAppInfoBySquareId
     * rejects only empty ones.
     */
    override fun getCachedAppInfoBySquareId(squareId: String?): AppInfoEntity? {
        if (squareId.isNullOrBlank()) {
            return null
        }
        return isContainsAndGetAppInfo(squareId, true) ?: cacheAppInfoList.firstOrNull { (it?.gameConfig?.squareId != null && it.gameConfig?.squareId == squareId) }
    }

    @WorkerThread
    override fun getAppInfoByKey(appKey: String?): AppInfoEntity? {
        if (appKey.isNullOrEmpty()) {
            return null
        }
        var appInfo = cacheAppInfoMap[appKey]
        if (appInfo == null) {
            appInfo = database.appInfoDao().getAppInfoByAppkey(appKey)
        }
        // Caches whatever was found, so the next call for this key skips the database.
        appInfo?.let { cacheAppInfoMap?.put(appKey, it) } // 找出来后存入缓存
        return appInfo
    }

    override fun getAppInfoByKeyRx(appKey: String?): Observable<AppInfoEntity?> {
        return Rx2Creator.createObservable<AppInfoEntity?> {
            getAppInfoByKey(appKey)
        }
    }

    /**
     * Reflects memory only, so it returns false for an entity that exists only in the database.
     */
    override fun appInfoEntityIsCached(appKey: String?): Boolean {
        if (appKey.isNullOrEmpty()) {
            return false
        }
        return cacheAppInfoMap.containsKey(appKey)
    }

    @WorkerThread
    override fun getAppInfoList(): MutableList<AppInfoEntity> {
        val result = mutableListOf<AppInfoEntity>()
        // The database is read only while the cache is empty; if it also returns nothing, an empty
        // list comes back and the next call tries again.
        if (cacheAppInfoList.isNullOrEmpty()) {
            val list = database.appInfoDao().getAllAppInfoList()
            if (!list.isNullOrEmpty()) {
                cacheAppInfoList.clear()
                cacheAppInfoList.addAll(list)
            }
        }
        // A new list is returned, so callers may change it without touching the shared cache.
        result.addAll(cacheAppInfoList)
        return result
    }

    override fun getAppInfoListRx(): Observable<List<AppInfoEntity>> {
        return Rx2Creator.createObservable<List<AppInfoEntity>> { getAppInfoList() }
            .flatMap {
                // An empty local result falls through to the network load through ConfigApiSdkImp.
                if (it.isNullOrEmpty()) loadAppInfoList() else Observable.just(it)
            }
    }

    @WorkerThread
    fun saveAppInfoList(list: List<AppInfoEntity>?) {
        // Null or empty input is ignored, which leaves the existing caches and rows in place.
        if (list.isNullOrEmpty()) {
            return
        }
        try {
            cacheAppInfoList.clear()
            cacheAppInfoList.addAll(list)
            cacheAppInfoMap.clear()
            for (config in list) {
                // With duplicate app keys, the last entity in the list wins.
                cacheAppInfoMap[config.appKey] = config
            }
            database.appInfoDao().deleteAll()
            database.appInfoDao().insert(list)
        } catch (e: Exception) {
            // A database failure is only printed, and the caches have already been replaced by
            // then.
            e.printStackTrace()
        }
    }

    /**
     * Only the database is rewritten here; the caches stay as they are, and getAppInfoList refills
     * its list from the database once the list cache is empty.
     */
    private fun loadAppInfoList(): Observable<List<AppInfoEntity>> {
        return ConfigApiSdkImp.loadAppInfoList()
            .doOnNext { list ->
                if (!list.isNullOrEmpty()) {
                    database.appInfoDao().deleteAll()
                    database.appInfoDao().insert(list)
                }
            }
    }

    @WorkerThread
    fun saveSquareMedals(medals: List<HonorMedalInfo>?) {
        if (medals.isNullOrEmpty()) {
            return
        }
        try {
            cacheSquareMedals.clear()
            for (med in medals) {
                // Medals without an id are still written to the database but cannot be found
                // through getSquareMedalById.
                med.id?.let {
                    cacheSquareMedals[it] = med
                }
            }
            database.honorMedalInfoDao().deleteAll()
            database.honorMedalInfoDao().insertAll(medals)
        } catch (e: Exception) {
        }
    }

    @WorkerThread
    fun saveUserCustomIdentityConfig(identities: List<UserCustomIdentity>?) {
        if (identities.isNullOrEmpty()) {
            return
        }
        try {
            cacheUserCustomIdentities.clear()
            // Entries with a blank id are kept out of the cache, but the full list, blanks
            // included, goes to the database.
            for (identity in identities.filter { !it.id.isNullOrBlank() }) {
                identity.id?.let {
                    cacheUserCustomIdentities[it] = identity
                }
            }
            database.userCustomIdentityDao().deleteAll()
            database.userCustomIdentityDao().insertAll(identities)
        } catch (e: Exception) {
        }
    }

    @SuppressLint("CheckResult")
    override fun getSquareMedalById(medalId: String?): HonorMedalInfo? {
        if (medalId == null) {
            return null
        }
        return cacheSquareMedals[medalId]
    }

    @SuppressLint("CheckResult")
    override fun getUserCustomIdentityById(id: String?): UserCustomIdentity? {
        if (id.isNullOrBlank()) {
            return null
        }
        return cacheUserCustomIdentities[id]
    }

    override fun getSquareIdsByAppKey(appKey: String?): List<String> {
        // Config mapping first. For example, key "a" missing from it, with a cached entity whose
        // squareId is "s1", yields ["s1"]; with neither, an empty list. The result is never null.
        var list = appKey?.let { getCmsSquareIds(it) }
        if (list == null) {
            // 其他渠道已经写到 AppInfo 的，添加到列表兜底
            list = cacheAppInfoMap[appKey]?.gameConfig?.squareId?.let { listOf(it) }
            if (list == null) {
                list = emptyList()
            }
        }
        return list
    }

    override fun supportBindRole(appInfo: AppInfoEntity?): Boolean {
        if (appInfo == null) {
            return false
        }
        val uid = RepoHelper.getUid()
        val context = AppProfile.getContext()
        // Channel stays null when AppProfile has no context, and bindRoleConfig then decides
        // without it.
        val channel = context?.let { Sdks.serviceBaseSdk.channelGetterHelper().getChannel(it) }
        // Support declared by gameConfig wins outright; otherwise bindRoleConfig decides using the
        // current uid and channel.
        return if (appInfo.gameConfig?.supportBindRole() == true) {
            true
        } else {
            appInfo.bindRoleConfig?.isSupportBindRole(uid, channel) == true
        }
    }

    override fun supportBindRoleRx(entity: AppInfoEntity?): Observable<Boolean> {
        return Rx2Creator.createObservable<Boolean> {
            supportBindRole(entity)
        }
    }

    /**
     * Picks the entry with the highest config version that does not exceed the running app version
     * and returns its string list. For example, app 2.3.0 with entries 2.0.0, 2.3.0 and 3.0.0
     * skips 3.0.0, and 2.3.0 beats 2.0.0.
     */
    private fun findLatestConfig(array: JsonArray?): List<String>? {
        val context = AppProfile.getContext()
        if (context == null || array == null) {
            return null
        }
        val versionName = AppUtils.getAppVersionName(context)
        var targetUseVersion: String? = null
        var useArrayJsonElement: JsonElement? = null
        for (jsonElement in array) {
            val jsonObject: JsonObject? = jsonElement?.asJsonObject
            val configAppVersion: String? = jsonObject?.get(Util.d(""))?.asString

            if (configAppVersion == null) {
                continue
            }

            // A negative result means the app is older than this entry, so the entry does not
            // apply.
            if (VersionCompareUtil.compareVersion(versionName, configAppVersion).let { it < 0 }) {
                continue
            }

            // Only a strictly higher version replaces the choice, so among equal versions the
            // first entry stays.
            if (targetUseVersion == null || VersionCompareUtil.compareVersion(configAppVersion, targetUseVersion).let { it > 0 }) {
                targetUseVersion = configAppVersion
                useArrayJsonElement = jsonElement
            }
        }

        val latestConfig = useArrayJsonElement?.asJsonObject?.get(Util.d(""))?.asJsonArray?.mapNotNull { it?.asString }
        return latestConfig.let {
            // An empty list is turned into null so callers need only one check.
            if (it.isNullOrEmpty()) null else it
        }
    }

    private fun getCmsSquareIds(appKey: String): List<String>? {
        return appKeyToSquareIdsMap[appKey]
    }

    fun initSquareIdToAppKeyIfNeeded() {
        // Locks on the object so concurrent first lookups build the mapping once.
        synchronized(this) {
            if (roleBindAppKeyMapConfig != null) return
            squareIdToAppKeyMap.clear()
            appKeyToSquareIdsMap.clear()
            val entity = ConfigManager.getConfigEntity(context, 214)
            if (entity != null) {
                // Marked as built before parsing, so a config with a missing or invalid array
                // leaves the maps empty for good. A null entity, by contrast, is retried on every
                // call.
                roleBindAppKeyMapConfig = entity
                try {
                    val jsonElement = JsonUtil.fromJson(roleBindAppKeyMapConfig?.extString, JsonElement::class.java)
                    val mapConfigs = jsonElement?.asJsonObject?.get(Util.d(""))?.asJsonArray
                    if (mapConfigs == null) {
                        return
                    }
                    val latestArray = findLatestConfig(mapConfigs)

                    if (latestArray.isNullOrEmpty()) {
                        return
                    }
                    // 找到合适的列表
                    val target = jsonElement?.asJsonObject ?: return
                    val targetMapObject = target[Util.d("")]?.asJsonObject ?: return
                    // Only app keys present in the chosen version's list get mappings.
                    for (keyValue in targetMapObject.keySet()) {

                        // 跳过不在最新列表中的 appKey
                        if (!latestArray.contains(keyValue)) {
                            continue
                        }

                        // 绑定 squareId 到 appkey 的映射
                        val jsonElement2 = targetMapObject[keyValue]
                        // A value that is not an array makes asJsonArray throw. The catch below
                        // then ends the loop, keeping the keys already mapped.
                        val squareIdStrings = jsonElement2?.asJsonArray?.mapNotNull { it?.asString } ?: continue
                        appKeyToSquareIdsMap[keyValue] = squareIdStrings
                        for (squareId in squareIdStrings) {
                            squareIdToAppKeyMap[squareId] = keyValue
                        }
                    }
                } catch (e: Exception) {
                    // 出错就放弃生成映射列表
                }
            }
        }
    }

    private fun isContainsAndGetAppInfo(squareId: String?, cache: Boolean): AppInfoEntity? {
        if (squareId == null) {
            return null
        }
        try {
            // Builds the mapping on first use, so callers need no setup step beyond init.
            initSquareIdToAppKeyIfNeeded()
            val appKey = squareIdToAppKeyMap[squareId]
            appKey ?: return null
            // The cache flag picks a memory-only lookup or one that may read the database; any
            // exception along the way yields null.
            val appInfo = if (cache) cacheAppInfoMap?.get(appKey) else getAppInfoByKey(appKey)
            return appInfo
        } catch (e: Exception) {
            return null
        }
    }

}
