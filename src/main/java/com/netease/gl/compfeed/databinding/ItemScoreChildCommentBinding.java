/*
 * Declares the binding for a child comment row: fourteen final view references filled once by a
 * subclass constructor, plus static factories that inflate or bind the item_score_child_comment
 * layout. The two non-deprecated inflate overloads and bind(View) each consult PatchProxy first,
 * then forward to a deprecated overload with DataBindingUtil's default component. Those overloads
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id, and the binding
 * created there is cast to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.comment.view.CommentImageWidget;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemScoreChildCommentBinding extends ViewDataBinding {

    /**
     * Read by PatchProxy.proxy in the three non-deprecated factories; when the proxy reports
     * isSupported, its result is returned in place of inflating or binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView commentLike;
    @NonNull
    public final LineSpaceExtraCompatEmojiTextView content;
    @NonNull
    public final LineSpaceExtraContainer contentContainer;
    @NonNull
    public final CommentImageWidget imageWidget;
    @NonNull
    public final RelativeLayout imageWidgetContainer;
    @NonNull
    public final ImageView ivIdentity;
    @NonNull
    public final TextView time;
    @NonNull
    public final EllipsisTextView tvGameTag;
    @NonNull
    public final TextView tvIpLocation;
    @NonNull
    public final TextView tvReply;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final HeadImageView userHead;
    @NonNull
    public final EllipsisTextView userName;
    @NonNull
    public final TextView userTag;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sizes its observed-field slots; the
     * views arrive already cast by the subclass and are stored as given.
     */
    public ItemScoreChildCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView commentLike
        , LineSpaceExtraCompatEmojiTextView content
        , LineSpaceExtraContainer contentContainer
        , CommentImageWidget imageWidget
        , RelativeLayout imageWidgetContainer
        , ImageView ivIdentity
        , TextView time
        , EllipsisTextView tvGameTag
        , TextView tvIpLocation
        , TextView tvReply
        , TextView tvShare
        , HeadImageView userHead
        , EllipsisTextView userName
        , TextView userTag
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentLike = commentLike;
        this.content = content;
        this.contentContainer = contentContainer;
        this.imageWidget = imageWidget;
        this.imageWidgetContainer = imageWidgetContainer;
        this.ivIdentity = ivIdentity;
        this.time = time;
        this.tvGameTag = tvGameTag;
        this.tvIpLocation = tvIpLocation;
        this.tvReply = tvReply;
        this.tvShare = tvShare;
        this.userHead = userHead;
        this.userName = userName;
        this.userTag = userTag;
    }

    @NonNull
    public static ItemScoreChildCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30530, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemScoreChildCommentBinding.class);
        if (patchProxyResult.isSupported) {
            return (ItemScoreChildCommentBinding) patchProxyResult.result;
        }
        // Forwards to the four-argument overload, so root and attachToRoot keep their
        // LayoutInflater meaning and only the component is filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemScoreChildCommentBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30531, new Class[]{LayoutInflater.class}, ItemScoreChildCommentBinding.class);
        if (patchProxyResult.isSupported) {
            return (ItemScoreChildCommentBinding) patchProxyResult.result;
        }
        // Inflates with no parent and without attaching, the same as inflate(inflater, null,
        // false).
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemScoreChildCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, typed by the
        // explicit type argument.
        return ViewDataBinding.<ItemScoreChildCommentBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_score_child_comment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemScoreChildCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload with a null root and attachToRoot false.
        return ViewDataBinding.<ItemScoreChildCommentBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_score_child_comment, null, false, component);
    }

    /**
     * Attaches a binding to a view already inflated from item_score_child_comment instead of
     * inflating a new one.
     */
    public static ItemScoreChildCommentBinding bind(@NonNull View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30532, new Class[]{View.class}, ItemScoreChildCommentBinding.class);
        if (patchProxyResult.isSupported) {
            return (ItemScoreChildCommentBinding) patchProxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemScoreChildCommentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to create for the view; the
        // result is cast to this type.
        return (ItemScoreChildCommentBinding)bind(component, view, com.netease.gl.compfeed.R.layout.item_score_child_comment);
    }
}
