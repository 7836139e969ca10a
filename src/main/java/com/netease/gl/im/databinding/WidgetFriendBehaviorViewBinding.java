/*
 * Declares the typed view holder for the widget_friend_behavior_view layout, exposing its root
 * ConstraintLayout, two images and two text views as public final fields. Callers obtain an
 * instance through static inflate and bind factories. The convenience factories return a
 * PatchProxy result when it reports isSupported. Otherwise they call a deprecated overload with
 * DataBindingUtil.getDefaultComponent(), and that overload hands the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The Impl subclass supplies the views it
 * found through this constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class WidgetFriendBehaviorViewBinding extends ViewDataBinding {
    /**
     * Redirect passed to PatchProxy.proxy by every convenience factory here. It must be static
     * because those factories are static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root view of the layout: the subclass takes it from slot 0 of the mapped views.
     */
    @NonNull
    public final ConstraintLayout clFriendBehavior;

    @NonNull
    public final ImageView ivClose;

    /**
     * Cover image typed as RoundedImageView. The subclass casts slot 1 to that type, so the layout
     * view with this id must be one.
     */
    @NonNull
    public final RoundedImageView ivCover;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns the views in the order the subclass passes them. ivClose comes from slot 4 and
     * tvTitle from slot 2, so the argument order is not the slot order.
     */
    public WidgetFriendBehaviorViewBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout clFriendBehavior, ImageView ivClose, RoundedImageView ivCover, TextView tvContent, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.clFriendBehavior = clFriendBehavior;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    /**
     * Ends in inflateInternal with no parent and attachToParent false, leaving the caller to add
     * the root to a container.
     */
    @NonNull
    public static WidgetFriendBehaviorViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 78798, new Class[]{LayoutInflater.class}, WidgetFriendBehaviorViewBinding.class);
        if (proxy.isSupported) {
            return (WidgetFriendBehaviorViewBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToParent is boxed as Byte 1 or 0 so it fits the proxy's Object array, with
     * Boolean.TYPE recorded as its type. Passing true with a non-null viewGroup adds the inflated
     * root to it.
     */
    @NonNull
    public static WidgetFriendBehaviorViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78797, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, WidgetFriendBehaviorViewBinding.class);
        if (proxy.isSupported) {
            return (WidgetFriendBehaviorViewBinding) proxy.result;
        }
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from widget_friend_behavior_view. This is the layout id the
     * deprecated overload checks through ViewDataBinding.bind.
     */
    public static WidgetFriendBehaviorViewBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78799, new Class[]{View.class}, WidgetFriendBehaviorViewBinding.class);
        if (proxy.isSupported) {
            return (WidgetFriendBehaviorViewBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetFriendBehaviorViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (WidgetFriendBehaviorViewBinding) ViewDataBinding.bind(component, view, R.layout.widget_friend_behavior_view);
    }

    @Deprecated
    @NonNull
    public static WidgetFriendBehaviorViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // Inflation with a parent ends here. The component may be null.
        return (WidgetFriendBehaviorViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.widget_friend_behavior_view, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static WidgetFriendBehaviorViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflation without a parent: null group and no attachment.
        return (WidgetFriendBehaviorViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.widget_friend_behavior_view, null, false, component);
    }
}
