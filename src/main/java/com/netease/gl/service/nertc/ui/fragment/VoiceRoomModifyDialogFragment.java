/*
 * Shows a full-screen bottom dialog where the user edits a voice room's title, theme and game,
 * then submits the change. show puts the room values into the fragment arguments and takes the
 * host activity's VoiceRoomCreateViewModel. onViewCreated then runs parseData, initView and
 * initData in that order, because initView prefills the title from the parsed fields and initData
 * fills the pickers from the view model. Submitting first runs a nickname review on the title,
 * then calls modifyVoiceRoom. Every Rx subscription goes into one CompositeDisposable, which
 * onDismiss disposes.
 */
package com.netease.gl.service.nertc.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.environment.GLEnvManager;
import com.netease.gl.service.sdk.environment.bean.ReviewShowResult;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.nertc.R;
import com.netease.gl.service.nertc.component.Sdks;
import com.netease.gl.service.nertc.databinding.DialogVoiceRoomModifyBinding;
import com.netease.gl.service.nertc.repo.VoiceRoomRepoHelper;
import com.netease.gl.service.nertc.ui.viewmodel.VoiceRoomCreateViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import tracking.ViewClickTracker;

/**
 * @see #show
 */
public class VoiceRoomModifyDialogFragment extends DiskLogDialogFragment {
    public static final String TAG = "VoiceRoomModifyDialogFragment";

    public static final String TITLE = "title";
    public static final String THEME = "theme";
    public static final String SQUAREID = "squareId";
    public static final String CHANNELID = "channelId";
    public static final String ROOMTYPE = "roomType";

    /**
     * Used by every PatchProxy.proxy call in this class. When a call reports isSupported, the
     * redirected result is used and the rest of the method body is skipped; in the click listeners
     * only the click tracking still runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onCreateView. initView, initData and all subscribers reach the views through it, so
     * none of them may run before the layout is inflated.
     */
    private DialogVoiceRoomModifyBinding mBinding;
    /**
     * Assigned by setActivity, which only show calls, and read by initData to load the theme and
     * game data.
     */
    private VoiceRoomCreateViewModel mViewModel;

    /**
     * Holds the review, modify and data subscriptions so onDismiss can cancel them together. It is
     * never recreated, so once it is disposed, any later add is disposed at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Argument values copied by parseData. These empty defaults stay only when there is no
     * arguments bundle; a missing key leaves null rather than an empty string.
     */
    private String mTitle = "";
    private String mTheme = "";
    private String mSquareId = "";
    private String mChannelId = "";
    private String mRoomType = "";

