/*
 * Shows one tab of a music picker as a scrollable, paged list. The list is either a history list
 * or pages fetched for the type and category held in the fragment arguments. onViewCreated
 * attaches the view-model observers, starts the first load and registers with the event bus. Every
 * incoming item takes its status from the music currently selected by an enclosing IMusicContainer
 * before the adapter gets it, and onStatus swaps between the list and the loading widget. Tapping
 * an item plays a local file at once or starts a download, then posts a MusicEntityEvent that
 * onEvent uses to update the adapter's selection.
 */
package com.netease.gl.servicemusic.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicemusic.R
import com.netease.gl.servicemusic.bean.MusicEntity
import com.netease.gl.servicemusic.event.MusicEntityEvent
import com.netease.gl.servicemusic.utils.MediaPlayerManager
import com.netease.gl.servicemusic.view.IMusicContainer
import com.netease.gl.servicemusic.view.MusicAdapter
import com.netease.gl.servicemusic.view.MusicTabType
import com.netease.gl.servicemusic.view.MusicViewHolder
import com.netease.gl.servicemusic.view.SimpleSwipeRefreshLayout
import com.netease.gl.servicemusic.viewmodel.ShortVideoViewModel
import com.netease.gl.servicemusic.viewmodel.VideoMusicViewModel
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChooseMusicListFragment : GLFragment() {

    companion object {

        const val EXTRAS_TYPE = ""

        const val EXTRA_CATEGORY = ""

        /**
         * Stores type and category in the arguments bundle, which the lazy type and category
         * properties read back later.
         */
        @Suppress("SameParameterValue")
        fun newInstance(
                type: Int,
                category: String
        ): ChooseMusicListFragment {
            val fragment = ChooseMusicListFragment()
            val bundle = Bundle()
            bundle.putInt(Util.d(""), type)
            bundle.putString(Util.d(""), category)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Source-only marker for the four screen states that onStatus turns into list visibility plus
     * a loading-widget state.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    internal annotation class Status {

        companion object {

            const val LOADING = 1

            const val LOADED_SUCCESS = 2

            const val LOADED_FAIL = 3

            const val LOADED_EMPTY = 4
        }
    }

    private lateinit var rootView: View

    /**
     * The fallback applies only when arguments is null; with a bundle present, the value comes
     * from getInt.
     */
    private val type: Int by lazy {
        arguments?.getInt(Util.d("")) ?: MusicTabType.CATEGORY.value
    }

    private val category: String? by lazy {
        arguments?.getString(Util.d(""))

    }

    /**
     * These view lookups read rootView, so they must not run before onCreateView assigns it. The
     * first lookup's result is cached.
     */
    private val refreshLayout: SimpleSwipeRefreshLayout by lazy {
        rootView.findViewById(R.id.refresh_layout) as SimpleSwipeRefreshLayout
    }

    private val musicList: RecyclerView by lazy {
        rootView.findViewById(R.id.music_list) as RecyclerView
    }

    private val loadingWidget: ListItemLoadWidget by lazy {
        rootView.findViewById(R.id.loading_widget) as ListItemLoadWidget
    }

    /**
     * onItemClickListener is declared further down, but this lazy block runs only on first use,
     * after construction, so the listener is already set.
     */
    private val musicAdapter: MusicAdapter by lazy {
        MusicAdapter(null, context, onItemClickListener)
    }

    private val viewModel: ShortVideoViewModel by lazy {
        getViewModel(ShortVideoViewModel::class.java)
    }

    private val musicViewModel: VideoMusicViewModel by lazy {
        getViewModel(VideoMusicViewModel::class.java)
    }

    private val onItemClickListener: OnItemClickListener<MusicEntity> = object : OnItemClickListener<MusicEntity> {

        override fun onClick(view: View, position: Int, item: MusicEntity) {
            onMusicSelected(item)
        }

        // Returning false leaves long presses unconsumed.
        override fun onLongClick(view: View?, position: Int, item: MusicEntity?): Boolean {
            return false
        }
    }

    /**
     * Recomputed on every read, so each batch of items uses the directory returned at that moment.
     */
    private val musicPath: String
        get() = GodLikeTargetDirCreatorHelper.getEditorMusicDir(AppProfile.getContext())

    /**
     * A null page marks the load as failed, while an empty list gives the empty state. An item
     * that matches the current selection copies its status; every other item is reset to status 5.
     * The file path joins folder, id, updateTime and a suffix, so folder "/m/", id 7 and
     * updateTime 100 give "/m/7100" followed by the suffix.
     */
    private fun handleFirstPage(musicList: List<MusicEntity>?) {
        if (musicList == null) {
            onStatus(Status.LOADED_FAIL)
            return
        }
        val folder = musicPath
        val musicEntity: MusicEntity? = tryGetCurrentEntity()
        for (entity in musicList) {
            if (musicEntity != null && entity.isSame(musicEntity)) {
                entity.status = musicEntity.status
            } else {
                entity.setStatus(5)
            }
            entity.filePath = folder + entity.id + entity.updateTime + Util.d("")
        }
        // setData replaces the previous contents, so itemCount reflects only this page.
        musicAdapter.setData(musicList)
        if (musicAdapter.itemCount == 0) {
            onStatus(Status.LOADED_EMPTY)
        } else {
            onStatus(Status.LOADED_SUCCESS)
        }
    }

    /**
     * A null or empty next page means there is nothing more to load. The load-more footer is then
     * stopped and further pulls are disabled. Otherwise items get the same status and path
     * treatment as the first page and are appended.
     */
    private fun handleNextPage(musicList: List<MusicEntity>?) {
        if (musicList.isNullOrEmpty()) {
            refreshLayout.setLoadMore(false)
            refreshLayout.disablePull()
            return
        }

        val folder = musicPath
        val musicEntity: MusicEntity? = tryGetCurrentEntity()
        for (entity in musicList) {
            if (musicEntity != null && entity.isSame(musicEntity)) {
                entity.status = musicEntity.status
            } else {
                entity.setStatus(5)
            }
            entity.filePath = folder + entity.id + entity.updateTime + Util.d("")
        }

        musicAdapter.appendData(musicList)
        refreshLayout.setLoadMore(false)

    }

    /**
     * The observers are registered on viewLifecycleOwner before startLoadData, so the first result
     * is delivered here. They are also dropped when the view is destroyed.
     */
    private fun initViewModel() {
        musicViewModel.firstPageLd().observe(viewLifecycleOwner, Observer {
            handleFirstPage(it)
        })

        musicViewModel.nextPageLd().observe(viewLifecycleOwner, Observer {
            handleNextPage(it)
        })
        startLoadData()
    }

    /**
     * Stamps the insertion time before handing the entity to the view-model; a null entity is
     * ignored.
     */
    private fun insertMusicEntityToHistory(entity: MusicEntity?) {
        entity ?: return
        entity.insertSqlTime = System.currentTimeMillis()
        musicViewModel.insertMusicEntity(entity)
    }

    /**
     * Runs again on every change to the history LiveData. Unlike the paged lists, it syncs
     * statuses but assigns no filePath.
     */
    private fun loadHistoryData() {
        viewModel.musicRepo.videoEditHistoryMusicList.observe(viewLifecycleOwner, Observer {

            val entity = tryGetCurrentEntity()
            for (obj in it!!) {
                if (entity != null && obj.isSame(entity)) {
                    obj.status = entity.status
                } else {
                    obj.setStatus(5)
                }
            }
            musicAdapter.setData(it)
            if (musicAdapter.itemCount == 0) {
                onStatus(Status.LOADED_EMPTY)
            } else {
                onStatus(Status.LOADED_SUCCESS)
            }
        })
    }

    /**
     * Status 1 is set first. An entity that is already playing skips straight to posting the
     * event. A local entity stops the current playback, is prepared at volume 0.7, set to status
     * 4, started, posted and recorded in history. A remote entity is set to status 2, its download
     * starts, playback stops, and the event is posted last.
     */
    private fun onMusicSelected(entity: MusicEntity?) {
        if (entity == null) {
            return
        }

        entity.setStatus(1)
        if (!entity.isPlaying) {
            if (entity.isLocal) { //本地音乐直接加载
                MediaPlayerManager.getInstance().stop()
                MediaPlayerManager.getInstance().prepare(entity)
                MediaPlayerManager.getInstance().setMusicVolume(0.7f)
                entity.setStatus(4)
                MediaPlayerManager.getInstance().start()
                EventbusUtil.post(MusicEntityEvent(entity))
                insertMusicEntityToHistory(entity)
                return
            } else {
                entity.setStatus(2)
                if (viewModel != null) {
                    viewModel.downloadMusic(entity)
                    MediaPlayerManager.getInstance().stop()
                }
            }
        }
        EventbusUtil.post(MusicEntityEvent(entity))
    }

    /**
     * Only LOADED_SUCCESS shows the list; the other states hide it. The widget states used for
     * failure (8) and empty (4) are the ones given images and text in initView.
     */
    private fun onStatus(@Status status: Int) {
        when (status) {
            Status.LOADING -> {
                musicList.visibility = View.GONE
                loadingWidget.onStateChanged(2)
            }
            Status.LOADED_SUCCESS -> {
                musicList.visibility = View.VISIBLE
                loadingWidget.onStateChanged(1)
            }
            Status.LOADED_FAIL -> {
                musicList.visibility = View.GONE
                loadingWidget.onStateChanged(8)
            }
            Status.LOADED_EMPTY -> {
                musicList.visibility = View.GONE
                loadingWidget.onStateChanged(4)
            }
        }
    }

    /**
     * Also the retry action's target, so a reload follows the same history-or-page branch.
     */
    private fun startLoadData() {
        if (type == MusicTabType.HISTORY.value) {
            loadHistoryData()
        } else {
            musicViewModel.loadFirstPageMusic(type, category)
        }
    }

    /**
     * The history tab has no further pages, so a load-more gesture is ended at once and pulling is
     * turned off.
     */
    private fun startLoadMore() {
        if (type == MusicTabType.HISTORY.value) {
            refreshLayout.setLoadMore(false)
            refreshLayout.disablePull()
        } else {
            musicViewModel.loadNextPageMusic(type, category)
        }
    }

    /**
     * Walks up the parentFragment chain recursively and returns the first ancestor that implements
     * IMusicContainer. It returns null once a fragment has no parent.
     */
    private fun tryFindMusicContainer(fragment: Fragment): IMusicContainer? {
        val parent: Fragment? = fragment.parentFragment
        return if (parent != null) {
            var container: IMusicContainer? = parent as? IMusicContainer
            if (container == null) {
                container = tryFindMusicContainer(parent)
            }
            container
        } else {
            null
        }
    }

    /**
     * If no ancestor fragment is a container, the hosting context is tried next. A null result
     * makes every item fall back to status 5.
     */
    private fun tryGetCurrentEntity(): MusicEntity? {

        val musicContainer: IMusicContainer? = tryFindMusicContainer(this)
                ?: context as? IMusicContainer

        return musicContainer?.getSelectedMusic()
    }

    /**
     * Adapter selection changes only for non-null entities.
     */
    private fun updateSelect(entity: MusicEntity?) {
        if (entity == null) {
            return
        }
        musicAdapter.selectMusicEntityData(entity)
    }

    override fun initView() {
        super.initView()

        // Only onLoadMore does anything; push distance and enable callbacks are ignored.
        refreshLayout.setOnPushLoadMoreListener(object : SuperSwipeRefreshLayout.OnPushLoadMoreListener {
            override fun onLoadMore() {
                startLoadMore()
            }

            override fun onPushDistance(distance: Int) {

            }

            override fun onPushEnable(enable: Boolean) {

            }
        })
        // Refresh is disabled, so the layout only offers bottom load-more.
        refreshLayout.disableRefresh()

        musicList.layoutManager = LinearLayoutManager(context)
        // Every row uses view type 0 and a MusicViewHolder.
        musicAdapter.setDelegate(object : BaseDelegate<MusicEntity>() {

            override fun getItemViewType(data: MusicEntity?, position: Int): Int {
                return 0
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return MusicViewHolder(parent)
            }
        })
        musicList.adapter = musicAdapter
        // Only the row at adapter position 0 gets an 8dp top inset, which spaces the list from the
        // top without adding gaps between rows.
        musicList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position: Int = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.top = DisplayUtil.dip2px(context, 8f)
                }
            }
        })

        // State 8 shows an image, a message and a retry action, and clicking that action reloads
        // through startLoadData. State 4 shows an image and text only.
        loadingWidget.putImageRes(8, R.drawable.pic_net_error)
        loadingWidget.putStateText(8, R.string.net_error_retry)
        loadingWidget.putActionText(8, R.string.retry)
        loadingWidget.putImageRes(4, R.drawable.pic_nothing)
        loadingWidget.putStateText(4, Util.d(""))
        loadingWidget.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
            override fun onActionClicked(actionId: Int) {
                startLoadData()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.widget_music_list_layout, container, false)
        return rootView
    }

    /**
     * Pairs with the register call in onViewCreated, so events stop once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
    }

    /**
     * Delivered on the main thread because it changes adapter state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MusicEntityEvent?) {
        if (event == null) {
            return
        }
        val entity = event.data
        if (entity != null) {
            updateSelect(entity)
        }

    }

    /**
     * Observers attach and loading starts before registration, so an event posted while
     * registering cannot reach a list that has no observers yet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        EventbusUtil.register(this)
    }
}
