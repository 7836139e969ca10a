package com.netease.gl.business.chatroom.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.im.R;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.repo.ChatroomRepo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The apply-to-join dialog of a chat room: the typed reason is counted as it is written, and apply closes the
 * dialog and sends the room's id with that reason through the chat-room repository; a failed request is handled
 * by the dialog, not left to the global error handler.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatroomApplyJoinDialogTest {
    private final List<List<Object>> requests = new ArrayList<>();

    @After
    public void tearDown() {
        RepoHelper.changeQuickRedirect = null;
        RxJavaPlugins.reset();
    }

    @Test
    public void applySendsTheRoomAndTheReason() {
        ChatroomRepo repo = (ChatroomRepo) Proxy.newProxyInstance(ChatroomRepo.class.getClassLoader(),
                new Class[]{ChatroomRepo.class}, (p, m, a) -> {
                    if (!m.getName().equals("applyJoinChatroom")) return null;
                    requests.add(Arrays.asList(a));
                    return Observable.just(true);
                });
        serveRepo(repo);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatroomApplyJoinDialog dialog = new ChatroomApplyJoinDialog(activity, "room1");
        dialog.show();
        assertTrue(dialog.isShowing());

        EditText content = dialog.findViewById(R.id.et_content);
        content.setText("let me in");
        assertTrue(((TextView) dialog.findViewById(R.id.tv_count)).getText().toString().startsWith("9"));

        dialog.findViewById(R.id.tv_apply).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList(Arrays.<Object>asList("room1", "let me in")), requests);
    }

    @Test
    public void aFailedApplyIsHandledByTheDialog() {
        serveRepo((ChatroomRepo) Proxy.newProxyInstance(ChatroomRepo.class.getClassLoader(),
                new Class[]{ChatroomRepo.class}, (p, m, a) -> m.getName().equals("applyJoinChatroom")
                        ? Observable.error(new IOException("no network")) : null));
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatroomApplyJoinDialog dialog = new ChatroomApplyJoinDialog(activity, "room1");
        dialog.show();
        dialog.findViewById(R.id.tv_apply).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.emptyList(), unhandled);
    }

    private static void serveRepo(ChatroomRepo repo) {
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
    }
}
