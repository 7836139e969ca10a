/*
 * Holds the views of the item_square_u5_chatroom layout and produces that holder by inflating the
 * layout or binding an already inflated root. Seven views are stored by the constructor: three
 * plain View fields, a SquareBlockHeaderLayout, an ImageView, a RecyclerView and a FrameLayout.
 * Every public factory asks PatchProxy first, through changeQuickRedirect, and returns the proxy's
 * result when it is supported. Otherwise the factory delegates to a deprecated overload with
 * DataBindingUtil's default component, which calls ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_square_u5_chatroom.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout;

public abstract class ItemSquareU5ChatroomBinding extends ViewDataBinding {
    /**
     * The redirect handed to PatchProxy.proxy by each factory below. Nothing in this class assigns
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final View frameworkTitleLeft;
    @NonNull
    public final View frameworkTitleRight;
    @NonNull
    public final SquareBlockHeaderLayout headerLayout;
    @NonNull
    public final ImageView ivChannelIcon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout rlFramework;
    @NonNull
    public final View vFramework;

    /**
     * A subclass must pass the seven views in exactly this order. They are stored without null
     * checks, and localFieldCount is forwarded to ViewDataBinding.
     */
    public ItemSquareU5ChatroomBinding(Object bindingComponent, View root, int localFieldCount, View frameworkTitleLeft, View frameworkTitleRight, SquareBlockHeaderLayout headerLayout, ImageView ivChannelIcon, RecyclerView recyclerView, FrameLayout rlFramework, View vFramework) {
        super(bindingComponent, root, localFieldCount);
        this.frameworkTitleLeft = frameworkTitleLeft;
        this.frameworkTitleRight = frameworkTitleRight;
        this.headerLayout = headerLayout;
        this.ivChannelIcon = ivChannelIcon;
        this.recyclerView = recyclerView;
        this.rlFramework = rlFramework;
        this.vFramework = vFramework;
    }

    @NonNull
    public static ItemSquareU5ChatroomBinding inflate(@NonNull LayoutInflater inflater) {
        // A static call, so the receiver is null and the flag after the redirect is true. The
        // single argument travels in an Object array matched by a Class array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object)null, changeQuickRedirect, true, 30901, new Class[]{LayoutInflater.class}, ItemSquareU5ChatroomBinding.class);
        // The fallback inflates detached from any parent, using the default component.
        return result.isSupported ? (ItemSquareU5ChatroomBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquareU5ChatroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is sent to the proxy as a byte, 1 or 0, though its declared type stays
        // Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, attachToParent ? (byte)1 : 0}, (Object)null, changeQuickRedirect, true, 30900, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSquareU5ChatroomBinding.class);
        // parent and attachToParent reach inflateInternal untouched. With attachToParent true, the
        // inflated root is added to parent.
        return result.isSupported ? (ItemSquareU5ChatroomBinding)result.result : inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSquareU5ChatroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates R.layout.item_square_u5_chatroom and casts the binding. The component may be
        // null and is forwarded as is.
        return (ItemSquareU5ChatroomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_square_u5_chatroom, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemSquareU5ChatroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to passing a null parent and false, so the returned root is detached and gets
        // no layout params from a parent.
        return (ItemSquareU5ChatroomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_square_u5_chatroom, (ViewGroup)null, false, component);
    }

    public static ItemSquareU5ChatroomBinding bind(@NonNull View view) {
        // For a view already inflated from this layout. If the proxy does not handle the call,
        // binds with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, changeQuickRedirect, true, 30902, new Class[]{View.class}, ItemSquareU5ChatroomBinding.class);
        return result.isSupported ? (ItemSquareU5ChatroomBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSquareU5ChatroomBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding returned by ViewDataBinding.bind for this layout id is cast to the abstract
        // type.
        return (ItemSquareU5ChatroomBinding)ViewDataBinding.bind(component, view, R.layout.item_square_u5_chatroom);
    }
}
