/*
 * Declares the typed view fields for the team nickname screen and the static factories that
 * inflate or attach a binding for R.layout.activity_my_team_nick_name. Each non-deprecated factory
 * first offers the call to the patch dispatcher with its own constant. Only if the dispatcher does
 * not handle the call does it fall through to the matching deprecated overload, passing the
 * default binding component. The deprecated overloads do the real work through
 * ViewDataBinding.inflateInternal or bind, and a concrete subclass fills the final fields through
 * the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ActivityMyTeamNickNameBinding extends ViewDataBinding {

    /**
     * Patch redirect used by the static factories here; the subclass declares its own static field
     * of the same name, which hides this one rather than sharing it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final EditText etNickname;

    @NonNull
    public final ImageView ivWipe;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView save;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTips;

    /**
     * Views arrive in alphabetical order of field name, not in layout order, and each is stored
     * once; the subclass is responsible for casting every slot to the right type before calling
     * this.
     */
    public ActivityMyTeamNickNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etNickname
        , ImageView ivWipe
        , LinearLayout llContent
        , TextView save
        , Toolbar toolbar
        , TextView tvTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etNickname = etNickname;
        this.ivWipe = ivWipe;
        this.llContent = llContent;
        this.save = save;
        this.toolbar = toolbar;
        this.tvTips = tvTips;
    }

    @NonNull
    public static ActivityMyTeamNickNameBinding inflate(@NonNull LayoutInflater inflater) {
        // A handled result is returned as is; otherwise inflation goes on without a parent
        // container.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77560, new Class[]{LayoutInflater.class}, ActivityMyTeamNickNameBinding.class);
        if (result.isSupported) {
            return (ActivityMyTeamNickNameBinding) result.result;
        }
        // The default component from DataBindingUtil may be null, which the @Nullable component
        // parameter accepts.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyTeamNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch dispatcher receives the boolean boxed as a Byte
        Byte attachByte = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // The type list still names boolean.class, so it describes this method's declared
        // signature even though the value passed is a Byte.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachByte}, null, changeQuickRedirect, true, 77559, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityMyTeamNickNameBinding.class);
        if (result.isSupported) {
            return (ActivityMyTeamNickNameBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMyTeamNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, the root only supplies layout parameters;
        // with attachToRoot true, the inflated view is also added to it.
        return (ActivityMyTeamNickNameBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_team_nick_name, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityMyTeamNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the inflated root gets no layout
        // parameters from a container.
        return (ActivityMyTeamNickNameBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_team_nick_name, null, false, component);
    }
    public static ActivityMyTeamNickNameBinding bind(@NonNull View view) {
        // Same patch check as the inflate factories, under a different constant.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77561, new Class[]{View.class}, ActivityMyTeamNickNameBinding.class);
        if (result.isSupported) {
            return (ActivityMyTeamNickNameBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMyTeamNickNameBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from this layout instead of inflating a new one.
        return (ActivityMyTeamNickNameBinding)bind(component, view, R.layout.activity_my_team_nick_name);
    }
}
