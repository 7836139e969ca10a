/*
 * Fills a user row's views from a UserInfo record. findViews first caches view references from the
 * row layout. Every bind overload then funnels into the five-argument bind, which sets the name,
 * identity badges, a subtitle chosen by priority, the follower count, the avatar, an age tag
 * styled by gender, and click listeners. Those listeners open the user's home page or the
 * achievement web page. bind dereferences most cached views without null checks, so findViews must
 * run on a matching layout first; only the red dot and the mutual-follow icon are optional.
 */
package com.netease.gl.compsetting.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.viewmodel.MyselfViewModel;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.setting.R;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public final class UserInfoPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView avatar;
    private final Context context;
    public ImageView ivAfterName;
    private ImageView ivFollowEach;
    public ImageView ivId;
    public ImageView ivTagMedal;
    private Fragment mFragment;
    public TextView tvAge;
    public TextView tvLine1;
    public TextView tvLine2;
    public TextView tvLine3;
    /**
     * Optional view: bind checks it for null, so a layout without it still binds.
     */
    private View vRedDot;

    public UserInfoPresenter(Context context) {
        this.context = context;
    }

    public UserInfoPresenter(Context context, Fragment fragment) {
        this.context = context;
        this.mFragment = fragment;
    }

    /**
     * Must run before any bind. The ids l1, l2 and l3 hold the name, the subtitle and the follower
     * count lines.
     */
    public final void findViews(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 70821, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.avatar = (ImageView) view.findViewById(R.id.avatar);
            this.tvLine1 = (TextView) view.findViewById(R.id.l1);
            this.tvLine2 = (TextView) view.findViewById(R.id.l2);
            this.tvLine3 = (TextView) view.findViewById(R.id.l3);
            this.ivId = (ImageView) view.findViewById(R.id.iv_identity_authentic);
            this.tvAge = (TextView) view.findViewById(R.id.sex_age);
            this.ivAfterName = (ImageView) view.findViewById(R.id.iv_after_name);
            this.ivTagMedal = (ImageView) view.findViewById(R.id.tag_medal);
            this.vRedDot = view.findViewById(R.id.v_red_dot);
            this.ivFollowEach = (ImageView) view.findViewById(R.id.iv_each_follow);
        }
    }

    public final void bind(UserInfo userInfo) {
        if (!PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 70823, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            bind(userInfo, true, false, false, "");
        }
    }

    public final void bind(UserInfo userInfo, String subtitle) {
        if (!PatchProxy.proxy(new Object[]{userInfo, subtitle}, this, changeQuickRedirect, false, 70824, new Class[]{UserInfo.class, String.class}, Void.TYPE).isSupported) {
            bind(userInfo, true, false, false, subtitle);
        }
    }

    /**
     * This overload always makes the avatar and name clickable.
     */
    public final void bind(UserInfo userInfo, boolean showRedDot, boolean showFollowEach, String subtitle) {
        if (!PatchProxy.proxy(new Object[]{userInfo, new Byte(showRedDot ? (byte) 1 : 0), new Byte(showFollowEach ? (byte) 1 : 0), subtitle}, this, changeQuickRedirect, false, 70825, new Class[]{UserInfo.class, Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            bind(userInfo, true, showRedDot, showFollowEach, subtitle);
        }
    }

    public final void bind(UserInfo userInfo, boolean clickable, boolean showRedDot, boolean showFollowEach, String subtitle) {
        if (!PatchProxy.proxy(new Object[]{userInfo, new Byte(clickable ? (byte) 1 : 0), new Byte(showRedDot ? (byte) 1 : 0), new Byte(showFollowEach ? (byte) 1 : 0), subtitle}, this, changeQuickRedirect, false, 70822, new Class[]{UserInfo.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            UserInfoEntity uinfo = userInfo != null ? userInfo.getUinfo() : null;
            if (!(userInfo == null || userInfo.getRoleCount() <= 0)) {
                userInfo.getRole(0);
            }
            RecordEntity record = userInfo != null ? userInfo.getRecord() : null;
            String icon = uinfo != null ? uinfo.getIcon() : null;
            long followerCount = record != null ? record.getFollowerCount() : 0;
            View view = this.vRedDot;
            if (view != null) {
                // GONE rather than INVISIBLE, so a hidden dot takes no layout space.
                view.setVisibility(showRedDot ? View.VISIBLE : View.GONE);
            }
            ImageView imageView = this.ivFollowEach;
            if (imageView != null) {
                imageView.setVisibility(showFollowEach ? View.VISIBLE : View.GONE);
            }
            // Set before the identity update, which takes tvLine1 along with the badge views.
            this.tvLine1.setText(Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(uinfo));
            IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(userInfo), this.ivAfterName, this.tvLine1, this.ivId);
            if (uinfo != null) {
                // Priority runs subtitle, then identity authentication text, then intro, then the
                // "signature not set" string. For example, an empty subtitle with an intro present
                // shows the intro.
                if (!TextUtils.isEmpty(subtitle)) {
                    this.tvLine2.setText(subtitle);
                } else if (!TextUtils.isEmpty(uinfo.getIdentityAuthenticInfo())) {
                    this.tvLine2.setText(uinfo.getIdentityAuthenticInfo());
                } else if (!TextUtils.isEmpty(uinfo.getIntro())) {
                    this.tvLine2.setText(uinfo.getIntro());
                } else {
                    this.tvLine2.setText(R.string.signature_not_set);
                }
            }
            // The follower count goes through formatFansCount before being placed into the
            // follow-count string resource.
            this.tvLine3.setText(this.context.getString(R.string.info_follow_count_new, StringUtil.formatFansCount(followerCount)));
            GLImageLoader.build(this.avatar).displayAvatar(icon).into(this.avatar);
            // Listeners for the avatar and the name are attached only when clickable is true.
            if (clickable) {
                this.avatar.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View view) {
                        ViewClickTracker.onViewClicked(view);
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 70827, new Class[]{View.class}, Void.TYPE).isSupported) {
                            // The uid is read from the captured userInfo at click time. A missing
                            // entity or an empty uid makes the tap do nothing.
                            UserInfoEntity entity = userInfo != null ? userInfo.getUinfo() : null;
                            String uid = entity != null ? entity.getUid() : null;
                            if (!TextUtils.isEmpty(uid)) {
                                com.netease.gl.compsetting.Sdks.getCompFeedSdk().startHomePageActivity(UserInfoPresenter.this.context, uid);
                            }
                        }
                    }
                });
                this.tvLine1.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View view) {
                        ViewClickTracker.onViewClicked(view);
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 70828, new Class[]{View.class}, Void.TYPE).isSupported) {
                            // This is the same lookup as the avatar listener, so tapping the name
                            // also opens the home page.
                            UserInfoEntity entity = userInfo != null ? userInfo.getUinfo() : null;
                            String uid = entity != null ? entity.getUid() : null;
                            if (!TextUtils.isEmpty(uid)) {
                                com.netease.gl.compsetting.Sdks.getCompFeedSdk().startHomePageActivity(UserInfoPresenter.this.context, uid);
                            }
                        }
                    }
                });
            }
            if (uinfo != null) {
                // The age comes from the birth field. A result that matches a fixed marker string
                // after trimming is shown as blank.
                String age = TimeUtil.getAge(uinfo.getBirth());
                TextView textView = this.tvAge;
                if (age.trim().equals(Util.d(""))) {
                    age = "";
                }
                textView.setText(age);
            }
            // A missing entity or gender 0 hides the tag. Gender 2 gets the female icon and
            // background, and any other value, for example 1, gets the male style.
            if (uinfo == null || uinfo.getGender() == 0) {
                this.tvAge.setVisibility(View.GONE);
            } else if (uinfo.getGender() == 2) {
                this.tvAge.setVisibility(View.VISIBLE);
                Drawable drawable = SkinUtils.getDrawable(this.context, R.drawable.ic_head_female);
                this.tvAge.setBackground(SkinUtils.getDrawable(this.context, R.drawable.bg_head_tag_sex));
                // setCompoundDrawables uses the bounds the drawable already has, so they are set
                // to its minimum size first; without bounds the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                this.tvAge.setCompoundDrawables(drawable, null, null, null);
            } else {
                this.tvAge.setVisibility(View.VISIBLE);
                this.tvAge.setBackground(SkinUtils.getDrawable(this.context, R.drawable.bg_head_tag_sex_male));
                Drawable drawable2 = SkinUtils.getDrawable(this.context, R.drawable.ic_head_male);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                this.tvAge.setCompoundDrawables(drawable2, null, null, null);
            }
            // The medal listener is attached whatever the clickable flag is.
            this.ivTagMedal.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    UserInfoPresenter.this.onMedalClick(view);
                }
            });
        }
    }

    // Opens the achievement page when the medal tag is tapped.
    private void onMedalClick(View view) {
        ViewClickTracker.onViewClicked(view);
        // Robust can take over this call, and then nothing else runs.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 70826, new Class[]{View.class}, Void.TYPE).isSupported) {
            String achievementUrl = MyselfViewModel.getAchievementUrl();
            // An empty achievement URL makes the tap do nothing.
            if (!TextUtils.isEmpty(achievementUrl)) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(this.context, achievementUrl);
            }
        }
    }
}
