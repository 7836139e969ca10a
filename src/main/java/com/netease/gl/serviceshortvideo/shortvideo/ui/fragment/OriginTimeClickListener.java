/*
 * Click handler for the original-length option. Unlike the 15 s and 30 s handlers it applies with
 * no duration check: it whitens the origin label, dims the other two and turns fixed-time mode
 * off.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.fragment;

import android.view.View;

import com.netease.gl.serviceshortvideo.shortvideo.R;

import tracking.ViewClickTracker;

public class OriginTimeClickListener implements View.OnClickListener {

    OriginTimeClickListener(SingleSourceTrimFragment f){
        fragment = f;
    }

    final SingleSourceTrimFragment fragment;

    @Override
    public void onClick(View v) {
            ViewClickTracker.trackClick(v);
            fragment.mBinding.tvTimeOrigin.setTextColor(
                    fragment.getResources().getColor(R.color.white));
            fragment.mBinding.tvTime15s.setTextColor(
                    fragment.getResources().getColor(R.color.color_68ffffff));
            fragment.mBinding.tvTime30s.setTextColor(
                    fragment.getResources().getColor(R.color.color_68ffffff));
            // Passing false with 0 clears the fixed-time mode that the 15 s and 30 s handlers set
            // with true.
            fragment.mBinding.widgetFrameClip.setForFixTime(false, 0);
    }
}
