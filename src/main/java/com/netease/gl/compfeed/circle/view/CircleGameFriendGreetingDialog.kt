package com.netease.gl.compfeed.circle.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogCircleGameFriendGreetBinding
import com.netease.gl.compfeed.databinding.ItemGameFriendGreetingBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.sdk.dialogqueue.ui.QueueDialogFragment
import com.netease.gl.serviceim.business.game.model.GameFriendInfoEntity
import com.netease.xcrash.Util

/**
 * The first-time guide of a game circle that lists the user's game friends who are here too, each
 * with a button that opens a chat to greet them. Showing it records the day and the circle, so it
 * is shown at most once a day and once per circle.
 */
class CircleGameFriendGreetingDialog @JvmOverloads constructor(
    fm: FragmentManager? = null,
    fragmentTag: String? = null
) : QueueDialogFragment(fm, fragmentTag) {

    companion object {
        // Day of the last show, per user
        const val SP_KEY_SHOW_GAME_FRIEND_DIALOG = "circle_game_friend_dialog_show_time_"

        // Set once the dialog was shown in a circle, per circle and user
        const val SP_KEY_SQUARE_ONLY_SHOW_DIALOG_ONCE = "circle_game_friend_dialog_square_shown_"
    }

    constructor(onDismiss: () -> Unit) : this() {
        setNextFunction(onDismiss)
    }

    private val friends = ArrayList<GameFriendInfoEntity>()

    private var binding: DialogCircleGameFriendGreetBinding? = null

    fun setDatas(list: List<*>?) {
        friends.clear()
        list?.forEach { if (it is GameFriendInfoEntity) friends.add(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DialogCircleGameFriendGreetBinding.inflate(inflater, container, false)
        binding = b
        b.rvFriends.layoutManager = LinearLayoutManager(context)
        b.rvFriends.adapter = FriendAdapter()
        b.btnClose.setOnClickListener { dismiss() }
        return b.root
    }

    override fun onStart() {
        super.onStart()
        val uid = RepoHelper.getUid()
        val squareId = arguments?.getString(Util.d(""))
        Sdks.serviceCacheSdk.gameConfig.putBlock(SP_KEY_SHOW_GAME_FRIEND_DIALOG + uid, System.currentTimeMillis())
        Sdks.serviceCacheSdk.gameConfig.putBlock(SP_KEY_SQUARE_ONLY_SHOW_DIALOG_ONCE + squareId + uid, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun greet(friend: GameFriendInfoEntity) {
        val uid = friend.uid ?: return
        Sdks.serviceIMSdk.ui().startP2PSession(activity, uid, null, null)
        dismiss()
    }

    private inner class FriendHolder(val item: ItemGameFriendGreetingBinding) : RecyclerView.ViewHolder(item.root)

    private inner class FriendAdapter : RecyclerView.Adapter<FriendHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendHolder {
            return FriendHolder(ItemGameFriendGreetingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int = friends.size

        override fun onBindViewHolder(holder: FriendHolder, position: Int) {
            val friend = friends[position]
            holder.item.ivContactAvatar.loadAvatar(friend.roleIcon)
            holder.item.tvContactName.text = friend.roleName ?: ""
            val appKey = friend.appKey
            val icon = if (appKey.isNullOrEmpty()) null
            else Sdks.serviceIMSdk.friendRelationManager()?.getFriendRelationIcon(appKey, friend.friendType, true)
            if (icon.isNullOrEmpty()) {
                holder.item.ivRelation.visibility = View.GONE
            } else {
                holder.item.ivRelation.visibility = View.VISIBLE
                GLImageLoader.build(holder.item.ivRelation)
                    .displayImage(icon).into(holder.item.ivRelation)
            }
            holder.item.ivToGreet.setOnClickListener { greet(friend) }
        }
    }
}
