/*
 * Shows a dialog anchored to the bottom of the screen that lists the child entries of one config
 * entity in a grid. The title is the entity's name, and each cell shows a child's name and a
 * rounded icon, with a fallback drawable if the image fails to load. Tapping a cell routes with
 * that child entity and then closes the dialog; the close view and touches outside also dismiss
 * it. The binding is inflated in onCreateView and used in onViewCreated, while the window layout
 * is applied in onStart, once the dialog exists.
 */
package com.netease.gl.compfeed.cbg.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.DialogCbgCategoryDetailBinding
import com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment

/**
 * CBG分类详情弹窗
 */
class CbgCategoryDetailDialog(private val categoryData: AppConfigEntity = AppConfigEntity()) : DiskLogDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogCbgCategoryDetailBinding

    /**
     * Created on first use in initViews; a null itemList is passed through as is.
     */
    private val categoryDetailAdapter by lazy {
        CbgCategoryDetailAdapter(categoryData.itemList)
    }

    private val gridSpaceSize by lazy {
        // Spacing of 5 dp converted to pixels; lazy because it needs the attached context.
        DisplayUtil.dip2px(context, 5f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is created, hence onCreate.
        setStyle(STYLE_NO_TITLE, R.style.CbgCategoryDetailStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCbgCategoryDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window is available here, and the layout is reapplied each time the dialog
        // starts.
        setupDialogWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        binding.viewClose.setOnClickListener {
            dismiss()
        }
        binding.tvTitle.text = categoryData.name
        binding.rvCategoryList.apply {
            adapter = categoryDetailAdapter
            layoutManager = GridLayoutManager(this@CbgCategoryDetailDialog.context,COLUMN)
            // The spacing decoration uses the same column count as the layout manager, so the gaps
            // line up with the cells.
            addItemDecoration(GridSpacingItemDecoration(COLUMN,gridSpaceSize,false))
        }
    }

    private fun setupDialogWindow() {
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            window?.apply {
                val params = attributes
                // 设置弹窗位置为底部
                params.gravity = Gravity.BOTTOM
                // 设置弹窗宽度为屏幕宽度
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                // Reassigning attributes is what pushes the edited params to the window; editing
                // params alone is not applied.
                attributes = params
            }
        }
    }

    inner class CbgCategoryDetailAdapter(dataList: List<AppConfigEntity>?) :
        BaseAdapter<AppConfigEntity>(dataList) {
        init {
            delegate = object : BaseDelegate<AppConfigEntity>() {
                override fun getItemViewType(itemData: AppConfigEntity, pos: Int): Int {
                    // There is only one view type, so every item gets the same holder.
                    return 0
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup, viewType: Int
                ): BaseViewHolder<*> {
                    return CbgPopularCategoryContentVH(parent)
                }
            }
        }
    }

    inner class CbgPopularCategoryContentVH(parent: ViewGroup) :
        BaseViewHolder<AppConfigEntity>(parent, R.layout.item_cbg_popular_category_content) {

        private val binding by lazy {
            // Binds to the itemView that BaseViewHolder inflates from the item layout.
            ItemCbgPopularCategoryContentBinding.bind(itemView)
        }

        override fun findViews() {
            binding.root.setOnClickListener {
                // mBindData is read when the cell is clicked, not when the listener is set, so it
                // is the item shown at that moment.
                FeedRouter.router.glRouterHandle(context,mBindData as AppConfigEntity)
                dismiss()
            }
        }

        override fun onBindViewHolder(
            itemConfig: AppConfigEntity, payloads: List<Any>
        ) {
            binding.tvName.text = itemConfig.name
            // 加载图片
            GLImageLoader.build(itemView)
                .displayRoundImage(itemConfig.icon, 4)
                .setErrorPlaceHolder(ContextCompat.getDrawable(context,R.drawable.ic_cbg_popular_category_item_bg))  // 设置加载失败占位图
                .into(binding.ivImage)
        }
    }

    companion object {
        /**
         * Shared by the layout manager and the spacing decoration; changing it changes both.
         */
        private const val COLUMN = 4
    }
}
