/*
 * Shows the teams from mViewModel's managed-team list in a migration screen, and wires the cancel,
 * search and migrate buttons to finishActivity, the host callback and syncNow. The list is
 * requested when the fragment subscribes to the view model. Each emission is ignored while the
 * fragment is hidden. A null or empty list shows a toast and finishes the activity after one
 * second, while a non-empty list goes to mAdapter. A back stack listener, registered in onCreate
 * and removed in onDestroy, reloads the list, waiting through reloadDataWhenVisible until
 * fragmentVisibleChange reports the fragment visible.
 */
package com.netease.gl.business.teammember.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentTeamMigrationListBinding
import com.netease.gl.service.base.util.UnShiveringClickListener
import com.netease.xcrash.Util

class TeamMigrationListFragment : TeamMigrationFragment() {
    private lateinit var mBinding: FragmentTeamMigrationListBinding
    /**
     * Set by the back stack listener when a reload is due while the fragment is hidden, then
     * cleared and acted on in fragmentVisibleChange.
     */
    private var reloadDataWhenVisible = false

    /**
     * One listener serves all three buttons and picks the action by view id, so mBinding must be
     * inflated before any click arrives.
     */
    private val onClickListener = object : UnShiveringClickListener() {
        override fun onUnShiveringClick(view: View?) {
            when (view?.id) {
                mBinding.tvCancel.id -> finishActivity()
                mBinding.tvSearch.id -> hostCallback?.onSearchShow()
                mBinding.tvMigration.id -> syncNow()
            }
        }
    }

    override val loadWidget: ListItemLoadWidget
        get() = mBinding.loadingWidget

    override val teamList: RecyclerView
        get() = mBinding.teamList

    override val migrationText: TextView
        get() = mBinding.tvMigration

    override fun initView() {
        super.initView()

        mBinding.tvCancel.setOnClickListener(onClickListener)
        mBinding.tvSearch.setOnClickListener(onClickListener)
        mBinding.tvMigration.setOnClickListener(onClickListener)
        // Puts the loading widget in state 2 before any data arrives; the list observer later
        // switches it to state 1 or 4.
        mBinding.loadingWidget.onStateChanged(2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tryGetParentFragmentManager()?.addOnBackStackChangedListener(backStackChangedListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mBinding is lateinit, so the overridden view getters above work only after this
        // assignment.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_team_migration_list, container, false)
        return mBinding.root
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Starts the load before observing, and the observer below receives the result.
        mViewModel.loadMyManageTeamList()

        mViewModel.myManageTeamListLd.observe(viewLifecycleOwner) { teamList ->

            if (!isFragmentVisible) {
                // A list that arrives while the fragment is hidden is dropped, not queued; a later
                // reload brings the data back.
                return@observe
            }

            if (teamList.isNullOrEmpty()) {
                mBinding.loadingWidget.onStateChanged(4)
                ToastUtil.makeToast(context, Util.d("")).show()
                // Posted on the root view so that onDestroyView can cancel it if the view is
                // destroyed first.
                mBinding.root.postDelayed(delayFinishTask, 1000)
            } else {
                mBinding.loadingWidget.onStateChanged(1)
                mAdapter.submitList(teamList)
            }
        }
    }

    // Reloads the list once this fragment is again the topmost migration fragment
    private val backStackChangedListener = FragmentManager.OnBackStackChangedListener {
        val parentFragmentManager = tryGetParentFragmentManager()

        // Reloads only when the last TeamMigrationFragment in the parent manager's fragments is
        // this list type.
        if (parentFragmentManager?.fragments?.last {
                it is TeamMigrationFragment
            } is TeamMigrationListFragment) {
            if (isFragmentVisible) {
                mViewModel.fakeReloadMyManageTeamList()
            } else {
                reloadDataWhenVisible = true
            }
        }
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (visible && reloadDataWhenVisible) {
            reloadDataWhenVisible = false
            mViewModel.fakeReloadMyManageTeamList()
        }
    }

    private val delayFinishTask = Runnable {
        finishActivity()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending delayed finish so it cannot run after the view is gone.
        mBinding.root.removeCallbacks(delayFinishTask)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the parent manager stops calling into this
        // fragment.
        tryGetParentFragmentManager()?.removeOnBackStackChangedListener(backStackChangedListener)
    }
}
