/*
 * Shows post drafts from the local database and from a remote query in a two-column staggered
 * grid, and lets the user open one draft or select several and delete them. Local and remote
 * results go into their own LiveData, and zipDisplayList merges them into displayItemListLD. That
 * merged list drives the adapter and the empty state, and through updateSelectedList it also
 * drives the delete-button label and the select-all icon. Edit mode is a LiveData that the toolbar
 * action toggles and back press switches off, and leaving it clears every selection. Post-status
 * events and onResume clear and re-query both sources.
 */
package com.netease.gl.compfeed.feed.detail.draft25

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circlehistory.updateEditButton
import com.netease.gl.compfeed.databinding.ActivityFeedDraftLayout25Binding
import com.netease.gl.compfeed.feed.detail.activity.FeedDraftActivityVM
import com.netease.gl.compfeed.feed.detail.adapter.FeedDraftViewBean
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity
import com.netease.gl.compfeed.feed.util.FeedDraftFileUtils
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel
import com.netease.gl.compfeed.post.event.DisplayRefreshEvent
import com.netease.gl.compfeed.post.event.FeedPostStatusEvent
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.ToolbarHelper
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicefeed.feed.bean.PostEnterType
import com.netease.gl.servicefeed.feed.bean.PostEnterTypeHelper
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftTitleEntity
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.netease.gl.glbase.ui.util.DisplayUtil

private val TAG = "FeedDraftActivity25"

class FeedDraftActivity25 : FeedDraftActivityVM<ActivityFeedDraftLayout25Binding>() {

