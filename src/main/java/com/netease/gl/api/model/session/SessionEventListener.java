package com.netease.gl.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.glbase.log.page.view.LifeFragment;
import com.netease.gl.service.base.medal.UserHonorWidget;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;

import java.util.ArrayList;

/**
 * What the chat screens hand to the app: taps on avatars, links, cards and messages that open the
 * app's other pages. The app sets one with NimUIKit.setSessionListener.
 */
public interface SessionEventListener {

    void backToRecentContact(Context context);

    void customUrlClicked(Context context, int routerType, String params);

    void webLinkClicked(Context context, String title, String url);

    void handlerScheme(Context context, String url);

    Activity getCurrentActivity();

    void onRouterHandle(Context context, int type, String params);

    void jumpCircleMedalPage(Context context, String circleId);

    void onVideoClick(Context context, IMMessage msg);

    void onHomePage(Context context, String accountId);

    void onHomePage(Context context, String accountId, int from);

    void onHomePage(Context context, String accountId, boolean showChat, int fromSessionType, String sessionId);

    void onHomePage(Fragment fragment, Context context, String accountId, @NonNull String eventName);

    void showChatRoomUserInfoDialog(Context context, IMMessage msg, String fromAccount, boolean isRobot);

    void showChatRoomUserInfoDialog(Context context, String serverId, String channelId, String fromAccount);

    void showChatRoomUserInfoDialogNew(Context context, IMMessage msg, String fromAccount, String roomId, String originPage);

    void showChatRoomUserInfoDialogNew(Context context, IMMessage msg, String fromAccount, String roomId, String originPage, boolean showMint);

    boolean onAvatarLongClicked(Context context, IMMessage message);

    void onAvatarClicked(Context context, IMMessage msg);

    void onCircleMedalPage(Context context, String uid, String medalId);

    void onImageClicked(Activity activity, ArrayList<IMMessage> messages, IMMessage anchor, View imageView, ArrayList<Rect> imageLocationList, int position);

    void onReportPage(Context context, String uid);

    void onReportPageForChatRoom(Context activity, String roomId, String uid);

    void onReportPageForWework(Context context, String customerUid);

    void onFeShareCardClick(Context context, MsgAttachment attachment);

    void onFeedPage(Context context, FeedEntity feed);

    void onLongText(Context context, String feedId, String uid, String feedTrans);

    void onComicPage(Context context, FeedEntity feed);

    void onTopicPage(Context context, String topicId);

    void openGameCircle(Context context, String gid, @NonNull TextView clickView);

    void onCircleSign(Context context, Fragment fragment, String circleId, boolean needPopupDialog);

    boolean isCircleSignAndLevelHidden(Context context, String circleId);

    void onArticlePage(Context context, FeedEntity feed);

    void onOpenCCLiveRoom(Context context, MsgAttachment msgAttachment);

    void setupUserHonorClickListener(@NonNull UserHonorWidget widget, @NonNull View.OnClickListener listener, String circleId, String honorId);

    void jumpStickerDetailsActivity(Context context, String originPage, String detailId);

    void jumpStickerCategoryManagerActivity(Context context, String categoryId);

    void jumpRoleInfoActivity(Context context, ChatRoleEntity role, boolean noRecord);

    void jumpSquareGroupDetail(Context context, String function);

    void onFixedDiscoveryFriend(Activity activity, String function);

    void onRedPacket(@Nullable Context context, @Nullable String id, @Nullable String from, @Nullable String wish, @Nullable IMMessage message, boolean fromGroup);

    void onTabbedFollowInfo(Context context);

    void goFansTab(Context context);

    void onOptionPK(Context context, String pid, String fromPage);

    void onFeedDetail(Context context, String feedId, String uid);

    void onFeedVComic(Context context, String feedId, String uid, String tranInfo);

    void onGroupDetail(@Nullable Context context, @NonNull String gid);

    boolean isGroupOpen();

    void onOpenRankList(Context context, String serverId, String gameId, String gameName);

    void onOpenSdkCallback(Context context);
}
