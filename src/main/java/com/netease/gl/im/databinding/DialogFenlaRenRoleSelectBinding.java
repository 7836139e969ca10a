/*
 * Holds typed references to three views of the dialog_team_up_role_select layout and provides
 * static factories that either inflate that layout or attach to an already inflated view tree.
 * Each public entry point first offers the call to PatchProxy.proxy with the shared
 * changeQuickRedirect and returns the proxy's result when it is supported. Otherwise the entry
 * point falls through to a component-taking overload, using DataBindingUtil's default component.
 * Those overloads hand the layout id to ViewDataBinding, which produces a concrete subclass that
 * fills the final fields through this constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.CustomRecycleView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

public abstract class DialogFenlaRenRoleSelectBinding extends ViewDataBinding {
    /**
     * Static, so a single value is shared by all three patched factories below; each one passes it
     * to PatchProxy.proxy before doing its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final DragDownToolbar dragToolbar;
    @NonNull
    public final CustomRecycleView recyclerView;
    @NonNull
    public final View vDragBar;
    
    /**
     * A concrete subclass supplies the views in this parameter order. The assignments are final,
     * so the three references stay fixed for the binding's lifetime.
     */
    public DialogFenlaRenRoleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DragDownToolbar dragToolbar
        , CustomRecycleView recyclerView
        , View vDragBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dragToolbar = dragToolbar;
        this.recyclerView = recyclerView;
        this.vDragBar = vDragBar;
    }
    @NonNull
    public static DialogFenlaRenRoleSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hot patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77736, new Class[]{LayoutInflater.class}, DialogFenlaRenRoleSelectBinding.class);
        // When the proxy reports that it handled the call, its result is cast and returned, and
        // the normal inflation is skipped entirely.
        if (result.isSupported) {
            return (DialogFenlaRenRoleSelectBinding) result.result;
        }

        // Inflates detached, because the two-argument overload passes a null parent and false for
        // attachToRoot.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the inflated views are added to root; with false, root only supplies
     * layout parameters. Before that, the flag is boxed into the proxy's argument array as a Byte,
     * 1 for true and 0 for false.
     */
    @NonNull
    public static DialogFenlaRenRoleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Robust hot patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77735, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogFenlaRenRoleSelectBinding.class);
        if (result.isSupported) {
            return (DialogFenlaRenRoleSelectBinding) result.result;
        }

        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Has no patch check: the layout id goes straight to ViewDataBinding.inflateInternal, and the
     * returned binding is cast to this type.
     */
    @NonNull
    @Deprecated
    public static DialogFenlaRenRoleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogFenlaRenRoleSelectBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_team_up_role_select, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static DialogFenlaRenRoleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogFenlaRenRoleSelectBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_team_up_role_select, null, false, component);
    }
    /**
     * Attaches to a view tree that already exists instead of creating one. When the proxy does not
     * handle the call, it uses the default component.
     */
    public static DialogFenlaRenRoleSelectBinding bind(@NonNull View view) {
        // Robust hot patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77737, new Class[]{View.class}, DialogFenlaRenRoleSelectBinding.class);
        if (result.isSupported) {
            return (DialogFenlaRenRoleSelectBinding) result.result;
        }

        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogFenlaRenRoleSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for view against the dialog_team_up_role_select layout id; the cast
        // assumes the tree was built from that layout.
        return (DialogFenlaRenRoleSelectBinding)bind(component, view, R.layout.dialog_team_up_role_select);
    }
}
