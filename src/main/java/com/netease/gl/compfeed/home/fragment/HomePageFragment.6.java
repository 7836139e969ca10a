package com.netease.gl.compfeed.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.medal.UserMediaFragment;
import com.netease.gl.compfeed.circle.viewmodel.HomePageViewModel;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentHomePageBinding;
import com.netease.gl.compfeed.databinding.IncludeHomePageHeadBinding;
import com.netease.gl.compfeed.home.adapter.HomePageAdapter;
import com.netease.gl.compfeed.home.adapter.holder.HomepageAuthenticHolder;
import com.netease.gl.compfeed.home.log.UserPageLogHelper;
import com.netease.gl.compfeed.widget.recyclerview.MaxLineFlexboxLayoutManager;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.medal.MedalHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.repo.ChatroomRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.db.entity.ImInfoEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.xcrash.Util;
import java.util.List;

import kotlin.Triple;

@SuppressLint("CheckResult")
public class HomePageFragment extends GLFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FragmentHomePageBinding mBinding;
    private IncludeHomePageHeadBinding mHeadBinding;

    protected String uid;
    protected String nick;
    public HomePageViewModel viewModel;

    @EnterAction
    protected int enterAction = 0;
    protected String feedId;

    protected boolean followState = false;

    protected RecordEntity record;
    protected ImInfoEntity imInfo;
    private boolean isBeingFollowed;

    private HomePageAdapter adapter;
    private int mCurrentIndex = 0;

    private boolean enableToolbarMenu = true;

    private void sendUnfollowReq() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58868, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewModel.unfollow(uid).observe(this, new Observer<GLProtoResult>() {
            @Override
            public void onChanged(@Nullable GLProtoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 58985, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (result != null && result.isSuccess()) {
                    followState = false;
                    updateFollowState(true);
                } else {
                    ToastUtil
                            .showLongToast(AppProfile.getContext(),
                                    getString(R.string.cancel_follow_fail));
                }
            }
        });
    }

    private void setIsBeingFollowed(Boolean isBeingFollowed) {
        if (PatchProxy.proxy(new Object[]{isBeingFollowed}, this, changeQuickRedirect, false, 58866, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.isBeingFollowed = isBeingFollowed == Boolean.TRUE;
        updateFollowState(false);
    }

    private void setupToolbarPosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58839, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            ViewGroup.LayoutParams layoutParams = mBinding.appToolbar.getLayoutParams();
            if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                return;
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            int topMargin = Math.max(StatusBarView.getStatusBarHeight(getContext()), DisplayUtil.dip2px(getContext(), 25));
            if (params.topMargin != topMargin) {
                params.topMargin = topMargin;
                mBinding.appToolbar.setLayoutParams(params);
            }
        } catch (Exception ignore) {
        }
    }

    private void showNoUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mHeadBinding.textViewName.setText(nick);
        mBinding.customTitle.setText(nick);
        mBinding.includeContentLayout.dataPager.setAdapter(new PagerAdapter() {
            private int emptyViewPaddingBottom = -1;

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 58961, new Class[]{Integer.TYPE}, CharSequence.class);
                if (proxyResult.isSupported) {
                    return (CharSequence) proxyResult.result;
                }

                return ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_dynamic);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 58962, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                if (emptyViewPaddingBottom < 0) {
                    // 计算行高，加上该padding让文字位于屏幕中间
                    Rect pagerRect = new Rect();
                    mBinding.includeContentLayout.dataPager.getLocalVisibleRect(pagerRect);
                    emptyViewPaddingBottom = container.getHeight() - pagerRect.height();
                }

                TextView tv = new TextView(getContext());
                tv.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                tv.setPadding(0, 0, 0, emptyViewPaddingBottom);
                tv.setTextColor(SkinUtils.getColor(getContext(), R.color.home_tab_text_color));
                tv.setGravity(Gravity.CENTER);
                tv.setText(getString(R.string.user_not_exist));
                container.addView(tv);
                return tv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                if (!PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 58963, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    container.removeView((View) object);
                }
            }
        });

        // 禁用下拉刷新
        mBinding.refreshLayout.disableRefresh();
        mBinding.refreshLayout.attachRefresh(getLifecycleOwnerOrNull(), null);

        // 隐藏Tab
        mBinding.rlTabLayout.setVisibility(View.GONE);
        // 隐藏更多
        updateIvMore(View.GONE);
        // 设置描述，隐藏认证
        mHeadBinding.textViewSignature.setText(R.string.signature_not_set);
        mHeadBinding.rvIdentityAuthenticInfo.setVisibility(View.GONE);
        // 修改头像区域高度
        updateHeaderLayoutHeight(false);
        // 重置关注，粉丝
        mHeadBinding.followCount.setText(Util.d(""));
        mHeadBinding.fansCount.setText(Util.d(""));
        // 隐藏私信和关注
        mHeadBinding.llGuestOption.setVisibility(View.GONE);
        mHeadBinding.ivEdit.setVisibility(View.GONE);
        mHeadBinding.rlIpLocation.setVisibility(View.GONE);
    }

    /**
     * 检查最近访问视频按钮是否展示
     */
    private void tryCheckLastVisitVideoVisible() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58844, new Class[0], Void.TYPE).isSupported && adapter != null) {
            if (adapter.getCurrentType(mCurrentIndex) == 2) {
                GLFragment fragment = adapter.getCurrentFragment(mCurrentIndex);
                if (fragment instanceof UserMediaFragment) {
                    ((UserMediaFragment) fragment).checkLastVisitVideoVisible();
                }
            } else {
                updateLastVisitButton(false, 0);
            }
        }
    }

    /**
     * 滚动至最后访问的视频
     */
    private void tryScrollToLastVisitVideo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58842, new Class[0], Void.TYPE).isSupported && adapter != null) {
            if (!TextUtils.isEmpty(feedId) && enterAction == 2) {
                GLFragment fragment = adapter.getCurrentFragment(mCurrentIndex);
                if (fragment instanceof UserMediaFragment) {
                    ((UserMediaFragment) fragment).tryScrollToLastVisitVideo();
                }
                UserPageLogHelper.clk_recent_button(PageUtils.findPageId(getActivity()));
            }
        }
    }

    private void updateAuthenticationChatEntrance() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58872, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (imInfo != null) {
            final String type = imInfo.getType();
            final String id = imInfo.getId();

            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(id)) {
                return;
            }

            if (TextUtils.equals(type, Util.d(""))) {
                Chatroom chatRoom = Sdks.serviceIMSdk.getChatRoomManager().getChatRoomById(id);
                if (chatRoom != null) {
                    mHeadBinding.authenticationChatEntrance.updateChatRoomInfo(chatRoom);
                } else {
                    ChatroomRepo chatroomRepo = RepoHelper.getChatroomRepo();
                    if (chatroomRepo != null) {
                        addDispose(chatroomRepo.getChatroomDetail(id).compose(Rx2Schedulers.observableIoToMain()).subscribe((result) -> {
                            if (result.isSuccess()) {
                                mHeadBinding.authenticationChatEntrance.updateChatRoomInfo((Chatroom) result.getValue());
                            }
                        }));
                    }
                }
            } else if (TextUtils.equals(type, Util.d(""))) {
                Team team = Sdks.serviceIMSdk.nimUIKit().getTeamById(id);
                if (team != null) {
                    mHeadBinding.authenticationChatEntrance.updateChatGroupInfo(team);
                } else {
                    addDispose(Sdks.serviceIMSdk.teamService().searchTeamRx(id).compose(Rx2Schedulers.observableIoToMain()).subscribe((team1 -> {
                        if ((boolean) team1.first) {
                            mHeadBinding.authenticationChatEntrance.updateChatGroupInfo((Team) team1.second);
                        }
                    })));
                }
            }
        }
    }

    private void updateAuthenticationInfo(UserInfoEntity userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 58871, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getIdentityAuthenticInfo())) {
            AppConfigEntity authenticDescription = Sdks.serviceConfigSdk.configManager().getConfigEntity(getContext(), 150);
            List<AppConfigEntity> descriptions = authenticDescription != null ? authenticDescription.getItemList() : null;

            String info = userInfo.getIdentityAuthenticInfo();
            String[] infos = info.split(Util.d(""));

            if (infos.length == 0) {
                return;
            }

            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""), userInfo.getIdentityAuthenticInfo());

            MaxLineFlexboxLayoutManager manager = new MaxLineFlexboxLayoutManager(getContext(), 2);
            AdvancedAdapter advancedAdapter = new AdvancedAdapter();
            advancedAdapter.setDelegate(new AdvancedDelegate() {
                @Override
                public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 58990, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                    if (proxyResult.isSupported) {
                        return (BaseViewHolder) proxyResult.result;
                    }
                    return new HomepageAuthenticHolder(parent);
                }
            });
            mHeadBinding.rvIdentityAuthenticInfo.setLayoutManager(manager);
            mHeadBinding.rvIdentityAuthenticInfo.setAdapter(advancedAdapter);

            AppConfigEntity description = ListUtils.find(descriptions, descriptionItem -> TextUtils.equals(descriptionItem.type, userInfo.getIdentityType()));
            String authenticDesp = description == null ? "" : description.content;

            for (String authenticInfo : infos) {
                if (!TextUtils.isEmpty(authenticInfo)) {
                    Triple infoDesp = new Triple<>(authenticInfo, userInfo.getIdentityType(), authenticDesp);
                    advancedAdapter.add(0, infoDesp);
                }
            }
        }
    }

    /**
     * 按需添加专栏、漫画Tab
     */
    private void updateColumnOrComicTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58874, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null && record != null) {
            boolean needUpdateColumn = record.getColumnCount() > 0 && adapter.getTypeIndex(3) < 0;
            boolean needUpdateComic = record.getComicColumnCount() > 0 && adapter.getTypeIndex(6) < 0;
            if (needUpdateColumn || needUpdateComic) {
                List<HomePageAdapter.Type> types = adapter.getSupportTypeList();
                Context context = ContextProvider.getGlobalContext();
                if (needUpdateColumn) {
                    types.add(new HomePageAdapter.Type(3, context.getString(R.string.main_home_page_activity_column)));
                }
                if (needUpdateComic) {
                    types.add(new HomePageAdapter.Type(6, context.getString(R.string.main_home_page_activity_comic)));
                }
                adapter.setSupportTypeList(types);
                adapter.notifyDataSetChanged();
                // 重新setup，让Tab宽度均分屏幕
                if (getContext() != null) {
                    int count = adapter.getCount();
                    int tabWidth = DisplayUtil.getWindowWidth(getContext()) / count;
                    mBinding.tabLayout.setupWithViewPager(mBinding.includeContentLayout.dataPager, tabWidth);
                }
            }
        }
    }

    private void updateDraftBoxLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58882, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isSelf()) {
            mHeadBinding.rlDraftBox.setVisibility(View.VISIBLE);
            mHeadBinding.viewHeaderDivider.setVisibility(View.VISIBLE);
            getDefaultViewModel().getFeedRepo().queryDraftsCount(getDefaultViewModel().getUid())
                    .observe(getViewLifecycleOwner(), countAndLatestCover ->
                            mHeadBinding.tvDraftBox.setText(getString(R.string.draft_box_format, countAndLatestCover.first)));
        } else {
            mHeadBinding.rlDraftBox.setVisibility(View.GONE);
            mHeadBinding.viewHeaderDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 更新关注状态
     */
    private void updateFollowState(boolean sendNotify) {
        if (PatchProxy.proxy(new Object[]{new Byte(sendNotify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 58860, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int state;
        if (followState) {
            state = isBeingFollowed ? 4 : 3;
        } else {
            state = 1;
        }
        mHeadBinding.tvFollowState.setState(state);
        if (getContext() != null) {
            if (followState) {
                mBinding.btnFollowBottom.setAlpha(0.5f);
                mBinding.btnFollowBottom.setText(getContext().getString(
                        state == 4 ? R.string.followed_each_other_str : R.string.feed_followed_str));
            } else {
                mBinding.btnFollowBottom.setAlpha(1.0f);
                mBinding.btnFollowBottom.setText(getContext().getString(R.string.follow_text));
            }
        }
    }

    private void updateIvMore(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 58847, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!enableToolbarMenu) {
            return;
        }
        mBinding.ivMore.setVisibility(visibility);
        // ivSearchTitle, 跟随ivMore动态变化位置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.ivSearchTitle.getLayoutParams();
        if (visibility == View.GONE) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        mBinding.ivSearchTitle.setLayoutParams(layoutParams);
    }

    private void updateMedal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58828, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getUserInfo() != null) {
            if (!TextUtils.isEmpty(getUserInfo().getMedal())) {
                GLImageLoader.build(this).displayImage(MedalHelper.getIcon(getUserInfo())).into(mHeadBinding.tagMedal);
                mHeadBinding.llWearMedal.setVisibility(View.VISIBLE);
                checkMedalVisible();
            }
        } else {
            //隐藏勋章
            mHeadBinding.llWearMedal.setVisibility(View.GONE);
            checkMedalVisible();
        }
    }
}
