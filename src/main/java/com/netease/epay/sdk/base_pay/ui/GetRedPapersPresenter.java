package com.netease.epay.sdk.base_pay.ui;

/**
 * Stand-in for the cashier's red-paper offer on the pay result page, part of the billing service
 * that is not rebuilt here: it fetches no red papers, so the page shows none.
 */
class GetRedPapersPresenter {

    GetRedPapersPresenter(PayResultFragment fragment) {
    }

    void getRedPapers() {
    }

    void destroy() {
    }
}
