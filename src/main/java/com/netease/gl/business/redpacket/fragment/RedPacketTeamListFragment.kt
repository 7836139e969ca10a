/*
 * Lists the teams for a red packet picker on top of the base fragment. newInstance stores a team
 * id in the arguments, onCreateView inflates the data-bound layout, and initView wires the cancel
 * and search buttons, asks the view model to load the managed-team list for that id, and observes
 * the result. The observer sets the loading widget's state and passes non-empty lists to the
 * adapter, together with a flag for whether no item is selected. A back-stack listener is
 * registered on the parent fragment manager in onCreate and removed in onDestroy, and it shows or
 * hides the search entry.
 */
package com.netease.gl.business.redpacket.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentRedPacketTeamListBinding
import com.netease.gl.service.base.util.UnShiveringClickListener
import com.netease.xcrash.Util

class RedPacketTeamListFragment : RedPacketTeamFragment() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Stores teamId in the arguments under the key from Util.d; a null teamId is stored as is
         * and later read back as an empty string.
         */
        fun newInstance(teamId: String?): RedPacketTeamListFragment {
            val result = PatchProxy.proxy(arrayOf(teamId), this, changeQuickRedirect, false, 8795, arrayOf(String::class.java), RedPacketTeamListFragment::class.java)
            return if (result.isSupported) {
                result.result as RedPacketTeamListFragment
            } else {
                RedPacketTeamListFragment().apply {
                    arguments = Bundle().apply {
                        putString(Util.d(""), teamId)
                    }
                }
            }
        }
    }

    /**
     * Read lazily from the arguments; if there are no arguments or no string under the key, it
     * falls back to an empty string so that the non-null teamId type holds.
     */
    private val teamIdDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 8792, arrayOf(RedPacketTeamListFragment::class.java), String::class.java)
        if (result.isSupported) {
            result.result as String
        } else {
            arguments?.getString(Util.d("")) ?: ""
        }
    }
    private val teamId: String
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8785, arrayOf(), String::class.java)
            return if (result.isSupported) {
                result.result as String
            } else {
                teamIdDelegate.value
            }
        }

    /**
     * Backs the base class's list with the binding, so it is valid only after onCreateView has
     * assigned binding.
     */
    override val teamList: RecyclerView
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8790, arrayOf(), RecyclerView::class.java)
            return if (result.isSupported) {
                result.result as RecyclerView
            } else {
                binding.teamList
            }
        }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * and the click and back-stack listeners both read it.
     */
    private lateinit var binding: FragmentRedPacketTeamListBinding

    /**
     * Shared by both buttons and dispatched by view id: cancel calls finishActivity, and search
     * calls onSearchShow on hostCallback, which does nothing while no callback is set.
     */
    private val onClickListener = object : UnShiveringClickListener() {
        override fun onUnShiveringClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 8797, arrayOf(View::class.java), Void.TYPE).isSupported) {
                return
            }
            when (v?.id) {
                binding.tvCancel.id -> finishActivity()
                binding.tvSearch.id -> hostCallback?.onSearchShow()
            }
        }

    }

    // Hide the search entry while the topmost team page is the search page.
    private val backStackChangedListener = FragmentManager.OnBackStackChangedListener {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8796, arrayOf(), Void.TYPE).isSupported) {
            return@OnBackStackChangedListener
        }
        // Finds the last fragment in the parent manager that is a RedPacketTeamFragment; if that
        // is RedPacketTeamSearchFragment, search is GONE, and otherwise it is VISIBLE.
        binding.tvSearch.visibility = if (tryGetParentFragmentManager()?.fragments?.last { it is RedPacketTeamFragment } is RedPacketTeamSearchFragment) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 8786, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime rather than the view's, and removed in
        // onDestroy so that the parent manager stops calling into this fragment afterward.
        tryGetParentFragmentManager()?.addOnBackStackChangedListener(backStackChangedListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 8787, arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)
        if (result.isSupported) {
            return result.result as View
        }
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_red_packet_team_list, container, false)
        return binding.root
    }

    override fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8788, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.initView()
        with(binding) {
            tvCancel.setOnClickListener(onClickListener)
            tvSearch.setOnClickListener(onClickListener)
        }
        subscribeToViewModel()
        // Puts the loading widget into state 2 after the load has been requested; the observer
        // later moves it to state 4 or state 1.
        binding.loadingWidget.onStateChanged(2)
    }

    fun subscribeToViewModel() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8789, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // The load is requested before observing; the observer is tied to viewLifecycleOwner, so
        // updates stop when the view is destroyed, and each call to this method adds one more
        // observer.
        mViewModel.loadMyManageTeamList(teamId)
        mViewModel.myManageTeamListLd.observe(viewLifecycleOwner, Observer {
            if (PatchProxy.proxy(arrayOf(this, it), null, changeQuickRedirect, true, 8793, arrayOf(RedPacketTeamListFragment::class.java, List::class.java), Unit::class.java).isSupported) {
                return@Observer
            }
            // A null list counts as empty: null or [] leads to state 4, while [a, b] leads to
            // state 1 and submitList.
            val isEmpty = it?.isEmpty() ?: true
            if (isEmpty) {
                binding.loadingWidget.onStateChanged(4)
            } else {
                binding.loadingWidget.onStateChanged(1)
                // True when no non-null item has isSelected set: for [a(false), null] find returns
                // null and the flag is true, and for [a(false), b(true)] find returns b and run
                // maps it to false.
                val isNullSelect = it.find { item -> item?.isSelected == true }?.run { false } ?: true
                mAdapter.submitList(it, isNullSelect)
            }
        })
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8791, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.onDestroy()
        // Mirrors the registration in onCreate; when tryGetParentFragmentManager returns null,
        // nothing is removed.
        tryGetParentFragmentManager()?.removeOnBackStackChangedListener(backStackChangedListener)
    }

}
