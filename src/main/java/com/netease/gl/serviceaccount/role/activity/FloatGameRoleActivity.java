/*
 * Shows a ContactGameRoleFragment inside the FloatActivity shell under a custom header, and keeps
 * the page-logging parameter's status in step with whether the screen is floating. initView lays
 * out the close button and the main layout, and updateTopView rewrites the status whenever the
 * mode changes. The static start method launches the screen, with an optional slide-up entry
 * animation.
 */
package com.netease.gl.serviceaccount.role.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.service.base.base.ui.FloatActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.role.fragment.ContactGameRoleFragment;
import com.netease.gl.serviceaccount.role.log.ContactsRoleChangeParam;
import com.netease.xcrash.Util;

public class FloatGameRoleActivity extends FloatActivity {

    private ContactGameRoleFragment mFragment;
    private TextView manageTv;


    @Override
    public GLFragment getContainerFragment() {
        mFragment = new ContactGameRoleFragment();
        return mFragment;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.layout_header_game_role;
    }

    @Override
    public void initHeaderView(View mHeaderLayout) {
        manageTv = mHeaderLayout.findViewById(R.id.tv_manage);
    }

    @Override
    public void initView() {
        super.initView();
        // The 60dp bottom margin is converted to pixels for the current density and applied only
        // when the close button's params support margins. The params are set back on the view in
        // either case.
        ViewGroup.LayoutParams layoutParams = mBinding.ivClose.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = DisplayUtil.dip2px(this, 60);
        }
        mBinding.ivClose.setLayoutParams(layoutParams);
        // In the non-floating mode the close button is shown and the main layout's top margin is
        // zeroed, but the margin change only applies to RelativeLayout params.
        if (!isFloat) {
            mBinding.ivClose.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams mainLayoutParams = mBinding.layoutMain.getLayoutParams();
            if (mainLayoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) mainLayoutParams).topMargin = 0;
                mBinding.layoutMain.setLayoutParams(mainLayoutParams);
            }
        }
        try {
            // The page info param is cast to ContactsRoleChangeParam. If it is some other type or
            // missing, the exception is caught and printed, and status is left unchanged.
            ContactsRoleChangeParam param = (ContactsRoleChangeParam) this.getSinglePageInfo().param;
            if (isFloat) {
                param.status = Util.d("");
            } else {
                param.status = Util.d("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateTopView(boolean isFloat) {
        // super runs first, and the status is then chosen from the isFloat argument rather than
        // from the field.
        super.updateTopView(isFloat);
        try {
            ContactsRoleChangeParam param = (ContactsRoleChangeParam) this.getSinglePageInfo().param;
            String curTopVal;
            if (!isFloat) {
                curTopVal = Util.d("");
            } else {
                curTopVal = Util.d("");
            }
            param.status = curTopVal;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new ContactsRoleChangeParam(Util.d(""), ""));
    }

    @Override
    public void onBackPressed() {
        // The back event is tracked with the current page id before super handles the press.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(this));
        super.onBackPressed();
    }

    /**
     * Delegates to layoutMain so that a list shown in the fragment can be linked to the activity's
     * main layout.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        mBinding.layoutMain.attachRecyclerView(recyclerView);
    }

    /**
     * fromBottom is stored as a boolean extra and also selects the open-from-bottom animation.
     * overridePendingTransition must follow startActivity to affect this launch. Any Throwable,
     * such as a failed launch, is caught and printed so callers are not interrupted.
     */
    public static void start(Activity context, boolean fromBottom) {
        try {
            Intent intent = new Intent(context, FloatGameRoleActivity.class);
            intent.putExtra(Util.d(""),fromBottom);
            context.startActivity(intent);
            if (fromBottom) {
                context.overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }
}
