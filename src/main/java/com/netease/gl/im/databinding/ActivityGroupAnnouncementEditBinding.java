/*
 * Declares the typed view holder for activity_group_announcement_edit, whose only exposed view is
 * a FrameLayout held in fragmentContainer. The constructor sets that field once. The static
 * inflate and bind overloads return an instance: they first let PatchProxy substitute a result,
 * and otherwise forward with DataBindingUtil's default component to ViewDataBinding with this
 * layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

/**
 * Abstract holder; a concrete subclass finds fragmentContainer in the inflated tree and supplies
 * the rebind lifecycle.
 */
public abstract class ActivityGroupAnnouncementEditBinding extends ViewDataBinding {
    /**
     * Patch hook consulted by the proxied factories; when the proxy reports isSupported, its
     * result is returned unchanged.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * fragmentContainer is the single view argument; _localFieldCount passes straight through to
     * ViewDataBinding.
     */
    public ActivityGroupAnnouncementEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout fragmentContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static ActivityGroupAnnouncementEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a patch result this inflates with no parent through the two-argument overload
        // and the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77524, new Class[]{LayoutInflater.class}, ActivityGroupAnnouncementEditBinding.class);
        if (result.isSupported) {
            return (ActivityGroupAnnouncementEditBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupAnnouncementEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is sent to the hook as a Byte of 1 or 0, with Boolean.TYPE as its declared
        // type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77523, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityGroupAnnouncementEditBinding.class);
        if (result.isSupported) {
            return (ActivityGroupAnnouncementEditBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGroupAnnouncementEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Where the three-argument path ends: inflateInternal with this layout id, root and
        // attachToRoot as given.
        return ViewDataBinding.<ActivityGroupAnnouncementEditBinding>inflateInternal(inflater, R.layout.activity_group_announcement_edit, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityGroupAnnouncementEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching, so the caller places the returned root view itself.
        return ViewDataBinding.<ActivityGroupAnnouncementEditBinding>inflateInternal(inflater, R.layout.activity_group_announcement_edit, null, false, component);
    }

    public static ActivityGroupAnnouncementEditBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout; falls back to the default component when
        // no patch answers.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77525, new Class[]{View.class}, ActivityGroupAnnouncementEditBinding.class);
        if (result.isSupported) {
            return (ActivityGroupAnnouncementEditBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupAnnouncementEditBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the static ViewDataBinding.bind with this layout id and casts the result to this
        // type.
        return (ActivityGroupAnnouncementEditBinding)bind(component, view, R.layout.activity_group_announcement_edit);
    }
}
