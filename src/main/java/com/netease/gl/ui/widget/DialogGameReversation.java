/*
 * Shows a dialog describing one game, chosen by a square id that comes in through the fragment
 * arguments. instance() stores the id in a Bundle, initExtras() reads it back once the activity is
 * created, and initViews() then asks the home repository for that game. If that lookup yields null
 * or fails, reqGameInfoRemote() runs instead and scans the game center list for an entry with the
 * same square id. Whichever path finds a game passes it to loadGameInfo(), which switches the
 * views from their inflated state to the game's name, description, icon and action view.
 */
package com.netease.gl.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.databinding.DialogGameReversationBinding;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.gamecenter.GameActionViewForGameReversation;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import tracking.ViewClickTracker;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

public class DialogGameReversation extends DiskLogDialogFragment {
    private static final String EXTRA_SQUARE_ID = "";

    /**
     * Set in onCreateView and used by initViews and loadGameInfo, so neither may run before the
     * view exists; onActivityCreated comes after onCreateView in the fragment lifecycle.
     */
    private DialogGameReversationBinding mBinding;

    /**
     * Stays null when no arguments were given. TextUtils.equals in onNext treats two nulls as
     * equal, so a null id still matches list entries whose square id is also null.
     */
    private String mSquareId;

    /**
     * Created on the first loadGameInfo call and reused by any later call, so the action binding
     * keeps one instance.
     */
    private GameActionViewForGameReversation mGamActionForGameReversation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Each method in this class first asks PatchProxy, with its own number and
        // changeQuickRedirect, whether the call is taken over. When isSupported is true, the
        // method returns at once and its own body does not run.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 136059, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // setStyle has to be called before the dialog is built, and onCreate runs before
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.GlDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 136061, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            // Value-returning methods hand back the result that PatchProxy supplies instead of
            // building their own.
            return (View) result.result;
        }
        // Uses the fragment's own inflater rather than the one passed in. There is no parent and
        // attachToRoot is false; the root is returned for the DialogFragment to place in its
        // dialog.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_game_reversation, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() and getWindow() can both be null, so each layer is checked before its
        // settings are applied.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.scaleDialogStyle);
                window.setGravity(Gravity.CENTER);
                window.setBackgroundDrawableResource(R.color.transparent);
                // The attributes are changed in place and then passed back through setAttributes,
                // which is what makes the window apply them: a fixed 315 dp width, with the height
                // following the content.
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = DisplayUtil.dip2px(getContext(), 315.0F);
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 136062, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // initExtras must run first because initViews passes mSquareId to the repository.
        initExtras();
        initViews();
    }

    private void initExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle args = getArguments();
        if (args != null) {
            // Reads the id under the same Util.d key that instance() writes it under. If the two
            // keys differ, mSquareId stays null.
            mSquareId = args.getString(Util.d(""));
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click is recorded before the PatchProxy check, so tracking happens even when
                // the handler is taken over.
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, DialogGameReversation.this, changeQuickRedirect, false, 136069, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
        // When RepoHelper returns no repository, nothing is loaded and the views keep their
        // inflated look.
        HomeRepo repo = RepoHelper.getHomeRepo();
        if (repo != null) {
            repo.loadGameById(mSquareId)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(gameInfoEntity -> {
                        if (PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 136068, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null entity counts as a local miss and falls through to the remote
                        // list search.
                        if (gameInfoEntity == null) {
                            reqGameInfoRemote();
                            return;
                        }
                        loadGameInfo(gameInfoEntity);
                    }, throwable -> {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 136067, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Any error from the local lookup also falls back to the remote list, so
                        // one failure path does not leave the dialog empty.
                        reqGameInfoRemote();
                    });
        }
    }

    /**
     * Ignores a null entity. The description uses the marketing text first, then the abstract, and
     * otherwise hides the view. For example, an empty marketing text with a non-empty abstract
     * shows the abstract.
     */
    private void loadGameInfo(@Nullable GameInfoEntity gameInfoEntity) {
        if (PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 136066, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (gameInfoEntity != null) {
            // Removes the backgrounds from the icon and description views and hides tvLoadingLine
            // before the real content is written.
            mBinding.ivGame.setBackground(null);
            mBinding.tvGameDesc.setBackground(null);
            mBinding.tvLoadingLine.setVisibility(View.GONE);
            mBinding.tvGame.setText(gameInfoEntity.getName());
            if (!TextUtils.isEmpty(gameInfoEntity.getValidMarketingDesc())) {
                mBinding.tvGameDesc.setText(gameInfoEntity.getValidMarketingDesc());
            }
            else if (!TextUtils.isEmpty(gameInfoEntity.getAbstracts())) {
                mBinding.tvGameDesc.setText(gameInfoEntity.getAbstracts());
            }
            else {
                mBinding.tvGameDesc.setVisibility(View.GONE);
            }
            // Loads the icon URL into ivGame as a rounded image, passing 8 as the corner argument.
            GLImageLoader.build(this)
                    .displayRoundImage(gameInfoEntity.getIcon(), 8, false)
                    .into(mBinding.ivGame);
            if (mGamActionForGameReversation == null) {
                mGamActionForGameReversation = new GameActionViewForGameReversation(getContext());
            }
            // Binds the action area to this fragment, the chosen game and the shared action view.
            mBinding.gameAction.init(this, gameInfoEntity, mGamActionForGameReversation);
        }
    }

    /**
     * Fetches the whole game center list and shows the first entry whose square id matches. If no
     * entry matches, the views do not change.
     */
    private void reqGameInfoRemote() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136065, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HomeRepo repo = RepoHelper.getHomeRepo();
        if (repo != null) {
            repo.getGameCenterListRx()
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadPoster.scheduler())
                    .subscribeWith(new DisposableObserver<List<GameInfoEntity>>() {

                        @Override
                        public void onNext(List<GameInfoEntity> list) {
                            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 136071, new Class[]{List.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (list != null) {
                                // Null entries are skipped, and the break stops at the first
                                // match, so later duplicates with the same square id are ignored.
                                for (int i = 0; i < list.size(); i++) {
                                    GameInfoEntity gameInfo = list.get(i);
                                    if (gameInfo != null && TextUtils.equals(mSquareId, gameInfo.getSquareId())) {
                                        loadGameInfo(gameInfo);
                                        break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 136072, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // On error, the observer just disposes itself: there is no retry, and
                            // the dialog stays as it was.
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136073, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Disposes after completion so this observer does not keep running
                            // once the stream has finished.
                            dispose();
                        }
                    });
        }
    }

    /**
     * Builds the fragment with the square id in its arguments. The framework restores arguments
     * when it recreates a fragment, so the id survives recreation, which a plain field would not.
     */
    public static DialogGameReversation instance(String squareId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{squareId}, null, changeQuickRedirect, true, 136058, new Class[]{String.class}, DialogGameReversation.class);
        if (result.isSupported) {
            return (DialogGameReversation) result.result;
        }
        DialogGameReversation fragment = new DialogGameReversation();
        Bundle args = new Bundle();
        args.putString(Util.d(""), squareId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static hook that every PatchProxy.proxy call in this class receives, including the one in
     * the static factory.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
