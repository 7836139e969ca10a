/*
 * Starts the media picker screens for an Activity or a Fragment: each entry point builds an Intent
 * for ImageGridActivity, ImageTakeActivity or ImageVideoActivity, or hands off to
 * JsImageCropActivity. The picker option travels in one of two ways. Grid and camera paths store
 * it on the ImagePicker singleton before starting, while ImageVideoActivity paths first adjust its
 * minimum, type and preview flags and then put it on the intent as an extra. Most selectImage
 * overloads funnel into the seven-argument selectImageWithWaterMark, which adds an extra only for
 * a non-empty string or a positive watermark mode. The launcher is a lazily created singleton that
 * also holds one MediaRouterListener.
 */
package com.netease.gl.servicemedia.media;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.netease.gl.service.base.ui.activity.ImageGridActivity;
import com.netease.gl.servicemedia.MediaRouterListener;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.launcher.IImagePickerLauncher;
import com.netease.gl.servicemedia.media.imagepicker.ImagePicker;
import com.netease.gl.servicemedia.media.imagepicker.ui.ImageTakeActivity;
import com.netease.gl.servicemedia.media.imagepicker.ui.ImageVideoActivity;
import com.netease.gl.servicemedia.media.imagepicker.ui.JsImageCropActivity;
import com.netease.gl.servicemedia.model.JsImageCropStartParam;
import com.netease.xcrash.Util;

public class ImagePickerLauncher implements IImagePickerLauncher {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static ImagePickerLauncher sInstance = null;

    private ImagePickerLauncher() {


    }

