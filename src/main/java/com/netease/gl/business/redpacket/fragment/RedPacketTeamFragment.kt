/*
 * Base fragment for picking a team for a red packet: a subclass supplies the RecyclerView through
 * teamList, and initView connects it to a lazily built RedPacketTeamAdapter, a vertical
 * LinearLayoutManager and a bottom spacing decoration. The view model comes from
 * getSharedViewModel, and the adapter, view model and spacing are each created once on first read.
 * A chosen team ends in handleTeamSelect, which returns it to the calling activity and closes that
 * activity. Most members first ask PatchProxy whether a patch handles the call, and they return
 * the patched result instead when isSupported is true.
 */
package com.netease.gl.business.redpacket.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.redpacket.viewmodel.RedPacketTeamViewModel
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil

abstract class RedPacketTeamFragment : GLFragment() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    abstract val teamList: RecyclerView

    open val isSearchPage: Boolean
        get() = false

    /**
     * Callback set from outside; it is nullable, so calls through it do nothing while it is unset.
     */
    var hostCallback: RedPacketTeamCallback? = null

    /**
     * Returns the chosen team, which may be null, as a Serializable extra with RESULT_OK and then
     * finishes the activity; if the fragment is detached and activity is null, nothing happens.
     */
    fun handleTeamSelect(team: Team?) {
        if (PatchProxy.proxy(arrayOf(team), this, changeQuickRedirect, false, 8779, arrayOf(Team::class.java), Void.TYPE).isSupported) {
            return
        }
        activity?.apply {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(Util.d(""), team as java.io.Serializable?)
            })
            finish()
        }
    }

    /**
     * getSharedViewModel runs on first read rather than at construction, so mViewModel should
     * first be read once the fragment is attached.
     */
    private val mViewModelDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 8780, arrayOf(RedPacketTeamFragment::class.java), RedPacketTeamViewModel::class.java)
        if (result.isSupported) {
            result.result as RedPacketTeamViewModel
        } else {
            getSharedViewModel(RedPacketTeamViewModel::class.java)
        }
    }
    val mViewModel: RedPacketTeamViewModel
            get() {
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8775, arrayOf(), RedPacketTeamViewModel::class.java)
                return if (result.isSupported) {
                    result.result as RedPacketTeamViewModel
                } else {
                    mViewModelDelegate.value
                }
            }

    /**
     * The adapter gets this fragment and isSearchPage; isSearchPage is read when the lazy first
     * runs, so a subclass override is already in effect.
     */
    private val mAdapterDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 8781, arrayOf(RedPacketTeamFragment::class.java), RedPacketTeamAdapter::class.java)
        if (result.isSupported) {
            result.result as RedPacketTeamAdapter
        } else {
            RedPacketTeamAdapter(this, isSearchPage)
        }
    }
    val mAdapter: RedPacketTeamAdapter
            get() {
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8776, arrayOf(), RedPacketTeamAdapter::class.java)
                return if (result.isSupported) {
                    result.result as RedPacketTeamAdapter
                } else {
                    mAdapterDelegate.value
                }
            }

    /**
     * requireContext throws if the fragment is not attached, so dp20 must first be read after
     * attach; the converted pixel value is then cached.
     */
    private val dp20Delegate = lazy {
        val result = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 8782, arrayOf(RedPacketTeamFragment::class.java), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            result.result as Int
        } else {
            DisplayUtil.dp2px(requireContext(), 20f)
        }
    }
    private val dp20: Int
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8777, arrayOf(), Int::class.javaPrimitiveType)
            return if (result.isSupported) {
                result.result as Int
            } else {
                dp20Delegate.value
            }
        }

    /**
     * Puts dp20 of space under every item, the last one included, and keeps whatever the
     * superclass sets for the other sides.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (PatchProxy.proxy(arrayOf(outRect, view, parent, state), this, changeQuickRedirect, false, 8784, arrayOf(Rect::class.java, View::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
                return
            }
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = dp20
        }
    }

    /**
     * teamList is read here, so a subclass whose teamList comes from a view binding must have
     * assigned that binding before initView runs.
     */
    override fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8778, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.initView()
        with(teamList) {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(itemDecoration)
        }
    }

}
