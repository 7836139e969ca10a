/*
 * Gives typed access to ten views of match_subject_parent_header_layout, among them the custom
 * MatchDragMoreRecycleView and HexagonView types, so callers need no casts. Instances come from
 * the static inflate and bind methods. The non-deprecated ones first ask PatchProxy whether a
 * patch handles the call and return that result if so. Otherwise they delegate with
 * DataBindingUtil's default component to the deprecated overloads, which hand the layout id to
 * ViewDataBinding. The fields are final and set once in the constructor, so a binding always
 * points at the views of one inflated tree.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.match.MatchDragMoreRecycleView;
import com.netease.gl.compfeed.widget.HexagonView;

public abstract class MatchSubjectParentHeaderLayoutBinding extends ViewDataBinding {
    // Set by the Robust hotfix framework when a patch replaces these methods
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivLiveAnim;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final FrameLayout layoutLiveTag;

    @NonNull
    public final RelativeLayout liveLayout;

    /**
     * Typed as MatchDragMoreRecycleView rather than RecyclerView, so its own methods can be called
     * without a cast.
     */
    @NonNull
    public final MatchDragMoreRecycleView rvMatchSchedule;

    @NonNull
    public final TextView tvCcLiveTitle;

    @NonNull
    public final View viewHeaderMask;

    @NonNull
    public final View viewHeaderMask2;

    @NonNull
    public final HexagonView viewHexagon;

    /**
     * Parameters follow field order, not the slot order of the subclass's bindings array, so the
     * subclass must pick each view by slot; for example ivCover comes from slot 4 and viewHexagon
     * from slot 6.
     */
    public MatchSubjectParentHeaderLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivCover, ImageView ivLiveAnim, ImageView ivPlay,
            FrameLayout layoutLiveTag, RelativeLayout liveLayout,
            MatchDragMoreRecycleView rvMatchSchedule, TextView tvCcLiveTitle,
            View viewHeaderMask, View viewHeaderMask2, HexagonView viewHexagon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivLiveAnim = ivLiveAnim;
        this.ivPlay = ivPlay;
        this.layoutLiveTag = layoutLiveTag;
        this.liveLayout = liveLayout;
        this.rvMatchSchedule = rvMatchSchedule;
        this.tvCcLiveTitle = tvCcLiveTitle;
        this.viewHeaderMask = viewHeaderMask;
        this.viewHeaderMask2 = viewHeaderMask2;
        this.viewHexagon = viewHexagon;
    }

    @NonNull
    public static MatchSubjectParentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no patch, this becomes a non-attached inflation: null parent and attachToRoot
        // false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31257,
                new Class[]{LayoutInflater.class}, MatchSubjectParentHeaderLayoutBinding.class);
        if (result.isSupported) {
            return (MatchSubjectParentHeaderLayoutBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MatchSubjectParentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 in the argument array, while the Class array
        // declares boolean.class.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 31256,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                MatchSubjectParentHeaderLayoutBinding.class);
        if (result.isSupported) {
            return (MatchSubjectParentHeaderLayoutBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MatchSubjectParentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // No PatchProxy check here; only the three-argument overload can be taken over by a patch.
        return ViewDataBinding.<MatchSubjectParentHeaderLayoutBinding>inflateInternal(inflater, R.layout.match_subject_parent_header_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MatchSubjectParentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.<MatchSubjectParentHeaderLayoutBinding>inflateInternal(inflater, R.layout.match_subject_parent_header_layout, null, false, component);
    }

    public static MatchSubjectParentHeaderLayoutBinding bind(@NonNull View view) {
        // A patch result, when supported, replaces the whole bind, including the layout lookup
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31258,
                new Class[]{View.class}, MatchSubjectParentHeaderLayoutBinding.class);
        if (result.isSupported) {
            return (MatchSubjectParentHeaderLayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MatchSubjectParentHeaderLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds a view tree already inflated from match_subject_parent_header_layout and casts the
        // result to this type.
        return (MatchSubjectParentHeaderLayoutBinding)bind(component, view, R.layout.match_subject_parent_header_layout);
    }
}
