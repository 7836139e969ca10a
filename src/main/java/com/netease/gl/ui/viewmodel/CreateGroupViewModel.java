/*
 * Runs a create-group screen: stores the group name, avatar, interest and created Team supplied by
 * the UI, and reports progress and one-off UI events through LiveData. createGroup sends the name
 * and avatar to the IM team service once, then fetches the new team by its id and posts either
 * that Team or a localized error String to tryCreateGroup, so observers must check the value's
 * type. uploadInterest sends the chosen interest for the team held in mTeam and posts the outcome
 * to allDone, so setTeam must come first whenever an interest is set. The other setters either
 * store plain values or post events.
 */
package com.netease.gl.ui.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.constant.TeamInviteModeEnum;
import com.netease.gl.coreim.chat.team.constant.VerifyTypeEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.session.base.utils.MessageHelper;
import com.netease.xcrash.Util;

import java.util.ArrayList;

public class CreateGroupViewModel extends GLViewModel {
    /**
     * Static hook handed to PatchProxy by every guarded method, including those of the anonymous
     * callbacks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Posted by setAvatarChanged for the UI to show the new avatar.
     */
    private MutableLiveData<String> avatarChanged = new MutableLiveData<>();
    /**
     * Blocks repeat submission: set true when createGroup starts and reset only in the exception
     * and failure callbacks, so after a successful create further createGroup calls do nothing.
     */
    private boolean hasCommit = false;
    /**
     * True when the flow finished, either with no interest to send or after a successful interest
     * update; false when the interest update failed or threw.
     */
    private MutableLiveData<Boolean> allDone = new MutableLiveData<>();
    private MutableLiveData<String> errorTipsChanged = new MutableLiveData<>();
    /**
     * Void events: the value is always null and observers react to the emission itself.
     */
    private MutableLiveData<Void> showImageSheet = new MutableLiveData<>();
    private MutableLiveData<Void> showInterest = new MutableLiveData<>();

    /**
     * Read by uploadInterest, which calls getId on it, so it must be set before an interest is
     * uploaded.
     */
    private Team mTeam;
    private String teamAvatar;
    private String teamInterest;
    /**
     * Receives a String error message or the created Team, which may be null.
     */
    private MutableLiveData<Object> tryCreateGroup = new MutableLiveData<>();
    private String teamName;

    public CreateGroupViewModel(Application application) {
        super(application);
    }

