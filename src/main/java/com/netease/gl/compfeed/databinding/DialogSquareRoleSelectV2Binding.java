/*
 * Declares typed handles for the second role-selection dialog layout: a drag-down toolbar, a drag
 * bar, a CustomRecycleView and an OtherAccountRoleBindView. The static inflate and bind overloads
 * without a component ask PatchProxy first. If no patch handles the call, they forward to
 * deprecated overloads using DataBindingUtil's default component. Those pass
 * R.layout.dialog_square_role_select_v2 to ViewDataBinding, which builds the concrete binding that
 * fills these final fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.OtherAccountRoleBindView;
import com.netease.gl.service.base.widget.CustomRecycleView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

public abstract class DialogSquareRoleSelectV2Binding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final DragDownToolbar dragToolbar;

    @NonNull
    public final CustomRecycleView recyclerView;

    @NonNull
    public final View vDragBar;

    @NonNull
    public final OtherAccountRoleBindView vOtherBind;

    /**
     * _localFieldCount is passed to ViewDataBinding to size its observable-field tracking. The
     * four views follow, in the order a subclass must supply them.
     */
    public DialogSquareRoleSelectV2Binding(Object _bindingComponent, View _root, int _localFieldCount, DragDownToolbar dragToolbar, CustomRecycleView recyclerView, View vDragBar, OtherAccountRoleBindView vOtherBind) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dragToolbar = dragToolbar;
        this.recyclerView = recyclerView;
        this.vDragBar = vDragBar;
        this.vOtherBind = vOtherBind;
    }

    @NonNull
    public static DialogSquareRoleSelectV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte holding 1 for true or 0 for false, so it fits the Object
        // array given to the patch proxy.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = DialogSquareRoleSelectV2Binding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28455, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogSquareRoleSelectV2Binding.class);
        // A patch that supports this call supplies the binding, and the default path is skipped.
        if (result.isSupported) {
            return (DialogSquareRoleSelectV2Binding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSquareRoleSelectV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Passes root and attachToRoot through, so the caller decides whether the new root is
        // added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_square_role_select_v2, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSquareRoleSelectV2Binding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = DialogSquareRoleSelectV2Binding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28456, new Class[]{LayoutInflater.class}, DialogSquareRoleSelectV2Binding.class);
        if (result.isSupported) {
            return (DialogSquareRoleSelectV2Binding) result.result;
        }
        // Falls through to the two-argument overload, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSquareRoleSelectV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The explicit type argument fixes the generic return of inflateInternal to this binding
        // type.
        return ViewDataBinding.<DialogSquareRoleSelectV2Binding>inflateInternal(inflater, R.layout.dialog_square_role_select_v2, null, false, component);
    }

    public static DialogSquareRoleSelectV2Binding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = DialogSquareRoleSelectV2Binding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28457, new Class[]{View.class}, DialogSquareRoleSelectV2Binding.class);
        if (result.isSupported) {
            return (DialogSquareRoleSelectV2Binding) result.result;
        }
        // Binds a view that already holds this layout, using the default component when no patch
        // answers.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSquareRoleSelectV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind returns ViewDataBinding, so the result is cast to this type.
        return (DialogSquareRoleSelectV2Binding)bind(component, view, R.layout.dialog_square_role_select_v2);
    }
}
