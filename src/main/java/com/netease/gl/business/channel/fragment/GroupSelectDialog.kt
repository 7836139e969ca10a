/*
 * Dialog fragment that shows channel groups as selectable rows. newInstance stores the channel and
 * chatroom ids in the arguments. onCreateView inflates the layout, and once the activity exists
 * onActivityCreated fills the container with ItemView rows. Each row pairs a group name with a
 * check mark that setSelect keeps in step.
 */
package com.netease.gl.business.channel.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.netease.gl.im.R
import com.netease.gl.im.databinding.DialogChannelSetGroupBinding
import com.netease.xcrash.Util
import java.util.ArrayList

class GroupSelectDialog : DialogFragment() {

    companion object {
        const val EXTRA_CHANNEL_ID = "channelId"
        const val EXTRA_CHATROOM_ID = "chatRoomId"

        @JvmStatic
        fun newInstance(channelId: String, chatRoomId: String): GroupSelectDialog {
            val dialog = GroupSelectDialog()
            val bundle = Bundle()
            bundle.putString(EXTRA_CHANNEL_ID, channelId)
            bundle.putString(EXTRA_CHATROOM_ID, chatRoomId)
            dialog.arguments = bundle
            return dialog
        }
    }

    private lateinit var binding: DialogChannelSetGroupBinding

    private val itemViews = ArrayList<ItemView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogChannelSetGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initGroupList()
    }

    private fun initGroupList() {
        // With no attached context no row can be built, so the container is cleared and nothing is
        // added.
        val context = context ?: run {
            binding.llGroupContainer.removeAllViews()
            return
        }

        binding.llGroupContainer.addView(ItemView(context, Util.d("")))
    }

    class ItemView : LinearLayout {
        /**
         * Inflates the merge layout straight into this LinearLayout, then binds the name and check
         * views that setSelect uses.
         */
        constructor(context: Context, groupName: String, select: Boolean = false) : super(context) {
            LayoutInflater.from(context).inflate(R.layout.merge_item_ch_set_group, this, true)
            tvGroupName = findViewById(R.id.tv_group_name)
            ivCheck = findViewById(R.id.iv_check)
        }

        val tvGroupName: TextView

        val ivCheck: View

        var currentSelected = false //是否选中

        /**
         * Keeps currentSelected, the name's selected state and the check mark in sync. INVISIBLE
         * rather than GONE keeps the check mark's space, so the row layout doesn't shift when it
         * is unchecked.
         */
        fun setSelect(select: Boolean) {
            currentSelected = select
            tvGroupName.isSelected = select
            ivCheck.visibility = if (currentSelected) View.VISIBLE else View.INVISIBLE
        }

    }

}
