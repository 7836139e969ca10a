/*
 * Fills a user summary row from a UserInfo: avatar, name with identity badges, a second text line,
 * follower count and a gender/age tag. It also wires clicks to the user's home page and to the
 * achievement web page. findViews must run first, because bind writes to the views it looks up and
 * checks only the red-dot and mutual-follow views for null. Every bind overload forwards to the
 * five-argument version, which reads the nested user entity and record and tolerates null at each
 * level. The Context given at construction supplies strings and drawables and starts the other
 * screens.
 */
package com.netease.gl.compfeed.feed.admin.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.fragment.MineFansFragment;
import com.netease.gl.compfeed.home.fragment.MineFollowedFragment;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.viewmodel.MyselfViewModel;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

/**
 * The view fields are public so callers can read or adjust them after findViews; within this class
 * only findViews assigns them.
 */
public final class UserInfoPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies strings and drawables, and is the Context handed to HomePageActivity.start and to
     * the web launcher.
     */
    private final Context context;
    private Fragment mFragment;
    public ImageView avatar;
    public TextView tvLine1;
    public TextView tvLine2;
    public TextView tvLine3;

    public TextView tvAge;
    public ImageView ivId;
    public ImageView ivAfterName;
    public ImageView ivTagMedal;

    /**
     * vRedDot and ivFollowEach are optional: a layout without these ids leaves them null, and bind
     * skips them.
     */
    private View vRedDot;

    private ImageView ivFollowEach;

    public UserInfoPresenter(Context context) {
        this.context = context;
    }

    public UserInfoPresenter(Context context, Fragment fragment) {//NOSONAR
        this.context = context;
        mFragment = fragment;
    }

    /**
     * Defaults: avatar and name are clickable, the red dot and mutual-follow marker are hidden,
     * and the second line has no override.
     */
    public final void bind(UserInfo userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 36881,
                new Class[]{UserInfo.class}, void.class).isSupported) {
            return;
        }
        bind(userInfo, true, false, false, "");
    }

    public final void bind(UserInfo userInfo, String fakeInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo, fakeInfo}, this, changeQuickRedirect, false, 36882,
                new Class[]{UserInfo.class, String.class}, void.class).isSupported) {
            return;
        }
        bind(userInfo, true, false, false, fakeInfo);
    }

    /**
     * Same as the five-argument form, with clickable fixed to true.
     */
    public final void bind(UserInfo userInfo, boolean showRedDot, boolean showEachFollow, String fakeInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo, new Byte(showRedDot ? (byte) 1 : (byte) 0),
                        new Byte(showEachFollow ? (byte) 1 : (byte) 0), fakeInfo}, this, changeQuickRedirect, false,
                36883, new Class[]{UserInfo.class, boolean.class, boolean.class, String.class},
                void.class).isSupported) {
            return;
        }
        bind(userInfo, true, showRedDot, showEachFollow, fakeInfo);
    }

    /**
     * Binds one user. A non-empty fakeInfo replaces the second line, clickable adds home-page
     * handlers to the avatar and name, and showRedDot and showEachFollow toggle the optional
     * markers. Views are changed in place, so on reused views anything bind leaves untouched keeps
     * its earlier value. For example, with a null user entity the second line and the age text are
     * not set.
     */
    public final void bind(UserInfo userInfo, boolean clickable, boolean showRedDot, boolean showEachFollow, String fakeInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo, new Byte(clickable ? (byte) 1 : (byte) 0),
                        new Byte(showRedDot ? (byte) 1 : (byte) 0), new Byte(showEachFollow ? (byte) 1 : (byte) 0),
                        fakeInfo}, this, changeQuickRedirect, false, 36880,
                new Class[]{UserInfo.class, boolean.class, boolean.class, boolean.class, String.class},
                void.class).isSupported) {
            return;
        }
        // Each level may be null; missing data falls back to a null icon, zero followers and no
        // second-line update.
        UserInfoEntity userInfoEntity = userInfo == null ? null : userInfo.getUinfo();

        if (userInfo != null && userInfo.getRoleCount() > 0) {
            userInfo.getRole(0);
        }
        RecordEntity recordEntity = userInfo == null ? null : userInfo.getRecord();
        String icon = userInfoEntity == null ? null : userInfoEntity.getIcon();
        // Example: a UserInfo without a record shows StringUtil.formatFansCount(0) in the follower
        // line.
        long followerCount = recordEntity == null ? 0 : recordEntity.getFollowerCount();

        if (vRedDot != null) {
            vRedDot.setVisibility(showRedDot ? View.VISIBLE : View.GONE);
        }

        if (ivFollowEach != null) {
            ivFollowEach.setVisibility(showEachFollow ? View.VISIBLE : View.GONE);
        }

        // The name and identity badges are updated even when userInfoEntity is null, unlike the
        // second line below.
        tvLine1.setText(Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfoEntity));
        IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(userInfo), ivAfterName, tvLine1, ivId);
        if (userInfoEntity != null) {
            // Second-line priority is fakeInfo, then identity authentication text, then intro,
            // then the signature_not_set placeholder.
            if (!TextUtils.isEmpty(fakeInfo)) {
                tvLine2.setText(fakeInfo);
            } else {
                if (!TextUtils.isEmpty(userInfoEntity.getIdentityAuthenticInfo())) {
                    tvLine2.setText(userInfoEntity.getIdentityAuthenticInfo());
                } else if (!TextUtils.isEmpty(userInfoEntity.getIntro())) {
                    tvLine2.setText(userInfoEntity.getIntro());
                } else {
                    tvLine2.setText(R.string.signature_not_set);
                }
            }
        }
        tvLine3.setText(context.getString(R.string.info_follow_count_new, StringUtil.formatFansCount(followerCount)));
        // Loads the avatar from icon, which is null when there is no user entity.
        GLImageLoader.build(avatar).displayAvatar(icon).into(avatar);

        // When clickable is false no listeners are set here, so handlers attached by an earlier
        // bind on the same views remain.
        if (clickable) {
            avatar.setOnClickListener(new View.OnClickListener() {
                // Robust keeps a separate redirect field for each anonymous class.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36885,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // The uid is read at click time from the captured userInfo; an empty or
                    // missing uid makes the click do nothing.
                    UserInfoEntity entity = userInfo != null ? userInfo.getUinfo() : null;
                    String uid = entity != null ? entity.getUid() : null;
                    if (!TextUtils.isEmpty(uid)) {
                        HomePageActivity.start(context, uid);
                    }
                }
            });

            tvLine1.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36886,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    UserInfoEntity entity = userInfo != null ? userInfo.getUinfo() : null;
                    String uid = entity != null ? entity.getUid() : null;
                    if (!TextUtils.isEmpty(uid)) {
                        HomePageActivity.start(context, uid);
                    }
                }
            });
        }

        if (userInfoEntity != null) {
            // The result of getAge is trimmed and compared with a fixed string from Util.d; a
            // match blanks the age text, and otherwise the untrimmed value is shown.
            String temp = TimeUtil.getAge(userInfoEntity.getBirth());
            tvAge.setText(temp.trim().equals(Util.d("")) ? "" : temp);
        }
        // Gender 0 hides the tag, 2 gets the female icon and background, and every other non-zero
        // value gets the male style.
        if (userInfoEntity != null && userInfoEntity.getGender() != 0) {
            Drawable drawable;
            if (userInfoEntity.getGender() == 2) {
                tvAge.setVisibility(View.VISIBLE);
                drawable = SkinUtils.getDrawable(context, R.drawable.ic_head_female);
                tvAge.setBackground(SkinUtils.getDrawable(context, R.drawable.bg_head_tag_sex));

            } else {
                tvAge.setVisibility(View.VISIBLE);
                tvAge.setBackground(SkinUtils.getDrawable(context, R.drawable.bg_head_tag_sex_male));
                drawable = SkinUtils.getDrawable(context, R.drawable.ic_head_male);
            }

            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without them the icon would have no size to draw at.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAge.setCompoundDrawables(drawable, null, null, null);

        } else {
            tvAge.setVisibility(View.GONE);
        }

        // This listener is set on every bind, whatever clickable says. The achievement URL is
        // fetched at click time, and an empty URL makes the click do nothing.
        ivTagMedal.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36884,
                    new Class[]{View.class}, void.class).isSupported) {
                return;
            }
            String url = MyselfViewModel.getAchievementUrl();
            if (!TextUtils.isEmpty(url)) {
                // A tracking event is logged only when the visible page is the followed list or
                // the fans list; the web page opens whether or not an event was logged.
                PageViewInfo currentPageViewInfo = PageManager.currentVisiblePageInfo;
                if (currentPageViewInfo != null) {
                    String className = currentPageViewInfo.name;
                    if (TextUtils.equals(className, MineFollowedFragment.class.getName())) {
                        Sdks.serviceLogSdk.eventTracker()
                                .trackEventWithAttributes(Util.d(""), Util.d(""),Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""));
                    } else if (TextUtils.equals(className, MineFansFragment.class.getName())) {
                        Sdks.serviceLogSdk.eventTracker()
                                .trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""));
                    }
                }
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url);
            }
        });
    }

    /**
     * Must be called with the row's root view before any bind; it resolves every view field from
     * fixed ids.
     */
    public final void findViews(View containerView) {
        if (PatchProxy.proxy(new Object[]{containerView}, this, changeQuickRedirect, false, 36879,
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        avatar = containerView.findViewById(R.id.avatar);
        tvLine1 = containerView.findViewById(R.id.l1);
        tvLine2 = containerView.findViewById(R.id.l2);
        tvLine3 = containerView.findViewById(R.id.l3);
        ivId = containerView.findViewById(R.id.iv_identity_authentic);
        tvAge = containerView.findViewById(R.id.sex_age);
        ivAfterName = containerView.findViewById(R.id.iv_after_name);
        ivTagMedal = containerView.findViewById(R.id.tag_medal);
        vRedDot = containerView.findViewById(R.id.v_red_dot);
        ivFollowEach = containerView.findViewById(R.id.iv_each_follow);

    }
}
