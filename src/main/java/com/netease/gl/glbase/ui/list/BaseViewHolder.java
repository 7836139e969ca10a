package com.netease.gl.glbase.ui.list;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** A row of a {@link CommonBaseAdapter} over a data binding; the adapter sets its position and binds it. */
public class BaseViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final B binding;
    public int position;
    public boolean attached;

    public BaseViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /** A row over a plain view (no binding). */
    public BaseViewHolder(View itemView) {
        super(itemView);
        this.binding = null;
    }

    public void bindData(int position) {
    }
}
