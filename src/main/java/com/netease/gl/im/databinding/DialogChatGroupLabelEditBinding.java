/*
 * Holds typed references to the seven views of the dialog_chat_group_label_edit layout and offers
 * static ways to build a binding, either by inflating the layout or from an already inflated view.
 * Each public entry point first asks PatchProxy.proxy for a replacement result. When isSupported
 * is set, it returns that result instead of running its own body. Otherwise it passes the default
 * component from DataBindingUtil to the matching deprecated overload, which ends in
 * ViewDataBinding.bind or inflateInternal with this layout's id. The concrete subclass casts the
 * mapped views and hands them to the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class DialogChatGroupLabelEditBinding extends ViewDataBinding {
    /**
     * Only stores the views it receives; the caller has already found and cast them, so no lookup
     * happens here. _localFieldCount goes to ViewDataBinding unchanged.
     */
    public DialogChatGroupLabelEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnCommit
        , ImageView ivClose
        , ListItemLoadWidget loadWidget
        , RecyclerView recyclerView
        , TextView tvDesc
        , TextView tvDesc1
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommit = btnCommit;
        this.ivClose = ivClose;
        this.loadWidget = loadWidget;
        this.recyclerView = recyclerView;
        this.tvDesc = tvDesc;
        this.tvDesc1 = tvDesc1;
        this.tvTitle = tvTitle;
    }
    public static com.netease.gl.im.databinding.DialogChatGroupLabelEditBinding bind(@NonNull View view) {
        // If the proxy reports isSupported, its result is cast and returned as the binding;
        // otherwise the view is bound with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77693, new Class[]{ View.class }, com.netease.gl.im.databinding.DialogChatGroupLabelEditBinding.class);
        if (!result.isSupported) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        } else {
            return (com.netease.gl.im.databinding.DialogChatGroupLabelEditBinding) result.result;
        }
    }
    @Deprecated
    public static com.netease.gl.im.databinding.DialogChatGroupLabelEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind is given this layout's id, and its result is narrowed to this type.
        return (com.netease.gl.im.databinding.DialogChatGroupLabelEditBinding)bind(bindingComponent, view, R.layout.dialog_chat_group_label_edit);
    }
    @NonNull
    public static com.netease.gl.im.databinding.DialogChatGroupLabelEditBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the first step of a chain: the default component is resolved here and passed to
        // inflate(inflater, component), which inflates with no parent and does not attach.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77692, new Class[]{ LayoutInflater.class }, com.netease.gl.im.databinding.DialogChatGroupLabelEditBinding.class);
        if (!result.isSupported) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        } else {
            return (com.netease.gl.im.databinding.DialogChatGroupLabelEditBinding) result.result;
        }
    }
    @NonNull
    public static com.netease.gl.im.databinding.DialogChatGroupLabelEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot goes into the argument array as a Byte of 1 or 0, while the type list still
        // names boolean.class; on the normal path all three arguments pass on unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 77691, new Class[]{ LayoutInflater.class, ViewGroup.class, boolean.class }, com.netease.gl.im.databinding.DialogChatGroupLabelEditBinding.class);
        if (!result.isSupported) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        } else {
            return (com.netease.gl.im.databinding.DialogChatGroupLabelEditBinding) result.result;
        }
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.im.databinding.DialogChatGroupLabelEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflating path ends either here or in the two-argument variant below, and both
        // call inflateInternal with dialog_chat_group_label_edit.
        return (com.netease.gl.im.databinding.DialogChatGroupLabelEditBinding)inflateInternal(inflater, R.layout.dialog_chat_group_label_edit, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.im.databinding.DialogChatGroupLabelEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and attachToRoot is false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (com.netease.gl.im.databinding.DialogChatGroupLabelEditBinding)inflateInternal(inflater, R.layout.dialog_chat_group_label_edit, null, false, bindingComponent);
    }
    
    @NonNull
    public final TextView btnCommit;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvDesc1;
    @NonNull
    public final TextView tvTitle;

    /**
     * Every static entry point passes this to PatchProxy.proxy; because it is public, static and
     * non-final, code outside the class can assign it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
