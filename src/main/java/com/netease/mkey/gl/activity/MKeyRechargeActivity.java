package com.netease.mkey.gl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.mkey.fragment.RechargeFragment;

/**
 * The key's game recharge page: RechargeFragment for the account and game given (each optional;
 * without them the fragment picks the last recharged or the signed-in account). The pay pages
 * return here when they finish.
 */
public class MKeyRechargeActivity extends GLActivity {
    public static final String EXTRA_URS = "urs";
    public static final String EXTRA_APP_KEY = "appKey";
    public static final String EXTRA_GAME_NAME = "gameName";

    public static void launch(Context context) {
        launch(context, null, null, null);
    }

    public static void launch(Context context, String urs, String appKey, String gameName) {
        Intent intent = new Intent(context, MKeyRechargeActivity.class);
        intent.putExtra(EXTRA_URS, urs);
        intent.putExtra(EXTRA_APP_KEY, appKey);
        intent.putExtra(EXTRA_GAME_NAME, gameName);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            RechargeFragment fragment = RechargeFragment.newInstance(intent.getStringExtra(EXTRA_URS),
                    intent.getStringExtra(EXTRA_APP_KEY), intent.getStringExtra(EXTRA_GAME_NAME));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
