/*
 * Builds the add-game-role screen: once the shared view model reports a selected app key, it loads
 * that app's info to set the input title, hint, banner and a list of text and image tips, then
 * lets the user pick a server and type a role ID or nickname to verify. Lifecycle order matters:
 * onCreateView inflates the binding, onViewCreated wires the listeners, and onActivityCreated
 * subscribes to the app key only after the parent has created mViewModel. mAppKey, mServerId and
 * mType are shared state, filled by the app-key observer, the server-picker result and the
 * app-info observer, and onVerifyRole reads all three. A successful check opens a confirm dialog
 * whose commit reports success to the view model. Each of the fragment's own methods first offers
 * its call to PatchProxy and returns early when the proxy reports the call as handled.
 */
package com.netease.gl.compsetting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compsetting.Sdks;
import com.netease.gl.compsetting.widget.DialogRegisterRoleConfirm;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.CheckRegisteredRoleInfoProto;
import com.netease.gl.serviceuser.proto.GetGameServerListProto;
import com.netease.gl.setting.R;
import com.netease.gl.setting.databinding.FragmentAddRegisterRoleBinding;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

/**
 * 添加游戏角色
 */
public class RegisterAddRoleFragment extends RegisterGameRoleFragmentVM {

    /**
     * Redirect passed to PatchProxy.proxy by the fragment's own methods and by the click lambdas;
     * each anonymous callback class declares and passes its own field of the same name instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code for the server picker; onActivityResult acts only on results carrying this
     * code, so results for other requests are ignored.
     */
    private static final int REQ_SERVER_CODE = 1001;

