package com.netease.gl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.ui.fragment.ReceiveLikeFragment;

/**
 * The likes received, opened from the notification list's like entry: it holds ReceiveLikeFragment.
 */
public class ReceiveLikeActivity extends GLActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            replaceFragment(android.R.id.content, new ReceiveLikeFragment());
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ReceiveLikeActivity.class);
        context.startActivity(intent);
    }
}
