/*
 * Loads data for a music picker: a tab list, paged music lists for the selected tab, and a short
 * default list. The tab list is built in a coroutine and posted once to tabListLd. Page loads run
 * through RxJava on the io scheduler; they share pageNum, which decides whether a result goes to
 * firstPageLd or nextPageLd. loadFirstPageMusic resets pageNum to 0, so it must come before any
 * loadNextPageMusic calls. Each page subscription is passed to addDispose.
 */
package com.netease.gl.servicemusic.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.Observable
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicemusic.bean.MusicEntity
import com.netease.gl.servicemusic.view.MusicTabInfo
import com.netease.gl.servicemusic.view.MusicTabType
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.schedulers.Schedulers

class VideoMusicViewModel(application: Application): DefaultViewModel(application) {
    /**
     * Zero-based page index shared by both loaders; it only grows after a successful page, so a
     * failed page is requested again with the same index.
     */
    private var pageNum = 0
    private val _tabListLd = MutableLiveData<List<MusicTabInfo>>()
    private val _firstPageLd = MutableLiveData<List<MusicEntity>>()
    private val _nextPageLd = MutableLiveData<List<MusicEntity>>()

    fun tabListLd(): LiveData<List<MusicTabInfo>> {
        return _tabListLd
    }

    fun firstPageLd(): LiveData<List<MusicEntity>> {
        return _firstPageLd
    }

    fun nextPageLd(): LiveData<List<MusicEntity>> {
        return _nextPageLd
    }

    fun insertMusicEntity(musicEntity: MusicEntity?) {
        musicRepo.insertMusicEntity(musicEntity)
    }

    /**
     * Asks for 20 entries per page; after two successful pages pageNum is 2, so the next request
     * is page 2. On error it posts null, not an empty list, to the LiveData for the current page.
     */
    private fun loadCategoryMusicList(category: String?) {
        musicRepo.getMusicListRx(category, pageNum, 20)
            .map { it.listMusic }
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (pageNum == 0) {
                    _firstPageLd.postValue(it)
                } else {
                    _nextPageLd.postValue(it)
                }
                pageNum++
            }, {
                if (pageNum == 0) {
                    _firstPageLd.postValue(null)
                } else {
                    _nextPageLd.postValue(null)
                }
            })
            .let { addDispose(it) }
    }

    /**
     * Same paging and error handling as the category loader, but by square id; the source already
     * emits a list, so there is no map.
     */
    private fun loadSquareMusicList(squareId: String?) {
        musicRepo.getMusicListBySquareId(squareId, pageNum, 20)
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (pageNum == 0) {
                    _firstPageLd.postValue(it)
                } else {
                    _nextPageLd.postValue(it)
                }
                pageNum++
            }, {
                if (pageNum == 0) {
                    _firstPageLd.postValue(null)
                } else {
                    _nextPageLd.postValue(null)
                }
            })
            .let { addDispose(it) }
    }

    /**
     * Each source turns its error into an empty list, so zip still emits when one of them fails.
     */
    fun loadDefaultMusicList(): Observable<List<MusicEntity>> {
        val recommendMusicSquare = musicRepo.getMusicListBySquareId(Sdks.serviceFeedSdk.squareCache().lastGameSquareId, 0, 10)
            .onErrorReturn {
                emptyList()
            }
        val hotMusic = musicRepo.getMusicListRx(Util.d(""), 0, 10)
            .map {
                it.listMusic
            }.onErrorReturn {
                emptyList()
            }
        // Merge both sources, drop duplicates and keep at most 10 entries
        return Observable.zip(recommendMusicSquare, hotMusic, { recommend, hots ->
            val list = ArrayList<MusicEntity>()
            list.addAll(recommend)
            list.addAll(hots)
            // Square entries are added first, so they win the cut; e.g. 10 square plus 10 hot
            // entries with 3 shared give 17 distinct entries, trimmed to the first 10.
            val finalList = list.distinct().take(10)
            finalList.forEach {
                // Mutates each returned entity in place, building a local path from the editor
                // music directory, the id and the updateTime.
                it.filePath = GodLikeTargetDirCreatorHelper.getEditorMusicDir(AppProfile.getContext()) + it.id + it.updateTime + Util.d("")
            }
            return@zip finalList
        })
    }

    fun loadMusicTab(squareId: String?) {
        // The history tab is always first; the recommend tab follows only for a non-empty squareId
        // whose fetch returns entries, then the category tabs.
        val list = ArrayList<MusicTabInfo>()
        list.add(MusicTabInfo(Util.d(""), MusicTabType.HISTORY))
        viewModelScope.launch(Dispatchers.Default) {
            if (squareId.isNullOrEmpty().not()) {
                val recommendMusic: List<MusicEntity>? =
                    musicRepo.getMusicListBySquareId(squareId, 0, 20).onErrorReturn {
                        emptyList()
                    }.blockingFirst()
                if (recommendMusic.isNullOrEmpty().not()) {
                    list.add(MusicTabInfo(Util.d(""), MusicTabType.RECOMMEND, recommendMusic))
                }
            }
            // Category tab names come from splitting the value of config entry 65; a missing entry
            // or value adds no category tabs.
            val category = Sdks.serviceConfigSdk
                .configManager()
                .getConfigEntity(ContextProvider.getGlobalContext(), 65)?.value?.split(Util.d(""))

            if (category.isNullOrEmpty().not()) {
                list.addAll(category!!.map {
                    return@map MusicTabInfo(it, MusicTabType.CATEGORY)
                })
            }
            _tabListLd.postValue(list)
        }
    }

    fun loadFirstPageMusic(type: Int, category: String?) {
        // Reset first so this result is posted to firstPageLd instead of nextPageLd.
        pageNum = 0
        if (type == MusicTabType.CATEGORY.value) {
            loadCategoryMusicList(category)
        } else {
            // Every non-category type ignores category and loads the feed cache's last game square
            // id.
            val id = Sdks.serviceFeedSdk.squareCache().lastGameSquareId
            loadSquareMusicList(id)
        }
    }

    fun loadNextPageMusic(type: Int, category: String?) {
        if (type == MusicTabType.CATEGORY.value) {
            loadCategoryMusicList(category)
        } else {
            val id = Sdks.serviceFeedSdk.squareCache().lastGameSquareId
            loadSquareMusicList(id)
        }
    }
}
