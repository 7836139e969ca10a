/*
 * Gives typed access to the views of the widget_friend_post_feed_view_v2 layout. It holds the same
 * ten typed fields under the same names as the post feed binding, but is tied to its own layout
 * id. Callers get an instance from the static factories, which inflate the layout or bind an
 * existing view of it. The non-deprecated factories consult PatchProxy first. When it does not
 * supply a result, they call the deprecated overloads with the default DataBindingUtil component.
 * Those hand the layout id to ViewDataBinding and cast what comes back.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class WidgetFriendPostFeedViewV2Binding extends ViewDataBinding {
    /**
     * Redirect read by the non-deprecated factories. Each passes it to PatchProxy and uses the
     * proxy's result only when isSupported is true, otherwise running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RoundedImageView ivCover;
    @NonNull
    public final ImageView ivPlayIcon;
    @NonNull
    public final ImageView ivTextIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvAuthorLabel;
    @NonNull
    public final TextView tvFeedTitle;
    @NonNull
    public final TextView tvMultiPic;
    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the views already looked up and typed by a subclass and keeps them in final fields.
     * None is replaced after construction.
     */
    public WidgetFriendPostFeedViewV2Binding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, ImageView ivClose, RoundedImageView ivCover, ImageView ivPlayIcon, ImageView ivTextIcon, ConstraintLayout rootLayout, TextView tvAuthorLabel, TextView tvFeedTitle, TextView tvMultiPic, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.ivPlayIcon = ivPlayIcon;
        this.ivTextIcon = ivTextIcon;
        this.rootLayout = rootLayout;
        this.tvAuthorLabel = tvAuthorLabel;
        this.tvFeedTitle = tvFeedTitle;
        this.tvMultiPic = tvMultiPic;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static WidgetFriendPostFeedViewV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Ends in the two-argument deprecated overload, so the layout is inflated without a parent
        // and not attached.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78810, new Class[]{LayoutInflater.class}, WidgetFriendPostFeedViewV2Binding.class);
        if (patchProxyResult.isSupported) {
            return (WidgetFriendPostFeedViewV2Binding) patchProxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetFriendPostFeedViewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 or 0, for the argument array, while Boolean.TYPE names
        // its type.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 78809, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, WidgetFriendPostFeedViewV2Binding.class);
        if (patchProxyResult.isSupported) {
            return (WidgetFriendPostFeedViewV2Binding) patchProxyResult.result;
        }
        // The default component is read again on each call, not cached in this class.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetFriendPostFeedViewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Correct only while this id names the v2 layout. Using the other post feed layout's id
        // would give a different binding class and fail the cast.
        return (WidgetFriendPostFeedViewV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_friend_post_feed_view_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WidgetFriendPostFeedViewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent with attachToRoot false, so the result has no parent until the caller adds
        // it to one.
        return (WidgetFriendPostFeedViewV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_friend_post_feed_view_v2, null, false, component);
    }

    public static WidgetFriendPostFeedViewV2Binding bind(@NonNull View view) {
        // Used when the v2 layout was inflated elsewhere. The existing view is bound, not inflated
        // again.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78811, new Class[]{View.class}, WidgetFriendPostFeedViewV2Binding.class);
        if (patchProxyResult.isSupported) {
            return (WidgetFriendPostFeedViewV2Binding) patchProxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetFriendPostFeedViewV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding ViewDataBinding builds for the view.
        return (WidgetFriendPostFeedViewV2Binding) ViewDataBinding.bind(component, view, R.layout.widget_friend_post_feed_view_v2);
    }
}
