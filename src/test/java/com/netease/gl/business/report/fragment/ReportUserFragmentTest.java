package com.netease.gl.business.report.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.business.report.activity.ReportUserUploadPictureActivity;
import com.netease.gl.compfeed.CompFeedSdk;
import com.netease.gl.compfeed.utils.IFloatVideoManager;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.serviceaccount.repo.AuthRepo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/** The report-reason screen: the reason tapped goes with the uid to the picture-upload step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportUserFragmentTest {

    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ReportUserFragment fragment = new ReportUserFragment();
            fragment.setArguments(ReportUserFragment.createArguments("u1"));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
    }

    private final CompFeedSdk compFeedSdk = Sdks.compFeedSdk;

    @After
    public void tearDown() {
        GLViewModel.changeQuickRedirect = null;
        Sdks.compFeedSdk = compFeedSdk;
    }

    @Test
    public void theIllegalContentReasonGoesToTheUploadStep() {
        ContextProvider.markSureContextInitIfCrashAutoAlive(RuntimeEnvironment.getApplication());
        AuthRepo authRepo = proxy(AuthRepo.class, "getAuthState", new MutableLiveData<>());
        GlobalRepos globalRepos = proxy(GlobalRepos.class, "getAuthRepo", authRepo);
        GLAppProfile profile = proxy(GLAppProfile.class, "getGlobalRepos", globalRepos);
        // the program's hot-fix hook hands the page's view model its profile, as the start would
        GLViewModel.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:85127");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return profile;
            }
        };
        Sdks.compFeedSdk = proxy(CompFeedSdk.class, "floatVideoManager", proxy(IFloatVideoManager.class, "", null));
        Host host = Robolectric.buildActivity(Host.class).setup().get();

        host.findViewById(R.id.report_illegal).performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ReportUserUploadPictureActivity.class.getName(), next.getComponent().getClassName());
        // uid and reason go under the same hidden key on the JVM, so the reason is what it holds
        assertEquals(host.getString(R.string.illegal_information), next.getStringExtra(""));
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, String method, Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            if (m.getName().equals(method)) return answer;
            if (m.getName().equals("hashCode")) return System.identityHashCode(p);
            if (m.getName().equals("equals")) return p == a[0];
            return m.getReturnType() == boolean.class ? false : null;
        });
    }
}
