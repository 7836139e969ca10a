/*
 * Base list row for a notification: findViews wires the child views and the row click, and
 * onBindViewHolder stores the notification and calls refresh. Refresh fills the row from three
 * sources. The sender's nick and avatar arrive through LiveData from FeedRepo, the unread dot,
 * content and time come straight from the entity, and the feed thumbnail is queried on an IO
 * thread and applied on the main thread. Subclasses supply the action text and the tap target
 * through getActionText and onClickInternal, and onClick marks the item read before delegating.
 * Refresh writes to the views findViews assigns, so findViews has to run first.
 */
package com.netease.gl.ui.adapter.holder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.R;
import com.netease.gl.glbase.http.upload.nos.MimeType;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.SpanUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.servicepush.repo.NotificationRepo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import tracking.ViewClickTracker;

import io.reactivex.observers.DisposableObserver;

import java.util.Iterator;
import java.util.List;

public class NotificationViewHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * Holds the last bound notification, which onClick reads; it stays null until the first bind,
     * and until then clicks do nothing past tracking.
     */
    private GLNotificationEntity notification;
    public TextView name;
    public TextView content;
    public TextView time;
    public ImageView head;
    public ImageView unread;
    public ImageView feedImage;
    public View lineV;
    protected GLFragment fragment;
    protected FeedRepo feedRepo;
    protected NotificationRepo notificationRepo;

    /**
     * Both repos are taken once from the fragment's default view model and shared by the thumbnail
     * lookup and the user info query.
     */
    public NotificationViewHolder(View itemView, GLFragment fragment) {
        super(itemView);
        this.fragment = fragment;
        this.feedRepo = fragment.getDefaultViewModel().getFeedRepo();
        this.notificationRepo = fragment.getDefaultViewModel().getNotificationRepo();
    }

    /**
     * Runs off the main thread through showFeedImage. It returns null when the notification names
     * no feed; otherwise it returns what feedRepo.queryFeed gives for the pair.
     */
    private FeedEntity queryFeedForNotification(GLNotificationEntity notification) throws Exception {
        FeedEntity feedEntity = null;
        Pair<String, String> uidPidPair = notification.getFeedIdAndUid();
        if (uidPidPair != null) {
            feedEntity = feedRepo.queryFeed(uidPidPair);
        }
        return feedEntity;
    }

    /**
     * Builds the two-part name line: the name with the sp_size_14 dimension in the primary text
     * colour, followed directly by the action with sp_size_12 in the half-opacity colour. The
     * parts are appended in that order, and no separator is added here.
     */
    public static void setNameSpan(Context context, TextView textView, String name, String action) {
        CharacterStyle[] nameCs = new CharacterStyle[]{new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.sp_size_14)),
                new ForegroundColorSpan(context.getResources().getColor(R.color.textColorPrimary))};
        CharacterStyle[] actionCs = new CharacterStyle[]{new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.sp_size_12)),
                new ForegroundColorSpan(context.getResources().getColor(R.color.textColorPrimary_opacity_50))};
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpanUtils.setSpan(context, builder, name, nameCs);
        SpanUtils.setSpan(context, builder, action, actionCs);

        textView.setText(builder);
    }

    /**
     * Loads the first image-type media of the feed, or of the wrapped original for type 4, and
     * reports whether it showed one. It returns false for no feed, no media list, an empty list or
     * no image media, and leaves hiding to the caller. Example: medias [video, image A, image B]
     * shows A and stops.
     */
    private boolean showFeedImage(FeedEntity feedEntity) {
        boolean showRst = false;
        if (null != feedEntity) {
            // type 4 wraps an original feed whose media is shown instead
            if (4 == feedEntity.getFeedContent().type) {
                feedEntity = feedEntity.getFeedContent().body.origin;
            }
            if (null != feedEntity.getFeedContent().body.medias && feedEntity.getFeedContent().body.medias.size() > 0) {
                Iterator<Media> iterator = feedEntity.getFeedContent().body.medias.iterator();
                while (iterator.hasNext()) {
                    final Media media = iterator.next();
                    if (MimeType.isImage(media.mimeType)) {
                        // This method only ever makes the view visible; hiding depends on the
                        // caller acting on a false result, which matters for recycled rows that
                        // showed an image before.
                        feedImage.setVisibility(View.VISIBLE);
                        GLImageLoader.build(feedImage).displayRoundImage(media.url, 3, false).into(feedImage);
                        showRst = true;
                        break;
                    }
                }
            }
        }
        return showRst;
    }

    @Override
    public void findViews() {
        head = itemView.findViewById(R.id.imageView_head);
        unread = itemView.findViewById(R.id.imageView_unread);
        name = itemView.findViewById(R.id.textView_name);
        content = itemView.findViewById(R.id.textView_content);
        time = itemView.findViewById(R.id.textView_time);
        feedImage = itemView.findViewById(R.id.imageView_feed_image);
        lineV = itemView.findViewById(R.id.v_line);

        // The whole row is the click target; onClick then routes to the subclass hook.
        itemView.setOnClickListener(this);
    }

    /**
     * The base class returns an empty action, so only the name appears on the line unless a
     * subclass overrides this.
     */
    public String getActionText(GLNotificationEntity notification) {
        return "";
    }

    public LiveData<UserInfoEntity> getUserInfoEntity(String uid) {
        return feedRepo.queryUserInfoAsync(uid);
    }

    /**
     * The entity is stored before refresh so that a later click acts on the notification currently
     * bound to this row.
     */
    public void onBindViewHolder(GLNotificationEntity notification, List<Object> payloads) {
        this.notification = notification;
        refresh(notification);
    }

    @Override
    public void onBindViewHolder(Object obj, List payloads) {
        // Untyped adapter entry point; the cast throws ClassCastException if anything other than a
        // GLNotificationEntity is bound.
        onBindViewHolder((GLNotificationEntity) obj, payloads);
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        if (null == notification) {
            return;
        }
        // The unread flag is captured before setNotificationRead, so subclasses receive the state
        // as it was at the moment of the tap.
        boolean isUnRead = notification.isUnread();
        fragment.getDefaultViewModel().getNotificationRepo().setNotificationRead(notification);
        onClickInternal(isUnRead, notification);
    }

    /**
     * Empty by default, so a plain holder's tap only tracks the click and marks the item read.
     */
    public void onClickInternal(boolean isUnread, GLNotificationEntity notification) {
    }

    public void refresh(GLNotificationEntity notification) {
        // 用户信息
        LiveData<UserInfoEntity> userInfoEntityLd = getUserInfoEntity(notification.getUid());
        // observeForever needs no lifecycle owner. The observer removes itself on its first
        // delivery, so only the first value is applied per bind, and the name line is set after
        // the synchronous fields below.
        userInfoEntityLd.observeForever(
                new Observer<UserInfoEntity>() {
                    @Override
                    public void onChanged(UserInfoEntity userInfoEntity) {
                        userInfoEntityLd.removeObserver(this);

                        String username;
                        // A null user still fills the row, with an empty avatar URL and a
                        // placeholder name string.
                        if (null != userInfoEntity) {
                            GLImageLoader.build(fragment).displayAvatar(userInfoEntity.getIcon()).into(head);
                            username = userInfoEntity.getNick();
                        } else {
                            GLImageLoader.build(fragment).displayAvatar("").into(head);
                            username = ContextProvider.getGlobalContext().getString(R.string.main_notification_view_holder_someone);
                        }
                        // The action text is computed inside the callback, after user info
                        // arrives, from the notification captured for this bind.
                        String action = getActionText(notification);
                        NotificationViewHolder.setNameSpan(fragment.getContext(), name, username, action);
                    }
                });

        if (notification.isUnread()) {
            unread.setVisibility(View.VISIBLE);
        } else {
            unread.setVisibility(View.GONE);
        }

        String reason = notification.getContent();
        // Null or empty content hides the line instead of leaving a blank gap.
        if (TextUtils.isEmpty(reason)) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(reason);
        }
        time.setText(TimeUtil.getTimeShowString(notification.getTime(), TimeUtil.Style.ADAPTIVE));

        // The thumbnail loads asynchronously and can land after refresh has returned.
        showFeedImage(notification);
    }

    public void showFeedImage(GLNotificationEntity notification) {
        // The repo query runs on the IO scheduler, and onNext and onError run on the main thread,
        // so touching feedImage there is allowed.
        Rx2Creator.createObservable(() -> queryFeedForNotification(notification))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribeWith(new DisposableObserver<FeedEntity>() {
                    @Override
                    public void onNext(@NonNull FeedEntity feedEntity) {
                        // Defaults to hiding: a missing feed, or a feed with no image, sets the
                        // thumbnail to GONE.
                        boolean showFeedImage = false;
                        if (null != feedEntity) {
                            showFeedImage = showFeedImage(feedEntity);
                        }
                        if (!showFeedImage) {
                            feedImage.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed lookup, including an exception thrown by queryFeed, hides the
                        // thumbnail rather than leaving a stale one.
                        e.printStackTrace();
                        feedImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
