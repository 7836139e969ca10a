/*
 * Shows a four-column grid of theme entries handed over in the launching Intent; tapping an entry
 * opens its URL through the H5 SDK web launcher and then logs the click. start packs the list,
 * title, source and config into extras, and the lazy properties read them back the first time
 * onCreate touches them. The source value picks the click logger and the page-view parameters,
 * while config only feeds the promote card fields logged for non-drawer sources.
 */
package com.netease.gl.compfeed.circle.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.sidebar.helper.SidebarLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.NullParams
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil

class ThemeContentActivity : GLActivity() {
    companion object {
        const val SOURCE_DRAWER = 0
        const val SOURCE_SQUARE = 1

        /**
         * Returns without starting anything when context or data is null; data is copied into an
         * ArrayList because the Parcelable-list extra takes one, and a config that is not
         * Parcelable is stored as null.
         */
        fun start(context: Context?, data: List<ThemeContentData>?, title: String?, source: Int = SOURCE_DRAWER, config: AppConfigEntity? = null) {
            if (null == context || null == data) return
            context.startActivity(
                Intent(context, ThemeContentActivity::class.java)
                    .putParcelableArrayListExtra(Util.d(""), ArrayList(data))
                    .putExtra(Util.d(""), title)
                    .putExtra(Util.d(""), source)
                    .putExtra(Util.d(""), config as? Parcelable))
        }
    }

    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val recycleView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    /**
     * A missing extra falls back to an empty list, so the adapter never gets null from here.
     */
    private val list: List<ThemeContentData>? by lazy { intent?.getParcelableArrayListExtra<ThemeContentData>(Util.d("")) ?: arrayListOf() }
    private val title by lazy { intent?.getStringExtra(Util.d("")) }
    /**
     * This is Int? because intent is read with ?.; a null result matches neither constant, so
     * clicks go to the promote card branch and the page info takes its else branch.
     */
    private val source by lazy { intent?.getIntExtra(Util.d(""), SOURCE_DRAWER) }
    private val config by lazy { intent?.getParcelableExtra<AppConfigEntity>(Util.d("")) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gl_theme_content_layout)
        tvTitle.text = title
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }

        })
        // Four items per row.
        recycleView.layoutManager = GridLayoutManager(this@ThemeContentActivity, 4)
        // forActivity is true here, so each item gets the 48dp icon and the recoloured title.
        recycleView.adapter = ThemeContentItemAdapter(this@ThemeContentActivity, list, true)
    }

    /**
     * Inner so that item clicks can reach the activity's clickItemLog and source.
     */
    inner class ThemeContentItemAdapter(
        context: Context,
        data: List<ThemeContentData>?,
        private val forActivity: Boolean = false
    ) : CommonAdapter<ThemeContentData>(context, R.layout.item_square_theme_content_layout, data) {
        /**
         * Converted once per adapter on first bind and reused for every item.
         */
        private val imageSize by lazy { DisplayUtil.dp2px(context, 48f) }
        override fun convert(holder: ViewHolder, data: ThemeContentData?, position: Int) {
            val icon = holder.getView(R.id.iv_icon) as ImageView
            if (forActivity) {
                // If the icon has no layout params yet, the ?. calls skip the resize.
                icon.layoutParams?.height = imageSize
                icon.layoutParams?.width = imageSize
                holder.setTextColor(R.id.tv_title, Color.parseColor(Util.d("")))
            }

            GLImageLoader.build(mContext).displaySmallRoundImage(data?.icon, 8).into(icon)
            holder.setText(R.id.tv_title, data?.title)
            // The listener is replaced on every bind so a recycled view opens and logs the entry
            // now bound to it.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The page is launched before logging, so a failing launch skips the log.
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(mContext, data?.url)
                    clickItemLog(data)
                }
            })
        }
    }

    private fun clickItemLog(data: ThemeContentData?) {
        // Null entries are not logged.
        if (null == data) return
        val parentPageId = PageUtils.findPageId(this)
        // Drawer entries are logged as sidebar banner clicks, every other source as a promote card click
        if (source == SOURCE_DRAWER) {
            SidebarLogHelper.banner_module_click(parentPageId, data.title, data.url)
            return
        }
        // Fields from config are null when no config was passed, and bdIds falls back to an empty
        // string.
        CardLogger.clk_promote_card_single(
            PromoteInfo(
                config?.id,
                config?.name,
                config?.type
            ).apply { bdIds = config?.bdId ?: "" }.apply {
                singleId = data.id
                singleName = data.title
                singleValue = data.url
                singleType = Util.d("")
            }, false, parentPageId
        )
    }

    /**
     * The page parameters depend on source; unknown or null values use the else branch.
     */
    override fun buildPageInfo(): PageViewInfo {
        PageViewInfo(
            NullParams(
                when (source) {
                    SOURCE_SQUARE -> Util.d("")
                    SOURCE_DRAWER -> Util.d("")
                    else -> Util.d("")
                }
            )
        ).let {
            return it
        }
    }
}
