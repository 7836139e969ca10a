/*
 * Loads media folders for an image picker grid and publishes them through LiveData, with one
 * stream for the image tab and one for the video tab. requestPickerData first waits on
 * MediaFolderCache on the IO dispatcher. Only when that yields nothing does it query the device
 * through a CursorDataBuilder on an Rx computation thread. For the Video type the published list
 * is image and video folders merged into one set, which is cached under PickType.All. Selected
 * folders and a per-tab ordered media list are kept alongside, and onCleared disposes pending Rx
 * loads.
 */
package com.netease.gl.servicemedia.media.imagepicker.viewmodel

import android.app.Application
import androidx.annotation.WorkerThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.geo.util.MediaUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting
import com.netease.gl.service.base.ui.imagepicker.datasource.CursorDataBuilder
import com.netease.gl.service.base.ui.imagepicker.datasource.ImageDataBuilder
import com.netease.gl.service.base.ui.imagepicker.datasource.MediaFolderCache
import com.netease.gl.service.base.ui.imagepicker.datasource.VideoDataBuilder
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaGridViewModel(app: Application) : AndroidViewModel(app) {

    companion object {
        private const val ALL_GRID_FOLDER_NAME: String = ""
    }

    var srcPickerOption: ImagePickerOption? = null

    /**
     * Holds every Rx load started here so onCleared can dispose them together, which keeps
     * finished queries from posting into a cleared ViewModel.
     */
    private val mCompositeDisposable = CompositeDisposable()

    private val _imageFolderSourceLD = MutableLiveData<List<ImageFolder>>()
    private val _imageCurrentFolderLD = MutableLiveData<ImageFolder>()
    /**
     * Despite its name, this holds the merged image-plus-video folder list, because the Video type
     * loads through loadAllGridData.
     */
    private val _videoFolderSourceLD = MutableLiveData<List<ImageFolder>>()
    private val _videoCurrentFolderLD = MutableLiveData<ImageFolder>()

    /** 更新不同类型选中的文件夹 */
    val imageGridFolderLiveData: LiveData<ImageFolder> = _imageCurrentFolderLD
    val videoGridFolderLiveData: LiveData<ImageFolder> = _videoCurrentFolderLD

    /** 提供获取不同类型所有的文件夹列表 */
    val imageFolderSourceLiveData: LiveData<List<ImageFolder>> = _imageFolderSourceLD
    val videoFolderSourceLiveData: LiveData<List<ImageFolder>> = _videoFolderSourceLD

    /**
     * The last ordered media list for each tab, reused by getOrderMediaList while the incoming
     * list keeps the same size.
     */
    private val allImageTabOrderList = ArrayList<YixinMedia>()
    private val allVideoTabOrderList = ArrayList<YixinMedia>()

    private fun loadAllGridData() {
        // The query runs on a computation thread and the result arrives on main; on error the
        // video tab gets an empty list instead of keeping a stale value.
        val mAllGridDataDisposable = Rx2Creator.createObservable {
            loadAllListInternal()
        }.compose(Rx2Schedulers.observableComputationToMain()).subscribe({
            _videoFolderSourceLD.postValue(it)
        }, {
            _videoFolderSourceLD.postValue(emptyList())
        })

        mCompositeDisposable.add(mAllGridDataDisposable)
    }

    @WorkerThread
    private fun loadAllListInternal(): List<ImageFolder> {
        // Each half prefers the cached folders and only falls back to a cursor query, which also
        // fills that type's cache, so a merge after an image load skips the image query.
        val imageFolders =
            MediaFolderCache.getCacheFolder(null, ImagePickerOption.PickType.Image)
                ?: loadImageListInternal()
        val videoFolders =
            MediaFolderCache.getCacheFolder(null, ImagePickerOption.PickType.Video)
                ?: loadVideoListInternal()
        val result = mergeAllGrid(imageFolders, videoFolders)
        // Stored under All so that waitAndGetCache returns the merged list for the Video type on a
        // later request.
        MediaFolderCache.addFolderToCache(null, ImagePickerOption.PickType.All, result)
        return result
    }

    private fun loadImageListData() {
        val mImageGridDataDisposable = Rx2Creator.createObservable {
            loadImageListInternal()
        }.compose(Rx2Schedulers.observableComputationToMain()).subscribe({
            _imageFolderSourceLD.postValue(it)
        }, {
            _imageFolderSourceLD.postValue(emptyList())
        })

        mCompositeDisposable.add(mImageGridDataDisposable)
    }

    @WorkerThread
    private fun loadImageListInternal(): List<ImageFolder> {
        // rawQuery runs the cursor query and processMediaGridResult turns its rows into folders;
        // the result is cached under Image before it is returned.
        val builder: CursorDataBuilder = ImageDataBuilder()
        return builder.processMediaGridResult(builder.rawQuery()).also {
            MediaFolderCache.addFolderToCache(null, ImagePickerOption.PickType.Image, it)
        }
    }

    private fun loadPickerData(pickerType: PickerSetting.ConfigType) {
        when (pickerType) {
            PickerSetting.ConfigType.Image -> {
                loadImageListData()
            }

            // The Video tab shows images and videos together, so it loads the merged grid rather
            // than videos alone.
            PickerSetting.ConfigType.Video -> {
                loadAllGridData()
            }
            // Empty loads nothing, so no LiveData is posted.
            PickerSetting.ConfigType.Empty -> {

            }
        }
    }

    @WorkerThread
    private fun loadVideoListInternal(): List<ImageFolder> {
        val builder: CursorDataBuilder = VideoDataBuilder()
        return builder.processMediaGridResult(builder.rawQuery()).also {
            MediaFolderCache.addFolderToCache(null, ImagePickerOption.PickType.Video, it)
        }
    }


    private fun mergeAllGrid(
        imageList: List<ImageFolder>,
        videoList: List<ImageFolder>
    ): ArrayList<ImageFolder> {
        // Temporarily give the first folder of each list the shared all-grid name; restored after merging
        val tempAllTabName = Util.d(ALL_GRID_FOLDER_NAME)
        val tempImageName = if (imageList.isNotEmpty()) {
            imageList[0].name.also {
                imageList[0].name = tempAllTabName
            }
        } else {
            ""
        }
        val tempVideoName = if (videoList.isNotEmpty()) {
            videoList[0].name.also {
                videoList[0].name = tempAllTabName
            }
        } else {
            ""
        }

        // Folders that are equal under ImageFolder's equals and hashCode share one entry: the
        // first one seen creates the target with copyPath, and every match is merged into it.
        // mutableMapOf keeps insertion order, so image folders come first and video-only folders
        // follow. Example: image folders A and B with video folders A and C give three entries A,
        // B, C, where A holds both sources.
        val allGridMap = mutableMapOf<ImageFolder, ImageFolder>()
        for (imageFolder in imageList) {
            var allFolder = allGridMap[imageFolder]
            if (allFolder == null) {
                allFolder = imageFolder.copyPath()
                allGridMap[imageFolder] = allFolder
            }

            allFolder?.let {
                it.merge(imageFolder)
            }
        }

        for (videoFolder in videoList) {
            var allFolder = allGridMap[videoFolder]
            if (allFolder == null) {
                allFolder = videoFolder.copyPath()
                allGridMap[videoFolder] = allFolder
            }

            allFolder?.let {
                it.merge(videoFolder)
            }
        }

        // The input lists can be the ones held by MediaFolderCache, so their first folders must
        // get their own names back rather than keep the temporary one.
        if (imageList.isNotEmpty()) {
            imageList[0].name = tempImageName
        }
        if (videoList.isNotEmpty()) {
            videoList[0].name = tempVideoName
        }

        val result = ArrayList(allGridMap.values)
        return result
    }

    /**
     * A null list is posted as empty; types other than Image and Video post nothing.
     */
    private fun notifyPickerData(configType: PickerSetting.ConfigType, dataList: List<ImageFolder>?) {
        if (configType == PickerSetting.ConfigType.Image) {
            _imageFolderSourceLD.postValue(dataList ?: emptyList())
        } else if (configType == PickerSetting.ConfigType.Video) {
            _videoFolderSourceLD.postValue(dataList ?: emptyList())
        }
    }

    private suspend fun waitAndGetCache(type: PickerSetting.ConfigType): List<ImageFolder> {
        // The cache call waits for the cache, so it runs on IO. Video reads the All entry,
        // matching what loadAllListInternal stores. Any other type, or a null cache result, yields
        // an empty list.
        return withContext(Dispatchers.IO) {
            when (type) {
                PickerSetting.ConfigType.Image -> {
                    MediaFolderCache
                        .waitAndGetCacheImageFolder(null, ImagePickerOption.PickType.Image)
                }

                PickerSetting.ConfigType.Video -> {
                    MediaFolderCache
                        .waitAndGetCacheImageFolder(null, ImagePickerOption.PickType.All)
                }

                else -> {
                    null
                }
            } ?: emptyList()
        }
    }

    fun getOrderMediaList(
        mediaList: List<YixinMedia>?,
        configType: PickerSetting.ConfigType
    ): List<YixinMedia> {
        var needMediaList = mediaList ?: arrayListOf<YixinMedia>()
        if (configType == PickerSetting.ConfigType.Image) {
            // Only sizes are compared. When the stored order has as many items as the input, the
            // stored list itself is returned without re-sorting. For example, a stored 10-item
            // order is returned for any 10-item input, and an empty input matches an empty store.
            if (allImageTabOrderList.size == needMediaList.size) {
                return allImageTabOrderList
            }
        } else if (configType == PickerSetting.ConfigType.Video) {
            if (allVideoTabOrderList.size == needMediaList.size) {
                return allVideoTabOrderList
            }
        }

        // The map from divideMediasWithModTimeDesc is flattened in its own iteration order into
        // one new list.
        needMediaList = MediaUtil.divideMediasWithModTimeDesc(needMediaList).let { e ->
            ArrayList<YixinMedia>().also {
                e.values.forEach { list2 ->
                    it.addAll(list2)
                }
            }
        }

        // The new order replaces the stored one for later calls; for other types the list is
        // returned without being stored.
        if (configType == PickerSetting.ConfigType.Image) {
            allImageTabOrderList.clear()
            allImageTabOrderList.addAll(needMediaList)
        } else if (configType == PickerSetting.ConfigType.Video) {
            allVideoTabOrderList.clear()
            allVideoTabOrderList.addAll(needMediaList)
        }
        return needMediaList
    }

    fun requestPickerData(pickerGridType: PickerSetting.ConfigType) {
        // Runs on viewModelScope, so it stops when the ViewModel is cleared, while the cache wait
        // itself moves to IO.
        viewModelScope.launch {
            try {
                val folders = waitAndGetCache(pickerGridType)
                // An empty cache triggers a fresh cursor load, whose Rx callbacks post the result
                // later.
                if (folders.isEmpty()) {
                    loadPickerData(pickerGridType)
                } else {
                    notifyPickerData(pickerGridType, folders)
                }
            } catch (e: Exception) {
                notifyPickerData(pickerGridType, emptyList())
            }
        }
    }

    /**
     * postValue allows calls from any thread. A null folder is posted as is, and types other than
     * Image and Video are ignored.
     */
    fun updateSelectFolderData(pickerType: PickerSetting.ConfigType, folder: ImageFolder?) {
        if (pickerType == PickerSetting.ConfigType.Image) {
            _imageCurrentFolderLD.postValue(folder)
        } else if (pickerType == PickerSetting.ConfigType.Video) {
            _videoCurrentFolderLD.postValue(folder)
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // Disposing stops pending loads from posting after the ViewModel is gone, and the stored
        // orders are dropped with it.
        mCompositeDisposable.dispose()
        allImageTabOrderList.clear()
        allVideoTabOrderList.clear()
    }
}
