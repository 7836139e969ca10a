/*
 * Click handler that commits a trim. It turns the fragment's relative trim window into absolute
 * source times, syncs and commits the video cache, then closes the fragment.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.fragment;

import android.view.View;

import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoCache;

import tracking.ViewClickTracker;

public class CommitClickListener implements View.OnClickListener {
    CommitClickListener(SingleSourceTrimFragment f){
        fragment = f;
    }

    final SingleSourceTrimFragment fragment;
    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);

        // The window is stored as offsets from the source's current start, so the old start is
        // read first; e.g. start 2000 with window 1000..5000 becomes 3000..7000.
        long startTimeMs = fragment.mSource.getStartTimeMs();
        fragment.mSource.setStartTimeMs(fragment.mStartTimeMs + startTimeMs);
        fragment.mSource.setEndTimeMs(fragment.mEndTimeMs + startTimeMs);

        VideoCache.getInstance().currentSyncTemp();
        VideoCache.getInstance().commit(fragment.getActivity());
        fragment.finish();

    }
}
