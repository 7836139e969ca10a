/*
 * Gives typed access to four views of the group rank activity layout: a status bar, a toolbar, an
 * emoji-capable title and a RelativeLayout that hosts fragments. Each static bind or inflate entry
 * point that is not deprecated first offers the call to PatchProxy. When PatchProxy does not
 * handle it, the call goes to the deprecated overload with DataBindingUtil's default component.
 * That overload passes the layout id to ViewDataBinding, which builds the concrete binding and
 * fills these fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class ActivityGroupRankBinding extends ViewDataBinding {
    /**
     * Static hook that PatchProxy reads in all three non-deprecated bind and inflate overloads
     * below; the deprecated overloads never consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RelativeLayout fragmentContainer;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final EmojiAppCompatTextView tvTitle;

    /**
     * Receives views already found in the inflated tree; the fields are final, so each binding
     * keeps the same view references for its whole life.
     */
    public ActivityGroupRankBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout relativeLayout, StatusBarView statusBarView, Toolbar toolbar, EmojiAppCompatTextView emojiAppCompatTextView) {
        super(bindingComponent, view, localFieldCount);
        this.fragmentContainer = relativeLayout;
        this.statusBar = statusBarView;
        this.toolbar = toolbar;
        this.tvTitle = emojiAppCompatTextView;
    }

    public static ActivityGroupRankBinding bind(@NonNull View view) {
        // If PatchProxy reports the call as supported, its result is returned as the binding;
        // otherwise the view is bound with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28104, new Class[]{View.class}, ActivityGroupRankBinding.class);
        if (result.isSupported) {
            return (ActivityGroupRankBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupRankBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind works on a view that is already inflated, so the view passed here
        // must be the root of activity_group_rank.
        return (ActivityGroupRankBinding) ViewDataBinding.bind(component, view, R.layout.activity_group_rank);
    }

    @NonNull
    public static ActivityGroupRankBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28103, new Class[]{LayoutInflater.class}, ActivityGroupRankBinding.class);
        if (result.isSupported) {
            return (ActivityGroupRankBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupRankBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte in the argument array, for example true becomes 1 and
        // false becomes 0, while the declared parameter type stays Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 28102, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityGroupRankBinding.class);
        if (result.isSupported) {
            return (ActivityGroupRankBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGroupRankBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ActivityGroupRankBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_group_rank, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGroupRankBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root to a view hierarchy itself.
        return (ActivityGroupRankBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_group_rank, null, false, component);
    }
}
