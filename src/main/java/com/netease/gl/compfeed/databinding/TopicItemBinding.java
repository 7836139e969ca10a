/*
 * Holds a topic item's icon, layout, divider and label as final fields, set once by a constructor
 * that a subclass calls.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TopicItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivRightIcon;

    @NonNull
    public final LinearLayout llTopicLayout;

    @NonNull
    public final View rightDivider;

    @NonNull
    public final TextView tvTopic;

    /**
     * The order of arguments matters because ivRightIcon, llTopicLayout, rightDivider and tvTopic
     * are matched by position.
     */
    protected TopicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivRightIcon,
            LinearLayout llTopicLayout,
            View rightDivider,
            TextView tvTopic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRightIcon = ivRightIcon;
        this.llTopicLayout = llTopicLayout;
        this.rightDivider = rightDivider;
        this.tvTopic = tvTopic;
    }

}
