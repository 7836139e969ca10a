/*
 * Fragment whose only content is an empty View that fills its container; instances come from
 * newInstance. Both methods first let PatchProxy supply a result and fall back to their own code
 * otherwise.
 */
package com.netease.gl.compfeed.circle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.base.ui.GLFragment;

public class EmptyFragment extends GLFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the patch's instance if a patch handles the call, otherwise a freshly constructed
     * fragment.
     */
    public static EmptyFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17070, new Class[0],
                EmptyFragment.class);
        return result.isSupported ? (EmptyFragment) result.result
                : new EmptyFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                             @Nullable Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this,
                changeQuickRedirect, false,
                17071, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The empty View uses the inflater's context. No layout is inflated, and the saved-state
        // bundle is not read. MATCH_PARENT on both axes makes the view take the whole container.
        View view = new View(layoutInflater.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
