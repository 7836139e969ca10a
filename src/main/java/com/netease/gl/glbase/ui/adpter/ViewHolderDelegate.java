package com.netease.gl.glbase.ui.adpter;

import android.view.ViewGroup;

/** Makes the {@link AdapterViewHolder} of each view type of a list adapter. */
public abstract class ViewHolderDelegate extends AdvancedDelegate {

    @Override
    public abstract AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
