/*
 * Shows the current user's profile screen and lets each row (nickname, intro, gender, birthday,
 * avatar, homepage background) open its editor. onCreate binds the layout, registers on EventBus,
 * wires click listeners and LiveData observers, then forces a server fetch through reqUserInfo.
 * Fetched data lands in the inherited fields mUserInfo and mUserSnsInfo, which updateUserInfo and
 * updateUserSnsInfo render. Edits made elsewhere come back through the view model observers or a
 * GodLikeRefreshEvent. Clicks on editable rows first pass a risk-control gate, and closing the
 * screen posts EditProfileEvent. Nested types provide a list delegate and view holder for
 * key/value interest cards, plus a no-argument delete callback.
 */
package com.netease.gl.compfeed.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityUserDetailBinding;
import com.netease.gl.compfeed.home.event.EditProfileEvent;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.event.GodLikeRefreshEvent;
import com.netease.gl.service.base.event.update.UpdateHomePageBgEvent;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.serviceuser.db.entity.sns.AlbumEntity;
import com.netease.gl.serviceuser.db.entity.sns.InterestEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDetailActivity extends UserDetailActivityVM implements View.OnClickListener {

    private ActivityUserDetailBinding mBinding;
    private String              mAvatarUrl;

    /**
     * Ids of the rows that the risk-control gate in onClick can block. Birthday, gender and
     * location are not listed, so those clicks go through even when the gate is active.
     */
    private List<Integer> riskLimitList = new ArrayList<>(Arrays.asList(
            R.id.rl_nick,
            R.id.rl_sign,
            R.id.iv_homepage_bg,
            R.id.rl_head
    ));

    /**
     * Starts the screen with no extras. The uid comes from the view model's getUid rather than
     * from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_detail);

        // Registration is paired with unregister in onDestroy. Without that pairing, EventBus
        // would keep a reference to the destroyed activity.
        EventbusUtil.register(this);
        initViews();
        initObservers();
        reqUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GodLikeRefreshEvent event) {
        // Only events flagged updateHead trigger a re-fetch. Null events and other refresh events
        // are ignored.
        if (event != null && event.updateHead) {
            reqUserInfo();
        }
    }

    private void initViews() {

        // Toolbar back goes through the overridden finish, so it also posts EditProfileEvent.
        mBinding.toolbar.setNavigationOnClickListener(view -> {finish();});

        mBinding.rlBirthday.setOnClickListener(this);
        mBinding.rlLocation.setOnClickListener(this);
        mBinding.rlNick.setOnClickListener(this);
        mBinding.rlSign.setOnClickListener(this);
        mBinding.rlGender.setOnClickListener(this);
        mBinding.rlHead.setOnClickListener(this);
        mBinding.ivHomepageBg.setOnClickListener(this);

        // The location row is hidden, although its click branch and location observer are still
        // wired.
        mBinding.rlLocation.setVisibility(View.GONE);
    }

    /**
     * 打开大头像&特权头像
     */
    private void navHeadAndPrivilegeHead() {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));

        Intent intent = new Intent(UserDetailActivity.this, HeadImageActivity.class);
        // The viewer singleton receives the avatar path and the head view's global rectangle from
        // the transition helper. This must happen before startActivityForResult so the opened
        // activity finds the parameters already set.
        ImageViewerParamSetter.getInstance()
                .setYixinImage(YixinImage.Builder.newBuilder().setPath(mAvatarUrl).build())
                .setRects(Collections.singletonList(Sdks.serviceMediaSdk.imagePicker().transitionHelper().getSingleViewRectGlobal(mBinding.ivHead)));
        intent.putExtra(Util.d(""), getDefaultViewModel().getUid());
        intent.putExtra(Util.d(""), Util.d(""));

        startActivityForResult(intent, 1011);
    }

    private void initObservers() {
        // The emitted value is ignored. Any change signal triggers loadUserInfo, which re-reads
        // the user from the view model.
        getDefaultViewModel().getMyUserInfoUpdated().observe(this,new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object UserInfo) {
                loadUserInfo();
            }
        });

        //地理位置
        getLocation().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String location) {
                // On a null location it falls back to the stored user's location, or to the "not
                // set up" string when that is empty. A non-null value is shown as is, even an
                // empty one.
                if (location == null) {
                    UserInfo mUserInfo = UserDetailActivity.this.mUserInfo;
                    String loc = null;
                    if (mUserInfo != null && mUserInfo.getUinfo() != null) {
                        loc = mUserInfo.getUinfo().getLocation();
                    }
                    mBinding.tvLocation.setText(TextUtils.isEmpty(loc) ?
                            ContextProvider.getGlobalContext().getString(R.string.main_user_detail_activity_not_set_up)
                            : UserDetailActivity.this.mUserInfo.getUinfo().getLocation());

                } else {
                    mBinding.tvLocation.setText(location);
                }
            }
        });

        //生日
        getBirth().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String birth) {
                // Birthday is set even when null, unlike gender below, which keeps its old text on
                // null.
                mBinding.tvBirthday.setText(birth);
            }
        });

        //性别
        getGender().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String gender) {
                // A null gender leaves the current label untouched.
                if (gender != null) {
                    mBinding.tvSex.setText(gender);
                }
            }
        });

        //主页背景图片
        observeHomePageBg(new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // An empty URL restores the default rounded drawable. Otherwise the image loads
                // with corner radius 10, matching updateHomePageBg.
                if (TextUtils.isEmpty(s)) {
                    mBinding.ivHomepageBg.setImageResource(R.drawable.ic_homepage_default_round_bg);
                } else {
                    GLImageLoader.build(UserDetailActivity.this)
                            .displaySmallRoundImage(s, 10)
                            .into(mBinding.ivHomepageBg);
                }

                // 通知个人主页刷新数据
                EventbusUtil.post(new UpdateHomePageBgEvent());
            }
        });

    }

    public void loadUserInfo() {
        // One-shot read: the observer removes itself on its first emission. Each call therefore
        // renders once, and repeated calls do not pile up observers on the same LiveData.
        LiveData<UserInfo> userLD = getDefaultViewModel().getMyUserInfo();
        userLD.observe(this,new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo UserInfo) {
                userLD.removeObserver(this);
                mUserInfo = UserInfo;
                updateUserInfo();
            }
        });
    }

    private void reqUserSnsInfoFromCache(String uid){
        // A null or empty uid returns without querying the cache.
        if(TextUtils.isEmpty(uid)){
            return;
        }
        LiveData<UserSnsInfoFullEntity> mUserSnsLD =mViewModel.queryUserSnsInfo(uid);
        mUserSnsLD.observe(this,new Observer<UserSnsInfoFullEntity>() {
            @Override
            public void onChanged(@Nullable UserSnsInfoFullEntity UserSnsInfo) {
                // Same one-shot pattern as loadUserInfo. The cached entity replaces mUserSnsInfo,
                // even when it is null.
                mUserSnsLD.removeObserver(this);
                mUserSnsInfo = UserSnsInfo;
                updateUserSnsInfo(UserSnsInfo);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // When riskTypeEnable returns false for FORBIDDEN_USER_INFO_UPDATE and the clicked id is
        // in riskLimitList, the user sees the risk tip and the click stops. A fallback text is
        // used when the tip is empty. For example, tapping the nickname row toasts, while tapping
        // the birthday row still opens the picker.
        if (!GLRiskControlManager.INSTANCE.riskTypeEnable(GLRiskControlManager.RiskType.FORBIDDEN_USER_INFO_UPDATE) && riskLimitList.contains(v.getId())) {
            String msg = GLRiskControlManager.INSTANCE.riskTypeUnableTips(GLRiskControlManager.RiskType.FORBIDDEN_USER_INFO_UPDATE);
            ToastUtil.showToast(this, TextUtils.isEmpty(msg) ? Util.d("") : msg);
            return;
        }

        if (v.getId() == R.id.rl_birthday) {
            showBirthDayPicker();

        } else if (v.getId() == R.id.rl_nick) {
            NickNameEditActivity.launch(this);

        } else if (v.getId() == R.id.rl_location) {
            // Taps are ignored while the location spinner is visible, so a second dialog cannot
            // open during a lookup.
            if (mBinding.loading.getVisibility() != View.VISIBLE) {
                showLocationDialog();
            }

        } else if (v.getId() == R.id.rl_sign) {
            IntroEditActivity.launch(this);

        } else if (v.getId() == R.id.rl_gender) {
            showGenderDialog();

        } else if (v.getId() == R.id.rl_head) {
            navHeadAndPrivilegeHead();

        } else if (v.getId() == R.id.iv_homepage_bg) {
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));

            // The flag is true only when a cached sns entity has a non-empty background URL. When
            // mUserSnsInfo is null, it is false.
            showHomePageBgImageSheet(mUserSnsInfo != null && !TextUtils.isEmpty(mUserSnsInfo.getHomePageBgImg()));
        }
    }

    @Override
    public void reqUserInfo() {
        // The loading dialog stays up until the first emission, where it is dismissed.
        DialogMaker.showLoadingDialog(this);
        LiveData<UserInfo> userLD = getDefaultViewModel().getUserDetailForce(getDefaultViewModel().getUid());
        userLD.observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo UserInfo) {
                userLD.removeObserver(this);
                DialogMaker.dismissProgressDialog();
                mUserInfo = UserInfo;
                if (mUserInfo != null && mUserInfo.getUinfo() != null) {
                    // Nick and intro are snapshotted as originals before updateUserInfo compares
                    // against them. Right after a fetch they are equal, so neither edit flag is
                    // set. A later nickname change reported through loadUserInfo then differs and
                    // sets mEditNick.
                    mOriginNick = mUserInfo.getUinfo().getNick();
                    mOriginIntro = mUserInfo.getUinfo().getIntro();
                }

                updateUserInfo();

                //图片相关
                if (mUserInfo != null && mUserInfo.getUserSnsInfo() != null) {
                    mUserSnsInfo = mUserInfo.getUserSnsInfo();
                    updateUserSnsInfo(mUserSnsInfo);
                } else {
                    updateHomePageBg(null);
                }
            }
        });

    }


    /**
     * Rebuilds mSaveAlbumsList as follows: non-null album entries first, in their order. Then,
     * only when the album list is non-empty, it adds the avatar and the homepage background as
     * 600x600 entries, which also set mOriginHeadImg and mOriginBgImage. For example, albums [a,
     * null, b] with both an icon and a background give [a, b, icon, bg]. A null or empty album
     * list gives an empty list and leaves both originals unchanged.
     */
    private void updateUserSnsInfo(UserSnsInfoFullEntity userSnsInfo) {
        updateHomePageBg(userSnsInfo);
        ArrayList<AlbumEntity> albums = userSnsInfo != null ? userSnsInfo.albums : null;
        List<AlbumEntity> saveAlbumsList = new ArrayList<>();
        List<YixinImage> imageList = new ArrayList<>();
        if (albums != null && !albums.isEmpty()) {
            for (AlbumEntity entity : albums) {
                if (entity != null) {
                    YixinImage.Builder builder = YixinImage.Builder.newBuilder();
                    builder.setPath(entity.url)
                            .setWidth(entity.width)
                            .setHeight(entity.height)
                            .setMimeType(entity.mimeType)
                            .setCrop(entity.crop);
                    imageList.add(builder.build());
                    saveAlbumsList.add(entity);
                }
            }

            String mimeType = Util.d("");
            if (mUserInfo != null && mUserInfo.getUinfo() != null && !TextUtils.isEmpty(mUserInfo.getUinfo().getIcon())) {
                AlbumEntity albumEntity = new AlbumEntity(mUserInfo.getUinfo().getIcon(), 600, 600, mimeType);
                mOriginHeadImg = YixinImage.Builder.newBuilder()
                        .setPath(albumEntity.url)
                        .setWidth(albumEntity.width)
                        .setHeight(albumEntity.height)
                        .setMimeType(albumEntity.mimeType)
                        .setCrop(albumEntity.crop)
                        .build();
                saveAlbumsList.add(albumEntity);
            }

            if (userSnsInfo != null && !TextUtils.isEmpty(mUserSnsInfo.getHomePageBgImg())) {
                AlbumEntity albumEntity = new AlbumEntity(mUserSnsInfo.getHomePageBgImg(), 600, 600, mimeType);
                mOriginBgImage = YixinImage.Builder.newBuilder()
                        .setPath(albumEntity.url)
                        .setWidth(albumEntity.width)
                        .setHeight(albumEntity.height)
                        .setMimeType(albumEntity.mimeType)
                        .setCrop(albumEntity.crop)
                        .build();
                saveAlbumsList.add(albumEntity);
            }
        }
        // Assigned even when empty, replacing any earlier list.
        mSaveAlbumsList = saveAlbumsList;
    }

    private void updateHomePageBg(UserSnsInfoFullEntity userSnsInfo) {
        // Same rendering as the background observer, but no UpdateHomePageBgEvent is posted here.
        if (userSnsInfo != null && !TextUtils.isEmpty(userSnsInfo.getHomePageBgImg())) {
            GLImageLoader.build(this)
                    .displaySmallRoundImage(userSnsInfo.getHomePageBgImg(), 10)
                    .into(mBinding.ivHomepageBg);
        } else {
            mBinding.ivHomepageBg.setImageResource(R.drawable.ic_homepage_default_round_bg);
        }
    }

    @Override
    public void updateLocationLoadingView(boolean isLoading) {
        // Loading clears the location text and starts the spinner animation. It does not restore
        // the text afterwards; the location observer or updateUserInfo sets it.
        if (isLoading) {
            mBinding.tvLocation.setText("");
            mBinding.loading.setVisibility(View.VISIBLE);
            Animation loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.an_feed_following);
            mBinding.loading.startAnimation(loadingAnimation);

        } else {
            // The animation is cleared only when one is attached, then the spinner is hidden.
            if (mBinding.loading.getAnimation() != null) {
                mBinding.loading.clearAnimation();
            }
            mBinding.loading.setVisibility(View.GONE);
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Posted after super.finish. It fires for every close path that goes through finish,
        // including the toolbar back and updateUserInfo's fallback when user data is missing.
        EventbusUtil.post(new EditProfileEvent());
    }

    /**
     * Sets mEditNick or mEditIntro only when the field is non-empty and differs from its snapshot.
     * Nothing here resets them to false. Birthday, location and intro show the "not set up" string
     * when empty; name and gender are shown raw. A null user or null uinfo closes the screen.
     */
    public void updateUserInfo() {
        if(mUserInfo != null && mUserInfo.getUinfo() != null ) {
            if (!TextUtils.isEmpty(mUserInfo.getUinfo().getNick())
                    && !TextUtils.equals(mUserInfo.getUinfo().getNick(), mOriginNick)) {
                mEditNick = true;
            }

            if (!TextUtils.isEmpty(mUserInfo.getUinfo().getIntro())
                    && !TextUtils.equals(mUserInfo.getUinfo().getIntro(), mOriginIntro)) {
                mEditIntro = true;
            }
            mBinding.tvName.setText(mUserInfo.getUinfo().getNick());
            mBinding.tvSex.setText(mUserInfo.getUinfo().getGenderString());
            mBinding.tvBirthday.setText(TextUtils.isEmpty(mUserInfo.getUinfo().getBirth()) ?
                    ContextProvider.getGlobalContext().getString(R.string.main_user_detail_activity_not_set_up)
                    : mUserInfo.getUinfo().getBirth());
            mBinding.tvLocation.setText(TextUtils.isEmpty(mUserInfo.getUinfo().getLocation()) ?
                    ContextProvider.getGlobalContext().getString(R.string.main_user_detail_activity_not_set_up)
                    : mUserInfo.getUinfo().getLocation());
            mBinding.tvSign.setText(TextUtils.isEmpty(mUserInfo.getUinfo().getIntro()) ?
                    ContextProvider.getGlobalContext().getString(R.string.main_user_detail_activity_not_set_up)
                    : mUserInfo.getUinfo().getIntro());

            //头像&头像挂件
            mAvatarUrl = mUserInfo.getUinfo().getIcon();
            GLImageLoader.build(this)
                    .displayAvatar(mAvatarUrl)
                    .into(mBinding.ivHead);

            String iconUrl = Sdks.serviceUserSdk.privilegeHelper().getIcon(mUserInfo.getUinfo());
            // With no privilege icon, the frame drawable is cleared so a frame from an earlier
            // render does not linger.
            if (TextUtils.isEmpty(iconUrl)) {
                mBinding.ivPrivilegeHead.setImageDrawable(null);
            } else {
                Sdks.serviceMediaSdk.glImageLoaderForBusiness().displayPrivilegeHeadNoNos(mBinding.ivPrivilegeHead, iconUrl);
            }
        } else {
            finish();
        }
    }
    /**
     * Maps every InterestEntity to view type 0, so each item becomes a GameCardVH.
     */
    public static class GameCardDelegate extends BaseDelegate<InterestEntity> {
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GameCardVH(parent);
        }

        @Override
        public int getItemViewType(InterestEntity data, int position) {
            return 0;
        }
    }

    /**
     * Inflates item_game_card and shows an interest's itemName and itemValue as a key/value pair.
     */
    public static class GameCardVH extends BaseViewHolder<InterestEntity> {

        private TextView tvKey;
        private TextView tvValue;

        public GameCardVH(ViewGroup parent){
            super(parent,R.layout.item_game_card);
        }

        @Override
        public void findViews() {
            tvKey = itemView.findViewById(R.id.tv_key);
            tvValue = itemView.findViewById(R.id.tv_value);
        }

        @Override
        public void onBindViewHolder(InterestEntity data, List payloads) {
            // Null data leaves both text views as they were.
            if(data != null) {
                tvKey.setText(data.itemName);
                tvValue.setText(data.itemValue);
            }
        }
    }

    /**
     * Single-method callback with no arguments, so callers can supply it as a lambda.
     */
    public interface DeleteListener{
        void onDelete();
    }
}
