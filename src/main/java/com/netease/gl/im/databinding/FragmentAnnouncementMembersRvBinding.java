/*
 * Typed binding for the fragment_announcement_members_rv layout, holding its empty-hint text,
 * RecyclerView and GLRefreshLayout as final fields that the subclass fills. The three-argument
 * inflate, the one-argument inflate and the one-argument bind each ask PatchProxy first. If no
 * patch handles the call, each passes DataBindingUtil's default component to its deprecated
 * overload. Those overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentAnnouncementMembersRvBinding extends ViewDataBinding {
    /**
     * Patch hook read only by this class's static methods; the subclass has a separate static
     * field with this name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView emptyHint;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final GLRefreshLayout refreshLayout;

    /**
     * The three views arrive already cast by the subclass, whose bindings array holds emptyHint in
     * slot 3, recyclerView in slot 2 and refreshLayout in slot 1.
     */
    public FragmentAnnouncementMembersRvBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyHint, RecyclerView recyclerView, GLRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyHint = emptyHint;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentAnnouncementMembersRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Object[] objArr = new Object[3];
        objArr[0] = inflater;
        objArr[1] = root;
        // attachToRoot becomes the Byte 1 or 0, so the primitive fits in the Object array that is
        // passed with the Boolean.TYPE signature.
        objArr[2] = new Byte(attachToRoot ? (byte) 1 : 0);
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 77755, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentAnnouncementMembersRvBinding.class);
        if (result.isSupported) {
            // A patched implementation's binding is returned unchanged, and the default path is
            // skipped.
            return (FragmentAnnouncementMembersRvBinding) result.result;
        }
        // Passes null as the component when no default has been set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAnnouncementMembersRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is the parent whose layout params are applied to the new views; they are added to
        // it only when attachToRoot is true.
        return (FragmentAnnouncementMembersRvBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_announcement_members_rv, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAnnouncementMembersRvBinding inflate(@NonNull LayoutInflater inflater) {
        // This entry point has no parent argument, so the patch is offered only the inflater.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77756, new Class[]{LayoutInflater.class}, FragmentAnnouncementMembersRvBinding.class);
        if (result.isSupported) {
            return (FragmentAnnouncementMembersRvBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAnnouncementMembersRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned views stay detached until the
        // caller places them.
        return (FragmentAnnouncementMembersRvBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_announcement_members_rv, null, false, component);
    }

    public static FragmentAnnouncementMembersRvBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77757, new Class[]{View.class}, FragmentAnnouncementMembersRvBinding.class);
        if (result.isSupported) {
            return (FragmentAnnouncementMembersRvBinding) result.result;
        }
        // Falls back to the default component when no patch handles the call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAnnouncementMembersRvBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the fragment_announcement_members_rv layout id to bind the existing view, then
        // casts the result to this type.
        return (FragmentAnnouncementMembersRvBinding) ViewDataBinding.bind(component, view, R.layout.fragment_announcement_members_rv);
    }
}
