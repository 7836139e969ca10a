/*
 * Declares the binding for the scroll-up task entry layout: three view fields set once by the
 * constructor, plus static inflate and bind factories. Each non-deprecated factory first passes
 * its arguments to PatchProxy.proxy. When the result reports isSupported, its result is cast and
 * returned as is. Otherwise the call falls through to the deprecated overload with
 * DataBindingUtil's default component. That overload passes R.layout.layout_scroll_up_task_entry
 * to ViewDataBinding.inflateInternal, or to bind for a view that is already inflated.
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

public abstract class LayoutScrollUpTaskEntryBinding extends ViewDataBinding {
    /**
     * Read into a local by each factory and handed to PatchProxy.proxy together with that
     * factory's own constant and parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTipsBottom;

    /**
     * The subclass passes in the views it located for tv_tips, tv_tips_bottom and iv_close, plus 0
     * as the local field count.
     */
    public LayoutScrollUpTaskEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClose, TextView tvTips, TextView tvTipsBottom
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvTips = tvTips;
        this.tvTipsBottom = tvTipsBottom;
    }

    @NonNull
    public static LayoutScrollUpTaskEntryBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect _hotfixCallSuper = changeQuickRedirect;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, _hotfixCallSuper, true, 31197, new Class[]{LayoutInflater.class}, LayoutScrollUpTaskEntryBinding.class);
        if (result.isSupported) {
            return (LayoutScrollUpTaskEntryBinding) result.result;
        }

        // Equivalent to inflating with no parent and attachToRoot false, so the caller must add
        // the returned root to a view tree itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutScrollUpTaskEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte so it can sit in the Object[] argument array, while the
        // Class array still lists boolean.class as the declared parameter type.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect _hotfixCallSuper = changeQuickRedirect;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, _hotfixCallSuper, true, 31196, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutScrollUpTaskEntryBinding.class);
        if (result.isSupported) {
            return (LayoutScrollUpTaskEntryBinding) result.result;
        }

        // Only reached when no patch handled the call; the default component is looked up each
        // time.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutScrollUpTaskEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters, and null is allowed.
        return ViewDataBinding.<LayoutScrollUpTaskEntryBinding>inflateInternal(inflater, R.layout.layout_scroll_up_task_entry, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static LayoutScrollUpTaskEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Fixed to no parent and no attaching, which the single-argument inflate relies on.
        return ViewDataBinding.<LayoutScrollUpTaskEntryBinding>inflateInternal(inflater, R.layout.layout_scroll_up_task_entry, null, false, component);
    }
    public static LayoutScrollUpTaskEntryBinding bind(@NonNull View view) {
        ChangeQuickRedirect _hotfixCallSuper = changeQuickRedirect;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, _hotfixCallSuper, true, 31198, new Class[]{View.class}, LayoutScrollUpTaskEntryBinding.class);
        if (result.isSupported) {
            return (LayoutScrollUpTaskEntryBinding) result.result;
        }

        // Binds a view already inflated from this layout instead of inflating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutScrollUpTaskEntryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding's bind returns the general binding type.
        return (LayoutScrollUpTaskEntryBinding)bind(component, view, R.layout.layout_scroll_up_task_entry);
    }
}
