package com.netease.gl.compfeed.home.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentHomePageBinding;
import com.netease.gl.compfeed.feed.detail.view.ClickInterceptor;
import com.netease.gl.compfeed.home.log.UserPageLogHelper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressLint("CheckResult")
public class HomePageFragment extends GLFragment implements View.OnClickListener{

    public static ChangeQuickRedirect changeQuickRedirect;

    @Retention(RetentionPolicy.RUNTIME)
    public @interface LastVisitState {
        int STATE_DOWN = 0;
        int STATE_UP = 1;
        int STATE_LOADING = 2;
    }

    public void updateLastVisitButton(boolean visible, @LastVisitState int state) {
        // When the patch proxy reports the call as supported, the patched code has already run and
        // this body is skipped. The boolean is passed boxed as byte 1 or 0.
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0), new Integer(state)}, this, changeQuickRedirect, false, 58841, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (visible) {
            // Exposure is logged only on the change from hidden to shown, so repeated calls while
            // already visible log it once.
            if (mBinding.llLastVisit.getVisibility() != View.VISIBLE) {
                mBinding.llLastVisit.setVisibility(View.VISIBLE);
                UserPageLogHelper.exposure_recent_button(PageUtils.findPageId(getActivity()));
            }
            if (state == LastVisitState.STATE_LOADING) {
                mBinding.progressBar.setVisibility(View.VISIBLE);
                mBinding.ivShowLastVisit.setVisibility(View.GONE);
            } else {
                // STATE_DOWN leaves the arrow unrotated. STATE_UP, or any other state that is not
                // loading, turns it 180 degrees.
                mBinding.ivShowLastVisit.setRotation(state == LastVisitState.STATE_DOWN ? 0 : 180);
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.ivShowLastVisit.setVisibility(View.VISIBLE);
            }
        } else {
            // Only the container is hidden. The progress bar and arrow keep their last visibility
            // until the next visible call.
            mBinding.llLastVisit.setVisibility(View.GONE);
        }
    }

    public void updateTab(UserInfo userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 58873, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The feed tab is taken from index 0 once and cached with its icon. If it has no custom
        // view, the icon stays null and the block below never runs.
        if (tabFeed == null && mBinding.tabLayout.getTabCount() > 0) {
            this.tabFeed = mBinding.tabLayout.getTabAt(0);
            if (tabFeed != null && tabFeed.getCustomView() != null) {
                this.feedTabIcon = tabFeed.getCustomView().findViewById(R.id.iv_icon);
            }
        }
        // feedCount 不为0且当前是feed tab时显示tab icon
        if (feedTabIcon != null) {
            // The icon shows only while feedCount is nonzero and tab 0 is selected.
            if (feedCount != 0 && mBinding.tabLayout.getCurrentTabIndex() == 0) {
                feedTabIcon.setVisibility(View.VISIBLE);
            } else {
                feedTabIcon.setVisibility(View.GONE);
            }
        }
    }

    public class CheckAuthStateClickListener extends ClickInterceptor{
        public static ChangeQuickRedirect changeQuickRedirect;

        public CheckAuthStateClickListener(View.OnClickListener onClickListener) {
            super(onClickListener);
        }

        @Override
        public boolean checkState(int id) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 59008, new Class[]{Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return checkAuthState(false, () -> {
                // If a patch handles this callback, the login screen is not started.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59009, new Class[0], Void.TYPE).isSupported) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getActivity()));
                }
            });
        }
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface EnterAction {
        int JUMP_NONE = 0;
        int JUMP_FEED_TAB = 1;
        int JUMP_VIDEO_TAB = 2;
        int JUMP_PHOTO_TAB = 3;
        int JUMP_COLUMN_TAB = 4;
        int JUMP_PRODUCT_TAB = 5;
        int JUMP_EGG_PARTY_TAB = 6;
        int JUMP_COMIC_TAB = 7;
    }

    private FragmentHomePageBinding mBinding;
    private long feedCount;
    private CustomTabLayout.Tab tabFeed;
    private ImageView feedTabIcon;

}
