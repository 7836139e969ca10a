/*
 * Binds one user row in the search results. setUser fills the nickname (with the keyword
 * highlighted), avatar, follower count, identity badge or signature, sex/age tag and a follow
 * button whose look comes from the follow-map entry for that user. A tap on the row or avatar
 * opens the user's home page and posts a result-location event. A tap on the follow button either
 * calls the view model's follow, or asks for confirmation in an action sheet and then calls
 * unfollow; observers turn each request result back into button states. mIsLoading links those
 * request paths to setupFollowButton, so a rebind during a request keeps the in-flight state.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ItemSearchUserBinding;
import com.netease.gl.compfeed.feed.log.SearchParamEvent;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.log.interfaces.CardLogFeed;
import com.netease.gl.compfeed.search.helper.SearchBackgroundHelper;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.service.base.viewmodel.GodlikeViewModel;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.db.entity.RecommendUserInfoNew;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.Map;

/**
 * 搜索页-用户列表
 */
public class SearchUserItemViewHolder extends RecyclerView.ViewHolder implements CardLogFeed {
    /**
     * Root view context, used for resources, toasts, the page-id lookup and starting the home
     * page.
     */
    private Context mContext;

    /**
     * Set true by follow() and unfollow() and cleared by their observers once a non-null result
     * arrives; setupFollowButton checks it first and shows state 2 while it is true.
     */
    private boolean mIsLoading = false;
    private boolean mFollow = false;

    private ImageView avatar;
    private ImageView identityAuthenticImageView;
    private TextView textView1;
    /**
     * -1 means no color was set, so displayAuthenticInfo calls the IdentityUiHelper overload
     * without a color.
     */
    private int mTextView1ColorResId = -1;
    private TextView textView2;
    private TextView textView3;
    private TextView sexAge;
    private ImageView ivBeautyIcon;
    private OnLogListener mOnLogListener;

    private ItemSearchUserBinding mBinding;
    private final LifecycleOwner mOwner;
    private final GodlikeViewModel mViewModel;
    /**
     * Follow-map entry for the bound user's uid, or null when the map has none; unfollow() takes
     * its uid from here and does nothing without it.
     */
    private FollowInfo mFolloinfo;
    private Map<String, FollowInfo> mFollowInfoMap;
    private UserInfo mUserInfo;
    private String mMyselfId;

    /**
     * Click listeners are attached once here and read whatever user was last passed to setUser, so
     * clicks before the first bind see a null mUserInfo and return early.
     */
    public SearchUserItemViewHolder(ItemSearchUserBinding binding, LifecycleOwner owner, GodlikeViewModel viewModel) {
        super(binding.getRoot());
        mBinding = binding;
        mOwner = owner;
        mViewModel = viewModel;

        mContext = binding.getRoot().getContext();
        avatar = mBinding.getRoot().findViewById(R.id.avatar);
        identityAuthenticImageView = mBinding.getRoot().findViewById(R.id.iv_identity_authentic);
        textView1 = mBinding.getRoot().findViewById(R.id.l1);
        textView2 = mBinding.getRoot().findViewById(R.id.l2);
        textView3 = mBinding.getRoot().findViewById(R.id.l3);
        sexAge = mBinding.getRoot().findViewById(R.id.sex_age);
        ivBeautyIcon = mBinding.getRoot().findViewById(R.id.iv_after_name);

        // A failure here is only printed, so the holder is still built with multi-line text.
        try {
            textView1.setSingleLine();
            textView2.setSingleLine();
        } catch (Exception e) {
            e.printStackTrace();
        }

        itemView.setOnClickListener(gotoDetailOnClickListener);
        avatar.setOnClickListener(gotoDetailOnClickListener);
        mBinding.btnFollow.setOnClickListener(mFollowOnClickListener);
    }

