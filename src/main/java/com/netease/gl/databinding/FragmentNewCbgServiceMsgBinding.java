/*
 * Holds the two views of the fragment_new_cbg_service_msg layout as final fields: a LinearLayout
 * held as loadWidget and a RecyclerView held as rvPrivateMessage. Static factories either inflate
 * that layout or bind to a tree that is already inflated. Each non-deprecated factory first hands
 * the call to PatchProxy through the shared static changeQuickRedirect and returns its result if
 * it is flagged isSupported. Otherwise the factory adds DataBindingUtil's default component and
 * falls through to a deprecated overload, which calls ViewDataBinding's inflateInternal or bind
 * with R.layout.fragment_new_cbg_service_msg. Any object returned belongs to a subclass, because
 * this class is abstract.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class FragmentNewCbgServiceMsgBinding extends ViewDataBinding {
    /**
     * Static hook used by the three non-deprecated factories, each sending it to PatchProxy with
     * its own method number and parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout loadWidget;
    @NonNull
    public final RecyclerView rvPrivateMessage;

    /**
     * The two views arrive already cast from the subclass in field order, loadWidget first;
     * _localFieldCount tells the base how many observed fields to track.
     */
    public FragmentNewCbgServiceMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout loadWidget, RecyclerView rvPrivateMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadWidget = loadWidget;
        this.rvPrivateMessage = rvPrivateMessage;
    }

    @NonNull
    public static FragmentNewCbgServiceMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.databinding.FragmentNewCbgServiceMsgBinding.changeQuickRedirect;
        // attachToRoot is carried as a Byte of 1 or 0 in the argument array, while the Class array
        // describes it as boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72509, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentNewCbgServiceMsgBinding.class);
        if (result.isSupported) {
            return (FragmentNewCbgServiceMsgBinding)result.result;
        } else {
            // The fallback goes through the four-argument overload, which inflates the layout
            // under root and attaches it only if attachToRoot is true.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static FragmentNewCbgServiceMsgBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.databinding.FragmentNewCbgServiceMsgBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72510, new Class[]{LayoutInflater.class}, FragmentNewCbgServiceMsgBinding.class);
        // Ends in inflateInternal with a null parent and attachToRoot false, so the returned root
        // view is not part of any hierarchy until the caller adds it.
        return result.isSupported ? (FragmentNewCbgServiceMsgBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNewCbgServiceMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (FragmentNewCbgServiceMsgBinding)inflateInternal(inflater, R.layout.fragment_new_cbg_service_msg, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentNewCbgServiceMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentNewCbgServiceMsgBinding)inflateInternal(inflater, R.layout.fragment_new_cbg_service_msg, null, false, component);
    }

    public static FragmentNewCbgServiceMsgBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.databinding.FragmentNewCbgServiceMsgBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72511, new Class[]{View.class}, FragmentNewCbgServiceMsgBinding.class);
        // Wraps a view that already contains this layout's tree; nothing is inflated on this path.
        return result.isSupported ? (FragmentNewCbgServiceMsgBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewCbgServiceMsgBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the base can check the view against
        // fragment_new_cbg_service_msg; the cast assumes the binding it returns is of this type.
        return (FragmentNewCbgServiceMsgBinding)bind(component, view, R.layout.fragment_new_cbg_service_msg);
    }
}
