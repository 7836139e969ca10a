/*
 * Shows the user's installed games in a list, with a fixed empty-state picture and text when there
 * are none. The fragment gets a GameManageViewModel and asks it for the installed games and the
 * download guide config. Results come back through LiveData observers that switch the loading
 * widget's state, submit the list to GameManageAdapter and pass the guide config on. A
 * GameInstallSuccessEvent on the EventBus triggers a reload of the games. Card exposure logging
 * follows list updates and the fragment's visibility.
 */
package com.netease.gl.servicegamecenter.mygame.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.databinding.FragmentGameManageBinding
import com.netease.gl.servicegamecenter.event.GameInstallSuccessEvent
import com.netease.gl.servicegamecenter.log.param.CpsGameManagerPageParam
import com.netease.gl.servicegamecenter.mygame.adapter.GameManageAdapter
import com.netease.gl.servicegamecenter.mygame.viewmodel.GameManageViewModel
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameManageFragment : GLFragment() {

    private lateinit var viewModel: GameManageViewModel
    private lateinit var binding: FragmentGameManageBinding
    private lateinit var adapter: GameManageAdapter
    /**
     * Created in initViews but also used by fragmentVisibleChange, which can run when it is still
     * null, hence the ?. calls.
     */
    var cardLogScrollListener: CommonCardLogScrollListener? = null

    companion object {
        @JvmStatic
        fun newInstance(): GameManageFragment {
            return GameManageFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_game_manage,
            container,
            false
        )
        return binding.root
    }

    /**
     * The order matters: the viewModel and adapter must exist before the observers can fire, and
     * loadData runs last so its results reach attached observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(GameManageViewModel::class.java)
        initViews()
        initObserve()
        loadData()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Pairs with the register call in initObserve, so each created view registers once and onEvent
     * stops reloading after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
    }

    private fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = GameManageAdapter(this)
        binding.recyclerView.adapter = adapter

        // 4: empty state
        binding.loadingWidget.putImageRes(
            4,
            R.drawable.pic_byebye
        )
        binding.loadingWidget.putStateText(
            4,
            getString(R.string.no_installed_game)
        )
        cardLogScrollListener = CommonCardLogScrollListener(binding.recyclerView)
    }

    private fun initObserve() {
        EventbusUtil.register(this)
        viewModel.installedGamesLiveData.observe(viewLifecycleOwner, { games ->
            if (games.isEmpty()) {
                binding.loadingWidget.onStateChanged(4)
            } else {
                binding.loadingWidget.onStateChanged(1)
                adapter.submitList(games)
                // Posting defers exposure logging until the RecyclerView has laid out the
                // submitted items, and logs only while the fragment is visible.
                binding.recyclerView.post(object : Runnable {
                    override fun run() {
                        if (isFragmentVisible) {
                            cardLogScrollListener?.initVisibleCardAndExposure()
                        }
                    }

                })
            }
        })

        // The state this observer pushes and the state the games observer sets both go to the same
        // widget, so whichever emits last decides what is shown.
        viewModel.loadingState.observe(viewLifecycleOwner, { state ->
            binding.loadingWidget.onStateChanged(state)
        })

        viewModel.guideConfigLiveData.observe(viewLifecycleOwner, { config ->
            if (config == null) return@observe
            adapter.updateGuideConfig(viewModel)
        })
    }

    private fun loadData() {
        // State 2 is set before either request starts; the observers later replace it.
        binding.loadingWidget.onStateChanged(2)
        viewModel.loadInstalledGames()
        viewModel.loadDownloadGuideConfig()
    }

    override fun buildPageInfo(): PageViewInfo? {
        return PageViewInfo(
            CpsGameManagerPageParam(
                Util.d(""),
                Util.d(""),
                Util.d(""),
            )
        )
    }

    override fun fragmentVisibleChange(isVisible: Boolean) {
        super.fragmentVisibleChange(isVisible)
        cardLogScrollListener?.logWhenPagerCheckoutVisible(isVisible)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameInstallSuccessEvent?) {
        if (event == null) return
        viewModel.loadInstalledGames()
    }
}
