/*
 * Handles action 43 by running a chain that checks on a background scheduler that the user is
 * logged in and that a setting block matches an expected value. It then loads the followed circles
 * and applies a sign-in filter before mapping them to squares. Results switch to the main thread:
 * one square opens that circle directly and several open the tabbed follow list. Any failure along
 * the chain, including a thrown check or an empty list, starts WelcomeActivity toward the home
 * page instead.
 */
package com.netease.gl.router.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.home.activity.TabbedFollowInfoActivity;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.servicefeed.feed.bean.square.FollowCircleInfo;
import com.netease.gl.servicefeed.feed.bean.square.FollowCircleSignInfo;
import com.netease.gl.servicefeed.feed.repo.DiscoveryRepo;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.Objects;

public class CheckSignInHandler extends AbsRouterHandler {

    @Override
    int actionType() {
        return 43;
    }
    @Override
    @SuppressLint("CheckResult")
    public void handle(Context context, @NonNull GlRouterParams glRouterParams) {
        // Fast exit before building the chain; the chain body checks login again at the moment it
        // runs.
        if(!RepoHelper.isLogined()){
            return;
        }
        Rx2Creator.createObservable(()-> {
            if (!RepoHelper.isLogined()) {
                throw new IllegalStateException(Util.d(""));
            }
            HomeRepo homeRepo = RepoHelper.getHomeRepo();
            if (homeRepo == null) {
                throw new IllegalStateException(Util.d(""));
            }
            // A setting value that differs from the expected one throws, so the error handler, not
            // the success path, decides the screen.
            String settingBlockInfo = homeRepo.querySettingBlock(Util.d(""));
            if (!TextUtils.equals(settingBlockInfo, Util.d(""))) {
                throw new IllegalStateException(Util.d(""));
            }
            // 这里是通过，进入到下游流程
            return true;
        }).flatMap(aBoolean -> {
            //相当于 成功的路径, 只关注成功的！！！！
            DiscoveryRepo discoveryRepo = RepoHelper.getDiscoveryRepo();
            // A null discovery repository throws here, which also ends in the error handler rather
            // than a crash.
            Objects.requireNonNull(discoveryRepo);
            return discoveryRepo.getFollowSquareListRx();
        }).map(list -> {
            // The predicate returns true for a circle with no sign info, or whose sign info is
            // complete, or whose last sign-in time is 0. It returns false only when the status is
            // incomplete and the last sign-in time is nonzero.
            ListUtils.filter(list, info -> {
                FollowCircleSignInfo signInfo = info.getSignInfo();
                if (signInfo != null) {
                    if (signInfo.isCompleteStatus() || signInfo.getLastSignInTime() == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
                return true;
            });
            // An empty list is turned into an error so the user lands on the home page instead of
            // nothing happening.
            if (CollectionUtil.isEmpty(list)) {
                throw new IllegalStateException(Util.d(""));
            }
            // Each follow entry is reduced to its square, which is what the subscriber opens by
            // id.
            return ListUtils.map(list, FollowCircleInfo::getSquare);
        }).compose(Rx2Schedulers.observableIoToMain())
           .subscribe(list -> {
               // For example, one square with id "5" opens circle "5", while three squares open
               // the follow list for the current user.
               if (list.size() == 1) {
                   GameCircleHelper.openGameCircle(context, list.get(0).id);
               } else if (list.size() > 1) {
                   TabbedFollowInfoActivity.start(context, RepoHelper.getUid(), "", true,Util.d(""));
               }
           }, e -> {
               e.printStackTrace();
               // Every error in the chain ends here, so a failed precondition still navigates
               // somewhere.
               WelcomeActivity.startAndIndexToForHomePage(context, Util.d(""));
           });
    }
}
