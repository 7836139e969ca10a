/*
 * Renders one new-follower notification as a list row and lets the user follow or unfollow that
 * follower from it. Binding takes the sender uid from the wrapped notification and looks up the
 * profile asynchronously to fill the name, avatar, gender and age badge and intro. It reads a
 * record for the follower count, then takes follow state from the wrapper or from a one-shot
 * query. Tapping the button follows at once, or unfollows after a confirmation sheet, with the
 * wrapper's loading flag set around each request. NewFansWrap holds per-row state, so values
 * cached in it survive rebinding the same wrapper.
 */
package com.netease.gl.ui.adapter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

/**
 * View holder for a single new-fan row; the row's visible state is rebuilt on every bind from the
 * wrapper and repository lookups.
 */
public class NewFansHolder extends BaseViewHolder {
    private ImageView avatarIv;
    private TextView nameTv;
    private TextView fansCountTv;
    private ImageView authenticIv;
    private TextView introTv;

    private FollowBtnV2 followBtn;
    private View vTopMargin;
    private View vBottomMargin;
    private View lineV;
    private RelativeLayout rootLayout;

    /**
     * The wrapper last bound to this holder; async callbacks and the click listener read this
     * field when they run, not when they were created.
     */
    private NewFansWrap newFansWrap;

    /**
     * Both repositories are set only by the three-argument constructor, and binding uses both of
     * them.
     */
    private FollowRepo followRepo;
    private FeedRepo feedRepo;
    private TextView genderTv;

    /**
     * Inflates item_new_fans through the two-argument constructor, then stores the repositories
     * used by binding and the follow actions.
     */
    public NewFansHolder(ViewGroup parent, FollowRepo followRepo, FeedRepo feedRepo) {
        this(parent, R.layout.item_new_fans);
        this.followRepo = followRepo;
        this.feedRepo = feedRepo;
    }

    public NewFansHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    @Override
    public void findViews() {
        rootLayout = itemView.findViewById(R.id.rl_root);
        avatarIv = itemView.findViewById(R.id.iv_avatar);
        nameTv = itemView.findViewById(R.id.tv_user_name);
        genderTv = itemView.findViewById(R.id.tv_gender);
        authenticIv = itemView.findViewById(R.id.iv_identity_authentic);
        fansCountTv = itemView.findViewById(R.id.tv_fans_count);
        introTv = itemView.findViewById(R.id.tv_intro);
        followBtn = itemView.findViewById(R.id.btn_follow);
        lineV = itemView.findViewById(R.id.v_line);
        vTopMargin = itemView.findViewById(R.id.v_top_margin);
        vBottomMargin = itemView.findViewById(R.id.v_bottom_margin);
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        // Unchecked cast: the adapter must pass a NewFansWrap here, otherwise a ClassCastException
        // is thrown.
        onBindViewHolder((NewFansWrap) data, payloads);
    }

