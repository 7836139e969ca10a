/*
 * Shows a searchable two-column grid of short-video widgets for one square id and returns the
 * tapped widget to the caller as the activity result. onCreate reads the square id from the
 * intent, builds the layout, load widget, grid and search box, then asks MountingVideoWidgetModel
 * to load and observes its LiveData, which moves the load widget between states and fills the
 * adapter. Typing filters through the model's filterVideoWidget, and emptying the box restores the
 * model's full list. A tap puts the widget into a result intent with RESULT_OK and finishes.
 */
package com.netease.gl.compfeed.feed.detail.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ActivityFeedSelectVideoWidgetBinding
import com.netease.gl.compfeed.feed.detail.adapter.FeedSelectVideoWidgetAdapter
import com.netease.gl.compfeed.feed.viewmodel.MountingVideoWidgetModel
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * @description 选择短视频插件，选中后作为结果返回
 */
class FeedSelectVideoWidgetActivity : GLActivity() {

    companion object {
        const val FEED_VIDEO_WIDGET = ""

        /**
         * 发布短视频圈选择短视频插件请求
         *
         * @param fragment   请求 Fragment
         * @param squareId   短视频圈 id
         */
        fun startActivityForResult(fragment: Fragment, squareId: String?) {
            // The extra key comes from Util.d and parseIntent reads it with the same call, so both
            // sides must keep producing the same key.
            val intent = Intent(fragment.activity, FeedSelectVideoWidgetActivity::class.java).apply {
                putExtra(Util.d(""), squareId)
            }
            // The result goes back to this fragment's onActivityResult under request code 96,
            // which the caller has to match.
            fragment.startActivityForResult(intent, 96)
        }
    }

    private lateinit var mBinding: ActivityFeedSelectVideoWidgetBinding
    private var squareId: String? = null
    private val mountingVideoWidgetModel: MountingVideoWidgetModel by lazy {
        getViewModel(MountingVideoWidgetModel::class.java)
    }
    private val mAdapter: FeedSelectVideoWidgetAdapter by lazy {
        FeedSelectVideoWidgetAdapter()
    }

