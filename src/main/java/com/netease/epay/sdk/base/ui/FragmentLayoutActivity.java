package com.netease.epay.sdk.base.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.netease.epay.sdk.base.util.LogicUtil;

/**
 * A screen of the SDK that shows its pages as fragments over its content: the first one
 * (getFirstFragment, none when the screen adds it later) on start. Leaving asks first: the
 * exit dialog's message and buttons are the subclass's.
 */
public abstract class FragmentLayoutActivity extends SdkActivity {

    /** The page shown on start; null to show none yet. */
    public abstract Fragment getFirstFragment();

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Fragment first = getFirstFragment();
            if (first != null) {
                LogicUtil.showFragmentInActivity(first, this);
            }
        }
    }

    @Override
    public void back(View view) {
        interceptExit();
    }

    @Override
    public void onBackPressed() {
        interceptExit();
    }

    /** The user wants to leave: asks with the exit dialog. */
    public void interceptExit() {
        TwoButtonMessageFragment.getInstance(new TwoButtonMessageFragment.ITwoBtnFragCallback() {
            @Override
            public String getMsg() {
                return getExitDialogMsg();
            }

            @Override
            public String getLeft() {
                return interceptExitDialogLeft();
            }

            @Override
            public String getRight() {
                return interceptExitDialogRight();
            }

            @Override
            public void leftClick() {
                exitDialogLeftClick();
            }

            @Override
            public void rightClick() {
                exitDialogRightClick();
            }
        }).show(getSupportFragmentManager(), "exitConfirm");
    }

    protected String getExitDialogMsg() {
        return "确定要离开吗？";
    }

    protected String interceptExitDialogLeft() {
        return "离开";
    }

    protected String interceptExitDialogRight() {
        return "继续";
    }

    /** Leave: closes the screen. */
    protected void exitDialogLeftClick() {
        finish();
    }

    /** Stay. */
    protected void exitDialogRightClick() {
    }
}
