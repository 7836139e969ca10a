/*
 * Declares the typed view fields of one layout and the static factories that produce a binding for
 * it. Each non-deprecated factory first offers the call to PatchProxy and returns the patch's
 * result when a loaded patch supports it. Otherwise it delegates to a deprecated overload, passing
 * DataBindingUtil.getDefaultComponent(). Those overloads call ViewDataBinding.bind or
 * inflateInternal with the item_red_book_square_u5_chatroom layout and cast the result to this
 * type. A subclass fills the fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.RedBookSquareBlockHeaderLayout;

public abstract class ItemRedBookSquareU5ChatroomBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final View frameworkTitleLeft;

    @NonNull
    public final View frameworkTitleRight;

    @NonNull
    public final RedBookSquareBlockHeaderLayout headerLayout;

    @NonNull
    public final ImageView ivChannelIcon;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout rlFramework;

    @NonNull
    public final View vFramework;

    @NonNull
    public final View vFramework2;

    /**
     * Stores each view as handed in; localFieldCount goes to ViewDataBinding, which uses it to
     * size its table of observed fields.
     */
    public ItemRedBookSquareU5ChatroomBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout clRoot, View frameworkTitleLeft, View frameworkTitleRight, RedBookSquareBlockHeaderLayout headerLayout, ImageView ivChannelIcon, RecyclerView recyclerView, FrameLayout rlFramework, View vFramework, View vFramework2) {
        super(bindingComponent, view, localFieldCount);
        this.clRoot = clRoot;
        this.frameworkTitleLeft = frameworkTitleLeft;
        this.frameworkTitleRight = frameworkTitleRight;
        this.headerLayout = headerLayout;
        this.ivChannelIcon = ivChannelIcon;
        this.recyclerView = recyclerView;
        this.rlFramework = rlFramework;
        this.vFramework = vFramework;
        this.vFramework2 = vFramework2;
    }

    /**
     * Binds a view that is already inflated instead of inflating a new one.
     */
    public static ItemRedBookSquareU5ChatroomBinding bind(@NonNull View view) {
        // Robust hot-fix hook: a loaded patch may supply the result.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30508, new Class[]{View.class}, ItemRedBookSquareU5ChatroomBinding.class);
        // The patch's result is cast unchecked, so a patch must return this type.
        return proxy.isSupported ? (ItemRedBookSquareU5ChatroomBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRedBookSquareU5ChatroomBinding bind(@NonNull View view, @Nullable Object component) {
        // component becomes the binding component. The result is cast, so the view must come from this
        // layout.
        return (ItemRedBookSquareU5ChatroomBinding) ViewDataBinding.bind(component, view, R.layout.item_red_book_square_u5_chatroom);
    }

    @NonNull
    public static ItemRedBookSquareU5ChatroomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Hook for the one-argument inflate; without a patch, the fallback overload inflates the
        // view with no parent.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30507, new Class[]{LayoutInflater.class}, ItemRedBookSquareU5ChatroomBinding.class);
        return proxy.isSupported ? (ItemRedBookSquareU5ChatroomBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRedBookSquareU5ChatroomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean travels boxed as a Byte, 1 for true and 0 for false, while the type array
        // still lists Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30506, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemRedBookSquareU5ChatroomBinding.class);
        // Falls back with the same three arguments plus the default component.
        return proxy.isSupported ? (ItemRedBookSquareU5ChatroomBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRedBookSquareU5ChatroomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is also attached to viewGroup. The binding's root is
        // still the inflated layout root.
        return (ItemRedBookSquareU5ChatroomBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_red_book_square_u5_chatroom, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRedBookSquareU5ChatroomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the view comes back detached, and
        // LayoutInflater does not apply the root's XML layout parameters.
        return (ItemRedBookSquareU5ChatroomBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_red_book_square_u5_chatroom, null, false, component);
    }
}
