/*
 * Runs the profile-completion screen, where the user sets an avatar, nickname, birthday and
 * gender. The inherited view-model base class holds the data (nickLD, birthExposed, genderExposed,
 * photoChange) and does the commit. onCreateView must run first because it creates mBinding.
 * onViewCreated then wires the click handlers, a keyboard detector and LiveData observers that
 * redraw the error banner, the nickname field and the gender icons. The base class reports back
 * through onCheckResult and onUserInfoCommitted. Avatar images come back either through activities
 * started from the action sheet or through a local broadcast handled by CropAvatorReceiver, which
 * lives from onViewCreated until onDestroy.
 */
package com.netease.gl.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.home.activity.SelectRecommendAvatarActivity;
import com.netease.gl.compfeed.home.log.RecommendAvatarLogHelper;
import com.netease.gl.databinding.FragmentProfileCompleteBinding;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.ui.helper.KeyboardStatusDetector;
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils;
import com.netease.gl.service.base.util.NickNameTextWatcher;
import com.netease.gl.service.sdk.environment.bean.ReviewShowResult;
import com.netease.gl.serviceaccount.ui.ILoginLogHelper;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.ui.fragment.vm.ProfileCompleteFragmentVM;
import com.netease.gl.ui.viewmodel.game.GameGodlikesViewModel;
import com.netease.ps.widget.ViewUtils;
import com.netease.xcrash.Util;

/**
 * Every view access here goes through mBinding, so no method that touches views may run before
 * onCreateView has assigned it.
 */
public class ProfileCompleteFragment extends ProfileCompleteFragmentVM implements View.OnClickListener {

    /**
     * Kept so that unregistering can pass the same instance; it is null while nothing is
     * registered.
     */
    private CropAvatorReceiver cropAvatorReceiver;
    private FragmentProfileCompleteBinding mBinding;
    /**
     * Last nickname supplied by getDefaultNameChanged, written back into the field when no further
     * default name arrives.
     */
    private String lastName;
    /**
     * Last keyboard state seen by the detector, used to drop repeated reports of an unchanged
     * state.
     */
    private boolean isKeyboardShow = false;
    private Animation showAnim;
    private Animation hideAnim;
    /**
     * Becomes true on the first focus of the nickname field and is never reset here, so the clear
     * icon stays hidden until the user has focused the field once.
     */
    private boolean isEditName = false;

