/*
 * Shows the post editor for a draft whose first media is a video. It hides the usual image and
 * video areas, shows the video's duration and cover, and resizes the text box. loadPick drives
 * this by calling loadD90Video, whose Glide load goes into one cached target that sizes and shows
 * the cover layout. Posting and draft saving both first check the draft's expiry time. An expired
 * draft shows a toast and closes the activity instead.
 */
package com.netease.gl.compfeed.feed.post.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.xcrash.Util

class PostD90VodFragment: PostRichFeedFragment() {
    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): PostD90VodFragment {
            return PostD90VodFragment().apply {
                arguments = args
            }
        }
    }
    /**
     * Created once and then reused, so later loads go into the same Glide target and replace its
     * earlier request.
     */
    private var mD90VideoCoverTarget: CustomTarget<*>? = null

    private fun getD90VideoCoverTarget(): CustomTarget<*> {
        return mD90VideoCoverTarget ?: object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                refreshVideoLayout(resource.intrinsicWidth, resource.intrinsicHeight)
                dataBinding.videoCoverViewD90.setImageDrawable(resource)
                dataBinding.videoLayoutD90.visibility = View.VISIBLE
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                dataBinding.videoCoverViewD90.setImageDrawable(placeholder)
            }

        }.also { mD90VideoCoverTarget = it }
    }

    private fun loadD90Video() {
        // Assumes the draft has at least one media and that the first one is a YixinImage;
        // otherwise this line throws.
        val media = feedDraftEntity.getDraftMedias()[0] as YixinImage
        var videoTime = ""
        try {
            // Duration is divided by 1000, so 65000 becomes 65 seconds for TimeUtil; any failure
            // leaves the label empty.
            videoTime = TimeUtil.secToTime((media.duration / 1000f).toLong());
        }catch (e: Exception){
            e.printStackTrace()
        }

        dataBinding.controlRbVideoTimeD90.text = videoTime
        GLImageLoader.build(this).options().setRadius(8, false).load(feedDraftEntity.coverImg).into(getD90VideoCoverTarget())

        setupMediaAddIcon(true, 1)
    }

    override fun loadPick() {
        updatePostAction()
        val lp = getTXEditText().layoutParams as LinearLayout.LayoutParams
        dataBinding.linkLayout.visibility =
            if(hasLink() || hasVerticalComic()) View.VISIBLE else View.GONE
        dataBinding.ivDeleteLinkBtn.visibility =
            if(allowEditLink) View.VISIBLE else View.GONE
        dataBinding.imageLayout.visibility = View.GONE
        dataBinding.videoLayout.visibility = View.GONE

        loadD90Video()
        // The text box gets a fixed 100dp height and minimum height while the video layout is
        // shown.
        lp.height = resources.getDimensionPixelOffset(R.dimen.dp_size_100)
        getTXEditText().minHeight = resources.getDimensionPixelOffset(R.dimen.dp_size_100)
        getTXEditText().layoutParams = lp
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        handleVoteIconEnable()
    }

    override fun afterReviewContentToPost() {
        // An expiry of 0, or a missing draft or content, means the draft is never treated as
        // expired here.
        val expired = feedDraftEntity?.getDraftContent()?.expired ?: 0L
        if(expired > 0 && expired < System.currentTimeMillis()){
            ToastUtil.showToast(context, Util.d(""))
            finishActivity()
        }else{
            super.afterReviewContentToPost()
        }
    }

    override fun canSaveDraft(): Boolean {
        val expired = feedDraftEntity?.getDraftContent()?.expired ?: 0L
        return if(expired > 0 && expired < System.currentTimeMillis()){
            ToastUtil.showToast(context, Util.d(""))
            finishActivity()
            false
        }else{
            super.canSaveDraft()
        }
    }

    override fun getContentType(): Int {
        return 3
    }

    override fun initCreatorEntry() {
        dataBinding.postCreatorWidget.visibility = View.GONE
        // Removes from the draft any attribute info of the type that Util.d returns.
        feedDraftEntity.removeAttributeInfoByType(Util.d(""))
    }
}