    /**
     * Opens the bound user's home page; the log listener is told before the activity starts.
     */
    private View.OnClickListener gotoDetailOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mUserInfo == null) {
                return;
            }

            String uid = null;
            UserInfoEntity userInfoEntity = mUserInfo != null ? mUserInfo.getUinfo() : null;
            if (userInfoEntity != null) {
                uid = userInfoEntity.getUid();
            }

            // The page opens only for a non-empty uid, while the location event below is still
            // posted for a user whose uinfo or uid is missing.
            if (!TextUtils.isEmpty(uid)) {
                if (null != mOnLogListener) {
                    mOnLogListener.onGotoDetail(mUserInfo);
                }

                HomePageActivity.start(mContext, uid);
            }

            try {
                // getAdapterPosition gives RecyclerView.NO_POSITION (-1) when the holder is not
                // currently bound to an adapter position.
                EventbusUtil.post(new SearchParamEvent(new SearchParamEvent.SearchResultLocation(SearchUserItemViewHolder.class, getAdapterPosition())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener mFollowOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The selected flag is set by setupFollowButton from the follow flag. Only a true
            // value from the dialog starts unfollow; Cancel posts false, which is ignored here.
            if (v.isSelected()) {
                showUnfollowDialog(v.getContext()).observe(mOwner, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean b) {
                        if (b) {
                            unfollow();
                        }
                    }
                });
            } else {
                // The request is sent before logging. Without a listener, the follow is reported
                // through the event tracker with the page id and the target uid, which is "" when
                // the user has no uinfo.
                follow();
                String uid = getFollowUid(mUserInfo);
                if (null != mOnLogListener) {
                    mOnLogListener.onFollow(mUserInfo);
                } else {
                    Sdks.serviceLogSdk.eventTracker()
                            .trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(mContext), Util.d(""), uid, Util.d(""), Util.d(""), Util.d(""), Util.d(""));
                }
            }
        }
    };

    /**
     * Maps a follow result to a button state: no user or a null result gives state 1 and leaves
     * mIsLoading as it is; a failure shows a toast and gives state 1; success gives state 3.
     */
    private Observer<GLProtoResult> obFollow = new Observer<GLProtoResult>() {
        @Override
        public void onChanged(@Nullable GLProtoResult result) {
            if (mUserInfo == null) {
                mBinding.btnFollow.setState(1);
                return;
            }

            if (result == null) {
                mBinding.btnFollow.setState(1);
            } else {
                if (!result.isSuccess()) {
                    GlToastUtil.showActionFailToast(mContext);
                    mBinding.btnFollow.setState(1);
                } else {
                    mBinding.btnFollow.setState(3);
                }
                mIsLoading = false;
            }
        }
    };

    /**
     * Only shows a toast on failure and clears mIsLoading; the button state is not changed here,
     * and a null result leaves mIsLoading set.
     */
    private Observer<GLProtoResult> obUnfollow = new Observer<GLProtoResult>() {
        @Override
        public void onChanged(@Nullable GLProtoResult result) {
            if (mUserInfo == null)
                return;

            if (result == null) {
                return;
            }

            if (!result.isSuccess()) {
                GlToastUtil.showActionFailToast(mContext);
            }
            mIsLoading = false;
        }
    };

    /**
     * Does nothing when no user is bound. Each call observes a new LiveData with the same obFollow
     * instance, so the latest result decides the button state.
     */
    private void follow() {
        if (mUserInfo != null) {
            mBinding.btnFollow.setState(2);
            mIsLoading = true;
            mFollow = true;

            String uid = getFollowUid(mUserInfo);
            LiveData<GLProtoResult> liveData;
            // Recommended users carry relationSourceData, which is passed to the follow overload;
            // every other user goes through the uid-only call.
            if (mUserInfo instanceof RecommendUserInfoNew && ((RecommendUserInfoNew) mUserInfo).getRecommendUserEntity() != null) {
                RecommendUserEntity recommendUserEntity = ((RecommendUserInfoNew) mUserInfo).getRecommendUserEntity();
                liveData = mViewModel.follow(uid, recommendUserEntity.relationSourceData);
            } else {
                liveData = mViewModel.follow(uid);
            }

            liveData.observe(mOwner, obFollow);
        }
    }

    /**
     * FollowInfo is assigned straight to a UserInfo variable, so it is a UserInfo subtype. Returns
     * "" rather than null when the uinfo is missing.
     */
    private String getFollowUid(FollowInfo followInfo) {
        String uid = "";
        if (followInfo != null) {
            UserInfo userInfo = followInfo;
            if (userInfo != null) {
                UserInfoEntity userInfoEntity = userInfo.getUinfo();
                if (userInfoEntity != null) {
                    uid = userInfoEntity.getUid();
                }
            }
        }
        return uid;
    }

    /**
     * Returns "" when the user or its uinfo is null, so a follow for such a user is sent with an
     * empty uid.
     */
    private String getFollowUid(UserInfo userInfo) {
        String uid = "";
        if (userInfo != null) {
            UserInfoEntity userInfoEntity = userInfo.getUinfo();
            if (userInfoEntity != null) {
                uid = userInfoEntity.getUid();
            }
        }
        return uid;
    }

    /**
     * Action ids 1 and 0 map to true and false. postValue delivers the answer on the main thread
     * after the click. Each call builds a new dialog and LiveData, and closing the sheet another
     * way posts nothing.
     */
    private static LiveData<Boolean> showUnfollowDialog(Context context) {
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        final ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.addAction(1, context.getString(R.string.sure_unfollow));
        dialog.addAction(0, context.getString(R.string.cancel));
        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public void onClick(View view, int position, ActionSheetDialog.ActionItem item) {
                switch (item.action) {
                    case 1:
                        dialog.dismiss();
                        data.postValue(true);
                        break;
                    case 0:
                        dialog.dismiss();
                        data.postValue(false);
                        break;
                }
            }

            @Override
            public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem item) {
                return false;
            }
        });
        dialog.show();
        return data;
    }

    /**
     * Uses the follow-map entry, not mUserInfo, for the uid; the button is selected only when that
     * entry's flag is 1, so the entry normally exists when this is reached from the dialog.
     */
    private void unfollow() {
        if (mFolloinfo != null) {
            mIsLoading = true;
            mFollow = false;

            String uid = getFollowUid(mFolloinfo);
            mViewModel.unfollow(uid).observe(mOwner, obUnfollow);
        }
    }

    /**
     * Returns null for a null user, a null or empty map, a missing uinfo, an empty uid or an
     * absent key; for example, a map holding key "42" and a user with uid "42" yields that entry.
     */
    private FollowInfo getCurrentUserFollowInfo(UserInfo user, Map<String, FollowInfo> followMap) {
        if (user == null || followMap == null || followMap.size() == 0) {
            return null;
        }

        UserInfoEntity userInfoEntity = user.getUinfo();
        if (userInfoEntity != null) {
            String uid = userInfoEntity.getUid();
            if (!TextUtils.isEmpty(uid)) {
                if (followMap.containsKey(uid)) {
                    return followMap.get(uid);
                }
                return null;
            }
        }

        return null;
    }

    /**
     * State fields are assigned before any view work because setupFollowButton reads mFolloinfo
     * and the click listeners read mUserInfo. A null user blanks every line, shows a follower
     * count of 0 and hides the badge, sex/age tag and follow button.
     */
    public void setUser(UserInfo user, String keyword, Map<String, FollowInfo> followMap, String myselfId) {
        mUserInfo = user;
        mFollowInfoMap = followMap;
        mFolloinfo = getCurrentUserFollowInfo(user, followMap);
        mMyselfId = myselfId;

        if (user != null) {
            String head = user.getUinfo() == null ? "" : user.getUinfo().getIcon();
            String nick = user.getUinfo() == null ? "" : user.getUinfo().getNick();
            // Highlighting is skipped for an empty nickname, which is set as plain text.
            if (!TextUtils.isEmpty(nick)) {
                SearchMatchHelper.setHighlightDefault(textView1, nick, keyword);
            } else {
                textView1.setText(nick);
            }
            displayFansCount(user);
            GLImageLoader.build(avatar).displayAvatar(head).into(avatar);
            displayAuthenticInfo(user);
            setupFollowButton(user, myselfId);
            setupSexAndAge(user);
        } else {
            textView1.setText("");
            textView2.setText("");
            textView3.setText(mContext.getString(R.string.info_follower_count, 0));
            sexAge.setText("");
            sexAge.setVisibility(View.GONE);
            GLImageLoader.build(avatar).displayAvatar("").into(avatar);
            identityAuthenticImageView.setVisibility(View.GONE);
            mBinding.btnFollow.setVisibility(View.GONE);
        }
    }

    /**
     * Converts dp to px for both sides; the cast requires the avatar's parent layout to be a
     * RelativeLayout, or a ClassCastException is thrown.
     */
    public void setAvatarSize(float size) {
        if (avatar != null) {
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) avatar.getLayoutParams();
            int px = ScreenUtil.dip2px(size);
            layoutParams.height = px;
            layoutParams.width = px;
            avatar.setLayoutParams(layoutParams);
        }
    }

    public void setTopMarginVisibility(int visibility) {
        mBinding.vTopMargin.setVisibility(visibility);
    }

    public void setBottomDividerVisibility(int visibility) {
        mBinding.vBottomDivider.setVisibility(visibility);
    }

    /**
     * The helper maps the background type to a drawable resource for the row container.
     */
    public void setBackgroundType(@SearchBackgroundHelper.BackgroundType int type) {
        mBinding.rlContainer.setBackgroundResource(SearchBackgroundHelper.getBackgroundResId(type));
    }

    /**
     * Returns without changes when the user or uinfo is null. The identity icons are updated only
     * when the after-name icon view exists.
     */
    public void displayAuthenticInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        UserInfoEntity userInfoEntity = userInfo.getUinfo();
        if (userInfoEntity == null) {
            return;
        }

        String authenticInfo = userInfoEntity.getIdentityAuthenticInfo();

        if (null != ivBeautyIcon) {
            if (mTextView1ColorResId != -1) {
                IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(userInfo), ivBeautyIcon, textView1, identityAuthenticImageView, mTextView1ColorResId);
            } else {
                IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(userInfo), ivBeautyIcon, textView1, identityAuthenticImageView);
            }
        }

        // With authentication text the badge visibility is left to IdentityUiHelper; without it
        // the badge is hidden and the intro is shown, or the not-set placeholder when the intro is
        // empty.
        if (!TextUtils.isEmpty(authenticInfo)) {
            textView2.setText(authenticInfo);
        } else {
            identityAuthenticImageView.setVisibility(View.GONE);
            String signature = userInfoEntity.getIntro();

            if (!TextUtils.isEmpty(signature)) {
                textView2.setText(signature);
            } else {
                textView2.setText(R.string.signature_not_set);
            }
        }
    }

    public void displayFansCount(@NonNull UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        RecordEntity recordEntity = userInfo.getRecord();
        if (recordEntity != null) {
            String fansCount = StringUtil.formatFansCount(recordEntity.getFollowerCount());
            textView3.setText(itemView.getResources().getString(R.string.info_follow_count_new, fansCount));
            textView3.setVisibility(View.VISIBLE);
        } else {
            textView3.setText("");
            textView3.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden only for the signed-in user's own row, so a null myselfId always shows it. State
     * priority is loading, then mutual, then following, then none; for example, flag 1 with mutual
     * follow gives selected plus state 4.
     */
    private void setupFollowButton(UserInfo userInfo, String myselfId) {
        String userId = null;
        if (userInfo != null) {
            UserInfoEntity userInfoEntity = userInfo.getUinfo();
            userId = userInfoEntity != null ? userInfoEntity.getUid() : null;
        }

        if (myselfId != null && myselfId.equals(userId)) {
            mBinding.btnFollow.setVisibility(View.GONE);
        } else {
            mBinding.btnFollow.setVisibility(View.VISIBLE);

            // A missing map entry or follow entity counts as not following, which gives state 1
            // unless a request is loading.
            FollowEntity followEntity = mFolloinfo != null ? mFolloinfo.getFollow() : null;
            boolean isFollow = followEntity != null && followEntity.getFlag() == 1;
            boolean isEachOther = followEntity != null && followEntity.isEachFollow();

            mBinding.btnFollow.setSelected(isFollow);
            if (mIsLoading) {
                mBinding.btnFollow.setState(2);
            } else if (isEachOther) {
                mBinding.btnFollow.setState(4);
            } else if (isFollow) {
                mBinding.btnFollow.setState(3);
            } else {
                mBinding.btnFollow.setState(1);
            }
        }
    }

    /**
     * Any exception is only printed, so a bad birth value cannot break binding.
     */
    private void setupSexAndAge(UserInfo userInfo) {
        try {
            if (userInfo == null) {
                sexAge.setVisibility(View.GONE);
                return;
            }

            UserInfoEntity userInfoEntity = userInfo != null ? userInfo.getUinfo() : null;
            if (userInfoEntity == null) {
                sexAge.setVisibility(View.GONE);
                return;
            }

            if (!TextUtils.isEmpty(userInfoEntity.getBirth())) {
                String age = TimeUtil.getAge(userInfoEntity.getBirth());
                // The age text is blanked when its trimmed value equals the Util.d result.
                sexAge.setText(age.trim().equals(Util.d("")) ? "" : age);
            } else {
                sexAge.setText("");
            }

            // Gender 0 hides the tag, 2 uses the female drawables, and every other value uses the
            // male ones.
            if (userInfoEntity.getGender() == 0) { // 不显示性别
                sexAge.setVisibility(View.GONE);
            } else if (userInfoEntity.getGender() == 2) { // female
                sexAge.setVisibility(View.VISIBLE);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_head_female);
                sexAge.setBackground(mContext.getResources().getDrawable(R.drawable.bg_head_tag_sex));

                // setCompoundDrawables does not size the drawable itself, so bounds are set from
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                sexAge.setCompoundDrawables(drawable, null, null, null);
            } else { // male
                sexAge.setVisibility(View.VISIBLE);
                sexAge.setBackground(mContext.getResources().getDrawable(R.drawable.bg_head_tag_sex_male));
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_head_male);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                sexAge.setCompoundDrawables(drawable, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows supply no feed log info.
     */
    @Override
    @Nullable
    public FeedLogInfo logFeedLogInfo() {
        return null;
    }

    /**
     * Counts as a log unit only when a log listener is set and FeedContentUtil accepts the item
     * view.
     */
    @Override
    public boolean isVailLogUnit() {
        if (mOnLogListener != null && FeedContentUtil.isVailLogUnit(itemView)) {
            return true;
        }
        return false;
    }

    /**
     * Passes the bound user, which is null after binding a null user.
     */
    @Override
    public void logExposure() {
        if (mOnLogListener != null) {
            mOnLogListener.onExpose(mUserInfo);
        }
    }

    /**
     * Time spent on the row is not reported.
     */
    @Override
    public void logConsume(long duration) {
    }

    public TextView getTextView1() {
        return textView1;
    }

    /**
     * Must be set before setUser, because displayAuthenticInfo reads it during binding.
     */
    public void setTextView1ColorResId(int textView1ColorResId) {
        this.mTextView1ColorResId = textView1ColorResId;
    }

    public TextView getTextView2() {
        return textView2;
    }

    public TextView getTextView3() {
        return textView3;
    }

    public TextView getSexAge() {
        return sexAge;
    }

    public FollowBtnV2 getFollowBtn() {
        return mBinding.btnFollow;
    }

    public void setOnLogListener(OnLogListener onLogListener) {
        this.mOnLogListener = onLogListener;
    }

    /**
     * Height is given in dp and converted to px for the row container.
     */
    public void setItemHeight(float height) {
        if (mBinding != null) {
            ViewGroup.LayoutParams layoutParams = mBinding.rlContainer.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(height);
            mBinding.rlContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sets the top spacer height, given in dp and converted to px.
     */
    public void setTopMargin(float margin) {
        if (mBinding != null) {
            ViewGroup.LayoutParams layoutParams = mBinding.vTopMargin.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(margin);
            mBinding.vTopMargin.setLayoutParams(layoutParams);
        }
    }

    /**
     * The same dp value is used for both top and bottom margins, and the cast requires a
     * RelativeLayout parent.
     */
    public void setUserInfoLayoutMargin(float margin) {
        if (mBinding != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.includeUserInfo.findViewById(R.id.cl_user).getLayoutParams();
            layoutParams.topMargin = ScreenUtil.dip2px(margin);
            layoutParams.bottomMargin = ScreenUtil.dip2px(margin);
            mBinding.includeUserInfo.findViewById(R.id.cl_user).setLayoutParams(layoutParams);
        }
    }

    /**
     * Setting a listener also turns off the fallback follow tracking and lets the row count as a
     * log unit.
     */
    public interface OnLogListener {
        void onExpose(UserInfo info);

        void onFollow(UserInfo info);

        void onGotoDetail(UserInfo info);
    }
}
