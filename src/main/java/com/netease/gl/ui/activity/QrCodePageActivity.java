/*
 * Shows a QR code card for either a person or a group, depending on a type passed in the launching
 * intent. onCreate reads the intent extras, sets up the toolbar, save and share controls, and then
 * observes user or team data from QrCodePageViewModel. When that data arrives, the card views are
 * filled and a QR payload is encoded off the main thread. Saving and sharing both go through
 * createShareBitmap, which, once storage permission is granted, renders the card layout to a
 * bitmap, writes it to the share directory and passes the path to a callback. All RxJava
 * subscriptions go into one CompositeDisposable that onDestroy disposes, and mTeam is set only by
 * the group observer.
 */
package com.netease.gl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import io.reactivex.Observable;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.app.log.QrCodeLogHelper;
import com.netease.gl.business.contact.activity.ChatSelectActivity;
import com.netease.gl.business.contact.activity.ChatroomSelectActivity;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.business.teammanage.utils.TeamShareUtils;
import com.netease.gl.common.log.GroupParamEx;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.team.attach.GroupShareAttachment;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.databinding.ActivityQrCodePageBinding;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.UrlUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareListener;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.ShareToContactListener;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.ui.viewmodel.QrCodePageViewModel;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * <p>
 * Activity - 二维码页面
 *
 */
public class QrCodePageActivity extends GLActivity {
    /**
     * Type value for a personal code; initExtras also falls back to it when the intent carries no
     * type.
     */
    public static final int TYPE_PERSON = 1;

    /**
     * Type value for a group code; it switches initData to team loading and shows the single share
     * button.
     */
    public static final int TYPE_GROUP = 2;

    /**
     * Inflated in onCreate; every view access goes through it, so no other method may run before
     * onCreate.
     */
    private ActivityQrCodePageBinding mBinding;

    /**
     * 二维码的类型：1-个人 2-群组
     */
    private int mType;

    /**
     * User id read from the intent; used both to observe the user's details and as the id placed
     * in the personal QR payload.
     */
    private String mUid;

    /**
     * RxJava的管理器
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Obtained through ViewModelProviders in onCreate, so it is scoped to this activity.
     */
    private QrCodePageViewModel viewModel;

    /**
     * type == 2时有用
     */
    private Team mTeam;
    /**
     * Team id read from the intent; passed to loadTeamInfo in initData and reused as a page-log
     * parameter in buildPageInfo.
     */
    private String mTeamId;

    /*---分享---*/
    private View.OnClickListener mShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // Each share icon must carry its channel as a String tag; a missing or non-String tag
            // makes the click do nothing.
            if (tag == null || !(tag instanceof String)) {
                return;
            }
            String channel = (String) tag;

