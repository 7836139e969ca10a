/*
 * Picks and applies a theme skin for each server, keeping each server's chosen skin entity in an
 * in-memory map. That map is filled lazily from a per-user JSON setting in the home repository and
 * written back when a selection is saved. To resolve a skin, the code takes the stored entity, or
 * else the square's first configured skin, and turns it into a Skin for the skin SDK. changeSkin
 * and resetDefaultSkin work as a pair: each change raises a counter, and the SDK reset runs only
 * when the last open change is released. Selection changes go out through a LiveData, so observers
 * set up by getResourceSync reload resources for their server.
 */
package com.netease.gl.business.home.utils

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.facebook.stetho.common.LogUtil
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.util.UISpecialHelper
import com.netease.gl.service.sdk.assets.entity.GlSkinEntity
import com.netease.gl.serviceaccount.event.AuthEvent
import com.netease.gl.serviceskin.ISkinResource
import com.netease.gl.serviceskin.Skin
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.atomic.AtomicInteger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A singleton whose init registers it on the event bus the first time the object is touched, so
 * auth events only arrive after some other use of it.
 */
object ChannelThemeSkinHelper {

    private const val TAG = "ChannelThemeSkinHelper"
    private const val LOCAL_SUMMARY = "gl_local_summary_"
    private const val ASSET_TYPE = "theme_skin_selected"
    private const val KEY_ENTER_THEME_SKIN_CHATROOM = "key_enter_theme_skin_chatroom"
    private const val KEY_SHOW_SKIN_GUIDE = "key_show_Skin_guide"
    @Volatile
    private var hasEnter: Boolean? = null
    @Volatile
    private var hasShowGuide: Boolean? = null
    /**
     * Maps serverId to the selected entity. An empty map means "not loaded", so
     * loadLocalSelectedSkin reads storage again whenever it is empty.
     */
    private val selectedSkins = ConcurrentHashMap<String, GlSkinEntity>()
    /**
     * Carries a (serverId, entity) pair for every selection change; a single instance serves all
     * servers.
     */
    private val optSelectSkin = MutableLiveData<Pair<String, GlSkinEntity?>>()
    // Number of changeSkin calls not yet released by resetDefaultSkin
    private val counter = AtomicInteger(0)

    init {
        EventbusUtil.register(this)
    }

    /**
     * Sets both the cache and the stored flag, so later checks skip the preference read.
     */
    private fun enterThemeSkinChatroom() {
        hasEnter = true
        GlSharePreferencesUtil.putBoolean(AppProfile.getContext(), Util.d(""), true)
    }

    fun getSkinConfig(squareId: String): List<GlSkinEntity>? {
        return Sdks.serviceAssetsSdk.skin().getSkins(squareId)
    }

    private fun getCurrentSkinEntity(serverId: String, squareId: String): GlSkinEntity? {
        // A stored selection wins. Otherwise the square's first configured skin is returned and
        // saved as the selection through setSelectedSkin without persisting (forceSave false), so
        // it lives only in memory.
        val currentSkinEntity = loadLocalSelectedSkin()[serverId] ?: getSkinConfig(squareId)?.firstOrNull()?.also {
            setSelectedSkin(serverId, it, false)
        }
        return currentSkinEntity
    }

    private fun getCurrentSkin(serverId: String?, squareId: String?): Skin? {
        // Null or empty ids never resolve a skin.
        return if (serverId.isNullOrEmpty() || squareId.isNullOrEmpty()) {
            null
        } else {
            val currentSkinEntity = getCurrentSkinEntity(serverId, squareId)
            when {
                // With no entity, only egg-party squares get a fixed fallback skin. The default
                // entity maps to the empty-named skin, an entity that is not downloaded gives
                // null, and a downloaded one uses its assetsName.
                currentSkinEntity == null -> if (UISpecialHelper.isEggParty(squareId)) Skin(Util.d(""), 4) else null
                currentSkinEntity.isDefault -> Skin("", -1)
                !Sdks.serviceAssetsSdk.skin().hasDownload(currentSkinEntity) -> {
                    LogUtil.d(Util.d(""), serverId + Util.d("") + currentSkinEntity.name + Util.d(""))
                    null
                }
                else -> Skin(currentSkinEntity.assetsName, 3)
            }
        }
    }

    /**
     * Returns whether a skin resolved. Either way the SDK is switched (to the empty-named skin on
     * null) and the counter rises, so each call needs a matching resetDefaultSkin.
     */
    fun changeSkin(serverId: String?, squareId: String?): Boolean {
        val currentSkin = getCurrentSkin(serverId, squareId)
        // Only a skin with a name marks the chatroom as entered; the default empty-named skin does
        // not count.
        if (currentSkin != null && !getHasEnterThemeSkinChatroom() && !TextUtils.isEmpty(currentSkin.name)) {
            enterThemeSkinChatroom()
        }
        Sdks.serviceSkinSdk.changeSkin(currentSkin ?: Skin("", -1))
        counter.addAndGet(1)
        return currentSkin != null
    }

