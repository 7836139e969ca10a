package com.netease.gl.session.game.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.business.contact.adapter.ContactGameFriendAdapter;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * Expanding a role row (GameRoleFirstHolder) loads that role's game friends through loadFriend: the row
 * spins, the list comes with its role, and the next expand is served from the cache; a failed request
 * asks for a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class GameFriendViewModelTest {
    private final List<String> requests = new ArrayList<>();
    private GLResult<List<ChatRoleEntity>> answer;
    private GLResult<List<ChatRoleEntity>> friendsAnswer;

    @After
    public void tearDown() {
        GLViewModel.changeQuickRedirect = null;
    }

    private GameFriendViewModel viewModel() {
        UInfoRepo uInfoRepo = proxy(UInfoRepo.class, (p, m, a) -> {
            if (m.getName().equals("getGameFriendProto")) return new MutableLiveData<>(friendsAnswer);
            if (!m.getName().equals("getGameFriend")) return null;
            requests.add(a[0] + "/" + a[1] + "/" + a[2]);
            return Observable.just(answer);
        });
        UserRepos userRepos = proxy(UserRepos.class, (p, m, a) -> m.getName().equals("getUInfoRepo") ? uInfoRepo : null);
        GlobalRepos globalRepos = proxy(GlobalRepos.class, (p, m, a) -> m.getName().equals("getUserRepos") ? userRepos : null);
        GLAppProfile profile = proxy(GLAppProfile.class, (p, m, a) -> m.getName().equals("getGlobalRepos") ? globalRepos : null);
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
        return new GameFriendViewModel(RuntimeEnvironment.getApplication());
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }

    @Test
    public void aRolesFriendsLoadOnceThenComeFromTheCache() {
        GameFriendViewModel viewModel = viewModel();
        RoleEntity role = new RoleEntity();
        role.setAppKey("g1");
        role.setServer("s1");
        role.setRoleId("r1");
        ChatRoleEntity friend = new ChatRoleEntity();
        friend.setRole("f1");
        answer = new GLResult<>(GLProtoResult.SUCCESS, Collections.singletonList(friend));
        List<Pair<RoleEntity, List<ChatRoleEntity>>> items = new ArrayList<>();
        viewModel.observeContactGameFriendItemUpdate().observeForever(items::add);

        List<Integer> states = new ArrayList<>();
        viewModel.loadFriend(role).observeForever(states::add);
        shadowOf(Looper.getMainLooper()).idle();
        viewModel.loadFriend(role).observeForever(states::add);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("g1/s1/r1"), requests);
        assertEquals(List.of(GameFriendViewModel.Status.STATUS_LOADING, GameFriendViewModel.Status.STATUS_SUCCESS,
                GameFriendViewModel.Status.STATUS_LOADING, GameFriendViewModel.Status.STATUS_SUCCESS), states);
        assertEquals(2, items.size());
        assertSame(role, items.get(1).first);
        assertEquals(Collections.singletonList(friend), items.get(1).second);
    }

    @Test
    public void aFailedLoadAsksForRetryAndIsNotCached() {
        GameFriendViewModel viewModel = viewModel();
        RoleEntity role = new RoleEntity();
        role.setAppKey("g1");
        role.setServer("s1");
        role.setRoleId("r1");
        answer = new GLResult<>(new GLProtoResult(GLProtoResult.CODE_NETWORK, ""), Collections.emptyList());

        List<Integer> states = new ArrayList<>();
        viewModel.loadFriend(role).observeForever(states::add);
        viewModel.loadFriend(role).observeForever(states::add);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, requests.size());
        assertEquals(Integer.valueOf(GameFriendViewModel.Status.STATUS_RETRY), states.get(states.size() - 1));
        assertEquals(0, viewModel.getGameFriendCache().size());
    }

    @Test
    public void aLaterRolesLoadedFriendsShowUnderItBelowAHeader() {
        RoleEntity first = new RoleEntity();
        first.setRoleId("r1");
        RoleEntity second = new RoleEntity();
        second.setRoleId("r2");
        ChatRoleEntity friend = new ChatRoleEntity();
        friend.setRole("f1");
        ContactGameFriendAdapter adapter = new ContactGameFriendAdapter(null, new ArrayList<>(), null, null);
        adapter.setWrapperHeaderCount(1);
        adapter.init(new ArrayList<>(List.of(first, second)),
                Collections.singletonMap(first.getCompositeRoleKey(), Collections.singletonList(friend)));

        adapter.update(second, Collections.singletonList(friend));

        assertEquals(4, adapter.getData().size());
        assertTrue(((ContactGameFriendAdapter.GameRoleFirstEntity) adapter.getData().get(2)).isExpanded());
    }

    @Test
    public void aSearchAfterAFailedFriendLoadFindsNoOne() {
        GameFriendViewModel viewModel = viewModel();
        friendsAnswer = new GLResult<>(new GLProtoResult(GLProtoResult.CODE_NETWORK, ""), null);
        List<List<ChatRoleEntity>> found = new ArrayList<>();
        viewModel.observeQueryGameFriend().observeForever(found::add);

        viewModel.query("f");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(Collections.emptyList()), found);
    }
}
