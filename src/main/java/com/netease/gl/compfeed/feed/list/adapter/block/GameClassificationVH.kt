/*
 * Binds a configuration block that shows a vertical list of game categories with a "more" icon.
 * The outer holder reads the config's item list and hides both the list and the icon when it is
 * null or empty. Otherwise it computes a shared content width, wires the icon click and installs a
 * fresh adapter whose single view type creates inner item holders. Each inner holder reads the
 * outer holder's rvContentWidth, so the outer bind must run before its items bind. Both kinds of
 * click open the category screen, are ignored on rapid repeats, and are logged with the page id.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel
import com.netease.gl.compfeed.feed.log.loggers.DiscoveryLogger
import com.netease.gl.compfeed.widget.GameClassificationLayout
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.xcrash.Util

class GameClassificationVH(parent: ViewGroup, fragment: GLFragment) : AbsConfigBlockVH(parent, R.layout.item_block_game_classification, fragment) {

    /**
     * Set on every non-empty bind and read by each inner item holder; it stays null until the
     * first such bind.
     */
    var rvContentWidth: Int? = null

    private var mOwner: LifecycleOwner? = null
    private var mGameInfoViewModel: GameInfoViewModel? = null

    private var mRecyclerView: RecyclerView? = null
    private var mSubAdapter: BaseAdapter<AppConfigEntity>? = null

    private var mIvMore: ImageView? = null

    override fun findViews() {
        super.findViews()
        mIvMore = getView<ImageView>(R.id.iv_game_classification_more)
        mRecyclerView = getView(R.id.rv_game_classification_content)
        mRecyclerView?.addItemDecoration(ListSpacesItemDecoration(DisplayUtil.dip2px(context, 12f), true, true))
    }

    override fun logExposure() {
        DiscoveryLogger.expGameClassification(PageUtils.findPageId(mGLFragment))
    }

    fun onBindViewHolder(data: AppConfigWrapData, list: List<Any?>) {
        // Returns early when the same data as mOldBindData arrives again, keeping the current
        // adapter; this method itself does not update mOldBindData.
        if (mOldBindData == data) return

        val configList = data.mConfig.itemList
        if (configList.isNullOrEmpty()) {
            mRecyclerView?.visibility = View.GONE
            mIvMore?.visibility = View.GONE
            return
        }

        mRecyclerView?.visibility = View.VISIBLE
        mIvMore?.visibility = View.VISIBLE

        // Width available to the items: the smaller screen side minus 72dp of margins
        val rvContentWidth = ScreenUtil.screenMin - DisplayUtil.dip2px(context, 72f)
        // For example, a 1080px short side at density 3 gives 1080 − 216 = 864px, which every item
        // receives through setAppConfigEntityAndWidth.
        this@GameClassificationVH.rvContentWidth = rvContentWidth

        // Unlike item clicks, the icon opens the category screen without passing a type name.
        setOnClickListener(R.id.iv_game_classification_more, object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!Utils.isFastClick()) {
                    Sdks.serviceGameCenterSdk.startGameClassifyActivity(context)
                    DiscoveryLogger.clkGameClassification(PageUtils.findPageId(mGLFragment), Util.d(""))
                }
            }
        })

        val array = data.mConfig.itemList
        val layoutManager = object : LinearLayoutManager(context) {}
        mRecyclerView?.layoutManager = layoutManager
        // A new adapter is built on every changed bind, so rows are recreated rather than diffed
        // against the previous list.
        mSubAdapter = BaseAdapter<AppConfigEntity>(array)
        mSubAdapter?.setDelegate(object : BaseDelegate<AppConfigEntity>() {
            override fun getItemViewType(item: AppConfigEntity, position: Int): Int {
                // There is only one view type, so every row uses GameClassificationItemVH.
                return 0
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<AppConfigEntity> {
                return GameClassificationItemVH(parent)
            }
        })
        mRecyclerView?.adapter = mSubAdapter
    }

    override fun onBindViewHolder(t: Any, list: MutableList<Any?>?) {
        // The casts are unchecked, so a bound object that is not an AppConfigWrapData throws
        // ClassCastException.
        onBindViewHolder(t as AppConfigWrapData, list as List<Any?>)
    }

    fun setOwnerAndViewModel(owner: LifecycleOwner, gameInfoViewModel: GameInfoViewModel) {
        mOwner = owner
        mGameInfoViewModel = gameInfoViewModel
    }

    /**
     * Declared inner so it can read rvContentWidth and mGLFragment from the outer holder.
     */
    inner class GameClassificationItemVH(parent: ViewGroup) : BaseViewHolder<AppConfigEntity>(parent, R.layout.item_game_classification_item) {

        override fun findViews() {

        }

        fun onBindViewHolder(entity: AppConfigEntity, list: List<Any?>) {
            // The listener captures this entity, so it is replaced on each bind to keep clicks
            // matching the row's current data.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (!Utils.isFastClick()) {
                        val typeName = entity.name
                        Sdks.serviceGameCenterSdk.startGameClassifyActivity(context, typeName)
                        DiscoveryLogger.clkGameClassification(PageUtils.findPageId(mGLFragment), typeName)
                    }
                }
            })

            // Requires the item layout's root view to be a GameClassificationLayout; the width
            // passed is null if the outer holder has not yet bound non-empty data.
            val layout = itemView as GameClassificationLayout
            layout.setAppConfigEntityAndWidth(entity, rvContentWidth)
        }

        override fun onBindViewHolder(t: Any, list: MutableList<Any?>?) {
            this.onBindViewHolder(t as AppConfigEntity, list as List<Any?>)
        }
    }

}
