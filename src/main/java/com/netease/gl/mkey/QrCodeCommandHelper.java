/*
 * Reads text from the clipboard, or takes it from the caller, and turns a recognised command into
 * a web page launch, an invite dialog, or a join-team or add-friend dialog. Each entry point runs
 * the same chain: processActivityCode queries the user-info repository, and only when that yields
 * no page launch does processInviteCode try its regex, after which processQrCode handles the
 * '@'-delimited form by resolving a team or user asynchronously through LiveData observers. The
 * static isShowing flag is shared by every path: it is raised when a dialog is built or offered to
 * the dialog queue, lowered by that dialog's dismiss listener, and the entry points return early
 * while it is set. Each method first passes its arguments to PatchProxy.proxy with
 * changeQuickRedirect and returns the redirect's result when it reports isSupported.
 */
package com.netease.gl.mkey;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.app.GLActivityManager;
import com.netease.gl.business.teammanage.activity.SimpleTeamInfoActivity;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.compfeed.feed.post.util.PostLinkHelper;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority;
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog;
import com.netease.gl.service.sdk.dialogqueue.ui.CommonQueueDialog;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.CheckCommandProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.gl.ui.activity.welcome.WelcomeInitActivity;
import com.netease.gl.ui.widget.DialogQrCodeCommand;
import com.netease.xcrash.Util;

import kotlin.jvm.functions.Function0;

import com.netease.gl.servicenet.executor.DefaultExecutors;

import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.MainThreadPoster;

import tracking.ViewClickTracker;

public class QrCodeCommandHelper {
    /**
     * Type codes passed to DialogQrCodeCommand.setType; in this class 1 marks the join-team dialog
     * and 2 the add-friend dialog.
     */
    public static final int QR_CODE_TYPE_ADD_TEAM = 1;
    public static final int QR_CODE_TYPE_ADD_FRIEND = 2;

    public static final int QR_CODE_TYPE_NAV_FEED = 3;

    public static final int QR_CDOE_TYPE_NAV_TOPIC = 4;

    /**
     * Marker annotation with no elements; CLASS retention keeps it in the class file but does not
     * make it visible through reflection at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface QrCodeCommand {
    }

    /**
     * Longest delay in milliseconds, 3000, between sending an activity-code query and receiving
     * its answer; a later answer is handled as no match, so no page opens.
     */
    private static final int WAIT_TIME = 1000 * 3;

    /**
     * Redirect handle given to every PatchProxy.proxy call made by the static methods; each
     * anonymous class declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Raised when a command dialog is built or offered and lowered by its dismiss listener; entry
     * points and async callbacks read it to avoid offering another dialog while one is pending.
     */
    private static boolean isShowing;

    /**
     * Set from outside through setMyActivityCode; processActivityCode rejects clipboard text equal
     * to it, and while it is null no non-null text equals it.
     */
    private static String myActivityCode;

    private static Disposable disposable;

    /**
     * Holds the most recent dialog factory handed to the dialog queue; each show method overwrites
     * it, and the factory captures the activity and data it was created with.
     */
    private static Function0<IDialog> dialogBuilder;

