package com.netease.gl.glbase.ui.adpter;

import android.view.View;

/** An {@link OnItemClickListener} that does nothing; subclasses override what they handle. */
public class DefaultItemClickLister<T> implements OnItemClickListener<T> {
    @Override
    public void onClick(View view, int position, T data) {
    }

    @Override
    public boolean onLongClick(View view, int position, T data) {
        return false;
    }
}
