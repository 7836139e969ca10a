/*
 * Caches ISkinResource objects by skin name and hands them out through LiveData, loading missing
 * skins off the main thread. getResourceSync posts a cached entry at once, or starts a coroutine
 * that takes a per-name lock and calls loadSkin. loadSkin checks the cache again and otherwise
 * runs SkinLoadTask with the strategy registered in SkinCompatManager. Strategies fill the cache
 * through notifyChangeSkin. init must run before any uncached load, because loadSkin reads the
 * lateinit application context.
 */
package com.netease.gl.serviceskin.skin

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.serviceskin.ISkinResource
import com.netease.gl.serviceskin.Skin
import com.netease.gl.serviceskin.skin.loader.GlSkinLoaderStrategy
import com.netease.gl.serviceskin.skin.loader.SkinLoadTask
import skin.support.SkinCompatManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

object SkinManager {

    private lateinit var mAppContext: Context

    private val mSkinResourceMap = ConcurrentHashMap<String, ISkinResource>()

    /**
     * One lock per skin name, so loads of the same skin wait for each other while different skins
     * load in parallel; entries are never removed.
     */
    private val lockMap = ConcurrentHashMap<String, ReentrantLock>()

    private fun getLock(key: String): ReentrantLock {
        var lock = lockMap[key]
        if (lock == null) {
            lock = ReentrantLock()
            lockMap[key] = lock
        }

        return lock
    }

    private suspend fun loadSkin(skin: Skin, data: MutableLiveData<ISkinResource>) {
        // Checked again under the lock, so a caller that waited for an earlier load of the same
        // skin finds that result here if the strategy cached it.
        val skinResource = getResource(skin.name)
        if (skinResource != null) {
            data.postValue(skinResource)
        } else {
            // as? yields null when the registered strategy is missing or is not a
            // GlSkinLoaderStrategy.
            val strategy = SkinCompatManager.getInstance().strategies[skin.strategy] as? GlSkinLoaderStrategy
            SkinLoadTask(null, strategy, mAppContext).execute(skin.name, data)
        }
    }

    fun getResource(skinName: String): ISkinResource? {
        return mSkinResourceMap[skinName]
    }

    fun getResourceSync(skin: Skin): LiveData<ISkinResource> {
        val lockKey = skin.name
        val skinResource = getResource(lockKey)
        val mutableLiveData = MutableLiveData<ISkinResource>()
        if (skinResource != null) {
            // postValue delivers on the main thread, so observers get the value asynchronously
            // even when it is already cached.
            mutableLiveData.postValue(skinResource)
        } else {
            //开启协程：切换子线程
            CoroutineScope(Dispatchers.Default).launch {
                //获取锁
                val lock = getLock(lockKey)

                //加锁
                lock.lock()
                try {
                    //子线程耗时任务
                    loadSkin(skin, mutableLiveData)
                } finally {
                    lock.unlock()
                }
            }
        }
        return mutableLiveData
    }


    fun init(context: Context) {
        mAppContext = context.applicationContext
    }

    fun notifyChangeSkin(skinName: String, skinResource: ISkinResource?) {
        skinResource?.also {
            // A later skin with the same name replaces the cached entry; a null resource leaves
            // the cache unchanged.
            mSkinResourceMap[skinName] = it
        }
    }
}
