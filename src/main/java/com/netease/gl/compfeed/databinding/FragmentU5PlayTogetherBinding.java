/*
 * Exposes a load widget and a RecyclerView from the fragment_u5_play_together layout as final
 * fields, with static bind and inflate entry points that return a binding for that layout. Each
 * overload without a component argument first lets PatchProxy.proxy return a patched result.
 * Otherwise it forwards to a deprecated overload that uses DataBindingUtil's default component.
 * That overload calls ViewDataBinding.bind or inflateInternal with this layout id and casts the
 * result.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentU5PlayTogetherBinding extends ViewDataBinding {
    /**
     * Patch hook shared by the static entry points; while it is null, the unpatched path always
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both view fields are assigned once in the constructor from the views the subclass located,
     * and they are never reassigned.
     */
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentU5PlayTogetherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListItemLoadWidget loadWidget
        , RecyclerView recyclerView
        ) {
        // The local field count sizes ViewDataBinding's observer tracking; the concrete subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadWidget = loadWidget;
        this.recyclerView = recyclerView;
    }
    public static FragmentU5PlayTogetherBinding bind(@NonNull View view) {
        // A supporting patch returns its own binding; otherwise binding falls through to the
        // default component.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29086, new Class[]{View.class}, FragmentU5PlayTogetherBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentU5PlayTogetherBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentU5PlayTogetherBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for views from fragment_u5_play_together, because
        // ViewDataBinding.bind chooses the binding class by the layout id given here.
        return (FragmentU5PlayTogetherBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_u5_play_together);
    }

    @NonNull
    public static FragmentU5PlayTogetherBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the two-argument overload, which inflates without a parent and without
        // attaching.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29085, new Class[]{LayoutInflater.class}, FragmentU5PlayTogetherBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentU5PlayTogetherBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentU5PlayTogetherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels to the patch as a Byte of 1 or 0 inside the Object array, while the
        // Class array still lists boolean.class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ?((byte)1) : ((byte)0))}, null, changeQuickRedirect, true, 29084, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentU5PlayTogetherBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentU5PlayTogetherBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentU5PlayTogetherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root gives the inflated root its layout params, and the tree is added to it
        // only when attachToRoot is true.
        return (FragmentU5PlayTogetherBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_u5_play_together, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentU5PlayTogetherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Equivalent to the four-argument form with a null parent and attachToRoot false; the
        // caller attaches the returned root view.
        return (FragmentU5PlayTogetherBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_u5_play_together, null, false, bindingComponent);
    }

}
