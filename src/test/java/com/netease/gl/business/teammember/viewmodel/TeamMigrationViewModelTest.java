package com.netease.gl.business.teammember.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.api.model.team.TeamProvider;
import com.netease.gl.business.teammanage.adapter.MyManageTeamData;
import com.netease.gl.coreim.chat.team.constant.TeamMemberType;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.service.base.repo.imp.ChatExtRepo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The chat-room team import's search over the teams the user manages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeamMigrationViewModelTest {

    @After
    public void tearDown() {
        NimUIKit.changeQuickRedirect = null;
        GLViewModel.changeQuickRedirect = null;
        RxJavaPlugins.reset();
    }

    @Test
    public void aSearchBeforeTheListIsLoadedFindsTheManagedTeam() throws Exception {
        // the repository's own construction needs the signed-in user's database; its team query is answered here
        ChatExtRepo repo = (ChatExtRepo) unsafe().allocateInstance(TeamRepo.class);
        GlobalRepos repos = proxy(GlobalRepos.class, "getChatExtRepo", repo);
        GLAppProfile profile = proxy(GLAppProfile.class, "getGlobalRepos", repos);
        TeamMember owner = proxy(TeamMember.class, "getType", TeamMemberType.Owner);
        TeamProvider teams = proxy(TeamProvider.class, "getTeamMember", owner);
        // the program's hot-fix hooks hand NimUIKit the team provider and the view model the app profile, as the start would
        NimUIKit.changeQuickRedirect = hook("static:106", teams);
        GLViewModel.changeQuickRedirect = hook("static:85127", profile);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());

        TeamMigrationViewModel viewModel = new TeamMigrationViewModel(RuntimeEnvironment.getApplication());
        viewModel.searchTeamList("Alp");
        ShadowLooper.idleMainLooper();

        List<MyManageTeamData> found = viewModel.getSearchMyTeamListLd().getValue();
        assertEquals(1, found.size());
        assertEquals("t1", found.get(0).getTeam().getId());
    }

    static class TeamRepo extends ChatExtRepo {
        TeamRepo() {
            super(null, null, null, null, null);
        }

        @Override
        public List<Team> queryMyTeamListBlock() {
            return Arrays.asList(proxy(Team.class, "getId", "t1", "getName", "Alpha"),
                    proxy(Team.class, "getId", "t2", "getName", "Beta"));
        }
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

    private static sun.misc.Unsafe unsafe() throws Exception {
        java.lang.reflect.Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return (sun.misc.Unsafe) field.get(null);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Object... answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            for (int i = 0; i < answers.length; i += 2) {
                if (answers[i].equals(m.getName())) return answers[i + 1];
            }
            if (m.getName().equals("hashCode")) return System.identityHashCode(p);
            if (m.getName().equals("equals")) return p == a[0];
            return m.getReturnType() == boolean.class ? false : null;
        });
    }
}
