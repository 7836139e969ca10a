/*
 * Click handler for the 15-second preset. When the source is longer than 15 s, it shows the 15 s
 * label in white, dims the origin and 30 s labels, and passes true with 15 to the clip widget's
 * setForFixTime.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.fragment;

import android.view.View;

import com.netease.gl.serviceshortvideo.shortvideo.R;

import tracking.ViewClickTracker;

public class FifteenSecondClickListener implements View.OnClickListener {

    FifteenSecondClickListener(SingleSourceTrimFragment f){
        fragment = f;
    }

    final SingleSourceTrimFragment fragment;

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        // Duration is in milliseconds, hence 15 * 1000. A source of 15000 ms or less leaves the
        // labels and the widget unchanged, and the click is only tracked.
        if (fragment.mSource.getDuration() > 15 * 1000) {
            fragment.mBinding.tvTimeOrigin.setTextColor(
                    fragment.getResources().getColor(R.color.color_68ffffff));
            fragment.mBinding.tvTime15s.setTextColor(
                    fragment.getResources().getColor(R.color.white));
            fragment.mBinding.tvTime30s.setTextColor(
                    fragment.getResources().getColor(R.color.color_68ffffff));
            fragment.mBinding.widgetFrameClip.setForFixTime(true, 15);
        }
    }
}