    /**
     * Both conditions are needed: a prefilled nickname that the user has not focused yet leaves
     * the clear icon GONE.
     */
    private void checkClearIconVisible() {
        if (mBinding.etNick.getText().toString().length() > 0 && isEditName) {
            mBinding.nickClear.setVisibility(View.VISIBLE);
        } else {
            mBinding.nickClear.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the environment SDK on an IO thread whether the nickname passes review and handles the
     * answer on the main thread. A null or empty string skips the check and leaves the banner as
     * it is; errors are only printed.
     */
    private void checkNickLocal(String string) {
        if (!TextUtils.isEmpty(string)) {
            Rx2Creator.createFlowable(() -> {
                ReviewShowResult reviewShowResult = Sdks.getServiceEnvironmentSdk().reviewNicknameBlock(string, PageUtils.findPageId(this));
                // A null review result counts as a pass, so the banner is hidden.
                return reviewShowResult == null ? true : reviewShowResult.isReviewOk;
            })
                    .compose(Rx2Schedulers.flowableIoToMain())
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            mBinding.llErrorTips.setVisibility(View.GONE);
                        } else {
                            // A failed review shows the banner with a fixed message rather than
                            // text from the result.
                            mBinding.tvErrorTips.setText(Util.d(""));
                            mBinding.llErrorTips.setVisibility(View.VISIBLE);
                        }
                    }, Throwable::printStackTrace);

        }
    }

    private void applyBirthdayText(String birth) {
        // Shows the value view and hides the hint, so the placeholder disappears once any birthday
        // is set.
        mBinding.tvBirthday.setVisibility(View.VISIBLE);
        mBinding.tvBirthHint.setVisibility(View.GONE);
        mBinding.tvBirthday.setText(birth);
    }

    /**
     * Lets outside code set the birthday text on a given instance; it follows the same path as
     * birthObserver.
     */
    public static void setBirthdayText(ProfileCompleteFragment completeFragment, String birth) {
        completeFragment.applyBirthdayText(birth);
    }

    public static ProfileCompleteFragment newInstance() {
        return new ProfileCompleteFragment();
    }

    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new NullParams(Util.d("")));
    }

    /**
     * Called by the base class with the validity of the input. Done is enabled only if the input
     * is valid and ChineseCharUtil.getLength gives at least 2 for the nickname. For example, true
     * with length 1 gives disabled, and false gives disabled whatever the length. The clear icon
     * is refreshed first.
     */
    @Override
    public void onCheckResult(boolean result) {
        checkClearIconVisible();
        if (result) {
            if (ChineseCharUtil.getLength(mBinding.etNick.getText()) >= 2) {
                mBinding.done.setEnabled(result);
            } else {
                mBinding.done.setEnabled(false);
            }
        } else {
            mBinding.done.setEnabled(result);
        }
    }

    /**
     * The base class handles the commit first; only a successful result tells the shared
     * GameGodlikesViewModel that the profile is complete.
     */
    @Override
    public void onUserInfoCommitted(GLProtoResult result) {
        super.onUserInfoCommitted(result);
        if (result.isSuccess()) {
            getSharedViewModel(GameGodlikesViewModel.class).profileOk();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_complete, container, false);
        return mBinding.getRoot();
    }

    /**
     * Listens for one local-broadcast action so that avatar data sent as a broadcast reaches this
     * screen; failures are printed, not thrown.
     */
    private void registerCropAvatorReceiver() {
        try {
            cropAvatorReceiver = new CropAvatorReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Util.d(""));
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cropAvatorReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if no receiver is held, and clears the field so a second call is also a no-op.
     */
    private void unRegisterCropAvatorReceiver() {
        try {
            if (cropAvatorReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cropAvatorReceiver);
                cropAvatorReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterCropAvatorReceiver();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        registerCropAvatorReceiver();
        mBinding.tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip closes the host without saving.
                finishActivity();
            }
        });
        mBinding.done.setOnClickListener(v -> {
            // The base stepCheck runs first. A click event is then logged with the photo-changed
            // flag and the current nickname, birthday and gender, whatever stepCheck decided.
            stepCheck();

            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            String filterCrops = photoChange ? Util.d("") : Util.d("");
            builder.put(Util.d(""), filterCrops);
            builder.put(Util.d(""), nickLD.getValue());
            builder.put(Util.d(""), birthExposed.getValue());
            builder.put(Util.d(""), genderExposed.getValue());
            ILoginLogHelper loginLogHelper = Sdks.getServiceAccount().ui().loginLogHelper();
            loginLogHelper.clkLoginMaterialPop(PageUtils.findPageId(this), Util.d(""), builder.build().toString());
        });
        mBinding.rlBirthday.setOnClickListener(this);
        bindAvatar(view.findViewById(R.id.avatar));
        // Caps the nickname through NickNameTextWatcher with a limit of 30.
        mBinding.etNick.addTextChangedListener(new NickNameTextWatcher(30, mBinding.etNick));
        mBinding.etNick.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                isEditName = true;
                // The clear icon is re-evaluated here because isEditName has just turned true.
                checkClearIconVisible();
                /* 点击用户名的埋点*/
                Sdks.getServiceAccount().ui().loginLogHelper().clkLoginMaterialPop(PageUtils.findPageId(this), Util.d(""), "");
            }
        });
        // Loaded once and reused on each keyboard toggle; showAnim gets its listener further down.
        showAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.auth_logo_show);
        hideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.auth_logo_hide);

        KeyboardStatusDetector detector = new KeyboardStatusDetector()
                .setVisibilityListener(visible -> {
                    // The detector can report the same state twice, and repeating collapse or
                    // expand would replay the welcome animation.
                    if (isKeyboardShow == visible) {
                        return;
                    }
                    isKeyboardShow = visible;
                    if (visible) {
                        // Posted to the layout's message queue, so the welcome text hides and the
                        // layout collapses to make room for the keyboard after the current pass.
                        mBinding.expandableLayout.post(() -> {
                            mBinding.tvWelcome.startAnimation(hideAnim);
                            mBinding.expandableLayout.collapse();
                        });
                    } else {
                        mBinding.expandableLayout.post(() -> {
                            mBinding.expandableLayout.expand();
                            // While the fragment is hidden the animation is cleared instead of
                            // played. Otherwise the welcome text is set GONE and animated in, and
                            // showAnim's listener makes it VISIBLE when the animation starts.
                            if (isHidden()) {
                                mBinding.tvWelcome.clearAnimation();
                            } else {
                                mBinding.tvWelcome.setVisibility(View.GONE);
                                mBinding.tvWelcome.startAnimation(showAnim);
                            }
                        });
                        // Closing the keyboard is the moment the typed nickname is checked and the
                        // field gives up focus.
                        checkNickLocal(mBinding.etNick.getText().toString());
                        mBinding.etNick.clearFocus();
                    }
                });
        detector.registerActivity(getActivity());

        // The welcome text was set GONE before the animation starts, so it has to be made visible
        // at start or the fade-in would not be seen.
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBinding.tvWelcome.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Connects the field to the base class's nickname state, which drives onCheckResult.
        bindNick(mBinding.etNick);
        mBinding.nickClear.setOnClickListener(this);
        mBinding.ivRandNick.setOnClickListener(this);
        mBinding.rlBoy.setOnClickListener(this);
        mBinding.rlGirl.setOnClickListener(this);

        // One listener instance is shared by the avatar area and the change label; both open the
        // image action sheet.
        ViewUtils.OnUnShiveringClickListener onUnShiveringClickListener = new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View view) {
                showSelectImageSheet();
            }
        };
        view.findViewById(R.id.rl_head).setOnClickListener(onUnShiveringClickListener);
        mBinding.tvChange.setOnClickListener(onUnShiveringClickListener);

        // A null error hides the banner; any other value is shown as its text.
        getErrorTipsChanged().observe(this, s -> {
            if (s == null) {
                mBinding.llErrorTips.setVisibility(View.GONE);
            } else {
                mBinding.tvErrorTips.setText(s);
                mBinding.llErrorTips.setVisibility(View.VISIBLE);
            }
        });


        // A null value means no further default name, so the user gets a toast and the previous
        // name is restored. In both branches the cursor moves to the end of the text.
        getDefaultNameChanged().observe(this, usedName -> {
            if (usedName == null) {
                ToastUtil.showToast(getActivity(), R.string.no_more);
                mBinding.etNick.setText(lastName);
                mBinding.etNick.setSelection(mBinding.etNick.getText().toString().length());
            } else {
                lastName = usedName.name;
                mBinding.etNick.setText(lastName);
                mBinding.etNick.setSelection(mBinding.etNick.getText().toString().length());
            }

        });


        getGender().observe(this, s -> {
            // Compared against the localized male string; any other value, null included, draws
            // the girl option as selected.
            if (TextUtils.equals(s, getString(R.string.male))) {
                mBinding.ivSelectBoy.setVisibility(View.VISIBLE);
                mBinding.ivUnselectBoy.setVisibility(View.GONE);
                mBinding.ivSelectGirl.setVisibility(View.GONE);
                mBinding.ivUnselectGirl.setVisibility(View.VISIBLE);
                mBinding.tvSelectBoy.setTextColor(SkinUtils.getColor(getContext(), R.color.color_4C97F0));
                mBinding.tvSelectGirl.setTextColor(SkinUtils.getColor(getContext(), R.color.gl_color_text_ADB0C0));
            } else {
                mBinding.ivSelectBoy.setVisibility(View.GONE);
                mBinding.ivUnselectBoy.setVisibility(View.VISIBLE);
                mBinding.ivSelectGirl.setVisibility(View.VISIBLE);
                mBinding.ivUnselectGirl.setVisibility(View.GONE);
                mBinding.tvSelectBoy.setTextColor(SkinUtils.getColor(getContext(), R.color.gl_color_text_ADB0C0));
                mBinding.tvSelectGirl.setTextColor(SkinUtils.getColor(getContext(), R.color.color_FA4A4A));
            }
        });

    }

    /**
     * Kept as a field so each birthday click passes the same Observer instance.
     */
    private final Observer<String> birthObserver = this::applyBirthdayText;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_birthday) {
            // getBirth 弹出日期选择，选中的日期写回 birthExposed
            getBirth().observe(getViewLifecycleOwner(), birthObserver);
        } else if (id == R.id.nick_clear) {
            // Clearing the text also hides the clear icon through the usual checks, since the
            // length becomes zero.
            mBinding.etNick.setText("");
        } else if (id == R.id.iv_rand_nick) {
            // The current text goes to nextDefaultName; the new name comes back through
            // getDefaultNameChanged, not as a return value.
            nextDefaultName(mBinding.etNick.getText().toString());
        } else if (id == R.id.rl_boy) {
            // true selects male and false selects female; the gender observer then redraws both
            // options.
            setGenderChange(true);
        } else if (id == R.id.rl_girl) {
            setGenderChange(false);
        }
    }

    /**
     * The numbers given to addAction are the codes the switch below dispatches on. Cancel uses 0,
     * falls to default, and only dismisses; every choice dismisses the sheet.
     */
    private void showSelectImageSheet() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity());
        actionSheetDialog.addAction(114, getString(R.string.take_photo));
        actionSheetDialog.addAction(115, getString(R.string.choose_from_photo_album));
        //默认头像入口
        actionSheetDialog.addAction(131, getString(R.string.select_recommend_head));
        actionSheetDialog.addAction(0, getString(R.string.cancel));
        actionSheetDialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public void onClick(View v, int position, ActionSheetDialog.ActionItem actionItem) {
                switch (actionItem.action) {
                    case 114:
                        // take a photo once camera permission is granted
                        boolean permissionReady = GLCameraAudioPermissionUtils.checkPermissionsForTakeAvator(getActivity(), true,
                                AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce5),
                                () -> Sdks.serviceShortVideoSdk.startShortVideoActivityForAvator(getActivity()));
                        // The same launch is also passed as the permission callback, and the
                        // return value decides whether to launch right away.
                        if (permissionReady) {
                            Sdks.serviceShortVideoSdk.startShortVideoActivityForAvator(getActivity());
                        }

                        break;
                    case 115:
                        // choose from the photo album
                        selectImage();
                        break;
                    case 131:
                        //默认头像入口
                        RecommendAvatarLogHelper.Companion.clkToChooseRecommendIcon(Util.d(""), Util.d(""));
                        // Started from this fragment with request code 92, so the chosen avatar
                        // comes back to this fragment.
                        SelectRecommendAvatarActivity.start(ProfileCompleteFragment.this, Util.d(""), 92);
                        break;
                    default:
                        break;
                }
                actionSheetDialog.dismiss();
            }

            @Override
            public boolean onLongClick(View v, int position, ActionSheetDialog.ActionItem actionItem) {
                return false;
            }
        });
        actionSheetDialog.show();
    }

    /**
     * An inner, non-static class, so it can call handleImagePickerData on the enclosing fragment.
     * Its private constructor means only registerCropAvatorReceiver creates it.
     */
    public class CropAvatorReceiver extends BaseBroadcastReceiver {
        private CropAvatorReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            // Only intents that carry the expected extra are forwarded, as if a picker had
            // returned RESULT_OK.
            if (intent != null && intent.hasExtra(Util.d(""))) {
                handleImagePickerData(Activity.RESULT_OK, intent);
            }
        }
    }

}
