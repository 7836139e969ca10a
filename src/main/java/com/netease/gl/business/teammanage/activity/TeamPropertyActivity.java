/*
 * Shows a team's announcement or introduction either as read-only text or as an editor that
 * checks, reviews and saves it. start puts the edit flag, team id, initial value and field into
 * the intent; onCreate binds the layout, and initData reads those extras back, sizes the views for
 * the field and picks the read-only or the editable setup. In editable mode the publish button
 * sends the text through an asynchronous word review, and each passing result goes to
 * updateTeamProperty, which asks for confirmation on announcements before update writes the field
 * through the team service. On success the new value is posted as a TeamPropertyEvent, returned as
 * the activity result, and the page finishes. Every failure along the way appears in the tips view
 * through onTipsChange.
 */
package com.netease.gl.business.teammanage.activity;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.teammanage.event.TeamPropertyEvent;
import com.netease.gl.common.log.GroupParamEx;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.model.SimpleRequestCallback;
import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityTeamPropertyBinding;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.service.sdk.environment.bean.ReviewResult;
import com.netease.gl.service.sdk.environment.interfaces.EnvCheckCallBack;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.Disposable;

/**
 * 群公告 群介绍页面
 */
public class TeamPropertyActivity extends UI {

    private static final String EXTRA_TEAM_ID = "teamId";
    private static final String EXTRA_FIELD = "field";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRAS_IS_CAN_EDIT = "isCanEdit";

    public static final String TAG = "TeamPropertyActivity";

    /**
     * Passed to each PatchProxy.proxy guard in the outer class. When a guard reports the call as
     * supported, the method body is skipped and the proxy's result is used instead. Each anonymous
     * class below declares its own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onCreate before initData runs. Every other method reaches its views through it, so
     * none of them may run before setContentView.
     */
    ActivityTeamPropertyBinding mBinding;

    /**
     * The team to update. It is read in initData and passed to updateTeam, the page info and the
     * posted event.
     */
    private String teamId;
    /**
     * The property being shown or edited. Only Announcement and Introduce get a limit, a label,
     * line settings and a hint. Any other value leaves all of those at their defaults.
     */
    private TeamFieldEnum filed;
    /**
     * The value at launch. It is shown in either mode and is the baseline that isPropertyChanged
     * compares against.
     */
    private String initialValue;
    //是否可以编辑
    private boolean isCanEdit;
    /**
     * The maximum length as counted by getLengthWithEmoji: 1000 for Announcement and 300 for
     * Introduce. For any other field it stays 0, so every non-empty text counts as over the limit.
     */
    private int limitLength;
    //是否显示提示文本 isTipsShowing
    private boolean isTipsShowing;
    //记录最新要更新的文本
    private String mProperty;