    public static ImagePickerLauncher getInstance() {
        // The first check skips locking once the instance exists. The second check inside the lock
        // stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (ImagePickerLauncher.class) {

                if (sInstance == null) {
                    sInstance = new ImagePickerLauncher();
                }
            }
        }

        return sInstance;
    }

    private static final String TAG = "";

    /**
     * Held per launcher, but since the launcher is a singleton there is one listener for the whole
     * process. It stays null until setsMediaRouterListener is called, and each call replaces the
     * previous listener.
     */
    private MediaRouterListener sMediaRouterListener;

    @Override
    public MediaRouterListener getMediaRouterListener() {
        return sMediaRouterListener;
    }


    @Override
    public void setsMediaRouterListener(MediaRouterListener mediaRouterListener) {
        sMediaRouterListener = mediaRouterListener;
    }

    @Override
    public void selectImage(Activity activity, int requestCode, @NonNull ImagePickerOption option) {
        // A null destPath makes the next overload skip the destination extra.
        selectImage(activity, requestCode, option, null);
    }

    @Override
    public void selectImage(@NonNull final Activity activity, final int requestCode, @NonNull final ImagePickerOption option, final String destPath) {
        // With null performJson, null watermark text and mode -1, only destPath can become an
        // extra. For example, destPath "" adds nothing, because empty strings are skipped just
        // like null.
        selectImageWithWaterMark(activity, requestCode, option, destPath, null, null, -1);
    }

    @Override
    public void selectImage(final Fragment fragment, final int requestCode, @NonNull final ImagePickerOption option) {
        if (fragment == null) {
            return;
        }
        // The option is stored on ImagePicker before the activity starts and is not put on the
        // intent. Calling setOption after startActivityForResult would leave the grid reading the
        // previous option.
        ImagePicker.getInstance().setOption(option);
        Intent intent = new Intent(fragment.getActivity(), ImageGridActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    public void selectImage(@NonNull final Fragment fragment, final int requestCode, @NonNull final ImagePickerOption option, final String destPath) {
        selectImageWithWaterMark(fragment, requestCode, option, destPath, null, null, -1);
    }

    @Override
    public void selectImageFirstTime(Activity activity, int requestCode, @NonNull ImagePickerOption option) {

        // A minimum of zero is raised to one, so a caller passing 0 must pick at least one item,
        // while 3 stays 3. Only exactly zero is changed.
        if (option.getSelectMin() == 0) {
            option.setSelectMin(1);

        }
        option.setToType(1);
        option.setShowCamera(false);
        option.setPreviewImageSupportComplete(false);

        Intent intent = new Intent(activity, ImageVideoActivity.class);
        // Unlike the grid paths, the option rides on the intent itself. The mutations above
        // therefore have to happen before this put.
        intent.putExtra(Util.d(""), option);
        intent.putExtra(Util.d(""), true);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    public void selectImageFirstTime(Fragment fragment, int requestCode, @NonNull ImagePickerOption option) {
        // Returns silently when the fragment is null, so the caller gets no result callback in
        // that case.
        if (fragment == null) {
            return;
        }
        if (option.getSelectMin() == 0) {
            option.setSelectMin(1);
        }
        // Unlike the Activity variant, the camera flag is left as the caller set it.
        option.setToType(1);
        option.setPreviewImageSupportComplete(false);

        Intent intent = new Intent(fragment.getActivity(), ImageVideoActivity.class);
        intent.putExtra(Util.d(""), option);
        intent.putExtra(Util.d(""), true);
        fragment.startActivityForResult(intent, requestCode);

    }

    @Override
    public void selectImageSecondTime(Activity activity, int requestCode, @NonNull ImagePickerOption option) {

        if (activity == null) {
            return;
        }
        if (option.getSelectMin() == 0) {
            option.setSelectMin(1);
        }
        option.setPreviewImageSupportComplete(false);
        // Second-time selection uses type 2, while the first-time and post paths use type 1.
        option.setToType(2);

        Intent intent = new Intent(activity, ImageVideoActivity.class);
        intent.putExtra(Util.d(""), option);
        intent.putExtra(Util.d(""), true);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    public void selectImageSecondTime(Fragment fragment, int requestCode, @NonNull ImagePickerOption option) {
        if (fragment == null) {
            return;
        }

        if (option.getSelectMin() == 0) {
            option.setSelectMin(1);
        }
        option.setPreviewImageSupportComplete(false);
        option.setToType(2);
        Intent intent = new Intent(fragment.getActivity(), ImageVideoActivity.class);
        intent.putExtra(Util.d(""), option);
        intent.putExtra(Util.d(""), true);
        fragment.startActivityForResult(intent, requestCode);

    }

    @Override
    public void selectImageForPost(Activity activity, @NonNull ImagePickerOption option, boolean toUploadAttach) {

        if (option.getSelectMin() == 0) {
            option.setSelectMin(1);
        }

        option.setToType(1);
        option.setShowCamera(false);
        option.setPreviewImageSupportComplete(false);

        Intent intent = new Intent(activity, ImageVideoActivity.class);
        intent.putExtra(Util.d(""), option);
        intent.putExtra(Util.d(""), true);
        // A third extra carries the caller's upload-attachment flag.
        intent.putExtra(Util.d(""), toUploadAttach);
        // Started with startActivity and no request code, so no result comes back to the caller's
        // onActivityResult.
        activity.startActivity(intent);
    }


    @Override
    public void selectImageForAiTemplate(Activity activity, String lastSelected) {
        // Nothing starts when the activity is missing or lastSelected is null or empty.
        if (activity == null || TextUtils.isEmpty(lastSelected)) {
            return;
        }
        // The option comes from DefaultImagePickerOption.getInstance() and is changed in place to
        // single-select with a maximum of one and no camera.
        ImagePickerOption option = DefaultImagePickerOption.getInstance()
                .setShowCamera(false)
                .setMultiMode(false).setSelectMax(1);
        // The previous selection is passed inside the option's extra map as a one-entry map, built
        // with MapFactory.
        option.setExtraMapData(MapFactory.singletonMap(Util.d(""), lastSelected));
        option.setToType(13);
        option.setShowGif(false);
        Intent intent = new Intent(activity, ImageVideoActivity.class);
        intent.putExtra(Util.d(""), true);
        intent.putExtra(Util.d(""), option);
        intent.putExtra(Util.d(""), false);
        intent.putExtra(Util.d(""), true);

        activity.startActivity(intent);
    }

    @Override
    public void selectImageWithWaterMark(Activity activity, int requestCode, @NonNull ImagePickerOption option, String destPath, String watermarkTxt, int watermarkMode) {
        selectImageWithWaterMark(activity, requestCode, option, null, destPath, watermarkTxt, watermarkMode);
    }


    @Override
    public void selectImageWithWaterMark(@NonNull Activity activity, int requestCode, @NonNull ImagePickerOption option, String destPath, String performJson, String watermarkTxt, int watermarkMode) {

        // Returns silently on a null activity, even though the parameter is annotated NonNull.
        if (activity == null) {
            return;
        }
        // The option is stored on ImagePicker before the intent is started, the same as in the
        // three-argument Fragment overload.
        ImagePicker.getInstance().setOption(option);
        Intent intent = new Intent(activity, ImageGridActivity.class);
        // Each extra is added only when its value is meaningful. For example, with destPath
        // "/a.jpg", performJson null, watermarkTxt "" and mode 0, only destPath is added.
        if (!TextUtils.isEmpty(destPath)) {
            intent.putExtra(Util.d(""), destPath);
        }
        if (!TextUtils.isEmpty(performJson)) {
            intent.putExtra(Util.d(""), performJson);
        }
        if (!TextUtils.isEmpty(watermarkTxt)) {
            intent.putExtra(Util.d(""), watermarkTxt);
        }
        // Zero and negative modes, such as the -1 passed by selectImage, add no watermark-mode
        // extra.
        if (watermarkMode > 0) {
            intent.putExtra(Util.d(""), watermarkMode);
        }
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    public void selectImageWithWaterMark(@NonNull Fragment fragment, int requestCode, @NonNull ImagePickerOption option, String destPath, String performJson, String watermarkTxt, int watermarkMode) {

        if (fragment == null) {
            return;
        }

        // Any exception while setting the option, building the intent or starting the activity is
        // printed and swallowed, so the caller receives no result and no error.
        try {
            ImagePicker.getInstance().setOption(option);
            Intent intent = new Intent(fragment.getActivity(), ImageGridActivity.class);


            if (!TextUtils.isEmpty(destPath)) {

                intent.putExtra(Util.d(""), destPath);
            }

            if (!TextUtils.isEmpty(performJson)) {
                intent.putExtra(Util.d(""), performJson);
            }

            if (!TextUtils.isEmpty(watermarkTxt)) {
                intent.putExtra(Util.d(""), watermarkTxt);
            }
            if (watermarkMode > 0) {
                intent.putExtra(Util.d(""), watermarkMode);
            }

            fragment.startActivityForResult(intent, requestCode);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    @Override
    public void takePicture(Activity activity, int requestCode, @NonNull ImagePickerOption option) {
        // There is no null check here, so a null activity fails at the Intent or start call. The
        // option is again passed through ImagePicker.
        ImagePicker.getInstance().setOption(option);
        Intent intent = new Intent(activity, ImageTakeActivity.class);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    public void takePicture(Fragment fragment, int requestCode, @NonNull ImagePickerOption option) {
        // fragment.getActivity() supplies the Context for the intent, while the fragment itself
        // receives the result.
        ImagePicker.getInstance().setOption(option);
        Intent intent = new Intent(fragment.getActivity(), ImageTakeActivity.class);
        fragment.startActivityForResult(intent, requestCode);

    }


    @Override
    public void selectSingleImage(Activity activity, int requestCode, @NonNull ImagePickerOption option) {

        // This is the same grid launch as selectImageWithWaterMark, but with no destination or
        // watermark extras and no null guard.
        ImagePicker.getInstance().setOption(option);
        Intent intent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    public void jsCorpImage(Fragment fragment, int requestCode, JsImageCropStartParam param) {

        // All cropping parameters go to JsImageCropActivity.start, which builds and launches its
        // own intent.
        JsImageCropActivity.start(fragment, requestCode, param);
    }

}
