/*
 * Shows recent contacts from a shared PrivateTeamMessageDataSource in a RecyclerView, keeping only
 * those that CbgMessageHelper.isCbgContact reports back. initView wires three parts: an exposure
 * collector that logs ad rows as they appear, a click listener that routes each row by its session
 * type, and LiveData observers that feed updateList or refresh rows in place. initView reads
 * binding, so it relies on onCreateView having assigned it first. The adapter's dataList is the
 * single list that exposure, clicks and the empty-state check all index into.
 */
package com.netease.gl.ui.cbg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.ad.cache.ChatADCache
import com.netease.gl.business.ad.model.ADRecentContact
import com.netease.gl.business.cbg.utils.CbgMessageHelper
import com.netease.gl.business.common.utils.ChatAdHelper
import com.netease.gl.business.home.log.ImMessageLogHelper
import com.netease.gl.business.home.log.MsgTabLogHelper
import com.netease.gl.business.home.privatemessage.PrivateMessageAdapter
import com.netease.gl.business.home.privateteammessage.PrivateTeamMessageDataSource
import com.netease.gl.component.ServiceIMSdkImpl
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.databinding.FragmentNewCbgServiceMsgBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.listener.ItemExposeCollector
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.helper.ChatMainBridge

class NewCbgServiceMsgFragment :GLFragment() {
    companion object {

        fun instance(): NewCbgServiceMsgFragment {
            val fragment = NewCbgServiceMsgFragment()
            return fragment
        }
    }
    private lateinit var binding: FragmentNewCbgServiceMsgBinding
    /**
     * Assigned from outside; if it is still null when initView runs, none of the three observers
     * is registered and the list never fills.
     */
    var dataSource: PrivateTeamMessageDataSource? = null

    private var mItemExposeCollector: ItemExposeCollector? = null