    /**
     * Example: after two changeSkin calls the counter is 2. The first reset lowers it to 1 without
     * touching the SDK; the second sees 1, resets the SDK and lowers it to 0. Calls at 0 do
     * nothing.
     */
    fun resetDefaultSkin() {
        if (counter.get() > 0) {
            if (counter.get() == 1) {
                Sdks.serviceSkinSdk.reset()
            }
            counter.addAndGet(-1)
        }
    }

    /**
     * Delivers the current skin's resources now, then again each time this server's selection
     * changes while owner is active. If no skin resolves at first, nothing is delivered until a
     * change arrives.
     */
    fun getResourceSync(serverId: String?, squareId: String?, owner: LifecycleOwner?, function: (ISkinResource) -> Unit) {
        if (owner != null && !serverId.isNullOrEmpty() && !squareId.isNullOrEmpty()) {
            optSelectSkin.observe(owner, Observer { pair ->
                val (first, _) = pair
                // The LiveData is shared by all servers, so pairs for other servers are ignored.
                if (TextUtils.equals(serverId, first)) {
                    val currentSkin = getCurrentSkin(serverId, squareId)
                    getResourceSync(currentSkin ?: Skin("", -1), owner, function, null)
                }
            })
            getCurrentSkin(serverId, squareId)?.let {
                getResourceSync(it, owner, function, null)
            }
        }
    }

    /**
     * Same as the variant above, except a runs when an input is missing, when no skin resolves, or
     * when the SDK yields a null resource.
     */
    fun getResourceSync(serverId: String?, squareId: String?, owner: LifecycleOwner?, function: (ISkinResource) -> Unit, a: () -> Unit) {
        if (owner != null && !serverId.isNullOrEmpty() && !squareId.isNullOrEmpty()) {
            optSelectSkin.observe(owner, Observer { pair ->
                val (first, _) = pair
                if (TextUtils.equals(serverId, first)) {
                    val currentSkin = getCurrentSkin(serverId, squareId)
                    getResourceSync(currentSkin ?: Skin("", -1), owner, function, a)
                }
            })
            getCurrentSkin(serverId, squareId)?.let {
                getResourceSync(it, owner, function, a)
            } ?: a()
        } else {
            a()
        }
    }

    /**
     * The observer removes itself on the first emission, so each call hands over at most one
     * resource.
     */
    private fun getResourceSync(skin: Skin, owner: LifecycleOwner, function: (ISkinResource) -> Unit, a: (() -> Unit)? = null) {
        val resourceSync = Sdks.serviceSkinSdk.getResourceSync(skin)
        resourceSync.observe(owner, object : Observer<ISkinResource?> {
            override fun onChanged(skinResource: ISkinResource?) {
                resourceSync.removeObserver(this)
                if (skinResource == null) {
                    a?.invoke()
                } else {
                    function.invoke(skinResource)
                }
            }
        })
    }

