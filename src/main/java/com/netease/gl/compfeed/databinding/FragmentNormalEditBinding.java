/*
 * Typed view holder for the fragment_normal_edit layout, exposing its status bar, toolbar with
 * title and save text, emoji edit field, wipe icon and three tip or counter texts. Instances come
 * only from the static bind and inflate factories. The one- and three-argument forms ask Robust's
 * PatchProxy first. If no patch answers, they fall through to deprecated overloads that take an
 * explicit binding component and call into the data binding runtime with this layout's id. The
 * fields are final and set once, so a binding always refers to the views of the hierarchy it was
 * made from.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class FragmentNormalEditBinding extends ViewDataBinding {
    /**
     * Read fresh by each factory and passed to PatchProxy.proxy, so assigning it at run time lets
     * a patch answer those calls in place of the code below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final EmojiAppCompatEditText edit;
    @NonNull
    public final ImageView ivWipe;
    @NonNull
    public final TextView save;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvCountTips;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the nine views in alphabetical field order. The subclass feeds them from array slots
     * in a different order, so reordering these parameters means changing its super call to match.
     */
    public FragmentNormalEditBinding(Object bindingComponent, View view, int localFieldCount, EmojiAppCompatEditText edit, ImageView ivWipe, TextView save, StatusBarView statusBar, Toolbar toolbar, TextView tvCount, TextView tvCountTips, TextView tvTips, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.edit = edit;
        this.ivWipe = ivWipe;
        this.save = save;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvCount = tvCount;
        this.tvCountTips = tvCountTips;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    public static FragmentNormalEditBinding bind(@NonNull View view) {
        // Robust hotfix hook: an installed patch may supply the result instead
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object) null, redirect, true, 28900, paramTypes, FragmentNormalEditBinding.class);
        // Without a patch, binds with DataBindingUtil's default component through the deprecated
        // overload below.
        return result.isSupported ? (FragmentNormalEditBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNormalEditBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from R.layout.fragment_normal_edit; the cast relies on the
        // runtime returning that layout's generated binding.
        return (FragmentNormalEditBinding) bind(component, view, R.layout.fragment_normal_edit);
    }

    @NonNull
    public static FragmentNormalEditBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, redirect, true, 28899, paramTypes, FragmentNormalEditBinding.class);
        // The fallback path inflates detached, with no parent, through the two-argument overload.
        return result.isSupported ? (FragmentNormalEditBinding) result.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNormalEditBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Boxing for PatchProxy's Object array: true is sent as the Byte 1 and false as the Byte
        // 0, while paramTypes records the slot as Boolean.TYPE.
        Byte boxedAttach = Byte.valueOf(attachToParent ? (byte) 1 : 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, boxedAttach}, (Object) null, redirect, true, 28898, paramTypes, FragmentNormalEditBinding.class);
        // Unpatched calls keep the caller's parent and attach flag and add only the default
        // component.
        return result.isSupported ? (FragmentNormalEditBinding) result.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNormalEditBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // viewGroup provides layout params for the root, and attachToParent controls whether the
        // root is added to it, as in LayoutInflater.inflate.
        return (FragmentNormalEditBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_normal_edit, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentNormalEditBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and false, the root is returned unattached and its XML layout_*
        // attributes are not turned into layout params.
        return (FragmentNormalEditBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_normal_edit, (ViewGroup) null, false, component);
    }
}
