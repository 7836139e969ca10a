/*
 * Handles action 30 by parsing the router value as a URI and choosing a destination from its query
 * parameters. A page parameter that matches either of two values starts WelcomeActivity at a
 * home-page index; any other page value, or none, runs the game circle logic. That logic opens a
 * circle with a wiki tab when an alias value is present, with a redirect when a url is present, or
 * otherwise with a tab or the home page. In that last case only, a feed id also loads the feed
 * once and opens either the video stream or the feed detail. Afterwards a scan-stop event is
 * posted on the event bus.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.utils.VideoParamLog;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.gl.service.base.event.QrCodeScanStopEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.xcrash.Util;

public class CircleHandler extends SupportAuthRouterHandler {
    @Override
    public int actionType() {
        return 30;


    }

    @Override
    public void handleInternal(Context context, GlRouterParams ulinkParams) {
        Uri uri = Uri.parse(ulinkParams.getValue());
        String page = uri.getQueryParameter(Util.d(""));
        // A missing or empty page parameter goes straight to the game circle handling.
        if (TextUtils.isEmpty(page)) {
            handleGameTabInternal(context, uri);
        } else {
            if (page.equals(Util.d(""))) {
                WelcomeActivity.startAndIndexToForHomePage(context, Util.d(""));
            } else if (page.equals(Util.d(""))) {
                WelcomeActivity.startAndIndexToForHomePage(context, Util.d(""));
            } else {
                handleGameTabInternal(context, uri);
            }

        }

        // This post runs after every branch, even while the feed lookup started in the plain
        // circle branch is still pending.
        EventbusUtil.post(new QrCodeScanStopEvent());
    }


    private void handleGameTabInternal(Context context, Uri uri) {
        String squareIdParam = uri.getQueryParameter(Util.d(""));
        // A null square id becomes empty and surrounding spaces are trimmed, for example " 123 "
        // becomes "123", so blank ids count as empty in later checks.
        String squareId = (squareIdParam == null ? "" : squareIdParam).trim();
        String alias = uri.getQueryParameter(Util.d(""));
        String aliasVal = uri.getQueryParameter(Util.d(""));
        String url = uri.getQueryParameter(Util.d(""));
        String tabPluginId = uri.getQueryParameter(Util.d(""));
        String feedId = uri.getQueryParameter(Util.d(""));
        String feedAuthorId = uri.getQueryParameter(Util.d(
                ""));
        String provider = uri.getQueryParameter(Util.d(""));
        boolean isHomePage = uri.getBooleanQueryParameter(Util.d(""), false);
        // The author id gets a default value only when a tab plugin is given without an author id.
        if (TextUtils.isEmpty(feedAuthorId) && !TextUtils.isEmpty(tabPluginId)) {
            feedAuthorId = Util.d("");
        }
        if (!TextUtils.isEmpty(aliasVal)) {
            // A minimal config entity carries the wiki tab: its parent is the square, its value
            // the alias value, and its name the alias or an empty string.
            AppConfigEntity simpleWiki = new AppConfigEntity();
            simpleWiki.parentId = squareId;
            simpleWiki.value = aliasVal;
            simpleWiki.name = TextUtils.isEmpty(alias) ? "" : alias;
            GameCircleHelper.openGameCircleWithTabAndWiki(context, squareId, simpleWiki, tabPluginId, feedAuthorId, provider);
        } else if (!TextUtils.isEmpty(url)) {
            // When the home-page flag is set, an empty square id is passed instead of the parsed
            // one.
            GameCircleHelper.openGameCircleWithTabAndRedirect(context, isHomePage ? "" : squareId, url, tabPluginId, feedAuthorId, provider);
        } else {
            // For example, square "123" without the flag opens that circle, while an empty id or
            // the flag set to true starts the home page instead.
            if (!TextUtils.isEmpty(squareId) && !isHomePage) {
                GameCircleHelper.openGameCircleWithTab(context, squareId, tabPluginId, feedAuthorId, provider);
            } else {
                WelcomeActivity.startAndIndexToForHomePage(context, Util.d(""));
            }
            // The feed lookup runs whether a circle or the home page was opened, but only in this
            // branch, never after the wiki or redirect cases.
            if (!TextUtils.isEmpty(feedId) && RepoHelper.getFeedRepo() != null) {
                LiveData<GLResult<FeedEntity>> ld = RepoHelper.getFeedRepo().queryFeedAsyncV2(feedId, squareId, "");
                final String finalCircleSquareId = squareId;
                // observeForever has no lifecycle owner, so the observer removes itself on the
                // first change to avoid reacting to later updates or staying registered.
                ld.observeForever(new Observer<GLResult<FeedEntity>>() {
                    @Override
                    public void onChanged(@Nullable GLResult<FeedEntity> feedEntityGLResult) {
                        ld.removeObserver(this);
                        FeedEntity feed;
                        // A null result or a result without a feed entity opens nothing more.
                        if (feedEntityGLResult != null && ((feed = feedEntityGLResult.getSpecific()) != null)) {
                            if (feed.isMediaFeed()) {
                                VideoParamLog videoParamLog = new VideoParamLog();
                                videoParamLog.setSituation(Util.d(""));
                                videoParamLog.setFirstVideoEntrance(Util.d(""));
                                videoParamLog.setDataSource(Util.d(""));
                                videoParamLog.setDataId(finalCircleSquareId);
                                // The video parameters are pushed before the stream activity is
                                // started.
                                VideoParamHelper.INSTANCE.pushVideoParam(videoParamLog);
                                (new GlVideoStreamActivityV2.Builder()).
                                        setFeedId(feedId).
                                        setSquareId(finalCircleSquareId).
                                        setFromPageKey(ActivityUtils.getPageKey(context)).
                                        setFetchMore(true).
                                        setShowTask(true).
                                        setUlinkValue(uri.toString()).
                                        startVideoStream(context);
                            } else {
                                // Non-media feeds open the detail page with the loaded entity.
                                FeedDetailActivityVM.start(context, feed);
                            }
                        }
                    }
                });
            }
        }
    }
}
