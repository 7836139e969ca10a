package com.netease.mkey.gl.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.gl.mkey.intent.MkeyMainPageIntentBuilder;
import com.netease.gl.service.base.base.ui.GLActivity;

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
        super.onCreate(savedInstanceState);
    }
}
