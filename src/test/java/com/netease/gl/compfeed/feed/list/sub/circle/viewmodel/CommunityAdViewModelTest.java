package com.netease.gl.compfeed.feed.list.sub.circle.viewmodel;

import static org.junit.Assert.assertSame;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.repo.AdRepo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class CommunityAdViewModelTest {

    @After
    public void tearDown() {
        RepoHelper.changeQuickRedirect = null;
        RxJavaPlugins.reset();
    }

    @Test
    public void aLateReplyForTheEarlierSquareDoesNotReplaceTheCurrentSquaresAds() {
        Map<String, PublishSubject<List<AdData>>> replies = new HashMap<>();
        AdRepo repo = (AdRepo) Proxy.newProxyInstance(AdRepo.class.getClassLoader(), new Class[]{AdRepo.class},
                (p, m, a) -> m.getName().equals("loadAdDataRx") && a.length == 3
                        ? replies.computeIfAbsent((String) a[2], k -> PublishSubject.create()) : null);
        // the program's hot-fix hook hands RepoHelper the repository, as the signed-in user's repos would
        RepoHelper.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:88052");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return repo;
            }
        };
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        CommunityAdViewModel model = new CommunityAdViewModel();
        List<AdData> adsOfA = Collections.singletonList(new AdData());
        List<AdData> adsOfB = Collections.singletonList(new AdData());

        model.refreshAdCards("a");
        model.refreshAdCards("b");
        replies.get("b").onNext(adsOfB);
        ShadowLooper.idleMainLooper();
        replies.get("a").onNext(adsOfA);
        ShadowLooper.idleMainLooper();

        assertSame(adsOfB, model.adCardList().getValue());
    }
}
