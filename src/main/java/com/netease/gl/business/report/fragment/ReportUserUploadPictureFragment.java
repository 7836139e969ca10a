package com.netease.gl.business.report.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;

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
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityReportUserUploadPictureBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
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

/**
 * The picture step of a user report inside a secondary pane: the pages of
 * ReportUserUploadPictureActivity, closed as a page of the pane.
 */
public class ReportUserUploadPictureFragment extends GLFragment {

    private static final String KEY_REPORT_UID = "key_report_uid";
    private static final String KEY_REPORT_REASON = "key_report_reason";
    private static final int MAX_PICTURE = 6;
    private static final int REQUEST_PICK_IMAGE = 20;
    private static final int COLUMN = 4;

    public static Bundle createArguments(String uid, String reason) {
        Bundle args = new Bundle();
        args.putString(KEY_REPORT_UID, uid);
        args.putString(KEY_REPORT_REASON, reason);
        return args;
    }

    private ActivityReportUserUploadPictureBinding mBinding;
    private ReportUserUploadPictureAdapter mPictureAdapter;
    private String mReportUid;
    private String mReportReason;
    private int mItemSpace;
    private final List<Media> medias = new ArrayList<>();
    private final ArrayList<YixinImage> mImages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            mReportUid = args.getString(KEY_REPORT_UID);
            mReportReason = args.getString(KEY_REPORT_REASON);
        }
        mBinding = DataBindingUtil.inflate(inflater, R.layout.activity_report_user_upload_picture, container, false);
        mItemSpace = DisplayUtil.dip2px(requireContext(), 6);
        initViews(container);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        DialogMaker.dismissProgressDialog();
        super.onDestroyView();
    }

    private void initViews(@Nullable ViewGroup container) {
        Toolbar toolbar = mBinding.toolbar;
        toolbar.setNavigationOnClickListener(v -> closeCurrentPage());
        ToolbarHelper.layoutTitleCenter(getActivity(), toolbar, getString(R.string.report));
        mBinding.recyclerview.setLayoutManager(new GridLayoutManager(getContext(), COLUMN));
        mBinding.recyclerview.addItemDecoration(new GridSpacingItemDecoration(COLUMN, mItemSpace, false));
        mPictureAdapter = new ReportUserUploadPictureAdapter(getContext(), getItemWidthAndHeight(container));
        mPictureAdapter.setAddButtonClickListener(v -> pickImage());
        mPictureAdapter.setOuterDeleteListener(new ReportUserUploadPictureViewHolder.OnDeleteListener() {
            @Override
            public void onDelete(YixinImage image, int position) {
                handlePictureCount();
                handleReportButton();
            }
        });
        mBinding.recyclerview.setAdapter(mPictureAdapter);
        mBinding.tvReportUser.setOnClickListener(v -> uploadPicBeforePost());
        handleReportButton();
    }

    /** Four columns across the pane's width (the screen's before the pane is laid out), less the paddings and the gaps. */
    private int getItemWidthAndHeight(@Nullable ViewGroup container) {
        int padding = DisplayUtil.dip2px(requireContext(), 10);
        int width = container != null && container.getWidth() > 0 ? container.getWidth() : ScreenUtil.screenWidth;
        return (int) ((float) (width - 4 * padding - mItemSpace * (COLUMN - 1)) / COLUMN);
    }

    private void handleReportButton() {
        mBinding.tvReportUser.setEnabled(mPictureAdapter.getPictureSize() > 0);
    }

    private void handlePictureCount() {
        mBinding.tvPictureCount.setText(String.format(Util.d(""), mPictureAdapter.getPictureSize()));
    }

    private void pickImage() {
        ImagePickerOption option = DefaultImagePickerOption.getInstance().setCrop(true);
        option.setPickType(ImagePickerOption.PickType.Image)
                .setMultiMode(true)
                .setSelectCompatible(false)
                .setSelectMax(MAX_PICTURE - mPictureAdapter.getPictureSize())
                .setShowCamera(true);
        option.setToType(10);
        ImSdks.serviceMediaSdk.imagePickerLauncher().selectImage(this, REQUEST_PICK_IMAGE, option);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        ArrayList<YixinImage> images = data == null ? null
                : (ArrayList<YixinImage>) data.getSerializableExtra(Util.d(""));
        if (images == null || images.isEmpty()) {
            ToastUtil.showToast(getContext(), getString(R.string.photo_choose_fail));
            return;
        }
        for (Iterator<YixinImage> iterator = images.iterator(); iterator.hasNext(); ) {
            if (TextUtils.isEmpty(iterator.next().getPath())) {
                iterator.remove();
            }
        }
        mPictureAdapter.addData(images);
        handlePictureCount();
        handleReportButton();
    }

    private void uploadPicBeforePost() {
        medias.clear();
        mImages.clear();
        List<YixinImage> pictures = mPictureAdapter.getPicture();
        if (pictures == null || pictures.isEmpty()) {
            ToastUtil.showLongToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_report_user_upload_picture_activity_the_picture_is_empty_));
            return;
        }
        mImages.addAll(pictures);
        new UploadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class UploadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            DialogMaker.showLoadingDialog(getActivity());
        }

        @Override
        protected Void doInBackground(Void... params) {
            FileUploadManager fileUploadManager = FileUploadManager.getInstance();
            List<UploadInfo> uploadInfos = new ArrayList<>();
            for (YixinImage image : mImages) {
                FixImageOrVideoParamUtil.fixVideoWidthHeightByRotaton(image);
                FixImageOrVideoParamUtil.fixFakeGifMimeType(image);
                FixImageOrVideoParamUtil.fixApplicationMimeType(image);
                FixImageOrVideoParamUtil.fixImageWidthAndHeightIfZero(image);
                uploadInfos.add(new UploadInfo(image.getPath(), image.getMimeType()));
            }
            List<NosTokenInfo> tokens = uploadInfos.isEmpty() ? null : fileUploadManager.getNosTokenInfo(uploadInfos, 0);
            for (int i = 0; i < mImages.size(); i++) {
                try {
                    YixinImage image = mImages.get(i);
                    NosTokenInfo token = tokens != null && i < tokens.size() ? tokens.get(i) : null;
                    UploadResult info = fileUploadManager.uploadFileBlocking(token,
                            new UploadInfo(image.getPath(), image.getMimeType()), null, true, 0);
                    if (!info.isSuccess()) {
                        return null;
                    }
                    Media.Builder builder = Media.Builder.newBuilder();
                    builder.setDuration(image.getDuration() / 1000L);
                    builder.setHeight(image.getHeight());
                    builder.setMimeType(image.getMimeType());
                    builder.setName(image.getName());
                    builder.setUrl(info.getUrl());
                    builder.setSize(image.getSize());
                    builder.setWidth(image.getWidth());
                    medias.add(builder.build());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            if (isActivityFinishing() || getView() == null) {
                return;
            }
            DialogMaker.dismissProgressDialog();
            if (medias.size() != mImages.size()) {
                showPostError();
            } else {
                postReport();
            }
        }
    }

    private void postReport() {
        List<String> urls = new ArrayList<>();
        for (Media media : medias) {
            urls.add(media.url);
        }
        LiveData<GLResult<String>> result = getDefaultViewModel().getUInfoRepo().reportUser(
                getDefaultViewModel().getUid(), mReportUid, 3, mReportReason, urls, mReportReason,
                "", "", null, null, null, null);
        result.observe(getViewLifecycleOwner(), r -> {
            if (r != null && r.getResult().isSuccess()) {
                showDoneLayout();
            } else {
                showPostError();
            }
        });
    }

    private void showDoneLayout() {
        mBinding.llReport.setVisibility(View.GONE);
        mBinding.llDone.setVisibility(View.VISIBLE);
        mBinding.tvReportDone.setOnClickListener(v -> {
            // This page leaves the pane first; the reason page under it then closes on the event.
            closeCurrentPage();
            EventbusUtil.post(new ReportDoneEvent());
        });
    }

    private void showPostError() {
        ToastUtil.showLongToast(getContext(), getString(R.string.report_retry));
    }
}
