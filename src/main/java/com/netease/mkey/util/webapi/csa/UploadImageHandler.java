/*
 * Serves a WebView request to pick or take a photo and upload it, then reports the result to a
 * named JavaScript function. handle checks the page URL against a configured allow list.
 * handleImageUpload then validates the query and stores the upload settings in fields, and
 * showTakeOrPickPhoto asks the user to choose camera or album. The chosen activity is started with
 * a request code, and the host must pass its result to dispatchActivityResult, which opens the
 * upload progress dialog fragment. The fragment's listener calls back into the page and clears
 * mInProgress, which blocks a second request while one runs and makes results ignored when none
 * does.
 */
package com.netease.mkey.util.webapi.csa;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.service.base.util.GlPathToUriUtil;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.activity.EkeyBaseWithActionBarActivity;
import com.netease.mkey.core.DataStructure;
import com.netease.ps.widget.Alerters;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.ps.widget.TimeUtils;
import com.netease.ps.widget.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadImageHandler extends DataStructure.WebApiHandler {

    /**
     * Receives the end of the upload from the progress fragment; both branches report through
     * callback and clear mInProgress so that a new request can start.
     */
    UploadImageProgressDialogFragment.OnUploadEndedListener mOnUploadEndedListener = new UploadImageProgressDialogFragment.OnUploadEndedListener() {
        @Override
        public void onCancel() {
            // With code "444", callback's code filter means no script runs here; only the progress
            // flag is reset.
            callback(mWebView, mCallbackName, "444", AppProfile.getContext().getString(R.string.compmkey_upload_image_handler_user_cancel_operation));
            markProgressEnded();
        }

        @Override
        public void onUploadCompletes(UploadImageProgressDialogFragment.UploadInfo result) {
            // 图像上传OK，给用户进行提示
            final String SUCCESS = AppProfile.getContext().getString(R.string.compmkey_upload_image_handler_the_picture_has_been_uploaded_successfully_);
            if (mActivity instanceof EkeyBaseWithActionBarActivity) {
                ((EkeyBaseWithActionBarActivity)mActivity).toast(SUCCESS);
            } else {
                ToastUtil.showToast(AppProfile.getContext(), SUCCESS);
            }

            // result.code and result.imageId come from the fragment, and the page function
            // receives the image ID only when the code is "200".
            callback(mWebView, mCallbackName, result.code, result.imageId);
            markProgressEnded();
        }
    };

    private FragmentActivity mActivity;
    private WebView mWebView;        // 需要回调的WebView对象
    private String mCallbackName;    // 回调JavaScript函数名
    private Alerters mAlerter;
    /**
     * True from a valid request until the upload ends, is cancelled or fails to start; handle
     * refuses new requests while it is true, and dispatchActivityResult ignores results while it
     * is false.
     */
    private boolean mInProgress;

    /**
     * Upload settings copied from the request query by handleImageUpload and passed to the
     * progress fragment in showUpload.
     */
    private String mUploadUrl;
    private int mFileSizeLimit;
    private String mFileField;
    /**
     * Cookie header value built by cookieMapToHeader, or null when the cookie JSON fails to parse
     * or has no keys.
     */
    private String mCookies;

    public UploadImageHandler(FragmentActivity activity) {
        mActivity = activity;
        mInProgress = false;
        mAlerter = new Alerters(activity);
    }

    /**
     * Builds a javascript: URL that calls jsCallback with the message, converted by toJsString, as
     * its only argument, and loads it in the WebView. Any other code, a null message or an empty
     * message does nothing.
     */
    private void callback(WebView webView, String jsCallback, String code, String message) {
        // 只在响应码为200的情况下执行回调
        if (code.equals("200") && message != null && !message.equals("")) {
            String js = "javascript:" + jsCallback + "(" + com.netease.gl.mkey.util.Utils.toJsString(message) + ")";
            webView.loadUrl(js);
        }
    }

    /**
     * Turns a JSON object into a header value: for {"sid":"a1","x-y":"b"} the key "x-y" fails the
     * key check, so only "sid=a1" is kept. Kept entries are joined with "; ". Returns null when
     * the object has no keys, and throws JSONException when the string is not a JSON object.
     */
    private String cookieMapToHeader(String cookieMapString) throws JSONException {
        JSONObject cookieMap = new JSONObject(cookieMapString);
        JSONArray keys = cookieMap.names();
        if (keys == null) {
            return null;
        }

        ArrayList<String> kv = new ArrayList<String>();
        for(int i = 0; i < keys.length(); i++) {
            String k = keys.getString(i);
            if (k == null || !isCookieKeyValid(k))
                continue;
            String v = cookieMap.getString(k);
            if (v == null || !isCookieValueValid(v))
                continue;
            kv.add(k+ "=" + v);
        }

        return com.netease.gl.mkey.util.Utils.join(kv, "; ");
    }

    /**
     * Accepts only keys made wholly of ASCII letters, digits and underscores, because removing
     * those characters must leave nothing; an empty key also passes.
     */
    private boolean isCookieKeyValid(String key) {
        String t = key.replaceAll("[A-Za-z0-9_]", "");
        return t.equals("");
    }

    /**
     * Rejects values containing CR, LF or a semicolon, which would split the joined header or
     * start another cookie.
     */
    private boolean isCookieValueValid(String value) {
        String t = value.replaceAll("[\r\n;]", "");
        return t.equals(value);
    }

    /**
     * Returns null when the parameter is missing, or when the Uri is not hierarchical and
     * getQueryParameter throws UnsupportedOperationException.
     */
    private String getFromQuery(Uri uri, String param) {
        String kv = null;
        try {
            kv = uri.getQueryParameter(param);
        } catch (UnsupportedOperationException ignored) {
        }
        return kv;
    }

    private void handleImageUpload(WebView webView, Uri uri) {
        String uploadUrl = getFromQuery(uri, "upload_url");
        String fileField = getFromQuery(uri, "filefield");
        String cookieMap = getFromQuery(uri, "cookies");
        // A null from forceInteger for either number fails the parameter check below.
        Integer sizeLimit = forceInteger(getFromQuery(uri, "limit"));
        Integer _fileSizeLimit = forceInteger(getFromQuery(uri, "size"));
        String jsCallback = getFromQuery(uri, "callback");

        // A rejected callback name ends the request with no reply, since there is no function to
        // call back.
        if (!checkCallbackName(jsCallback))
            return;

        // For example, size=2097152 with limit=1 passes, while size=10240 or limit=0 gets the
        // "400" reply. Only size is stored as the file size limit.
        if (uploadUrl == null || fileField == null || cookieMap == null || sizeLimit == null || _fileSizeLimit == null || sizeLimit <= 0 || _fileSizeLimit <= 10240) {
            callback(webView, jsCallback, "400", AppProfile.getContext().getString(R.string.compmkey_upload_image_handler_parameter_error));
            return;
        }

        // Set before any dialog is shown, so from here on a second request arriving through handle
        // is refused.
        mInProgress = true;

        // 记录上传必要的参数，获取选择图片，进行上传
        mWebView = webView;
        mUploadUrl = uploadUrl;
        mFileField = fileField;
        mFileSizeLimit = _fileSizeLimit;
        mCallbackName = jsCallback;
        try {
            // Malformed cookie JSON does not stop the upload; it goes ahead with a null cookie
            // value.
            mCookies = cookieMapToHeader(cookieMap);
        } catch (JSONException ignored) {
            mCookies = null;
        }
        showTakeOrPickPhoto();
    }

    private void markProgressEnded() {
        mInProgress = false;
    }

    // Set by createImageFile.
    private String mCurrentPhotoPath;

    /**
     * Creates an empty .jpg named JPEG_<timestamp>_<random>.jpg in the app temp directory. The
     * mkdirs result is not checked; if the directory cannot be used, createTempFile throws
     * IOException, which takePicture reports to the user.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = Utils.strftime("%Y%m%d_%H%M%S");
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(GodLikeTargetDirCreatorHelper.INSTANCE.getTempDir(AppProfile.getContext()));
        storageDir.mkdirs();
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // The camera result carries no path, so onImageCaptured reads the path from this field.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Starts the activity for the source chosen in the dialog built by showTakeOrPickPhoto.
     */
    private DialogInterface.OnClickListener mOnShotOrPickListener = new DialogInterface.OnClickListener() {
        // Asks for any openable image through a chooser, with the result coming back under request
        // code 61457; returns false when no app can handle the intent.
        private boolean pickFromGallery() {
            // Create intent for picking a photo from the gallery
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setAction(Intent.ACTION_GET_CONTENT);

            // Bring up gallery to select a photo
            if (intent.resolveActivity(mActivity.getPackageManager()) == null)
                return false;
            final  String gallery_chooser_title = AppProfile.getContext().getString(R.string.compmkey_upload_image_handler_please_select_open_application);
            final Intent choserIntent = Intent.createChooser(intent, gallery_chooser_title);
            mActivity.startActivityForResult(choserIntent, 61457);
            return true;
        }

        private boolean takePicture() {
            // 检查存储卡读写权限与相机权限
            final String needPermission = AppProfile.getContext().getString(
                    R.string.compmkey_upload_image_handler_photo_upload_requires_access_to_camera_and_read_and_write_memory_of_mobile_phone__please_open__camera__and__storage__permissions_for_general_order_in_system_settings_);
            // A false result ends the request without starting the camera.
            final boolean checkResult = GLPermissionUtils.checkAndPromptSetting(
                    mActivity,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    },
                    needPermission);
            if (!checkResult)
                return false;

            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
                // No camera available
                final String prompt = AppProfile.getContext().getString(
                        R.string.compmkey_upload_image_handler_cannot_turn_on_camera__please_make_sure_your_device_is_equipped_with_camera_);
                final String confirm = AppProfile.getContext().getString(R.string.compmkey_upload_image_handler_return);
                mAlerter.prompt(prompt, confirm);
                return false;
            }

            File photoFile;
            try {
                 photoFile = createImageFile();
            } catch (IOException e) {
                // Has no sdcard available
                Logging.logStackTrace(e);
                final String prompt = AppProfile.getContext().getString(
                        R.string.compmkey_upload_image_handler_no_sd_card_detected__please_insert_sd_card_first_or_select_photos_from_album
                );
                final String confirm = AppProfile.getContext().getString(R.string.compmkey_upload_image_handler_return);
                mAlerter.prompt(prompt, confirm);
                return false;
            }

            // The camera app writes the photo to this URI, which is why the image file is created
            // before the intent starts.
            Uri photoURI = GlPathToUriUtil.INSTANCE.getUriByPath(photoFile.getAbsolutePath(), AppProfile.getContext());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            // Bring up camera to take a photo
            final  String camera_chooser_title = AppProfile.getContext().getString(R.string.compmkey_upload_image_handler_please_choose_camera_to_use_);
            final Intent choserIntent = Intent.createChooser(intent, camera_chooser_title);
            mActivity.startActivityForResult(choserIntent, 61456);
            return true;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is the item index from showTakeOrPickPhoto: 0 is the camera and anything else
            // the album. A false return means no activity started and no result will arrive, so
            // the flag is cleared here.
            if (which == 0) {
                if (!takePicture())
                    markProgressEnded();
            } else {
                if (!pickFromGallery())
                    markProgressEnded();
            }
        }
    };

    /**
     * Item order must match onClick, which treats index 0 as the camera. Dismissing the dialog
     * clears mInProgress, while choosing an item leaves it set until the activity result.
     */
    private void showTakeOrPickPhoto() {
        // 用户选择图片来源
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        CharSequence[] items = {AppProfile.getContext().getString(R.string.compmkey_upload_image_handler_photograph), AppProfile.getContext().getString(R.string.compmkey_upload_image_handler_select_from_album)};
        builder.setItems(items, mOnShotOrPickListener);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                markProgressEnded();
            }
        });
        builder.create().show();
    }

    /**
     * Only RESULT_OK is checked, because the photo sits in the file named by mCurrentPhotoPath
     * rather than in data. A failed media scan broadcast is only logged and does not stop the
     * upload.
     */
    private boolean onImageCaptured(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }
        // Add the photo to the gallery
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(mCurrentPhotoPath));
        mediaScanIntent.setData(uri);
        try {
            mActivity.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showUpload(mCurrentPhotoPath, null);
    }

    /**
     * The picked image arrives as a URI in data, and a null intent counts as failure.
     */
    private boolean onImagePicked(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return false;
        }
        return showUpload(null, data.getData());
    }

    /**
     * Exactly one of filePath and fileUri is non-null. Each show attempt returns false on
     * IllegalStateException or IllegalArgumentException so that WaitTill can try again, and
     * WaitTill's onCancel clears mInProgress. Returns true before the dialog is shown, so the
     * caller keeps the flag set.
     */
    private boolean showUpload(String filePath, Uri fileUri) {
        final UploadImageProgressDialogFragment fragment = UploadImageProgressDialogFragment.newInst(mUploadUrl, mCookies, mFileField, filePath, fileUri, mFileSizeLimit, mOnUploadEndedListener);
        new TimeUtils.WaitTill(75, 20000) {
            @Override
            public boolean checkIfDone() {
                try {
                    fragment.show(mActivity.getSupportFragmentManager(), "image_upload_progress");
                    return true;
                } catch (IllegalStateException | IllegalArgumentException e) {
                    return false;
                }
            }

            @Override
            public void onDone() {
            }

            @Override
            public void onCancel() {
                markProgressEnded();
            }
        };
        return true;
    }

    /**
     * Returns true only for the two request codes this class starts, so the host can pass other
     * results on. A false from the result handler means nothing will upload, so the flag is
     * cleared here.
     */
    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mInProgress) {
            return false;
        }

        boolean ret = false;
        if (requestCode == 61456) {
            //61456用于拍照
            if (!onImageCaptured(resultCode, data)) {
                markProgressEnded();
            }
            ret = true;
        } else if (requestCode == 61457) {
            //61457用于相册选择
            if (!onImagePicked(resultCode, data)) {
                markProgressEnded();
            }
            ret = true;
        }

        return ret;
    }

    /**
     * 图片上传API支持
     * @param webView   WebView对象
     * @param uri       图片上传账号请求
     *
     * 图片上传API语法说明：
     * ekey://upload2AiLab/image?{参数列表}
     * 参数列表：责令Ekey弹出一个对话框，令用户选择照片或摄像机拍摄照片，选定照片之后，进行图片上传。
     *    upload_url    [必须]图片上传URL
     *    filefield     [必须]图片上传的域的名称
     *    cookies       [必须]图片上传所需的要传送的浏览器Cookie列表，这是一个JSON编码的Key/Value表。
     *    limit         [必须]大于0的整数
     *    size          [必须]大小限制（字节），须大于10240
     *    callback      [必须]回调本地的JavaScript函数的名称，上传成功时以图片ID为参数调用
     *
     * 用例：
     * ekey://upload2AiLab/image?upload_url=http://example.com/image_upload.php&filefield=img&callback=onComplete&cookies=<cookies>&limit=2097152&size=2097152
     */
    @Override
    public boolean handle(WebView webView, Uri uri) {
        // Returning false while busy tells the caller this request was not taken.
        if (mInProgress) {
            return false;
        }

        // Checks the page's current URL against the allow list; a page not on the list gets false
        // and no reply.
        boolean inWhiteList = MkeyManager.instance().getEkeyDb().getImageUploadApiConfig().check(webView.getUrl());

        boolean ret = false;
        if (inWhiteList) {
            handleImageUpload(webView, uri);
            ret = true;
        }
        return ret;
    }

}
