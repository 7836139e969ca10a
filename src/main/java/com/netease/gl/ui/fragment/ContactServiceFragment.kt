/*
 * Shows one contact list that joins wework contacts from a shared view model with function-service
 * contacts from this fragment's view model. Each view model's LiveData observer calls mergeData,
 * which rebuilds the whole list and hands it to onLoaded, so whichever source arrives last decides
 * what is shown. Loading starts from onStart, from becoming visible to the user, from a tap on the
 * empty view and from loadDataWithAuth. The fragment also acts as a LetterView: it reports the
 * letter of the first visible row while scrolling and scrolls to a letter on request.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.databinding.FragmentWeworkContactListBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.model.ServiceContactSessions
import com.netease.gl.serviceim.api.IServiceContactInfo
import com.netease.gl.session.functionservice.viewmodel.FunctionServiceMsgViewModel
import com.netease.gl.session.wework.viewmodel.WeworkMessageViewModel
import com.netease.gl.ui.adapter.ContactServiceAdapter
import com.netease.gl.ui.event.chat.ContactsTabSyncEvent
import com.netease.gl.ui.interfaces.LetterView

class ContactServiceFragment : GLFragment(), LetterView {

    /**
     * Shared instance that outlives this fragment, so its list may already hold a value on entry;
     * loadWeworkData relies on that to skip the loading state.
     */
    private val weworkViewModel = WeworkMessageViewModel.INSTANCE

    /**
     * Resolved on first access, when initViewModel or loadFunctionService first reads it, not when
     * the fragment is constructed.
     */
    private val functionServiceViewModelDelegate = lazy {
        getViewModel(FunctionServiceMsgViewModel::class.java)
    }
    private val functionServiceViewModel: FunctionServiceMsgViewModel by functionServiceViewModelDelegate

    private lateinit var binding: FragmentWeworkContactListBinding

    private var adapter: ContactServiceAdapter? = null

    /**
     * Null until the first scroll report; getSelectedLetter turns null into "".
     */
    private var lastSelectedLetter: String? = null

    /**
     * Decides both whether getLetters can return letters and which adapter update method onLoaded
     * uses.
     */
    private var supportLetterList: Boolean = false

    private lateinit var layoutManager: LinearLayoutManager

    private fun initViewModel() {
        weworkViewModel.weworkContactListLd.observe(viewLifecycleOwner) {
            mergeData()
        }
        functionServiceViewModel.contactsLd.observe(viewLifecycleOwner) {
            mergeData()
        }
    }

    private fun loadData() {
        loadWeworkData()
        loadFunctionService()
    }

    private fun loadFunctionService() = functionServiceViewModel.getAllServices()

    /**
     * True only for the first wework request of this fragment instance; every later call passes
     * false.
     */
    private var isFirstTimeLoad = true

    private fun loadWeworkData() {
        // If this A/B check fails, no wework request is made and no loading state is shown, so the
        // list then comes only from function services.
        if (!Sdks.serviceConfigSdk.abtestHelper().isMatchWxScrmP2PEntry) {
            return
        }
        // The loading state appears only while no wework list exists yet, so later refreshes keep
        // the current rows on screen.
        if (weworkViewModel.weworkContactListLd.value == null) {
            onLoading()
        }
        weworkViewModel.triggerRequestList(isFirstTimeLoad)
        isFirstTimeLoad = false
    }

    private fun mergeData() {
        // A source that has not emitted counts as empty, so either source can arrive first. Wework
        // rows come first: 3 wework plus 2 services gives 5 rows, with the wework rows at 0 to 2.
        val functionService = functionServiceViewModel.contactsLd.value ?: emptyList()
        val weworks = weworkViewModel.weworkContactListLd.value ?: emptyList()
        val result = weworks.plus(functionService)
        onLoaded(result)
    }

    private fun notifySelected(letter: String) {
        // Scroll callbacks fire on every frame; the event is posted only when the letter changes,
        // so scrolling within one letter's section posts once.
        if (TextUtils.equals(letter, lastSelectedLetter)) {
            return
        }
        lastSelectedLetter = letter
        EventbusUtil.post(ContactsTabSyncEvent(5, false))
    }

    private fun onLoading() {
        // The list is cleared even if the empty view is already loading; only the state change is
        // skipped.
        adapter?.clean()
        if (binding.emptyView.isLoading) {
            return
        }
        binding.emptyView.onStateChanged(2)
    }

    /**
     * Refreshes wework contacts each time the fragment is marked visible to the user.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadWeworkData()
        }
    }

    override fun getLetters(): Array<String?>? {
        // No index bar unless letters are enabled and there are at least 2 letters and 10
        // contacts; for example, 9 contacts under 3 letters gives null.
        return if (adapter == null
            || !supportLetterList
            || adapter?.sessions == null
            || adapter?.sessions?.letters == null
            || adapter!!.sessions.letters.size < 2
            || adapter!!.sessions.count < 10
        ) {
            null
        } else adapter!!.letters
    }

    override fun getSelectedLetter(): String {
        return lastSelectedLetter ?: ""
    }

    override fun initView() {
        binding.emptyView.setEmptyText("")
        binding.emptyView.setEmptyImage(R.drawable.pic_emmm)
        // State 16 is the one onLoaded picks when the network is unavailable.
        binding.emptyView.putImageRes(16, R.drawable.pic_net_error)
        binding.emptyView.putStateText(16, R.string.report_network_error)

        binding.emptyView.setPadding(0, 0, 0, 0)
        binding.emptyView.topMaskView.visibility = View.GONE
        binding.emptyView.bottomMaskView.visibility = View.GONE
        (binding.emptyView.imageView.layoutParams as? LinearLayout.LayoutParams)?.let { lp ->
            lp.topMargin = DisplayUtil.dip2px(context, 36f)
            binding.emptyView.imageView.layoutParams = lp
        }

        binding.emptyView.rootLayout.gravity = Gravity.NO_GRAVITY
        // Places the loading layout 96dp from the top instead of centring it in the empty view.
        val loadingLayoutLp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        loadingLayoutLp.topMargin = DisplayUtil.dip2px(context, 96f)
        binding.emptyView.loadingLayout.layoutParams = loadingLayoutLp
        binding.emptyView.loadingLayout.gravity = Gravity.CENTER
        binding.emptyView.loadingLayout.orientation = LinearLayout.VERTICAL

        // selectLetter and the scroll listener use these lateinit fields, so initView must run
        // before either is called.
        this.adapter = ContactServiceAdapter(this)
        this.layoutManager = LinearLayoutManager(context)
        binding.recyclerView
            .also {
                it.layoutManager = this.layoutManager
            }
            .also {
                it.adapter = this.adapter
            }

        // A tap retries both sources, not only the wework one.
        binding.emptyView.setOnClickListener {
            loadData()
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This is -1 when no row is visible, which is reported as the letter "".
                val position: Int = layoutManager.findFirstVisibleItemPosition()
                if (position >= 0 && adapter?.sessions != null) {
                    val text = adapter?.getLetter(position)
                    notifySelected(text ?: "")
                } else {
                    notifySelected("")
                }
            }
        })
    }

    override fun selectLetter(letter: String) {
        if (adapter?.sessions != null) {
            // A null index scrolls to the top.
            val pos: Int = adapter?.getLetterIndex(letter) ?: 0
            layoutManager.scrollToPositionWithOffset(pos, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_wework_contact_list, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // each emission runs mergeData.
        initViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Only wework contacts reload on each start; function services reload only through
        // loadData.
        loadWeworkData()
    }

    fun onLoaded(datas: List<IServiceContactInfo>?) {
        // An empty merged list shows state 4 when the network is available and the network-error
        // state 16 otherwise.
        if (datas.isNullOrEmpty()) {
            adapter?.clean()
            binding.emptyView.isClickable = false
            if (NetworkUtil.isNetAvailable(context)) {
                binding.emptyView.onStateChanged(4)
            } else {
                binding.emptyView.onStateChanged(16)
            }
        } else {
            // A new collection is built on every merge, so the adapter's previous contents are
            // replaced, not appended to.
            val serviceContacts =
                ServiceContactSessions().also {
                    it.setIgnoreSessionTitleEnable(true)
                    it.setIgnoreSessionTitle(true)
                }
            datas.forEach {
                serviceContacts.add(it)
            }
            binding.emptyView.onStateChanged(1)
            if (supportLetterList) {
                adapter?.update(serviceContacts)
            } else {
                adapter?.updateWithoutLetter(serviceContacts)
            }
            // Tells the contacts tab that new data is shown; notifySelected posts the same event
            // code with false.
            EventbusUtil.post(ContactsTabSyncEvent(5))
        }
    }

    override fun loadDataWithAuth(storagePermissionEnable: Boolean) {
        // The permission flag is not used; both sources always load.
        loadData()
    }

    companion object {
        const val TAG = ""
    }
}
