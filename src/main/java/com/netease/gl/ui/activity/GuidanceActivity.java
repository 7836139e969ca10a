/*
 * Hosts a post-login guidance flow in one fragment container. onCreate reads a route string and a
 * role-binding flag from the launching intent and shows the profile-edit step. When the flag is
 * set, it also starts a role query whose single result goes to a RoleListObserver. Inherited step
 * callbacks drive the flow: a selected role moves on to the game-info step, while a completed
 * profile or a chosen app finishes the page. finish() routes to any saved route before closing,
 * then tells the OAuth helper that the new-user start has ended.
 */
package com.netease.gl.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouter;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.cache.ILoginSilenceRoleCache;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.ui.activity.vm.GuidanceActivityVM;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Set;

/**
 * 登录成功后 需要进行数据采集
 */
public class GuidanceActivity extends GuidanceActivityVM {
    private static final String NEW_USER_NEED_ROLE_BIND = "";
    private static final String ROUTE_INFO = "";

    /**
     * Opens the page with no route info and without role binding.
     */
    public static void start(Activity addActivity) {
        start(addActivity, null, false);
    }

    /**
     * A null activity returns silently, and any exception while starting is only printed, so
     * callers cannot tell whether the page opened.
     */
    public static void start(Activity activity, String routeInfo, boolean needRoleBind) {
        if (activity == null) {
            return;
        }
        try {
            Intent intent = new Intent(activity, GuidanceActivity.class);
            intent.putExtra(Util.d(""), routeInfo);
            intent.putExtra(Util.d(""), needRoleBind);
            activity.startActivity(intent);
            // The slide-in from the bottom is paired with the exit_from_top animation applied in
            // finish().
            activity.overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Route URI string taken from the intent; when it is non-empty, finish() hands it to GlRouter
     * before closing.
     */
    private String mRouteInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        Intent intent = getIntent();
        mRouteInfo = intent.getStringExtra(ROUTE_INFO);
        // The profile-edit step is shown first whatever the role-binding flag says.
        stepProfileEdit(R.id.fragment_container);
        // 新用户需要绑定角色时，拉取可绑定的角色列表
        if (intent.getBooleanExtra(NEW_USER_NEED_ROLE_BIND, false)) {
            requestRoles();
        }
    }

    @Override
    public void onDestroy() {
        // Disposing stops the settings subscriber from running after destruction, and nulling the
        // field prevents a second dispose.
        if (mGetSettingDisposable != null) {
            mGetSettingDisposable.dispose();
            mGetSettingDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAuthed() {
        handleNewUserLogin();
    }

    @Override
    public void onProfileComplete() {
        finish();
    }

    @Override
    public final void onAppSelected(Set<String> idSet) {
        finish();
    }

    @Override
    public void onRoleSelected() {
        // Advances within the same container instead of finishing, unlike the profile and app
        // callbacks.
        stepGameInfo(R.id.fragment_container);
    }

    @Override
    public void finish() {

        // Routing is done before super.finish(), so the target is launched while this activity is
        // still alive.
        if (!TextUtils.isEmpty(mRouteInfo)) {
            //有跳转信息，先跳转
            GlRouter.getInstance().handle(this, Uri.parse(mRouteInfo));
        }

        super.finish();
        try {
            overridePendingTransition(0, R.anim.exit_from_top);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after every finish() call, so the helper hears the flow ended whichever step closed
        // the page.
        Sdks.getServiceOAuthSdk().glOpenAuthHelper().onNewUserLoginStartFinish();
    }

    @Override
    public void onBackPressed() {
        // While the profile fragment exists, back is handed to it to update the avatar rather than
        // closing directly.
        if (mProfileCompleteFragment != null) {
            mProfileCompleteFragment.updateAvatarBeforeFinish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Subscription created in handleNewUserLogin, kept so onDestroy can cancel it.
     */
    private Disposable mGetSettingDisposable;

    /**
     * Reads a setting synchronously on an IO thread and emits true when it is empty. On the main
     * thread, that true result writes a setting value, so only users without the setting get it
     * written.
     */
    private void handleNewUserLogin() {
        mGetSettingDisposable = Observable.<Boolean>create(emitter -> {
            String u = getDefaultViewModel().getUInfoRepo().getSettingSync(Util.d(""));
            if (TextUtils.isEmpty(u)) {
                emitter.onNext(true);
            } else {
                emitter.onNext(false);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadPoster.scheduler())
                .subscribe(needSetting -> {
                    // The activity may have closed while the IO read was running.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (!needSetting) {
                        return;
                    }

                    getDefaultViewModel().getUInfoRepo().updateSetting(Util.d(""), Util.d(""));

                }, throwable -> {

                });
    }

    /**
     * The observer is attached before query() so the emitted result is not missed; it is bound to
     * this activity's lifecycle.
     */
    private void requestRoles() {
        ILoginSilenceRoleCache cache = Sdks.getServiceUserSdk().loginSilenceRoleCache();
        MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> liveData = cache.observeQueryResult();
        liveData.observe(this, new RoleListObserver(this, liveData));
        cache.query();
    }

    // Lets RoleListObserver reach the auth check inherited from GuidanceActivityVM
    static boolean checkAuthInfo(GuidanceActivity activity, LoginSilenceRoleEntity entity) {
        return activity.doCheckAuthInfo(entity);
    }
}