    public void createGroup(Context context) {
        // Holding the lock makes the hasCommit check and set atomic across concurrent calls; the
        // callbacks later reset the flag outside the lock.
        synchronized (this) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 135665, new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{context}, this, changeQuickRedirect, false, 135665);
                return;
            }
            // Example: on two quick taps the first call sets hasCommit and shows the dialog; the
            // second sees true and returns at once.
            if (!hasCommit) {
                hasCommit = true;
                DialogMaker.showLoadingDialog(context);
                // The team service is called only when getChatExtRepo() returns non-null.
                if (RepoHelper.getChatExtRepo() != null) {
                    // The team is created with an empty initial member list and the values of
                    // TeamInviteModeEnum.All and VerifyTypeEnum.Apply; the SDK reports back
                    // through one of the three callbacks below.
                    Sdks.serviceIMSdk.teamService().createTeam(teamName, teamAvatar, new ArrayList<>(), TeamInviteModeEnum.All.getValue(), VerifyTypeEnum.Apply.getValue(), new RequestCallback<String>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onException(Throwable throwable) {
                            if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 135672, new Class[]{Throwable.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{throwable}, this, changeQuickRedirect, false, 135672);
                                return;
                            }
                            // Clearing the flag lets the user retry after a thrown error.
                            hasCommit = false;
                            tryCreateGroup.postValue(ContextProvider.getGlobalContext().getString(R.string.main_create_group_view_model_network_request_failed));
                            DialogMaker.dismissProgressDialog();
                            Log.e(getClass().getSimpleName(), Util.d(""), throwable);
                        }

                        @Override
                        public void onFailed(int errorCode) {
                            String string;
                            if (PatchProxy.isSupport(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 135671, new Class[]{Integer.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 135671);
                                return;
                            }
                            hasCommit = false;
                            // 816 selects the resource named for reaching the largest number of
                            // groups, 1100 the one for an illegal group name, and any other code
                            // the generic failure text; for example 500 gives the generic message.
                            switch (errorCode) {
                                case 816:
                                    string = ContextProvider.getGlobalContext().getString(R.string.main_create_group_view_model_you_have_created_largest_number_of_groups);
                                    break;
                                case 1100:
                                    string = ContextProvider.getGlobalContext().getString(R.string.main_create_group_view_model_illegal_group_name);
                                    break;
                                default:
                                    string = ContextProvider.getGlobalContext().getString(R.string.main_create_group_view_model_new_group_failure);
                                    break;
                            }
                            // Posted as a String on the same LiveData that carries the Team on
                            // success.
                            tryCreateGroup.postValue(string);
                            DialogMaker.dismissProgressDialog();
                            Log.e(getClass().getSimpleName(), Util.d("") + errorCode);
                        }

                        // On success the dialog is dismissed before the team is fetched, and
                        // hasCommit stays true, locking out another create.
                        public void onSuccess(String yxId) {
                            if (PatchProxy.isSupport(new Object[]{yxId}, this, changeQuickRedirect, false, 135670, new Class[]{String.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{yxId}, this, changeQuickRedirect, false, 135670);
                                return;
                            }
                            DialogMaker.dismissProgressDialog();
                            // Built first and handed into the query wrapper below, which turns its
                            // result into a success flag.
                            SimpleCallback<Team> callback = new SimpleCallback<Team>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onResult(boolean success, Team result, int code) {
                                    if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : 0), result, new Integer(code)}, this, changeQuickRedirect, false, 135674, new Class[]{Boolean.TYPE, Team.class, Integer.TYPE}, Void.TYPE)) {
                                        PatchProxy.accessDispatchVoid(new Object[]{new Byte(success ? (byte) 1 : 0), result, new Integer(code)}, this, changeQuickRedirect, false, 135674);
                                        return;
                                    }
                                    Log.e(getClass().getSimpleName(), "" + Util.d("") + (result != null ? new Gson().toJson(result) : null));
                                    Team team = result;
                                    if (team != null) {
                                        // The create tip is built only when a Team came back.
                                        MessageHelper.getInstance().tryBuildCreateTip(team);
                                    }
                                    // Posted even when null, so a tryCreateGroup observer can
                                    // receive a null value after a successful create.
                                    tryCreateGroup.postValue(result);
                                }
                            };
                            Sdks.serviceIMSdk.teamService().queryTeam(yxId, new RequestCallbackWrapper<Team>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onResult(int code, Team result, Throwable exception) {
                                    if (PatchProxy.isSupport(new Object[]{new Integer(code), result, exception}, this, changeQuickRedirect, false, 135676, new Class[]{Integer.TYPE, Team.class, Throwable.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatchVoid(new Object[]{new Integer(code), result, exception}, this, changeQuickRedirect, false, 135676);
                                        return;
                                    }
                                    SimpleCallback<Team> simpleCallback = callback;
                                    if (simpleCallback != null) {
                                        // Only code 200 counts as success, but result is passed
                                        // through either way; for code 404 the callback gets
                                        // success false with whatever Team the query returned.
                                        simpleCallback.onResult(code == 200, result, code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    public void doneAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135664, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 135664);
        } else {
            // Lets the UI finish the flow directly, posting the same true that a successful
            // uploadInterest posts.
            allDone.postValue(true);
        }
    }

    public LiveData<Boolean> getAllDone() {
        return this.allDone;
    }

    public LiveData<String> getAvatarChanged() {
        return this.avatarChanged;
    }

    public LiveData<String> getErrorTipsChanged() {
        return this.errorTipsChanged;
    }

    public LiveData<Void> getShowImageSheet() {
        return this.showImageSheet;
    }

    public LiveData<Void> getShowInterest() {
        return this.showInterest;
    }

    public Team getTeam() {
        return this.mTeam;
    }

    public String getTeamAvatar() {
        return this.teamAvatar;
    }

    public String getTeamInterest() {
        return this.teamInterest;
    }

    public String getTeamName() {
        return this.teamName;
    }

    public LiveData<Object> getTryCreateGroup() {
        return this.tryCreateGroup;
    }

    public void setAvatarChanged(String avatar) {
        if (PatchProxy.isSupport(new Object[]{avatar}, this, changeQuickRedirect, false, 135661, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{avatar}, this, changeQuickRedirect, false, 135661);
        } else {
            this.avatarChanged.postValue(avatar);
        }
    }

    public void setErrorTipsChanged(String errorTips) {
        if (PatchProxy.isSupport(new Object[]{errorTips}, this, changeQuickRedirect, false, 135662, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{errorTips}, this, changeQuickRedirect, false, 135662);
        } else {
            this.errorTipsChanged.postValue(errorTips);
        }
    }

    public void setShowImageSheet() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135659, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 135659);
        } else {
            // Posts null purely as a signal to open the image sheet.
            this.showImageSheet.postValue(null);
        }
    }

    public void setShowInterest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135660, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 135660);
        } else {
            // Posts null purely as a signal to open the interest picker.
            this.showInterest.postValue(null);
        }
    }

    public void setTeam(Team team) {
        this.mTeam = team;
    }

    public void setTeamAvatar(String teamAvatar) {
        this.teamAvatar = teamAvatar;
    }

    public void setTeamInterest(String teamInterest) {
        this.teamInterest = teamInterest;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void uploadInterest(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 135663, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, this, changeQuickRedirect, false, 135663);
        } else if (TextUtils.isEmpty(this.teamInterest)) {
            this.allDone.postValue(true);
        } else {
            // Shown before the request starts; none of the callbacks below dismisses it.
            DialogMaker.showLoadingDialog(context);
            // Dereferences mTeam, so setTeam must have stored a non-null Team before this branch
            // runs.
            NimUIKit.notifyGroupGameChange(this.mTeam.getId(), this.teamInterest, new RequestCallback<Team>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onException(Throwable throwable) {
                    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 135668, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{throwable}, this, changeQuickRedirect, false, 135668);
                    } else {
                        // A thrown error ends the flow with false, the same as a failure code.
                        allDone.postValue(false);
                    }
                }

                @Override
                public void onFailed(int errorCode) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 135667, new Class[]{Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 135667);
                    } else {
                        // Every failure code is reported as false, with no message chosen per
                        // code.
                        allDone.postValue(false);
                    }
                }

                public void onSuccess(Team team) {
                    if (PatchProxy.isSupport(new Object[]{team}, this, changeQuickRedirect, false, 135666, new Class[]{Team.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{team}, this, changeQuickRedirect, false, 135666);
                    } else {
                        // The returned Team is not stored; only the success flag reaches
                        // observers.
                        allDone.postValue(true);
                    }
                }
            });
        }
    }
}
