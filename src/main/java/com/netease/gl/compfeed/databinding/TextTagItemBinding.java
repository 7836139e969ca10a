/*
 * Holds the container, tag label, ellipsizing content text and divider of a tagged text item as
 * final fields, set once by the constructor that a subclass calls.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public abstract class TextTagItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rlContainer;

    @NonNull
    public final EllipsisTextView tvContent;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final View vDivider;

    /**
     * The view parameters must be passed in the order rlContainer, tvContent, tvTag, vDivider.
     */
    protected TextTagItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout rlContainer,
            EllipsisTextView tvContent,
            TextView tvTag,
            View vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlContainer = rlContainer;
        this.tvContent = tvContent;
        this.tvTag = tvTag;
        this.vDivider = vDivider;
    }
}
