package com.netease.gl.business.score.adapter.vh;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.business.score.activity.ScoreSystemMessageActivity;
import com.netease.gl.im.databinding.ItemScoreNotifyBinding;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicefeed.feed.repo.GameCreationRepo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** A subscribe notice of the score system messages: a tap asks for the answer card under a loading dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScoreSubscribeSystemMessageViewHolderTest {

    @After
    public void tearDown() {
        DialogMaker.dismissProgressDialog();
        RepoHelper.changeQuickRedirect = null;
        RxJavaPlugins.reset();
    }

    @Test
    public void aFailedAnswerCardRequestClosesTheLoadingDialog() {
        GameCreationRepo repo = (GameCreationRepo) Proxy.newProxyInstance(GameCreationRepo.class.getClassLoader(),
                new Class[]{GameCreationRepo.class}, (p, m, a) -> Observable.error(new IOException("offline")));
        // the program's hot-fix hook hands RepoHelper the repository, as the signed-in user's repos would
        RepoHelper.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:88061");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return repo;
            }
        };
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScoreSystemMessageActivity host = Robolectric.buildActivity(ScoreSystemMessageActivity.class).get();
        ScoreSubscribeSystemMessageViewHolder holder = new ScoreSubscribeSystemMessageViewHolder(
                ItemScoreNotifyBinding.inflate(LayoutInflater.from(activity)), host);
        holder.onBindViewHolder(null, null);

        holder.getBinding().getRoot().performClick();
        assertTrue(DialogMaker.isShowing());
        ShadowLooper.idleMainLooper();

        assertFalse("the loading dialog stays up", DialogMaker.isShowing());
        assertTrue("the error reaches no handler: " + unhandled, unhandled.isEmpty());
    }
}
