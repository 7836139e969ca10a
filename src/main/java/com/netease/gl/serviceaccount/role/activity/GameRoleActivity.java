/*
 * Hosts MyGameRoleFragment for game roles and is launched through static starters that put an app
 * key and optional origin or role extras on the Intent. onCreate resolves an app key into an
 * AppInfoEntity through the view model and marks it as the preselected game. It then configures
 * the fragment from the same extras. Destroying the screen clears the role selection and type held
 * by BattleNetHelper.
 */
package com.netease.gl.serviceaccount.role.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.service.base.util.BattleNetHelper;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.databinding.ActivityGameRoleBinding;
import com.netease.gl.serviceaccount.role.fragment.MyGameRoleFragment;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.xcrash.Util;

public class GameRoleActivity extends GameRoleActivityVM {
    public final static String FROM = "from";
    public final static String HIGHLIGHT_GAME_CODE = "highlight_game_code";
    public final static String HIGHLIGHT_ROLE_ID = "highlight_role_id";
    public final static String APP_KEY_KEY = "app_key";
    private ActivityGameRoleBinding mBinding;
    public final static String ROLE = "role";


    /**
     * Starts with no extras, so onCreate skips the app key lookup and the fragment setters receive
     * null.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GameRoleActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, String appkey) {
        Intent intent = new Intent(context, GameRoleActivity.class);
        intent.putExtra(Util.d(""), appkey);
        context.startActivity(intent);
    }

    public static void startWithAppKey(Context context, String appkey, String from) {
        Intent intent = new Intent(context, GameRoleActivity.class);
        intent.putExtra(Util.d(""), appkey);
        intent.putExtra(Util.d(""), from);
        context.startActivity(intent);
    }

    public static void startWithCurrentGameAppKey(Context context, String appkey) {
        Intent intent = new Intent(context, GameRoleActivity.class);
        intent.putExtra(Util.d(""), appkey);
        context.startActivity(intent);
    }

    public static void startWithHighlight(Context context, String appkey, String role) {
        Intent intent = new Intent(context, GameRoleActivity.class);
        intent.putExtra(Util.d(""), appkey);
        intent.putExtra(Util.d(""), role);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before replaceFragment, which places the fragment into
        // R.id.container from this layout.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_role);
        String appKey = getIntent().getStringExtra(Util.d(""));
        // A null or empty app key skips the lookup, so no game is preselected.
        if (!TextUtils.isEmpty(appKey)) {
            // This activity is the lifecycle owner, so each AppInfoEntity emitted while it is
            // active is passed to setPreSelectGame.
            mViewModel.getAppInfoByAppKey(appKey).observe(this, new Observer<AppInfoEntity>() {
                @Override
                public void onChanged(AppInfoEntity entity) {
                    mViewModel.setPreSelectGame(entity);
                }
            });

        }
        MyGameRoleFragment fragment = new MyGameRoleFragment();
        // getStringExtra returns null for an absent extra, and that null is passed straight to the
        // fragment setter.
        fragment.setFrom(getIntent().getStringExtra(Util.d("")));
        fragment.setHighLightGameCode(getIntent().getStringExtra(Util.d("")));
        fragment.setHighLightRoleId(getIntent().getStringExtra(Util.d("")));
        fragment.setmCurrentShowGameAppKey(getIntent().getStringExtra(Util.d("")));
        replaceFragment(R.id.container, fragment);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting on destroy keeps later screens from seeing this screen's role selection.
        BattleNetHelper.setSelectRoleInfo(null);
        BattleNetHelper.resetType();
    }

    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new NullParams(Util.d("")));
    }
}
