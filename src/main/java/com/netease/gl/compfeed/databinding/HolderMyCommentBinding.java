/*
 * Abstract binding for the holder_my_comment layout that exposes seven views as public final
 * fields. They are typed as project widgets (CircleImageView, RoundedImageView and two
 * LineSpaceExtra classes) or as a plain ImageView and TextViews. Static inflate and bind factories
 * first consult the Robust PatchProxy redirect. If the redirect does not handle the call, they
 * fall back to the deprecated overloads with DataBindingUtil's default component. Those overloads
 * go through ViewDataBinding.inflateInternal or bind with R.layout.holder_my_comment and cast the
 * result, and a subclass supplies the views via the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.CircleImageView;

public abstract class HolderMyCommentBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final LineSpaceExtraCompatEmojiTextView commentContent;

    @NonNull
    public final RoundedImageView commentImg;

    @NonNull
    public final LineSpaceExtraContainer contentContainer;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView userNick;

    /**
     * Parameters arrive in alphabetical field order and are stored unchanged, so the caller must
     * pass each view in its matching position.
     */
    public HolderMyCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatar
        , LineSpaceExtraCompatEmojiTextView commentContent
        , RoundedImageView commentImg
        , LineSpaceExtraContainer contentContainer
        , ImageView playIcon
        , TextView time
        , TextView userNick
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.commentContent = commentContent;
        this.commentImg = commentImg;
        this.contentContainer = contentContainer;
        this.playIcon = playIcon;
        this.time = time;
        this.userNick = userNick;
    }

    @NonNull
    public static HolderMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // When the redirect reports the call as supported, its result is cast and returned instead
        // of inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29565, new Class[]{LayoutInflater.class}, HolderMyCommentBinding.class);
        if (result.isSupported) {
            return (HolderMyCommentBinding)result.result;
        }
        // Passes no parent and attachToRoot false, producing a detached root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static HolderMyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte (1 for true, 0 for false) in the redirect's argument
        // array, with Boolean.TYPE as its declared class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29564, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderMyCommentBinding.class);
        if (result.isSupported) {
            return (HolderMyCommentBinding)result.result;
        }
        // When root is non-null it also supplies layout params for the inflated view, whether or
        // not the view is attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static HolderMyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HolderMyCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_my_comment, root, attachToRoot, bindingComponent);
    }


    @Deprecated
    @NonNull
    public static HolderMyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HolderMyCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_my_comment, null, false, bindingComponent);
    }

    public static HolderMyCommentBinding bind(@NonNull View view) {
        // Same redirect check as inflate, here keyed to the View argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29566, new Class[]{View.class}, HolderMyCommentBinding.class);
        if (result.isSupported) {
            return (HolderMyCommentBinding)result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderMyCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated holder_my_comment hierarchy instead of creating one.
        return (HolderMyCommentBinding)ViewDataBinding.bind(component, view, R.layout.holder_my_comment);
    }
}
