/*
 * Previews the picked images in a pager and lets the user delete the one on screen. The base class
 * supplies the pager, adapter, title view, image list and current position. The last remaining
 * image is deleted only after a confirmation dialog. Leaving by the back button, or by deleting
 * every image, returns the current list under result code 1005.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicemedia.media.R;

/**
 * 删除图片
 */
public class ImagePreviewDelActivity extends ImagePreviewBaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_image_preview_delete;
    }

    /**
     * No image request or memory cache is cleared on this screen.
     */
    @Override
    public void clearRequest() {

    }

    @Override
    public void clearMemoryCache() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View conButton = findViewById(R.id.btn_del);
        conButton.setOnClickListener(this);
        // Made visible here, since this subclass is the one that offers deletion.
        conButton.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_back).setOnClickListener(this);

        // The position is shown 1-based, e.g. index 0 of 3 shows as 1 and 3.
        mTitleCount.setText(getString(R.string.preview_image_count, mCurrentPosition + 1, mYixinImages.size()));
        //滑动ViewPager的时候，更新当前位置和图片的位置描述文本
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps mCurrentPosition in step with the pager so deleteImpl removes the image
                // being viewed.
                mCurrentPosition = position;
                mTitleCount.setText(getString(R.string.preview_image_count, position + 1, mYixinImages.size()));
            }
        });

    }

    @Override
    public void onImageSingleTap() {

    }

    @Override
    public void onImageLongTap(View v, String url) {

    }

    @Override
    public void onBackPressed() {
        // The returned list reflects any deletions made here, so the caller can update its
        // selection.
        Intent mIntent = new Intent();
        mIntent.putExtra(com.netease.xcrash.Util.d(""), mYixinImages);
        setResult(1005, mIntent);
        finish();
        super.onBackPressed();
    }

    void deleteImpl() {
        // mCurrentPosition is left unchanged, so the title then counts whichever image moved into
        // that slot.
        mYixinImages.remove(mCurrentPosition);
        // Once the list is empty there is nothing to preview, so the screen closes and returns the
        // empty list.
        if (mYixinImages.size()>0){
            mAdapter.setData(mYixinImages);
            mAdapter.notifyDataSetChanged();
            mTitleCount.setText(getString(R.string.preview_image_count, mCurrentPosition + 1, mYixinImages.size()));
        } else {
            onBackPressed();
        }
    }

    private void showDeleteDialog() {
        // With more than one image left, deletion happens at once without asking.
        if (mYixinImages.size()>1){
            deleteImpl();
        } else {
            AlertDialog.Builder ab = DialogMaker.alert(this);
            ab.setTitle(AppProfile.getContext().getString(R.string.servicemedia_image_preview_del_activity_tips));
            ab.setMessage(AppProfile.getContext().getString(R.string.servicemedia_image_preview_del_activity_this_is_last_photo__confirm_deletion_));
            // A null listener just dismisses the dialog, so nothing is deleted.
            ab.setNegativeButton(AppProfile.getContext().getString(R.string.servicemedia_image_preview_del_activity_cancel), null);
            ab.setPositiveButton(AppProfile.getContext().getString(R.string.servicemedia_image_preview_del_activity_delete), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    deleteImpl();
                }
            });
            ab.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons are routed through this one listener by view id.
        int id = v.getId();
        if (id ==R.id.btn_del) {
            showDeleteDialog();

        } else if (id ==R.id.btn_back) {
            onBackPressed();

        }
    }

}
