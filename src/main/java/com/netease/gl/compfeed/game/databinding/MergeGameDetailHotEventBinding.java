/*
 * Exposes five views of R.layout.merge_game_detail_hot_event as public final fields: a CardView,
 * an ImageView, a TextView and two FakeBoldFontTextViews. The deprecated overloads take an
 * explicit binding component and call the library directly. The current overloads consult
 * PatchProxy first and, if it declines, retry with DataBindingUtil.getDefaultComponent(). Both
 * inflate routes end in ViewDataBinding.inflateInternal with this layout id, and both bind routes
 * end in ViewDataBinding.bind.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class MergeGameDetailHotEventBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardviewBg;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final FakeBoldFontTextView tvItemName;
    @NonNull
    public final FakeBoldFontTextView tvTitle;

    /**
     * tvItemName and tvTitle share a type. A subclass that swaps them still compiles, but each
     * field then points at the other view.
     */
    public MergeGameDetailHotEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             CardView cardviewBg, ImageView ivImage, TextView tvDesc,
                                             FakeBoldFontTextView tvItemName, FakeBoldFontTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardviewBg = cardviewBg;
        this.ivImage = ivImage;
        this.tvDesc = tvDesc;
        this.tvItemName = tvItemName;
        this.tvTitle = tvTitle;
    }

    @Deprecated
    public static MergeGameDetailHotEventBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        // component may be null. The cast relies on view having been inflated from this layout.
        return (MergeGameDetailHotEventBinding)bind(component, view, R.layout.merge_game_detail_hot_event);
    }

    @Deprecated
    @NonNull
    public static MergeGameDetailHotEventBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // A null root with attachToRoot false returns the inflated views unattached to any parent.
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static MergeGameDetailHotEventBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hotfix hook: an installed patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55096,
                new Class[]{LayoutInflater.class}, MergeGameDetailHotEventBinding.class);
        // When isSupported is true, the patch produced the binding, and it is returned as is
        // without using the inflater.
        if (result.isSupported) {
            return (MergeGameDetailHotEventBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MergeGameDetailHotEventBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This is the single place where the layout id enters the inflate path.
        return (MergeGameDetailHotEventBinding)ViewDataBinding.inflateInternal(inflater, R.layout.merge_game_detail_hot_event, root, attachToRoot, component);
    }

    @NonNull
    public static MergeGameDetailHotEventBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Robust hotfix hook: an installed patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 55095,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, MergeGameDetailHotEventBinding.class);
        // attachToRoot was boxed as a Byte for PatchProxy, 1 for true and 0 for false. The target
        // is null because the method is static.
        if (result.isSupported) {
            return (MergeGameDetailHotEventBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MergeGameDetailHotEventBinding bind(@NonNull View view) {
        // Robust hotfix hook: an installed patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55097,
                new Class[]{View.class}, MergeGameDetailHotEventBinding.class);
        if (result.isSupported) {
            return (MergeGameDetailHotEventBinding) result.result;
        }
        // The fallback goes to the deprecated two-argument bind, which performs the cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This static field is null unless assigned from outside this class. Every current factory
     * here hands it to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
