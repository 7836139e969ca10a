/*
 * A fragment that lists recent IM contacts, keeping only those CbgMessageHelper accepts, in a
 * RecyclerView backed by a PrivateMessageAdapter. onCreateView inflates the binding and registers
 * with the event bus. initView then wires an exposure collector, item click routing and three
 * LiveData observers on dataSource. Each allDataListLiveData emission is copied, passed to
 * ChatAdHelper.checkAdRecentContact, then filtered by updateList, which also toggles the loading
 * widget. initView reads binding, so it must run after onCreateView, and dataSource must be set
 * before initView or no observers are attached.
 */
package com.netease.gl.compfeed.cbg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.ad.cache.ChatADCache
import com.netease.gl.business.ad.model.ADRecentContact
import com.netease.gl.business.common.utils.ChatAdHelper
import com.netease.gl.business.home.log.ImMessageLogHelper
import com.netease.gl.business.home.log.MsgTabLogHelper
import com.netease.gl.business.home.privatemessage.PrivateMessageAdapter
import com.netease.gl.business.home.privateteammessage.PrivateTeamMessageDataSource
import com.netease.gl.compfeed.cbg.core.CbgMessageHelper
import com.netease.gl.databinding.FragmentNewCbgServiceMsgBinding
import com.netease.gl.component.ServiceIMSdkImpl
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.listener.ItemExposeCollector
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.helper.ChatMainBridge

class NewCbgServiceMsgFragment : GLFragment() {
    private lateinit var binding: FragmentNewCbgServiceMsgBinding
    /**
     * Assigned from outside; if it is still null when initView runs, the list never fills and
     * user-info updates never arrive.
     */
    var dataSource: PrivateTeamMessageDataSource? = null
    private var mItemExposeCollector: ItemExposeCollector? = null
    /**
     * Created empty with the fragment; updateList clears and refills its dataList in place rather
     * than replacing it.
     */
    private var adapter = PrivateMessageAdapter(ArrayList(), true)

    // Shows the loading widget when there is nothing to list, or only a single OtherRole contact.
    private fun updateLoadingWidget() {
        // With a null dataList the safe calls make both size checks false, so the else branch
        // shows the list.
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

    companion object {
        fun instance(): NewCbgServiceMsgFragment {
            return NewCbgServiceMsgFragment()
        }
    }

    override fun initView() {
        super.initView()
        // Attached as a child attach-state listener so the collector sees rows of this
        // RecyclerView as they attach and detach.
        mItemExposeCollector = ItemExposeCollector(binding.rvPrivateMessage)
        binding.rvPrivateMessage.addOnChildAttachStateChangeListener(mItemExposeCollector!!)
        mItemExposeCollector?.setOnExpose(object : ItemExposeCollector.onExpose {
            override fun consume(view: View?, time: Long) {}

            override fun handleCollectedItem(unbindView: List<View>?) {
                if (unbindView != null && unbindView.size > 0) {
                    for (v in unbindView) {
                        normalHandler(v)
                    }
                }
            }

            override fun normalHandler(view: View?) {
                try {
                    // A view that is no longer bound gives RecyclerView.NO_POSITION (-1), and the
                    // catch below swallows the resulting index exception.
                    val pos = binding.rvPrivateMessage.getChildAdapterPosition(view!!)
                    val data = adapter.dataList[pos]
                    // Only ad rows are reported; they mark the ad cache as exposed and log the ad
                    // with this page's id.
                    if (data is ADRecentContact) {
                        ChatADCache.setExposed(true)
                        MsgTabLogHelper.exposure_ad_place(PageUtils.findPageId(this@NewCbgServiceMsgFragment), data.glAd)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        binding.rvPrivateMessage.adapter = adapter
        binding.rvPrivateMessage.layoutManager = LinearLayoutManager(context)
        adapter.setOnItemClickListener(object : OnItemClickListener<RecentContact?> {
            override fun onClick(view: View, pos: Int, recentContact: RecentContact?) {
                if (recentContact == null) return
                // Routes by session type: P2P and Game open their chat screens and log the click,
                // AD delegates to the ad router, and every other type does nothing.
                when (recentContact.sessionType) {
                    SessionTypeEnum.P2P -> {
                        NimUIKit.startP2PSession(activity, recentContact.contactId)
                        ImMessageLogHelper.onClkChat(1, PageUtils.findPageId(this@NewCbgServiceMsgFragment))
                    }
                    SessionTypeEnum.Game -> {
                        ChatMainBridge.goGameP2PMessageActivity(activity, recentContact.contactId)
                        val attachment = recentContact.attachment
                        // The game click is logged only when the attachment is a GameAttachment,
                        // because its appKey is needed.
                        if (attachment != null && attachment is GameAttachment) {
                            ImMessageLogHelper.onClkGameChat(1, attachment.appKey, PageUtils.findPageId(this@NewCbgServiceMsgFragment))
                        }
                    }
                    SessionTypeEnum.AD -> {
                        ChatAdHelper.onClick()
                        (recentContact as? ADRecentContact)?.glAd?.let { data ->
                            val pageId = PageUtils.findPageId(this@NewCbgServiceMsgFragment)
                            // If the router is null, nothing happens beyond the
                            // ChatAdHelper.onClick call above.
                            ServiceIMSdkImpl.getImTalmeLinRouter()
                                ?.clkAd(context!!, data, pageId)
                        }
                    }
                    else -> {

                    }
                }
            }

            override fun onLongClick(view: View, pos: Int, recentContact: RecentContact?): Boolean {
                return false
            }
        })
        // The emitted list is copied into a fresh ArrayList, so checkAdRecentContact gets a
        // mutable list owned here rather than the LiveData value.
        dataSource?.allDataListLiveData?.observe(this, Observer<List<RecentContact>> {
            val data = ArrayList<RecentContact>()
            data.addAll(it)
            ChatAdHelper.checkAdRecentContact(data)
            updateList(data)
        })
        dataSource?.userinfoChangeLiveData?.observe(this, Observer<List<String?>?> { accountList ->
            adapter.updateWhenUserInfoChanged(accountList)
        })
        dataSource?.gameUserinfoChangeLiveData?.observe(this, Observer<List<ChatRoleEntity>?> {
            adapter.updateWhenGameUserInfoChanged(it)
        })
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        // Collection is turned on when the fragment becomes invisible and turned off when it
        // becomes visible.
        mItemExposeCollector?.setCollect(!visible)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentNewCbgServiceMsgBinding.inflate(LayoutInflater.from(requireContext()))
        // This registration is paired with the unregister in onDestroy.
        EventbusUtil.register(this)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    /**
     * Keeps only CBG contacts. For example, 5 contacts of which 2 pass isCbgContact leave 2 rows.
     * A null list leaves the adapter empty, so the loading widget is shown.
     */
    fun updateList(list: List<RecentContact>?) {
        adapter.dataList.clear()
        list?.let {
            adapter.dataList.addAll(it.filter {
                CbgMessageHelper.isCbgContact(it.contactId)
            })
        }
        // A full refresh comes first, then the widget update, which reads the just-rebuilt
        // dataList to decide which view to show.
        adapter.notifyDataSetChanged()

        updateLoadingWidget()
    }
}
