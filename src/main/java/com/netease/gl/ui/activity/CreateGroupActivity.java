/*
 * Runs the group-creation flow. A form fragment comes first; after the view model reports a
 * created team, a square-selection fragment is pushed on the back stack; a finish step then
 * returns the new team ID. onCreate wires the toolbar and skip clicks and four view-model
 * observers (CreateGroupActivity$1 to $6) that move between these steps. The activity also owns
 * the avatar path: an action sheet offers camera or album, and picked images arrive via
 * onActivityResult or a local crop broadcast. updateIcon uploads the first image and hands its URL
 * to the view model.
 */
package com.netease.gl.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.http.upload.FileUploadManager;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.UploadListener;
import com.netease.gl.glbase.http.upload.nos.NosTokenResult;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.ui.fragment.ChatGroupSelectSquareFragment;
import com.netease.gl.ui.fragment.GroupFormFragment;
import com.netease.gl.ui.viewmodel.CreateGroupViewModel;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CreateGroupActivity extends GLActivity {
    /**
     * The patch loader fills this when a patch for this class is installed. Every
     * PatchProxy.isSupport check below passes it together with a per-method numeric ID, and a
     * method's own body runs only when isSupport returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String EXTRA_BUNDLE = "extra_bundle";

    private static final String EXTRA_NAME = "extra_name";
    private static final String EXTRA_ICON = "extra_icon";

    /**
     * Both request codes are routed to handleImagePickerData by onActivityResult. This is the one
     * selectImage passes to the picker.
     */
    public static final int REQUEST_PICK_ALBUM_PHOTO = 20;

    /**
     * Package-private so the observer and listener classes can read and drive it. It is assigned
     * in onCreate before any of them is registered.
     */
    CreateGroupViewModel mViewModel;
    public static final int REQUEST_TAKE_PHOTO = 21;
    private Toolbar mToolbar;
    /**
     * mName and mIcon are filled by parseIntent from the bundle that startForResult writes; both
     * stay null when the activity was opened with start.
     */
    private String mName;
    private String mIcon;
    /**
     * Non-null only between registerCropImageReceiver and unRegisterCropImageReceiver, so a second
     * unregister call does nothing.
     */
    private CropImageReceiver cropImageReceiver;
    /**
     * Created on first use by getSelectSquareFragment and reused afterwards.
     */
    private ChatGroupSelectSquareFragment mSelectSquareFragment;
    /**
     * tvTitle and tvSkip are package-private so the observers can change the title text and the
     * skip button's visibility.
     */
    TextView tvTitle;
    TextView tvSkip;
    /**
     * Set to true by the show-interest observer when the square-selection step appears.
     */
    boolean interestShowing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        // The view model must exist before the observers and listeners below are created, since
        // each of them reads it through this field.
        mViewModel = getViewModel(CreateGroupViewModel.class);
        parseIntent();
        mToolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tv_title);
        tvSkip = findViewById(R.id.tv_skip);
        // Navigation clicks call onBackPressed, which cancels the whole flow rather than popping a
        // fragment.
        mToolbar.setNavigationOnClickListener(new CreateGroupActivity$1(this));
        tvSkip.setOnClickListener(new CreateGroupActivity$2(this));
        // All four observers are bound to this activity's lifecycle, so events stop reaching them
        // once it is destroyed.
        mViewModel.getShowImageSheet().observe(this, new CreateGroupActivity$3(this));
        mViewModel.getShowInterest().observe(this, new CreateGroupActivity$4(this));
        mViewModel.getTryCreateGroup().observe(this, new CreateGroupActivity$5(this));
        mViewModel.getAllDone().observe(this, new CreateGroupActivity$6(this));
        // The receiver is registered before handleData may launch the crop screen for a preset
        // icon.
        registerCropImageReceiver();
        // The form is the first step; it receives mName, which is null when no name was passed.
        GroupFormFragment formFragment = new GroupFormFragment();
        formFragment.setName(mName);
        addFragment(R.id.fragment_container, formFragment);
        handleData();
    }

    /**
     * Plain launch with no extras, so mName and mIcon stay null and no crop screen opens. Because
     * startActivity is used, no result returns to the caller.
     */
    public static void start(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 132444, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 132444, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, CreateGroupActivity.class);
        context.startActivity(intent);
        // overridePendingTransition has to follow startActivity to affect this transition; neither
        // startForResult variant calls it.
        setupWindowTransition(context);
    }

    /**
     * Packs name and icon into a nested Bundle under a decoded extra key, and parseIntent reads
     * the same keys back. The caller later receives RESULT_OK with the team ID, or RESULT_CANCELED
     * from onBackPressed.
     */
    public static void startForResult(Activity activity, String name, String icon, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, name, icon, new Integer(requestCode)}, null, changeQuickRedirect, true, 132445, new Class[]{Activity.class, String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, name, icon, new Integer(requestCode)}, null, changeQuickRedirect, true, 132445, new Class[]{Activity.class, String.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, CreateGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Util.decode(""), name);
        bundle.putString(Util.decode(""), icon);
        intent.putExtra(Util.decode(""), bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the Activity overload, except the result goes to the fragment's onActivityResult and
     * the fragment's context builds the intent.
     */
    public static void startForResult(Fragment fragment, String name, String icon, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{fragment, name, icon, new Integer(requestCode)}, null, changeQuickRedirect, true, 132446, new Class[]{Fragment.class, String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{fragment, name, icon, new Integer(requestCode)}, null, changeQuickRedirect, true, 132446, new Class[]{Fragment.class, String.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(fragment.getContext(), CreateGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Util.decode(""), name);
        bundle.putString(Util.decode(""), icon);
        intent.putExtra(Util.decode(""), bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    private static void setupWindowTransition(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 132447, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 132447, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // A null context, or one that ActivityUtils.scanForActivity cannot resolve to an activity,
        // means no custom transition is applied.
        if (context != null) {
            Activity activity = ActivityUtils.scanForActivity(context);
            if (activity != null) {
                activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_no_anim);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132460, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132460, new Class[0], Void.TYPE);
            return;
        }
        // super is not called, so back always ends the whole flow with RESULT_CANCELED. This holds
        // even after the square-selection fragment has been pushed on the back stack.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void registerCropImageReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132450, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132450, new Class[0], Void.TYPE);
            return;
        }
        // A fresh receiver is created on each registration; the filter matches a single decoded
        // action.
        cropImageReceiver = new CropImageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Util.decode(""));
        // LocalBroadcastManager delivers only broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(cropImageReceiver, intentFilter);
    }

    private void unRegisterCropImageReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132451, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132451, new Class[0], Void.TYPE);
            return;
        }
        // The null check lets this run when registration never happened, and the reset stops a
        // second call from unregistering twice.
        if (cropImageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(cropImageReceiver);
            cropImageReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops crop broadcasts from reaching this activity
        // after it is destroyed.
        unRegisterCropImageReceiver();
        super.onDestroy();
    }

    /**
     * A non-static inner class, so onReceive can call the outer activity's handleImagePickerData.
     */
    public class CropImageReceiver extends BaseBroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        private CropImageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 132480, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{context, intent}, this, changeQuickRedirect, false, 132480, new Class[]{Context.class, Intent.class}, Void.TYPE);
                return;
            }
            super.onReceive(context, intent);
            // Only intents carrying the decoded extra are handled, and they are treated as
            // RESULT_OK. Crop results therefore skip onActivityResult and go straight to
            // handleImagePickerData.
            if (intent != null && intent.hasExtra(Util.decode(""))) {
                handleImagePickerData(Activity.RESULT_OK, intent);
            }
        }
    }

    /**
     * Holds one picked image together with the URL it gets after upload. Path and MIME type are
     * read from the wrapped YixinImage, and url stays null until setUrl.
     */
    public static class PickedModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final YixinImage selected;
        private String url;

        public PickedModel(YixinImage selected) {
            this.selected = selected;
        }

        public String getMimeType() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132482, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 132482, new Class[0], String.class);
            } else {
                return selected.getMimeType();
            }
        }

        public String getPath() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132481, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 132481, new Class[0], String.class);
            } else {
                return selected.getPath();
            }
        }

        public String getUrl() {
            return url;
        }

        /**
         * True for a null or empty url, which is the condition updateIcon needs before uploading.
         */
        public boolean isUrlEmpty() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132483, new Class[0], Boolean.TYPE)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 132483, new Class[0], Boolean.TYPE);
            } else {
                return TextUtils.isEmpty(url);
            }
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Opens the picker for a single cropped, non-GIF image with the camera entry shown. The result
     * comes back to onActivityResult under REQUEST_PICK_ALBUM_PHOTO.
     */
    public void selectImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132459, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132459, new Class[0], Void.TYPE);
        } else {
            // setCrop returns the option object that the next line goes on configuring.
            ImagePickerOption option = DefaultImagePickerOption.getInstance().setCrop(true);
            option.setPickType(ImagePickerOption.PickType.Image).setForAvator(true).setMultiMode(false).setShowGif(false).setSelectMax(1).setShowCamera(true);
            option.setToType(9);
            Sdks.getServiceMediaSdk().imagePickerLauncher().selectImage(this, REQUEST_PICK_ALBUM_PHOTO, option);
        }
    }

    /**
     * 显示选择头像弹框
     */
    public void showSelectImageSheet() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132458, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132458, new Class[0], Void.TYPE);
            return;
        }
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
        // Codes 114 and 115 are matched by the listener's switch. The cancel entry's 0 falls
        // through to default, so tapping it only dismisses the sheet.
        actionSheetDialog.addAction(114, getString(R.string.take_photo));
        actionSheetDialog.addAction(115, getString(R.string.choose_from_photo_album));
        actionSheetDialog.addAction(0, getString(R.string.cancel));
        // The dialog calls the Object overloads, which cast the item to ActionItem and delegate to
        // the typed overloads above them.
        actionSheetDialog.setOnItemClickListener(new OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean onLongClick(View view, int pos, ActionSheetDialog.ActionItem item) {
                return false;
            }

            public void onClick(View view, int pos, ActionSheetDialog.ActionItem item) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(pos), item}, this, changeQuickRedirect, false, 132476, new Class[]{View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view, new Integer(pos), item}, this, changeQuickRedirect, false, 132476, new Class[]{View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class}, Void.TYPE);
                    return;
                }
                switch (item.action) {
                    case 114:
                        // The camera flow starts directly when the permission check returns true,
                        // or from the lambda handed to the permission helper, so both paths make
                        // the same call.
                        if (GLCameraAudioPermissionUtils.checkPermissionsForTakeAvator(CreateGroupActivity.this, true, AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce2), () -> {
                            // Inside a lambda, this is the enclosing anonymous listener, so this
                            // patch check uses the listener's changeQuickRedirect.
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132479, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132479, new Class[0], Void.TYPE);
                                return;
                            }
                            Sdks.serviceShortVideoSdk.startShortVideoActivityForAvator(CreateGroupActivity.this);
                        })) {
                            // success
                            Sdks.serviceShortVideoSdk.startShortVideoActivityForAvator(CreateGroupActivity.this);
                        }
                        break;
                    case 115:
                        selectImage();
                        break;
                    default:
                        // do nothing
                }
                // Dismissed after every action, including cancel and unknown codes.
                actionSheetDialog.dismiss();
            }

            @Override
            public void onClick(View view, int pos, Object object) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(pos), object}, this, changeQuickRedirect, false, 132478, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view, new Integer(pos), object}, this, changeQuickRedirect, false, 132478, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE);
                } else {
                    onClick(view, pos, (ActionSheetDialog.ActionItem) object);
                }
            }

            @Override
            public boolean onLongClick(View view, int pos, Object object) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(pos), object}, this, changeQuickRedirect, false, 132477, new Class[]{View.class, Integer.TYPE, Object.class}, Boolean.TYPE)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{view, new Integer(pos), object}, this, changeQuickRedirect, false, 132477, new Class[]{View.class, Integer.TYPE, Object.class}, Boolean.TYPE);
                } else {
                    return onLongClick(view, pos, (ActionSheetDialog.ActionItem) object);
                }
            }
        });

        actionSheetDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 132455, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 132455, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);

        // Both picker codes share one handler; any other request code is left to super.
        switch (requestCode) {
            case REQUEST_PICK_ALBUM_PHOTO:
            case REQUEST_TAKE_PHOTO:
                this.handleImagePickerData(resultCode, data);
                break;
        }
    }

    private void handleImagePickerData(int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resultCode), data}, this, changeQuickRedirect, false, 132456, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(resultCode), data}, this, changeQuickRedirect, false, 132456, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // A cancel returns silently. A non-cancel result with missing data, or with a null or
        // empty list, shows the failure toast instead.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (data == null) {
            ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
            return;
        }
        // Only the first image is used, which matches the picker's limit of one selection.
        ArrayList<YixinImage> medias = (ArrayList<YixinImage>) data.getSerializableExtra(Util.decode(""));
        if (medias == null || medias.size() == 0) {
            ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
            return;
        }
        updateIcon(new PickedModel(medias.get(0)));
    }

    /**
     * 更新群头像
     */
    public void updateIcon(final PickedModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 132457, new Class[]{PickedModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{model}, this, changeQuickRedirect, false, 132457, new Class[]{PickedModel.class}, Void.TYPE);
            return;
        }
        // The loading dialog goes up first. Each branch that ends here dismisses it; in the upload
        // branch it is dismissed in onSuccess and onFailure.
        DialogMaker.showLoadingDialog(CreateGroupActivity.this);
        // A null model, or one whose url is already set, skips the upload and goes to the
        // upload_fail branch below.
        if (model != null && model.isUrlEmpty()) {
            // Without network, the upload is not attempted and the user gets a check-your-network
            // toast.
            if (!NetworkUtil.isNetAvailable(CreateGroupActivity.this)) {
                DialogMaker.dismissProgressDialog();
                ToastUtil.showToast(CreateGroupActivity.this,
                        ContextProvider.getGlobalContext()
                                .getString(R.string.main_create_group_activity_no_network_connection__please_check_your_network_status));
            } else {
                FileUploadManager.getInstance()
                        .uploadFile(new UploadInfo(model.getPath(), model.getMimeType()),
                                new UploadListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onProgress(long progress, long total) {

                                    }

                                    @Override
                                    public void onSuccess(String url) {
                                        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 132474, new Class[]{String.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatchVoid(new Object[]{url}, this, changeQuickRedirect, false, 132474, new Class[]{String.class}, Void.TYPE);
                                            return;
                                        }
                                        if (model != null) {
                                            // Setting the URL makes isUrlEmpty false for this
                                            // model, and the view model then gets the same URL
                                            // through setAvatarChanged.
                                            model.setUrl(url);
                                        }
                                        mViewModel.setAvatarChanged(url);
                                        DialogMaker.dismissProgressDialog();
                                    }

                                    @Override
                                    public void onFailure(NosTokenResult error) {
                                        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 132475, new Class[]{NosTokenResult.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatchVoid(new Object[]{error}, this, changeQuickRedirect, false, 132475, new Class[]{NosTokenResult.class}, Void.TYPE);
                                            return;
                                        }
                                        ToastUtil.showToast(CreateGroupActivity.this, R.string.upload_fail);
                                        DialogMaker.dismissProgressDialog();
                                    }

                                    @Override
                                    public void onCanceled() {

                                    }
                                }, 9);
            }
        } else {
            DialogMaker.dismissProgressDialog();
            ToastUtil.showToast(this, R.string.upload_fail);
        }
    }

    private void parseIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132449, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132449, new Class[0], Void.TYPE);
            return;
        }
        // getIntent() is never null for an activity started by an intent, so only the missing
        // bundle needs a check.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(Util.decode(""));
        // When started through start there is no bundle, so both fields keep their null defaults.
        if (bundle != null) {
            mName = bundle.getString(Util.decode(""));
            mIcon = bundle.getString(Util.decode(""));
        }
    }

    private void handleData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132452, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 132452, new Class[0], Void.TYPE);
            return;
        }
        //编辑头像
        if (!TextUtils.isEmpty(mIcon)) {
            Intent intent = new Intent();
            intent.putExtra(Util.decode(""), mIcon);
            Sdks.getServiceMediaSdk().avatorLauncher().startAvatorCropActivity(this, intent);
        }
    }

    // Lets the observers outside this class push a fragment onto the back stack.
    static void addFragment(CreateGroupActivity activity, int containerId, GLFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(containerId), fragment}, null, changeQuickRedirect, true, 132462, new Class[]{CreateGroupActivity.class, Integer.TYPE, GLFragment.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, new Integer(containerId), fragment}, null, changeQuickRedirect, true, 132462, new Class[]{CreateGroupActivity.class, Integer.TYPE, GLFragment.class}, Void.TYPE);
            return;
        }
        activity.addFragmentToBackStack(containerId, fragment);
    }

    /**
     * Builds the selection fragment for the current team on first call and caches it.
     * mViewModel.getTeam() must be non-null then, which holds when the call comes from the
     * show-interest observer after setTeam.
     */
    final ChatGroupSelectSquareFragment getSelectSquareFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 132453, new Class[0], ChatGroupSelectSquareFragment.class)) {
            return (ChatGroupSelectSquareFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 132453, new Class[0], ChatGroupSelectSquareFragment.class);
        } else {
            if (mSelectSquareFragment == null) {
                mSelectSquareFragment = ChatGroupSelectSquareFragment.newInstance(mViewModel.getTeam()
                        .getId(), false, Util.decode(""));
                // Completing the selection sends the skip button's base analytics fields, plus the
                // chosen entity's name and id and one fixed decoded value. It then calls doneAll
                // to reach the finish observer.
                mSelectSquareFragment.setCallback(new ChatGroupSelectSquareFragment.Callback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCompleteSelected(AppConfigEntity appConfigEntity) {
                        if (PatchProxy.isSupport(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 132473, new Class[]{AppConfigEntity.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 132473, new Class[]{AppConfigEntity.class}, Void.TYPE);
                            return;
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put(Util.decode(""), mViewModel
                                .getTeamName());
                        map.put(Util.decode(""), RepoHelper.getUid());
                        map.put(Util.decode(""), RepoHelper.getNick());
                        map.put(Util.decode(""), mViewModel.getTeam()
                                .getId());


                        // A null entity leaves out its two fields but still sends the event and
                        // completes the flow.
                        if (appConfigEntity != null) {
                            map.put(Util.decode(""), appConfigEntity.name);
                            map.put(Util.decode(""), appConfigEntity.id);
                        }

                        map.put(Util.decode(""), Util.decode(""));
                        Sdks.getServiceLogSdk().eventTracker()
                                .trackEvent(Util.decode(""), map);
                        mViewModel.doneAll();
                    }
                });
            }
            return mSelectSquareFragment;
        }
    }
}