    /**
     * Order matters: parseIntent fills squareId before loadData passes it to the model, and
     * initView must assign the lateinit mBinding before loadData touches the load widget.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseIntent()
        initView()
        loadData()
    }

    /**
     * 初始化视图。
     */
    private fun initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_feed_select_video_widget)
        initLoadWidget()
        initRecyclerView()
        initSearch()
    }

    /**
     * 加载数据。
     */
    private fun loadData() {
        // 状态值：1 成功，2 加载中，4 空数据，8 出错，16 无网络
        mBinding.loadWidget.onStateChanged(2)
        // The load starts before the observer is attached, but LiveData hands its latest value to
        // a newly active observer, so an early result is still shown.
        mountingVideoWidgetModel.loadMountingOfUserSelect(squareId)
        mountingVideoWidgetModel.mountingVideoWidgetLiveData.observe(this@FeedSelectVideoWidgetActivity, object :
            Observer<GLResult<List<FeedVideoWidget>>?> {

            override fun onChanged(listGLResult: GLResult<List<FeedVideoWidget>>?) {
                // A success with a null or empty list shows the empty state; a failure shows the
                // error state or the no-network state, depending on connectivity at the moment the
                // result arrives.
                if (listGLResult!!.isSuccess) {
                    val feedVideoWidgetList = listGLResult!!.specific
                    if (feedVideoWidgetList == null || feedVideoWidgetList!!.isEmpty()) {
                        mBinding.loadWidget.onStateChanged(4)
                    } else {
                        mBinding.loadWidget.onStateChanged(1)
                        mAdapter.setData(feedVideoWidgetList)
                    }
                } else {
                    if (NetworkUtil.isNetAvailable(this@FeedSelectVideoWidgetActivity)) {
                        mBinding.loadWidget.onStateChanged(8)
                    } else {
                        mBinding.loadWidget.onStateChanged(16)
                    }
                }
            }
        })
    }

    /**
     * 解析意图。
     */
    private fun parseIntent() {
        val intent = getIntent()
        // A missing intent or missing extra leaves squareId as an empty string rather than null.
        squareId = intent?.getStringExtra(Util.d("")) ?: ""
    }

    /**
     * 重置数据。
     */
    private fun resetData() {
        // Puts back the full loaded list after the search text is cleared; if the model holds no
        // items, the adapter keeps what it currently shows.
        val mountingVideoWidgetList = mountingVideoWidgetModel.mountingVideoWidgetList
        if (!mountingVideoWidgetList.isEmpty()) {
            mAdapter.setData(mountingVideoWidgetList)
        }
    }

    /**
     * 初始化加载小部件。
     */
    private fun initLoadWidget() {
        // The error state (8) and the no-network state (16) each get their own picture and message
        // but share the retry action text.
        mBinding.loadWidget.putImageRes(8, R.drawable.pic_defeat)
        val resId = R.string.retry
        mBinding.loadWidget.putActionText(8, resId)
        mBinding.loadWidget.putStateText(8, R.string.load_system_busy_retry)
        mBinding.loadWidget.putImageRes(16, R.drawable.pic_net_error)
        mBinding.loadWidget.putActionText(16, resId)
        mBinding.loadWidget.putStateText(16, R.string.not_net_tip)
        mBinding.loadWidget.setEmptyImage(R.drawable.pic_nothing)
        mBinding.loadWidget.setEmptyText(R.string.empty_video_widget)
        mBinding.loadWidget.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {

            override fun onActionClicked(actionButtonId: Int) {
                val netAvailable = NetworkUtil.isNetAvailable(this@FeedSelectVideoWidgetActivity)
                if (!netAvailable) {
                    mBinding.loadWidget.onStateChanged(16)
                }
                mBinding.loadWidget.onStateChanged(2)
            }
        })
        if (!NetworkUtil.isNetAvailable(this)) {
            mBinding.loadWidget.onStateChanged(16)
        }
    }

    /**
     * 初始化 recyclerview。
     */
    private fun initRecyclerView() {
        // Outer margin for each column, centring two columns in the window; for example a 1080 px
        // window with 280 dp at density 3 (840 px) gives (1080 - 840) / 2 = 120 px per side.
        val widthSpace = (DisplayUtil.getWindowWidth(this) - DisplayUtil.dip2px(this, 280.0f)) / 2
        mBinding.videoWidgetList.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(rect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
                // This cast relies on the StaggeredGridLayoutManager set below.
                val layoutParams = view.getLayoutParams() as StaggeredGridLayoutManager.LayoutParams
                // Full-span items get no side offsets. The left column takes the outer margin on
                // its left and 12 dp on its right, and the right column is mirrored, leaving 24 dp
                // between columns. Every item gets 16 dp below it.
                if (!layoutParams.isFullSpan) {
                    if (layoutParams.spanIndex == 0) {
                        rect.left = widthSpace
                        rect.right = DisplayUtil.dip2px(this@FeedSelectVideoWidgetActivity, 12.0f)
                    } else {
                        rect.left = DisplayUtil.dip2px(this@FeedSelectVideoWidgetActivity, 12.0f)
                        rect.right = widthSpace
                    }
                }
                rect.bottom = DisplayUtil.dip2px(this@FeedSelectVideoWidgetActivity, 16.0f)
            }
        })
        // Item taps from the adapter end the screen through onSelectVideoWidget.
        mAdapter.itemSelectListener = object : FeedSelectVideoWidgetAdapter.OnItemSelectListener {

            override fun onClick(videoWidget: FeedVideoWidget) {
                onSelectVideoWidget(videoWidget)
            }
        }
        mBinding.videoWidgetList.setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
        mBinding.videoWidgetList.setAdapter(mAdapter)
    }

    /**
     * 初始化搜索。
     */
    private fun initSearch() {
        mBinding.searchViewGroup.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(editable: Editable) {
                // Non-empty text shows the clear button and swaps in the filtered items. Empty
                // text hides it with INVISIBLE, which keeps its space in the layout, and restores
                // the full list.
                if (editable.length > 0) {
                    mBinding.searchViewGroup.clearLayout.visibility = View.VISIBLE
                    val filterVideoWidgets = mountingVideoWidgetModel.filterVideoWidget(editable.toString())
                    mAdapter.updateData(filterVideoWidgets)
                } else {
                    mBinding.searchViewGroup.clearLayout.visibility = View.INVISIBLE
                    resetData()
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        mBinding.searchViewGroup.setOnCancelClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Cancelling finishes without setResult, so the caller receives RESULT_CANCELED
                // and no widget.
                ViewClickTracker.trackClick(view);
                finish()
            }
        })
        mBinding.searchViewGroup.setOnClearClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ViewClickTracker.trackClick(view);
                // Clearing the text fires afterTextChanged with empty input, which hides the clear
                // button and restores the list.
                mBinding.searchViewGroup.searchEditText.text.clear()
            }
        })
    }

    fun onSelectVideoWidget(videoWidget: FeedVideoWidget) {
        val intent = Intent()
        // Passing FeedVideoWidget through putExtra requires it to be Parcelable or Serializable;
        // the caller reads it back with the same Util.d key.
        intent.putExtra(Util.d(""), videoWidget)
        setResult(RESULT_OK, intent)
        finish()
    }
}