    /**
     * Builds the dialog used for team and friend commands and raises isShowing; its dismiss
     * listener lowers the flag again, which lets the entry points accept the next clipboard
     * command.
     */
    private static DialogQrCodeCommand createQrCodeDialog(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 80170, new Class[]{Activity.class}, DialogQrCodeCommand.class);
        if (proxyResult.isSupported) {
            return (DialogQrCodeCommand) proxyResult.result;
        }
        isShowing = true;
        DialogQrCodeCommand dialogQrCodeCommand = new DialogQrCodeCommand(activity);
        dialogQrCodeCommand.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 80196, new Class[]{DialogInterface.class}, void.class).isSupported) {
                    return;
                }
                isShowing = false;
            }
        });
        return dialogQrCodeCommand;
    }

    /**
     * Returns a LiveData that receives true only when the text was accepted as an activity code
     * and a web page was launched for it; every rejection, failure or late answer posts false.
     * Text that fails fitHttpInviteCommand, equals myActivityCode, or arrives while no UInfoRepo
     * exists gets false at once, without a query.
     */
    private static LiveData<Boolean> processActivityCode(Activity activity, String clipBoardText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, clipBoardText}, null, changeQuickRedirect, true, 80161, new Class[]{Activity.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<Boolean>) proxyResult.result;
        }
        MutableLiveData<Boolean> exposeResult = new MutableLiveData<>();
        UInfoRepo UInfoRepo = RepoHelper.getUInfoRepo();
        // postValue delivers the value later on the main thread, so callers always learn the
        // result through their observer, never from the return itself.
        if (UInfoRepo == null || !fitHttpInviteCommand(clipBoardText) || TextUtils.equals(clipBoardText, myActivityCode)) {
            exposeResult.postValue(false);
            return exposeResult;
        }
        // The clipboard is cleared once the text looks like an activity code, before the server
        // answers, so the text is consumed even when the answer later turns out negative.
        PostLinkHelper.clearClipBoard(activity, true);
        long time = System.currentTimeMillis();
        // Caps the query at 1024 characters: a 1500-character text sends only characters 0 to
        // 1023, and shorter text is sent whole.
        String activityCode = clipBoardText.length() > 1024 ? clipBoardText.substring(0, 1024) : clipBoardText;
        LiveData<CheckCommandProto> protoLiveData = UInfoRepo.getCheckCommandProto(activityCode);

        // observeForever needs no lifecycle owner, so the observer removes itself on its first
        // value; otherwise later emissions of the same LiveData would launch pages again.
        protoLiveData.observeForever(new Observer<CheckCommandProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable CheckCommandProto proto) {
                // The key is read before the redirect check; it names the actionData field that
                // carries the URL to launch.
                String webKey = Util.d("");
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 80188, new Class[]{CheckCommandProto.class}, void.class).isSupported) {
                    return;
                }
                protoLiveData.removeObserver(this);
                // False on any of five cases: no answer, an unsuccessful result, a different
                // action type, missing action data, or more than WAIT_TIME elapsed since the
                // query; an otherwise valid answer arriving 3200 ms after time is dropped.
                if (proto == null
                        || !proto.getResult().isSuccess()
                        || !TextUtils.equals(proto.getActionType(), Util.d(""))
                        || proto.getActionData() == null
                        || System.currentTimeMillis() - time > WAIT_TIME) { //超时后不弹窗
                    exposeResult.postValue(false);
                    return;
                }
                // Gson's getAsString throws for object, array or null elements; the catch turns
                // any such failure, and any launch failure, into false.
                try {
                    JsonObject actionData = proto.getActionData();
                    if (!actionData.has(webKey)) {
                        exposeResult.postValue(false);
                        return;
                    }
                    String url = actionData.get(webKey).getAsString();
                    com.netease.gl.app.Sdks.serviceH5Sdk.webLaunchUtil().launch(activity, url);
                    exposeResult.postValue(true);
                } catch (Exception e) {
                    exposeResult.postValue(false);
                }
            }
        });
        return exposeResult;
    }

    /**
     * Handles the '@'-delimited command. Returns true once it has taken charge of the text: after
     * a no-network toast, a login toast, or starting a team or user lookup; false when the text is
     * no command or the repositories are missing. The dialog itself appears later from an
     * observer, only if the lookup yields data and no dialog is pending.
     */
    private static boolean processQrCode(Activity activity, String clipBoardText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, clipBoardText}, null, changeQuickRedirect, true, 80164, new Class[]{Activity.class, String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        String infoData = fitQrCodeCommand(clipBoardText);
        if (TextUtils.isEmpty(infoData)) {
            return false;
        }
        // The network check precedes the repository check, so an offline device gets the toast and
        // true even when repositories are absent.
        if (!NetworkUtil.isNetAvailable(activity)) {
            ToastUtil.showToast(activity, ContextProvider.getGlobalContext().getString(R.string.main_qr_code_command_helper_network_anomaly));
            return true;
        }
        if (RepoHelper.getGlobalRepos() == null || RepoHelper.getUInfoRepo() == null) {
            return false;
        }
        PostLinkHelper.clearClipBoard(activity, true);
        if (isTeamCommand(infoData)) {
            if (!RepoHelper.isLogined()) {
                ToastUtil.showToast(activity, ContextProvider.getGlobalContext().getString(R.string.main_qr_code_command_helper_you_can_check_group_information_only_after_login__));
                return true;
            } else {
                // substring(2) drops the first two characters of the command before the lookup; a
                // 10-character command gives an 8-character id, which takes the remote path in
                // loadTeamInfo.
                LiveData<Pair<String, Team>> teamLiveData = loadTeamInfo(infoData.substring(2));
                teamLiveData.observeForever(new Observer<Pair<String, Team>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable Pair<String, Team> data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 80190, new Class[]{Pair.class}, void.class).isSupported) {
                            return;
                        }
                        teamLiveData.removeObserver(this);
                        if (data != null) {
                            // Display is deferred through MainThreadPoster, and isShowing is read
                            // inside the posted task, at the moment the dialog would be offered; a
                            // null pair, as posted for an empty id, shows nothing.
                            MainThreadPoster.getInstance().post(() -> {
                                if (PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 80192, new Class[]{Pair.class}, void.class).isSupported) {
                                    return;
                                } else {
                                    if (!isShowing) {
                                        showQrCodeAddTeamDialog(data.first, data.second);
                                    }
                                    return;
                                }
                            });
                        }
                    }
                });
                return true;
            }
        } else {
            // Any command that is not a team command is treated as a nickname and looked up in the
            // user-info repository.
            LiveData<UserInfo> uInfoLiveData = RepoHelper.getUInfoRepo().getUserInfoByNick(infoData);
            uInfoLiveData.observeForever(new Observer<UserInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable UserInfo info) {
                    if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 80193, new Class[]{UserInfo.class}, void.class).isSupported) {
                        return;
                    }
                    uInfoLiveData.removeObserver(this);
                    // Unlike the team path, isShowing is read here before posting, not inside the
                    // posted task.
                    if (info != null && !isShowing) {
                        MainThreadPoster.getInstance().post(() -> {
                            if (PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 80195, new Class[]{UserInfo.class}, void.class).isSupported) {
                                return;
                            } else {
                                showQrCodeAddFriendsDialog(info.getUinfo());
                            }
                        });
                    }
                }
            });
            return true;
        }
    }

    /**
     * Public entry that reads the clipboard itself; a null activity or a pending dialog ends it
     * before the clipboard is touched.
     */
    public static void handleCommandRedirect(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 80158, new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (isShowing) {
            return;
        }
        processInternal(activity);
    }

    /**
     * Runs the same chain as processInternal on text supplied by the caller instead of the
     * clipboard; empty text ends it before any query.
     */
    public static void handleCommandRedirectWithClipBoardText(Activity activity, String clipBoardText) {
        if (PatchProxy.proxy(new Object[]{activity, clipBoardText}, null, changeQuickRedirect, true, 80159, new Class[]{Activity.class, String.class}, void.class).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (isShowing) {
            return;
        }
        if (TextUtils.isEmpty(clipBoardText)) {
            return;
        }
        LiveData<Boolean> resultLiveData = processActivityCode(activity, clipBoardText);
        resultLiveData.observeForever((result) -> {
            if (PatchProxy.proxy(new Object[]{activity, clipBoardText, result}, null, changeQuickRedirect, true, 80182, new Class[]{Activity.class, String.class, Boolean.class}, void.class).isSupported) {
                return;
            }
            // Invite and '@' handling run only when no page was launched; a null result counts as
            // no launch.
            if (result != null && result) {
                return;
            }
            if (processInviteCode(activity, clipBoardText)) {
                return;
            }
            processQrCode(activity, clipBoardText);
        });
    }

    /**
     * 打开点击到群
     */
    public static void handleQrCodeGroup(Context context, String teamId) {
        if (PatchProxy.proxy(new Object[]{context, teamId}, null, changeQuickRedirect, true, 80174, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        // Opens a team as a chat session when the current account belongs to it, otherwise as its
        // info page; an empty id does nothing.
        if (TextUtils.isEmpty(teamId)) {
            return;
        }
        //先进行识别是否为短链
        if (teamId.length() <= 6) {
            // With the threshold of 6, "123456" goes straight to processGroupSkip while "1234567"
            // is first resolved through searchTeamByNimGid.
            processGroupSkip(context, teamId);
            return;
        }

        //长链需要从云信拿到id
        RequestCallbackWrapper<Team> wrapper = new RequestCallbackWrapper<Team>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int code, Team team, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), team, throwable}, this, changeQuickRedirect, false, 80201, new Class[]{int.class, Team.class, Throwable.class}, void.class).isSupported) {
                    return;
                }
                // A remote lookup that returns no team falls back to processGroupSkip with the
                // original id, which tries the local provider and then its search.
                if (team != null) {
                    if (team.isMyTeam()) {
                        NimUIKit.startTeamSession(context, team.getId());
                    } else {
                        SimpleTeamInfoActivity.start(context, team.getId());
                    }
                } else {
                    processGroupSkip(context, teamId);
                }
            }
        };

        // loadTeamInfo splits ids on the same length, so both places must change together.
        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.teamService()
                .searchTeamByNimGid(teamId, wrapper);
    }

    /**
     * 是不是群口令
     */
    public static boolean isTeamCommand(String infoData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{infoData}, null, changeQuickRedirect, true, 80167, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // True for text longer than 2 characters that starts with the
        // main_qr_code_command_helper_group_number string; processQrCode then strips exactly two
        // leading characters from it.
        return !TextUtils.isEmpty(infoData)
                && infoData.startsWith(ContextProvider.getGlobalContext().getString(R.string.main_qr_code_command_helper_group_number))
                && infoData.length() > 2;
    }

    /**
     * Accepts text whose first character is a digit and which holds at least two '$' characters:
     * "7$abc$" gives indexOf 1 < lastIndexOf 5, true; "7$abc" gives 1 == 1, false; "$1$" fails the
     * first-character test.
     */
    public static boolean fitHttpInviteCommand(String clipBoardText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clipBoardText}, null, changeQuickRedirect, true, 80166, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(clipBoardText)) {
            return false;
        }
        // Empty text returned above, so the one-character substring always exists.
        String fisrtStr = clipBoardText.substring(0, 1);
        if (!TextUtils.isDigitsOnly(fisrtStr)) {
            return false;
        }
        //包含“$”而且字符串第一位是数字。
        int startIndex = clipBoardText.indexOf('$');
        int endIndex = clipBoardText.lastIndexOf('$');
        return startIndex < endIndex;
    }

    /**
     * 是否为口令
     */
    public static String fitQrCodeCommand(String clipBoardText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clipBoardText}, null, changeQuickRedirect, true, 80165, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(clipBoardText)) {
            return null;
        }
        // With one '@' or none, both indices are equal (or both -1) and null is returned;
        // otherwise the segment between the first and last '@' is examined.
        int startIndex = clipBoardText.indexOf('@');
        int endIndex = clipBoardText.lastIndexOf('@');
        if (startIndex < endIndex) {
            String commond = clipBoardText.substring(startIndex + 1, endIndex);
            // The segment must start with the string from Util.d("") and exceed 2 characters; its
            // first two characters are cut, so a 9-character segment yields 7.
            if (commond != null && commond.startsWith(Util.d("")) && commond.length() > 2) {
                return commond.substring(2);
            }
        }
        return null;
    }

    /**
     * Entry for generic activity events; skips destroyed or finishing activities, the mkey main
     * page, both welcome activities, and any moment a dialog is pending.
     */
    public static void handleCommandInCommon(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 80157, new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (com.netease.gl.app.Sdks.compMKeySdk.getMkeyMainPageHelper().isMkeyMainPage(activity)
                || activity.getClass() == WelcomeInitActivity.class
                || activity.getClass() == WelcomeActivity.class) {
            return;
        }
        if (isShowing) {
            return;
        }
        processInternal(activity);
    }

    /**
     * Runs the three recognisers in fixed order; the invite regex and the '@' command run inside
     * the observer, so they start only after the activity-code result has been posted.
     */
    private static void processInternal(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 80160, new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        String clipBoardText = PostLinkHelper.getClipBoardText(activity, true);
        if (TextUtils.isEmpty(clipBoardText)) {
            return;
        }
        LiveData<Boolean> resultLiveData = processActivityCode(activity, clipBoardText);
        resultLiveData.observeForever((result) -> {
            if (PatchProxy.proxy(new Object[]{activity, clipBoardText, result}, null, changeQuickRedirect, true, 80181, new Class[]{Activity.class, String.class, Boolean.class}, void.class).isSupported) {
                return;
            }
            if (result != null && result) {
                return;
            }
            if (processInviteCode(activity, clipBoardText)) {
                return;
            }
            processQrCode(activity, clipBoardText);
        });
    }

    /**
     * Lets code outside this class see whether a command dialog is pending.
     */
    public static boolean isShowing() {
        return isShowing;
    }

    /**
     * Resolves a team by id, first from the local provider and then through searchTeam, and posts
     * a (display name, team) pair. The name is the team name, or member names when that is empty;
     * a search returning no team posts nothing, leaving exposeTeam without a value.
     */
    private static void processGroupInfo(String teamId, MutableLiveData<Pair<String, Team>> exposeTeam) {
        if (PatchProxy.proxy(new Object[]{teamId, exposeTeam}, null, changeQuickRedirect, true, 80172, new Class[]{String.class, MutableLiveData.class}, void.class).isSupported) {
            return;
        }
        Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
        if (team == null) {
            NimUIKit.getTeamProvider().searchTeam(teamId, new SimpleCallback<Team>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(boolean success, Team team, int code) {
                    if (PatchProxy.proxy(new Object[]{new Byte((byte) (success ? 1 : 0)), team, new Integer(code)}, this, changeQuickRedirect, false, 80199, new Class[]{boolean.class, Team.class, int.class}, void.class).isSupported) {
                        return;
                    } else if (team != null) {
                        if (TextUtils.isEmpty(team.getName())) {
                            queryTeamMemberNames(exposeTeam, team);
                        } else {
                            exposeTeam.postValue(new Pair<String, Team>(team.getName(), team));
                        }
                    }
                }
            });
        } else {
            if (TextUtils.isEmpty(team.getName())) {
                queryTeamMemberNames(exposeTeam, team);
            } else {
                exposeTeam.postValue(new Pair<>(team.getName(), team));
            }
        }
    }

    /**
     * Produces the (display name, team) pair for a command id: an empty id posts null, ids of up
     * to 6 characters go to processGroupInfo, and longer ids are resolved remotely with
     * processGroupInfo as fallback.
     */
    private static LiveData<Pair<String, Team>> loadTeamInfo(String infoData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{infoData}, null, changeQuickRedirect, true, 80171, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<Pair<String, Team>>) proxyResult.result;
        }
        MutableLiveData<Pair<String, Team>> exposeTeam = new MutableLiveData<>();
        if (TextUtils.isEmpty(infoData)) {
            exposeTeam.postValue(null);
            return exposeTeam;
        }
        if (infoData.length() <= 6) {
            processGroupInfo(infoData, exposeTeam);
            return exposeTeam;
        }

        RequestCallbackWrapper<Team> wrapper = new RequestCallbackWrapper<Team>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int code, Team team, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), team, throwable}, this, changeQuickRedirect, false, 80197, new Class[]{int.class, Team.class, Throwable.class}, void.class).isSupported) {
                    return;
                } else if (team != null) {
                    if (TextUtils.isEmpty(team.getName())) {
                        queryTeamMemberNames(exposeTeam, team);
                    } else {
                        exposeTeam.postValue(new Pair<>(team.getName(), team));
                    }
                } else {
                    processGroupInfo(infoData, exposeTeam);
                }
            }
        };

        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.teamService()
                .searchTeamByNimGid(infoData, wrapper);
        return exposeTeam;
    }

    /**
     * Uses the activity that is current when the lookup finishes, which may differ from the one
     * that read the clipboard; it must be a live FragmentActivity because offer takes one, and a
     * missing name or team aborts.
     */
    private static void showQrCodeAddTeamDialog(String teamName, Team team) {
        if (PatchProxy.proxy(new Object[]{teamName, team}, null, changeQuickRedirect, true, 80169, new Class[]{String.class, Team.class}, void.class).isSupported) {
            return;
        }
        Activity activity = GLActivityManager.getInstance().getCurrentActivity();
        if (!(activity instanceof FragmentActivity) || TextUtils.isEmpty(teamName) || team == null
                || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialogBuilder = () -> {
            PatchProxyResult builderResult = PatchProxy.proxy(new Object[]{activity, teamName, team}, null, changeQuickRedirect, true, 80177, new Class[]{Activity.class, String.class, Team.class}, IDialog.class);
            if (builderResult.isSupported) {
                return (IDialog) builderResult.result;
            }
            DialogQrCodeCommand dialogQrCodeCommand = createQrCodeDialog(activity);
            dialogQrCodeCommand.setTeamInfo(teamName, team);
            dialogQrCodeCommand.setType(QR_CODE_TYPE_ADD_TEAM);
            return dialogQrCodeCommand;
        };
        // The queue receives the factory with QrcodeDialog priority; isShowing is raised right
        // after so further commands are ignored until dismissal.
        com.netease.gl.app.Sdks.getServiceDialogQueueSdk().offer(DialogQueuePriority.QrcodeDialog, dialogBuilder, (FragmentActivity) activity);
        isShowing = true;
    }

    /**
     * Builds a member-name label when a team has no name, working on the diskIO executor where the
     * member list is read. A null team posts null; an empty or missing member list posts nothing.
     */
    private static void queryTeamMemberNames(MutableLiveData<Pair<String, Team>> exposeTeam, Team team) {
        if (PatchProxy.proxy(new Object[]{exposeTeam, team}, null, changeQuickRedirect, true, 80173, new Class[]{MutableLiveData.class, Team.class}, void.class).isSupported) {
            return;
        }
        if (team == null) {
            exposeTeam.postValue(null);
            return;
        }
        DefaultExecutors.getInstance().diskIO().execute(() -> {
            if (PatchProxy.proxy(new Object[]{team, exposeTeam}, null, changeQuickRedirect, true, 80176, new Class[]{Team.class, MutableLiveData.class}, void.class).isSupported) {
                return;
            } else {
                List<TeamMember> teamMembers = NimUIKit.getTeamProvider().getTeamMemberList(team.getId());
                if (teamMembers == null || teamMembers.isEmpty()) {
                    return;
                } else {
                    List<String> names = new ArrayList<>();
                    // count grows for every member examined, including the current account, so at
                    // most 10 members are read: with 15 members where the third is the current
                    // account, members 1 to 10 are read and 9 names kept.
                    for (int i = 0, count = 0; i < teamMembers.size() && count <= 9; i++) {
                        TeamMember teamMember = teamMembers.get(i);
                        // A member with a null account is not taken for the current user and is
                        // still named; members whose display name is empty are skipped.
                        if (teamMember.getAccount() == null || !teamMember.getAccount().equals(NimUIKit.getAccount())) {
                            String name = TeamHelper.getDisplayNameWithoutTeamNick(team.getId(), teamMember.getAccount());
                            if (!TextUtils.isEmpty(name)) {
                                names.add(name);
                            }
                        }
                        count++;
                    }
                    // Names are joined with U+3001, the ideographic comma.
                    String memberNames = CollectionUtil.join(names, '\u3001');
                    exposeTeam.postValue(new Pair<>(memberNames, team));
                }
            }
        });
    }

    /**
     * Opens a team by id: chat when the account belongs to it, otherwise the info page. When the
     * team is not cached, a successful search opens the info page even if it returns no team, and
     * an unsuccessful search opens nothing.
     */
    private static void processGroupSkip(Context context, String teamId) {
        if (PatchProxy.proxy(new Object[]{context, teamId}, null, changeQuickRedirect, true, 80175, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(teamId)) {
            return;
        }
        Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
        if (team == null) {
            NimUIKit.getTeamProvider().searchTeam(teamId, new SimpleCallback<Team>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(boolean success, Team team, int code) {
                    if (PatchProxy.proxy(new Object[]{new Byte((byte) (success ? 1 : 0)), team, new Integer(code)}, this, changeQuickRedirect, false, 80203, new Class[]{boolean.class, Team.class, int.class}, void.class).isSupported) {
                        return;
                    } else if (success) {
                        if (team != null) {
                            if (team.isMyTeam()) {
                                NimUIKit.startTeamSession(context, teamId);
                            } else {
                                SimpleTeamInfoActivity.start(context, teamId);
                            }
                        } else {
                            SimpleTeamInfoActivity.start(context, teamId);
                        }
                    }
                }
            });
        } else {
            if (team.isMyTeam()) {
                NimUIKit.startTeamSession(context, teamId);
            } else {
                SimpleTeamInfoActivity.start(context, teamId);
            }
        }
    }

    /**
     * Same flow as showQrCodeAddTeamDialog for a user found by nickname; a null user entity aborts
     * before any dialog is built.
     */
    private static void showQrCodeAddFriendsDialog(UserInfoEntity uInfoEntity) {
        if (PatchProxy.proxy(new Object[]{uInfoEntity}, null, changeQuickRedirect, true, 80168, new Class[]{UserInfoEntity.class}, void.class).isSupported) {
            return;
        }
        Activity activity = GLActivityManager.getInstance().getCurrentActivity();
        if (!(activity instanceof FragmentActivity) || uInfoEntity == null
                || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialogBuilder = () -> {
            PatchProxyResult builderResult = PatchProxy.proxy(new Object[]{activity, uInfoEntity}, null, changeQuickRedirect, true, 80178, new Class[]{Activity.class, UserInfoEntity.class}, IDialog.class);
            if (builderResult.isSupported) {
                return (IDialog) builderResult.result;
            }
            DialogQrCodeCommand dialogQrCodeCommand = createQrCodeDialog(activity);
            dialogQrCodeCommand.setUserInfoEntity(uInfoEntity);
            dialogQrCodeCommand.setType(QR_CODE_TYPE_ADD_FRIEND);
            return dialogQrCodeCommand;
        };
        com.netease.gl.app.Sdks.getServiceDialogQueueSdk().offer(DialogQueuePriority.QrcodeDialog, dialogBuilder, (FragmentActivity) activity);
        isShowing = true;
    }

    /**
     * Offers a one-button dialog for an invite link when invitedUrl matches the pattern from
     * Util.d(""); no match returns false so the caller moves on. A match while a dialog is pending
     * returns true without a second dialog, so the text counts as handled.
     */
    private static boolean showInviteDialog(Activity activity, String content, String invitedUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, content, invitedUrl}, null, changeQuickRedirect, true, 80163, new Class[]{Activity.class, String.class, String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        try {
            String url = Util.d("");
            Pattern p = Pattern.compile(url);
            Matcher m = p.matcher(invitedUrl);
            boolean done = m.find();
            if (done) {
                if (isShowing) {
                    return true;
                }
                // The clipboard is cleared only after a match and only when a dialog will actually
                // be offered.
                PostLinkHelper.clearClipBoard(activity, true);
                dialogBuilder = () -> {
                    PatchProxyResult builderResult = PatchProxy.proxy(new Object[]{activity, content, invitedUrl}, null, changeQuickRedirect, true, 80179, new Class[]{Activity.class, String.class, String.class}, IDialog.class);
                    if (builderResult.isSupported) {
                        return (IDialog) builderResult.result;
                    }
                    CommonQueueDialog dialog = new CommonQueueDialog(activity);
                    String title = Util.d("");
                    dialog.setTitle(title);
                    dialog.setContent(content);
                    dialog.setCloseIconVisible(true);

                    // The single action opens invitedUrl in the web launcher and dismisses the
                    // dialog; dismissal runs the listener below, which lowers isShowing.
                    View.OnClickListener lister = (view) -> {
                        ViewClickTracker.trackClick(view);
                        if (PatchProxy.proxy(new Object[]{activity, invitedUrl, dialog, view}, null, changeQuickRedirect, true, 80180, new Class[]{Activity.class, String.class, CommonQueueDialog.class, View.class}, void.class).isSupported) {
                            return;
                        } else {
                            com.netease.gl.app.Sdks.serviceH5Sdk.webLaunchUtil().launch(activity, invitedUrl, "");
                            dialog.dismiss();
                        }
                    };
                    dialog.setSingleAction(Util.d(""), R.color.textColorPrimary, lister);
                    dialog.setOnDismissListener((v) -> {
                        isShowing = false;
                    });
                    return dialog;
                };
                com.netease.gl.app.Sdks.getServiceDialogQueueSdk().offer(DialogQueuePriority.QrcodeDialog, dialogBuilder, (FragmentActivity) activity);
                isShowing = true;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Sets the text that processActivityCode must skip; null disables the check.
     */
    public static void setMyActivityCode(String myActivityCode) {
        QrCodeCommandHelper.myActivityCode = myActivityCode;
    }

    /**
     * Splits the clipboard text with the pattern from Util.d(""): group 1 becomes the dialog
     * content and group 2 the link. A pattern with fewer than two groups makes m.group throw,
     * which the catch turns into false.
     */
    private static boolean processInviteCode(Activity activity, String clipBoardText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, clipBoardText}, null, changeQuickRedirect, true, 80162, new Class[]{Activity.class, String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            String invitedUrl = clipBoardText;
            String url = Util.d("");
            Pattern p = Pattern.compile(url);
            Matcher m = p.matcher(invitedUrl);
            boolean done = m.find();
            if (done) {
                String content = m.group(1);
                String link = m.group(2);
                return showInviteDialog(activity, content, link);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
