/*
 * Binds the recruit info view at construction; startObs then requests the support-and-count check
 * and observes the count, showing the view with that count when above zero and hiding it
 * otherwise. externalInvokePopupWindow toggles the view, showing it first if it is hidden.
 */
package com.netease.gl.business.fenlaren.recruit

import android.view.View

import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.session.base.fragment.MessageFragment
import com.netease.gl.session.fenlaren.FenlaRenDmLog

class FenlaRenRecruitInfoVController(
    private val view: FenlaRenRecruitInfoView,
    private val fragment: MessageFragment,
    private val viewModel: FenlaRenRecruitViewModel
) {

    /**
     * Limits the exposure log to the first positive count this controller sees.
     */
    private var isViewExport = false

    init {
        view.bindView(fragment, viewModel)
    }

    fun startObs() {
        viewModel.checkSupportFenlaRenAndCount()
        viewModel.fenlaRenCountLd.observe(
            fragment,
        ) {
            if (it > 0) {
                if (!isViewExport) {
                    FenlaRenDmLog.expChatTeamEntrance(PageUtils.findPageId(fragment))
                    isViewExport = true
                }
                view.showView()
                view.setCount(it)
            } else {
                view.hideView()
            }
        }
    }

    fun externalInvokePopupWindow() {
        if (view.visibility != View.VISIBLE) {//说明隐藏
            // Toggling waits for showView's callback so that it acts on a view that is already
            // shown.
            view.showView {
                view.toggle()
            }
            view.externalInvokePopupWindowShow = true
        } else view.toggle()//正常
    }

}
