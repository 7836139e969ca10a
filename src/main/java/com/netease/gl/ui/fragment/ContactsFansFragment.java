/*
 * Shows the fans list inside the contacts tab. Setup loads nothing, because initData is emptied,
 * and the empty view is restyled: padding and masks removed, image and loading block moved down.
 * Loading happens only when loadDataWithAuth asks for a refresh.
 */
package com.netease.gl.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.netease.gl.glbase.ui.util.DisplayUtil;

public class ContactsFansFragment extends FansNewFragment {

    /**
     * Left empty so setup starts no load; data arrives only through loadDataWithAuth.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        super.initView();
        // Padding is cleared so the empty view lines up with the tab edges before the masks are
        // hidden.
        mBinding.emptyView.setPadding(0, 0, 0, 0);
        mBinding.emptyView.getTopMaskView().setVisibility(View.GONE);
        mBinding.emptyView.getBottomMaskView().setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = mBinding.emptyView.getImageView().getLayoutParams();
        // The 36dp margin is applied only when the image's parent is a LinearLayout.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).topMargin = DisplayUtil.dip2px(getContext(), 36);
            mBinding.emptyView.getImageView().setLayoutParams(layoutParams);
        }
        mBinding.emptyView.getRootLayout().setGravity(Gravity.NO_GRAVITY);
        // The loading block gets full width, wrapping height and a 96dp top margin, with its
        // content centred and stacked vertically.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dip2px(getContext(), 96);
        mBinding.emptyView.getLoadingLayout().setLayoutParams(params);
        mBinding.emptyView.getLoadingLayout().setGravity(Gravity.CENTER);
        mBinding.emptyView.getLoadingLayout().setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void loadDataWithAuth(boolean refresh) {
        // Calls without refresh do nothing here. A refresh resets the view model's repository
        // before load runs, so the list starts over.
        if (refresh) {
            viewModel.refreshRepo();
            load();
        }
    }
}
