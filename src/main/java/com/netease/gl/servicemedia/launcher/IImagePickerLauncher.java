/*
 * Declares the entry points for starting image picking, camera capture and a crop started with a
 * JS crop parameter, most of them taking an Activity or a Fragment plus a request code. Overloads
 * differ in the extra inputs they carry, such as a page name, watermark text with an image URL and
 * a position, a template string, or a mask flag. A MediaRouterListener is exposed through a getter
 * and setter pair, and ActivityResultHandler gives a callback with the same three arguments as an
 * activity result.
 */
package com.netease.gl.servicemedia.launcher;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.netease.gl.servicemedia.MediaRouterListener;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.model.JsImageCropStartParam;

public interface IImagePickerLauncher {

    /**
     * Its arguments match Activity.onActivityResult, so a result can be forwarded to it unchanged.
     */
    public static interface ActivityResultHandler {
        void onActivityResult(int requestCode, int resultCode, Intent intent);
    }

    MediaRouterListener getMediaRouterListener();

    void jsCorpImage(Fragment fragment, int requestCode, JsImageCropStartParam param);
    /**
     * Each pageName overload has a twin without pageName that takes the same host, request code
     * and option.
     */
    void selectImage(@NonNull Activity activity, int requestCode, @NonNull ImagePickerOption option, String pageName);
    void selectImage(Activity activity, int requestCode, @NonNull ImagePickerOption option);
    void selectImage(@NonNull Fragment fragment, int requestCode, @NonNull ImagePickerOption option, String pageName);
    void selectImage(Fragment fragment, int requestCode, @NonNull ImagePickerOption option);
    void selectImageFirstTime(Activity activity, int requestCode, @NonNull ImagePickerOption option);
    void selectImageFirstTime(Fragment fragment, int requestCode, @NonNull ImagePickerOption option);
    /**
     * Of the methods that start picking or capture, this and selectImageForPost are the only ones
     * that take no request code.
     */
    void selectImageForAiTemplate(Activity activity, String template);
    void selectImageForPost(Activity activity, @NonNull ImagePickerOption option, boolean maskEnable);
    void selectImageSecondTime(Activity activity, int requestCode, @NonNull ImagePickerOption option);
    void selectImageSecondTime(Fragment fragment, int requestCode, @NonNull ImagePickerOption option);
    /**
     * The watermark overloads always take text, an image URL and a position together; the Activity
     * form exists with and without pageName, while the Fragment form only comes with it.
     */
    void selectImageWithWaterMark(@NonNull Activity activity, int requestCode, @NonNull ImagePickerOption option, String watermarkText,String watermarkImageResUrl, String pageName, int position);
    void selectImageWithWaterMark(Activity activity, int requestCode, @NonNull ImagePickerOption option, String watermarkText, String watermarkImageResUrl, int position);
    void selectImageWithWaterMark(@NonNull Fragment fragment, int requestCode, @NonNull ImagePickerOption option, String watermarkText, String watermarkImageResUrl, String pageName, int position);
    void selectSingleImage(Activity activity, int requestCode, @NonNull ImagePickerOption option);
    void setsMediaRouterListener(MediaRouterListener mediaRouterListener);
    void takePicture(Activity activity, int requestCode, @NonNull ImagePickerOption option);
    void takePicture(Fragment fragment, int requestCode, @NonNull ImagePickerOption option);
}
