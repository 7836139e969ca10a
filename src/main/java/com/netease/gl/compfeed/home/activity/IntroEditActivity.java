/*
 * Opens the intro editing screen. launch starts it with a plain explicit intent, and the
 * GLFragmentActivity base hosts the IntroEditFragment returned by buildFragment, with swipe-back
 * and restore turned off.
 */
package com.netease.gl.compfeed.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.compfeed.home.fragment.IntroEditFragment;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.GLFragmentActivity;

public class IntroEditActivity extends GLFragmentActivity {
    public static void launch(Context context) {
        context.startActivity(new Intent(context, IntroEditActivity.class));
    }

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    @Override
    public boolean supportRestore() {
        return false;
    }

    @NonNull
    @Override
    public GLFragment buildFragment(@Nullable Bundle bundle) {
        return new IntroEditFragment();
    }
}