    companion object {

        /**
         * Does nothing for a null context. A non-Activity context gets FLAG_ACTIVITY_NEW_TASK,
         * which Android requires when starting an activity from outside an activity. The boolean
         * extra is false here, so onFinish opens the post editor instead of returning a result.
         */
        @JvmStatic
        fun start(context: Context?) {
            if (null != context) {
                val intent = Intent(context, FeedDraftActivity25::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra(Util.d(""), false)
                context.startActivity(intent)
            }
        }

        /**
         * 结果需要在 onActivityResult 中处理
         * @param activity activity
         */
        @JvmStatic
        fun startForResult(activity: Activity) {
            // Sets the same boolean extra to true, so onFinish puts the tapped draft into the
            // result intent instead of launching the editor. The request code is 32.
            val intent = Intent(activity, FeedDraftActivity25::class.java)
            intent.putExtra(Util.d(""), true)
            activity.startActivityForResult(intent, 32)
        }

        const val EXTRA_RESULT = ""
    }

    /**
     * Set to true once onFinish has launched the post editor and kept this screen open.
     */
    private var toPostButNotFinish = false
    /**
     * Set by a status-1 post event so that the next onResume skips one reload and then clears the
     * flag.
     */
    private var justPostReadyBefore = false
    /**
     * Adapter position of the header shown in the pinned titleLayout. It starts at 0,
     * updateLoadingStatus re-applies it whenever content exists, and calTitleLayout moves it while
     * scrolling.
     */
    private var titlePosition = 0
    /**
     * Cached height of the pinned title view, read again at every calTitleLayout call.
     */
    private var titleViewHeight = 0

    private lateinit var draftAdapter: FeedDraftAdapter25
    private lateinit var layoutManager: StaggeredGridLayoutManager
    private lateinit var beanFactory: FeedDraftContentViewBeanFactory

    /**
     * 编辑模式状态，true表示处于编辑模式
     */
    private val isEditModelLD = MutableLiveData(false)

    /**
     * 当前列表展示数据
     */
    private val displayItemListLD = MediatorLiveData<MutableList<FeedDraftViewBean>>()

    /**
     * 当前选择的草稿
     */
    private val selectedDraftListLD = MutableLiveData<List<FeedDraftContentViewBean>>(ArrayList(0))

    /**
     * 本地草稿列表
     */
    private val localItemListLD = MutableLiveData<List<FeedDraftContentViewBean>>()

    /**
     * 远端动态草稿列表
     */
    private val remoteItemListLD = MutableLiveData<List<FeedDraftViewBean>>()

    /**
     * The isEditModelLD observer sets isEnabled from the edit mode, so this callback only
     * intercepts back while editing and turns edit mode off. When disabled, the dispatcher falls
     * through to the default back handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isInEditModel()) {
                isEditModelLD().value = false
            }
        }
    }

    /**
     * Ignores the emitted list and counts content drafts through getAllContentDraft, which reads
     * the same current value. Because it is built with Transformations.map, it only recomputes
     * while it has an active observer.
     */
    private val canSelectDraftSizeLd: LiveData<Int> =
        Transformations.map(displayItemListLD) { list ->
            val size = getAllContentDraft().size
            return@map size
        }

    /**
     * True when the number of selected drafts equals the number of drafts with isShowEditModel
     * set, for example 3 selected of 3 gives true. With nothing selected and no such drafts, 0
     * equals 0, so it is also true. Its sources are added in initView.
     */
    private val isShowSelectedAllSelectedStateLd = MediatorLiveData<Boolean>()

    override fun getLayout(): Int {
        return R.layout.activity_feed_draft_layout_25
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // beanFactory is created before any data arrives because buildViewBeanFromEntity uses it
        // in every query callback. The back callback is registered with this activity as lifecycle
        // owner, so the dispatcher drops it when the activity is destroyed.
        super.onCreate(savedInstanceState)
        beanFactory = FeedDraftContentViewBeanFactory(this)
        EventbusUtil.register(this)
        initView()
        EventbusUtil.post(DisplayRefreshEvent())
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so this activity stops receiving post-status
        // events once destroyed.
        EventbusUtil.unregister(this)
    }

    /**
     * Runs on the main thread because every branch ends up setting LiveData values. Statuses 32,
     * 22, 11, 12, 14, 15, 16 and 17 reload both sources, and any status not listed is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(it: FeedPostStatusEvent) {
        when (it.status) {
            32 -> {
                requestUpdateList()
            }

            22 -> {
                requestUpdateList()
            }

            1 -> {
                // For status 1, finds the content draft whose rowId matches the event data and
                // deletes it through deleteItem. It then sets justPostReadyBefore so that the next
                // onResume does not reload.
                val existDraft = getAllContentDraft().firstOrNull { bean ->
                    bean.entity.rowId == it.data.rowId
                }
                if (null != existDraft) {
                    deleteItem(listOf(existDraft))
                }
                justPostReadyBefore = true
            }

            11, 12, 14, 15, 16, 17 -> {
                requestUpdateList()
            }
        }
    }

    private fun initLocalData() {
        // Each call adds another observer tied to this activity's lifecycle. A null or empty
        // result returns early, so localItemListLD keeps the empty list that requestUpdateList
        // set. Only entities with category 1 or 0 are kept.
        viewModel.queryFeedDrafts(viewModel.getUid()).observe(this) { list ->
            if (list.isNullOrEmpty()) {
                return@observe
            }
            val draftEntityList = list.filter {
                (it.category == 1 ||
                        it.category == 0)
            }
            val dataList = ArrayList<FeedDraftContentViewBean>()
            for (item in draftEntityList) {
                dataList.add(buildViewBeanFromEntity(item))
            }
            localItemListLD.value = dataList
        }
    }

    private fun initRemoteData() {
        // A null or empty result leaves remoteItemListLD as requestUpdateList cleared it.
        viewModel.queryRemoteDrafts().observe(this) { remoteDraft ->
            if (remoteDraft.isNullOrEmpty()) {
                return@observe
            }
            // 草稿实体封装
            val draftEntityList = ArrayList<FeedDraftEntity>()
            // Each remote draft is wrapped in a FeedDraftEntity with category 2, its type copied
            // and the remote object stored in draftEntity. This lets remote and local drafts go
            // through the same bean factory and click handling.
            for (feedEntity in remoteDraft) {
                val entity = FeedDraftEntity()
                entity.type = feedEntity.type
                entity.category = 2
                entity.draftEntity = feedEntity
                draftEntityList.add(entity)
            }
            val dataList = ArrayList<FeedDraftContentViewBean>()
            for (item in draftEntityList) {
                dataList.add(buildViewBeanFromEntity(item))
            }
            LogUtil.i(Util.d(""), Util.d("") + dataList.size)
            remoteItemListLD.value = dataList
        }
    }

    private fun initView() {
        // The navigation button finishes the screen and records a tracking click.
        binding.toolbar.setNavigationOnClickListener {
            finish()
            clkDraftBoxPage(Util.d(""))
        }
        ToolbarHelper.layoutTitleCenter(this, binding.toolbar, getString(R.string.draft_box))
        initRecycleView()
        // Entering edit mode shows the manager bar. Leaving it hides the bar, clears isSelected on
        // every content draft and republishes the empty selection. notifyDataSetChanged then
        // rebinds every item for the new mode, and the back callback is enabled only while
        // editing.
        isEditModelLD.observe(this) { isEditModel ->
            LogUtil.i(TAG, Util.d("") + isEditModel)
            if (isEditModel) {
                binding.managerBucket.visibility = View.VISIBLE
                clkDraftBoxPage(Util.d(""))
            } else {
                binding.managerBucket.visibility = View.GONE
                getAllContentDraft().forEach {
                    it.isSelected = false
                }
                updateSelectedList()
                // 退出多选时埋点
                clkDraftBoxPage(Util.d(""))
            }
            draftAdapter.notifyDataSetChanged()
            updateEditButton(
                this@FeedDraftActivity25,
                binding.rightAction,
                isEditModel
            )
            onBackPressedCallback.isEnabled = isInEditModel()
        }

        // The listener is built with 300L. The confirm dialog itself returns early when nothing is
        // selected.
        binding.deleteButton.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener(300L) {
            override fun onUnShiveringClick(view: View?) {
                if (null == view) {
                    return
                }
                showDeleteConfirmDialog()
                clkDraftBoxPage(Util.d(""))
            }
        })

        binding.selectedAllBucket.setOnClickListener(object :
            ViewUtils.OnUnShiveringClickListener(300L) {
            override fun onUnShiveringClick(view: View?) {
                if (null == view) {
                    return
                }
                // Acts as a toggle based on the icon's current state. If the icon shows everything
                // selected, every item with isShowEditModel is deselected; otherwise all of them
                // are selected. Items without isShowEditModel are left untouched.
                getAllContentDraft().forEach {
                    if (it.isShowEditModel) {
                        it.isSelected = !binding.selectedAllStateIcon.isSelected
                    }
                }
                updateSelectedList()
              clkDraftBoxPage(Util.d(""))
            }
        })

        isShowSelectedAllSelectedStateLd.observe(this) { isSelectedAll ->
            binding.selectedAllStateIcon.isSelected = isSelectedAll
        }

        // A non-empty selection appends its count to the delete label, and an empty selection
        // shows the plain label.
        selectedDraftListLD.observe(this) { selectList ->
            if (selectList.isNotEmpty()) {
                binding.deleteButton.text = "${getString(R.string.delete)}" + "" + "${selectList.size}" + ""
            } else {
                binding.deleteButton.text = getString(R.string.delete)
            }
        }

        // Hooks the local and remote lists into displayItemListLD; the observers added in
        // initRecycleView and below react to every merge.
        zipDisplayList()

        binding.rightAction.setOnClickListener {
            isEditModelLD.value = isInEditModel().not()
        }

        // Recomputed whenever the selection, the displayed list or the edit mode changes, because
        // any of them can change either side of the size comparison.
        fun updateShowSelectedAllState() {
            isShowSelectedAllSelectedStateLd.value =
                (selectedDraftListLD.value?.size == getAllContentDraft().filter {
                    it.isShowEditModel
                }.size)
        }
        isShowSelectedAllSelectedStateLd.addSource(selectedDraftListLD) {
            updateShowSelectedAllState()
        }
        isShowSelectedAllSelectedStateLd.addSource(displayItemListLD) {
            updateShowSelectedAllState()
        }
        isShowSelectedAllSelectedStateLd.addSource(isEditModelLD) {
            updateShowSelectedAllState()
        }

        // Items removed from the display list drop out of the selection here, which keeps the
        // delete count and select-all state in step.
        displayItemListLD.observe(this) {
            updateSelectedList()
        }
    }

    private fun initRecycleView() {
        // Two vertical spans. The item animator is removed so that full list replacements do not
        // animate.
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // The two columns get 2.5 dp each on their inner side, which adds up to a 5 dp gap,
            // matching the 5 dp bottom spacing. The outer sides get 4 dp.
            val center = DisplayUtil.dpToPx(ContextProvider.globalContext, 2.5f)
            val bottom = DisplayUtil.dpToPx(ContextProvider.globalContext, 5f)
            val edge = DisplayUtil.dpToPx(ContextProvider.globalContext, 4f)

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                // draftAdapter is assigned further down, but getItemOffsets only runs during
                // layout, which is after that assignment. Only view type 2 receives spacing; every
                // other type keeps zero offsets.
                val type = draftAdapter.getItemViewType(pos)
                if (type != 2) {
                    return
                }

                val lp = view.layoutParams
                val gridLayoutParams = lp as StaggeredGridLayoutManager.LayoutParams
                // Span index 0 is the left column, so its outer edge is the left side. The right
                // column mirrors it.
                if (gridLayoutParams.spanIndex == 0) {
                    outRect.right = center
                    outRect.left = edge
                } else {
                    outRect.left = center
                    outRect.right = edge
                }
                outRect.bottom = bottom
            }
        }
        )
        draftAdapter = FeedDraftAdapter25(this)
        draftAdapter.setHasStableIds(true)
        binding.recyclerView.adapter = draftAdapter
        // The empty layout is visible from the start, until the first merged list reaches
        // updateLoadingStatus.
        binding.layoutEmpty.setEmptyText("")
        binding.layoutEmpty.setEmptyImage(R.drawable.pic_emmm)
        binding.layoutEmpty.onStateChanged(4)
        binding.layoutEmpty.visibility = View.VISIBLE
        // A null value is skipped. Every other value replaces the adapter data and re-evaluates
        // the empty state.
        displayItemListLD.observe(this) {
            it ?: return@observe
            draftAdapter.updateData(it)
            updateLoadingStatus()
        }
    }

    private fun isInEditModel(): Boolean {
        // A null value counts as not editing.
        return isEditModelLD.value ?: false
    }

    /**
     * Exposes the mutable edit-mode LiveData so other code can observe or toggle it; the back
     * callback also writes through it.
     */
    fun isEditModelLD(): MutableLiveData<Boolean> {
        return isEditModelLD
    }

    fun getOnItemClickListener(): (item: FeedDraftContentViewBean, position: Int) -> Unit {
        return onItemClickListener
    }

    fun getFeedViewModel(): FeedViewModel {
        return mFeedViewModel
    }

    fun getPostFeedViewModel(): PostFeedViewModel {
        return viewModel
    }

    /**
     * Non-editable items are only logged. In edit mode a tap toggles the item's selection.
     * Otherwise onFinish decides: true finishes this screen, and false removes the tapped item
     * from the displayed list in place. The value is then re-assigned, because an in-place removal
     * alone notifies no observer.
     */
    private val onItemClickListener: (item: FeedDraftContentViewBean, position: Int) -> Unit =
        { item, _ ->
            if (!item.isEditableType) {
                LogUtil.i(TAG, Util.d(""))
            } else if (isInEditModel()) {
                LogUtil.i(TAG, Util.d(""))
                item.isSelected = !item.isSelected
                updateSelectedList()
            } else if (onFinish(item.entity)) {
                finish()
            } else {
                displayItemListLD.value?.remove(item)
                displayItemListLD.value = displayItemListLD.value
            }
        }

    /**
     * @return true 表示立刻返回，false表示需要进入编辑界面稍后返回
     */
    fun onFinish(feedDraftEntity: FeedDraftEntity): Boolean {
        var isImmediate = true
        if (intent.getBooleanExtra(Util.d(""), false)) {
            val intent = Intent()
            intent.putExtra(Util.d(""), feedDraftEntity)
            setResult(Activity.RESULT_OK, intent)
        } else {
            FeedLogger.recordFeedPostLocation(Util.d(""))
            // Editing links is allowed for every type except 8.
            val postParams = PostParams(this, feedDraftEntity)
                .setAllowEditLink(feedDraftEntity.type != 8)
                .setFromPage(Util.d(""))
                .setFromDraft(true)
            if (feedDraftEntity.isD90CombatVodType) {
                postParams.setPostPageType(Util.d(""))
            }
            // The app config id is set only when the group has a squareId, an app info is found
            // for that squareId and its appKey matches.
            if (null != feedDraftEntity.groupInfo) {
                if (feedDraftEntity.groupInfo?.squareId != null) {
                    val appInfo = Sdks.serviceConfigSdk.appInfoManager()
                        .getAppInfoBySquareId(feedDraftEntity.groupInfo!!.squareId)
                    if (appInfo != null && TextUtils.equals(Util.d(""), appInfo.appKey)) {
                        postParams.setAppConfigEntityId(feedDraftEntity.groupInfo!!.squareId)
                    }
                }
            }
            // fromTag is turned into an enum only when it is below the number of PostEnterType
            // values. A larger index leaves the enter type unset.
            if (PostEnterType.values().size > feedDraftEntity.fromTag) {
                postParams.setPostEnterType(PostEnterTypeHelper.getEnumByIndex(feedDraftEntity.fromTag))
            }
            PostFeedActivity.start(postParams)
            clkDraftBoxPage(Util.d(""))
            isImmediate = false
            toPostButNotFinish = true
        }
        return isImmediate
    }

    /**
     * 记录点击作品草稿箱按钮
     */
    private fun clkDraftBoxPage(clkPos: String) {
        // Sends a tracking event that includes this activity's page id and the given click
        // position.
        Sdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                PageUtils.findPageId(this),
                Util.d(""),
                clkPos
            )
    }

