/*
 * Shows a list of per-game auto-update switches and drives a loading widget through load, error,
 * empty and content states. onCreateView inflates the binding, and initView sets up the widget's
 * per-state images, texts and retry action before it subscribes to the view model's uiState.
 * loadDataWithAuth and the retry action both go through refreshData, which checks the network and
 * then asks the view model to load. Each emitted state is mapped to a widget state code, and the
 * list adapter is built on the first non-empty result.
 */
package com.netease.gl.servicegamecenter.cps.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.NullParams
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.cps.adapter.GameAutoUpdateAdapter
import com.netease.gl.servicegamecenter.cps.viewmodel.GameAutoUpdateUiState
import com.netease.gl.servicegamecenter.cps.viewmodel.GameAutoUpdateViewModel
import com.netease.gl.servicegamecenter.databinding.FragmentGameAutoUpdateManageBinding
import com.netease.xcrash.Util

class GameAutoUpdateManageFragment : GLFragment() {
    /**
     * Stays null until the first non-empty Success, then is reused so later results only go
     * through submitList.
     */
    private var mAdapter: GameAutoUpdateAdapter? = null

    /**
     * Set in onCreateView; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentGameAutoUpdateManageBinding

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it is created on first access
     * and kept across configuration changes.
     */
    private val viewModel: GameAutoUpdateViewModel by lazy {
        ViewModelProvider(this).get(GameAutoUpdateViewModel::class.java)
    }

    override fun initView() {
        mBinding.backIv.setOnClickListener {
            finishActivity()
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Codes registered here match the ones used below: 16 offline, 8 failed while online, 4
        // empty result. Only 16 and 8 get a retry action.
        mBinding.loadingWidget.putImageRes(8, R.drawable.pic_defeat)
        mBinding.loadingWidget.putImageRes(
            16,
            R.drawable.pic_net_error
        )
        mBinding.loadingWidget.putImageRes(4, R.drawable.pic_byebye)
        mBinding.loadingWidget.putActionText(
            16,
            R.string.retry
        )
        mBinding.loadingWidget.putActionText(8, R.string.retry)
        mBinding.loadingWidget.putStateText(
            16,
            R.string.not_net_tip
        )
        mBinding.loadingWidget.putStateText(
            8,
            R.string.load_system_busy_retry
        )
        mBinding.loadingWidget.putStateText(
            4,
            Util.d("")
        )
        // Retry goes back through refreshData, so the network check runs again before any request.
        mBinding.loadingWidget.setOnActionClickedListener {
            refreshData()
        }

        // 订阅 ViewModel
        subscribeToViewModel()
    }

    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        refreshData()
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        val context = context
        if (context == null) return
        // When offline, the widget shows state 16 and the view model is never called.
        if (!NetworkUtil.isNetAvailable(context)) {
            mBinding.loadingWidget.onStateChanged(16)
            return
        }
        // Loading is shown at once rather than waiting for the view model to emit Loading.
        mBinding.loadingWidget.onStateChanged(2)
        viewModel.loadAllSwitchList()
    }

    /**
     * 订阅 ViewModel，根据其 uiState 切换当前的 loading UI，并更新数据
     */
    private fun subscribeToViewModel() {
        viewModel.uiState.observe(tryGetLifecycleOwner()) { uiState ->
            when (uiState) {
                GameAutoUpdateUiState.Loading -> {
                    mBinding.loadingWidget.onStateChanged(2)
                }
                is GameAutoUpdateUiState.Error -> {
                    // When the fragment has no context, the Error is dropped and the widget keeps
                    // its previous state.
                    val context = context ?: return@observe
                    // The network is checked again because it may have dropped during the request.
                    // That case shows 16, not 8.
                    if (NetworkUtil.isNetAvailable(context)) {
                        mBinding.loadingWidget.onStateChanged(8)
                    } else {
                        mBinding.loadingWidget.onStateChanged(16)
                    }
                }
                is GameAutoUpdateUiState.Success -> {
                    // orEmpty treats null like an empty list. For example, null or an empty list
                    // gives state 4, while a list of three items gives state 1 and the adapter
                    // receives all three.
                    if (uiState.data.orEmpty().isEmpty()) {
                        mBinding.loadingWidget.onStateChanged(4)
                    } else {
                        mBinding.loadingWidget.onStateChanged(1)
                        val adapter = mAdapter
                            ?: GameAutoUpdateAdapter(this, viewModel).also {
                                mAdapter = it
                                mBinding.recyclerView.adapter = it
                            }
                        adapter.submitList(uiState.data)
                    }
                }
            }
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(NullParams(Util.d("")))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment system adds the returned root view itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_game_auto_update_manage,
            container,
            false
        )
        return mBinding.root
    }

    companion object {
        /**
         * The bundle may be null, in which case the fragment has no arguments.
         */
        fun newInstance(bundle: Bundle?): GameAutoUpdateManageFragment {
            val fragment = GameAutoUpdateManageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