    //启动群属性界面
    public static void start(Context context, boolean isCanEdit, String teamId, TeamFieldEnum field, String initialValue) {
        // The edit flag is boxed as a Byte of 1 or 0 for the proxy's argument array. The activity
        // is launched only when the risk check for group info updates returns true.
        if (!PatchProxy.proxy(new Object[]{context, new Byte(isCanEdit ? (byte) 1 : (byte) 0), teamId, field, initialValue}, null, changeQuickRedirect, true, 10949, new Class[]{Context.class, Boolean.TYPE, String.class, TeamFieldEnum.class, String.class}, Void.TYPE).isSupported) {
            if (GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_GROUP_INFO_UPDATE)) {
                Intent intent = new Intent();
                intent.setClass(context, TeamPropertyActivity.class);
                // These four keys must be the same strings that initData reads back. Otherwise the
                // page opens with a null team id and field, and with the edit flag false, which
                // means read-only.
                intent.putExtra(Util.d(""), isCanEdit);
                intent.putExtra(Util.d(""), teamId);
                intent.putExtra(Util.d(""), initialValue);
                intent.putExtra(Util.d(""), field);
                context.startActivity(intent);
            }
        }
    }

    /** Starts the editor for requestCode; the saved value comes back with RESULT_OK. */
    public static void start(Activity activity, String teamId, TeamFieldEnum field, String initialValue, int requestCode) {
        // This overload hard-codes true as the edit flag and uses startActivityForResult, so the
        // caller must be an Activity that handles onActivityResult.
        if (GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_GROUP_INFO_UPDATE)) {
            Intent intent = new Intent();
            intent.setClass(activity, TeamPropertyActivity.class);
            intent.putExtra(Util.d(""), true);
            intent.putExtra(Util.d(""), teamId);
            intent.putExtra(Util.d(""), initialValue);
            intent.putExtra(Util.d(""), field);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be bound before initData, because initData writes straight into the
        // binding's views.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10950, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_team_property);
            initData();
        }
    }

    //读取启动参数，按字段类型初始化视图，判断是否可以编辑
    private void initData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10951, new Class[0], Void.TYPE).isSupported) {
            // Missing extras give null strings, a null field and a false edit flag, which sends
            // the page down the read-only branch.
            teamId = getIntent().getStringExtra(Util.d(""));
            initialValue = getIntent().getStringExtra(Util.d(""));
            filed = (TeamFieldEnum) getIntent().getSerializableExtra(Util.d(""));
            isCanEdit = getIntent().getBooleanExtra(Util.d(""), false);
            // Clears the window title. The field's name is shown in tvTeamPropertyName instead.
            setTitle("");
            if (TeamFieldEnum.Announcement == filed) {
                limitLength = 1000;
                mBinding.tvTeamPropertyName.setText(AppProfile.getContext().getString(R.string.serviceuikit_team_property_activity_group_announcement));//群公告
                mBinding.etTeamProperty.setMinLines(5);
                // Fits the editor to the screen minus 120dp. For example, a height of 2000px minus
                // 360px (120dp at 3x), divided by a 60px line height, gives 27 lines; the int cast
                // drops any remainder.
                int maxNum = (int) ((ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(120)) / mBinding.etTeamProperty.getLineHeight());
                mBinding.etTeamProperty.setMaxLines(maxNum);
                mBinding.tvTeamProperty.setMinLines(5);
            } else if (TeamFieldEnum.Introduce == filed) {
                // The introduction is fixed at five lines in both the editor and the read-only
                // text, and is capped at 300.
                limitLength = 300;
                mBinding.tvTeamPropertyName.setText(AppProfile.getContext().getString(R.string.serviceuikit_team_property_activity_group_introduction));//群介绍
                mBinding.etTeamProperty.setLines(5);
                mBinding.tvTeamProperty.setLines(5);
            }

            if (isCanEdit) {
                initViewCanEdit();//需要我们进行编辑的视图逻辑
            } else {
                initViewOnlyRead();
            }
        }
    }

    //只读模式
    private void initViewOnlyRead() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10952, new Class[0], Void.TYPE).isSupported) {
            // Hides every edit control, so only the read-only text or the empty state can remain
            // visible.
            mBinding.tvTips.setVisibility(View.GONE);
            mBinding.layoutPropertyCanEdit.setVisibility(View.GONE);
            mBinding.publish.setVisibility(View.GONE);

            // A non-empty value is shown in a scrollable text view. A null or empty value shows
            // the empty icon and a message chosen by the field instead.
            if (!TextUtils.isEmpty(initialValue)) {
                mBinding.layoutPropertyOnlyRead.setVisibility(View.VISIBLE);
                mBinding.tvTeamProperty.setText(initialValue);
                mBinding.tvTeamProperty.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else {
                mBinding.layoutPropertyOnlyRead.setVisibility(View.GONE);
                mBinding.tvPropertyEmpty.setVisibility(View.VISIBLE);
                mBinding.ivPropertyEmpty.setVisibility(View.VISIBLE);
                if (TeamFieldEnum.Announcement == filed) {
                    mBinding.tvPropertyEmpty.setText(AppProfile.getContext().getString(R.string.serviceuikit_team_property_activity_no_group_announcement));//当前无群公告
                } else if (TeamFieldEnum.Introduce == filed) {
                    mBinding.tvPropertyEmpty.setText(AppProfile.getContext().getString(R.string.serviceuikit_team_property_activity_the_group_owner_was_lazy_and_did_not_write_group_introduction));//群主比较懒，还没有写群介绍
                }
            }
        }
    }

    /**
     * 可编辑模式
     */
    private void initViewCanEdit() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10953, new Class[0], Void.TYPE).isSupported) {
            // Flips every view to the opposite state from initViewOnlyRead, so the two setups
            // never leave both layouts visible.
            mBinding.layoutPropertyCanEdit.setVisibility(View.VISIBLE);
            mBinding.layoutPropertyOnlyRead.setVisibility(View.GONE);
            mBinding.publish.setVisibility(View.VISIBLE);
            mBinding.tvPropertyEmpty.setVisibility(View.GONE);
            mBinding.ivPropertyEmpty.setVisibility(View.GONE);
            //关闭硬件加速
            mBinding.etTeamProperty.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            if (TeamFieldEnum.Announcement == filed) {
                mBinding.etTeamProperty.setHint(AppProfile.getContext().getString(R.string.serviceuikit_team_property_activity_say_something_to_everybody));
            } else if (TeamFieldEnum.Introduce == filed) {
                mBinding.etTeamProperty.setHint(AppProfile.getContext().getString(R.string.serviceuikit_team_property_activity_write_something_to_let_you_know_your_group_better_));
            }
            //获取初始值长度，显示计数
            mBinding.tvCount.setText(String.valueOf(ChineseCharUtil.getLengthWithEmoji(initialValue)));
            // Posted to the view's message queue, so the keyboard request runs after the current
            // pass rather than in the middle of onCreate.
            mBinding.etTeamProperty.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10967, new Class[0], Void.TYPE).isSupported) {
                        showKeyboardDelayed(mBinding.etTeamProperty);
                    }
                }
            });

            // The text watcher is attached further down, so this setText fires no callback. That
            // is why the count and the wipe icon are set by hand here. The cursor goes to the end
            // so typing continues after the existing text.
            if (!TextUtils.isEmpty(initialValue)) {
                mBinding.ivWipe.setVisibility(View.VISIBLE);
                mBinding.etTeamProperty.setText(initialValue);
                mBinding.etTeamProperty.setSelection(initialValue.length());
            } else {
                mBinding.ivWipe.setVisibility(View.GONE);
            }

            mBinding.publish.setText(getUpdateText());//群公告显示发布，其他显示保存
            mBinding.ivWipe.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10968, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // Clearing the text fires the watcher, which resets the count to 0,
                        // disables publish and hides this icon.
                        mBinding.etTeamProperty.setText("");
                        mBinding.etTeamProperty.setFocusableInTouchMode(true);
                    }
                }
            });

            // The warning icon is sized to 12dp square first, because setCompoundDrawables uses
            // the drawable's bounds as they are. If the drawable is null, the tips text has no
            // icon.
            Drawable drawable = SkinUtils.getDrawable(this, R.drawable.ic_eidt_text_warn);
            if (drawable != null) {
                drawable.setBounds(0, 0, ScreenUtil.dip2px(12), ScreenUtil.dip2px(12));
                mBinding.tvTips.setCompoundDrawables(drawable, null, null, null);
            }

            mBinding.etTeamProperty.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 10969, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        onTipsChange(false, null);//输入时隐藏 提示文本
                        // The whole text is recounted on every change. Above limitLength the count
                        // turns the emphasis color, for example at 301 for an introduction. Typing
                        // is not blocked; the publish handler rejects over-long text.
                        int length = ChineseCharUtil.getLengthWithEmoji(s.toString());
                        mBinding.tvCount.setText(String.valueOf(length));
                        if (length > limitLength) {
                            mBinding.tvCount.setTextColor(getResources().getColor(R.color.textColorEmphasize));
                        } else {
                            mBinding.tvCount.setTextColor(SkinUtils.getColor(TeamPropertyActivity.this, R.color.textColorSecondary));
                        }
                        String text = mBinding.etTeamProperty.getText().toString();
                        //判断 公告内容是否为空， 与初始值比较是否有变化 确定 发布/保存 按钮是否可点击
                        mBinding.publish.setEnabled(!TextUtils.isEmpty(text) && isPropertyChanged());
                        mBinding.ivWipe.setVisibility(TextUtils.isEmpty(mBinding.etTeamProperty.getText().toString()) ? View.GONE : View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Shows limitLength as the maximum next to the live count.
            mBinding.tvMaxCount.setText(Util.d("") + limitLength);
            mBinding.publish.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10970, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // The raw text is kept in mProperty for the review callbacks. The
                        // emptiness check and the review use the trimmed text, so whitespace-only
                        // input is rejected, while the saved text keeps its surrounding spaces.
                        mProperty = mBinding.etTeamProperty.getText().toString();
                        showKeyboard(false);
                        if (TextUtils.isEmpty(mProperty.trim())) {
                            onTipsChange(true, AppProfile.getContext().getString(R.string.serviceuikit_team_property_activity_can_not) + getUpdateText() + AppProfile.getContext().getString(R.string.serviceuikit_team_property_activity_empty_content));//不能发布/保存空内容
                        } else if (ChineseCharUtil.getLengthWithEmoji(mProperty) > limitLength) {
                            onTipsChange(true, String.format(Util.d(""), limitLength));
                        } else {
                            // Sends the trimmed text, the user's influence level as a string (or a
                            // fallback when there is no influence entity) and this page's id for
                            // review. Each callback below maps one review result either to saving
                            // or to a tip.
                            Disposable disposable = ImSdks.serviceEnvironmentSdk.reviewWordsAsync(mProperty.trim(), ImSdks.serviceFeedSdk.squareCache().getInfluenceEntity() == null ? Util.d("") : "" + ImSdks.serviceFeedSdk.squareCache().getInfluenceEntity().getLevel(), Util.d(""), 0, PageUtils.findPageId(TeamPropertyActivity.this), new EnvCheckCallBack() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void is100() {
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10971, new Class[0], Void.TYPE).isSupported) {
                                        updateTeamProperty(mProperty);//审核通过数据
                                    }
                                }

                                @Override
                                public void is201(ReviewResult result) {
                                    // Rejected content shows the sensitive-word tip and nothing is
                                    // saved. is202 behaves the same way.
                                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10973, new Class[]{ReviewResult.class}, Void.TYPE).isSupported) {
                                        onTipsChange(true, AppProfile.getContext().getString(R.string.serviceuikit_team_property_activity_the_content_you_entered_contains_illegal_words));//您输入的内容包含敏感词，请修改
                                    }
                                }

                                @Override
                                public void is200() {
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10972, new Class[0], Void.TYPE).isSupported) {
                                        updateTeamProperty(mProperty);
                                    }
                                }

                                @Override
                                public void is206(ReviewResult result) {
                                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10975, new Class[]{ReviewResult.class}, Void.TYPE).isSupported) {
                                        // Saves the text returned in the review result instead of
                                        // what was typed. mProperty is overwritten, so it holds
                                        // that returned text from here on.
                                        mProperty = result.message;
                                        updateTeamProperty(mProperty);
                                    }
                                }

                                @Override
                                public void is202(ReviewResult result) {
                                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10974, new Class[]{ReviewResult.class}, Void.TYPE).isSupported) {
                                        onTipsChange(true, AppProfile.getContext().getString(R.string.serviceuikit_team_property_activity_the_content_you_entered_contains_illegal_words));
                                    }
                                }

                                @Override
                                public void is207(ReviewResult result) {
                                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10976, new Class[]{ReviewResult.class}, Void.TYPE).isSupported) {
                                        // Saves the typed text unchanged, as is100 and is200 do.
                                        updateTeamProperty(mProperty);
                                    }
                                }
                            });

                            // The review finishes later on its callbacks. The returned
                            // subscription is handed to addDispose instead of being kept in a
                            // field.
                            addDispose(disposable);
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10960, new Class[0], Void.TYPE).isSupported) {
            // The keyboard is hidden before leaving only in edit mode, where the editor may still
            // hold focus.
            if (isCanEdit) {
                showKeyboard(false);
            }
            super.onBackPressed();
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10961, new Class[0], PageViewInfo.class);
        if (!proxyResult.isSupported) {
            // Introduction pages report a GroupParamEx that carries the team id. Every other field
            // falls back to the base page info.
            return TeamFieldEnum.Introduce == filed ? new PageViewInfo(new GroupParamEx(Util.d(""), teamId, Util.d(""))) : super.buildPageInfo();
        }
        return (PageViewInfo) proxyResult.result;
    }

    /**
     * 显示或隐藏提示文本
     */
    public void onTipsChange(boolean isShow, String tips) {
        // Acts only when the visibility state actually changes. A second show call while a tip is
        // visible keeps the first text. The watcher hides the tip on every edit, which lets the
        // next failure show its own message.
        if (!PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0), tips}, this, changeQuickRedirect, false, 10959, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported && this.isTipsShowing != isShow) {
            this.isTipsShowing = isShow;
            if (isTipsShowing) {
                mBinding.tvTips.setVisibility(View.VISIBLE);
                mBinding.tvTips.setText(tips);
            } else {
                mBinding.tvTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 检查是否有属性变化
     */
    private boolean isPropertyChanged() {
        // Decides whether publish can be enabled. With an empty or null initial value, any
        // non-empty text counts as a change. Otherwise it is an exact comparison: initial "abc"
        // retyped as "abc" is unchanged, and publish stays disabled.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10958, new Class[0], Boolean.TYPE);
        if (!proxyResult.isSupported) {
            String text = mBinding.etTeamProperty.getText().toString();
            if (TextUtils.isEmpty(initialValue)) {
                return !TextUtils.isEmpty(text);
            }

            return !initialValue.equals(text);
        }
        return (Boolean) proxyResult.result;
    }

    private String getUpdateText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10957, new Class[0], String.class);
        if (!proxyResult.isSupported) {
            // Supplies the verb used by the button, the empty-content tip, the loading text and
            // the success and failure messages: publish for announcements, save for everything
            // else.
            return TeamFieldEnum.Announcement == filed ? getString(R.string.publish) : getString(R.string.save);
        }
        return (String) proxyResult.result;
    }

    private void updateTeamProperty(final String data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10954, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (TeamFieldEnum.Announcement == filed) {  //群公告需要二次确认
                // The tracked attribute is the text about to be saved. It is recorded before
                // confirmation, so an announcement that is later cancelled has still been tracked.
                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), data);

                confirmUpdate(data);
            } else {
                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), data);

                update(data);
            }
        }
    }

    private void confirmUpdate(final String data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10956, new Class[]{String.class}, Void.TYPE).isSupported) {
            /**
             * 二次弹窗保护
             */
            final CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setContent(R.string.team_announcement_publish_tip);
            // The cancel action has no listener, so cancelling saves nothing. Only the right
            // action leads to update.
            commonDialog.setLeftAction(R.string.cancel, null);
            commonDialog.setRightAction(R.string.publish, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10982, new Class[]{View.class}, Void.TYPE).isSupported) {
                        commonDialog.dismiss();
                        update(data);
                    }
                }
            });
            commonDialog.show();
        }
    }

    public void update(final String data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10955, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Checked before the loading dialog appears, so an offline attempt only shows a tip
            // and leaves the editor as it was.
            if (!NetworkUtil.isNetAvailable(this)) {
                onTipsChange(true, AppProfile.getContext().getString(R.string.serviceuikit_team_property_activity_network_connection_error));//网络异常，请检查网络设置
                return;
            }
            DialogMaker.showLoadingDialog(this, getUpdateText() + getString(R.string.ing));
            // Writes data into the chosen field of teamId. Every callback closes the loading
            // dialog first, whatever the outcome.
            Sdks.serviceIMSdk.teamService().updateTeam(teamId, filed, data, new SimpleRequestCallback<Team>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Team param) {
                    if (!PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 10977, new Class[]{Team.class}, Void.TYPE).isSupported) {
                        DialogMaker.dismissProgressDialog();
                        ToastUtil.showToast(TeamPropertyActivity.this, getUpdateText() + AppProfile.getContext().getString(R.string.serviceuikit_team_property_activity_success));//成功
                        //发送修改群属性的事件
                        EventbusUtil.post(new TeamPropertyEvent(teamId, filed, data));
                        // Puts the saved text into the result for callers that used
                        // startActivityForResult, then closes the page.
                        setResult(RESULT_OK, new Intent().putExtra(Util.d(""), data));
                        finish();
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 10978, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        DialogMaker.dismissProgressDialog();
                        if (TextUtils.isEmpty(message)) {
                            // An empty failure message is replaced with a fallback from Util.d, so
                            // the tip is never blank.
                            message = Util.d("");
                        }
                        onTipsChange(true, message);
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    if (!PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 10980, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        DialogMaker.dismissProgressDialog();
                        // An exception is only logged, with the field name and the exception
                        // message. No tip is shown, so the page stays open with the text
                        // unchanged.
                        String message = Util.d("") + filed.name() + Util.d("") + exception.getMessage();
                        LogUtil.e(Util.d(""), message);
                    }
                }

                @Override
                public void onFailed(int code) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 10979, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        DialogMaker.dismissProgressDialog();
                        // A failure with only a code shows the verb followed by the generic
                        // failure text, for example the save-failed tip for an introduction.
                        onTipsChange(true, getUpdateText() + AppProfile.getContext().getString(R.string.serviceuikit_team_property_activity_fail));//失败
                    }
                }
            });
        }
    }

}
