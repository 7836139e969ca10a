/*
 * Removes the team members picked in the inherited selection list with a single request, sent as
 * soon as the user finishes selecting. On success it shows a toast and posts a
 * `CompleteSelectContactEvent`. It then sets `RESULT_OK` with a `DeleteTeamMemberInfo` built from
 * the uids and nicknames of the chosen users. On failure it only shows a toast. The host activity
 * is finished in both cases. `buildPageInfo` supplies the page-view record for this screen.
 */
package com.netease.gl.business.teammember.fragment;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.contact.event.CompleteSelectContactEvent;
import com.netease.gl.business.contact.fragment.BaseSelectListFragment;
import com.netease.gl.business.teammember.model.DeleteTeamMemberInfo;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class TeamMemberRemoveFragment extends BaseSelectListFragment {

    /**
     * Redirect consulted by every `PatchProxy.proxy` call here; a supported proxy result replaces
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TeamMemberRemoveFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11548, new Class[0], TeamMemberRemoveFragment.class);
        if (result.isSupported) {
            return (TeamMemberRemoveFragment) result.result;
        }
        return new TeamMemberRemoveFragment();
    }

    @Override
    public void handleFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 获取选择好的群成员，调用移除群成员的接口
        HashSet<String> selectedIds = viewModel.getSelectedIds();
        DialogMaker.showLoadingDialog(getActivity());
        // The selected ids are copied into a new list, so the request does not see later changes
        // to the selection set.
        Sdks.serviceIMSdk.teamService().removeMembers(viewModel.getTeamId(), new ArrayList<>(Arrays.asList(selectedIds.toArray(new String[selectedIds.size()]))),
                new RequestCallbackWrapper() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(int code, Object result, Throwable exception) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), result, exception}, this, changeQuickRedirect, false, 11552, new Class[]{Integer.TYPE, Object.class, Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Untyped entry point that casts the result to `Void` and hands it to the
                        // typed overload.
                        onResult(code, (Void) result, exception);
                    }

                    public void onResult(int code, Void result, Throwable exception) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), result, exception}, this, changeQuickRedirect, false, 11551, new Class[]{Integer.TYPE, Void.class, Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The loading dialog is dismissed for every result code before success is
                        // checked.
                        DialogMaker.dismissProgressDialog();
                        if (code == 200) {
                            ToastUtil.showToast(getActivity(), R.string.remove_member_success);
                            // The event is posted before the activity result is set, so any
                            // subscriber hears of the completed selection even if the activity is
                            // already detached.
                            EventbusUtil.post(new CompleteSelectContactEvent());
                            Intent intent = new Intent();
                            // Uids and nicknames are added in the same loop, so index i of each
                            // list refers to the same user; if the chosen list is null,
                            // `RESULT_OK` is still set but the intent carries no member info.
                            List<UserInfoEntity> chooseUserInfoList = viewModel.getChooseUserInfoList();
                            if (chooseUserInfoList != null) {
                                List<String> nickNameList = new ArrayList<>();
                                List<String> uidList = new ArrayList<>();
                                for (UserInfoEntity userInfoEntity : chooseUserInfoList) {
                                    uidList.add(userInfoEntity.getUid());
                                    nickNameList.add(userInfoEntity.getNick());
                                }
                                DeleteTeamMemberInfo info = new DeleteTeamMemberInfo(uidList, nickNameList);
                                intent.putExtra(Util.d(""), info);
                            }
                            if (getActivity() != null) {
                                getActivity().setResult(Activity.RESULT_OK, intent);
                            }
                        } else {
                            // On failure no result is set, so the activity finishes with the
                            // default `RESULT_CANCELED`.
                            ToastUtil.showToast(getActivity(), R.string.remove_member_failed);
                        }
                        // Finishing happens after both outcomes; the null check covers a fragment
                        // detached before the callback arrives.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11550, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        }
        // Page-view info is built from a `NullParams` holder unless a patch returns its own
        // `PageViewInfo`.
        return new PageViewInfo(new NullParams(Util.d("")));
    }
}
