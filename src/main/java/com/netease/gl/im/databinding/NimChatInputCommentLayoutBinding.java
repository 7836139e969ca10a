/*
 * Abstract binding for a comment-preview layout with a title, body, image area and close button.
 * It holds the eight views found by id as public final fields; the subclass constructor hands them
 * in. The static inflate and bind overloads that take no component look up the default component
 * from DataBindingUtil and pass it on to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with the nim_chat_input_comment_layout resource. The
 * non-deprecated overloads first let PatchProxy supply a replacement result.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.ui.imageview.MsgThumbImageView;

public abstract class NimChatInputCommentLayoutBinding extends ViewDataBinding {

    /**
     * Checked by the static entry points below; when a patch supports the call, its result is
     * returned directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView icCommentVideo;
    @NonNull
    public final ImageView ivComment;
    @NonNull
    public final ImageView ivCommentClose;
    @NonNull
    public final MsgThumbImageView ivCommentVideoCover;
    @NonNull
    public final ImageView ivMultiPic;
    @NonNull
    public final RelativeLayout rlImage;
    @NonNull
    public final TextView tvCommentBody;
    @NonNull
    public final TextView tvCommentTitle;
    /**
     * The parameters after the field count follow the field order above, and the subclass passes
     * views in this order.
     */
    public NimChatInputCommentLayoutBinding(java.lang.Object _bindingComponent, View _root,
        int _localFieldCount, ImageView icCommentVideo, ImageView ivComment, ImageView ivCommentClose
        , MsgThumbImageView ivCommentVideoCover, ImageView ivMultiPic, RelativeLayout rlImage
        , TextView tvCommentBody, TextView tvCommentTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icCommentVideo = icCommentVideo;
        this.ivComment = ivComment;
        this.ivCommentClose = ivCommentClose;
        this.ivCommentVideoCover = ivCommentVideoCover;
        this.ivMultiPic = ivMultiPic;
        this.rlImage = rlImage;
        this.tvCommentBody = tvCommentBody;
        this.tvCommentTitle = tvCommentTitle;
    }
    @NonNull
    public static NimChatInputCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The call is static, so the target is null and the static flag is true.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78496, new Class[] {LayoutInflater.class}, NimChatInputCommentLayoutBinding.class);
        if (proxy.isSupported) {
            return (NimChatInputCommentLayoutBinding) proxy.result;
        }
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NimChatInputCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object argument
        // array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78495, new Class[] {LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, NimChatInputCommentLayoutBinding.class);
        if (proxy.isSupported) {
            return (NimChatInputCommentLayoutBinding) proxy.result;
        }
        // root may be null; attachToRoot has an effect only when a parent is given.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NimChatInputCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Inflates the layout resource into root as asked and returns the binding created for it.
        return androidx.databinding.ViewDataBinding.<NimChatInputCommentLayoutBinding>inflateInternal(inflater, com.netease.gl.im.R.layout.nim_chat_input_comment_layout, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static NimChatInputCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Without a parent, LayoutInflater ignores the root element's layout_ attributes.
        return androidx.databinding.ViewDataBinding.<NimChatInputCommentLayoutBinding>inflateInternal(inflater, com.netease.gl.im.R.layout.nim_chat_input_comment_layout, null, false, component);
    }
    public static NimChatInputCommentLayoutBinding bind(@NonNull View view) {
        // Same patch check as the inflate overloads, keyed for the single-View signature.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78497, new Class[] {View.class}, NimChatInputCommentLayoutBinding.class);
        if (proxy.isSupported) {
            return (NimChatInputCommentLayoutBinding) proxy.result;
        }
        // Binds a view that already exists, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NimChatInputCommentLayoutBinding bind(@NonNull View view, @Nullable java.lang.Object component) {
        // Looks up the binding for this layout id on the existing view and casts it to this type.
        return (NimChatInputCommentLayoutBinding)bind(component, view, com.netease.gl.im.R.layout.nim_chat_input_comment_layout);
    }
}
