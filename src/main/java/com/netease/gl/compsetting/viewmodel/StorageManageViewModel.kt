/*
 * ViewModel for a storage settings screen that reports the combined cache size in MB, clears
 * caches, and lists sandbox-installed game packages with their on-disk sizes, one of which can be
 * uninstalled. Background work runs through Rx, and each subscription is registered with
 * addDispose so it is tied to this ViewModel. Whatever replaces the game list also refreshes the
 * total sandbox storage through the mediator. Cache clearing ends by calling checkCache again, so
 * the size shown is re-read after cleanup.
 */
package com.netease.gl.compsetting.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compsetting.adapter.SandboxGameInfo
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GLCacheCleaner
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.file.FileUtils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicegamecenter.event.ClearCacheEvent
import java.io.File
import io.reactivex.schedulers.Schedulers

class StorageManageViewModel(application: Application) : GLViewModel(application) {
    private val _cacheSizeLD = MutableLiveData<Double>()

    private val _gameListLD = MutableLiveData<List<SandboxGameInfo>>()
    /**
     * Recomputes the total each time the game list changes: a null or empty list gives 0, while
     * sizes 100 and 250 give 350. As with any MediatorLiveData, the source is only observed while
     * this LiveData has active observers.
     */
    private val _sandboxStorageLD = MediatorLiveData<Long>().apply {
        addSource(_gameListLD) {
            if (it.isNullOrEmpty()) {
                postValue(0L)
            } else {
                val totalStorage = it.fold(0L) { acc, info ->
                    acc + info.storage
                }
                postValue(totalStorage)
            }
        }
    }
    private val _isClearingLD = MutableLiveData<Boolean>()

    val cacheSizeLD: LiveData<Double> = _cacheSizeLD
    val sandboxStorageLD: LiveData<Long> = _sandboxStorageLD
    val gameListLD: LiveData<List<SandboxGameInfo>> = _gameListLD
    val isClearingLD: LiveData<Boolean> = _isClearingLD


    fun checkCache() {
        // Adds two MB figures: the cache cleaner's size and the size of the game directory.
        Rx2Creator.createObservable {
            GLCacheCleaner.instant().cacheSizeMb() + FileUtil.getFolderSizeMB(
                File(GodLikeTargetDirCreatorHelper.getGameDir(AppProfile.getContext()))
            )
        }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe {
                _cacheSizeLD.postValue(it)
            }.also(::addDispose)
    }


    //清理缓存
    fun clearCache() {
        // Posted before the work starts so the UI can show progress until the subscriber posts
        // false.
        _isClearingLD.postValue(true)

        // Runs on the io scheduler with no switch back to main, which is why the subscriber uses
        // postValue.
        Rx2Creator.createObservable {
            //清除缓存
            GLImageLoader.clearDiskCache()
            GLCacheCleaner.instant().cleanCache()
        }
            .subscribeOn(Schedulers.io())
            .subscribe {
                _isClearingLD.postValue(false)
                //清理完成后，需要重新获取数据
                checkCache()
            }.also(::addDispose)

        // Posted right away, not after the cleanup above has finished.
        EventbusUtil.post(ClearCacheEvent())
    }

    /**
     * 清理沙盒游戏资源包
     */
    fun clearSandboxStorage(sandboxGameInfo: SandboxGameInfo?) {
        if (sandboxGameInfo == null) {
            return
        }

        //更新对应的UI
        val list = _gameListLD.value?.toMutableList() ?: mutableListOf()
        list.remove(sandboxGameInfo)

        // The uninstall is not awaited, and it is skipped when there is no package name; the list
        // is updated in either case.
        sandboxGameInfo.packageInfo?.packageName?.let {
            Sdks.serviceSandboxSdk.uninstallPackage(getApplication<Application>(), it)
                .subscribeOn(Schedulers.io())
                .subscribe()
        }

        _gameListLD.postValue(list)
    }


    /**
     * 获取沙盒占用空间，即所有游戏资源包总和
     */
    fun getSandboxStorage() {
        // When getHomeRepo returns null, no request is made and the list stays as it was.
        RepoHelper.getHomeRepo()?.getGameCenterList()
            ?.map { list ->
                Sdks.serviceSandboxSdk.getAllInstalledPackage(getApplication<Application>())
                    .filter {
                        // Packages whose path size is 0 are left out, so the sizes in the list are
                        // always positive.
                        FileUtils.getFileSize(it.path) > 0
                    }.map {
                        val storage = FileUtils.getFileSize(it.path)
                        val gameInfo =
                            list?.findLast { entity -> it.packageName == entity.packageName }
                        SandboxGameInfo(
                            it.name,
                            it.icon,
                            it.path,
                            it.packageInfo,
                            storage,
                            gameInfo
                        )
                    }
            }?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe {
                // Replaces the whole list, which also makes _sandboxStorageLD post a new total.
                _gameListLD.postValue(it)
            }.also(::addDispose)
    }
}
