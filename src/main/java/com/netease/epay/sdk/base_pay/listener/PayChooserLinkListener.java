package com.netease.epay.sdk.base_pay.listener;

/**
 * A pay chooser that shows a link under its entry; 0 from getLinkTextRes means no link.
 */
public interface PayChooserLinkListener {

    int getLinkTextRes();
}
