/*
 * Hosts a horizontal RecyclerView of draft media inside a LinearLayout and hands its data to
 * PostFeedPictureAdapter. The RecyclerView is created in code, then configured once in init with a
 * layout manager, 8dp item spacing, the adapter, and default item animations turned off. setData
 * does no work of its own: it forwards the draft's media list and the caller's options to the
 * adapter, which is built around this same RecyclerView.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.feed.post.adapter.PostFeedPictureAdapter
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.rv.RecyclerViewUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.interfaces.DragListener
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity

class PostFeedPictureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, because pictureView is declared below; the adapter is first built in initViews after
     * pictureView is assigned, whereas an eager initializer here would run before that assignment.
     */
    val pictureAdapter: PostFeedPictureAdapter by lazy { PostFeedPictureAdapter(pictureView) }
    private val pictureView = RecyclerView(context)

    init {
        initViews()
    }

    private fun initViews() {
        // Full width, with height following the content of the list.
        addView(pictureView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        pictureView.layoutManager = layoutManager
        // The 8dp spacing is converted to pixels for the device density.
        pictureView.addItemDecoration(
            ListSpacesItemDecoration(
                DisplayUtil.dip2px(
                    context, 8f
                ), true
            )
        )
        pictureView.adapter = pictureAdapter
        RecyclerViewUtil.disableDefaultAnimations(pictureView)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Passes the draft's draftMedias and the other arguments unchanged to setDataAndNotify;
     * musicId and squareId may be null and are passed as they are.
     */
    fun setData(
        feedDraftEntity: FeedDraftEntity,
        fragment: GLFragment,
        dragListener: DragListener,
        mediaLock: Boolean,
        musicId: String?,
        squareId: String?
    ) {
        pictureAdapter.setDataAndNotify(
            feedDraftEntity.draftMedias, dragListener, fragment, mediaLock, musicId, squareId
        )
    }
}
