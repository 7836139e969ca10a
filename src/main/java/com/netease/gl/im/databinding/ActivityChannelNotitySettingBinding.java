/*
 * Holds typed references to the back button, the title and four ChannelSettingSwitchItemView rows
 * of the activity_channel_notity_setting layout, plus static factories that inflate that layout or
 * wrap a view already inflated from it. The non-deprecated factories first offer the call to
 * PatchProxy and return its result if it handles the call. Otherwise they add DataBindingUtil's
 * default component and delegate to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The six final fields
 * are set once, in the constructor.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.business.channel.widget.ChannelSettingSwitchItemView;
import com.netease.gl.im.R;

public abstract class ActivityChannelNotitySettingBinding extends ViewDataBinding {
    /**
     * Static hook passed to each PatchProxy.proxy call below, together with that method's number
     * and parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ChannelSettingSwitchItemView settingFold;

    @NonNull
    public final ChannelSettingSwitchItemView settingMute;

    @NonNull
    public final ChannelSettingSwitchItemView settingNotifyAll;

    @NonNull
    public final ChannelSettingSwitchItemView settingOnlyAt;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order runs alphabetically by field name: ivBack, then the rows fold, mute,
     * notify-all and only-at, then tvTitle. Any subclass's casts from its slot array must follow
     * this order.
     */
    public ActivityChannelNotitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, ChannelSettingSwitchItemView settingFold, ChannelSettingSwitchItemView settingMute,
            ChannelSettingSwitchItemView settingNotifyAll, ChannelSettingSwitchItemView settingOnlyAt,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.settingFold = settingFold;
        this.settingMute = settingMute;
        this.settingNotifyAll = settingNotifyAll;
        this.settingOnlyAt = settingOnlyAt;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityChannelNotitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Example: when the proxy declines, isSupported is false and control reaches
        // inflate(inflater, default component), which inflates with no parent and without
        // attaching.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77407,
                new Class[]{LayoutInflater.class}, ActivityChannelNotitySettingBinding.class);
        if (result.isSupported) {
            return (ActivityChannelNotitySettingBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChannelNotitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with false returns a detached hierarchy for the caller to place.
        return (ActivityChannelNotitySettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_channel_notity_setting, null, false, component);
    }

    @NonNull
    public static ActivityChannelNotitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // the patch proxy receives the flag boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // The declared types stay LayoutInflater, ViewGroup and boolean.class, even though the
        // flag is packed as a Byte.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect,
                true, 77406, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ActivityChannelNotitySettingBinding.class);
        if (result.isSupported) {
            return (ActivityChannelNotitySettingBinding) result.result;
        }
        // Reached only when the proxy did not supply a binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChannelNotitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The caller's parent and attach flag go straight to inflateInternal; only the layout id
        // is fixed here.
        return (ActivityChannelNotitySettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_channel_notity_setting, root, attachToRoot, component);
    }

    /**
     * Builds the binding around a view already inflated from activity_channel_notity_setting
     * rather than inflating it again.
     */
    public static ActivityChannelNotitySettingBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77408,
                new Class[]{View.class}, ActivityChannelNotitySettingBinding.class);
        if (result.isSupported) {
            return (ActivityChannelNotitySettingBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChannelNotitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding is created around the view.
        return (ActivityChannelNotitySettingBinding) ViewDataBinding.bind(component, view, R.layout.activity_channel_notity_setting);
    }
}
