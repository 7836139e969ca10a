/*
 * Shows a guide page that invites the user to bind a game role, inside an activity of its own.
 * Tapping the mask, pressing close or dragging the toolbar away through LightDialogDragHelper each
 * finish the hosting activity. The close and action buttons first log a click with the current
 * page id, and the action button then opens SelectGameActivity instead of closing. When the view
 * is destroyed, a page-view log is sent using the page info that buildPageInfo provides.
 */
package com.netease.gl.serviceaccount.role.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.databinding.FragmentGuideBindRoleBinding;
import com.netease.gl.serviceaccount.role.activity.SelectGameActivity;
import com.netease.gl.serviceaccount.role.log.BindRoleLogHelper;
import com.netease.gl.serviceaccount.role.log.BindRolePageParam;
import com.netease.gl.serviceaccount.role.viewmodel.BindRoleViewModel;
import com.netease.ps.widget.ViewUtils;
import com.netease.xcrash.Util;

public class BindRoleGuideFragment extends GLFragment {
    protected FragmentGuideBindRoleBinding mBinding;
    private BindRoleViewModel mViewModel;

    /**
     * Attaches an empty arguments bundle; the page needs no parameters.
     */
    public static BindRoleGuideFragment newInstance() {
        BindRoleGuideFragment fragment = new BindRoleGuideFragment();
        Bundle arg = new Bundle();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched from the base class's shared scope during onCreate, before any view exists.
        mViewModel = getSharedViewModel(BindRoleViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_guide_bind_role,
                container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initView() {
        // A mask tap ends the activity without logging, unlike the two buttons below.
        mBinding.vMask.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                finishActivity();
            }
        });
        mBinding.ivClose.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                // Both button logs use this page's id found through PageUtils; only the second
                // argument differs between them.
                BindRoleLogHelper.clkBindRole(PageUtils.findPageId(BindRoleGuideFragment.this),Util.d(""));
                finishActivity();
            }
        });
        mBinding.tvAction.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                BindRoleLogHelper.clkBindRole(PageUtils.findPageId(BindRoleGuideFragment.this),Util.d(""));
                // Unlike close, this path leaves the activity open and moves on to game selection.
                goToBindRole();
            }
        });

        // Dragging the toolbar dismisses the page the same way a mask tap does.
        new LightDialogDragHelper(mBinding.toolbar, mBinding.getRoot())
                .setOnDismissListener(this::finishActivity);
    }

    @Override
    public PageViewInfo buildPageInfo() {
        BindRolePageParam bindRolePageParam = new BindRolePageParam(Util.d(""));
        // The page info built here is what getSinglePageInfo supplies to the page-view log in
        // onDestroyView.
        return new PageViewInfo(bindRolePageParam);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The page view is logged after super.onDestroyView, once per destruction of the view.
        BindRoleLogHelper.pageView(PageUtils.findPageId(this),getSinglePageInfo());
    }

    private void goToBindRole() {
        // Starts game selection with this fragment as the origin; the arguments pass through
        // unchanged.
        SelectGameActivity.start(this, Util.d(""),1);
    }
}