    public void onBindViewHolder(NewFansWrap data, List<Object> payloads) {
        // A null item returns early, so the views keep whatever the previous bind set.
        if (data == null)
            return;

        newFansWrap = data;
        GLNotificationEntity entity = data.getNotification();

        // One-shot observation: the observer removes itself on the first emission, so only that
        // value (even null) is used and observeForever does not keep it registered.
        LiveData queryUserLd = feedRepo.queryUserInfoAsync(entity.getFromUid());
        queryUserLd.observeForever(new Observer<UserInfoEntity>() {
            @Override
            public void onChanged(UserInfoEntity queryUserEntity) {
                queryUserLd.removeObserver(this);
                if (queryUserEntity == null)
                    return;
                // 有备注名先显示
                LiveData liveData = followRepo.queryFollowerAlias(queryUserEntity.getUid());
                liveData.observeForever(new Observer<String>() {
                    @Override
                    public void onChanged(String nickAlias) {
                        liveData.removeObserver(this);
                        // Precedence is alias, then nickname; when both are empty the name is
                        // cleared so a recycled row does not keep an earlier name.
                        if (TextUtils.isEmpty(nickAlias))
                            nickAlias = queryUserEntity.getNick();

                        // 查询到粉丝id对应的信息, 显示昵称
                        nameTv.setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(nickAlias)) {
                            nameTv.setText(nickAlias);
                        } else {
                            nameTv.setText("");
                        }
                    }
                });

                GLImageLoader.build(avatarIv)
                        .displayAvatar(queryUserEntity.getIcon())
                        .into(avatarIv);

                genderTv.setVisibility(View.VISIBLE);
                Drawable drawable;

                // Only gender 1 selects the male icon and background; every other value, including
                // 0, gets the female ones.
                if (queryUserEntity.getGender() == 1) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_head_male);
                    genderTv.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_gender_male));
                } else {
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_head_female);
                    genderTv.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_gender_female));
                }
                // setCompoundDrawables draws with the drawable's own bounds, so without setBounds
                // the icon would have zero size and not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                genderTv.setCompoundDrawables(drawable, null, null, null);
                genderTv.setCompoundDrawablePadding(ScreenUtil.dip2px(2.0F));
                // With no birth value the badge shows only the gender icon.
                if (TextUtils.isEmpty(queryUserEntity.getBirth())) {
                    genderTv.setText("");
                } else {
                    String age = TimeUtil.getAge(queryUserEntity.getBirth() + "");
                    // When the trimmed age equals the value returned by Util.d here, it is blanked
                    // and the badge again shows only the icon.
                    if (age.trim().equals(Util.d(""))) {
                        age = "";
                    }
                    genderTv.setText(age);
                }

                // Intro precedence: identity authentication text, then the user's intro, then the
                // signature_not_set string; for example, no auth info with intro "hi" shows "hi".
                String identity_authentic_info = queryUserEntity.getIdentityAuthenticInfo();
                IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(queryUserEntity),
                        authenticIv);

                if (TextUtils.isEmpty(identity_authentic_info)) {
                    identity_authentic_info = queryUserEntity.getIntro();
                }
                // 如果 用户 签名 不存在
                if (TextUtils.isEmpty(identity_authentic_info)) {
                    identity_authentic_info = itemView.getResources().getString(R.string.signature_not_set);
                }

                introTv.setText(identity_authentic_info);
            }
        });

        // 收粉数量
        RecordEntity entryRecord = feedRepo.queryRecord(entity.getFromUid());
        // Unlike the profile, the record is read synchronously; a missing record shows a count of
        // 0 instead of failing.
        long followerCount = entryRecord == null ? 0 : entryRecord.getFollowerCount();
        fansCountTv.setText(itemView.getResources()
                .getString(R.string.info_follow_count_new, StringUtil.formatFansCount(followerCount)));

        // A null flag means follow state is unknown; the first bind queries it once and caches it
        // in the wrapper so later binds skip the query.
        if (this.newFansWrap.isFollow() == null) {
            LiveData followListLiveData = followRepo.queryFollowed(entity.getFromUid());
            Observer followListObserver = new Observer<FollowEntity>() {
                @Override
                public void onChanged(FollowEntity followEntity) {
                    followListLiveData.removeObserver(this);
                    // Only a follow entity with flag 1 counts as followed; a null entity or any
                    // other flag means not followed.
                    boolean followed = followEntity != null && followEntity.getFlag() == 1;
                    newFansWrap.setFollow(followed);
                    setupFollow(followed);
                }
            };

            followListLiveData.observeForever(followListObserver);
        } else {
            setupFollow(this.newFansWrap.isFollow());
        }
        // Four cases set the rounded background and spacers: first of several gets a top corner,
        // divider and top spacer; last of several gets a bottom corner and bottom spacer; a single
        // item gets full rounding and both spacers; middle items get only the divider.
        if (isFirstItem() && !isLastItem()) {      // 列表的第一个（有多个item的情况下）
            rootLayout.setBackgroundResource(R.drawable.se_round_list_top_item);
            lineV.setVisibility(View.VISIBLE);
            vTopMargin.setVisibility(View.VISIBLE);
            vBottomMargin.setVisibility(View.GONE);
        } else if (isLastItem() && !isFirstItem()) {    // 列表的最后一个（有多个item的情况下）
            rootLayout.setBackgroundResource(R.drawable.se_round_list_bottom_item);
            lineV.setVisibility(View.GONE);
            vTopMargin.setVisibility(View.GONE);
            vBottomMargin.setVisibility(View.VISIBLE);
        } else if (isFirstItem() && isLastItem()) {     // 列表只有一个条目
            rootLayout.setBackgroundResource(R.drawable.se_round_list_single_item);
            lineV.setVisibility(View.GONE);
            vTopMargin.setVisibility(View.VISIBLE);
            vBottomMargin.setVisibility(View.VISIBLE);
        } else {        // 列表的中间条目
            rootLayout.setBackgroundResource(R.drawable.se_round_list_normal_item);
            lineV.setVisibility(View.VISIBLE);
            vTopMargin.setVisibility(View.GONE);
            vBottomMargin.setVisibility(View.GONE);
        }
    }

    /**
     * The selected flag mirrors the follow state and is what the click handler checks to choose
     * unfollow or follow; the loading flag overrides the displayed state.
     */
    private void setupFollow(Boolean follow) {
        followBtn.setSelected(follow);
        // 2: loading, 4: followed, 1: not followed
        if (newFansWrap.isLoading()) {
            followBtn.setState(2);
        } else {
            followBtn.setState(follow ? 4 : 1);
        }

        // A new listener replaces the previous one on every bind, so it always acts on this
        // holder's current wrapper.
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (v.isSelected()) {
                    // Unfollow needs confirmation; the sheet's answer arrives asynchronously
                    // through the returned LiveData.
                    MutableLiveData<Boolean> result = showUnFollowDialog(context);
                    Observer<Boolean> observer = new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean ok) {
                            // Either answer removes the observer, so one dialog triggers at most
                            // one unfollow; only true calls unFollow.
                            if (!ok) {
                                result.removeObserver(this);
                                return;
                            }
                            unFollow();
                            result.removeObserver(this);
                        }
                    };

                    // With a LifecycleOwner context the observation ends when that owner is
                    // destroyed; otherwise it stays until an answer arrives.
                    if (context instanceof LifecycleOwner) {
                        result.observe((LifecycleOwner) context, observer);
                    } else {
                        result.observeForever(observer);
                    }
                } else {
                    follow();
                }
                // The tracking event fires on every tap, before the dialog is answered and
                // whichever branch ran, with an empty uid when the wrapper or notification is
                // missing.
                String userId = newFansWrap == null || newFansWrap.getNotification() == null ? "" : newFansWrap.getNotification().getFromUid();
                Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                        Util.d(""), PageUtils.findPageId(context),
                        Util.d(""),
                        String.valueOf(userId),
                        Util.d(""), Util.d(""), Util.d(""), Util.d(""));
            }
        });
    }

    /**
     * Marks the wrapper loading, requests the follow, and clears the flag once a non-null result
     * arrives, showing a toast when it did not succeed.
     */
    private void follow() {
        if (newFansWrap == null || newFansWrap.getNotification() == null)
            return;
        newFansWrap.asLoading();
        String uid = newFansWrap.getNotification().getFromUid();

        LiveData liveData = followRepo.follow(uid);
        Observer<GLProtoResult> followObserver = new Observer<GLProtoResult>() {
            @Override
            public void onChanged(@Nullable GLProtoResult result) {
                // A null result is skipped and the observer stays registered, waiting for a later
                // non-null value.
                if (result == null)
                    return;
                if (!result.isSuccess())
                    GlToastUtil.showActionFailToast(context);
                newFansWrap.asDone();
                liveData.removeObserver(this);
            }
        };

        if (context instanceof LifecycleOwner) {
            liveData.observe((LifecycleOwner) context, followObserver);
        } else {
            liveData.observeForever(followObserver);
        }
    }

    /**
     * Mirrors follow() for the unfollow request, with the same loading flag and failure toast.
     */
    private void unFollow() {
        if (newFansWrap == null)
            return;
        newFansWrap.asLoading();
        LiveData liveData = followRepo.unfollow(newFansWrap.getNotification().getFromUid());

        Observer<GLProtoResult> followObserver = new Observer<GLProtoResult>() {
            @Override
            public void onChanged(@Nullable GLProtoResult result) {
                // Here a null result removes the observer and returns before asDone, so the
                // loading flag stays set.
                if (result == null) {
                    liveData.removeObserver(this);
                    return;
                }
                if (!result.isSuccess())
                    GlToastUtil.showActionFailToast(context);
                newFansWrap.asDone();
                liveData.removeObserver(this);
            }
        };

        if (context instanceof LifecycleOwner) {
            liveData.observe((LifecycleOwner) context, followObserver);
        } else {
            liveData.observeForever(followObserver);
        }
    }

    /**
     * Static, so the dialog callbacks capture only the context and result, not the holder.
     */
    private static MutableLiveData<Boolean> showUnFollowDialog(Context context) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        final ActionSheetDialog dialog = new ActionSheetDialog(context);
        // Action id 1 is the confirm entry and 0 the cancel entry; the switch below maps them to
        // true and false.
        dialog.addAction(1, context.getString(R.string.sure_unfollow));
        dialog.addAction(0, context.getString(R.string.cancel));
        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public void onClick(View v, int position, ActionSheetDialog.ActionItem item) {
                switch (item.action) {
                    case 1:
                        dialog.dismiss();
                        // postValue delivers the answer on the main thread after the dialog has
                        // been dismissed; only a tap on one of the two actions posts anything.
                        result.postValue(true);
                        break;
                    case 0:
                        dialog.dismiss();
                        result.postValue(false);
                        break;
                }
            }

            @Override
            public boolean onLongClick(View v, int position, ActionSheetDialog.ActionItem item) {
                return false;
            }
        });
        dialog.show();

        return result;
    }

    /**
     * Factory the adapter can use to build the per-row wrapper for a notification.
     */
    public static NewFansWrap wrap(GLNotificationEntity entity) {
        return new NewFansWrap(entity);
    }

    /**
     * Per-row state kept alongside the notification so follow and loading status outlive a single
     * bind.
     */
    public static class NewFansWrap {
        private String alias;
        /**
         * Tri-state: null until the follow query or setFollow runs, then true or false.
         */
        private Boolean isFollow;
        private boolean loading;
        private GLNotificationEntity notification;

        public NewFansWrap(GLNotificationEntity notification) {
            this.notification = notification;
        }

        public GLNotificationEntity getNotification() {
            return notification;
        }

        public Boolean isFollow() {
            return isFollow;
        }

        public void setFollow(boolean follow) {
            isFollow = follow;
        }

        /**
         * Set when a follow or unfollow request starts and cleared by asDone when its result
         * arrives; while set, setupFollow shows the loading state.
         */
        void asLoading() {
            loading = true;
        }

        void asDone() {
            loading = false;
        }

        public boolean isLoading() {
            return loading;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }
}
