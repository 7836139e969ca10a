/*
 * Opens the screen for adding a registered game role and decides which fragment fills its
 * container. When no app key arrives in the intent, it shows the game-selection fragment. When a
 * key is present, it asks the view model for that app's info and observes the result. Once the
 * info is present, it stores the key and shows the add-role fragment; otherwise it falls back to
 * game selection.
 */
package com.netease.gl.compsetting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.netease.gl.compsetting.activity.vm.AddRegisterRoleActivityVM;
import com.netease.gl.compsetting.fragment.RegisterAddRoleFragment;
import com.netease.gl.compsetting.fragment.RegisterSelectGameFragment;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.setting.R;
import com.netease.xcrash.Util;

public class AddRegisterRoleActivity extends AddRegisterRoleActivityVM {

    private static final String APP_KEY_KEY = "app_key";
    private static final String FROM_WEB = "from_web";

    private String mAppKey;
    private boolean mFromWeb;

    /**
     * Does nothing on a null context. The intent carries no extras, so the screen opens on game
     * selection.
     */
    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, AddRegisterRoleActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Same as start, but the caller gets a result under requestCode. A null activity is ignored.
     */
    public static void startForResult(Activity activity, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, AddRegisterRoleActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Unlike the other starters, this does not check context for null. parseIntent reads both
     * extras back through the same Util.d calls.
     */
    public static void startWithAppKey(Context context, String appKey, boolean fromWeb) {
        Intent intent = new Intent(context, AddRegisterRoleActivity.class);
        intent.putExtra(Util.d(""), appKey);
        intent.putExtra(Util.d(""), fromWeb);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initFragment, because fragments are placed into
        // R.id.container.
        DataBindingUtil.setContentView(this, R.layout.activity_add_register_role);
        parseIntent();
        initFragment();
    }

    /**
     * A missing key leaves mAppKey null, and a missing flag defaults to false.
     */
    private void parseIntent() {
        mAppKey = getIntent().getStringExtra(Util.d(""));
        mFromWeb = getIntent().getBooleanExtra(Util.d(""), false);
    }

    private void initFragment() {
        // isEmpty treats both null and an empty key as "no key".
        if (TextUtils.isEmpty(mAppKey)) {
            replaceFragment(R.id.container, new RegisterSelectGameFragment());
        } else {
            // The observer is bound to this activity's lifecycle. Each new value replaces the
            // container's fragment again.
            mViewModel.getAppInfoByAppKey(mAppKey).observe(this, new Observer<AppInfoEntity>() {
                @Override
                public void onChanged(AppInfoEntity appInfoEntity) {
                    // The web flag is true only when the screen was opened from the web and the
                    // lookup found the app. For example, fromWeb true with a null entity gives
                    // false.
                    mViewModel.setAssignAppFromWeb(mFromWeb && appInfoEntity != null);
                    if (appInfoEntity != null) {
                        // The key is stored on the view model before the add-role fragment is
                        // created.
                        mViewModel.updateAppKey(mAppKey);
                        replaceFragment(R.id.container, new RegisterAddRoleFragment());
                    } else {
                        replaceFragment(R.id.container, new RegisterSelectGameFragment());
                    }
                }
            });
        }
    }
}