    private fun getHasShowThemeSkinGuide(): Boolean {
        // Preferences are read only while the cache is null; the result is stored, so later calls
        // come from memory.
        return (hasShowGuide ?: GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), Util.d(""), false)).also { hasShowGuide = it }
    }

    fun shouldShowSkinGuide(squareId: String?): Boolean {
        // Shows the guide only if it has not been shown, the square has skins, and a themed
        // chatroom was entered.
        return !squareId.isNullOrEmpty() && !getHasShowThemeSkinGuide() && hasThemeSkin(squareId) && getHasEnterThemeSkinChatroom()
    }

    /**
     * Call this once the guide is displayed, so shouldShowSkinGuide returns false from then on.
     */
    fun showSkinGuide() {
        hasShowGuide = true
        GlSharePreferencesUtil.putBoolean(AppProfile.getContext(), Util.d(""), true)
    }

    private fun getHasEnterThemeSkinChatroom(): Boolean {
        return (hasEnter ?: GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), Util.d(""), false)).also { hasEnter = it }
    }

    /**
     * With no local or fallback entity, it fetches the selection in the background and notifies
     * when that is done; otherwise it notifies at once.
     */
    fun refreshCurrentSkin(serverId: String?, squareId: String?) {
        synchronized(this) {
            if (serverId.isNullOrEmpty() || squareId.isNullOrEmpty()) return
            val currentSkinEntity = getCurrentSkinEntity(serverId, squareId)
            if (currentSkinEntity == null) {
                syncSelectedSkin(serverId, squareId, true)
            } else {
                changeSelectedSkin(serverId, currentSkinEntity)
            }
        }
    }

    /**
     * An empty config list counts as having no theme skin.
     */
    fun hasThemeSkin(squareId: String?): Boolean {
        return if (squareId.isNullOrEmpty()) false else !getSkinConfig(squareId).isNullOrEmpty()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AuthEvent) {
        try {
            if (event.isLoggedIn) {
                selectedSkins.clear()
                loadLocalSelectedSkin()
            } else {
                selectedSkins.clear()
            }
        } catch (e: Exception) {
            LogUtil.d(Util.d(""), e.message ?: "")
        }
    }

    private fun getKey(): String {
        // The key includes the user id, so each account keeps its own selections.
        return Util.d("") + RepoHelper.getUid() + Util.d("")
    }

    private fun loadLocalSelectedSkin(): Map<String, GlSkinEntity> {
        // Only an empty map triggers a storage read. A missing repository or stored value parses
        // an empty string, and a null result leaves the map empty.
        if (selectedSkins.isEmpty()) {
            val key = getKey()
            val homeRepo = RepoHelper.getHomeRepo()
            JsonUtil.fromJson<ConcurrentMap<String, GlSkinEntity>>(homeRepo?.querySettingBlock(key) ?: "", GlSkinEntity.MAP_TOKEN)?.let {
                selectedSkins.putAll(it)
            }
        }
        return selectedSkins
    }

    private fun addToLocalSelectedSkin(
        serverId: String,
        selectedEntity: GlSkinEntity,
        forceSave: Boolean = true
    ) {
        selectedSkins[serverId] = selectedEntity
        if (forceSave) {
            // Serialises the whole map on each save and overwrites the stored block; an empty JSON
            // string is not written.
            JsonUtil.toJsonString(selectedSkins).let {
                if (it.isNotEmpty()) {
                    val key = getKey()
                    val homeRepo = RepoHelper.getHomeRepo()
                    homeRepo?.updateSetting(key, it)
                }
            }
        }
    }

    private fun loadSelectedSkin(serverId: String, entities: List<GlSkinEntity>) {
        // The server profile is only consulted when there is no local entry. A default-skin id
        // stores the default entity, and a matching id stores and persists that entity. An unknown
        // id keeps the first entity in memory only. Errors go to an empty handler.
        if (loadLocalSelectedSkin()[serverId] == null) {
            val chatroomRepo = RepoHelper.getChatroomRepo()
            chatroomRepo?.queryMemberProfile(serverId, Util.d(""), Util.d(""))?.subscribe(
                { profile ->
                    if (profile != null && TextUtils.equals(profile.targetId, serverId)) {
                        val selectedSkinId = profile.value
                        if (GlSkinEntity.isDefaultSkin(selectedSkinId)) {
                            addToLocalSelectedSkin(serverId, GlSkinEntity.defaultSkin)
                        } else {
                            entities.firstOrNull { TextUtils.equals(it.id, selectedSkinId) }?.let {
                                addToLocalSelectedSkin(serverId, it)
                            } ?: entities.firstOrNull()?.let {
                                addToLocalSelectedSkin(serverId, it, false)
                            }
                        }
                    }
                },
                { }
            )
        }
    }

    fun setSelectedSkin(
        serverId: String,
        selectedEntity: GlSkinEntity,
        forceSave: Boolean = true
    ) {
        // The write runs inside an observable composed with observableIoToMain, so it may not have
        // happened by the time this returns.
        Rx2Creator.createObservable {
            addToLocalSelectedSkin(serverId, selectedEntity, forceSave)
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe()
    }

    fun changeSelectedSkin(
        serverId: String,
        selectedEntity: GlSkinEntity?
    ) {
        // postValue allows calls from any thread; observers get the latest pair on the main
        // thread, and rapid posts can merge into one.
        optSelectSkin.postValue(Pair(serverId, selectedEntity))
    }

    /**
     * Fetches the config and the server-side selection in the background. An empty config loads
     * nothing, and only when needNotify is set is the resolved entity posted afterward.
     */
    fun syncSelectedSkin(serverId: String?, squareId: String?, needNotify: Boolean = false) {
        if (serverId.isNullOrEmpty() || squareId.isNullOrEmpty()) return
        Rx2Creator.createObservable {
            getSkinConfig(squareId)?.let {
                if (it.isNotEmpty()) {
                    loadSelectedSkin(serverId, it)
                }
            }
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe {
            if (needNotify) {
                changeSelectedSkin(serverId, getCurrentSkinEntity(serverId, squareId))
            }
        }
    }
}