    /**
     * Null until onCreateView inflates the layout; onActivityResult checks for that case before
     * touching views.
     */
    private FragmentAddRegisterRoleBinding mBinding;
    /**
     * Set once from the selected-app-key LiveData; an empty key closes the screen instead of
     * loading data.
     */
    private String mAppKey;
    private AppInfoEntity mAppInfoEntity;
    /**
     * Filled only by a successful server-picker result; onVerifyRole refuses to send a request
     * while it is empty.
     */
    private String mServerId;
    /**
     * Copied from the register-role config type; it stays null when app info or its config is
     * missing and is passed unchanged to checkRegisteredRoleInfo.
     */
    private String mType;
    /**
     * One instance shared by every tip TextView built in getTextView, so changing it changes the
     * layout of all tip texts at once.
     */
    private LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * Wires the toolbar, server picker, verify button, clear icon and input watcher; it needs
     * mBinding already inflated.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70898, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Margins are set here, before any tip text is built, because tips are created later when
        // app info arrives.
        mLayoutParams.topMargin = ScreenUtil.dip2px(8);
        mLayoutParams.bottomMargin = ScreenUtil.dip2px(8);
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.proxy(new Object[]{view}, this, redirect, false, 70912, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                getActivity().onBackPressed();
            }
        });

        mBinding.layoutServerDown.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            Class[] clsArr = new Class[]{View.class};
            ChangeQuickRedirect changeQuickRedirect = RegisterAddRoleFragment.changeQuickRedirect;
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 70907, clsArr, Void.TYPE).isSupported) {
                return;
            }
            // Opens the picker with this fragment as caller, so its result comes back to
            // onActivityResult under REQ_SERVER_CODE; it uses whatever mAppKey the app-key
            // observer has stored by then.
            Sdks.getServiceAccountSdk().ui().startGameServerSelectActivity(this, mAppKey, REQ_SERVER_CODE);
        });


        mBinding.btnVerifyRole.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            Class[] clsArr = new Class[]{View.class};
            ChangeQuickRedirect changeQuickRedirect = RegisterAddRoleFragment.changeQuickRedirect;
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 70906, clsArr, Void.TYPE).isSupported) {
                return;
            }
            onVerifyRole();
        });


        mBinding.ivClear.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            Class[] clsArr = new Class[]{View.class};
            ChangeQuickRedirect changeQuickRedirect = RegisterAddRoleFragment.changeQuickRedirect;
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 70905, clsArr, Void.TYPE).isSupported) {
                return;
            }
            // Clearing the field also fires afterTextChanged, which then hides the clear icon.
            mBinding.editRoleId.setText("");
        });

        mBinding.editRoleId.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Class[] clsArr = new Class[]{Editable.class};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.proxy(new Object[]{editable}, this, redirect, false, 70913, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                // INVISIBLE keeps the icon's space in the layout. For example, typing "1" shows
                // the icon, and deleting back to empty hides it again.
                mBinding.ivClear.setVisibility(editable == null || editable.length() <= 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });


    }

    /**
     * Observes app info for mAppKey with the view lifecycle owner; each emission updates
     * mAppInfoEntity and mType, the input texts and the banner, then rebuilds the tip list.
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70901, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mViewModel.getAppInfoByAppKey(mAppKey).observe(this.getViewLifecycleOwner(), new Observer<AppInfoEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(AppInfoEntity appInfoEntity) {
                Class[] clsArr = new Class[]{AppInfoEntity.class};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.proxy(new Object[]{appInfoEntity}, this, redirect, false, 70917, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                mAppInfoEntity = appInfoEntity;

                // The title, hint and mType change only when a config exists; otherwise the
                // layout's own texts and the previous mType stay as they are.
                if (null != mAppInfoEntity && null != mAppInfoEntity.getRegisterRoleConfig()) {
                    mType = mAppInfoEntity.getRegisterRoleConfig().type;
                    // Nickname mode and role-ID mode differ only in the title and hint shown here;
                    // the entered text is sent the same way in both.
                    if (mAppInfoEntity.getRegisterRoleConfig().isTypeForRoleNick()) {
                        mBinding.tvInputTitle.setText(getString(R.string.register_role_please_input_role_nick));
                        mBinding.editRoleId.setHint(getString(R.string.register_role_nick_input_hint));
                    } else {
                        mBinding.tvInputTitle.setText(getString(R.string.register_role_please_input_role_id));
                        mBinding.editRoleId.setHint(getString(R.string.register_role_id_input_hint));
                    }
                }

                // The banner load runs even when app info is null, in which case only the
                // placeholder image is shown.
                GLImageLoader.build(RegisterAddRoleFragment.this).displayImage(mAppInfoEntity != null ? mAppInfoEntity.getBanner() : null)
                        .setPlaceHolder(R.drawable.img_game_role_default_banner)
                        .setUseAnim(false)
                        .into(mBinding.ivBanner);

                // This runs on every emission; initContentView2 clears the container first, so
                // repeated emissions do not stack up duplicate tips.
                initContentView2();
            }
        });
    }

    /**
     * Rebuilds llContainer from the config's channel tips, with tvTitle kept as the first child
     * and shown only if at least one tip view was added.
     */
    private void initContentView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70902, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removing everything and re-adding tvTitle drops the tips from any earlier build while
        // keeping the title view at the top.
        mBinding.llContainer.removeAllViews();
        mBinding.llContainer.addView(mBinding.tvTitle);


        List<AppInfoEntity.ChannelTips> arrayList = null;
        if (mAppInfoEntity != null && mAppInfoEntity.getRegisterRoleConfig() != null) {
            arrayList = mAppInfoEntity.getRegisterRoleConfig().mChannelTipsList;
        }
        // A null or empty list leaves only the hidden title in the container.
        if (CollectionUtil.isEmpty(arrayList)) {
            mBinding.tvTitle.setVisibility(View.GONE);
            return;
        }

        // Set once any entry yields a view. For example, [null, {content "", imgUrl ""}] adds
        // nothing and the title stays GONE, while a single entry with text adds one TextView and
        // shows the title.
        boolean hasTitle = false;
        for (AppInfoEntity.ChannelTips channelTips : arrayList) {
            if (channelTips != null) {
                if (!TextUtils.isEmpty(channelTips.content)) {
                    // 创建一个 TextView 用于显示提示内容
                    AppCompatTextView textView = getTextView(channelTips.content);
                    mBinding.llContainer.addView(textView);

                    hasTitle = true;
                }
                // One entry can add both a text and an image, always with the text first.
                if (!TextUtils.isEmpty(channelTips.imgUrl)) {
                    ImageView imageView = getImageView(channelTips.imgUrl.trim());
                    mBinding.llContainer.addView(imageView);

                    hasTitle = true;
                }
            }
        }

        mBinding.tvTitle.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns a full-width image view, 180dp tall, whose picture GLImageLoader loads into it from
     * the URL.
     */
    public ImageView getImageView(String url) {
        Class[] clsArr = new Class[]{String.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 70904, clsArr, ImageView.class);
        if (result.isSupported) {
            return (ImageView) result.result;
        }
        ImageView imageView = new ImageView(getActivity());


        // Fresh params without margins are used here, unlike the text views, which share
        // mLayoutParams.
        imageView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.dip2px(180)));

        GLImageLoader.build(this).displayImage(url).into(imageView);

        return imageView;
    }

    /**
     * Returns a text view styled with the skin's secondary text colour, a size of 14 (scaled
     * pixels, the default unit of setTextSize(float)) and 8dp of extra line spacing.
     */
    public AppCompatTextView getTextView(String content) {
        Class[] clsArr = new Class[]{String.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 70903, clsArr, AppCompatTextView.class);
        if (result.isSupported) {
            return (AppCompatTextView) result.result;
        }
        AppCompatTextView textView = new AppCompatTextView(getActivity());
        textView.setText(content);
        textView.setTextColor(SkinUtils.getColor(getContext(), R.color.textColorSecondary));
        textView.setTextSize(14.0f);
        textView.setLineSpacing(ScreenUtil.dip2px(8), 1.0f);


        textView.setLayoutParams(mLayoutParams);
        return textView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 70897, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // super must run before the observer is registered, because the parent assigns mViewModel
        // there.
        super.onActivityCreated(savedInstanceState);

        LiveData<String> liveData = mViewModel.getSelectAppKey();
        liveData.observe(this.getViewLifecycleOwner(), new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(String appKey) {
                Class[] clsArr = new Class[]{String.class};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.proxy(new Object[]{appKey}, this, redirect, false, 70910, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                // Removing itself on the first value means initData, which adds its own app-info
                // observer, runs once for this registration.
                liveData.removeObserver(this);
                mAppKey = appKey;
                if (!TextUtils.isEmpty(mAppKey)) {
                    initData();
                } else {
                    // With no selected app there is nothing to add a role to, so the screen is
                    // closed through the activity's back handling.
                    getActivity().onBackPressed();
                }

            }
        });
    }

    // 校验输入的角色ID或角色昵称，成功后弹出确认框
    private void onVerifyRole() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70900, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String currentRoleId = mBinding.editRoleId.getText().toString();
        // Both a picked server and non-empty input are required; otherwise a toast is shown and no
        // request or loading dialog starts.
        if (TextUtils.isEmpty(mServerId) || TextUtils.isEmpty(currentRoleId)) {
            ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_bind_role_by_input_log_token_fragment_please_fill_in_server_name_and_role_id_first_));
            return;
        }

        // The loading dialog stays up until the observer's first callback dismisses it.
        DialogMaker.showLoadingDialog(getContext());

        final LiveData<GLResult<CheckRegisteredRoleInfoProto.RegisteredRoleEntity>> liveData = mViewModel.checkRegisteredRoleInfo(currentRoleId, mType, mAppKey, mServerId);

        liveData.observe(this.getViewLifecycleOwner(), new Observer<GLResult<CheckRegisteredRoleInfoProto.RegisteredRoleEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(GLResult<CheckRegisteredRoleInfoProto.RegisteredRoleEntity> rv) {
                Class[] clsArr = new Class[]{GLResult.class};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.proxy(new Object[]{rv}, this, redirect, false, 70914, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                DialogMaker.dismissProgressDialog();
                // The observer removes itself after the first result, so every verify tap makes
                // one request and gets one response.
                liveData.removeObserver(this);
                // Only a non-null result whose inner result reports success opens the confirm
                // dialog, which is built from the specific payload.
                if (rv != null && rv.getResult() != null && rv.getResult().isSuccess()) {
                    DialogRegisterRoleConfirm dialogRegisterRoleConfirm = new DialogRegisterRoleConfirm(getContext(), rv.getSpecific());
                    dialogRegisterRoleConfirm.setCallback(new DialogRegisterRoleConfirm.Callback() {
                                                              public static ChangeQuickRedirect changeQuickRedirect;

                                                              @Override
                                                              public void onCommit() {
                                                                  Class[] clsArr = new Class[0];
                                                                  ChangeQuickRedirect redirect = changeQuickRedirect;
                                                                  if (PatchProxy.proxy(new Object[0], this, redirect, false, 70916, clsArr, Void.TYPE).isSupported) {
                                                                      return;
                                                                  }
                                                                  // Success is reported to the shared view model only
                                                                  // when the user commits in the dialog.
                                                                  mViewModel.setShowSuccess();
                                                              }
                                                          }
                    );
                    dialogRegisterRoleConfirm.show();
                } else if (!NetworkUtil.isNetAvailable(getContext())) {
                    ToastUtil.showToast(getContext(), R.string.network_fail);
                } else if (rv != null && rv.getResult() != null && !TextUtils.isEmpty(rv.getResult().getMessage())) {
                    ToastUtil.showToast(getContext(), rv.getResult().getMessage());
                } else {
                    ToastUtil.showToast(getContext(), R.string.server_busy);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Class cls = Integer.TYPE;
        Class[] clsArr = new Class[]{cls, cls, Intent.class};
        // The int arguments are boxed so they fit the proxy's Object array, with Integer.TYPE
        // entries describing their declared types.
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 70899, clsArr, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before the view exists are ignored, since the views below would not
        // be reachable.
        if (mBinding == null) {
            return;
        }
        // Only RESULT_OK from the server picker is handled; cancelling keeps the previous server.
        if (requestCode == REQ_SERVER_CODE && resultCode == Activity.RESULT_OK) {
            final GetGameServerListProto.GameServerEntity entity = (GetGameServerListProto.GameServerEntity) data.getSerializableExtra(Util.d(""));
            // A missing entity leaves the earlier choice in place; otherwise the name is shown and
            // the ID is kept for onVerifyRole.
            if (entity != null && mBinding.tvServerIp != null) {
                mBinding.tvServerIp.setText(entity.name);
                mServerId = entity.id;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 70895, clsArr, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The layout is inflated without attaching it to container, because the returned root is
        // added by the fragment framework.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_register_role, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Class[] clsArr = new Class[]{View.class, Bundle.class};
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 70896, clsArr, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Listeners are wired here because the binding exists only after onCreateView.
        initViews();
    }


}
