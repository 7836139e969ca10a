/*
 * Lets the user pick one value for a single notification setting passed in the launching intent,
 * showing one row per non-null option with a tick on the current choice. Tapping a row shows a
 * loading dialog and asks PushSettingViewModel to update the setting. The returned LiveData is
 * observed once, and on success updateTick does three things: it records the new option in the
 * shared mSettingItem, sets an OK result carrying that option, and redraws the tick on every row
 * in mOptionViewList. Rows are matched back to their options through the OptionItem stored as each
 * view's tag. start opens the screen for a result, so the caller learns the chosen option in
 * onActivityResult, and each method first lets PatchProxy handle the call when a patch supports
 * it.
 */
package com.netease.gl.compsetting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compsetting.viewmodel.PushSettingViewModel;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.bean.NotifySettingModuleEntity;
import com.netease.gl.setting.R;
import com.netease.gl.setting.databinding.ActivityPushSettingSelelctBinding;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class PushSettingSelectOptionActivity extends GLActivity {

    // Robust hot-patch redirect; when a patch is loaded, proxied methods may be replaced
    public static ChangeQuickRedirect changeQuickRedirect;

    private ActivityPushSettingSelelctBinding mBinding;

    /**
     * The setting being edited, read from the intent; its option field holds the current choice,
     * and updateTick overwrites it after a successful update, so both the initial tick and later
     * ticks are drawn from this one field.
     */
    private NotifySettingModuleEntity.NotifySettingItem mSettingItem;

    private PushSettingViewModel mViewModel;

    /**
     * Every row added by initData, in display order; updateTick walks it to redraw ticks and does
     * nothing if it is empty.
     */
    private List<View> mOptionViewList = new ArrayList<>();

    private static final String SELECT_SETTING_INFO = "SELECT_SETTING_INFO";

    public static final String SELECT_OPTION = "select_option";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 70484, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_push_setting_selelct);
        // The view model must exist before initData, because the row click handlers call into it.
        mViewModel = getViewModel(PushSettingViewModel.class);
        // parseIntent must run before initData, which returns early and leaves the screen empty
        // when no setting item was passed.
        parseIntent();
        initView();
        initData();
    }

    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70485, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing extra gives null here, which initData treats as nothing to show.
        mSettingItem = (NotifySettingModuleEntity.NotifySettingItem) this.getIntent().getSerializableExtra(Util.d(""));
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, PushSettingSelectOptionActivity.this, changeQuickRedirect, false, 70490, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mSettingItem == null) {
            return;
        }
        mBinding.tvTitle.setText(mSettingItem.optionName);
        if (!TextUtils.isEmpty(mSettingItem.optionNameDesc)) {
            mBinding.tvTips.setText(mSettingItem.optionNameDesc);
            mBinding.tvTips.setVisibility(View.VISIBLE);
        }
        LayoutInflater inflater = LayoutInflater.from(PushSettingSelectOptionActivity.this);
        // With a null or empty option list only the title and tips are shown.
        if (CollectionUtil.isNoEmpty(mSettingItem.selectOptions)) {
            for (int i = 0; i < mSettingItem.selectOptions.size(); i++) {
                NotifySettingModuleEntity.OptionItem item = mSettingItem.selectOptions.get(i);
                // Null entries are skipped but still counted by i, which affects the divider rule
                // below.
                if (item != null) {
                    View view = inflater.inflate(R.layout.layout_push_setting_select_option_item, null);
                    ((TextView) view.findViewById(R.id.tv_setting_title)).setText(item.optionName);
                    // INVISIBLE rather than GONE keeps the tick's space, so rows line up whether
                    // or not they are selected.
                    view.findViewById(R.id.ic_tick).setVisibility(TextUtils.equals(mSettingItem.option, item.option) ? View.VISIBLE : View.INVISIBLE);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewClickTracker.trackClick(v);
                            if (PatchProxy.proxy(new Object[]{item, v}, PushSettingSelectOptionActivity.this, changeQuickRedirect, false, 70489, new Class[]{NotifySettingModuleEntity.OptionItem.class, View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DialogMaker.showLoadingDialog(PushSettingSelectOptionActivity.this);
                            // Each tap sends the setting's updateKey with the tapped option's code
                            // and gets back its own LiveData.
                            final LiveData<GLProtoResult> liveData = mViewModel.updateNotifyConfig(mSettingItem.updateKey, item.option);
                            liveData.observe(PushSettingSelectOptionActivity.this, new Observer<GLProtoResult>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onChanged(GLProtoResult r) {
                                    if (PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 70492, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // The observer removes itself on the first value, so each
                                    // request is handled once and observers do not pile up across
                                    // repeated taps.
                                    liveData.removeObserver(this);
                                    DialogMaker.dismissProgressDialog();
                                    // On failure the tick stays where it was and the returned
                                    // message is shown as a toast; the dialog is dismissed in both
                                    // cases.
                                    if (r.isSuccess()) {
                                        updateTick(item);
                                    } else {
                                        ToastUtil.showToast(PushSettingSelectOptionActivity.this, r.getMessage());
                                    }
                                }
                            });
                        }
                    });

                    // The divider shows for every index except the last: with three options,
                    // indices 0 and 1 show it and index 2 hides it. Because the test uses the full
                    // list size, a trailing null entry leaves the last visible row with its
                    // divider.
                    view.findViewById(R.id.v_divider).setVisibility((i + 1) < mSettingItem.selectOptions.size() ? View.VISIBLE : View.GONE);
                    mOptionViewList.add(view);
                    // The tag ties the view back to its OptionItem, so updateTick can compare
                    // option codes without a separate map.
                    view.setTag(item);
                    mBinding.llContainer.addView(view);
                }
            }
        }
    }

    private void updateTick(NotifySettingModuleEntity.OptionItem optionItem) {
        if (PatchProxy.proxy(new Object[]{optionItem}, this, changeQuickRedirect, false, 70488, new Class[]{NotifySettingModuleEntity.OptionItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns without change if no option was given, no setting was loaded, or no rows exist.
        if (optionItem == null || mSettingItem == null || !CollectionUtil.isNoEmpty(mOptionViewList)) {
            return;
        }
        mSettingItem.option = optionItem.option;//update select option
        // The result is replaced on each successful change, so the caller receives the latest
        // choice when this screen finishes, even after several changes.
        Intent data = new Intent();
        data.putExtra(Util.d(""), mSettingItem.option);
        setResult(RESULT_OK, data);
        for (View view : mOptionViewList) {
            if (view != null && view.getTag() instanceof NotifySettingModuleEntity.OptionItem) {
                NotifySettingModuleEntity.OptionItem item = (NotifySettingModuleEntity.OptionItem) view.getTag();
                String optionCode = item.option;
                // Every row whose code equals the new option gets the tick; all others become
                // invisible.
                view.findViewById(R.id.ic_tick).setVisibility(TextUtils.equals(mSettingItem.option, optionCode) ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * resultCode is passed to startActivityForResult as the request code, so it comes back as
     * requestCode in the caller's onActivityResult.
     */
    public static void start(Activity context, NotifySettingModuleEntity.NotifySettingItem settingItem, int resultCode) {
        if (PatchProxy.proxy(new Object[]{context, settingItem, Integer.valueOf(resultCode)}, null, changeQuickRedirect, true, 70483, new Class[]{Activity.class, NotifySettingModuleEntity.NotifySettingItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PushSettingSelectOptionActivity.class);
        // parseIntent reads this extra back under the same key.
        intent.putExtra(Util.d(""), settingItem);
        context.startActivityForResult(intent, resultCode);
    }
}
