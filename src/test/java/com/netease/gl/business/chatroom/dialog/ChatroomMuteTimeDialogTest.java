package com.netease.gl.business.chatroom.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.im.R;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.repo.ChatroomRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The mute-duration dialog of a channel member: it refuses to open without a target, and on confirm it sends
 * the chosen scope and duration for the target through the chat-room repository and reports the success back.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatroomMuteTimeDialogTest {
    private final List<List<Object>> requests = new ArrayList<>();

    @After
    public void tearDown() {
        RepoHelper.changeQuickRedirect = null;
        RxJavaPlugins.reset();
    }

    @Test
    public void confirmSendsTheChosenScopeAndDuration() {
        ChatroomRepo repo = (ChatroomRepo) Proxy.newProxyInstance(ChatroomRepo.class.getClassLoader(),
                new Class[]{ChatroomRepo.class}, (p, m, a) -> {
                    if (!m.getName().equals("addChannelMuteUser")) return null;
                    requests.add(Arrays.asList(a));
                    return Observable.just(GLProtoResult.SUCCESS);
                });
        // the program's hot-fix hook hands RepoHelper the repository, as the signed-in user's repos would
        RepoHelper.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:88057");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return repo;
            }
        };
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        ChatroomMuteTimeDialog.Callback callback = new ChatroomMuteTimeDialog.Callback() {
            @Override public void onCommit() { results.add("commit"); }
            @Override public void onCommitSuccess(boolean isServer, int timeMinutes) { results.add(isServer + "/" + timeMinutes); }
            @Override public void onFailed(GLProtoResult result) { results.add("failed"); }
        };

        ChatroomMuteTimeDialog dialog = new ChatroomMuteTimeDialog(activity).setResultCallback(callback);
        assertFalse(dialog.show(true, "s1", "c1", "q1", Collections.<String>emptyList()));
        assertFalse(dialog.isShowing());

        dialog = new ChatroomMuteTimeDialog(activity).setResultCallback(callback);
        assertTrue(dialog.show(true, "s1", "c1", "q1", "u1"));
        View root = dialog.getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_all_channel).getVisibility());
        // default: this channel only, 30 minutes
        root.findViewById(R.id.tv_all_channel).performClick();
        root.findViewById(R.id.tv_hour_24).performClick();
        root.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList(Arrays.<Object>asList("s1", "c1", true, 24 * 60, "q1",
                Collections.singletonList("u1"))), requests);
        assertEquals(Arrays.asList("commit", "true/1440"), results);

        dialog = new ChatroomMuteTimeDialog(activity).setResultCallback(callback);
        assertTrue(dialog.show(false, "s1", "c1", "q1", "u2"));
        root = dialog.getWindow().getDecorView();
        assertEquals(View.GONE, root.findViewById(R.id.tv_all_channel).getVisibility());
        root.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Arrays.<Object>asList("s1", "c1", false, 30, "q1", Collections.singletonList("u2")), requests.get(1));
    }
}
