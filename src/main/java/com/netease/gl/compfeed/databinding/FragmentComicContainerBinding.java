/*
 * Declares the view handles for the fragment_comic_container layout and the static ways to get
 * them: inflating the layout, or binding a view that already holds it. The three-argument and
 * one-argument inflate methods and the one-argument bind first pass their arguments to PatchProxy,
 * and return its result when the redirect reports support. Otherwise they fall through to
 * deprecated overloads with DataBindingUtil's default component. Those overloads pass the layout
 * ID to ViewDataBinding, which creates the binding and fills the final fields through the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class FragmentComicContainerBinding extends ViewDataBinding {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The four view fields are set once in the constructor, and the annotation promises callers a
     * non-null view.
     */
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final StatusBarView statusBarView;
    @NonNull
    public final View vToolbarPlaceholder;

    /**
     * Subclasses must pass views in this parameter order, which is alphabetical by field name
     * rather than by layout position; _localFieldCount goes to ViewDataBinding unchanged.
     */
    public FragmentComicContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout fragmentContainer
        , LinearLayout llRoot
        , StatusBarView statusBarView
        , View vToolbarPlaceholder
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.llRoot = llRoot;
        this.statusBarView = statusBarView;
        this.vToolbarPlaceholder = vToolbarPlaceholder;
    }

    @NonNull
    public static FragmentComicContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte (1 or 0) so it fits the Object[] argument list, while
        // the Class array records the declared type boolean.class.
        Byte attachArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachArg}, null, changeQuickRedirect, true, 28681,
            new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentComicContainerBinding.class);
        // When the redirect handles the call, its result is cast and returned and no inflation
        // takes place.
        if (proxyResult.isSupported) {
            return (FragmentComicContainerBinding) proxyResult.result;
        }
        // Otherwise falls through to the deprecated overload with the default component, which may
        // be null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentComicContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Inflates R.layout.fragment_comic_container under root, attaching only when attachToRoot
        // is true, and returns its binding; no PatchProxy check is made at this level.
        return ViewDataBinding.<FragmentComicContainerBinding>inflateInternal(inflater, R.layout.fragment_comic_container, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentComicContainerBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28682,
            new Class[]{LayoutInflater.class}, FragmentComicContainerBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentComicContainerBinding) proxyResult.result;
        }
        // Delegates with no parent and attachToRoot false, so the returned root view is not
        // attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentComicContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentComicContainerBinding>inflateInternal(inflater, R.layout.fragment_comic_container, null, false, component);
    }
    public static FragmentComicContainerBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28683,
            new Class[]{View.class}, FragmentComicContainerBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentComicContainerBinding) proxyResult.result;
        }
        // Follows the same redirect-then-default pattern as inflate, but for a view already
        // inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentComicContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the existing view by layout ID and casts the ViewDataBinding result; the cast
        // holds only if view came from fragment_comic_container.
        return (FragmentComicContainerBinding)bind(component, view, R.layout.fragment_comic_container);
    }
}