    /**
     * 删除草稿item
     */
    fun deleteItem(deletedList: List<FeedDraftViewBean>) {
        // Title beans and other non-content beans are dropped. The method returns early when
        // nothing remains or the activity is finishing.
        val deletedDraftList = deletedList.filterIsInstance<FeedDraftContentViewBean>()
        if (deletedDraftList.isNullOrEmpty() || isFinishing) {
            return
        }
        for (draftViewBean in deletedDraftList) {
            val entity = draftViewBean.entity
            // The result of each database delete is observed separately. A positive count also
            // clears the draft's media files, and zero or a negative count shows a retry toast. In
            // both cases the bean leaves the displayed list.
            val data = viewModel.deleteFeedDraft(draftViewBean.entity.rowId)
            data.observe(this) { result ->
                if (result != 0 && result > 0) {
                    FeedDraftFileUtils.clearDraftMedias(entity)
                } else {
                    ToastUtil.showLongToast(
                        this,
                        ContextProvider.globalContext.getString(R.string.main_feed_draft_holder_delete_failed__please_try_again)
                    )
                }
                displayItemListLD.value?.remove(draftViewBean)
                displayItemListLD.value = displayItemListLD.value
            }
            // The cover image is deleted right away, without waiting for the database result.
            if (!TextUtils.isEmpty(entity.coverImg) && FileUtil.isFileExists(entity.coverImg)) {
                FileUtil.deleteFile(entity.coverImg)
            }
        }
    }

