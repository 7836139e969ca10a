package com.netease.gl.business.chatroom.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceim.repo.ChatroomRepo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The chat-room image crop screen sets the uploaded image as the channel's icon behind a loading dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatroomImageCropActivityTest {

    @After
    public void tearDown() {
        RepoHelper.changeQuickRedirect = null;
        RxJavaPlugins.reset();
        DialogMaker.dismissProgressDialog();
    }

    @Test
    public void aFailedIconRequestTakesTheLoadingDialogDown() {
        ChatroomRepo repo = (ChatroomRepo) Proxy.newProxyInstance(ChatroomRepo.class.getClassLoader(),
                new Class[]{ChatroomRepo.class}, (p, m, a) ->
                        m.getName().equals("setChannelIcon") ? Observable.error(new IOException("no network")) : null);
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
        ChatroomImageCropActivity activity = Robolectric.buildActivity(ChatroomImageCropActivity.class).get();

        DialogMaker.showLoadingDialog(activity); // as updateIcon shows it before the upload
        assertTrue(DialogMaker.isShowing());
        activity.onUploadSuccess("https://nos.example/icon.png");
        ShadowLooper.idleMainLooper();

        assertFalse(DialogMaker.isShowing());
    }
}
