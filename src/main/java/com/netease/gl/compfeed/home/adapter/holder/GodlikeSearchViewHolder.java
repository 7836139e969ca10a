/*
 * Search entry row for a list: it records a click on its search view, then asks the shared
 * GodlikeViewModel to run the search. Binding does nothing because the row carries no per-item
 * data.
 */
package com.netease.gl.compfeed.home.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.viewmodel.GodlikeViewModel;

import tracking.ViewClickTracker;

import java.util.List;

public final class GodlikeSearchViewHolder extends BaseViewHolder {

    public View search;
    private GodlikeViewModel viewModel;

    public GodlikeSearchViewHolder(ViewGroup parentView, GodlikeViewModel viewModel) {
        super(parentView, R.layout.item_godlike_search);
        this.viewModel = viewModel;
    }

    @Override
    public void findViews() {
        search = itemView.findViewById(R.id.search_tv);
        // Set once in findViews rather than on each bind, since the listener depends only on the
        // view model held since construction.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                viewModel.performSearchAction();
            }
        });
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
    }
}
