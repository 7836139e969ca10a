/*
 * Shows a full-screen dialog where the user picks tags by category, with one pager page per
 * category and a horizontal strip of the tags already selected. onStart sets the content view and
 * then calls initViews, initData and initSyncHelper in that order. That order matters because
 * initData fills mAdapter and mTagsAdapter, which initViews attaches and creates. A shared
 * PostCbgTagSyncHelper holds the selection and is given to every page and to the strip. Its
 * callback pushes each selection change into the strip, the title and all pages.
 */
package com.netease.gl.compfeed.feed.post.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter

import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.DialogPostCbgSelectTagLayoutBinding
import com.netease.gl.compfeed.feed.post.helper.PostCbgTagSyncHelper
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.util.GradientIndicatorHelper
import com.netease.gl.servicecbg.model.CbgTagCategoryEntity
import com.netease.gl.servicecbg.model.CbgTagEntity
import com.netease.xcrash.Util

class PostCbgSelectTagDialog(
    activity: Activity,
    var mTagsList: List<CbgTagCategoryEntity>?,
    var mTagSyncHelper: PostCbgTagSyncHelper?
): SafeAppCompatDialog(activity, R.style.GlDialog) {

    private val mBinding: DialogPostCbgSelectTagLayoutBinding = DataBindingUtil.inflate<DialogPostCbgSelectTagLayoutBinding>(
        LayoutInflater.from(activity), R.layout.dialog_post_cbg_select_tag_layout, null, false)

    var mAdapter : TagPageAdapter = TagPageAdapter()

    var mTagsAdapter : PostCbgTagAdapter? = null

    /**
     * Builds one PostCbgTagRecycleView per category, hands them to the pager, then seeds the
     * selected strip from the helper.
     */
    fun initData() {
        mTagsList?.run {
            // run is inline, so this return exits initData itself: an empty list also skips
            // seeding the strip below, while a null list does not.
            if (this.isEmpty()) return

            val tempList = ArrayList<PostCbgTagRecycleView>()
            forEach {
                PostCbgTagRecycleView(context).apply {
                    setData(it)
                    this.setTagSyncHelper(this@PostCbgSelectTagDialog.mTagSyncHelper)
                    tempList.add(this)
                }
            }

            mAdapter?.setData(tempList)
            // Runs after the pages are set so the tabs take their titles from
            // TagPageAdapter.getPageTitle.
            mBinding.tabLayout.setupWithViewPager(mBinding.vpTags)
        }

        mTagSyncHelper?.run {
            if (hasData()) {
                mTagsAdapter?.setData(mSelected)
            }
        }
    }

    /**
     * On each change, the strip is replaced with the full selected list, the count title is
     * updated and every page redraws. The strip hides when nothing is selected.
     */
    fun initSyncHelper() {
        mTagSyncHelper?.addCallback(object : PostCbgTagSyncHelper.SelectCallback{
            override fun onChange(isSelected: Boolean, cbgTagEntity: CbgTagEntity, selectedList: List<CbgTagEntity>) {
                mTagsAdapter?.setData(selectedList)
                setupTitle(selectedList)
                mAdapter.refreshData()
                if (mTagsAdapter?.itemCount ?: 0 > 0) {
                    mBinding.rivTag.visibility = View.VISIBLE
                } else {
                    mBinding.rivTag.visibility = View.GONE
                }
            }
        })
    }

    fun initViews() {
        mBinding.vpTags.adapter = mAdapter
        val drawable = GradientIndicatorHelper.Builder()
            .setIndicatorSize(DisplayUtil.dip2px(context, 20f), DisplayUtil.dip2px(context, 3f))
            .build(context)
        mBinding.tabLayout.setIndicatorDrawer(drawable)

        mBinding.rivTag.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rivTag.addItemDecoration(
            ListSpacesItemDecoration(
                DisplayUtil.dip2px(context, 8f),
                true,
                true
            )
        )
        // The strip adapter gets the same helper the pages use, so both act on one selection.
        mTagsAdapter = PostCbgTagAdapter(mTagSyncHelper)
        mBinding.rivTag.adapter = mTagsAdapter

        // Tapping the root layout or the close icon dismisses; touches outside the window also
        // cancel, set in onStart.
        mBinding.llRoot.setOnClickListener {
            dismiss()
        }

        mBinding.ivClose.setOnClickListener {
            dismiss()
        }

        mTagSyncHelper?.run {
            if (hasData()) {
                setupTitle(mSelected)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The content view is set here, and the window is made MATCH_PARENT in both directions so
        // the dialog fills the screen.
        window?.let {
            it.setContentView(mBinding.root)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        setCanceledOnTouchOutside(true)

        initViews()
        initData()
        initSyncHelper()
    }

    /**
     * Puts the selected count between two strings from Util.d; a null list leaves the title as it
     * was, while an empty list shows 0.
     */
    fun setupTitle(selectedList: List<CbgTagEntity>?) {
        selectedList?.run {
            val itemCount = this.size
            mBinding.tvTitle.text = "${Util.d("")}$itemCount${Util.d("")}"
        }
    }

    /**
     * Pager adapter whose page objects are the prebuilt views themselves, so isViewFromObject only
     * compares the view with the object.
     */
    class TagPageAdapter : PagerAdapter() {
        var mData: ArrayList<PostCbgTagRecycleView>? = null

        fun setData(data: ArrayList<PostCbgTagRecycleView>?) {
            mData = data
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return mData?.size ?: 0
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        /**
         * Adds the stored view for this position instead of inflating a new one; destroyItem
         * removes that same view, so it can be added again when the page returns.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = mData!![position]
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(mData!![position])
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mData?.get(position)?.pageTitle ?: ""
        }

        /**
         * Called from the selection callback so every category page reflects the new selection.
         */
        fun refreshData() {
            mData?.run {
                forEach { it.refreshData() }
            }
        }
    }
}
