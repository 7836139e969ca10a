// Another version's lines of FloatGameRoleActivity.initHeaderView (unchanged): the manage button's click, which
// toggled ContactGameRoleFragment's edit mode through onClickManage() and isEditMode; no version of this tree
// holds either (nor an edit mode of the role list). Kept apart, out of the build.
package com.netease.gl.serviceaccount.role.activity;

import android.view.View;

import com.netease.gl.serviceaccount.R;
import com.netease.ps.widget.ViewUtils;

public class FloatGameRoleActivityOtherVersion {
    public void initHeaderView(View mHeaderLayout) {
        manageTv.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                if (mFragment != null) {
                    mFragment.onClickManage();
                    if (mFragment.isEditMode) {
                        manageTv.setText(R.string.done);
                    } else {
                        manageTv.setText(R.string.manager);
                    }
                }
            }
        });
    }
}
