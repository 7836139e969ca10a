/*
 * Shows a list of theme skins for one channel and lets the user pick one. On create, the layout is
 * bound and the list is set up. Then the view model's skins LiveData feeds the adapter, and a load
 * starts with the two ids from the launch intent. A tap sends the choice through the view model.
 * On success the helper records it and the adapter marks the row. The skin is applied at once
 * unless it is a non-default skin not yet downloaded, and then the screen closes. The selecting
 * flag lets only one request run at a time.
 */
package com.netease.gl.business.chatroom.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.ImSdks
import com.netease.gl.business.chatroom.adapter.ThemeSkinAdapter
import com.netease.gl.business.chatroom.adapter.ThemeSkinEntity
import com.netease.gl.business.chatroom.viewmodel.ChatroomThemeSkinViewModel
import com.netease.gl.business.home.utils.ChannelThemeSkinHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityChannelThemeSkinSelectBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class ChannelThemeSkinSelectActivity : GLActivity() {

    companion object {
        /**
         * Both ids travel as string extras under keys from Util.d, and the lazy fields below read
         * them back with the same calls.
         */
        @JvmStatic
        fun start(context: Context, channelId: String, squareId: String) {
            context.startActivity(Intent(context, ChannelThemeSkinSelectActivity::class.java).apply {
                putExtra(Util.d(""), channelId)
                putExtra(Util.d(""), squareId)
            })
        }
    }

    private val mAdapter by lazy { ThemeSkinAdapter() }
    private val viewModel: ChatroomThemeSkinViewModel by lazy {
        getViewModel(ChatroomThemeSkinViewModel::class.java)
    }

    /**
     * A missing extra becomes an empty string, so the view model calls always receive non-null
     * ids.
     */
    private val serverId by lazy { intent.getStringExtra(Util.d("")) ?: "" }
    private val squareId by lazy { intent.getStringExtra(Util.d("")) ?: "" }

    private lateinit var mBinding: ActivityChannelThemeSkinSelectBinding

    /**
     * Set while a selection request is pending, so further taps are ignored until its result
     * arrives.
     */
    private var selecting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_channel_theme_skin_select)
        initView()
        initData()
    }

    /**
     * Observing first and then loading means each list the view model posts replaces the adapter's
     * data.
     */
    private fun initData() {
        viewModel.skins.observe(this) {
            mAdapter.setData(it)
        }
        viewModel.getSkins(serverId, squareId)
    }

    private fun initView() {
        mBinding.toolbar.setNavigationOnClickListener {
            ViewClickTracker.trackClick(it)
            onBackPressed()
        }
        mBinding.rvThemeSkinList.adapter = mAdapter
        mBinding.rvThemeSkinList.layoutManager =
            LinearLayoutManager(this)
        val dp8 = DisplayUtil.dip2px(this, 8f)
        val dp12 = DisplayUtil.dip2px(this, 12f)
        // The first item gets a larger top spacing than the rest
        mBinding.rvThemeSkinList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // getChildAdapterPosition can return a negative value for a view being removed.
                // Such a view falls into the 8dp branch, as does every row after the first.
                if (position != 0) {
                    outRect.top = dp8
                } else {
                    outRect.top = dp12
                }
            }
        })
        mAdapter.setOnItemClickListener(object : OnItemClickListener<BaseViewHolderData> {
            override fun onClick(v: View?, pos: Int, data: BaseViewHolderData?) {
                // Any null along the chain from row data to skin id ends the click without a
                // request.
                val entity = data?.data as? ThemeSkinEntity ?: return
                val skin = entity.entity ?: return
                val skinId = skin.id ?: return
                // Tapping the skin already in use does nothing, and so does any tap while a
                // request is pending.
                if (entity.isInUse || selecting) return
                selecting = true
                // A new observer is added on each click, and the callback gets true when the
                // server accepted the choice.
                viewModel.setSelectedSkin(serverId, skinId).observe(this@ChannelThemeSkinSelectActivity) {
                    if (it) {
                        ChannelThemeSkinHelper.setSelectedSkin(serverId, entity.entity)
                        mAdapter.selectSkin(pos)
                        // A non-default skin that is not downloaded is only recorded as selected
                        // and a long toast is shown. Otherwise changeSelectedSkin applies it right
                        // away.
                        if (!entity.entity.isDefault
                            && !ImSdks.serviceAssetsSdk.skin().hasDownload(entity.entity)) {
                            ToastUtil.showLongToast(this@ChannelThemeSkinSelectActivity, R.string.theme_selected_not_downloaded_yet)
                        } else {
                            ChannelThemeSkinHelper.changeSelectedSkin(serverId, entity.entity)
                            ToastUtil.showToast(
                                this@ChannelThemeSkinSelectActivity,
                                R.string.change_theme_skin_success
                            )
                        }
                        selecting = false
                        finish()
                    }
                    // Also reached on a false result, clearing the flag so the user can tap again.
                    selecting = false
                }
            }

            // Returning false leaves long presses unconsumed.
            override fun onLongClick(v: View?, pos: Int, data: BaseViewHolderData?): Boolean {
                return false
            }
        })
    }
}
