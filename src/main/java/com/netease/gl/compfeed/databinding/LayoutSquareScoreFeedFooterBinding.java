/*
 * Declares the footer layout's binding type: seven views exposed as public final fields, plus
 * static factories to get an instance. The inflate and bind overloads that take no component look
 * up DataBindingUtil's default component and delegate to the component-taking overloads. Those
 * overloads call the ViewDataBinding helpers with the footer layout resource and cast the result
 * to this type. The Robust-proxied factories can be replaced wholesale by a patch before any
 * delegation happens.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class LayoutSquareScoreFeedFooterBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Hook that Robust consults for the static factories; a patch that claims a call supplies the
     * returned binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final android.widget.ImageView ivBottomBtnEmoji;
    @NonNull
    public final android.widget.ImageView ivBottomBtnPic;
    @NonNull
    public final android.widget.ImageView ivGradientBg;
    @NonNull
    public final android.widget.FrameLayout layoutPost;
    @NonNull
    public final android.widget.RelativeLayout layoutPostComment;
    @NonNull
    public final android.widget.TextView tvPost;
    @NonNull
    public final android.widget.TextView tvPostComment;

    /**
     * The local field count goes to the superclass to size its observer table; each view reference
     * is stored exactly as given.
     */
    public LayoutSquareScoreFeedFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView ivBottomBtnEmoji
            , android.widget.ImageView ivBottomBtnPic
            , android.widget.ImageView ivGradientBg
            , android.widget.FrameLayout layoutPost
            , android.widget.RelativeLayout layoutPostComment
            , android.widget.TextView tvPost
            , android.widget.TextView tvPostComment
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBottomBtnEmoji = ivBottomBtnEmoji;
        this.ivBottomBtnPic = ivBottomBtnPic;
        this.ivGradientBg = ivGradientBg;
        this.layoutPost = layoutPost;
        this.layoutPostComment = layoutPostComment;
        this.tvPost = tvPost;
        this.tvPostComment = tvPostComment;
    }

    @NonNull
    public static LayoutSquareScoreFeedFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported patch result is returned in place of inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31233, new Class[]{LayoutInflater.class}, LayoutSquareScoreFeedFooterBinding.class);
        if (result.isSupported) {
            return (LayoutSquareScoreFeedFooterBinding) result.result;
        }
        // Equivalent to inflating with no parent and without attaching, via the overload that
        // takes only a component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSquareScoreFeedFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // the patch proxy receives booleans as bytes
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31232, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutSquareScoreFeedFooterBinding.class);
        if (result.isSupported) {
            return (LayoutSquareScoreFeedFooterBinding) result.result;
        }
        // Same inflation, using the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutSquareScoreFeedFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the footer layout into root and binds it; the cast relies on that layout
        // resolving to this binding type.
        return (LayoutSquareScoreFeedFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_square_score_feed_footer, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutSquareScoreFeedFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means the view is inflated standalone, so its root
        // layout params are not taken from any parent.
        return (LayoutSquareScoreFeedFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_square_score_feed_footer, null, false, component);
    }

    public static LayoutSquareScoreFeedFooterBinding bind(@NonNull View view) {
        // A supported patch result is returned in place of binding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31234, new Class[]{View.class}, LayoutSquareScoreFeedFooterBinding.class);
        if (result.isSupported) {
            return (LayoutSquareScoreFeedFooterBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSquareScoreFeedFooterBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the layout id tells the binder which layout the view is
        // expected to come from.
        return (LayoutSquareScoreFeedFooterBinding) bind(component, view, R.layout.layout_square_score_feed_footer);
    }

}
