/*
 * Captures one photo with the system camera and returns it as the picker selection. On a fresh
 * start, onCreate requests a permission: takePicture runs once it is granted, and a denial shows a
 * toast and finishes. takePicture creates the target file, hands the camera a FileProvider URI for
 * it and stores the file on the shared ImagePicker. onActivityResult reads that file back, adds it
 * to the gallery and makes it the only selection. It then either routes the photo through
 * ImageCropActivity or returns it directly with result code 1004.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.service.base.ui.activity.ImageCropActivity;
import com.netease.gl.servicemedia.component.Sdks;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.ui.ImageBaseActivity;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.servicemedia.media.imagepicker.ImagePicker;
import com.netease.gl.servicemedia.utils.PictureUtil;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.xcrash.Util;

import java.io.File;

/**
 * 相机拍摄界面
 *
 */
public class ImageTakeActivity extends ImageBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImagePicker imagePicker;
    private ImagePickerOption imagePickerOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 116082, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_image_crop);
            imagePicker = ImagePicker.getInstance();
            imagePickerOption = imagePicker.getOption();
            // Skipping the request when state is restored keeps a recreated activity from
            // launching the camera a second time.
            if (savedInstanceState == null) {
                GLPermissionManager.get()
                        .inject(this)
                        .request(new SimpleResultCall() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void granted() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116086, new Class[0], Void.TYPE).isSupported) {
                                    takePicture();
                                }

                            }

                            @Override
                            public void denied(boolean forever) {
                                if (!PatchProxy.proxy(new Object[]{new Byte(forever ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 116087, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                    // The forever flag is not consulted; any denial ends the
                                    // screen.
                                    showToast(AppProfile.getContext().getString(R.string.servicemedia_image_take_activity_privileges_are_prohibited_and_camera_cannot_be_turned_on));
                                    finish();
                                }

                            }
                        }, (new PermissionConfig.Builder()).addPermission(Util.d("")).build());
            }
        }
    }

    private void takePicture() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116083, new Class[0], Void.TYPE).isSupported) {
            Intent cameraIntent = new Intent(Util.d(""));
            cameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            File captureFile = null;
            // When no activity resolves the intent, captureFile stays null and the camera is not
            // started.
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                String folder;
                boolean isScoped = Sdks.serviceBaseSdk.storageHelper().isScopedStorage();
                String suffix = Util.d("");
                String prefix = Util.d("");
                folder = Util.d("");
                // Under scoped storage the file goes in app-specific storage: a subfolder of the
                // external files dir when an SD card is present, otherwise the internal files dir.
                // Without scoped storage it goes in a subfolder of shared external storage, or in
                // the data directory.
                if (isScoped) {
                    File dir = PictureUtil.getInstance().existSDCard() ? new File(this.getExternalFilesDir(""), folder) : this.getFilesDir();
                    captureFile = PictureUtil.getInstance().createFile(dir, prefix, suffix);
                } else {
                    File dir = PictureUtil.getInstance().existSDCard() ? new File(Environment.getExternalStorageDirectory(), folder) : Environment.getDataDirectory();
                    captureFile = PictureUtil.getInstance().createFile(dir, prefix, suffix);
                }

                // The authority is the package name plus a suffix. It must match a FileProvider
                // configured for this app, or getUriForFile throws IllegalArgumentException.
                if (captureFile != null) {
                    folder = this.getApplicationContext().getPackageName();
                    String authority = folder + Util.d("");
                    Uri uri = FileProvider.getUriForFile(this, authority, captureFile);
                    cameraIntent.putExtra(Util.d(""), uri);
                }
            }

            // The file is stored on ImagePicker before launch so onActivityResult can find where
            // the camera wrote the picture. Request code 1001 marks the capture.
            if (captureFile != null) {
                this.imagePicker.setTakeImageFile(captureFile);
                this.startActivityForResult(cameraIntent, 1001);
            }

        }
    }

    @Override
    public void clearRequest() {
    }

    @Override
    public void clearMemoryCache() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 116084, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            // 1001 is the camera capture and 1002 the crop screen. 1004 is the result code
            // returned to the caller on success.
            if (requestCode == 1001) {
                if (resultCode == Activity.RESULT_OK) {
                    PictureUtil.getInstance().galleryAddPic(this, this.imagePicker.getTakeImageFile());
                    // The add time and modified time are both set to the current millisecond.
                    // Clearing the selection first makes the new photo the only selected item.
                    YixinImage imageItem = YixinImage.Builder.newBuilder().setAddTime(TimeUtil.getNow_millisecond()).setModTime(TimeUtil.getNow_millisecond()).setPath(this.imagePicker.getTakeImageFile().getAbsolutePath()).setMimeType(Util.d("")).build();
                    imagePicker.clearSelectedImages();
                    imagePicker.addSelectedImageItem(imageItem);
                    // With cropping on, this activity returns early and waits for
                    // ImageCropActivity's result under request 1002 instead of finishing.
                    if (this.imagePickerOption.isCrop()) {
                        Intent intent = new Intent(this, ImageCropActivity.class);
                        this.startActivityForResult(intent, 1002);
                        return;
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra(Util.d(""), this.imagePicker.getSelectedImages());
                        this.setResult(1004, intent);
                        this.finish();
                    }
                } else if (resultCode == 1004) {
                    this.setResult(1004, data);
                }

                this.finish();
            } else if (requestCode == 1002) {
                // A crop result of 1004 is forwarded with its data. Any other outcome finishes
                // without setting a result.
                if (resultCode == 1004) {
                    this.setResult(1004, data);
                    this.finish();
                }

                this.finish();
            }

        }
    }
}
