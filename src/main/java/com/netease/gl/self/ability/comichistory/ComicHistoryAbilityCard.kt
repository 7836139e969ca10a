/*
 * Shows a comic-history card on the self page. ComicHistoryCardViewModel publishes a module state,
 * and handleModuleState uses it to show or hide the card root and to render ComicHistoryCardView.
 * Lifecycle callbacks drive the view model: onInit observes and loads, onAuth refreshes, onUnAuth
 * clears and publishes a hidden state, and a fragment that becomes visible again after being
 * hidden refreshes. hasExposed is shared by onFragmentVisibleChange and handleModuleState, so each
 * visible stretch is logged once, by whichever path sees a visible state first.
 */
package com.netease.gl.self.ability.comichistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.ISelfCardHostPage
import com.netease.gl.selfv2.card.SelfAbilityCardV2
import com.netease.gl.selfv2.theme.ThemeConfig
import com.netease.xcrash.Util

class ComicHistoryAbilityCard(hostPage: ISelfCardHostPage) : SelfAbilityCardV2(
    AbilityCardType.COMIC_HISTORY,
    hostPage
) {

    private val viewModel = ComicHistoryCardViewModel()
    private var comicCardView: ComicHistoryCardView? = null
    /** 本次可见段内是否已曝光过，避免同一段可见多次上报。 */
    private var hasExposed: Boolean = false

    /** 卡片视图是否曾经被隐藏过，防止首次进入时进行多余的刷新。 */
    private var hasGoneInvisible: Boolean = false

    companion object {
        private const val TAG = "ComicHistoryCard"
    }

    init {
        priority = 5
    }

    override fun onInit() {
        super.onInit()
        LogUtil.d(Util.d(""), Util.d(""))
        // The observer is registered before loadData, so it receives the first state the load
        // publishes.
        viewModel.getModuleState().observe(fragment, Observer { state -> handleModuleState(this, state) })
        viewModel.loadData(fragment)
    }

    override fun onAuth() {
        super.onAuth()
        LogUtil.d(Util.d(""), Util.d(""))
        viewModel.refreshData(fragment, true)
    }

    override fun onUnAuth() {
        super.onUnAuth()
        LogUtil.d(Util.d(""), Util.d(""))
        viewModel.clear()
        // Setting the value goes through the observer from onInit, so handleModuleState hides the
        // root view.
        viewModel.getModuleState().value = ComicHistoryModuleState(isVisible = false)
    }

    override fun onFragmentVisibleChange(visible: Boolean) {
        super.onFragmentVisibleChange(visible)
        // hasGoneInvisible is never reset, so every later return to visible triggers a refresh.
        // Clearing hasExposed lets the next visible stretch log again.
        if (!visible) {
            hasGoneInvisible = true
            hasExposed = false
        } else {
            if (!hasExposed) {
                // A null state counts as hidden. hasExposed then stays false, so handleModuleState
                // can log once the state turns visible.
                val showing = viewModel.getModuleState().value?.isVisible ?: false
                if (showing) {
                    hasExposed = true
                    ComicHistoryDmLog.expMeComicHistory()
                    comicCardView?.retryFailedCovers()
                }
            }
            if (hasGoneInvisible) {
                LogUtil.d(Util.d(""), Util.d(""))
                // This refresh passes false, while onAuth passes true.
                viewModel.refreshData(fragment, false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        return ComicHistoryCardView(context).also {
            // The reference is kept for onViewCreated and for the render and retry calls. After
            // onDestroyView clears it, those ?. calls are skipped.
            comicCardView = it
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // If onCreateView stored no view, setup and theme observation are skipped.
        val cardView = comicCardView ?: return
        cardView.setup(viewModel, fragment)
        // The observer is tied to the view lifecycle, so it ends with the view. A null config
        // throws.
        fragmentV2.themeController.themeConfigLd.observe(
            fragmentV2.viewLifecycleOwner,
            Observer { config ->
                applyTheme(cardView, config!!)
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clear()
        comicCardView = null
    }

    // ---------------------------------------------------------------------------------------------
    // 状态 → 视图
    // ---------------------------------------------------------------------------------------------

    private fun handleModuleState(card: ComicHistoryAbilityCard, state: ComicHistoryModuleState?) {
        LogUtil.d(Util.d(""), Util.d("") + state?.isVisible)
        // A null state hides the card and renders nothing.
        if (state == null) {
            card.setRootViewVisibility(false)
            return
        }
        card.setRootViewVisibility(state.isVisible)
        if (state.isVisible) {
            card.comicCardView?.render(state)
            // 每个可见段内只曝光一次。
            if (!card.hasExposed) {
                card.hasExposed = true
                ComicHistoryDmLog.expMeComicHistory()
                // 曝光时重试加载失败的封面
                card.comicCardView?.retryFailedCovers()
            }
        }
    }

    private fun applyTheme(view: ComicHistoryCardView, config: ThemeConfig) {
        view.applyThemeStyle(config)
    }
}
