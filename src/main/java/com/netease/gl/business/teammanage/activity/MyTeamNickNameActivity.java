/*
 * Lets the user edit their own nickname in one team and save it through the IM team service.
 * start() opens the screen for a result with the team id and current nickname; onCreate binds the
 * layout, and initData reads those extras into teamId and initialValue, prefills the field and
 * installs a watcher that caps the length and toggles the save button and the clear icon. Saving,
 * back navigation and the discard dialog all decide through isNickNameChanged, which compares the
 * field with initialValue. A successful update finishes the screen, while failures show a toast
 * and keep it open. Each method first forwards to a registered patch whenever the patch proxy
 * reports one.
 */
package com.netease.gl.business.teammanage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.model.SimpleRequestCallback;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityMyTeamNickNameBinding;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

/**
 * 群昵称设置界面
 */
public class MyTeamNickNameActivity extends UI implements View.OnClickListener {
    /**
     * Patch hook checked at the top of each method and anonymous callback here; when the proxy
     * reports a match, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in onCreate before initData, which reads and writes the nickname field through it.
     */
    ActivityMyTeamNickNameBinding mBinding;
    private static final String EXTRA_TID = "EXTRA_TID";
    public static final String EXTRA_DATA = "EXTRA_DATA";
    /**
     * Team whose nickname is updated; filled by parseIntent and passed unchanged to
     * updateMyTeamNick.
     */
    private String teamId;
    /**
     * Nickname supplied by the caller and only assigned in parseIntent; it is the baseline that
     * isNickNameChanged compares the field against.
     */
    private String initialValue;