    private var adapter = PrivateMessageAdapter(arrayListOf(), true)
    override fun fragmentVisibleChange(isVisible: Boolean) {
        super.fragmentVisibleChange(isVisible)
        mItemExposeCollector?.setCollect(!isVisible)
    }
    override fun initView() {
        super.initView()
        // The collector is also added as a child attach listener, so it is told as rows attach to
        // and detach from the RecyclerView.
        mItemExposeCollector = ItemExposeCollector(binding.rvPrivateMessage).also { collector ->
            binding.rvPrivateMessage.addOnChildAttachStateChangeListener(collector)
            collector.setOnExpose(object : ItemExposeCollector.onExpose {
                override fun consume(view: View?, consumeTime: Long) {

                }

                // Each collected view is handled on its own through normalHandler.
                override fun handleCollectedItem(collected: MutableList<View>?) {
                    if (collected?.isNotEmpty() == true) {
                        collected.forEach {
                            normalHandler(it)
                        }
                    }
                }

                override fun normalHandler(it: View?) {
                    try {
                        // For a view no longer bound to the adapter this returns -1, so indexing
                        // dataList throws; that, and a null view failing the !! check, are
                        // swallowed by the catch below.
                        val childAdapterPosition = binding.rvPrivateMessage.getChildAdapterPosition(it!!)
                        val recent = adapter.dataList[childAdapterPosition]
                        // Only ad rows are logged: the shared exposed flag is set and the ad is
                        // reported with this fragment's page id.
                        if(recent is ADRecentContact){
                            ChatADCache.exposed = true
                            val pageId = PageUtils.findPageId(this@NewCbgServiceMsgFragment)
                            MsgTabLogHelper.exposure_ad_place(pageId, recent.glAd)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }

        binding.rvPrivateMessage.adapter = adapter
        binding.rvPrivateMessage.layoutManager = LinearLayoutManager(context)
        adapter.setOnItemClickListener(object : OnItemClickListener<RecentContact> {
            override fun onClick(view: View?, pos: Int, data: RecentContact?) {
                if (data == null) {
                    return
                }

                // P2P opens a chat, Game opens a game chat and logs only when the attachment is a
                // GameAttachment (its appKey is needed), AD reports the click and opens the ad if
                // the row carries glAd; other types do nothing.
                when (data.sessionType) {
                    SessionTypeEnum.P2P-> {
                        NimUIKit.startP2PSession(activity, data.contactId) //连接的唯一账号id
                        val pageId: String = PageUtils.findPageId(this@NewCbgServiceMsgFragment)
                        ImMessageLogHelper.onClkChat(1, pageId)
                    }
                    SessionTypeEnum.Game-> {
                        ChatMainBridge.goGameP2PMessageActivity(activity, data.contactId) //连接的唯一账号id
                        val attachment = data.attachment
                        if(attachment is GameAttachment){
                            val appKey: String = attachment.appKey
                            val pageId: String = PageUtils.findPageId(this@NewCbgServiceMsgFragment)
                            ImMessageLogHelper.onClkGameChat(1, appKey, pageId)
                        }

                    }
                    SessionTypeEnum.AD -> {
                        ChatAdHelper.onClick()
                        (data as? ADRecentContact)?.glAd?.let {
                            val pageId = PageUtils.findPageId(this@NewCbgServiceMsgFragment)
                            ServiceIMSdkImpl.getImTalmeLinRouter()?.clkAd(context!!, it, pageId!!)
                        }

                    }
                    else -> {}
                }

            }

            override fun onLongClick(view: View?, pos: Int, data: RecentContact?): Boolean {
                return false
            }

        })


        // Works on a fresh copy rather than the LiveData's own list before ad handling and
        // filtering; a null emission throws at the !! check.
        dataSource?.allDataListLiveData?.observe(this) {
            val arrayList: MutableList<RecentContact> = ArrayList()
            arrayList.addAll(it!!)
            ChatAdHelper.checkAdRecentContact(arrayList)
            updateList(arrayList)
        }
        // User info changes update the existing rows through the adapter instead of rebuilding the
        // list.
        dataSource?.userinfoChangeLiveData?.observe(this) {
            adapter.updateWhenUserInfoChanged(it)
        }

        dataSource?.gameUserinfoChangeLiveData?.observe(this) {
            adapter.updateWhenGameUserInfoChanged(it)

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated from the context rather than the supplied inflater and container, so the view
        // is created without a parent.
        binding = FragmentNewCbgServiceMsgBinding.inflate(LayoutInflater.from(requireContext()))
        EventbusUtil.register(this)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    /**
     * Contact ids go to isCbgContact, and the adapter is rebuilt only in its callback, so old rows
     * stay until it answers. Order is kept: for contacts A, B, C with cbgIds {A, C}, dataList
     * becomes [A, C]. A null list leaves dataList empty.
     */
    fun updateList(list: List<RecentContact>?) {
        CbgMessageHelper.isCbgContact(list?.map{it.contactId}){ cbgIds ->
            adapter.dataList.clear()
            list?.let{ it.filter{
                t -> cbgIds.contains(t.contactId)
            }}?.let { adapter.dataList.addAll(it) }
            adapter.notifyDataSetChanged()
            updateLoadingWidget()
        }

    }

    /**
     * The empty state is shown when no rows remain, and also when the only row has session type
     * OtherRole; e.g. a single OtherRole row hides the list just like zero rows.
     */
    private fun updateLoadingWidget() {
        if (adapter.dataList?.size == 0) {
            binding.loadWidget.visibility = View.VISIBLE
            binding.rvPrivateMessage.visibility = View.GONE
        } else if (adapter.dataList?.size == 1 && adapter.dataList?.get(0)?.sessionType == SessionTypeEnum.OtherRole) {
            binding.loadWidget.visibility = View.VISIBLE
            binding.rvPrivateMessage.visibility = View.GONE
        } else {
            binding.loadWidget.visibility = View.GONE
            binding.rvPrivateMessage.visibility = View.VISIBLE
        }
    }
}
