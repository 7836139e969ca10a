/*
 * Shows a list of users in a dialog pinned to the bottom of the screen, with each user's avatar
 * and nickname, and opens that user's home page when a row is tapped. The companion show() only
 * builds and shows the dialog when it has a context and a non-empty list. onCreate inflates the
 * layout, sizes the window, and then calls initView to wire up closing, dragging and the list
 * before initData fills the adapter. The adapter turns view type 1 into a user row and any other
 * type into a fallback holder, so the rows added in initData must use type 1.
 */
package com.netease.gl.compfeed.creation.catalog.trending.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogScoreGameFriendLikesBinding
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.serviceuser.proto.model.UserInfo

class ScoreGameFriendLikesDialog private constructor(context: Context, private val userInfos: List<UserInfo>?) : SafeAppCompatDialog(context, R.style.GlDialog) {

    private lateinit var binding: DialogScoreGameFriendLikesBinding

    private val adapter = FriendLikeListAdapter()
    /**
     * Lazy because the context is needed for the conversion, which runs once on the first offset
     * request.
     */
    private val dp24 by lazy {
        DisplayUtil.dip2px(context, 24f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_score_game_friend_likes,
            null,
            false
        )
        setContentView(binding.root)
        // The window fills the screen width, its height follows the content, and it sits at the
        // bottom.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        setCanceledOnTouchOutside(true)

        initView()
        initData()
    }

    private fun initView() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // Dragging the toolbar can close the dialog; the helper reports that through this
        // listener.
        LightDialogDragHelper(binding.dragToolbar, binding.root).setOnDismissListener(object : LightDialogDragHelper.OnDismissListener {
            override fun onDismiss() {
                dismiss()
            }
        })
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                // Every row except the first gets a 24dp gap above it, so three rows give two gaps
                // and the list starts flush.
                if (pos != 0) {
                    outRect.top = dp24
                }

            }
        })
        binding.rvList.adapter = adapter
    }

    private fun initData() {
        userInfos?.forEach {
            // Type 1 is the only type the delegate maps to GameFriendLikeHolder.
            adapter.add(1, it)
        }
        // One full refresh after all rows are added, rather than one per row.
        adapter.notifyDataSetChanged()
    }

    class FriendLikeListAdapter : AdvancedAdapter() {
        init {
            setDelegate(object : AdvancedDelegate() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                    return if (viewType == 1) {
                        GameFriendLikeHolder(parent)
                    } else {
                        UnknownItemVH(parent)
                    }
                }
            })
        }
    }

    class GameFriendLikeHolder(parent: ViewGroup) : BaseViewHolder<UserInfo>(parent, R.layout.item_score_game_friend_like) {

        private var ivAvatar: ImageView? = null
        private var tvName: TextView? = null


        override fun findViews() {
            ivAvatar = itemView.findViewById(R.id.iv_user_avatar)
            tvName = itemView.findViewById(R.id.tv_user_name)

            itemView.setOnClickListener {
                // A missing user or uid becomes an empty string, and the tap is then ignored.
                val uid = mBindData?.uinfo?.uid ?: ""
                if (uid.isNotEmpty()) {
                    HomePageActivity.start(context, uid)
                }
            }
        }

        override fun onBindViewHolder(data: UserInfo?, payloads: List<Any>?) {
            // With no data the holder returns without touching its views.
            data ?: return

            ivAvatar?.let {
                GLImageLoader.build(it).displayTinyAvatar(data.uinfo?.icon).into(ivAvatar)
            }
            tvName?.let {
                tvName?.text = data.uinfo?.nick
            }
        }
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to open the dialog; a null context
         * or a null or empty list returns without showing anything.
         */
        fun show(context: Context?, userInfos: List<UserInfo>?) {
            if (context == null) {
                return
            }
            if (userInfos.isNullOrEmpty()) {
                return
            }
            ScoreGameFriendLikesDialog(context, userInfos).show()
        }
    }

}