    /**
     * Opens the screen for a result under requestCode, with the team id and current nickname as
     * string extras that parseIntent reads back into teamId and initialValue.
     */
    public static void start(Activity activity, String tid, String originData, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, tid, originData, requestCode}, null, changeQuickRedirect, true, 10496, new Class[]{Activity.class, String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, tid, originData, requestCode}, null, changeQuickRedirect, true, 10496, new Class[]{Activity.class, String.class, String.class, Integer.TYPE}, Void.TYPE);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, MyTeamNickNameActivity.class);
            intent.putExtra(Util.d(""), tid);
            intent.putExtra(Util.d(""), originData);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10497, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10497, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_team_nick_name);
            // initData must come after setContentView because it writes into the binding's
            // nickname field.
            initData();
            mBinding.ivWipe.setOnClickListener(this);
            mBinding.save.setOnClickListener(this);

            setTitle("");
            // Tapping the content area around the field hides the soft keyboard.
            mBinding.llContent.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    ViewClickTracker.trackClick(view);
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10510, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 10510, new Class[]{View.class}, Void.TYPE);
                    } else {
                        KeyboardUtils.hideKeyboard(mBinding.etNickname);
                    }
                }
            });
        }
    }

    /**
     * Opts this screen out of swipe-back in the UI base class.
     */
    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    /**
     * Loads the extras, then prefills the field, but only when the initial nickname is non-empty;
     * a null extra is treated like an empty one. It moves the cursor to the end and requests the
     * keyboard.
     */
    private void initData() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 10499, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 10499, new Class[]{}, Void.TYPE);
            return;
        }
        parseIntent();
        if (!TextUtils.isEmpty(initialValue)) {
            mBinding.etNickname.setText(initialValue);
            mBinding.etNickname.setSelection(initialValue.length());
            // Posting defers the keyboard request until the field has been attached and laid out.
            mBinding.etNickname.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 10511, new Class[]{}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 10511, new Class[]{}, Void.TYPE);
                    } else {
                        showKeyboardDelayed(mBinding.etNickname);
                    }
                }
            });
        }

        // The watcher's two fields carry state from beforeTextChanged to onTextChanged for one
        // edit.
        mBinding.etNickname.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;
            String oldText;
            // Clamped to 0 because getSelectionStart returns -1 when the field has no selection.
            int lastPointerPosition = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (PatchProxy.isSupport(new Object[]{charSequence, start, count, after}, this, changeQuickRedirect, false, 10512, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{charSequence, start, count, after}, this, changeQuickRedirect, false, 10512, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                oldText = charSequence.toString();
                lastPointerPosition = Math.max(0, mBinding.etNickname.getSelectionStart());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (PatchProxy.isSupport(new Object[]{charSequence, start, before, count}, this, changeQuickRedirect, false, 10513, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{charSequence, start, before, count}, this, changeQuickRedirect, false, 10513, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // 超过 30 个字符长度时恢复为修改前的内容
                if (!oldText.contentEquals(charSequence) && ChineseCharUtil.getLength(charSequence) > 30) {
                    int textChangedNum = Math.abs(charSequence.length() - oldText.length());
                    mBinding.etNickname.setText(oldText);
                    mBinding.etNickname.setSelection(Math.max(0, Math.min(lastPointerPosition - textChangedNum, mBinding.etNickname.getText().length())));
                }
                String editStr = mBinding.etNickname.getText().toString().trim();
                // Save is enabled only for text that is non-blank after trimming and differs from
                // the initial value. The clear icon instead follows the untrimmed text, so spaces
                // alone still show it.
                boolean canClick = !TextUtils.isEmpty(editStr) && isNickNameChanged();
                mBinding.save.setEnabled(canClick);
                mBinding.ivWipe.setVisibility(TextUtils.isEmpty(mBinding.etNickname.getText().toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Compares the untrimmed field with initialValue; with no initial value, any non-empty text
     * counts as a change. For example, an initial value "Bob" and a field of "Bob " count as
     * changed, although save() then sends the trimmed "Bob".
     */
    private boolean isNickNameChanged() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 10503, new Class[]{}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 10503, new Class[]{}, Boolean.TYPE)).booleanValue();
        } else {
            String val = mBinding.etNickname.getText().toString();
            return TextUtils.isEmpty(initialValue) ? !TextUtils.isEmpty(val) : !initialValue.equals(val);
        }
    }

    /**
     * With the network up, a non-empty message is shown as-is and an empty one falls back to the
     * generic update-failed text. When offline, the network-error text is shown regardless of the
     * message.
     */
    private void onSaveFailed(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 10502, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 10502, new Class[]{String.class}, Void.TYPE);
        } else {
            if (NetworkUtil.isNetAvailable(this)) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(this, message);
                } else {
                    ToastUtil.showToast(this, R.string.update_failed_2);
                }
            } else {
                ToastUtil.showToast(this, R.string.load_network_error);
            }
        }
    }

    /**
     * Either extra may be absent, which leaves the corresponding field null; initData and
     * isNickNameChanged both treat a null initialValue as empty.
     */
    private void parseIntent() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 10498, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 10498, new Class[]{}, Void.TYPE);
        } else {
            teamId = getIntent().getStringExtra(Util.d(""));
            initialValue = getIntent().getStringExtra(Util.d(""));
        }
    }

    /**
     * An unchanged nickname finishes without any request. When offline, it shows the network toast
     * and stays open; otherwise it sends the trimmed text.
     */
    private void save() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 10500, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 10500, new Class[]{}, Void.TYPE);
        } else if (!isNickNameChanged()) {
            // 没有改动，直接退出
            finish();
        } else {
            if (!NetworkUtil.isNetAvailable(this)) {
                onSaveFailed("");
            } else {
                String nickname = mBinding.etNickname.getText().toString().trim();
                updateNickname(nickname);
            }
        }
    }

    /**
     * The cancel button has no action, so it only closes the dialog; confirming dismisses it and
     * finishes the screen, discarding the edit.
     */
    private void showConfirmDialog() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 10504, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 10504, new Class[]{}, Void.TYPE);
        } else {
            final CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setContent(R.string.confirm_discard_change);
            commonDialog.setLeftAction(R.string.cancel, null);
            commonDialog.setRightAction(R.string.confirm_discard_change_btn, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10519, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 10519, new Class[]{View.class}, Void.TYPE);
                    } else {
                        commonDialog.dismiss();
                        finish();
                    }
                }
            });
            commonDialog.show();
        }
    }

    private void updateNickname(String nickName) {
        if (PatchProxy.isSupport(new Object[]{nickName}, this, changeQuickRedirect, false, 10501, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{nickName}, this, changeQuickRedirect, false, 10501, new Class[]{String.class}, Void.TYPE);
        } else {
            // The update is asynchronous: success finishes the screen, while each failure callback
            // shows a toast through onSaveFailed and leaves the screen open for another attempt.
            Sdks.serviceIMSdk.teamService().updateMyTeamNick(teamId, nickName, new SimpleRequestCallback<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Void param) {
                    if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, 10514, new Class[]{Void.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{param}, this, changeQuickRedirect, false, 10514, new Class[]{Void.class}, Void.TYPE);
                    } else {
                        finish();
                    }
                }
                @Override
                public void onFailed(int code, String error) {
                    if (PatchProxy.isSupport(new Object[]{code, error}, this, changeQuickRedirect, false, 10515, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{code, error}, this, changeQuickRedirect, false, 10515, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                    } else {
                        onSaveFailed("");
                    }
                }
                @Override
                public void onException(Throwable exception) {
                    if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, 10517, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{exception}, this, changeQuickRedirect, false, 10517, new Class[]{Throwable.class}, Void.TYPE);
                    } else {
                        onSaveFailed("");
                    }
                }
                @Override
                public void onFailed(int code) {
                    if (PatchProxy.isSupport(new Object[]{code}, this, changeQuickRedirect, false, 10516, new Class[]{Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{code}, this, changeQuickRedirect, false, 10516, new Class[]{Integer.TYPE}, Void.TYPE);
                    } else {
                        // The base callback's own handling for this code runs before the toast.
                        super.onFailed(code);
                        onSaveFailed("");
                    }
                }
            });
        }
    }

    /**
     * The keyboard is hidden first on both paths. Unsaved changes open the discard dialog instead
     * of leaving, and otherwise normal back handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 10505, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 10505, new Class[]{}, Void.TYPE);
        } else {
            showKeyboard(false);
            if (isNickNameChanged()) {
                showConfirmDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View view) {
        ViewClickTracker.trackClick(view);
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10506, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 10506, new Class[]{View.class}, Void.TYPE);
        } else {
            // Clearing the text fires the watcher, which hides the clear icon and disables save.
            // The save path hides the keyboard before save() either finishes or starts the update.
            switch (view.getId()) {
                case R.id.iv_wipe:
                    mBinding.etNickname.setText("");
                    mBinding.etNickname.setFocusableInTouchMode(true);
                    break;
                case R.id.save:
                    showKeyboard(false);
                    save();
                    break;
            }
        }
    }
}
