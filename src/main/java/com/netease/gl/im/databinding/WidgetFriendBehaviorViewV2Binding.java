/*
 * Gives typed access to the five views of the widget_friend_behavior_view_v2 layout: a container,
 * a close icon, a rounded cover image and two text views. Code gets an instance from the static
 * factories, either by inflating the layout or by binding a view that already holds it. The
 * non-deprecated factories first offer the call to PatchProxy. When the proxy does not take it
 * over, they fall through to the deprecated overloads with the default binding component. Those
 * overloads pass the layout id to ViewDataBinding and cast what it returns to this type.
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

public abstract class WidgetFriendBehaviorViewV2Binding extends ViewDataBinding {
    /**
     * Redirect shared by the non-deprecated factories. They pass it to PatchProxy with their own
     * arguments and return the proxy's result instead of running their body only when isSupported
     * comes back true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ConstraintLayout clFriendBehavior;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RoundedImageView ivCover;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    /**
     * The view fields are final and set only here. Subclasses look the views up before calling
     * this, so each argument must already be of the declared type, or the cast in the subclass
     * fails first.
     */
    public WidgetFriendBehaviorViewV2Binding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clFriendBehavior, ImageView ivClose, RoundedImageView ivCover, TextView tvContent, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clFriendBehavior = clFriendBehavior;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static WidgetFriendBehaviorViewV2Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the call ends in the two-argument deprecated overload, which
        // inflates with a null root and attachToRoot false.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78802, new Class[]{LayoutInflater.class}, WidgetFriendBehaviorViewV2Binding.class);
        if (patchProxyResult.isSupported) {
            return (WidgetFriendBehaviorViewV2Binding) patchProxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetFriendBehaviorViewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean reaches PatchProxy boxed as a Byte holding 1 or 0, while its declared type
        // in the class array stays Boolean.TYPE.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 78801, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, WidgetFriendBehaviorViewV2Binding.class);
        if (patchProxyResult.isSupported) {
            return (WidgetFriendBehaviorViewV2Binding) patchProxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetFriendBehaviorViewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation happens by layout id. The cast holds because this id is the one tied to this
        // binding type, so changing the id to another layout breaks it.
        return (WidgetFriendBehaviorViewV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_friend_behavior_view_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WidgetFriendBehaviorViewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload with root null and attachToRoot false, so the
        // inflated view is not placed in any parent.
        return (WidgetFriendBehaviorViewV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_friend_behavior_view_v2, null, false, component);
    }

    public static WidgetFriendBehaviorViewV2Binding bind(@NonNull View view) {
        // Binds a view that was inflated from this layout elsewhere instead of inflating a new
        // one.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78803, new Class[]{View.class}, WidgetFriendBehaviorViewV2Binding.class);
        if (patchProxyResult.isSupported) {
            return (WidgetFriendBehaviorViewV2Binding) patchProxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetFriendBehaviorViewV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the view.
        return (WidgetFriendBehaviorViewV2Binding) ViewDataBinding.bind(component, view, R.layout.widget_friend_behavior_view_v2);
    }
}
