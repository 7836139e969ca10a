/*
 * Exposes the name EditText, the clear and back buttons, and the save, counter and title texts of
 * the activity_channel_set_name layout as final fields. Static factories inflate that layout or
 * bind an existing view to it. Calls enter through the non-deprecated overloads, which ask
 * PatchProxy first and return a patched result when it handles the call. Otherwise they pass
 * DataBindingUtil's default component to the deprecated overloads, which reach ViewDataBinding
 * with the layout id. The constructor is the only place the fields are assigned.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ActivityChannelSetNameBinding extends ViewDataBinding {
    /**
     * Static hook consulted by the PatchProxy calls in this class, each tagged with its own method
     * number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final EditText etName;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTextCount;

    @NonNull
    public final TextView tvTitle;

    /**
     * Views come in field-name order: etName, ivBack, ivClear, tvSave, tvTextCount, tvTitle. A
     * subclass must supply them in that sequence.
     */
    public ActivityChannelSetNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etName, ImageView ivBack, ImageView ivClear, TextView tvSave, TextView tvTextCount,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.tvSave = tvSave;
        this.tvTextCount = tvTextCount;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityChannelSetNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Example: with no patch, isSupported is false and the call continues to inflate(inflater,
        // default component), giving an unattached hierarchy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77411,
                new Class[]{LayoutInflater.class}, ActivityChannelSetNameBinding.class);
        if (result.isSupported) {
            return (ActivityChannelSetNameBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChannelSetNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching, so the caller decides where the returned root goes.
        return (ActivityChannelSetNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_channel_set_name, null, false, component);
    }

    @NonNull
    public static ActivityChannelSetNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // the patch proxy receives the flag boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // The boxed flag stands in for the boolean parameter, while the type list keeps
        // boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect,
                true, 77410, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ActivityChannelSetNameBinding.class);
        if (result.isSupported) {
            return (ActivityChannelSetNameBinding) result.result;
        }
        // Reached only when the proxy left the call unhandled.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChannelSetNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Forwards the caller's parent and attach flag unchanged with this layout's id.
        return (ActivityChannelSetNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_channel_set_name, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from activity_channel_set_name; a patch result wins if one is
     * returned.
     */
    public static ActivityChannelSetNameBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77412,
                new Class[]{View.class}, ActivityChannelSetNameBinding.class);
        if (result.isSupported) {
            return (ActivityChannelSetNameBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChannelSetNameBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id determines which binding is built around the view.
        return (ActivityChannelSetNameBinding) ViewDataBinding.bind(component, view, R.layout.activity_channel_set_name);
    }
}
