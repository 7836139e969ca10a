package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The views of item_u5_map_sub_comment that the code uses. */
public abstract class ItemU5MapSubCommentBinding extends ViewDataBinding {
    @NonNull
    public final com.netease.gl.compfeed.feed.comment.view.CommentImageWidget imageWidget;
    @NonNull
    public final android.widget.RelativeLayout imageWidgetContainer;
    @NonNull
    public final com.netease.gl.service.base.widget.HeadImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivCustomIdentity1;
    @NonNull
    public final android.widget.ImageView ivCustomIdentity2;
    @NonNull
    public final android.widget.ImageView ivMapCreatorTag;
    @NonNull
    public final android.widget.ImageView ivMapOwnerTag;
    @NonNull
    public final androidx.emoji.widget.EmojiAppCompatTextView tvContent;
    @NonNull
    public final android.widget.TextView tvIpLocation;
    @NonNull
    public final android.widget.TextView tvLike;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvReply;
    @NonNull
    public final android.widget.TextView tvTime;

    protected ItemU5MapSubCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.netease.gl.compfeed.feed.comment.view.CommentImageWidget imageWidget, android.widget.RelativeLayout imageWidgetContainer, com.netease.gl.service.base.widget.HeadImageView ivAvatar, android.widget.ImageView ivCustomIdentity1, android.widget.ImageView ivCustomIdentity2, android.widget.ImageView ivMapCreatorTag, android.widget.ImageView ivMapOwnerTag, androidx.emoji.widget.EmojiAppCompatTextView tvContent, android.widget.TextView tvIpLocation, android.widget.TextView tvLike, android.widget.TextView tvName, android.widget.TextView tvReply, android.widget.TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageWidget = imageWidget;
        this.imageWidgetContainer = imageWidgetContainer;
        this.ivAvatar = ivAvatar;
        this.ivCustomIdentity1 = ivCustomIdentity1;
        this.ivCustomIdentity2 = ivCustomIdentity2;
        this.ivMapCreatorTag = ivMapCreatorTag;
        this.ivMapOwnerTag = ivMapOwnerTag;
        this.tvContent = tvContent;
        this.tvIpLocation = tvIpLocation;
        this.tvLike = tvLike;
        this.tvName = tvName;
        this.tvReply = tvReply;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ItemU5MapSubCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemU5MapSubCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemU5MapSubCommentBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_u5_map_sub_comment, root, attachToRoot, component);
    }

    @NonNull
    public static ItemU5MapSubCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemU5MapSubCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemU5MapSubCommentBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_u5_map_sub_comment, null, false, component);
    }

    public static ItemU5MapSubCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemU5MapSubCommentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemU5MapSubCommentBinding) bind(component, view, com.netease.gl.compfeed.R.layout.item_u5_map_sub_comment);
    }
}
