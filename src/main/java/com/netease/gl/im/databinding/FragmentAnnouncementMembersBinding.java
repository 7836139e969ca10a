/*
 * Typed binding for the fragment_announcement_members layout, exposing its tab layout and view
 * pager as final fields that the subclass's constructor fills. Each static inflate and bind entry
 * point first offers the call to PatchProxy. If no patch handles it, the entry point takes
 * DataBindingUtil's default component and delegates to the deprecated overload of the same name.
 * That overload inflates or binds against the layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.im.R;

public abstract class FragmentAnnouncementMembersBinding extends ViewDataBinding {
    /**
     * Patch hook for the static entry points below. The Impl class declares its own static field
     * with this name, so the two are separate.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final ViewPager viewpager;

    /**
     * _localFieldCount is the number of observable fields the binding tracks;
     * FragmentAnnouncementMembersBindingImpl passes 0.
     */
    public FragmentAnnouncementMembersBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomTabLayout tabLayout, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentAnnouncementMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Object[] objArr = new Object[3];
        objArr[0] = inflater;
        objArr[1] = root;
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so it can travel in the
        // Object array, while the declared parameter type stays Boolean.TYPE.
        objArr[2] = new Byte(attachToRoot ? (byte) 1 : 0);
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 77751, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentAnnouncementMembersBinding.class);
        // A patch that handles the call supplies the binding itself, and no inflation happens
        // here.
        if (result.isSupported) {
            return (FragmentAnnouncementMembersBinding) result.result;
        }
        // If no default component was ever set on DataBindingUtil, this passes null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAnnouncementMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching the result only when
        // attachToRoot is true, and returns the binding for the new views, cast to this type.
        return (FragmentAnnouncementMembersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_announcement_members, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAnnouncementMembersBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77752, new Class[]{LayoutInflater.class}, FragmentAnnouncementMembersBinding.class);
        if (result.isSupported) {
            return (FragmentAnnouncementMembersBinding) result.result;
        }
        // The default component is read on every call, so a component set later on DataBindingUtil
        // applies to later inflations.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAnnouncementMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root's layout_ attributes have no
        // parent to apply them until the caller adds the view.
        return (FragmentAnnouncementMembersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_announcement_members, null, false, component);
    }

    public static FragmentAnnouncementMembersBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77753, new Class[]{View.class}, FragmentAnnouncementMembersBinding.class);
        if (result.isSupported) {
            return (FragmentAnnouncementMembersBinding) result.result;
        }
        // Same patch check and default-component fallback as inflate, but for a view that has
        // already been inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAnnouncementMembersBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the given view using the fragment_announcement_members layout id and casts the
        // result to this type.
        return (FragmentAnnouncementMembersBinding) ViewDataBinding.bind(component, view, R.layout.fragment_announcement_members);
    }
}
