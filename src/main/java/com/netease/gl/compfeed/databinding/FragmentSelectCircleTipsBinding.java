/*
 * Holds the two views of the circle tips layout, an image and a button, and the static entry
 * points that produce a binding for it. Calls without a component pick up
 * DataBindingUtil.getDefaultComponent() and fall through to the deprecated overloads. Those
 * inflate R.layout.fragment_select_circle_tips through ViewDataBinding.inflateInternal, or wrap an
 * existing view through ViewDataBinding.bind. The non-deprecated overloads each give PatchProxy
 * the first chance to return a result. FragmentSelectCircleTipsBindingImpl supplies both views
 * through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class FragmentSelectCircleTipsBinding extends ViewDataBinding {
    /**
     * Read by PatchProxy in inflate(inflater), the three-argument inflate and bind(view).
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both view fields are final and set only by the constructor.
     */
    @NonNull
    public final ImageView ivCircleTips;
    @NonNull
    public final Button tvEnterCircle;

    /**
     * The view arguments arrive already cast; the implementation takes ivCircleTips from slot 1
     * and tvEnterCircle from slot 2.
     */
    public FragmentSelectCircleTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCircleTips, Button tvEnterCircle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCircleTips = ivCircleTips;
        this.tvEnterCircle = tvEnterCircle;
    }

    @NonNull
    public static FragmentSelectCircleTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // When the proxy reports isSupported, its result is returned and no layout is inflated.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, FragmentSelectCircleTipsBinding.changeQuickRedirect, true, 29012, new Class[]{LayoutInflater.class}, FragmentSelectCircleTipsBinding.class);
        if (proxy.isSupported) {
            return (FragmentSelectCircleTipsBinding) proxy.result;
        }
        // Continues to the component-taking overload with no parent and attachToRoot false.
        return FragmentSelectCircleTipsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSelectCircleTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed to the proxy as a Byte, 1 or 0, alongside the inflater and
        // parent.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, FragmentSelectCircleTipsBinding.changeQuickRedirect, true, 29011, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentSelectCircleTipsBinding.class);
        if (proxy.isSupported) {
            return (FragmentSelectCircleTipsBinding) proxy.result;
        }
        // Uses the default component so callers need not supply one.
        return FragmentSelectCircleTipsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSelectCircleTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated tips view becomes a child of
        // root.
        return (FragmentSelectCircleTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_circle_tips, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentSelectCircleTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached and without a parent, matching the single-argument inflate.
        return (FragmentSelectCircleTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_circle_tips, null, false, component);
    }

    public static FragmentSelectCircleTipsBinding bind(@NonNull View view) {
        // Gives the proxy the same chance to supply a result as the inflate overloads.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, FragmentSelectCircleTipsBinding.changeQuickRedirect, true, 29013, new Class[]{View.class}, FragmentSelectCircleTipsBinding.class);
        if (proxy.isSupported) {
            return (FragmentSelectCircleTipsBinding) proxy.result;
        }
        // Wraps a view that is already inflated.
        return FragmentSelectCircleTipsBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSelectCircleTipsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class that the library constructs for the given view.
        return (FragmentSelectCircleTipsBinding) ViewDataBinding.bind(component, view, R.layout.fragment_select_circle_tips);
    }
}
