/*
 * Lets the user attach up to six pictures to a report against another user, uploads them, and then
 * submits the report. The intent extras supply the reported uid and the reason, and the grid
 * adapter holds the chosen pictures. Each add or delete refreshes the count label and the enabled
 * state of the report button. Tapping report copies the adapter's pictures into mImages and runs
 * UploadTask, which fetches upload tokens, uploads the files in order and collects one Media per
 * success into medias. Only when medias has one entry per picture does postReport send the URLs,
 * and a successful result swaps the screen to the done layout.
 */
package com.netease.gl.business.report.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.ImSdks;
import com.netease.gl.business.report.adapter.ReportUserUploadPictureAdapter;
import com.netease.gl.business.report.adapter.vh.ReportUserUploadPictureViewHolder;
import com.netease.gl.business.report.event.ReportDoneEvent;
import com.netease.gl.geo.FixImageOrVideoParamUtil;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.http.upload.FileUploadManager;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.UploadResult;
import com.netease.gl.glbase.http.upload.nos.NosTokenInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityReportUserUploadPictureBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReportUserUploadPictureActivity extends GLActivity {

    public static final String KEY_REPORT_UID = "key_report_uid";
    public static final String KEY_REPORT_REASON = "key_report_reason";

    /**
     * Upper limit on attached pictures. pickImage asks the picker only for the remaining slots, so
     * with 2 already chosen it allows 4 more.
     */
    private static final int MAX_PICTURE = 6;
    private ActivityReportUserUploadPictureBinding mBinding;
    private ReportUserUploadPictureAdapter mPictureAdapter;

    private String mReportUid;
    private String mReportReason;

    /**
     * Column count shared by the layout manager, the spacing decoration and getItemWithAndHeight,
     * so the three agree on the grid shape.
     */
    private int mColumn = 4;
    private int mItemSpace;

    /**
     * Filled by UploadTask with one entry per uploaded picture, in upload order. Its size is
     * compared with mImages to tell whether every upload succeeded, and it is cleared at the start
     * of each report attempt.
     */
    List<Media> medias = new ArrayList<>();
    /**
     * Separate copy of the adapter's pictures, taken when report is tapped; the background upload
     * iterates this list.
     */
    private ArrayList<YixinImage> mImages = new ArrayList<>();

    /**
     * The extra keys come from Util.d and are read back in parseIntent through the same calls.
     */
    public static void start(Context context,
                             String uid, String reason) {
        Intent intent = new Intent(context, ReportUserUploadPictureActivity.class);
        intent.putExtra(Util.d(""), uid);
        intent.putExtra(Util.d(""), reason);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_report_user_upload_picture);
        parseIntent();
        init();
    }

    @Override
    public void onDestroy() {
        // Dismisses any progress dialog still showing so it does not outlive this activity.
        DialogMaker.dismissProgressDialog();
        super.onDestroy();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        String uidKey = Util.d("");
        // Each field stays null when its extra is absent.
        if (intent.hasExtra(uidKey)) {
            mReportUid = intent.getStringExtra(uidKey);
        }

        String reasonKey = Util.d("");
        if (intent.hasExtra(reasonKey)) {
            mReportReason = intent.getStringExtra(reasonKey);
        }
    }

    private void init() {
        // Must be set before initViews, because both the decoration and getItemWithAndHeight read
        // mItemSpace.
        mItemSpace = DisplayUtil.dip2px(this, 6);
        initViews();
    }

    private void initViews() {
        initTitle();
        mBinding.recyclerview.setLayoutManager(new GridLayoutManager(this, mColumn));
        mBinding.recyclerview.addItemDecoration(new GridSpacingItemDecoration(mColumn, mItemSpace, false));
        mPictureAdapter = new ReportUserUploadPictureAdapter(this, getItemWithAndHeight());
        mPictureAdapter.setAddButtonClickListener(mAddButtonClickListener);
        mPictureAdapter.setOuterDeleteListener(mDeleteListener);
        mBinding.recyclerview.setAdapter(mPictureAdapter);
        mBinding.tvReportUser.setOnClickListener(mReportClickLstener);
        // Runs once at start, so the button stays disabled while the grid holds no picture.
        handleReportButton();
    }

    private void handleReportButton() {
        if (mPictureAdapter != null) {
            if (mPictureAdapter.getPictureSize() > 0) {
                mBinding.tvReportUser.setEnabled(true);
            } else {
                mBinding.tvReportUser.setEnabled(false);
            }
        }
    }

    private void initTitle() {
        Toolbar toolbar = mBinding.toolbar;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ToolbarHelper.layoutTitleCenter(this, toolbar, getString(R.string.report));
    }

    private int getItemWithAndHeight() {
        int getItemWithAndHeight;
        int padding = DisplayUtil.dip2px(this, 10);
        // Worked example: with a 1080 px screen and density 3, padding is 30 and mItemSpace is 18,
        // giving (1080 - 120 - 54) / 4 = 226.5, which the cast truncates to 226. The adapter
        // receives this as both item width and height.
        getItemWithAndHeight = (int) ((float) (ScreenUtil.screenWidth - 4 * padding - mItemSpace * (mColumn - 1)) / mColumn);
        return getItemWithAndHeight;
    }

    private View.OnClickListener mAddButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pickImage();
        }
    };

    private ReportUserUploadPictureViewHolder.OnDeleteListener mDeleteListener = new ReportUserUploadPictureViewHolder
            .OnDeleteListener() {
        @Override
        public void onDelete(YixinImage image, int position) {
            // Refreshes the count label and the button from the adapter's current picture count.
            handlePictureCount();
            handleReportButton();
        }
    };

    /**
     * 处理图片张数
     */
    private void handlePictureCount() {
        if (mPictureAdapter != null) {
            int pictureSize = mPictureAdapter.getPictureSize();
            // Fills the count label by formatting the picture count with the format string from
            // Util.d.
            mBinding.tvPictureCount.setText(String.format(Util.d(""), pictureSize));
        }
    }

    private void pickImage() {
        ImagePickerOption option = DefaultImagePickerOption
                .getInstance()
                .setCrop(true);
        option.setPickType(ImagePickerOption.PickType.Image)
                .setMultiMode(true)
                .setSelectCompatible(false)
                .setSelectMax(MAX_PICTURE - mPictureAdapter.getPictureSize())
                .setShowCamera(true);
        option.setToType(10);

        // Request code 20 is the one matched in onActivityResult.
        ImSdks.serviceMediaSdk.imagePickerLauncher().selectImage(this, 20, option);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 20 and 21 both go to the same handler; pickImage only uses 20.
        if (requestCode == 20) {
            // 相册
            handleImagePickerData(resultCode, data);
        } else if (requestCode == 21) {
            handleImagePickerData(resultCode, data);
        }
    }

    private void handleImagePickerData(int resultCode, Intent data) {
        // A cancel returns silently, while missing data or an empty list shows a failure toast.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        if (data == null) {
            ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
            return;
        }
        ArrayList<YixinImage> images = (ArrayList<YixinImage>) data.getSerializableExtra(Util.d(""));

        if (images == null || images.size() == 0) {
            ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
            return;
        }

        // Drops entries without a path, since the upload reads the file from that path. Removing
        // through the iterator avoids a ConcurrentModificationException. If every entry is
        // dropped, an empty list still reaches addData.
        for (Iterator<YixinImage> iterator = images.iterator(); iterator.hasNext(); ) {
            YixinImage image = iterator.next();
            if (TextUtils.isEmpty(image.getPath())) {
                iterator.remove();
            }
        }
        mPictureAdapter.addData(images);
        handlePictureCount();
        handleReportButton();
    }

    private View.OnClickListener mReportClickLstener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            uploadPicBeforePost();
        }
    };

    private void uploadPicBeforePost() {
        // Clearing both lists first keeps a retry after a failed attempt from mixing in earlier
        // results.
        medias.clear();
        mImages.clear();
        List<YixinImage> pictures = mPictureAdapter.getPicture();
        if (pictures == null || pictures.size() == 0) {
            ToastUtil.showLongToast(this, ContextProvider.getGlobalContext().getString(R.string.main_report_user_upload_picture_activity_the_picture_is_empty_));
        } else {
            mImages.addAll(pictures);
            UploadTask task = new UploadTask();
            // Runs on the shared thread pool rather than the default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Shows a loading dialog, uploads every picture in the background, then either posts the
     * report or shows the retry toast.
     */
    public class UploadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            DialogMaker.showLoadingDialog(ReportUserUploadPictureActivity.this);
        }

        @Override
        public Void doInBackground(Void... params) {
            FileUploadManager fileUploadManager = FileUploadManager.getInstance();
            List<UploadInfo> uploadInfos = new ArrayList<>();
            for (YixinImage yixinImage : mImages) {
                // These fix calls run on the image before its path and mime type are read into the
                // UploadInfo.
                FixImageOrVideoParamUtil.fixVideoWidthHeightByRotaton(yixinImage);
                FixImageOrVideoParamUtil.fixFakeGifMimeType(yixinImage);
                FixImageOrVideoParamUtil.fixApplicationMimeType(yixinImage);
                FixImageOrVideoParamUtil.fixImageWidthAndHeightIfZero(yixinImage);
                uploadInfos.add(new UploadInfo(yixinImage.getPath(), yixinImage.getMimeType()));
            }

            List<NosTokenInfo> nosTokenInfos = null;
            if (uploadInfos.size() > 0) {
                // One token request covers the whole batch. Tokens are later matched to images by
                // index, so uploadInfos must keep the same order as mImages.
                nosTokenInfos = fileUploadManager.getNosTokenInfo(uploadInfos, 0);
            }
            for (int i = 0; i < mImages.size(); i++) {
                try {
                    YixinImage image = mImages.get(i);
                    NosTokenInfo nosTokenInfo = getNosTokenInfo(nosTokenInfos, i);
                    UploadResult info = fileUploadManager.uploadFileBlocking(nosTokenInfo, new UploadInfo(image.getPath(),
                            image.getMimeType()), null, true, 0);
                    // A failed upload returns at once, skipping the rest. A FileNotFoundException
                    // breaks the loop the same way. Either way medias ends up shorter than
                    // mImages, and onPostExecute reports the error.
                    if (info.isSuccess()) {
                        Media.Builder builder = Media.Builder.newBuilder();
                        // The duration is divided by 1000 with integer division, so 3500 becomes
                        // 3.
                        builder.setDuration(image.getDuration() / 1000L);
                        builder.setHeight(image.getHeight());
                        builder.setMimeType(image.getMimeType());
                        builder.setName(image.getName());
                        builder.setUrl(info.getUrl());
                        builder.setSize(image.getSize());
                        builder.setWidth(image.getWidth());
                        medias.add(builder.build());
                    } else {
                        return null;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    break;
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Skips all UI work once the activity is destroyed; onDestroy has already dismissed
            // the dialog.
            if (ReportUserUploadPictureActivity.this.isDestroyed()) {
                return;
            }
            DialogMaker.dismissProgressDialog();
            // A count mismatch means at least one picture was not uploaded, so the report is not
            // sent.
            if (medias.size() != mImages.size()) {
                showPostError();
                return;
            } else {
                postReport();
            }
        }
    }

    private void postReport() {
        String uid = getDefaultViewModel().getUid();
        // The reason string is passed in two argument positions, and the list of uploaded picture
        // URLs goes alongside it.
        LiveData<GLResult<String>> result = getDefaultViewModel().getUInfoRepo().reportUser(uid,
                mReportUid, 3, mReportReason, getReportPictureUrl(), mReportReason,
                "", "", null, null, null, null);
        result.observe(this, new Observer<GLResult<String>>() {
            @Override
            public void onChanged(@Nullable GLResult<String> stringGLResult) {
                // A null result is treated the same as a failed one.
                if (stringGLResult == null) {
                    showPostError();
                    return;
                }

                if (stringGLResult.getResult().isSuccess()) {
                    showDoneLayout();
                } else {
                    showPostError();
                }
            }
        });
    }

    private List<String> getReportPictureUrl() {
        List<String> temp = new ArrayList<>();
        // An empty or null medias yields an empty list rather than null.
        if (medias == null || medias.size() == 0) {
            return temp;
        }

        for (int i = 0; i < medias.size(); i++) {
            temp.add(medias.get(i).url);
        }
        return temp;
    }

    private void showDoneLayout() {
        // Hides the report form and shows the done view. The done button posts ReportDoneEvent
        // before finishing.
        mBinding.llReport.setVisibility(View.GONE);
        mBinding.llDone.setVisibility(View.VISIBLE);
        mBinding.tvReportDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventbusUtil.post(new ReportDoneEvent());
                finish();
            }
        });
    }

    public void showPostError() {
        ToastUtil.showLongToast(this, getString(R.string.report_retry));
    }

    private NosTokenInfo getNosTokenInfo(List<NosTokenInfo> nosTokenInfos, int index) {
        // Any index outside the token list returns null. For example, with 3 tokens for 4 images,
        // the fourth upload receives a null token.
        if (nosTokenInfos != null && nosTokenInfos.size() > 0 && index >= 0 && index < nosTokenInfos.size()) {
            return nosTokenInfos.get(index);
        }
        return null;
    }

    /**
     * Spreads a fixed gap across grid cells so that every cell loses the same total width. When
     * includeEdge is false, no space is added at the outer left, right or top edges.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // The column is the position taken modulo spanCount, so positions 0, 4 and 8 all fall
            // in column 0 of a 4-column grid.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With the outer edges included, column 0 of a 4-column grid at spacing 18 gets 18
                // on the left and 4 on the right.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Worked example with 4 columns and spacing 18, as (left, right): column 0 gets
                // (0, 14), column 1 gets (4, 9), column 2 gets (9, 5) and column 3 gets (13, 0).
                // Each pair of neighbours therefore sums to 18 (14+4, 9+9, 5+13).
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Only rows after the first get top spacing, so no gap appears above the first
                // row.
                if (position >= spanCount) {

                    outRect.top = spacing; // item top

                }
            }
        }

    }
}
