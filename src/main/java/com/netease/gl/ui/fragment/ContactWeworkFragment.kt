/*
 * Shows the contact list held by the shared WeworkMessageViewModel in a RecyclerView, with an
 * empty/loading view and letter-index support through LetterView. onStart, a visible user hint,
 * loadDataWithAuth and a tap on the empty view all call load(), which asks the view model to
 * request the list. The LiveData observer hands each list to onLoaded, which either shows an empty
 * or network-error state or builds WeworkContactSessions for the adapter and posts a sync event.
 * Scrolling reports the first visible item's letter through notifySelected, and selectLetter
 * scrolls back to a letter's section.
 */
package com.netease.gl.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.R
import com.netease.gl.api.NimUIKit
import com.netease.gl.databinding.FragmentWeworkContactListBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.model.WeworkContactSessions
import com.netease.gl.serviceim.business.wework.model.WeworkContactInfo
import com.netease.gl.session.wework.viewmodel.WeworkMessageViewModel
import com.netease.gl.ui.adapter.ContactWeworkAdapter
import com.netease.gl.ui.event.chat.ContactsTabSyncEvent
import com.netease.gl.ui.interfaces.LetterView
import com.netease.xcrash.Util

class ContactWeworkFragment : GLFragment(), LetterView {
    /**
     * Passed to triggerRequestList, so only the first load() call sends true; it is cleared
     * straight after.
     */
    private var isFirstTimeLoad = true
    private lateinit var layoutManager: LinearLayoutManager
    private var adapter: ContactWeworkAdapter? = null
    private lateinit var binding: FragmentWeworkContactListBinding
    /**
     * Shared instance, so its LiveData can already hold a list from earlier when this fragment
     * loads.
     */
    private val weworkViewModel = WeworkMessageViewModel.INSTANCE
    private var supportLetterList = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to viewLifecycleOwner, so delivery stops once the view is destroyed; every
        // emission, including an already cached value, goes to onLoaded.
        weworkViewModel.weworkContactListLd.observe(
            viewLifecycleOwner,
            Observer<List<WeworkContactInfo>> { this.onLoaded(it) })
    }

    override fun onStart() {
        super.onStart()
        load()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A request can fire both here and in onStart, since each calls load().
        if (isVisibleToUser) {
            load()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wework_contact_list, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 拉取企业微信联系人列表
     */
    private fun load() {
        // The loading state is shown only before any list has arrived; on a reload with a cached
        // list, the current list stays on screen while the request runs.
        if (weworkViewModel.weworkContactListLd.value == null) {
            onLoading()
        }
        weworkViewModel.triggerRequestList(isFirstTimeLoad)
        isFirstTimeLoad = false
    }

    private var lastSelectedLetter: String? = null
    private fun notifySelected(letter: String?) {
        // TextUtils.equals treats two nulls as equal, so the event is posted only on a real
        // change; scrolling within one letter's section posts once.
        if (!TextUtils.equals(letter, lastSelectedLetter)) {
            lastSelectedLetter = letter
            EventbusUtil.post(ContactsTabSyncEvent(5, false))
        }
    }

    override fun getSelectedLetter(): String {
        // No selection yet is reported as an empty string.
        return lastSelectedLetter ?: ""
    }

    override fun getLetters(): Array<String>? {
        // Letters are returned only when supportLetterList is true, sessions exist, there are at
        // least 2 letters and at least 10 entries; for example, 9 contacts under 3 letters gives
        // null.
        return adapter?.takeIf { supportLetterList }?.takeIf { it.sessions!= null }
            ?.takeIf {!it.sessions?.letters.isNullOrEmpty() && it.sessions?.letters!!.size >= 2 && it.sessions?.count!! >= 10 }
            ?.letters
    }

    public override fun initView() {
        binding.emptyView.setEmptyText(Util.d(""))
        binding.emptyView.setEmptyImage(R.drawable.pic_emmm)
        // State 16 gets the network-error image and text; onLoaded switches to it when no network
        // is available.
        binding.emptyView.putImageRes(16, R.drawable.pic_net_error)
        binding.emptyView.putStateText(16, R.string.report_network_error)
        binding.emptyView.setPadding(0, 0, 0, 0)
        binding.emptyView.topMaskView.visibility = View.GONE
        binding.emptyView.bottomMaskView.visibility = View.GONE
        val emptyImageViewLp = binding.emptyView.imageView.layoutParams
        if (emptyImageViewLp is LinearLayout.LayoutParams) {
            emptyImageViewLp.topMargin = DisplayUtil.dip2px(context, 36f)
            binding.emptyView.imageView.layoutParams = emptyImageViewLp
        }
        // A gravity of 0 clears the root layout's gravity.
        binding.emptyView.rootLayout.gravity = 0
        val lp = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Places the loading layout 96dp below the top, centred in a vertical column.
        lp.topMargin = DisplayUtil.dip2px(context, 96f)
        binding.emptyView.loadingLayout.layoutParams = lp
        binding.emptyView.loadingLayout.gravity = Gravity.CENTER
        binding.emptyView.loadingLayout.orientation = LinearLayout.VERTICAL
        adapter = ContactWeworkAdapter(this)
        layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Tapping the empty view retries load(); onLoaded turns clickability off when a result is
        // empty.
        binding.emptyView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                load()
            }
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // findFirstVisibleItemPosition gives -1 when no item is shown, and that case
                // reports an empty letter.
                val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
                if (firstVisiblePos >= 0 && adapter?.sessions!= null) {
                    notifySelected(adapter?.getLetter(firstVisiblePos) ?: "")
                } else {
                    notifySelected("")
                }
            }
        })
    }

    private fun onLoading() {
        adapter?.clean()
        // Skips re-entering the loading state if the empty view is already loading.
        if (!binding.emptyView.isLoading) {
            binding.emptyView.onStateChanged(2)
        }
    }

    override fun selectLetter(letter: String) {
        adapter?.takeIf { it.sessions!= null }
            ?.let {
                // An unknown letter gives a null index, which scrolls to the top; an offset of 0
                // puts the section's first row at the top edge.
                layoutManager.scrollToPositionWithOffset(
                    it.getLetterIndex(letter) ?: 0, 0)
            }
    }

    fun onLoaded(contactList: List<WeworkContactInfo>?) {
        // Null and empty lists are handled the same way.
        val badResult = contactList.isNullOrEmpty()
        if (badResult) {
            adapter?.clean()
            binding.emptyView.isClickable = false
            // The network check chooses between state 4 and the network-error state 16.
            if (NetworkUtil.isNetAvailable(context)) {
                binding.emptyView.onStateChanged(4)
            } else {
                binding.emptyView.onStateChanged(16)
            }
        } else {
            // A fresh sessions object is built on every delivery and handed whole to the adapter.
            val sessions = WeworkContactSessions()
            sessions.ignoreSessionTitleEnable = true
            sessions.isIgnoreSessionTitle = true
            contactList!!.forEach {
                sessions.add(it)
            }
            binding.emptyView.onStateChanged(1)
            // Letter mode decides whether the adapter groups entries by letter.
            if (supportLetterList) {
                adapter?.update(sessions)
            } else {
                adapter?.updateWithoutLetter(sessions)
            }
            EventbusUtil.post(ContactsTabSyncEvent(5))
        }
    }

    override fun loadDataWithAuth(isVisibleToUser: Boolean) {
        load()
    }

    companion object {
        const val TAG = "ContactWeworkFragment"
    }

    fun startWeworkSession(contactWeworkInfo: WeworkContactInfo?) {
        // A null contact or a blank uid does nothing.
        contactWeworkInfo ?: return
        if (!contactWeworkInfo.getGodUid().isNullOrBlank()) {
            NimUIKit.startWeworkSession(this.context, contactWeworkInfo.getGodUid())
        }
    }
}
