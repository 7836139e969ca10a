/*
 * Gives typed access to the ten views of the widget_friend_post_feed_view layout. These are a
 * ConstraintLayout root, a barrier, a rounded cover, play and text icons, a multi-picture label, a
 * title, a feed title, an author label and a close icon. Instances come from the static factories,
 * which either inflate the layout or bind a view that already holds it. The public non-deprecated
 * factories ask PatchProxy first. When the proxy reports no support, they delegate to the
 * deprecated overloads with DataBindingUtil's default component. Those overloads pass the layout
 * id to ViewDataBinding and cast the result to this type.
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

public abstract class WidgetFriendPostFeedViewBinding extends ViewDataBinding {
    /**
     * Static redirect passed to PatchProxy by each non-deprecated factory. Only when the proxy's
     * result has isSupported set does the factory return that result instead of inflating or
     * binding.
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
     * Stores each view exactly as passed. The fields are final, so a binding always refers to the
     * views found when it was built.
     */
    public WidgetFriendPostFeedViewBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, ImageView ivClose, RoundedImageView ivCover, ImageView ivPlayIcon, ImageView ivTextIcon, ConstraintLayout rootLayout, TextView tvAuthorLabel, TextView tvFeedTitle, TextView tvMultiPic, TextView tvTitle) {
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
    public static WidgetFriendPostFeedViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no container given, this overload goes straight to the two-argument deprecated one.
        // That overload inflates with a null parent and does not attach.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78806, new Class[]{LayoutInflater.class}, WidgetFriendPostFeedViewBinding.class);
        if (patchProxyResult.isSupported) {
            return (WidgetFriendPostFeedViewBinding) patchProxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetFriendPostFeedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed as a Byte of 1 for true and 0 for false, next to Boolean.TYPE in
        // the parameter type array.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 78805, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, WidgetFriendPostFeedViewBinding.class);
        if (patchProxyResult.isSupported) {
            return (WidgetFriendPostFeedViewBinding) patchProxyResult.result;
        }
        // The default component is fetched on every call, so a component set later in
        // DataBindingUtil applies to later calls.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetFriendPostFeedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is correct only while this layout id belongs to this binding class. Pointing it
        // at another layout would return a different binding type.
        return (WidgetFriendPostFeedViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_friend_post_feed_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WidgetFriendPostFeedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Root null and attachToRoot false here, so the inflated tree is returned without a
        // parent.
        return (WidgetFriendPostFeedViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_friend_post_feed_view, null, false, component);
    }

    public static WidgetFriendPostFeedViewBinding bind(@NonNull View view) {
        // For a view inflated elsewhere from this layout. The view is bound, not inflated again.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78807, new Class[]{View.class}, WidgetFriendPostFeedViewBinding.class);
        if (patchProxyResult.isSupported) {
            return (WidgetFriendPostFeedViewBinding) patchProxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetFriendPostFeedViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to create for the given view.
        return (WidgetFriendPostFeedViewBinding) ViewDataBinding.bind(component, view, R.layout.widget_friend_post_feed_view);
    }
}
