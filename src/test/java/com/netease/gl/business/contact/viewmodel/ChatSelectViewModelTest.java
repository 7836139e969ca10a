package com.netease.gl.business.contact.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.serviceuser.repo.FollowRepo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

/** The chat-select search: recent chats with followed users that match the typed keyword. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatSelectViewModelTest {

    @After
    public void tearDown() {
        GLViewModel.changeQuickRedirect = null;
    }

    @Test
    public void aSearchBeforeTheFollowedUsersAreKnownFindsNoRecentChat() {
        MutableLiveData<List<String>> followedUids = new MutableLiveData<>(null);
        FollowRepo followRepo = proxy(FollowRepo.class, "getFollowedUids", followedUids);
        UserRepos userRepos = proxy(UserRepos.class, "getFollowRepo", followRepo);
        GlobalRepos globalRepos = proxy(GlobalRepos.class, "getUserRepos", userRepos);
        GLAppProfile profile = proxy(GLAppProfile.class, "getGlobalRepos", globalRepos);
        // the program's hot-fix hook hands the view model its profile, as the application would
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
        ChatSelectViewModel viewModel = new ChatSelectViewModel(RuntimeEnvironment.getApplication());

        viewModel.query("ann");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.emptyList(), viewModel.observeQueryRecentContactData().getValue());
        assertFalse(followedUids.hasObservers());
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, String method, Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (p, m, a) -> m.getName().equals(method) ? answer : null);
    }
}