    /**
     * With content, the empty layout is hidden, the edit action is shown and the pinned header is
     * refreshed for titlePosition. Without content, the empty text is set and the edit action and
     * pinned header are hidden.
     */
    fun updateLoadingStatus() {
        val hasContent = displayItemListLD.value.isNullOrEmpty().not()
        if (hasContent) {
            binding.layoutEmpty.visibility = View.GONE
            binding.rightAction.visibility = View.VISIBLE
            updateTitleLayout(titlePosition)
        } else {
            binding.layoutEmpty.setEmptyText(getString(R.string.dont_has_draft))
            binding.layoutEmpty.onStateChanged(4)
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.rightAction.visibility = View.GONE
            binding.titleLayout.root.visibility = View.GONE
        }
    }

    private fun requestUpdateList() {
        // Clearing all three lists first empties the screen while the queries run. Each clear of
        // the remote or local list also triggers a merge. If both queries then return empty, their
        // callbacks leave the lists untouched and the empty state stays.
        displayItemListLD.value = ArrayList<FeedDraftViewBean>(0)
        remoteItemListLD.value = ArrayList<FeedDraftViewBean>(0)
        localItemListLD.value = ArrayList<FeedDraftContentViewBean>(0)
        initLocalData()
        initRemoteData()
    }

