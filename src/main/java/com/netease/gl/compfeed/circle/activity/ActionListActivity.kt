/*
 * Shows a screen listing configuration entries handed over in the launching intent, one row each
 * with a name and a background image; tapping a row opens the entry's value as a web page and logs
 * a click. The companion `start` packs the list and a parent block entity into the intent, and
 * `onCreate` reads them back before `initView` builds the adapter. Every view holder gets the same
 * block entity, so each exposure and click record pairs the parent block's data with the single
 * row's data. The holders implement `CommonCardLog`, and a `CommonCardLogScrollListener` over the
 * same RecyclerView drives exposure reporting, paused and resumed along with the activity.
 */
package com.netease.gl.compfeed.circle.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ActivityActionListBinding
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util

class ActionListActivity : GLActivity() {
    companion object {
        private const val KEY_BLOCK_ENTITY = "key_block_entity"
        private const val KEY_ACTION_LIST = "key_action_list"

        @JvmStatic
        fun start(context: Context, actionList: ArrayList<AppConfigEntity>, squareEntity: AppConfigEntity?) {
            val intent = Intent(context, ActionListActivity::class.java)
            intent.putParcelableArrayListExtra(Util.d(""), actionList)
            intent.putExtra(Util.d(""), squareEntity as Parcelable)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityActionListBinding
    /**
     * Nullable because the intent may lack the extra; `initView` falls back to an empty list.
     */
    private var actionList: ArrayList<AppConfigEntity>? = null
    private var blockEntity: AppConfigEntity? = null
    private var cardLogScrollListener: CommonCardLogScrollListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read before the layout and adapter are created, because `initView` passes
        // both values straight into `ActionAdapter`.
        actionList = intent?.extras?.getParcelableArrayList(Util.d(""))
        blockEntity = intent?.extras?.getParcelable(Util.d(""))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_action_list)
        initView()
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.rvActionList.layoutManager = LinearLayoutManager(this)
        // With no list in the intent the adapter gets an empty list, so the screen shows zero rows
        // instead of failing.
        binding.rvActionList.adapter = ActionAdapter(actionList ?: arrayListOf(), blockEntity)

        cardLogScrollListener = CommonCardLogScrollListener(binding.rvActionList)
        // Report the cards already visible once the list has been laid out
        binding.rvActionList.postDelayed({
            cardLogScrollListener?.initVisibleCardAndExposure()
        }, 300L)
    }

    /**
     * The page record carries the block's name and id, and both are null when no block entity was
     * passed.
     */
    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(
            ActionListPageParam(
                Util.d(""),
                blockEntity?.name,
                blockEntity?.id
            )
        )
    }

    override fun onPause() {
        super.onPause()
        // Tells the exposure listener the page is hidden, and `onResume` turns it back on.
        cardLogScrollListener?.logWhenPagerCheckoutVisible(false)
    }

    override fun onResume() {
        super.onResume()
        cardLogScrollListener?.logWhenPagerCheckoutVisible(true)
    }

    /**
     * One row per entity in `list`, and every row shares the same parent `blockEntity` for
     * logging.
     */
    class ActionAdapter(
        private val list: List<AppConfigEntity>,
        private val blockEntity: AppConfigEntity?
    ) : RecyclerView.Adapter<ActionViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
            // `viewType` is ignored because every row uses the same layout.
            return ActionViewHolder(parent, blockEntity)
        }

        override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
            val entity = list[position]
            // Holders are recycled, so `bindData` is reset on every bind; a later exposure call
            // then reports the entity now shown, not one bound earlier.
            holder.bindData = entity
            holder.title.text = entity.name
            holder.itemView.setOnClickListener {
                // An entity with a null `value` makes the row a no-op: no page opens and no click
                // is logged.
                entity.value?.let { url ->
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(holder.itemView.context, url)
                    holder.logClickSingle(entity)
                }
            }
            GLImageLoader
                .build(holder.itemView.context)
                .displayImage(entity.background)
                .setErrorPlaceHolder(R.drawable.ic_action_default_bg)
                .into(holder.banner)
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    class ActionViewHolder(
        parent: ViewGroup,
        private val blockEntity: AppConfigEntity?
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.holder_action_layout, parent, false
        )
    ),
        CommonCardLog {

        val banner: ImageView = itemView.findViewById(R.id.iv_banner)
        val title: TextView = itemView.findViewById(R.id.tv_title)

        /**
         * Stays null until the first bind, and `logExposure` skips logging while it is null.
         */
        var bindData: AppConfigEntity? = null

        override fun logExposure() {
            logExposure(bindData)
        }

        override fun isVailLogUnit(): Boolean {
            return FeedContentUtil.isVailLogUnit(itemView)
        }

        override fun logConsume(time: Long) {
        }

        /**
         * Fills the block-level fields from the parent entity; if `config` is null the ids are
         * null and `bdIds` is an empty string, never null.
         */
        private fun getBlockPromoteInfo(config: AppConfigEntity?): PromoteInfo {
            return PromoteInfo(config?.id, config?.name, config?.type).apply {
                generalValue = config?.value
                bdIds = config?.bdId ?: ""
            }
        }

        /**
         * Returns silently when nothing is bound or no page id is found for the context. Any
         * exception is caught and printed, so a logging failure cannot interrupt scrolling.
         */
        private fun logExposure(config: AppConfigEntity?) {
            config ?: return
            try {
                val pageId = PageUtils.findPageId(itemView.context) ?: return
                // The block fields come from the shared parent entity, and the `single*` fields
                // come from this row; for example, row "B" under block "A" logs A's id and name
                // with B's id, name, type and value.
                getBlockPromoteInfo(blockEntity).apply {
                    singleId = config.id
                    singleName = config.name
                    singleType = config.type
                    singleValue = config.value
                }.run {
                    CardLogger.exposure_promote_card_single(this, false, pageId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Builds the same record as the exposure path but sends it as a click. It is called only
         * from the row's click listener after the web page launch.
         */
        fun logClickSingle(config: AppConfigEntity?) {
            config ?: return
            val pageId = PageUtils.findPageId(itemView.context) ?: return
            getBlockPromoteInfo(blockEntity).apply {
                singleId = config.id
                singleName = config.name
                singleType = config.type
                singleValue = config.value
            }.run {
                CardLogger.clk_promote_card_single(this, false, pageId)
            }
        }

    }

    /**
     * Adds the block's name and id to the page key given by `buildPageInfo`.
     */
    class ActionListPageParam(
        key: String,
        val community_name: String?,
        val community_id: String?
    ) : Param(key)
}
