/*
 * Declares the typed view fields of the group page header layout: the banner and icon images, the
 * group name, the feed and follow counts with their units, three manager avatars, follow and
 * manager buttons, and the interactive row. It also declares the static factories that create a
 * binding for this layout. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.merge_group_page_header_layout, and bind ends in the base bind with the same layout.
 * The overloads without a component first consult the patch proxy and return its result when it is
 * supported, otherwise they add DataBindingUtil's default component. A subclass fills the final
 * fields once, through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class MergeGroupPageHeaderLayoutBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final android.view.View dividerView;
  @NonNull
  public final android.widget.FrameLayout groupInfoSpace;
  @NonNull
  public final com.netease.gl.compfeed.group.view.RadiusImageView ivGroupBanner;
  @NonNull
  public final com.netease.gl.compfeed.group.view.RadiusImageView ivGroupIcon;
  @NonNull
  public final android.widget.ImageView ivManagerFirst;
  @NonNull
  public final android.widget.ImageView ivManagerSecond;
  @NonNull
  public final android.widget.ImageView ivManagerThird;
  @NonNull
  public final android.widget.RelativeLayout rlGroupInteractive;
  @NonNull
  public final android.widget.RelativeLayout rlGroupManager;
  @NonNull
  public final android.widget.TextView tvFeedCount;
  @NonNull
  public final android.widget.TextView tvFeedUnit;
  @NonNull
  public final android.widget.TextView tvFollowBtn;
  @NonNull
  public final android.widget.TextView tvFollowCount;
  @NonNull
  public final android.widget.TextView tvFollowUnit;
  @NonNull
  public final android.widget.TextView tvGroupInteractive;
  @NonNull
  public final android.widget.TextView tvGroupName;
  @NonNull
  public final android.widget.TextView tvManagerBtn;
  /**
   * Assigns the seventeen views in the order declared. A subclass passes slots from its bindings
   * array in exactly this order, so reordering the parameters would put views into the wrong
   * fields or break the subclass's casts.
   */
  public MergeGroupPageHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View dividerView
        , android.widget.FrameLayout groupInfoSpace
        , com.netease.gl.compfeed.group.view.RadiusImageView ivGroupBanner
        , com.netease.gl.compfeed.group.view.RadiusImageView ivGroupIcon
        , android.widget.ImageView ivManagerFirst
        , android.widget.ImageView ivManagerSecond
        , android.widget.ImageView ivManagerThird
        , android.widget.RelativeLayout rlGroupInteractive
        , android.widget.RelativeLayout rlGroupManager
        , android.widget.TextView tvFeedCount
        , android.widget.TextView tvFeedUnit
        , android.widget.TextView tvFollowBtn
        , android.widget.TextView tvFollowCount
        , android.widget.TextView tvFollowUnit
        , android.widget.TextView tvGroupInteractive
        , android.widget.TextView tvGroupName
        , android.widget.TextView tvManagerBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.groupInfoSpace = groupInfoSpace;
        this.ivGroupBanner = ivGroupBanner;
        this.ivGroupIcon = ivGroupIcon;
        this.ivManagerFirst = ivManagerFirst;
        this.ivManagerSecond = ivManagerSecond;
        this.ivManagerThird = ivManagerThird;
        this.rlGroupInteractive = rlGroupInteractive;
        this.rlGroupManager = rlGroupManager;
        this.tvFeedCount = tvFeedCount;
        this.tvFeedUnit = tvFeedUnit;
        this.tvFollowBtn = tvFollowBtn;
        this.tvFollowCount = tvFollowCount;
        this.tvFollowUnit = tvFollowUnit;
        this.tvGroupInteractive = tvGroupInteractive;
        this.tvGroupName = tvGroupName;
        this.tvManagerBtn = tvManagerBtn;
    }

    @NonNull
    public static MergeGroupPageHeaderLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A supported proxy result is returned as the binding, and the layout is not inflated.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31314, new Class[]{android.view.LayoutInflater.class}, MergeGroupPageHeaderLayoutBinding.class);
        if (result.isSupported) {
            return (MergeGroupPageHeaderLayoutBinding) result.result;
        }
        // Falls through to the component overload, which inflates detached, with a null parent and
        // attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MergeGroupPageHeaderLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Packs the boolean as a Byte, 1 or 0, so all three arguments fit one Object array for the
        // proxy. The Class array still names boolean.class for that position.
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 31313, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, MergeGroupPageHeaderLayoutBinding.class);
        if (result.isSupported) {
            return (MergeGroupPageHeaderLayoutBinding) result.result;
        }
        // Takes the same route as the three-argument call, adding only the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MergeGroupPageHeaderLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts whatever binding inflateInternal creates for the group header layout. A mismatched
        // layout resource would fail at this cast.
        return (MergeGroupPageHeaderLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.merge_group_page_header_layout, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static MergeGroupPageHeaderLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with no parent, so the root view is returned
        // unattached.
        return (MergeGroupPageHeaderLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.merge_group_page_header_layout, null, false, component);
    }
    /**
     * Binds to a view that already exists instead of inflating, with the same proxy check first.
     */
    public static MergeGroupPageHeaderLayoutBinding bind(@NonNull android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31315, new Class[]{android.view.View.class}, MergeGroupPageHeaderLayoutBinding.class);
        if (result.isSupported) {
            return (MergeGroupPageHeaderLayoutBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MergeGroupPageHeaderLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Delegates to the base bind with this layout's resource ID, so the view should come from
        // merge_group_page_header_layout for the cast to succeed.
        return (MergeGroupPageHeaderLayoutBinding)bind(component, view, R.layout.merge_group_page_header_layout);
    }
}
