package com.netease.mkey.gl.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.mkey.intent.MkeyMainPageIntentBuilder;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.mkey.R;

/**
 * Base of the mkey main pages: reads the flags MkeyMainPageIntentBuilder puts on the intent
 * (where the page was opened from and what it should show first) before the page is built.
 */
public abstract class MkeyBaseActivity extends GLActivity {
    protected boolean isFromLauncher;
    protected boolean isFromEnter;
    protected boolean isFromSync;
    protected boolean isFromMigrate;
    protected boolean isFromCoexist;
    protected String fromCoexistScene;
    protected boolean isNeedSelectStartUp;
    protected boolean isNeedGuide;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        parseExtra();
        super.onCreate(savedInstanceState);
    }

    /** Reads the page's flags from the intent. MkeyActivity and MkeyV2Activity call it again when they set up their views. */
    protected void parseExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            isFromLauncher = intent.getBooleanExtra(MkeyMainPageIntentBuilder.IS_FROM_LAUNCHER, false);
            isFromEnter = intent.getBooleanExtra(MkeyMainPageIntentBuilder.IS_FROM_ENTER, false);
            isFromSync = intent.getBooleanExtra(MkeyMainPageIntentBuilder.IS_FROM_SYNC, false);
            isFromMigrate = intent.getBooleanExtra(MkeyMainPageIntentBuilder.IS_FROM_MIGRATE, false);
            isFromCoexist = intent.getBooleanExtra(MkeyMainPageIntentBuilder.EXTRA_FROM_COEXIST, false);
            fromCoexistScene = intent.getStringExtra(MkeyMainPageIntentBuilder.EXTRA_FROM_COEXIST_SCENE);
            isNeedSelectStartUp = intent.getBooleanExtra(MkeyMainPageIntentBuilder.IS_NEED_SELECT_START_UP, false);
            isNeedGuide = intent.getBooleanExtra(MkeyMainPageIntentBuilder.IS_NEED_GUIDE, false);
        }
    }

    /**
     * Opened from a migrate request while this device's key is already active: there is nothing
     * to move, which the page says once.
     */
    protected void showMigrateTipDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.buildAsAlerter(getString(R.string.mkey_migrate_no_need), getString(R.string.main_mkey_activity_determine), false, v -> dialog.dismiss());
        dialog.show();
    }
}
