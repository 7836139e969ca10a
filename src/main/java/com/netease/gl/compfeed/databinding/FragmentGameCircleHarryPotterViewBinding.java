/*
 * Exposes the six views of a game-circle layout as public final fields: a close ImageView, the
 * LinearLayout root, a second LinearLayout, two plain TextViews and an EmojiAppCompatTextView.
 * Creation goes through the overloads below. Those without a component pick DataBindingUtil's
 * default one and finish in ViewDataBinding.inflateInternal or its static bind, both keyed on the
 * same R.layout id. Before that, inflate(inflater), inflate(inflater, root, attachToRoot) and
 * bind(view) each let PatchProxy return a patched result instead.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class FragmentGameCircleHarryPotterViewBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Views arrive in a fixed parameter order that any subclass must follow when casting its
     * mapped slots; tvGotoTest and tvOk share a type, so a swap would not be caught by the
     * compiler.
     */
    public FragmentGameCircleHarryPotterViewBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
            final ImageView ivClose, final LinearLayout layoutRoot, final LinearLayout llCollege, final TextView tvGotoTest,
            final EmojiAppCompatTextView tvHi, final TextView tvOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.layoutRoot = layoutRoot;
        this.llCollege = llCollege;
        this.tvGotoTest = tvGotoTest;
        this.tvHi = tvHi;
        this.tvOk = tvOk;
    }

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final LinearLayout llCollege;

    @NonNull
    public final TextView tvGotoTest;

    @NonNull
    public final EmojiAppCompatTextView tvHi;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public static FragmentGameCircleHarryPotterViewBinding inflate(@NonNull final LayoutInflater inflater) {
        // A Robust hotfix patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28791,
                new Class[]{LayoutInflater.class}, FragmentGameCircleHarryPotterViewBinding.class);
        // When the patch handles the call, its result replaces the whole method body.
        if (result.isSupported) {
            return (FragmentGameCircleHarryPotterViewBinding) result.result;
        }
        // Uses the deprecated overload with the default component, giving an unparented,
        // unattached view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGameCircleHarryPotterViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // The boolean is boxed as Byte 1 or 0 for the proxy's argument array.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28790,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentGameCircleHarryPotterViewBinding.class);
        if (result.isSupported) {
            return (FragmentGameCircleHarryPotterViewBinding) result.result;
        }
        // If root is null nothing is attached, whatever attachToRoot says.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGameCircleHarryPotterViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object bindingComponent) {
        // The layout id decides which binding inflateInternal builds; the cast holds only while
        // that binding is this type.
        return (FragmentGameCircleHarryPotterViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_circle_harry_potter_view, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentGameCircleHarryPotterViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
        // Null parent and false: the returned root has no parent and must be added by the caller.
        return (FragmentGameCircleHarryPotterViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_circle_harry_potter_view, null, false, bindingComponent);
    }

    public static FragmentGameCircleHarryPotterViewBinding bind(@NonNull final View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28792,
                new Class[]{View.class}, FragmentGameCircleHarryPotterViewBinding.class);
        if (result.isSupported) {
            return (FragmentGameCircleHarryPotterViewBinding) result.result;
        }
        // Expects a view inflated from this layout; otherwise the layout-id lookup below will not
        // yield this binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGameCircleHarryPotterViewBinding bind(@NonNull final View view, @Nullable final Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to map the view with.
        return (FragmentGameCircleHarryPotterViewBinding)bind(bindingComponent, view, R.layout.fragment_game_circle_harry_potter_view);
    }
}