    /**
     * Creates the dialog, stores the five values as string arguments, shows it under a tag and
     * returns it. setActivity can run after show because DialogFragment.show commits its
     * transaction asynchronously, so the view model is set before onViewCreated reaches initData.
     */
    public static VoiceRoomModifyDialogFragment show(GLActivity activity, String title, String theme, String squareId,
            String channelId, String roomType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, title, theme, squareId, channelId, roomType}, null,
                changeQuickRedirect, true, 82534, new Class[]{GLActivity.class, String.class, String.class, String.class, String.class, String.class}, VoiceRoomModifyDialogFragment.class);
        if (proxyResult.isSupported) {
            return (VoiceRoomModifyDialogFragment) proxyResult.result;
        }
        VoiceRoomModifyDialogFragment fragment = new VoiceRoomModifyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), squareId);
        bundle.putString(Util.d(""), channelId);
        bundle.putString(Util.d(""), roomType);
        bundle.putString(Util.d(""), title);
        bundle.putString(Util.d(""), theme);
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(), Util.d(""));
        fragment.setActivity(activity);
        return fragment;
    }

    /**
     * Copies the arguments into the member fields. It must run before initView, which prefills
     * from mTitle, and before initData and modifyVoiceRoom, which use mTheme, mSquareId,
     * mChannelId and mRoomType.
     */
    private void parseData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82538,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(Util.d(""));
            mTheme = bundle.getString(Util.d(""));
            mSquareId = bundle.getString(Util.d(""));
            mChannelId = bundle.getString(Util.d(""));
            mRoomType = bundle.getString(Util.d(""));
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82539,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Tapping the root layout dismisses the dialog. Click tracking runs on both the redirected
        // path and the normal path.
        mBinding.llRoot.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 82552,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                ViewClickTracker.trackViewClick(view);
                return;
            }
            dismiss();
            ViewClickTracker.trackViewClick(view);
        });
        mBinding.tvModifyVoiceRoom.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 82548,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                ViewClickTracker.trackViewClick(view);
                return;
            }
            // An empty field gives an empty string. The title then falls back to the user's
            // nickname, or to an empty string when there is none, followed by a fixed suffix. For
            // example, an empty field and nickname "Ann" give "Ann" plus that suffix.
            String title = TextUtils.isEmpty(mBinding.voiceRoomTitle.getEditText().getText()) ? "" :
                mBinding.voiceRoomTitle.getEditText().getText().toString();
            if (TextUtils.isEmpty(title)) {
                String nick = RepoHelper.getNick();
                title = (nick == null ? "" : nick) + Util.d("");
            }
            // Theme and game are read at click time. The Rx lambdas below capture them together
            // with the final title, so later picker changes do not affect this submission.
            String theme = mBinding.voiceRoomSelectTheme.getSelectedTheme();
            String gameId = mBinding.voiceRoomSelectGame.getSelectedGameId();

            // Effectively final copy, so the lambdas can capture the title after its reassignment
            // above.
            String finalTitle = title;
            // The nickname review runs inside the Flowable body, on whatever scheduler
            // Rx2Schedulers.flowableIoToMain applies. A null review result counts as passed.
            compositeDisposable.add(Rx2Creator.createFlowable(() -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{finalTitle}, this, changeQuickRedirect, false, 82551,
                        new Class[]{String.class}, Boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                ReviewShowResult result = GLEnvManager.reviewNicknameBlock(finalTitle, PageUtils.findPageId(this));
                return result == null ? true : result.isReviewOk;
            })
                    .compose(Rx2Schedulers.flowableIoToMain())
                    .subscribe(isReviewOk -> {
                                if (PatchProxy.proxy(new Object[]{finalTitle, theme, gameId, isReviewOk}, this, changeQuickRedirect, false, 82550,
                                        new Class[]{String.class, String.class, String.class, Boolean.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Only a passed review submits the change. A rejected title shows
                                // a toast and keeps the dialog open so the user can edit it.
                                if (isReviewOk) {
                                    modifyVoiceRoom(finalTitle, theme, gameId);
                                } else {
                                    ToastUtil.showLongToast(getContext(), getString(R.string.voice_room_title_sensitive));
                                }
                            },
                            e -> {
                                if (PatchProxy.proxy(new Object[]{finalTitle, theme, gameId, e}, this, changeQuickRedirect, false, 82549,
                                        new Class[]{String.class, String.class, String.class, Throwable.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // If the review call itself errors, the change is still submitted
                                // with the title that was not reviewed.
                                modifyVoiceRoom(finalTitle, theme, gameId);
                            }));

            ViewClickTracker.trackViewClick(view);
        });

        // Prefills only when the argument is non-empty; TextUtils.isEmpty also covers a null title
        // from a missing key.
        if (!TextUtils.isEmpty(mTitle)) {
            mBinding.voiceRoomTitle.getEditText().setText(mTitle);
        }
    }

    /**
     * Sends the edit for the current channel and room type with the given title, theme and game
     * id. It returns without sending anything when RepoHelper reports no voice room repo. A true
     * result closes the dialog; false or null shows a toast and leaves it open.
     */
    private void modifyVoiceRoom(String title, String theme, String gameId) {
        if (PatchProxy.proxy(new Object[]{title, theme, gameId}, this, changeQuickRedirect, false, 82540,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (RepoHelper.getVoiceRoomRepo() == null) {
            return;
        }

        compositeDisposable.add(VoiceRoomRepoHelper
                .INSTANCE
                .voiceRoomRepo()
                .modifyVoiceRoom(mChannelId, title, mRoomType, theme, gameId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(success -> {
                    if (PatchProxy.proxy(new Object[]{success}, this, changeQuickRedirect, false, 82547,
                            new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (success != null && success) {
                        dismiss();
                    } else {
                        ToastUtil.showToast(mBinding.getRoot().getContext(), Util.d(""));
                    }
                })
        );
    }

    /**
     * Fills the theme and game pickers from the view model's data. With theme support, the data's
     * theme list is shown with mTheme preselected; otherwise a null list is passed. With game
     * support, the game row is shown and filled from the cached square for mSquareId; otherwise it
     * is hidden. Null data clears the themes and hides the game row. An error shows a toast and
     * closes the dialog.
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82541,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Disposable disposable = mViewModel.getData()
                .subscribe(data -> {
                            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 82546,
                                    new Class[]{VoiceRoomCreateViewModel.VoiceRoomCreateData.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            List themes = null;
                            if (data != null) {
                                themes = data.isHasTheme()
                                        ? data.getTheme()
                                        : null;
                                mBinding.voiceRoomSelectTheme.setTheme(themes, mTheme);
                                if (data.isHasGame()) {
                                    setGameModuleVisibility(View.VISIBLE);
                                    // 获取当前游戏的信息
                                    AppConfigEntity appConfigEntity = Sdks.getServiceFeedSdk().squareCache().getSquare(mSquareId);
                                    mBinding.voiceRoomSelectGame.setGame(appConfigEntity);
                                } else {
                                    setGameModuleVisibility(View.GONE);
                                }
                            } else {
                                mBinding.voiceRoomSelectTheme.setTheme(null);
                                setGameModuleVisibility(View.GONE);
                            }
                        },
                        e -> {
                            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 82545,
                                    new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            ToastUtil.showLongToast(mBinding.llRoot.getContext(), Util.d(""));
                            dismiss();
                        });
        compositeDisposable.add(disposable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 82535,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // setStyle must take effect before the dialog is created, so it is called here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenBottomAnimDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 82536,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned root view.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_voice_room_modify, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 82544,
                new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }

        // Dismissing cancels any pending review, modify or data work, so a late response can no
        // longer touch the views or call dismiss again.
        super.onDismiss(dialog);
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 82537,
                new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // Arguments are parsed before the views that use them are set up, and data loading comes
        // last so the pickers exist when results arrive.
        super.onViewCreated(view, savedInstanceState);
        parseData();
        initView();
        initData();
    }

    private void setActivity(GLActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 82543,
                new Class[]{GLActivity.class}, Void.TYPE).isSupported) {
            return;
        }

        // The view model is taken from the activity through getViewModel rather than created by
        // this fragment.
        mViewModel = activity.getViewModel(VoiceRoomCreateViewModel.class);
    }

    /**
     * Shows or hides the game heading and the game picker together, so the label never appears
     * without its picker.
     */
    private void setGameModuleVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 82542,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        mBinding.tvGameTitle.setVisibility(visibility);
        mBinding.voiceRoomSelectGame.setVisibility(visibility);
    }

}
