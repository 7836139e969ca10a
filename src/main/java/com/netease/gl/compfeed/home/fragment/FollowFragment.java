/*
 * Base fragment that holds the uid of the profile being viewed, taken from its arguments in
 * onViewCreated or set directly through setUid, and lets subclasses check whether that uid matches
 * the uid of the default view model.
 */
package com.netease.gl.compfeed.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.xcrash.Util;

public class FollowFragment extends GLFragment {

    protected String uid;

    public static FollowFragment newInstance(String uid){
        FollowFragment fragment = new FollowFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""),uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    public boolean isSelf(){
        // Returns false while uid is still null, for example before onViewCreated when setUid was
        // never called.
        return uid != null && uid.equals(getDefaultViewModel().getUid());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, uid keeps any value already given by setUid.
        if (getArguments() != null) {
            uid = getArguments().getString(Util.d(""));
        }
    }

    public void setUid(String uid){
        this.uid = uid;
    }
}
