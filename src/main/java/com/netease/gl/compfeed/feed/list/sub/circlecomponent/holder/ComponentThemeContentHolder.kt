/*
 * Shows the theme-content circle component: a title plus a five-column grid of at most five theme
 * entries. Binding sets the title, drawing the config icon scaled to a fixed height or falling
 * back to the config name as text, and asks ThemeContentLogic to load the entries. The holder
 * observes the logic's data LiveData and builds a fresh grid adapter for each list it emits. A
 * null or empty list removes this holder's own row from the outer adapter. The action button opens
 * ThemeContentActivity with the whole loaded list, and tapping an entry routes to it, records a
 * visit and logs the click.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.activity.ThemeContentActivity
import com.netease.gl.compfeed.circle.activity.ThemeContentData
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.databinding.HolderComponentThemeContentBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.ThemeContentLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * 圈子组件 - 主题内容
 */
class ComponentThemeContentHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<ThemeContentLogic, HolderComponentThemeContentBinding>(
    parent,
    R.layout.holder_component_theme_content,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {
    override fun getLogicClass(): Class<ThemeContentLogic> = ThemeContentLogic::class.java

    override fun logExposure(config: AppConfigEntity?) {
        super.logExposure(config)
        // The promote-card exposure is logged only when config is non-null, after the base
        // exposure, using the page id found from the fragment.
        config?.run {
            val pageId = PageUtils.findPageId(fragment)
            CardLogger.exposure_promote_card_single(getBlockPromoteInfo(config), false, pageId)
        }
    }

    override fun onFindViews() {
        // Five columns match the five-item cap in ContentItemAdapter, so the preview fits on one
        // row.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 5)
        binding.tvAction.setOnClickListener {
            // Converts the full loaded list, not only the five shown items, so the activity can
            // list everything; it is null if nothing has been loaded yet.
            val list: ArrayList<ThemeContentData>? =
                (logic.dataListLd().value)?.map { ThemeContentData.CREATOR.parse(it) }?.toCollection(ArrayList<ThemeContentData>())
            ThemeContentActivity.start(
                context,
                list,
                mBindData?.config?.name,
                1,
                mBindData?.config
            )
        }
        // The observation is bound to lifecycleOwner, so updates stop when that owner is
        // destroyed.
        logic.dataListLd().observe(lifecycleOwner, dataListObserver)
    }

    private val dataListObserver: Observer<List<AppConfigEntity>> = object : Observer<List<AppConfigEntity>> {
        override fun onChanged(dataList: List<AppConfigEntity>?) {
            // A null or empty list drops this whole component from the feed instead of showing an
            // empty grid.
            dataList?.takeIf { it.size > 0 }?.let { list ->
                binding.recyclerView.adapter = ContentItemAdapter(context, list)
                // The action button appears only when some entries are hidden: 6 entries show it,
                // and 5 hide it.
                val emptyState = list.size > 5
                binding.tvAction.visibility = if (emptyState) View.VISIBLE else View.GONE
            } ?: tryRemoveViewHolder()
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        data?.config?.let {
            setTitle(it)
        }
        // This is called even when data or its config is null, and the result arrives through
        // dataListObserver.
        logic.loadDataList(lifecycleOwner, data?.config)
    }

    private fun setTitle(config: AppConfigEntity?) {
        // A blank or missing icon falls straight through to the text title. The views use
        // INVISIBLE rather than GONE, so the hidden title view still keeps its layout space.
        config?.icon?.takeIf { it.isNotEmpty() }?.let {
            binding.tvTitle.visibility = View.INVISIBLE
            binding.ivTitle.visibility = View.VISIBLE
            GLImageLoader.build(context).asBitmap().options().load(it).into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    setTitle(config?.name)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // This guard prevents division by a zero height, and an empty bitmap falls
                    // back to the text title.
                    if (resource.width > 0 && resource.height > 0) {
                        // Scale the title image to a 24dp height, keeping its aspect ratio
                        val width = DisplayUtil.dp2px(context, 24.0f) * resource.width / (resource.height * 1.0f)
                        binding.ivTitle.layoutParams.width = width.toInt()
                        binding.ivTitle.setImageBitmap(resource)
                    } else {
                        setTitle(config?.name)
                    }
                }
            })
        } ?: run { setTitle(config?.name) }
    }

    /**
     * This is the text fallback, and a null title shows as blank text.
     */
    private fun setTitle(title: String?) {
        binding.run {
            tvTitle.visibility = View.VISIBLE
            ivTitle.visibility = View.INVISIBLE
            tvTitle.text = title ?: ""
        }
    }

    /**
     * adapterPosition is negative when the holder has no bound position, and then nothing is
     * removed. Exceptions are printed and swallowed so that a failed removal cannot crash the
     * list.
     */
    private fun tryRemoveViewHolder() {
        try {
            val position = adapterPosition
            if (position >= 0) {
                adapter.dataList.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The adapter is declared inner so that item clicks can reach the holder's logClickSingle.
     */
    inner class ContentItemAdapter(context: Context, data: List<AppConfigEntity>) :
        CommonAdapter<AppConfigEntity>(context, R.layout.item_square_theme_content_layout, data) {

        override fun getItemCount(): Int {
            // Only the first five entries are shown, so a list of 8 shows 5.
            return kotlin.math.min(super.getItemCount(), 5)
        }

        override fun convert(holder: ViewHolder, entity: AppConfigEntity?, position: Int) {
            val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
            // The icon is drawn as a small image with rounded corners, using the value 8.
            GLImageLoader.build(mContext).displaySmallRoundImage(entity?.icon, 8).into(ivIcon)

            holder.setText(R.id.tv_title, entity?.name)
            // A click routes to the entry, stores its id in the visit history and then logs the
            // single-item click.
            holder.itemView.setOnClickListener {
                FeedRouter.router.glRouterHandle(mContext, entity)
                ThemeContentLogic.saveVisitHistory(entity?.id)
                logClickSingle(entity)
            }
        }
    }
}
