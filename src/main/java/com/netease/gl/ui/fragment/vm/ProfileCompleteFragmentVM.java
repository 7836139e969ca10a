/*
 * Drives a profile-completion screen: it loads the user's info and suggested names through
 * HomePageEditViewModel, lets the user pick an avatar from the image picker, a recommended-avatar
 * screen or a template, edit nick, birth date and gender, and then submits. Subclasses supply the
 * views through bindAvatar and bindNick and receive onCheckResult whenever input changes.
 * Submission starts at stepCheck, which shows a loading dialog and calls stepUpload. stepUpload
 * may download a remote image to a file and upload it, then stepCommit sends the icon and the
 * UserInfoUpdate built from the LiveData fields. pickedModel holds the current avatar choice and
 * is also written by TemplateIconObserver.
 */
package com.netease.gl.ui.fragment.vm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.home.helper.UpdateRecommendAvtarHelper;
import com.netease.gl.compfeed.home.view.DialogDatePicker;
import com.netease.gl.compfeed.home.viewmodel.HomePageEditViewModel;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.http.upload.FileUploadManager;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.nos.NosTokenResult;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.widget.binding.GLTextWatchBinding;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.UserInfoUpdate;
import com.netease.gl.serviceuser.proto.GetUsedNameProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Abstract so each concrete screen decides how to react to onCheckResult; onViewCreated must run
 * before commit, commitUserIcon or stepCommit, since all of them use vm, which is assigned there.
 */
public abstract class ProfileCompleteFragmentVM extends GLFragment {
    /**
     * Reused across commits: isChanged writes the nick into it and stepCommit adds birth and
     * gender before passing it to commit.
     */
    private UserInfoUpdate userInfoUpdate = new UserInfoUpdate();
    /**
     * Set by onUserInfoChanged; while it is null, isChanged only reports whether any nick has been
     * entered.
     */
    private UserInfo prevUserInfo;
    protected boolean photoChange;
    private boolean genderChange;
    protected MutableLiveData<String> nickLD = new MutableLiveData<>();
    private EditText nick;
    ImageView avatar;
    /**
     * Current avatar choice; null means the avatar from the user info, held in defaultAvatar, is
     * kept.
     */
    PickedModel pickedModel;
    String defaultAvatar;
    private HomePageEditViewModel vm;
    /**
     * Ensures the nick field is filled from user info only once, so later refreshes do not
     * overwrite what the user typed.
     */
    private boolean setDefaultNick = false;
    protected MutableLiveData<String> birthExposed = new MutableLiveData<>();
    protected MutableLiveData<String> genderExposed = new MutableLiveData<>();
    private MutableLiveData<String> errorTipsExposed = new MutableLiveData<>();
    private MutableLiveData<GetUsedNameProto.UsedName> defaultNameExposed = new MutableLiveData<>();
    /**
     * Suggested names from the view model; nextDefaultName rotates through them using
     * defaultNameIndex.
     */
    private List<GetUsedNameProto.UsedName> defaultNameList = new ArrayList<>();
    private int defaultNameIndex = 0;
    /**
     * Stays true from the first non-empty suggestion list until a commit fails with a nick that is
     * not a suggested name; while true, onInputChanged leaves the error tip in place.
     */
    private boolean hasDefaultName = false;

    /**
     * Called on every nick edit and on each avatar change; it clears the error tip only when no
     * suggested names are active, then reports isChanged to the subclass.
     */
    final void onInputChanged() {
        if (!hasDefaultName) {
            errorTipsExposed.setValue(null);//错误提示
        }
        onCheckResult(isChanged());
    }

    public abstract void onCheckResult(boolean check);

    public void bindAvatar(ImageView avatar) {
        this.avatar = avatar;
    }

    public void bindNick(EditText nick) {
        this.nick = nick;
        // Each text change is pushed into nickLD, whose observer from onViewCreated calls
        // onInputChanged; the setText in onUserInfoChanged goes through the same path.
        nick.addTextChangedListener(new GLTextWatchBinding(nickLD));
    }

