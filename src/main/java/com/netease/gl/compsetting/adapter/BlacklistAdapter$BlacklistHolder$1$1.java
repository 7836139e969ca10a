package com.netease.gl.compsetting.adapter;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.setting.R;

/** The answer to taking a user off the blacklist: the row goes once the server agrees. */
public class BlacklistAdapter$BlacklistHolder$1$1 implements Observer<Pair<Boolean, Integer>> {
    final BlacklistAdapter$BlacklistHolder$1 outer;
    final LiveData<Pair<Boolean, Integer>> liveData;

    BlacklistAdapter$BlacklistHolder$1$1(BlacklistAdapter$BlacklistHolder$1 outer, LiveData<Pair<Boolean, Integer>> liveData) {
        this.outer = outer;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Pair<Boolean, Integer> result) {
        liveData.removeObserver(this);
        if (result != null && Boolean.TRUE.equals(result.first)) {
            outer.holder.adapter().remove(outer.info);
        } else {
            ToastUtil.showToast(AppProfile.getContext(), R.string.serviceuikit_forward_dialog_helper_failure_to_remove_blacklist);
        }
    }
}
