package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

/**
 * Holds two parallel sets of views, one first and one second, each with a container, an image and
 * an ellipsizing text.
 */
public abstract class DualItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivFirst;

    @NonNull
    public final ImageView ivSecond;

    @NonNull
    public final LinearLayout llFirst;

    @NonNull
    public final LinearLayout llSecond;

    @NonNull
    public final EllipsisTextView tvFirst;

    @NonNull
    public final EllipsisTextView tvSecond;

    /**
     * Every view must be non-null, and each argument is stored in the field of the same name.
     */
    protected DualItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivFirst,
            ImageView ivSecond,
            LinearLayout llFirst,
            LinearLayout llSecond,
            EllipsisTextView tvFirst,
            EllipsisTextView tvSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.llFirst = llFirst;
        this.llSecond = llSecond;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }
}