    override fun onResume() {
        super.onResume()
        // Skips exactly one reload after a status-1 event, then clears the flag.
        if (justPostReadyBefore) {
            justPostReadyBefore = false
            return
        }
        // onCreate calls neither query method, so this activity's first load of both sources
        // happens here, provided getUserRepos is non-null.
        if (viewModel?.getUserRepos() != null) {
            requestUpdateList()
        }
    }

    private fun updateSelectedList() {
        // The selected list keeps the order of the display list.
        val selectFeedDraftList = ArrayList<FeedDraftContentViewBean>()
        getAllContentDraft().forEach {
            if (it.isSelected) {
                selectFeedDraftList.add(it)
            }
        }
        selectedDraftListLD.value = selectFeedDraftList
    }

    private fun buildViewBeanFromEntity(feedEntity: FeedDraftEntity): FeedDraftContentViewBean {
        val viewBean = beanFactory.build(feedEntity)
        // Every bean shares the same click handler, so taps are routed through this activity.
        viewBean.onItemClickListener = onItemClickListener
        return viewBean
    }

    private fun getAllContentDraft(): List<FeedDraftContentViewBean> {
        // Title beans are skipped. The result is an empty list when no display list has been set
        // yet.
        return displayItemListLD.value?.filterIsInstance<FeedDraftContentViewBean>() ?: emptyList()
    }

