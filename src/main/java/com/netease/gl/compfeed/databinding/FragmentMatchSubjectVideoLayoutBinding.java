/*
 * Declares the typed handle for the match subject video layout, which holds a refresh layout and a
 * staggered media list, and the static entry points that create it. The inflate and bind overloads
 * without a component first offer the call to PatchProxy. If no patch handles it, they fall
 * through to the deprecated overloads with DataBindingUtil.getDefaultComponent(). Those pass the
 * layout id to ViewDataBinding, which builds the concrete binding that calls this constructor.
 * Both view fields are final and set once there.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.StaggeredMediaList;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentMatchSubjectVideoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final StaggeredMediaList feedList;
    @NonNull
    public final GLRefreshLayout refreshLayout;


    // change quick redirect block
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Views arrive already found and cast by the concrete subclass. _localFieldCount is forwarded
     * to ViewDataBinding as the number of observable fields.
     */
    public FragmentMatchSubjectVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StaggeredMediaList feedList
        , GLRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedList = feedList;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentMatchSubjectVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The null receiver and true mark a static call. If a patch handles it, its returned
        // binding is used as is and the default path below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28875, new Class[]{LayoutInflater.class}, FragmentMatchSubjectVideoLayoutBinding.class);
        if (result.isSupported) {
            return (FragmentMatchSubjectVideoLayoutBinding) result.result;
        }
        // This path inflates with no parent and without attaching, so the caller must add the
        // returned root view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMatchSubjectVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels to the patch as a Byte of 1 or 0, while the Class array declares
        // boolean for that slot.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 28874, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentMatchSubjectVideoLayoutBinding.class);
        if (result.isSupported) {
            return (FragmentMatchSubjectVideoLayoutBinding) result.result;
        }
        // root only supplies layout parameters unless attachToRoot is true, in which case the
        // inflated view is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMatchSubjectVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Both inflate chains end in this method or the next, always with
        // R.layout.fragment_match_subject_video_layout.
        return (FragmentMatchSubjectVideoLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_match_subject_video_layout, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentMatchSubjectVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentMatchSubjectVideoLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_match_subject_video_layout, null, false, bindingComponent);
    }

    public static FragmentMatchSubjectVideoLayoutBinding bind(@NonNull View view) {
        // Binds an already inflated view tree instead of inflating a new one. As with inflate, a
        // patch may answer first.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28876, new Class[]{View.class}, FragmentMatchSubjectVideoLayoutBinding.class);
        if (result.isSupported) {
            return (FragmentMatchSubjectVideoLayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMatchSubjectVideoLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The component is passed first and the layout id last, the reverse of this method's
        // argument order.
        return (FragmentMatchSubjectVideoLayoutBinding) bind(bindingComponent, view, R.layout.fragment_match_subject_video_layout);
    }
}
