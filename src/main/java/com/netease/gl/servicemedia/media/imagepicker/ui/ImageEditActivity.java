/*
 * A full-screen page shows one avatar image. A long press saves it to the device, and when editing
 * is enabled the user can replace it by taking a photo or picking one from the album, uploading it
 * and returning the new URL to the caller. start opens the page for a result, onCreate reads the
 * intent extras, and initView binds the views and begins the first loadAvatar. The replacement
 * path runs from the edit button to showSelectImageSheet, then to the picker or camera, and the
 * result comes back through onActivityResult or CropImageReceiver into handleImagePickerData. From
 * there it goes to updateIcon, then the upload, then onUploadSuccess, which sets the result and
 * finishes. imageUrl and isLoaded are the state these steps share, and most methods begin with a
 * PatchProxy.proxy guard.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.netease.gl.libmediabase.photoview.PhotoView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.http.upload.FileUploadManager;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.UploadListener;
import com.netease.gl.glbase.http.upload.nos.NosTokenResult;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.gl.servicemedia.component.Sdks;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.media.ImagePickerLauncher;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.servicemedia.model.PickedModel;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;

/**
 * getEditText, getDefaultImage, getNosUsageType and initExtraView are public hooks. A subclass can
 * use them to change the button label, the empty-URL image and the upload usage type, and to add
 * views after initView has bound everything.
 */
public class ImageEditActivity extends SwipeBackActivity {
    /**
     * Read by every PatchProxy.proxy guard here, including those in anonymous and inner classes.
     * When the proxy result reports isSupported, the guarded body is skipped and the proxy's
     * result, if the method returns one, is returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first long press of a loaded image and reused on later long presses.
     */
    protected ActionSheetDialog actionSheetDialog;
    private View contentView;
    private ImageView status;
    private View failedLayout;
    private PhotoView avatarView;
    private ImageView backIv;
    private View touchOutside;
    public TextView edit;

    /**
     * Read once from the intent. It only decides whether the edit button is visible.
     */
    private boolean isCanEdit;
    /**
     * Starts as the URL passed to start and is replaced by onUploadSuccess. A long-press save uses
     * whatever value it holds at click time.
     */
    public String imageUrl;
    /**
     * True only after onResourceReady for the current load. loadAvatar resets it, so long presses
     * do nothing while a load is pending, has failed or had an empty URL.
     */
    private boolean isLoaded;

    private CropImageReceiver cropImageReceiver;

    public static final int TAKE_PHOTO_FOR_AVATOR = 0;
    public static final int SELECT_PHOTO_FOR_AVATOR = 1;
    /**
     * Action ids for the long-press sheet. Cancel's id 0 matches the cancel id used in
     * showSelectImageSheet.
     */
    public static final int ACTION_SAVE_TO_LOCAL = 11;
    public static final int ACTION_CANCEL = 0;

