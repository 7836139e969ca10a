package com.netease.gl.business.channel.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.serviceconfig.IAbTestHelper;
import com.netease.gl.serviceconfig.ServiceConfigSdk;
import com.netease.gl.serviceim.repo.ChatroomRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The channel notify setting screen: choosing an option waits on the save request and stops waiting when it ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelNotifySettingActivityTest {
    private final ServiceConfigSdk configSdk = Sdks.serviceConfigSdk;

    @After
    public void tearDown() {
        GLViewModel.changeQuickRedirect = null;
        RepoHelper.changeQuickRedirect = null;
        Sdks.serviceConfigSdk = configSdk;
        RxJavaPlugins.reset();
        DialogMaker.dismissProgressDialog();
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }

    @Test
    public void aFailedSaveStopsTheLoadingDialog() {
        ChatroomRepo repo = proxy(ChatroomRepo.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getChatroomMemberProfile": return Observable.just(new GLResult<>(new GLProtoResult(GLProtoResult.CODE_NETWORK, "")));
                case "setChatroomMemberProfile": return Observable.just(new GLProtoResult(GLProtoResult.CODE_NETWORK, ""));
                default: return null;
            }
        });
        AuthRepo authRepo = proxy(AuthRepo.class, (p, m, a) -> m.getName().equals("getAuthState") ? new MutableLiveData<>() : null);
        GlobalRepos globalRepos = proxy(GlobalRepos.class, (p, m, a) -> m.getName().equals("getAuthRepo") ? authRepo : null);
        GLAppProfile profile = proxy(GLAppProfile.class, (p, m, a) -> m.getName().equals("getGlobalRepos") ? globalRepos : null);
        // the program's hot-fix hooks hand RepoHelper the repository and the view models their profile
        RepoHelper.changeQuickRedirect = hook("static:88057", repo);
        GLViewModel.changeQuickRedirect = hook("static:85127", profile);
        IAbTestHelper abTest = proxy(IAbTestHelper.class, (p, m, a) -> m.getReturnType() == boolean.class ? false : null);
        Sdks.serviceConfigSdk = proxy(ServiceConfigSdk.class, (p, m, a) -> m.getName().equals("abtestHelper") ? abTest : null);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ContextProvider.markSureContextInitIfCrashAutoAlive(RuntimeEnvironment.getApplication());

        Activity channel = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelNotifySettingActivity.Companion.start(channel, "s1", "c1");
        Intent started = Shadows.shadowOf(channel).getNextStartedActivity();
        ChannelNotifySettingActivity activity = Robolectric.buildActivity(ChannelNotifySettingActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(DialogMaker.isShowing());

        activity.findViewById(R.id.setting_mute).performClick();
        assertTrue(DialogMaker.isShowing());
        ShadowLooper.idleMainLooper();

        assertFalse(DialogMaker.isShowing());
    }

    private static ChangeQuickRedirect hook(String key, Object answer) {
        return new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals(key);
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return answer;
            }
        };
    }
}
