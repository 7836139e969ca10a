/*
 * Gives typed access to the five views of the layout fragment_game_circle_unlock_medal_view
 * through final fields fixed at construction. Static factories inflate that layout or bind to a
 * view already inflated from it. Each public overload first asks PatchProxy and returns its result
 * when the call is reported as supported. Otherwise it adds DataBindingUtil's default component
 * and calls a deprecated overload that uses ViewDataBinding.inflateInternal or bind with this
 * layout's id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class FragmentGameCircleUnlockMedalViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivMedal;
    @NonNull
    public final TextView tvButton;
    @NonNull
    public final TextView tvExtra;
    @NonNull
    public final TextView tvMedalUnlock;

    /**
     * The constructor stores each view exactly as given, so a subclass must pass them in this
     * parameter order.
     */
    public FragmentGameCircleUnlockMedalViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, ImageView ivMedal,
                                                    TextView tvButton, TextView tvExtra,
                                                    TextView tvMedalUnlock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivMedal = ivMedal;
        this.tvButton = tvButton;
        this.tvExtra = tvExtra;
        this.tvMedalUnlock = tvMedalUnlock;
    }

    @NonNull
    public static FragmentGameCircleUnlockMedalViewBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflater is boxed with its Class entry. The null target reflects a static call, and
        // the declared result class lets the result be cast below.
        PatchProxyResult res = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28807, new Class[]{LayoutInflater.class}, FragmentGameCircleUnlockMedalViewBinding.class);
        if(res.isSupported) {
            return (FragmentGameCircleUnlockMedalViewBinding) res.result;
        }
        // Leads to inflateInternal with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGameCircleUnlockMedalViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0, while the class array declares Boolean.TYPE.
        PatchProxyResult res = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},  null, changeQuickRedirect, true, 28806, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentGameCircleUnlockMedalViewBinding.class);
        if(res.isSupported) {
            return (FragmentGameCircleUnlockMedalViewBinding) res.result;
        }
        // Passes root and attachToRoot on unchanged and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentGameCircleUnlockMedalViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params for the inflated view and, when attachToRoot is true,
        // becomes its parent.
        return ViewDataBinding.<FragmentGameCircleUnlockMedalViewBinding>inflateInternal(inflater, R.layout.fragment_game_circle_unlock_medal_view, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentGameCircleUnlockMedalViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent and so no container layout params.
        return ViewDataBinding.<FragmentGameCircleUnlockMedalViewBinding>inflateInternal(inflater, R.layout.fragment_game_circle_unlock_medal_view, null, false, component);
    }

    public static FragmentGameCircleUnlockMedalViewBinding bind(@NonNull View view) {
        // Intercepted like the inflate factories, with View.class as the only declared type.
        PatchProxyResult res = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28808, new Class[]{View.class}, FragmentGameCircleUnlockMedalViewBinding.class);
        if(res.isSupported) {
            return (FragmentGameCircleUnlockMedalViewBinding) res.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGameCircleUnlockMedalViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_game_circle_unlock_medal_view.
        return (FragmentGameCircleUnlockMedalViewBinding) bind(component, view, R.layout.fragment_game_circle_unlock_medal_view);
    }

    /**
     * Static hook passed to each PatchProxy call in this class. A subclass field of the same name
     * would hide it there.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
