/*
 * Declares the view handles for the login dialog layout and the static ways to obtain one, either
 * by inflating the layout or by binding an already inflated view. Each non-deprecated entry point
 * first asks PatchProxy whether a patch handles the call and, if so, returns the patch's result.
 * Otherwise it falls through, with the default component, to a deprecated overload. That overload
 * calls the data binding library with R.layout.fragment_auth_login_dialog. The fields are final
 * and are set once by a subclass constructor.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class FragmentAuthLoginDialogBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final FrameLayout mainLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewOuter;
    /**
     * Static patch hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentAuthLoginDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout fragmentContainer
        , ImageView ivClose
        , FrameLayout mainLayout
        , TextView tvTitle
        , View viewOuter
    ) {
        // _localFieldCount is how many observable fields the subclass tracks;
        // FragmentAuthLoginDialogBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.ivClose = ivClose;
        this.mainLayout = mainLayout;
        this.tvTitle = tvTitle;
        this.viewOuter = viewOuter;
    }

    @NonNull
    public static FragmentAuthLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null receiver and true go with a static call; the argument array and Class array match
        // this method's parameters one for one.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96738, new Class[]{LayoutInflater.class}, FragmentAuthLoginDialogBinding.class);
        if (proxyResult.isSupported){
            return (FragmentAuthLoginDialogBinding) proxyResult.result;
        }
        // Goes through the component overload, which inflates with no parent and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAuthLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, so it fits the Object
        // array, while the Class array still names boolean.class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96737, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentAuthLoginDialogBinding.class);
        if (proxyResult.isSupported){
            return (FragmentAuthLoginDialogBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAuthLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads skip the patch check and go straight to the library with this
        // class's layout id.
        return ViewDataBinding.<FragmentAuthLoginDialogBinding>inflateInternal(inflater, R.layout.fragment_auth_login_dialog, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentAuthLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentAuthLoginDialogBinding>inflateInternal(inflater, R.layout.fragment_auth_login_dialog, null, false, component);
    }

    public static FragmentAuthLoginDialogBinding bind(@NonNull View view) {
        // Same patch check as inflate; a supported result is cast and returned in place of a
        // normal bind.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96739, new Class[]{View.class}, FragmentAuthLoginDialogBinding.class);
        if (proxyResult.isSupported){
            return (FragmentAuthLoginDialogBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAuthLoginDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout id so the library builds the matching binding for the view; the
        // library's result is typed ViewDataBinding, hence the cast.
        return (FragmentAuthLoginDialogBinding)bind(component, view, R.layout.fragment_auth_login_dialog);
    }
}