    /**
     * Opens the page for a result, so the caller's onActivityResult gets requestCode with
     * RESULT_OK and the uploaded URL once onUploadSuccess runs. getIntentData reads the flag and
     * URL back.
     */
    public static void start(Activity activity, boolean isCanEdit, String url, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isCanEdit ? (byte) 1 : (byte) 0), url, new Integer(requestCode)}, null, changeQuickRedirect, true, 115947, new Class[]{Activity.class, Boolean.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, ImageEditActivity.class);
        intent.putExtra(Util.d(""), isCanEdit);
        intent.putExtra(Util.d(""), url);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 115948, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // Window.FEATURE_NO_TITLE plus the fullscreen flag. requestWindowFeature has to run before
        // setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        // The receiver stays registered for the page's whole life and is removed in onDestroy.
        registerCropImageReceiver();
        setContentView(R.layout.activity_image_edit);
        // This has to run before initView, which reads isCanEdit for the button and imageUrl for
        // the first load.
        getIntentData();
        initView();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115949, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();
        unRegisterCropImageReceiver();
    }

    private void registerCropImageReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115950, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        cropImageReceiver = new CropImageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Util.d(""));
        LocalBroadcastManager.getInstance(this).registerReceiver(cropImageReceiver, intentFilter);
    }

    private void unRegisterCropImageReceiver() {
        // The null check lets this run more than once without unregistering twice. Clearing the
        // field marks the receiver as gone.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115951, new Class[0], Void.TYPE).isSupported || cropImageReceiver == null) {
            return;
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(cropImageReceiver);
        cropImageReceiver = null;
    }

    public void getIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115952, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A missing flag defaults to false, so the edit button stays hidden.
        isCanEdit = getIntent().getBooleanExtra(Util.d(""), false);
        imageUrl = getIntent().getStringExtra(Util.d(""));
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115955, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        contentView = findViewById(R.id.content_layout);
        status = (ImageView) findViewById(R.id.status_img);
        failedLayout = findViewById(R.id.layout_failed);
        avatarView = (PhotoView) findViewById(R.id.avatar);
        backIv = (ImageView) findViewById(R.id.iv_back);
        touchOutside = findViewById(R.id.touch_outside);

        edit = (TextView) findViewById(R.id.edit);
        // The label comes from getEditText, so a subclass can rename the button without touching
        // this method.
        edit.setText(getEditText());
        edit.setVisibility(isCanEdit ? View.VISIBLE : View.GONE);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 115968, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // When the risk check returns false, the choice sheet is not shown at all.
                if (!GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_UPLOAD_NOS)) {
                    return;
                }
                showSelectImageSheet();
            }
        });

        avatarView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 115969, new Class[]{View.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Returning true below consumes the long press even when nothing is loaded, so no
                // click follows it.
                if (isLoaded) {
                    if (actionSheetDialog == null) {
                        actionSheetDialog = new ActionSheetDialog(v.getContext());
                    }
                    // The dialog is reused, so its actions are cleared before the two entries are
                    // added again.
                    actionSheetDialog.clearActions();
                    actionSheetDialog.addAction(ACTION_SAVE_TO_LOCAL, AppProfile.getContext().getString(R.string.servicemedia_image_edit_activity_save_it_locally));
                    actionSheetDialog.addAction(ACTION_CANCEL, getString(R.string.cancel));
                    actionSheetDialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
                        @Override
                        public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem item) {
                            return false;
                        }

                        @Override
                        public void onClick(View view, int position, ActionSheetDialog.ActionItem item) {
                            if (PatchProxy.proxy(new Object[]{view, new Integer(position), item}, this, changeQuickRedirect, false, 115970, new Class[]{View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            switch (item.action) {
                                case ACTION_SAVE_TO_LOCAL:
                                    actionSheetDialog.dismiss();
                                    // The dialog is dismissed first, then the current imageUrl is
                                    // saved, which may already be an uploaded replacement.
                                    saveToPhone(imageUrl);
                                    break;
                                case ACTION_CANCEL:
                                default:
                                    actionSheetDialog.dismiss();
                                    break;
                            }
                        }
                    });
                    actionSheetDialog.show();
                }
                return true;
            }
        });

        // A tap or a downward swipe outside the image closes the page.
        touchOutside.setOnTouchListener(new View.OnTouchListener() {

            // Down coordinates and the latest move coordinates. ACTION_UP compares them to tell a
            // tap from a downward swipe.
            private float mPosX;

            private float mPosY;

            private float mCurPosX;

            private float mCurPosY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 115973, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();

                        break;
                    case MotionEvent.ACTION_UP:
                        // Tap case: down at (100, 200) and last move at (104, 205) gives deltas of
                        // 4 and 5, both under 10, so the page closes.
                        if (Math.abs(mCurPosX - mPosX) < 10 && Math.abs(mCurPosY - mPosY) < 10) {
                            finish();
                        }
                        // Screen Y grows downward, so only a positive delta counts. Moving from
                        // y=200 to y=260 gives 60 > 30 and closes the page, while an upward move
                        // of the same size does not.
                        if (mCurPosY - mPosY > 0 && (Math.abs(mCurPosY - mPosY) > 30)) {
                            finish();
                        }
                        break;
                }
                // Returning true for every event, ACTION_DOWN included, is what keeps the move and
                // up events coming to this listener.
                return true;
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 115974, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                finish();
            }
        });

        // The first load starts before initExtraView, so a subclass hook runs with all views bound
        // and the load already running.
        loadAvatar(avatarView, imageUrl);
        initExtraView();
    }

    /**
     * Called from the upload listener's onSuccess with the new remote URL.
     */
    public void onUploadSuccess(final String imageUrl) {
        if (PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 115961, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        DialogMaker.dismissProgressDialog();
        ToastUtil.showToast(this, R.string.upload_success);
        // Storing the URL means a later long-press save uses the uploaded image, not the one
        // passed to start.
        this.imageUrl = imageUrl;
        loadAvatar(avatarView, imageUrl);
        // The caller gets the result one second later. The intent carries the new URL, and finish
        // returns it to the activity that called start.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115982, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra(Util.d(""), imageUrl);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 1000);
    }

    /**
     * Empty hook, called last in initView.
     */
    public void initExtraView() {

    }

    public String getEditText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115962, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Default label for the edit button. Subclasses may override it.
        return getResources().getString(R.string.edit_avatar);
    }


    public View getContentView() {
        return contentView;
    }

    public View getAvatarView() {
        return avatarView;
    }

    /**
     * Used only when the URL is empty. The loader placeholder in loadAvatar names
     * avatar_default_head directly, so overriding this does not change what shows during a network
     * load.
     */
    public int getDefaultImage() {
        return R.drawable.avatar_default_head;
    }

    public void loadAvatar(ImageView imageView, String url) {
        if (PatchProxy.proxy(new Object[]{imageView, url}, this, changeQuickRedirect, false, 115957, new Class[]{ImageView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Every call resets the state. The loading spinner starts, the failure layout is hidden
        // and isLoaded becomes false until Glide reports success.
        isLoaded = false;
        status.setVisibility(View.VISIBLE);
        status.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_common_loading_small));
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.an_feed_following);
        status.startAnimation(animation);
        failedLayout.setVisibility(View.GONE);
        // Empty-URL case: with null or "", the default image is shown, the spinner stops and
        // isLoaded stays false, so a long press offers no save.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(getDefaultImage());
            status.clearAnimation();
            status.setVisibility(View.GONE);
            failedLayout.setVisibility(View.GONE);
        } else {
            GLImageLoader.build(this).options().setPlaceHolder(R.drawable.avatar_default_head).setRequestListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115977, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    }

                    status.clearAnimation();
                    status.setVisibility(View.GONE);
                    failedLayout.setVisibility(View.VISIBLE);
                    // Returning true tells Glide the failure is handled, so the visible failure
                    // layout is the only error feedback.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115978, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    }

                    status.clearAnimation();
                    status.setVisibility(View.GONE);
                    failedLayout.setVisibility(View.GONE);
                    isLoaded = true;
                    // Returning false lets Glide put the drawable into imageView itself. This
                    // listener only updates the status views and the flag.
                    return false;
                }
            }).load(url).into(imageView);
        }
    }

    public void saveToPhone(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 115956, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // If inject returns null, nothing happens and no message is shown.
        final RxPermissions rxPermission = GLPermissionManager.get().inject(this);
        if (rxPermission != null) {
            rxPermission.request(new SimpleResultCall() {

                @Override
                public void granted() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115975, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    // The loader saves the image only after the storage permission is granted.
                    GLImageLoader.build(ImageEditActivity.this).saveToPhone(url, null, null, true);
                }

                @Override
                public void denied(boolean neverAskAgin) {
                    if (PatchProxy.proxy(new Object[]{new Byte(neverAskAgin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115976, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The same toast is shown whether or not the user chose never to be asked
                    // again.
                    ToastUtil.showToast(ImageEditActivity.this, getString(R.string.libpermission_permission_utils_please_authorize_storage_permissions));
                }
            }, new PermissionConfig.Builder().addPermission(Util.d("")).setExplanation(AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce7)).build());
        }
    }

    public void showSelectImageSheet() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115953, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A new local dialog is built on each tap. It shadows the field, so the long-press sheet
        // is not affected.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);

        // Ids: 114 is the camera, 115 the album and 0 cancel. Only 114 and 115 have cases below.
        actionSheetDialog.addAction(114, getString(R.string.take_photo));
        actionSheetDialog.addAction(115, getString(R.string.choose_from_photo_album));
        actionSheetDialog.addAction(0, getString(R.string.cancel));
        actionSheetDialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem item) {
                return false;
            }

            @Override
            public void onClick(View view, int position, ActionSheetDialog.ActionItem item) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), item}, this, changeQuickRedirect, false, 115964, new Class[]{View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
                    return;
                }

                switch (item.action) {
                    case 114:
                        // When the permission check returns true, the capture screen starts at
                        // once. The Runnable handed to the check starts the same screen when the
                        // check calls it back.
                        if (GLCameraAudioPermissionUtils.checkPermissionsForTakeAvator(ImageEditActivity.this, true, AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce2), new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115967, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }

                                Sdks.serviceShortVideoSdk.startShortVideoActivityForAvator(ImageEditActivity.this);
                            }
                        })) {

                            Sdks.serviceShortVideoSdk.startShortVideoActivityForAvator(ImageEditActivity.this);
                        }

                        break;
                    case 115:
                        selectImage();
                        break;
                }
                // Reached for every item, cancel and unknown ids included, so the sheet always
                // closes after a choice.
                actionSheetDialog.dismiss();
            }
        });
        actionSheetDialog.show();
    }

    public void selectImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115954, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Options ask for one cropped still image for an avatar, with a camera entry and no GIFs.
        // Request code 20 is the one onActivityResult routes to handleImagePickerData.
        ImagePickerOption option = DefaultImagePickerOption.getInstance().setCrop(true);
        option.setPickType(ImagePickerOption.PickType.Image)
                .setForAvator(true)
                .setMultiMode(false)
                .setShowGif(false)
                .setSelectMax(1)
                .setShowCamera(true);
        ImagePickerLauncher.getInstance().selectImage(this,
                20,
                option);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 115958, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);

        // 20 is the picker request from selectImage, and 21 is handled the same way. Other request
        // codes only reach the superclass.
        if (requestCode == 20 || requestCode == 21) {
            handleImagePickerData(resultCode, data);
        }
    }

    public void updateIcon(final PickedModel pickedModel) {
        if (PatchProxy.proxy(new Object[]{pickedModel}, this, changeQuickRedirect, false, 115960, new Class[]{PickedModel.class}, Void.TYPE).isSupported) {
            return;
        }

        // The loading dialog is shown first, so each exit path below has to dismiss it.
        DialogMaker.showLoadingDialog(this);
        // A null model, or one whose isUrlEmpty() returns false, is rejected with upload_fail and
        // no upload starts.
        if (pickedModel == null || !pickedModel.isUrlEmpty()) {
            DialogMaker.dismissProgressDialog();
            ToastUtil.showToast(this, R.string.upload_fail);
            return;
        }
        // Without a network the dialog is closed and a no-network toast is shown, and the page
        // stays open.
        if (!NetworkUtil.isNetAvailable(this)) {
            DialogMaker.dismissProgressDialog();
            ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.servicemedia_image_edit_activity_no_network_connection__please_check_your_network_status));
            return;
        }
        // Uploads the local path with its MIME type, tagged with getNosUsageType. Start, progress
        // and cancel events are ignored.
        FileUploadManager.getInstance().uploadFile(new UploadInfo(pickedModel.getPath(), pickedModel.getMimeType()), new UploadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
            }

            @Override
            public void onSuccess(String url) {
                if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 115980, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (pickedModel != null) {
                    // The model is updated with its remote URL before the page shows the new image
                    // and returns it.
                    pickedModel.setUrl(url);
                }
                onUploadSuccess(url);
            }

            @Override
            public void onFailure(NosTokenResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 115981, new Class[]{NosTokenResult.class}, Void.TYPE).isSupported) {
                    return;
                }

                // On failure the page stays open and keeps showing the previous image.
                ToastUtil.showToast(ImageEditActivity.this, R.string.upload_fail);
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onCanceled() {
            }
        }, getNosUsageType());
    }

    /**
     * Usage type sent with each upload. Subclasses may return another value.
     */
    public int getNosUsageType() {
        return 3;
    }

    private void handleImagePickerData(int resultCode, Intent data) {
        // A cancelled pick returns silently, with no toast.
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode), data}, this, changeQuickRedirect, false, 115959, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE).isSupported || resultCode == RESULT_CANCELED) {
            return;
        }

        if (data == null) {
            ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
            return;
        }
        // Only the first image is used, which fits the picker's limit of one.
        ArrayList<YixinImage> images = (ArrayList<YixinImage>) data.getSerializableExtra(Util.d(""));
        if (images == null || images.size() == 0) {
            ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
            return;
        }
        updateIcon(new PickedModel(images.get(0)));
    }

    /**
     * A second route for picker results: a local broadcast whose intent carries the same image
     * list. It is fed into the same handling as onActivityResult.
     */
    public class CropImageReceiver extends BaseBroadcastReceiver {
        /**
         * Private, so only registerCropImageReceiver creates it.
         */
        private CropImageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 115983, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }

            super.onReceive(context, intent);
            // Intents without the expected extra are ignored. Any other intent is treated as a
            // successful pick.
            if (intent == null || !intent.hasExtra(Util.d(""))) {
                return;
            }

            handleImagePickerData(RESULT_OK, intent);
        }
    }
}
