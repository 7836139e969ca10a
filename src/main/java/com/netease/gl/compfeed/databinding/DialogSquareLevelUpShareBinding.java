/*
 * Abstract binding for the dialog_square_level_up_share layout, exposing its eight views as typed
 * fields, including a QR-code image view and a level icon. A concrete subclass finds the views and
 * passes them to the constructor, which stores each in the field of the same position. The static
 * inflate and bind overloads create or attach a binding for this layout: the public non-deprecated
 * forms first give PatchProxy the call, then fall back to the data binding default component, and
 * the deprecated forms call ViewDataBinding directly with the layout id. The two dialog bindings
 * hold one of these as layoutShare.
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

public abstract class DialogSquareLevelUpShareBinding extends ViewDataBinding {
    /**
     * Static hook used by the static factories; a supported PatchProxy result is returned instead
     * of inflating or binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Typed as SafeDrawImageView, not a plain ImageView; callers get that class's own members.
     */
    @NonNull
    public final com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView ivQrCode;
    @NonNull
    public final android.widget.ImageView ivOwl;
    @NonNull
    public final android.widget.ImageView ivShareHead;
    @NonNull
    public final android.widget.TextView tvShareContent;
    @NonNull
    public final android.widget.TextView tvShareLevelTitle;
    @NonNull
    public final android.widget.TextView tvShareNick;
    @NonNull
    public final android.widget.TextView tvShareQrDescription;
    /**
     * A UserCircleLevelIcon rather than an image view.
     */
    @NonNull
    public final com.netease.gl.service.base.medal.UserCircleLevelIcon vLvIcon;

    /**
     * _localFieldCount is the number of observed fields; the eight views must come in this exact
     * order, since each is stored in the field of the same position.
     */
    public DialogSquareLevelUpShareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView ivQrCode
        , android.widget.ImageView ivOwl
        , android.widget.ImageView ivShareHead
        , android.widget.TextView tvShareContent
        , android.widget.TextView tvShareLevelTitle
        , android.widget.TextView tvShareNick
        , android.widget.TextView tvShareQrDescription
        , com.netease.gl.service.base.medal.UserCircleLevelIcon vLvIcon
    ) {
        // Must precede every field assignment; each final field is then set exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivQrCode = ivQrCode;
        this.ivOwl = ivOwl;
        this.ivShareHead = ivShareHead;
        this.tvShareContent = tvShareContent;
        this.tvShareLevelTitle = tvShareLevelTitle;
        this.tvShareNick = tvShareNick;
        this.tvShareQrDescription = tvShareQrDescription;
        this.vLvIcon = vLvIcon;
    }
    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogSquareLevelUpShareBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Target null and the true flag mark a static call; 23938 is this method's own proxy
        // index, distinct from 23937 and 23939.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 23938, new Class[] { LayoutInflater.class }, DialogSquareLevelUpShareBinding.class);
        if (proxyResult.isSupported) {
            return ((DialogSquareLevelUpShareBinding) proxyResult.result);
        }
        // No parent is given, so the view comes back detached and the caller must add getRoot()
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogSquareLevelUpShareBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed for the proxy as a Byte, 1 for true and 0 for false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 23937, new Class[] { LayoutInflater.class, ViewGroup.class, Boolean.TYPE }, DialogSquareLevelUpShareBinding.class);
        if (proxyResult.isSupported) {
            return ((DialogSquareLevelUpShareBinding) proxyResult.result);
        }
        // Falls back to the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogSquareLevelUpShareBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the share layout by its id and returns its binding; the cast
        // depends on that id resolving to this class's implementation.
        return (DialogSquareLevelUpShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_square_level_up_share, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogSquareLevelUpShareBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Fixed null parent and no attach, so the returned root always has no parent.
        return (DialogSquareLevelUpShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_square_level_up_share, null, false, component);
    }
    /**
     * Builds a binding for a view already inflated from this layout, creating no new views.
     */
    public static com.netease.gl.compfeed.databinding.DialogSquareLevelUpShareBinding bind(@NonNull android.view.View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 23939, new Class[] { View.class }, DialogSquareLevelUpShareBinding.class);
        if (proxyResult.isSupported) {
            return ((DialogSquareLevelUpShareBinding) proxyResult.result);
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.netease.gl.compfeed.databinding.DialogSquareLevelUpShareBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id passed here decides which binding class is built for the view.
        return (DialogSquareLevelUpShareBinding)bind(component, view, R.layout.dialog_square_level_up_share);
    }

}
