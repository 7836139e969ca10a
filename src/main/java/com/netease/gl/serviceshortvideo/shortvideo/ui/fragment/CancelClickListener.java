/*
 * Click handler for cancel: it records the click with the tracker, then hands off to the trim
 * fragment's onCancel, which closes the fragment or returns to the list.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.fragment;

import android.view.View;

import tracking.ViewClickTracker;

public class CancelClickListener implements View.OnClickListener {

    CancelClickListener(SingleSourceTrimFragment f){
        fragment = f;
    }

    final SingleSourceTrimFragment fragment;
    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        fragment.onCancel();
    }
}
