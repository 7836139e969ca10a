/*
 * Abstract data-binding type for item_sandbox_game_info. It exposes the layout's rounded game icon
 * and three text views (name, storage, action) as final fields, which the concrete subclass fills.
 * The static factories either bind an existing root view or inflate the layout resource. The
 * one-argument bind, the one-argument inflate and the three-argument inflate each first consult
 * Robust's PatchProxy, which can supply a replacement result. Without a patch they fall through to
 * deprecated overloads that take an explicit component. Those overloads call ViewDataBinding.bind
 * or inflateInternal with R.layout.item_sandbox_game_info and cast the result.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.setting.R;

public abstract class ItemSandboxGameInfoBinding extends ViewDataBinding {
    /**
     * Robust handle shared by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RoundedImageView rivGameIcon;
    @NonNull
    public final TextView tvGameAction;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvGameStorage;
    
    /**
     * Only assigns the already-resolved views. The order of the parameters must match the order
     * the subclass passes its bindings slots.
     */
    public ItemSandboxGameInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,RoundedImageView rivGameIcon, TextView tvGameAction, TextView tvGameName, TextView tvGameStorage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rivGameIcon = rivGameIcon;
        this.tvGameAction = tvGameAction;
        this.tvGameName = tvGameName;
        this.tvGameStorage = tvGameStorage;
    }

    // Robust hot-patch hook: an installed patch may supply the result instead
    public static ItemSandboxGameInfoBinding bind(@NonNull View view) {
        // The Class array lists View.class to mirror this method's parameters, and the patch
        // lookup depends on that match.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132369,
                new Class[]{View.class}, ItemSandboxGameInfoBinding.class);
        if (proxyResult.isSupported) {
            return (ItemSandboxGameInfoBinding) proxyResult.result;
        }
        // Normal path when no patch handles the call: bind using DataBindingUtil's default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSandboxGameInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_sandbox_game_info, because the layout id is passed to
        // the base bind.
        return (ItemSandboxGameInfoBinding) bind(component, view, R.layout.item_sandbox_game_info);
    }

    @NonNull
    public static ItemSandboxGameInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // The single LayoutInflater argument and its Class entry must match this method's
        // signature for a patch to apply.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132368,
                new Class[]{LayoutInflater.class}, ItemSandboxGameInfoBinding.class);
        if (proxyResult.isSupported) {
            return (ItemSandboxGameInfoBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSandboxGameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The primitive flag is boxed as a Byte to travel in the Object array, while the Class
        // array keeps boolean.class.
        Byte attachFlag = new Byte((byte) (attachToRoot ? 1 : 0));
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
                changeQuickRedirect, true, 132367,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ItemSandboxGameInfoBinding.class);
        if (proxyResult.isSupported) {
            return (ItemSandboxGameInfoBinding) proxyResult.result;
        }
        // Without a patch, inflation continues with the default component and the caller's root
        // and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSandboxGameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the returned root
        // view is not yet in any parent.
        return (ItemSandboxGameInfoBinding) inflateInternal(inflater, R.layout.item_sandbox_game_info, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSandboxGameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must place the returned root
        // view itself.
        return (ItemSandboxGameInfoBinding) inflateInternal(inflater, R.layout.item_sandbox_game_info, null, false,
                component);
    }

}
