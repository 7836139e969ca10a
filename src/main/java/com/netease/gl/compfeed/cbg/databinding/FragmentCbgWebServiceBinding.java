/*
 * Gives typed access to five views of the fragment_cbg_web_service layout and creates instances by
 * inflating that layout or binding a view already inflated from it. The public inflate and bind
 * entry points first offer the call to PatchProxy and return its result when it reports the call
 * handled. Otherwise they fall through to the deprecated overloads with DataBindingUtil's default
 * component. Those overloads pass the layout id to ViewDataBinding, which returns the binding for
 * it.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class FragmentCbgWebServiceBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These fields are final and set once in the constructor; subclasses pass in views already
     * cast from their mapped array.
     */
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewClose;
    /**
     * _localFieldCount is forwarded unchanged to ViewDataBinding as the number of observable local
     * fields.
     */
    public FragmentCbgWebServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout fragmentContainer
        , StatusBarView statusBar
        , RelativeLayout toolbar
        , TextView tvTitle
        , View viewClose
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.viewClose = viewClose;
    }
    @NonNull
    public static FragmentCbgWebServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // The static call passes null as the target and true as the static flag; a handled result
        // is cast and returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14646, new Class[]{LayoutInflater.class}, FragmentCbgWebServiceBinding.class);
        if (result.isSupported) {
            return (FragmentCbgWebServiceBinding) result.result;
        }
        // Goes through the two-argument overload, so the view is inflated with no parent and not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCbgWebServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch layer receives the flag boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 14645, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentCbgWebServiceBinding.class);
        if (result.isSupported) {
            return (FragmentCbgWebServiceBinding) result.result;
        }
        // root may be null, and attachToRoot is passed on unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCbgWebServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id and returns the binding ViewDataBinding associates with that
        // layout; the callers here pass the default component.
        return ViewDataBinding.<FragmentCbgWebServiceBinding>inflateInternal(inflater, R.layout.fragment_cbg_web_service, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentCbgWebServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent and attachToRoot false, so no parent
        // layout params are applied to the root.
        return ViewDataBinding.<FragmentCbgWebServiceBinding>inflateInternal(inflater, R.layout.fragment_cbg_web_service, null, false, component);
    }
    public static FragmentCbgWebServiceBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14647, new Class[]{View.class}, FragmentCbgWebServiceBinding.class);
        if (result.isSupported) {
            return (FragmentCbgWebServiceBinding) result.result;
        }
        // The view must have been inflated from fragment_cbg_web_service.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCbgWebServiceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding returning the binding for this layout id.
        return (FragmentCbgWebServiceBinding)bind(component, view, R.layout.fragment_cbg_web_service);
    }
}
