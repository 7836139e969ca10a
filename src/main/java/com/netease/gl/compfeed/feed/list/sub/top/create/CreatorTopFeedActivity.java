/*
 * Shows the hot feed list for one square and lets the user switch to another square. start puts
 * the square id into the intent; onCreate looks it up in the square cache and finishes the
 * activity if the id is missing or the square is unknown, otherwise it wires the toolbar, title
 * and help icon. Tapping the title opens SelectSquareActivity for a result, and onActivityResult
 * looks up the chosen square and passes it to updateView, which retitles the page and creates the
 * list fragment on first use or switches the existing one to the new square.
 */
package com.netease.gl.compfeed.feed.list.sub.top.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.activity.SelectSquareActivity;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityTopFeedBinding;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.ps.widget.ViewUtils;
import com.netease.xcrash.Util;

public class CreatorTopFeedActivity extends GLActivity {

    /**
     * Request code that onActivityResult matches to recognise a reply from the square picker.
     */
    public static final int REQUEST_SELECT_SQUARE = 0x10;
    public static final String EXTRA_SQUARE_ID = "squareId";
    ActivityTopFeedBinding mBinding;
    /**
     * Non-null once initData succeeds; the activity finishes before initView otherwise.
     */
    AppConfigEntity mSquare;
    /**
     * Built on the first help tap and reused afterwards.
     */
    CommonDialog mCommonDialog;
    CreatorTopFeedListFragment mFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which reaches views through it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_top_feed);
        if (!initData()) {
            finish();
        } else {
            initView();
        }
    }

    private boolean initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the id under the key from Util.d; start and onActivityResult use the same
            // call, so the keys match.
            String squareId = intent.getStringExtra(Util.d(""));
            if (!TextUtils.isEmpty(squareId)) {
                mSquare = Sdks.serviceFeedSdk.squareCache().getSquare(squareId);
                if (mSquare != null) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initView() {
        mBinding.toolbar.setNavigationOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                onBackPressed();
            }
        });
        mBinding.llTitle.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                SelectSquareActivity.start(CreatorTopFeedActivity.this, REQUEST_SELECT_SQUARE,
                        Util.d(""));
            }
        });
        mBinding.ivQuestion.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                showExplainDialog();
            }
        });
        updateView(mSquare);
    }

    /**
     * Only the first call builds the dialog; later calls just show the cached instance.
     */
    private void showExplainDialog() {
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog(CreatorTopFeedActivity.this);
            mCommonDialog.setTitle(getString(R.string.hot_top));
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_content_creator_top_feed, null);
            mCommonDialog.setContent(view);
            mCommonDialog.setLeftAction(R.string.i_know, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCommonDialog.dismiss();
                }
            });
            // The dialog has one button, and with outside touches disabled that button is the way
            // to dismiss it by tapping.
            mCommonDialog.hideRight();
            mCommonDialog.setCanceledOnTouchOutside(false);
        }
        mCommonDialog.show();
    }

    public static void start(Context context, String squareId) {
        Intent intent = new Intent(context, CreatorTopFeedActivity.class);
        intent.putExtra(Util.d(""), squareId);
        context.startActivity(intent);
    }

    private void updateView(AppConfigEntity configSquare) {
        // The title is the square name followed by the hot-feed string resource.
        String titleStr = configSquare.name + getString(R.string.hot_feed);
        mBinding.tvTitle.setText(titleStr);
        // The fragment is added once; later square changes reuse it through updateSquare instead
        // of replacing it.
        if (mFragment == null) {
            mFragment = CreatorTopFeedListFragment.newInstance(configSquare.id);
            replaceFragment(R.id.container, mFragment);
        } else {
            mFragment.updateSquare(configSquare.id);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or missing data leaves the current square shown.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_SQUARE && data != null) {
            String squareId = data.getStringExtra(Util.d(""));
            mSquare = Sdks.serviceFeedSdk.squareCache().getSquare(squareId);
            updateView(mSquare);
        }
    }
}
