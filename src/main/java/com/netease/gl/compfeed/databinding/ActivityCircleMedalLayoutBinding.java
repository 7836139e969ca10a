/*
 * Declares the typed views of the circle medal screen (toolbar, title, more link, tabs, pager and
 * content container) and the static factories for the binding. The factories without a component
 * argument offer the call to PatchProxy.proxy first and return a patched result if one is
 * supplied. Otherwise they fall through to the component overloads, which inflate or bind
 * R.layout.activity_circle_medal_layout through ViewDataBinding and cast the result to this type.
 * The constructor only stores views that were resolved elsewhere, so each final field is set
 * exactly once.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;

public abstract class ActivityCircleMedalLayoutBinding extends ViewDataBinding {

    /**
     * Patch hook shared by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final TextView more;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The views are passed in alphabetical order by field name, and the concrete subclass must
     * pass its bindings slots in this same order.
     */
    public ActivityCircleMedalLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentContainer
        , TextView more
        , ViewPager pager
        , CustomTabLayout tabLayout
        , TextView titleView
        , Toolbar toolbar
    ) {
        // The superclass receives the observable field count before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.more = more;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityCircleMedalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch dispatcher receives the flag boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // The flag travels boxed as a Byte, but the Class array declares a primitive boolean so a
        // patch can match this overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 27985, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityCircleMedalLayoutBinding.class);
        // A supported result means the patch produced the binding, so inflation is skipped.
        if (result.isSupported) {
            return (ActivityCircleMedalLayoutBinding) result.result;
        }
        // Uses DataBindingUtil's default component, which can be null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCircleMedalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                           boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by resource id, attaching it to root only when attachToRoot is true,
        // and returns the binding for the new tree.
        return (ActivityCircleMedalLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_circle_medal_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityCircleMedalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach set to false leaves the tree unattached, with no parent layout
        // params applied to its root.
        return (ActivityCircleMedalLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_circle_medal_layout, null, false, component);
    }

    @NonNull
    public static ActivityCircleMedalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // This entry point has its own patch check, separate from the other inflate overloads.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 27986, new Class[]{LayoutInflater.class}, ActivityCircleMedalLayoutBinding.class);
        if (result.isSupported) {
            return (ActivityCircleMedalLayoutBinding) result.result;
        }
        // Falls back to the parentless overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCircleMedalLayoutBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of creating a new tree, and can be patched
        // like the inflate paths.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 27987, new Class[]{View.class}, ActivityCircleMedalLayoutBinding.class);
        if (result.isSupported) {
            return (ActivityCircleMedalLayoutBinding) result.result;
        }
        // Passes the default component, matching the inflate paths.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCircleMedalLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for the existing view using this layout's resource id.
        return (ActivityCircleMedalLayoutBinding) bind(component, view, R.layout.activity_circle_medal_layout);
    }
}
