/*
 * Exposes the four child views of the group announcement layout as public final fields, and
 * provides static factories that inflate the layout or bind a view already inflated from it. Each
 * public factory gives a PatchProxy hook the first chance to return a result. Otherwise it
 * delegates to a deprecated overload, which supplies DataBindingUtil's default component and lets
 * ViewDataBinding create the binding. The root view itself is not exposed here.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

public abstract class ViewGroupAnnouncementBinding extends ViewDataBinding {
    /**
     * Static hook handed to PatchProxy.proxy on every call to a public factory.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivAnnouncementIcon;
    @NonNull
    public final LinearLayout llAnnounce;
    @NonNull
    public final CenterDrawableTextView tvAnnouncementAction;
    @NonNull
    public final TextView tvAnnouncementContent;

    /**
     * Assigns the four views in the order passed; the subclass decides which mapped slot fills
     * each one.
     */
    public ViewGroupAnnouncementBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivAnnouncementIcon, LinearLayout llAnnounce,
            CenterDrawableTextView tvAnnouncementAction, TextView tvAnnouncementContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAnnouncementIcon = ivAnnouncementIcon;
        this.llAnnounce = llAnnounce;
        this.tvAnnouncementAction = tvAnnouncementAction;
        this.tvAnnouncementContent = tvAnnouncementContent;
    }

    @NonNull
    public static ViewGroupAnnouncementBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = ViewGroupAnnouncementBinding.changeQuickRedirect;
        Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToRoot travels to PatchProxy as a Byte of 1 or 0, matched with Boolean.TYPE in
        // paramTypes.
        Object[] args = new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 78745, paramTypes, ViewGroupAnnouncementBinding.class);
        // A supported hook result replaces the whole default inflation path.
        if (proxy.isSupported) {
            return (ViewGroupAnnouncementBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewGroupAnnouncementBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the announcement layout into root, attaching it only when attachToRoot is true,
        // and casts the binding that ViewDataBinding returns.
        return (ViewGroupAnnouncementBinding) inflateInternal(inflater, R.layout.view_group_announcement, root, attachToRoot, component);
    }

    @NonNull
    public static ViewGroupAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ViewGroupAnnouncementBinding.changeQuickRedirect;
        Class[] paramTypes = new Class[]{LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78746, paramTypes, ViewGroupAnnouncementBinding.class);
        if (proxy.isSupported) {
            return (ViewGroupAnnouncementBinding) proxy.result;
        }
        // Uses the default component; the overload it calls leaves the view without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewGroupAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the new view stays detached, and no parent
        // layout params are applied to it.
        return (ViewGroupAnnouncementBinding) inflateInternal(inflater, R.layout.view_group_announcement, null, false, component);
    }

    public static ViewGroupAnnouncementBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ViewGroupAnnouncementBinding.changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78747, paramTypes, ViewGroupAnnouncementBinding.class);
        if (proxy.isSupported) {
            return (ViewGroupAnnouncementBinding) proxy.result;
        }
        // Reached only when the hook does not claim the call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewGroupAnnouncementBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps an existing view from this layout, looking up the binding by layout id instead of
        // inflating anything.
        return (ViewGroupAnnouncementBinding) ViewDataBinding.bind(component, view, R.layout.view_group_announcement);
    }
}
