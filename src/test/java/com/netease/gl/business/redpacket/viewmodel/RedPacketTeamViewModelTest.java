package com.netease.gl.business.redpacket.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.api.model.team.TeamProvider;
import com.netease.gl.business.redpacket.fragment.RedPacketTeamData;
import com.netease.gl.coreim.chat.team.constant.TeamMemberType;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.ServiceIMSdk;
import com.netease.gl.serviceim.service.ITeamService;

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

/** The red-packet team picker's search over the teams the user manages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RedPacketTeamViewModelTest {
    private final ServiceIMSdk imSdk = Sdks.serviceIMSdk;

    @After
    public void tearDown() {
        Sdks.serviceIMSdk = imSdk;
        NimUIKit.changeQuickRedirect = null;
        GLViewModel.changeQuickRedirect = null;
        RxJavaPlugins.reset();
    }

    @Test
    public void aSearchBeforeTheListIsLoadedFindsTheManagedTeam() {
        Team alpha = proxy(Team.class, "getId", "t1", "getName", "Alpha");
        Team beta = proxy(Team.class, "getId", "t2", "getName", "Beta");
        ITeamService teamService = proxy(ITeamService.class, "queryTeamListBlock", Arrays.asList(alpha, beta));
        Sdks.serviceIMSdk = proxy(ServiceIMSdk.class, "teamService", teamService);
        TeamMember owner = proxy(TeamMember.class, "getType", TeamMemberType.Owner);
        TeamProvider teams = proxy(TeamProvider.class, "getTeamMember", owner);
        // the program's hot-fix hook hands NimUIKit the team provider, as the start would
        NimUIKit.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:106");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return teams;
            }
        };
        GLAppProfile profile = proxy(GLAppProfile.class);
        // and the view model the app profile, as the start would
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
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());

        RedPacketTeamViewModel viewModel = new RedPacketTeamViewModel(RuntimeEnvironment.getApplication());
        viewModel.searchTeamList("Alp");
        ShadowLooper.idleMainLooper();

        List<RedPacketTeamData> found = viewModel.getSearchMyTeamListLd().getValue();
        assertEquals(1, found.size());
        assertEquals("t1", found.get(0).getTeam().getId());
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
