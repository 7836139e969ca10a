/*
 * Declares the binding type for the game achievement layout, which exposes a single ImageView. It
 * offers the same entry points as the other content bindings: two inflate forms and one bind form.
 * Each of them asks PatchProxy first, then uses DataBindingUtil's default component and delegates
 * to a deprecated form. Those deprecated forms call ViewDataBinding with layout
 * include_feed_detail_content_game_achieve.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

/**
 * Abstract; IncludeFeedDetailContentGameAchieveBindingImpl supplies the ImageView through the
 * constructor.
 */
public abstract class IncludeFeedDetailContentGameAchieveBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView achievementImg;

    /**
     * Stores the view given by the subclass; the view is also the root of the layout.
     */
    public IncludeFeedDetailContentGameAchieveBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView achievementImg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.achievementImg = achievementImg;
    }

    @NonNull
    public static IncludeFeedDetailContentGameAchieveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is packed as a Byte in the argument array, while the type array declares it
        // as Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 29661, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeFeedDetailContentGameAchieveBinding.class);
        if (result.isSupported) {
            return (IncludeFeedDetailContentGameAchieveBinding)result.result;
        }
        // When no patch applies, inflation goes through the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeFeedDetailContentGameAchieveBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29662, new Class[]{LayoutInflater.class}, IncludeFeedDetailContentGameAchieveBinding.class);
        if (result.isSupported) {
            return (IncludeFeedDetailContentGameAchieveBinding)result.result;
        }
        // Same fallback for the single-argument form, which inflates detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeFeedDetailContentGameAchieveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout by id and returns the typed binding; root and attachToRoot are
        // passed through unchanged.
        return ViewDataBinding.<IncludeFeedDetailContentGameAchieveBinding>inflateInternal(inflater, R.layout.include_feed_detail_content_game_achieve, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static IncludeFeedDetailContentGameAchieveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: no parent and no attachment.
        return ViewDataBinding.<IncludeFeedDetailContentGameAchieveBinding>inflateInternal(inflater, R.layout.include_feed_detail_content_game_achieve, null, false, component);
    }

    public static IncludeFeedDetailContentGameAchieveBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29663, new Class[]{View.class}, IncludeFeedDetailContentGameAchieveBinding.class);
        if (result.isSupported) {
            return (IncludeFeedDetailContentGameAchieveBinding)result.result;
        }
        // Binds an existing view, once again consulting PatchProxy first.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeFeedDetailContentGameAchieveBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding is built, and the cast narrows it to this type.
        return (IncludeFeedDetailContentGameAchieveBinding)bind(component, view, R.layout.include_feed_detail_content_game_achieve);
    }
}