            // The card is rendered again on every click, so each share writes a new timestamped
            // file instead of reusing an earlier one.
            createShareBitmap(mBinding.layoutQrCodeInfo, new CreateBitmapCallback() {
                @Override
                public void onSuccess(String path) {
                    ShareOption shareOption = createShareOption(path).build();
                    // The listener is built with the current page id so the share SDK can
                    // attribute the share to this screen.
                    ShareListener shareListener = Sdks.getServiceShareSdk().shareUtil().createShareListener(PageUtils.findPageId(QrCodePageActivity.this), shareOption);
                    Sdks.getServiceShareSdk().share().doShare(QrCodePageActivity.this, channel, shareOption, shareListener);
                }

                @Override
                public void onError() {
                    // Also reached when savePhoto fails, because createShareBitmap turns a failed
                    // save into a stream error.
                    ToastUtil.showToast(QrCodePageActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_qr_code_page_activity_sharing_failure));
                }
            });
        }
    };

    /*---分享---*/

    public static void startForPerson(Context context, String uid) {
        // A null context ends the call silently without starting anything.
        if (context == null) {
            return;
        }

        // initExtras reads the type and the id back from these extras in the new activity.
        Intent intent = new Intent();
        intent.setClass(context, QrCodePageActivity.class);
        intent.putExtra(Util.d(""), TYPE_PERSON);
        intent.putExtra(Util.d(""), uid);
        context.startActivity(intent);
    }


    public static void startForGroup(Context context, String teamId) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, QrCodePageActivity.class);
        intent.putExtra(Util.d(""), TYPE_GROUP);
        intent.putExtra(Util.d(""), teamId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A null context passed to startForPerson or startForGroup never reaches here.
        super.onCreate(savedInstanceState);
        mBinding = ActivityQrCodePageBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        viewModel = ViewModelProviders.of(this).get(QrCodePageViewModel.class);

        // Extras must be read before initViews and initData, because both branch on mType and
        // initData uses mUid or mTeamId.
        initExtras();
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending QR encoding and bitmap saves, so their main-thread callbacks
        // never touch the views of a destroyed activity.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    private void initExtras() {
        // A missing type extra gives TYPE_PERSON, so the page falls back to the personal layout.
        mType = getIntent().getIntExtra(Util.d(""), TYPE_PERSON);
        mUid = getIntent().getStringExtra(Util.d(""));
        mTeamId = getIntent().getStringExtra(Util.d(""));
    }

    private void initViews() {
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_back);
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String title;
        // Any type other than TYPE_PERSON, including unknown values, gets the group title.
        if (mType == TYPE_PERSON) {
            title = ContextProvider.getGlobalContext().getString(R.string.main_qr_code_page_activity_my_god_two_dimensional_code);
        } else {
            title = ContextProvider.getGlobalContext().getString(R.string.main_qr_code_page_activity_group_chat_two_dimensional_code);
        }
        mBinding.tvTitle.setText(title);

        // 保存到手机
        mBinding.tvStore.setOnClickListener(v -> {
            storeToPhone();
        });
        // 分享
        mBinding.tvShare.setOnClickListener(v -> {
            // shareGroup returns at once until the team has loaded, because it checks mTeam first.
            shareGroup();
        });

        initShareView();
    }

    private void initShareView() {
        // Each flag decides whether that platform's share entries stay visible; the app check runs
        // only once, when the page is created.
        boolean isInstallQQ = InstallUtil.isAppInstalled(this, Util.d(""));
        boolean isInstallWX = InstallUtil.isAppInstalled(this, Util.d(""));
        boolean isInstallWB = InstallUtil.isAppInstalled(this, Util.d(""));

        if (!isInstallWX) {
            mBinding.layoutWeixin.setVisibility(View.GONE);
            mBinding.layoutFriend.setVisibility(View.GONE);
        }
        if (!isInstallQQ) {
            mBinding.layoutQq.setVisibility(View.GONE);
            mBinding.layoutQqZone.setVisibility(View.GONE);
        }
        if (!isInstallWB) {
            mBinding.layoutWeibo.setVisibility(View.GONE);
        }

        // The hint above the share row shows only when at least one of the three platforms is
        // installed.
        mBinding.layoutShareHint.setVisibility((isInstallWX || isInstallQQ || isInstallWB) ? View.VISIBLE : View.GONE);

        // All five icons use one listener, which tells channels apart by each view's tag.
        mBinding.ivWeixin.setOnClickListener(mShareClickListener);
        mBinding.ivFriend.setOnClickListener(mShareClickListener);
        mBinding.ivQq.setOnClickListener(mShareClickListener);
        mBinding.ivQqZone.setOnClickListener(mShareClickListener);
        mBinding.ivWeibo.setOnClickListener(mShareClickListener);
    }

    private void initData() {
        // Without the view model's user info repository nothing is observed in either mode, and
        // the card stays empty.
        if(viewModel == null || viewModel.getUserRepos() == null || viewModel.getUserRepos().getUInfoRepo() == null){
            return;
        }
        if (mType == TYPE_PERSON) {
            // The observer is tied to this activity's lifecycle, and each non-null update rebuilds
            // both the card and the QR code.
            viewModel.observeUserDetail(this, new Observer<UserInfo>() {
                @Override
                public void onChanged(@Nullable UserInfo userInfo) {
                    if(userInfo != null) {
                        updateQrCodeInfo(userInfo.getUinfo());
                    }
                }
            }, mUid);
        } else if (mType == TYPE_GROUP) {

            // Group mode replaces the per-platform share row with the single share button that
            // leads to shareGroup.
            mBinding.tvShare.setVisibility(View.VISIBLE);
            mBinding.layoutShareHint.setVisibility(View.GONE);
            mBinding.layoutShareContainer.setVisibility(View.GONE);

            // Loading starts before observing; the observer receives a pair of group name and
            // Team.
            viewModel.loadTeamInfo(mTeamId);
            viewModel.observeTeamInfo(this, new Observer<Pair<String, Team>>() {
                @Override
                public void onChanged(@Nullable Pair<String, Team> pair) {
                    if (pair != null) {
                        // Stored so shareGroup and the copy button work with the latest delivered
                        // team.
                        mTeam = pair.second;
                        mBinding.ivHead.setAvatar(SessionTypeEnum.Team, mTeam.getId());
                        // Group names use 16sp, while updateQrCodeInfo uses 18sp for a person's
                        // nickname.
                        mBinding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        mBinding.tvName.setText(pair.first + Util.d("") + mTeam.getMemberCount() + Util.d(""));
                        mBinding.tvGroupId.setText(ContextProvider.getGlobalContext().getString(R.string.main_qr_code_page_activity_group_number_) + TeamHelper.getGlTeamNum(mTeam));
                        // The copy button puts the group number from TeamHelper on the clipboard
                        // and confirms with a toast.
                        mBinding.ivCopy.setOnClickListener(v -> {
                            com.netease.gl.service.base.componnet.Sdks.serviceShareSdk.share().copyClipboard(QrCodePageActivity.this, TeamHelper.getGlTeamNum(mTeam));
                            ToastUtil.showToast(QrCodePageActivity.this, Util.d(""));
                        });
                        mBinding.tvHint.setText(ContextProvider.getGlobalContext().getString(R.string.main_qr_code_page_activity_sweep_two_dimensional_code_and_join_dashenqun_chat));
                        String groupName = pair.first;
                        // Only the QR payload gets a shortened name, while tvName above shows the
                        // full one. For example, a 20-character name keeps characters 0 to 14, and
                        // a suffix is appended.
                        if (groupName != null && groupName.length() > 15) {
                            groupName = groupName.substring(0, 15) + Util.d("");
                        }
                        initGroupQrCode(TeamHelper.getGlTeamNum(mTeam), groupName, mTeam.getMemberCount(), mTeam.getIcon());
                    }
                }
            });
        }
    }

    /**
     * 更新二维码的信息
     */
    private void updateQrCodeInfo(UserInfoEntity userInfoEntity) {
        // A null entity leaves the card as it was.
        if (userInfoEntity == null) {
            return;
        }

        mBinding.tvName.setText(userInfoEntity.getNick());
        mBinding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        GLImageLoader.build(this).displayAvatar(userInfoEntity.getIcon()).into(mBinding.ivHead.getAvatar());
        mBinding.tvHint.setText(ContextProvider.getGlobalContext().getString(R.string.main_qr_code_page_activity_sweep_two_dimensional_code_and_add_my_god_friend));

        // The group number and copy icon apply only to group cards, so they are hidden here.
        mBinding.tvGroupId.setVisibility(View.GONE);
        mBinding.ivCopy.setVisibility(View.GONE);

        // 昵称
        String nickname = userInfoEntity.getNick();
        // Nicknames over 30 characters are cut to their first 30, plus a suffix, for the payload
        // only; tvName still shows the full nickname.
        if (nickname != null && nickname.length() > 30) {
            nickname = nickname.substring(0, 30) + Util.d("");
        }
        // The payload uses mUid from the intent, not an id taken from the entity.
        initPersonQrCode(mUid, nickname, userInfoEntity.getIcon());
    }

    /**
     * 生成个人二维码
     *
     * @param uid      uid
     * @param nickname 昵称
     * @param icon     头像
     */
    private void initPersonQrCode(String uid, String nickname, String icon) {
        // Every variable part goes through UrlUtils.getURLCode before formatting.
        icon = UrlUtils.getURLCode(icon);
        // The first format argument depends on whether the build config reports a test build. A
        // null or empty icon becomes "" so that String.format does not insert the text null.
        String code = String.format(Util.d(""), Sdks.serviceBaseSdk.buildConfigHelper().isTest() ? Util.d("") : "", UrlUtils.getURLCode(uid), UrlUtils.getURLCode(nickname), TextUtils.isEmpty(icon) ? "" : icon);
        buildQrCode(code);
    }

    /**
     * 生成群组二维码
     *
     * @param groupId     群号
     * @param groupName   群昵称
     * @param memberCount 群人数
     * @param icon        群头像
     */
    private void initGroupQrCode(String groupId, String groupName, int memberCount, String icon) {
        // Here the group name is encoded before the call, while initPersonQrCode encodes its
        // values inline; memberCount goes in as an int.
        groupName = UrlUtils.getURLCode(groupName);
        icon = UrlUtils.getURLCode(icon);
        String code = String.format(Util.d(""), Sdks.serviceBaseSdk.buildConfigHelper().isTest() ? Util.d("") : "", UrlUtils.getURLCode(groupId), groupName, memberCount, TextUtils.isEmpty(icon) ? "" : icon);
        buildQrCode(code);
    }

    private void buildQrCode(String code) {
        // The launcher icon bitmap is passed to the encoder together with a 104dp size and two 6dp
        // values converted to pixels; at a density of 3, 104dp is roughly 312px.
        Bitmap defaultIcon = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
        // Encoding runs on the io scheduler and the bitmap is applied on the main thread; if the
        // encoder throws, the image view is hidden.
        Disposable disposable = Observable
                .just(code)
                .map(codeContent -> Sdks.getServiceQrcodeSdk().qrCodeEncoder().create(codeContent, DisplayUtil.dip2px(AppProfile.getContext(), 104f), defaultIcon,
                        DisplayUtil.dip2px(AppProfile.getContext(), 6f),
                        DisplayUtil.dip2px(AppProfile.getContext(), 6f)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    mBinding.ivQrCode.setVisibility(View.VISIBLE);
                    mBinding.ivQrCode.setImageBitmap(bitmap);
                }, throwable -> {
                    mBinding.ivQrCode.setVisibility(View.GONE);
                });

        // Registering the subscription lets onDestroy cancel it if the page closes first.
        mCompositeDisposable.add(disposable);
    }

    /**
     * 跳转到扫描二维码页面
     */
    private void skipScan() {
        GLPermissionManager.get().inject(this).request(new SimpleResultCall() {
            @Override
            public void granted() {
                String source = mType == TYPE_PERSON ? Util.d("") : Util.d("");
                Sdks.getServiceQrcodeSdk().qrCodeScanRouter().startScan(QrCodePageActivity.this, QrCodePageActivity.class, source);
            }

            @Override
            public void denied(boolean isPermanent) {
                if (isPermanent) {
                    ToastUtil.showToast(QrCodePageActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_feed_fragment_failed_to_request_camera_privileges));
                }
            }
        }, new PermissionConfig.Builder().addPermission(Util.d("")).setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce1)).build());

        // 埋点
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(this));
    }

    /**
     * 将二维码保存至手机
     */
    private void storeToPhone() {
        // The copy icon is hidden so it stays out of the rendered image; both callbacks show it
        // again for group cards.
        mBinding.ivCopy.setVisibility(View.GONE);

        createShareBitmap(mBinding.layoutQrCodeInfo, new CreateBitmapCallback() {
            @Override
            public void onSuccess(String path) {
                // 2 is the value of TYPE_GROUP; personal cards keep the icon hidden, as
                // updateQrCodeInfo already hid it.
                if (mType == 2) {
                    mBinding.ivCopy.setVisibility(View.VISIBLE);
                }

                ToastUtil.showToast(QrCodePageActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_qr_code_page_activity_album_saved));
            }

            @Override
            public void onError() {
                if (mType == 2) {
                    mBinding.ivCopy.setVisibility(View.VISIBLE);
                }
                ToastUtil.showToast(QrCodePageActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_qr_code_page_activity_save_failed));
            }
        });
        //埋点
        String filetype = mType == TYPE_PERSON ? Util.d("") : Util.d("");
        // The save is logged as soon as it is clicked, before the permission prompt or the save
        // result, so the log counts attempts rather than successes.
        QrCodeLogHelper.logClkSaveQrCode(filetype);
        // Group saves get an extra log entry that uses the current page id as the referrer.
        if (mType == TYPE_GROUP) {
            String refer = PageUtils.findPageId(this);
            QrCodeLogHelper.clkGroupQRCodeSave(refer);
        }
    }

    /*---分享---*/
    private void createShareBitmap(View view, CreateBitmapCallback callback) {
        RxPermissions rxPermissions = GLPermissionManager.get().inject(this);
        // When the permission manager gives null, the method returns without calling either
        // callback, so the caller shows no toast.
        if (rxPermissions == null) {
            return;
        }
        rxPermissions.request(new SimpleResultCall() {
            @Override
            public void granted() {
                Disposable disposable = Observable
                        .just(view)
                        .map(source -> {
                            // The bitmap takes the view's current laid-out size in RGB_565, which
                            // has no alpha. A width or height of 0 makes Bitmap.createBitmap
                            // throw, and that ends in onError.
                            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
                            Canvas canvas = new Canvas(bitmap);
                            view.draw(canvas);

                            String directory = GodLikeTargetDirCreatorHelper.INSTANCE.getOpenShareDir(AppProfile.getContext());
                            // The name ends with the current time in milliseconds, so repeated
                            // saves create separate files unless two land in the same millisecond.
                            String fileName = Util.d("") + String.valueOf(System.currentTimeMillis());
                            String savePath = directory + fileName + Util.d("");
                            // Returning null on a failed save is not allowed by RxJava 2's map, so
                            // the stream errors and the caller gets onError rather than onSuccess
                            // with null.
                            if (Sdks.getServiceMediaSdk().imagePicker().pictureUtil().savePhoto(ContextProvider.getGlobalContext(), bitmap, savePath)) {
                                return savePath;
                            } else {
                                return null;
                            }
                        })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            if (callback != null) {
                                callback.onSuccess(s);
                            }
                        }, throwable -> {
                            if (callback != null) {
                                callback.onError();
                            }
                        });

                // Added to the shared disposable so onDestroy can stop a render or save still in
                // progress.
                mCompositeDisposable.add(disposable);
            }

            @Override
            public void denied(boolean isPermanent) {
                // Any denial, permanent or not, shows this toast, and neither callback runs.
                ToastUtil.showToast(QrCodePageActivity.this, getString(R.string.libpermission_permission_utils_please_authorize_storage_permissions));
            }
        }, new PermissionConfig.Builder().addPermission(Util.d("")).setExplanation(AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce5)).build());
    }

    /**
     * Both methods are called on the main thread, because createShareBitmap observes on
     * AndroidSchedulers.mainThread.
     */
    public interface CreateBitmapCallback {
        void onSuccess(String path);

        void onError();
    }

    /**
     * Settings shared by both share paths: picture mode with the saved file, the app logo URL,
     * forward type 6, and log fields that depend on mType. The builder is returned unbuilt so
     * shareGroup can add contact hooks.
     */
    private ShareOption.Builder createShareOption(String picturePath) {
        return new ShareOption.Builder()
                .setSharePicture(true)
                .setSharePicturePath(picturePath)
                .setLocationForLog(mType == TYPE_PERSON ? Util.d("") : Util.d(""))
                .setAppIconUrl(Sdks.getServiceShareSdk().shareUtil().getAppLogoUrl())
                .setContentDetailForLog("")
                .setForwardType(6)
                .setContentTypeForLog(Util.d(""));
    }

    private void shareGroup() {
        // Nothing happens until observeTeamInfo has delivered a team.
        if (mTeam == null) {
            return;
        }

        createShareBitmap(mBinding.layoutQrCodeInfo, new CreateBitmapCallback() {
            @Override
            public void onSuccess(String path) {
                ShareOption shareOption = createShareOption(path)
                        .setShareToContactListener(new ShareToContactListener() {
                            @Override
                            public void postShareMore() {
                                // Each forward path first looks up the team creator's nickname,
                                // which the group attachment needs; nothing opens if the user info
                                // or its Uinfo is null.
                                ViewModelProviders.of(QrCodePageActivity.this).get(DefaultViewModel.class).getUserInfo(mTeam.getCreator()).observe(QrCodePageActivity.this, new Observer<UserInfo>() {
                                    @Override
                                    public void onChanged(@Nullable UserInfo userInfo) {
                                        if (userInfo != null && userInfo.getUinfo() != null) {
                                            String name = userInfo.getUinfo().getNick();
                                            GroupShareAttachment attachment = GroupShareAttachment.from(mTeam, name, TeamHelper.getTeamAvatarOfMembers(mTeam.getId(), false));
                                            // The attachment built from the team, the creator's
                                            // name and the member avatars is passed to the contact
                                            // picker.
                                            ChatSelectActivity.start(QrCodePageActivity.this, attachment, 33);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void postShareToContact(ShareItem shareItem, ShareOption option) {
                                //转发给联系人
                                ViewModelProviders.of(QrCodePageActivity.this).get(DefaultViewModel.class).getUserInfo(mTeam.getCreator()).observe(QrCodePageActivity.this, new Observer<UserInfo>() {
                                    @Override
                                    public void onChanged(@Nullable UserInfo userInfo) {
                                        if (userInfo != null && userInfo.getUinfo() != null) {
                                            String userName = userInfo.getUinfo().getNick();
                                            // showForward gets the item and option chosen in the
                                            // share sheet together with the team and the creator's
                                            // name.
                                            TeamShareUtils.showForward(QrCodePageActivity.this, mTeam, userName, shareItem, option);
                                        }
                                    }
                                });
                            }


                            @Override
                            public void postShareToChatroom() {
                                //转发至聊天室
                                ViewModelProviders.of(QrCodePageActivity.this).get(DefaultViewModel.class).getUserInfo(mTeam.getCreator()).observe(QrCodePageActivity.this, new Observer<UserInfo>() {
                                    @Override
                                    public void onChanged(@Nullable UserInfo userInfo) {
                                        if (userInfo != null && userInfo.getUinfo() != null) {
                                            String name = userInfo.getUinfo().getNick();
                                            GroupShareAttachment attachment = GroupShareAttachment.from(mTeam, name, TeamHelper.getTeamAvatarOfMembers(mTeam.getId(), false));
                                            // Works like postShareMore but opens the chat room
                                            // picker with its own value.
                                            ChatroomSelectActivity.start(QrCodePageActivity.this, attachment, 41);
                                        }
                                    }
                                });
                            }
                        })
                        .build();
                // Unlike the per-channel listener, this opens the share SDK's general flow with
                // the three contact hooks attached.
                Sdks.getServiceShareSdk().shareUtil().share(QrCodePageActivity.this, shareOption);
            }

            @Override
            public void onError() {
                ToastUtil.showToast(QrCodePageActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_qr_code_page_activity_sharing_failure));
            }
        });

        if (mType == TYPE_GROUP) {
            // Only group shares are logged here, with the page id as the referrer.
            QrCodeLogHelper.clkGroupQrCodeShare(PageUtils.findPageId(this));
        }
    }

    /*---分享---*/

    @Override
    public PageViewInfo buildPageInfo() {
        // Group pages report a GroupParamEx that carries the team id; every other type uses the
        // base page info.
        if (mType == TYPE_GROUP) {
            return new PageViewInfo(new GroupParamEx(Util.d(""), mTeamId, Util.d("")));
        }
        return super.buildPageInfo();
    }
}
