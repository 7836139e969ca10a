/*
 * Shows the push-notification settings screen. On create it caches whether system notifications
 * are allowed, loads setting modules from the view model and builds one row per item into a
 * vertical container. The container starts with a system-permission row and ends with a locally
 * built game-event toggle; module rows are toggles (slide) or rows that open an option picker
 * (select). The module list and the permission flag stay in fields so that onResume can rebuild
 * the rows when the permission changes, and onActivityResult writes a picked option back into the
 * clicked item. Each method first calls PatchProxy.proxy and returns at once when its result
 * reports isSupported, handing back the proxied result where the method returns a value.
 */
package com.netease.gl.compsetting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compsetting.Sdks;
import com.netease.gl.compsetting.viewmodel.PushSettingViewModel;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.NotifySettingModuleEntity;
import com.netease.gl.setting.R;
import com.netease.gl.setting.databinding.ActivityPushSettingBinding;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class PushSettingActivity extends GLActivity {
    public static final String UPDATE_KEY_U5_COMMENT_NOTIFY = "U5_COMMENT_NOTIFY";
    public static final String UPDATE_KEY_RATING_RANKING_NOTIFY = "RATING_RANKING_NOTIFY";
    /**
     * Passed to every PatchProxy.proxy call in this class, which decides from it whether a method
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityPushSettingBinding mBinding;
    private PushSettingViewModel mViewModel;
    private LayoutInflater mLayoutInflater;
    /**
     * Last loaded modules, kept so checkNotificationEnabledChanged can rebuild rows without a new
     * request; stays null until a request returns a usable result.
     */
    private List<NotifySettingModuleEntity> mNotifySettingModuleList;
    /**
     * Request code for the option picker; onActivityResult only accepts results that carry this
     * code.
     */
    private final int REQ_SELECT_OPTION = 1000;
    /**
     * Item of the select row clicked last. It is the same object held in mNotifySettingModuleList,
     * so an option written into it by onActivityResult is used by later rebuilds.
     */
    private NotifySettingModuleEntity.NotifySettingItem mSelectSettingItem;
    /**
     * Permission state as last read. Every built row is enabled or disabled from it, so it must be
     * set before any row is built.
     */
    private boolean mIsNotificationEnabled;

    /**
     * Opens this screen from the given context with an explicit intent and no extras.
     */
    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 70457, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PushSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 70458, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The inflater and the permission flag are set before initViews and requestNotifySettings
        // because the row builders read both.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_push_setting);
        mViewModel = getViewModel(PushSettingViewModel.class);
        mLayoutInflater = LayoutInflater.from(this);
        mIsNotificationEnabled = Sdks.getServicePush().pushPermissionHelper().isNotificationEnabled(this);
        initViews();
        requestNotifySettings();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70461, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.toolbar.setNavigationOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 70476, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            finish();
        });
        // Both failure states used by requestNotifySettings (16 with no network, 8 on a failed
        // result) get a retry label, and the action listener below reissues the request from
        // either state.
        mBinding.loadWidget.putActionText(8, R.string.retry);
        mBinding.loadWidget.putActionText(16, R.string.retry);
        mBinding.loadWidget.setOnActionClickedListener(state -> {
            if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 70475, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            requestNotifySettings();
        });
    }

    private void requestNotifySettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70462, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a network the query is never sent: a toast is shown and the widget goes to a
        // state that offers retry.
        if (!NetworkUtil.isNetAvailable(this)) {
            ToastUtil.showToast(this, R.string.network_unavailable);
            mBinding.loadWidget.onStateChanged(16);
            return;
        }
        // The widget enters state 2 before the query and moves to 1 only once a usable result has
        // arrived.
        mBinding.loadWidget.onStateChanged(2);
        LiveData<GLResult<List<NotifySettingModuleEntity>>> liveData = mViewModel.queryNotifySettingModules();
        liveData.observe(this, new Observer<GLResult<List<NotifySettingModuleEntity>>>() {
            @Override
            public void onChanged(GLResult<List<NotifySettingModuleEntity>> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 70479, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The observer removes itself on the first value, so it handles one result only; a
                // retry registers a fresh observer instead of stacking on this one.
                liveData.removeObserver(this);
                // A null result, or one flagged by isNerWorkFail, goes to the retry state.
                // Otherwise the list, which may itself be null, is cached and rendered.
                if (result == null || result.isNerWorkFail()) {
                    mBinding.loadWidget.onStateChanged(8);
                } else {
                    mBinding.loadWidget.onStateChanged(1);
                    mNotifySettingModuleList = result.getSpecific();
                    initContentView(mNotifySettingModuleList);
                }
            }
        });
    }

    private void initContentView(List<NotifySettingModuleEntity> nsModules) {
        if (PatchProxy.proxy(new Object[]{nsModules}, this, changeQuickRedirect, false, 70463, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first lets checkNotificationEnabledChanged call this again without duplicating
        // rows.
        mBinding.llContainer.removeAllViews();
        buildSystemNotifySettingView();
        if (nsModules != null) {
            int size = nsModules.size();
            for (int i = 0; i < size; i++) {
                NotifySettingModuleEntity module = nsModules.get(i);
                // Null modules and modules with no items add no rows, but the divider check below
                // still runs for them.
                if (module != null && CollectionUtil.isNoEmpty(module.items)) {
                    for (NotifySettingModuleEntity.NotifySettingItem item : module.items) {
                        View itemView = buildNotifySettingView(item);
                        if (itemView != null) {
                            mBinding.llContainer.addView(itemView);
                        }
                    }
                }
                // Dividers go only between modules. With three modules, dividers follow indices 0
                // and 1 but not 2, so none trails the last module.
                if (i + 1 < size) {
                    mBinding.llContainer.addView(getDivider());
                }
            }
        }
        // The game-event toggle is built locally and appended after all server modules, even when
        // nsModules is null.
        View gameEventPushView = buildNotifySlideView(createGameEventPushSettingItem());
        if (gameEventPushView != null) {
            mBinding.llContainer.addView(gameEventPushView);
        }
    }

    private View getDivider() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70465, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View view = new View(this);
        view.setBackgroundColor(ContextProvider.getGlobalContext().getResources().getColor(R.color.dividerColor));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(0.5f));
        layoutParams.rightMargin = layoutParams.leftMargin = ScreenUtil.dip2px(15f);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Maps an update key to a chat-room contact id by comparing it against fixed keys. Any other
     * key, including null, yields null, which callers treat as having no chat-room cache to
     * update.
     */
    private String getContactIdByUpdateKey(String updateKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{updateKey}, this, changeQuickRedirect, false, 70469, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.equals(Util.d(""), updateKey)) {
            return Util.d("");
        } else if (TextUtils.equals(Util.d(""), updateKey)) {
            return Util.d("");
        }
        return null;
    }

    /**
     * Builds the one setting that does not come from the view model. Its state comes from the
     * value stored in the home repository under its update key. With no repository or no stored
     * value, value is null, the equals check is false, and the item starts switched on.
     */
    private NotifySettingModuleEntity.NotifySettingItem createGameEventPushSettingItem() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70468, new Class[0], NotifySettingModuleEntity.NotifySettingItem.class);
        if (proxyResult.isSupported) {
            return (NotifySettingModuleEntity.NotifySettingItem) proxyResult.result;
        }
        NotifySettingModuleEntity.NotifySettingItem item = new NotifySettingModuleEntity.NotifySettingItem();
        item.notifyOptionOpType = Util.d("");
        item.updateKey = Util.d("");
        item.optionName = Util.d("");

        HomeRepo repo = RepoHelper.getHomeRepo();
        String value = repo == null ? null : repo.querySettingBlock(item.updateKey);
        boolean isOn = !Util.d("").equals(value);
        item.option = isOn ? Util.d("") : Util.d("");

        return item;
    }

    /**
     * Builds a row with the title and, only when it is non-empty, the description text.
     */
    private View buildNotifySelectView(NotifySettingModuleEntity.NotifySettingItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 70470, new Class[]{NotifySettingModuleEntity.NotifySettingItem.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View view = mLayoutInflater.inflate(R.layout.layout_push_setting_select_item, null);
        TextView tvTitle = view.findViewById(R.id.tv_setting_title);
        tvTitle.setText(item.optionName);
        if (!TextUtils.isEmpty(item.optionNameDesc)) {
            TextView tipsTv = view.findViewById(R.id.tv_setting_tips);
            tipsTv.setText(item.optionNameDesc);
            tipsTv.setVisibility(View.VISIBLE);
        }
        // Every click records the item, but the picker opens only for select-type items; link-type
        // items routed here are recorded without opening anything.
        view.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{item, v}, this, changeQuickRedirect, false, 70472, new Class[]{NotifySettingModuleEntity.NotifySettingItem.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            mSelectSettingItem = item;
            if (item.isSelectType()) {
                PushSettingSelectOptionActivity.start(PushSettingActivity.this, item, REQ_SELECT_OPTION);
            }
        });
        // A disabled view does not run its click listener, so while notifications are off the row
        // cannot open the picker.
        view.setEnabled(mIsNotificationEnabled);
        return view;
    }

    /**
     * Picks the row kind from the item type, checked in the order slide, select, link. Link items
     * get a select-style row only when their link equals one fixed value. A null item, a
     * non-matching link or any other type returns null, and the caller skips it.
     */
    private View buildNotifySettingView(NotifySettingModuleEntity.NotifySettingItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 70466, new Class[]{NotifySettingModuleEntity.NotifySettingItem.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (item != null) {
            if (item.isSlideType()) {
                return buildNotifySlideView(item);
            } else if (item.isSelectType()) {
                return buildNotifySelectView(item);
            } else if (item.isLinkType()) {
                if (item.link.equals(Util.d(""))) {
                    return buildNotifySelectView(item);
                }
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70459, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Re-reads the permission each time the screen returns to the foreground, for example
        // after the system row has opened the app settings page.
        checkNotificationEnabledChanged();
    }

    private void checkNotificationEnabledChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70460, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean enabled = Sdks.getServicePush().pushPermissionHelper().isNotificationEnabled(this);
        // Rows are rebuilt only when the state actually flipped and a list has been loaded. The
        // first onResume after onCreate compares against a value read moments earlier, so it
        // normally rebuilds nothing.
        boolean changed = enabled != mIsNotificationEnabled;
        mIsNotificationEnabled = enabled;
        if (changed && mNotifySettingModuleList != null) {
            initContentView(mNotifySettingModuleList);
        }
    }

    private void buildSystemNotifySettingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70464, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The row is inflated against the container with attachToRoot false, so it takes the
        // container's layout params, and is then added explicitly at the end of the method.
        View view = mLayoutInflater.inflate(R.layout.layout_push_setting_system_item, mBinding.llContainer, false);
        TextView tvTitle = view.findViewById(R.id.tv_setting_title);
        tvTitle.setText(Util.d(""));
        TextView tvState = view.findViewById(R.id.tv_state);
        // The state label and the tips text both switch on mIsNotificationEnabled. The tips text
        // is a format template filled with one of two fixed phrases.
        tvState.setText(mIsNotificationEnabled ? Util.d("") : Util.d(""));

        TextView tipsTv = view.findViewById(R.id.tv_setting_tips);
        tipsTv.setText(String.format(Util.d(""), mIsNotificationEnabled ? Util.d("") : Util.d("")));

        view.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 70474, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // A tap opens the app settings page only while notifications are off; while they are
            // on, the row does nothing.
            if (!mIsNotificationEnabled) {
                Sdks.getServicePush().pushPermissionHelper().startAppSettingPage(PushSettingActivity.this);
            }
        });
        mBinding.llContainer.addView(view);
    }

    private View buildNotifySlideView(NotifySettingModuleEntity.NotifySettingItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 70467, new Class[]{NotifySettingModuleEntity.NotifySettingItem.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View view = mLayoutInflater.inflate(R.layout.layout_push_setting_slide_item, null);
        TextView tvTitle = view.findViewById(R.id.tv_setting_title);
        tvTitle.setText(item.optionName);
        if (!TextUtils.isEmpty(item.optionNameDesc)) {
            TextView tipsTv = view.findViewById(R.id.tv_setting_tips);
            tipsTv.setText(item.optionNameDesc);
            tipsTv.setVisibility(View.VISIBLE);
        }

        // While the row is built, the chat-room message cache is synced to the item's current
        // state: a closed option marks that contact as hidden.
        String contactId = getContactIdByUpdateKey(item.updateKey);
        if (!TextUtils.isEmpty(contactId)) {
            boolean isOn = item.isOptionOpen();
            Sdks.getServiceIMSdk().getChatRoomSystemMessageCache().onHideChange(!isOn, contactId);
        }

        CheckBox cb = view.findViewById(R.id.cb_setting);
        cb.setEnabled(mIsNotificationEnabled);
        // The checked state is set before the listener is attached, so building the row does not
        // fire an update request.
        cb.setChecked(item.isOptionOpen());
        cb.setOnCheckedChangeListener((v, isChecked) -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{item, v, isChecked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 70473, new Class[]{NotifySettingModuleEntity.NotifySettingItem.class, CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (item != null) {
                // One update key is stored only locally in the home repository and tracked as an
                // event. Its handler then returns without a network call or a loading dialog.
                if (Util.d("").equals(item.updateKey)) {
                    HomeRepo homeRepo = RepoHelper.getHomeRepo();
                    if (homeRepo != null) {
                        homeRepo.updateSetting(Util.d(""), isChecked ? Util.d("") : Util.d(""));
                    }
                    Sdks.getServiceLogSdk().eventTracker()
                            .trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""), isChecked ? Util.d("") : Util.d(""));
                    return;
                }
                // Other keys are sent through the view model behind a loading dialog. The observer
                // removes itself after the first result and dismisses the dialog.
                DialogMaker.showLoadingDialog(this);
                LiveData<GLProtoResult> liveData = mViewModel.updateNotifyConfig(item.updateKey, isChecked ? Util.d("") : Util.d(""));
                liveData.observe(PushSettingActivity.this, new Observer<GLProtoResult>() {
                    @Override
                    public void onChanged(GLProtoResult result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 70481, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        liveData.removeObserver(this);
                        DialogMaker.dismissProgressDialog();
                        // A failed result only adds a toast with the server message; event
                        // tracking and the chat-room cache update below run either way.
                        if (!result.isSuccess()) {
                            ToastUtil.showToast(PushSettingActivity.this, result.getMessage());
                        }
                        Sdks.getServiceLogSdk().eventTracker()
                                .trackEventWithAttributes(Util.d(""), Util.d(""), item.updateKey, Util.d(""), isChecked ? Util.d("") : Util.d(""));
                        String contactId = getContactIdByUpdateKey(item.updateKey);
                        if (!TextUtils.isEmpty(contactId)) {
                            Sdks.getServiceIMSdk().getChatRoomSystemMessageCache().onHideChange(!isChecked, contactId);
                        }
                    }
                });
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 70471, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass: the picker's request code, RESULT_OK, non-null data and a
        // remembered item; otherwise the result is ignored. Only the item in memory changes here,
        // and no rows are rebuilt.
        if (requestCode == REQ_SELECT_OPTION && resultCode == Activity.RESULT_OK && data != null && mSelectSettingItem != null) {
            String option = data.getStringExtra(Util.d(""));
            mSelectSettingItem.option = option;
        }
    }
}