    /**
     * Saves the picked avatar before closing: a recommended URL goes through
     * UpdateRecommendAvtarHelper, an already uploaded url through updateMyUserIcon, and otherwise
     * the activity closes at once. The activity is finished whatever result arrives, success or
     * not.
     */
    public void updateAvatarBeforeFinish() {
        if (pickedModel == null) {
            finishActivity();
            return;
        }
        if (!TextUtils.isEmpty(pickedModel.getSelectedUrl())) {
            DialogMaker.showLoadingDialog(getActivity());
            MutableLiveData<Pair<GLResult<Boolean>, String>> result = UpdateRecommendAvtarHelper.tryUpdateRecommendAvatar(getActivity(), getDefaultViewModel(), pickedModel.getSelectedUrl());
            // observeForever with self-removal handles only the first emitted result, independent
            // of the fragment lifecycle, so the finish still happens while the screen is closing.
            result.observeForever(new Observer<Pair<GLResult<Boolean>, String>>() {
                @Override
                public void onChanged(Pair<GLResult<Boolean>, String> booleanStringPair) {
                    result.removeObserver(this);
                    DialogMaker.dismissProgressDialog();
                    finishActivity();
                }
            });
        } else {
            if (!TextUtils.isEmpty(pickedModel.getUrl())) {
                DialogMaker.showLoadingDialog(getActivity());
                LiveData<GLResult<Boolean>> result = getDefaultViewModel().getUInfoRepo().updateMyUserIcon(pickedModel.getUrl());
                result.observeForever(new Observer<GLResult<Boolean>>() {
                    @Override
                    public void onChanged(@Nullable GLResult<Boolean> booleanGLResult) {
                        result.removeObserver(this);
                        DialogMaker.dismissProgressDialog();
                        finishActivity();
                    }
                });
            } else {
                finishActivity();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // vm is needed by commit, commitUserIcon and stepCommit, so this must run before any
        // submission.
        vm = getViewModel(HomePageEditViewModel.class);
        vm.getUserInfo().observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                onUserInfoChanged(userInfo);
            }
        });
        vm.getUsedName().observe(getViewLifecycleOwner(), new Observer<List<GetUsedNameProto.UsedName>>() {
            @Override
            public void onChanged(@Nullable List<GetUsedNameProto.UsedName> usedNames) {
                // A null or empty list leaves hasDefaultName and the previous list untouched;
                // otherwise the first entry is offered to the UI.
                if (usedNames != null && usedNames.size() > 0) {
                    defaultNameList = usedNames;
                    hasDefaultName = true;
                    defaultNameExposed.postValue(usedNames.get(0));
                }
            }
        });
        Observer<String> nickObserver = new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                onInputChanged();
            }
        };
        nickLD.observe(getViewLifecycleOwner(), nickObserver);
        // Gender starts as the localized male label until setGenderChange is called.
        genderExposed.setValue(getString(R.string.male));
    }

    public MutableLiveData<GetUsedNameProto.UsedName> getDefaultNameChanged() {
        return defaultNameExposed;
    }

    public LiveData<String> getErrorTipsChanged() {
        return errorTipsExposed;
    }

    public LiveData<String> getBirth() {
        // Opens the date picker seeded with the current birth value; the picker writes its choice
        // into birthExposed, which is returned so callers can observe it.
        new DialogDatePicker(getActivity(), birthExposed, birthExposed.getValue(), true).show();
        return birthExposed;
    }

    public LiveData<String> getGender() {
        return genderExposed;
    }

    public void selectImage() {
        // Configures a cropped, single-image avatar picker with camera and without GIFs, launched
        // with request code 20 so onActivityResult routes the result to handleImagePickerData.
        ImagePickerOption option = DefaultImagePickerOption.getInstance()
                .setCrop(true);
        option.setPickType(ImagePickerOption.PickType.Image)
                .setForAvator(true)
                .setMultiMode(false)
                .setShowGif(false)
                .setSelectMax(1)
                .setShowCamera(true);
        option.setToType(6);

        Sdks.getServiceMediaSdk().imagePickerLauncher()
                .selectImage(this, 20, option);
    }

    public void onUserInfoChanged(UserInfo userInfo) {
        // Null info, or info without uinfo, is ignored and leaves prevUserInfo unchanged.
        if (userInfo == null || userInfo.getUinfo() == null) {
            return;
        }
        prevUserInfo = userInfo;
        defaultAvatar = userInfo.getUinfo().getIcon();
        // The loaded icon is shown only when the user has not picked another avatar, so a refresh
        // does not overwrite a choice.
        if (pickedModel == null && avatar != null) {
            GLImageLoader.build(this).displayAvatar(defaultAvatar).into(avatar);
        }
        // 昵称只在首次拿到用户信息时填入，之后以用户的输入为准
        if (!setDefaultNick && nick != null && !TextUtils.isEmpty(userInfo.getUinfo().getNick())) {
            setDefaultNick = true;
            nick.setText(userInfo.getUinfo().getNick());
        }
        // An empty birth keeps any value already chosen in the date picker.
        if (!TextUtils.isEmpty(userInfo.getUinfo().getBirth())) {
            birthExposed.setValue(userInfo.getUinfo().getBirth());
        }
    }

    public void handleSelectRecommendAvatar(int requestCode, Intent data) {
        // The requestCode argument carries the result code forwarded by onActivityResult; anything
        // but RESULT_OK, or missing data, is ignored.
        if (requestCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String selectedUrl = data.getStringExtra(Util.d(""));
        if (!TextUtils.isEmpty(selectedUrl)) {
            // A remote URL is kept as selectedUrl; stepUpload later downloads and uploads it.
            pickedModel = new PickedModel(selectedUrl);
            GLImageLoader.build(this).displayAvatar(selectedUrl).into(avatar);
            photoChange = true;
            onInputChanged();
        }
    }

    public void handleImagePickerData(int requestCode, Intent data) {
        // Every result except RESULT_CANCELED is treated as a pick; missing data or an empty photo
        // list shows a failure toast, and otherwise only the first photo is used.
        if (requestCode != Activity.RESULT_CANCELED) {
            if (data == null) {
                ToastUtil.showToast(getActivity(), getString(R.string.photo_choose_fail));
            } else {
                ArrayList<YixinImage> photos = (ArrayList<YixinImage>) data.getSerializableExtra(Util.d(""));
                if (photos == null || photos.size() == 0) {
                    ToastUtil.showToast(getActivity(), getString(R.string.photo_choose_fail));
                } else {
                    pickedModel = new PickedModel(photos.get(0));
                    GLImageLoader.build(this).displayAlbum().asCircle().load(pickedModel.getPath()).into(avatar);
                    photoChange = true;
                    onInputChanged();
                }
            }
        }
    }

    /**
     * Skips uploading when nothing was picked or the pick already has a server url. A remote
     * selectedUrl is first downloaded to a file and replaced by a local PickedModel marked for
     * deletion, then stepUpload runs again and takes the upload branch. A local file is uploaded,
     * and its returned url is set before stepCommit.
     */
    private void stepUpload() {
        if (pickedModel == null || !pickedModel.isUrlEmpty()) {
            stepCommit();
            return;
        }

        if (!TextUtils.isEmpty(pickedModel.selectedUrl)) {
            GLImageLoader.build(this).options().setAsFile().download(pickedModel.getSelectedUrl(), new CustomTarget<File>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    ToastUtil.showToast(getActivity(), R.string.op_fail);
                }

                @Override
                public void onResourceReady(@NonNull File resource,
                                            @Nullable Transition<? super File> transition) {
                    // pickedModel may have been cleared while downloading; if it is null, the
                    // recursive stepUpload goes straight to stepCommit.
                    if (pickedModel != null) {
                        pickedModel = new PickedModel(YixinImage.Builder.newBuilder()
                                .setPath(resource.getAbsolutePath())
                                .setMimeType(Util.d(""))
                                .build());
                        // The downloaded file exists only for the upload, so it is flagged for
                        // deletion once the upload succeeds.
                        pickedModel.pathNeedRelease = true;
                    }
                    // Re-entering now takes the file-upload branch, because the new model has a
                    // path but no selectedUrl.
                    stepUpload();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {}
            });

        } else {
            FileUploadManager.getInstance()
                    .uploadFile(new UploadInfo(pickedModel.getPath(), pickedModel.getMimeType()),
                            new com.netease.gl.glbase.http.upload.UploadListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(String url) {
                                    //上传成功后得到NOS的 IMAGE_URL,拼装到自己的信息提交接口
                                    if (pickedModel != null) {
                                        pickedModel.setUrl(url);
                                        // Only files downloaded in this method are deleted;
                                        // gallery or camera files picked by the user are left in
                                        // place.
                                        if (pickedModel.isPathNeedRelease()) {
                                            FileUtil.deleteFile(pickedModel.getPath());
                                        }
                                    }
                                    stepCommit();
                                }

                                @Override
                                public void onCanceled() {

                                }

                                @Override
                                public void onProgress(long uploaded, long total) {

                                }

                                @Override
                                public void onFailure(NosTokenResult result) {
                                    // A failed upload ends the flow here: the dialog is dismissed
                                    // and nothing is committed.
                                    DialogMaker.dismissProgressDialog();
                                    ToastUtil.showToast(getActivity(), R.string.op_fail);
                                }
                            }, 3);
        }
    }

    /**
     * Overrides must call super so the loading dialog shown by stepCheck is dismissed. On failure
     * the server message becomes the error tip, and hasDefaultName survives only if the rejected
     * nick was one of the suggested names.
     */
    @CallSuper
    public void onUserInfoCommitted(GLProtoResult result) {
        if (result.isSuccess()) {
            ToastUtil.showToast(getActivity(), R.string.op_ok);
        } else {
            if (!isNameDefault(nickLD.getValue())) {
                hasDefaultName = false;
            }
            errorTipsExposed.setValue(result.getMessage());
            if (result.getCode() == 826) {
                // The 826 code moves focus to the nick field.
                nick.requestFocus();
            }
        }
        DialogMaker.dismissProgressDialog();
    }

    public void commit(UserInfoUpdate userInfoUpdate) {
        // Observed with the fragment as lifecycle owner; a null result is reported as a network
        // problem, and any other result goes to onUserInfoCommitted.
        vm.commit(userInfoUpdate).observe(this, new Observer<GLProtoResult>() {
            @Override
            public void onChanged(@Nullable GLProtoResult result) {
                if (result == null) {
                    ToastUtil.showToast(getContext(), R.string.network_unavailable);
                } else {
                    onUserInfoCommitted(result);
                }
            }
        });
    }

    private void stepCommit() {
        //头像上传成功后提交自己的头像和基础信息
        commitUserIcon(pickedModel == null || TextUtils.isEmpty(pickedModel.getUrl()) ? defaultAvatar : pickedModel.getUrl());

        // Birth and gender are copied only when set, so values already in userInfoUpdate are kept
        // otherwise.
        if (birthExposed.getValue() != null) userInfoUpdate.birth = birthExposed.getValue();
        if (genderExposed.getValue() != null)
            userInfoUpdate.gender = UserInfoUpdate.getGenderByString(genderExposed.getValue());

        commit(userInfoUpdate);
    }

    public void commitUserIcon(String url) {
        // Only a null result produces feedback, as a network toast; a non-null result, successful
        // or not, changes nothing on screen.
        vm.commitUserIcon(url).observe(this, new Observer<GLResult<Boolean>>() {
            @Override
            public void onChanged(GLResult<Boolean> booleanGLResult) {
                if (booleanGLResult == null) {
                    ToastUtil.showToast(getContext(), R.string.network_unavailable);
                } else {
                    if (booleanGLResult.isSuccess()) {
                        boolean rs = booleanGLResult.getSpecific();
                    }
                }
            }
        });
    }

    /**
     * Before user info arrives this is true only once nickLD holds a value, even an empty one.
     * After that it always returns true and copies the current nick into userInfoUpdate, so
     * stepCheck goes ahead and the nick is submitted.
     */
    public boolean isChanged() {
        if (prevUserInfo == null) {
            return nickLD.getValue() != null;
        }
        String name = nickLD.getValue();
        userInfoUpdate.nick = name;
        return true;
    }

    /**
     * Entry point for submission; the loading dialog shown here is dismissed by
     * onUserInfoCommitted or by an upload failure.
     */
    public void stepCheck() {
        if (!isChanged()) {
            return;
        }
        // onUserInfoCommitted 关闭加载框
        DialogMaker.showLoadingDialog(getActivity());
        stepUpload();
    }

    public boolean isNameDefault(String nick) {
        // A null nick never matches; otherwise it is compared with the name of each suggestion,
        // skipping null entries.
        if (nick != null) {
            // the list holds UsedName entries, so compare against their names
            for (GetUsedNameProto.UsedName usedName : defaultNameList) {
                if (usedName != null && nick.equals(usedName.name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 切换到下一个默认昵称
     */
    public void nextDefaultName(String currentName) {
        // With one suggestion or none there is nothing to switch to, so null is published.
        if (defaultNameList == null || defaultNameList.size() <= 1) {
            defaultNameExposed.setValue(null);
            return;
        }
        try {
            // The counter only grows and is reduced modulo the list size. Example: names A, B, C,
            // counter 0, currentName B: the counter becomes 1, which selects B, equal to the
            // current name, so it becomes 2 and C is published.
            defaultNameIndex++;
            int index = defaultNameIndex % defaultNameList.size();
            if (currentName != null
                    && defaultNameList.get(index).name != null
                    && defaultNameList.get(index).name.equals(currentName)) {
                defaultNameIndex++;
                index = defaultNameIndex % defaultNameList.size();
            }
            defaultNameExposed.setValue(defaultNameList.get(index));
        } catch (ArithmeticException ex) {
            Sdks.getServiceLogSdk().eventTracker()
                    .trackEventWithAttributes(Util.d(""), Util.d(""), String.valueOf(defaultNameIndex), Util.d(""), String.valueOf(defaultNameList.size()), Util.d(""), ex.getMessage());
        }
    }

    public void setGenderChange(boolean isMale) {
        // Stores the localized label; stepCommit converts it back with
        // UserInfoUpdate.getGenderByString.
        genderExposed.setValue(getString(isMale ? R.string.male : R.string.female));
        genderChange = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 20 and 21 are handled as image-picker results, with selectImage using 20, and code
        // 92 as the recommended-avatar result; each handler receives the result code, not the
        // request code.
        switch (requestCode) {
            case 20:
            case 21:
                handleImagePickerData(resultCode, data);
                break;
            case 92:
                handleSelectRecommendAvatar(resultCode, data);
                break;
        }
    }


    /**
     * Holds one source: a remote selectedUrl or a local YixinImage, plus the server url after
     * upload. getPath and getMimeType may only be called on models built from a YixinImage, since
     * selected is null otherwise.
     */
    public static class PickedModel {
        private YixinImage selected;
        private String selectedUrl;
        private String url; //from nos server
        /**
         * Set only for files downloaded in stepUpload, so they are deleted after a successful
         * upload.
         */
        private boolean pathNeedRelease = false;

        public PickedModel(String selectedUrl) {
            this.selectedUrl = selectedUrl;
        }

        public PickedModel(YixinImage selected) {
            this.selected = selected;
        }

        public String getPath() {
            return selected.getPath();
        }

        public String getSelectedUrl() {
            return selectedUrl;
        }

        public String getMimeType() {
            return selected.getMimeType();
        }

        public String getUrl() {
            return url;
        }

        public boolean isPathNeedRelease() {
            return pathNeedRelease;
        }

        public boolean isUrlEmpty() {
            return TextUtils.isEmpty(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
