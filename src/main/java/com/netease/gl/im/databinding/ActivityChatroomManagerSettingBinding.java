/*
 * Holds the manager-setting screen's views as public final fields, which a subclass supplies
 * through the constructor. Every factory ends in a deprecated overload, which passes
 * R.layout.activity_chatroom_manager_setting to ViewDataBinding's inflateInternal or bind and
 * casts the result. The non-deprecated overloads first offer the call to PatchProxy and return its
 * result when it is supported. Otherwise they forward with DataBindingUtil's default component.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;

public abstract class ActivityChatroomManagerSettingBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlSuperManager;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvSuperManager;

    @NonNull
    public final TextView tvSuperManagerCount;

    @NonNull
    public final TextView tvTitle;

    /**
     * The views arrive already resolved, in parameter order. They are stored final, so they stay
     * fixed for the binding's lifetime. _localFieldCount goes straight to the parent.
     */
    public ActivityChatroomManagerSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivArrow, RecyclerView recyclerView, RelativeLayout rlSuperManager, StatusBarView statusBar, Toolbar toolbar, TextView tvSuperManager, TextView tvSuperManagerCount, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.recyclerView = recyclerView;
        this.rlSuperManager = rlSuperManager;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvSuperManager = tvSuperManager;
        this.tvSuperManagerCount = tvSuperManagerCount;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityChatroomManagerSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // The arguments are boxed and the parameter types listed so the proxy can match this
        // signature. null stands in for the instance because the method is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77439, new Class[]{LayoutInflater.class}, ActivityChatroomManagerSettingBinding.class);
        if (result.isSupported) {
            return (ActivityChatroomManagerSettingBinding) result.result;
        }
        // With no parent view, this path inflates detached, through the two-argument deprecated
        // overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatroomManagerSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A primitive boolean cannot sit in an Object array, so attachToRoot travels as a Byte of
        // 1 or 0 while Boolean.TYPE records its declared type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77438, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityChatroomManagerSettingBinding.class);
        if (result.isSupported) {
            return (ActivityChatroomManagerSettingBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChatroomManagerSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, LayoutInflater adds the new tree to root.
        // The cast assumes the layout resolves to this binding type.
        return (ActivityChatroomManagerSettingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_chatroom_manager_setting, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityChatroomManagerSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, no parent layout params are applied and nothing is
        // attached.
        return (ActivityChatroomManagerSettingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_chatroom_manager_setting, null, false, component);
    }

    public static ActivityChatroomManagerSettingBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77440, new Class[]{View.class}, ActivityChatroomManagerSettingBinding.class);
        if (result.isSupported) {
            return (ActivityChatroomManagerSettingBinding) result.result;
        }
        // Binds a view that already exists instead of inflating a new one, again defaulting the
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChatroomManagerSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls ViewDataBinding's protected bind with this layout id. The view passed in should
        // come from this layout, or the cast to this type fails.
        return (ActivityChatroomManagerSettingBinding)bind(component, view, R.layout.activity_chatroom_manager_setting);
    }
}