    private fun zipDisplayList() {
        // Remote beans come first, followed by local beans whose rowId matches no remote content
        // bean. For example, remote rowIds [5, 7] and local [7, 9] give [title, 5, 7, 9]. The
        // title bean is inserted only when the list is non-empty, so an empty merge leaves the
        // empty state in place.
        val onChanged = Observer<Any> {
            var remoteList = remoteItemListLD.value ?: emptyList()
            val localList = localItemListLD.value ?: emptyList()
            val zipList = ArrayList<FeedDraftViewBean>()
            zipList.addAll(remoteList)
            val tempList = ArrayList<FeedDraftViewBean>()
            for(localBean in localList) {
                var isHas = false
                for(temp in remoteList) {
                    if(temp is FeedDraftContentViewBean && temp.entity.rowId == localBean.entity.rowId) {
                        isHas = true
                        break
                    }
                }
                if(!isHas) {
                    tempList.add(localBean)
                }
            }
            zipList.addAll(tempList)
            if (zipList.isNotEmpty()) {
                zipList.add(0, FeedDraftTitleViewBean(Util.d("")))
            }
            displayItemListLD.value = zipList
        }
        displayItemListLD.addSource(remoteItemListLD, onChanged)
        displayItemListLD.addSource(localItemListLD, onChanged)
    }

    override fun buildPageInfo(): PageViewInfo {
        // Page info used for page tracking.
        return PageViewInfo(Param(Util.d("")))
    }

    /**
     * Works from the first visible item of span 0 and does nothing when the view at the next
     * position is not laid out.
     */
    private fun calTitleLayout(dy: Int) {
        titleViewHeight = binding.titleLayout.root.height
        val position = layoutManager.findFirstVisibleItemPositions(null)[0]
        val itemCurrent = draftAdapter.getObj(position)
        val itemNext = draftAdapter.getObj(position + 1)
        val viewNext = layoutManager.findViewByPosition(position + 1)
        if (viewNext != null) {
            // While scrolling down, a title entity in the next position pushes the pinned header
            // up by the overlap. For example, with height 40 and the next item's top at 25, y
            // becomes -15; with the top at 50, y becomes 0. When the first visible item is a title
            // entity at a new position, it becomes the pinned header and the offset resets.
            if (dy > 0) {
                if (itemNext is FeedDraftTitleEntity) {
                    if (viewNext.top <= titleViewHeight) {
                        binding.titleLayout.root.y =
                            -(titleViewHeight - viewNext.top).toFloat()
                    } else {
                        binding.titleLayout.root.y = 0f
                    }
                }
                if (titlePosition != position) {
                    if (itemCurrent is FeedDraftTitleEntity) {
                        titlePosition = position
                        updateTitleLayout(position)
                        binding.titleLayout.root.y = 0f
                    }
                }
            } else {
                // While scrolling up, the header shows either the current title entity or the
                // parent title of the current item from getObjParent, and the same overlap offset
                // is applied.
                if (itemNext is FeedDraftTitleEntity) {
                    titlePosition = if (itemCurrent is FeedDraftTitleEntity) {
                        position
                    } else {
                        draftAdapter.getObjParent(position)
                    }
                    updateTitleLayout(titlePosition)
                    if (viewNext.top <= titleViewHeight) {
                        binding.titleLayout.root.y =
                            -(titleViewHeight - viewNext.top).toFloat()
                    } else {
                        binding.titleLayout.root.y = 0f
                    }
                }
            }
        }
    }

    private fun updateTitleLayout(position: Int) {
        // Shows the pinned header with the title entity's reason, and hides it for any other item.
        val any = draftAdapter.getObj(position)
        if (any is FeedDraftTitleEntity) {
            binding.titleLayout.root.visibility = View.VISIBLE
            binding.titleLayout.title.text = any.reason
        } else {
            binding.titleLayout.root.visibility = View.GONE
        }
    }

    private fun showDeleteConfirmDialog() {
        // Returns when the selection is empty. The left action only dismisses the dialog, and the
        // right action deletes every selected draft before dismissing.
        if (selectedDraftListLD.value?.isEmpty() == true) {
            return
        }
        val dialog = CommonDialog(this)
        dialog.setContent(Util.d(""))
        dialog.setLeftAction(Util.d("")) {
            dialog.dismiss()
            clkDraftBoxPage(Util.d(""))
        }
        dialog.setRightAction(Util.d("")) {
            deleteItem(selectedDraftListLD.value!!)
            clkDraftBoxPage(Util.d(""))
            dialog.dismiss()
        }
        dialog.show()
    }
}
