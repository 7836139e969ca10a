/*
 * Lets the user pick one square from either a letter-grouped list or a search list and bind it to
 * a team. Both lists are child fragments that share one container and one selection listener, so
 * choosing in either updates the single mSelectSquare field and enables the commit button.
 * Pressing commit sends the team id and square id to NimUIKit.bindSquare behind a loading dialog,
 * optionally shows a result toast, and on success passes the square to the registered Callback.
 * Arguments come from newInstance and are read in onActivityCreated; initView then shows the
 * letter list as the default child.
 */
package com.netease.gl.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.R;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.circle.fragment.CircleGroupByLetterFragment;
import com.netease.gl.compfeed.circle.fragment.SearchCircleFragment;
import com.netease.gl.compfeed.circle.interfaces.IGameFragmentSwitchCallback;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.databinding.FragmentChatGroupSelectSquareBinding;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ChatGroupSelectSquareFragment extends GLFragment {
    public static final String GROUP_TYPE = "group_type";
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_TYPE_GAME = "1";
    public static final String GROUP_TYPE_GOD = "2";
    public static final String EXTRA_TEAM_ID = "teamId";
    public static final String EXTRA_SHOW_TOAST = "showToast";


    FragmentChatGroupSelectSquareBinding mBinding;

    private Context mContext;

    /**
     * Child currently visible in fl_fragment_container; exchangeFragment hides it before showing
     * the next one and then replaces it.
     */
    private GLFragment mCurrentFragment;
    private CircleGroupByLetterFragment mCircleGroupByLetterFragment;
    private SearchCircleFragment mSearchFragment;

    private Callback mCallback;

    private String mTeamId;

    private boolean isShowToast = true;

    /**
     * The single selected square, or null when nothing is selected; it decides whether the commit
     * button is enabled and which id bindSquare receives.
     */
    private AppConfigEntity mSelectSquare;

    private String mVisitLocation;

    /**
     * One listener instance is handed to both the letter list and the search list, so a pick in
     * either writes the same selection state.
     */
    private IGameFragmentSwitchCallback mSwitchListener = new IGameFragmentSwitchCallback() {

        @Override
        public void onGameDetailFragmentOpen(AppConfigEntity entity) {
            // Selecting the already selected square again deselects it
            if (entity != null && mSelectSquare != null && TextUtils.equals(entity.id, mSelectSquare.id)) {
                mSelectSquare = null;
            } else {
                mSelectSquare = entity;
            }

            // The set holds at most one id, and an empty set tells each child list to show nothing
            // selected.
            Set<String> selectedSquareIdSet = new HashSet<>();
            if (mSelectSquare != null) {
                selectedSquareIdSet.add(mSelectSquare.id);
            }

            // Either child may not exist yet, since the search fragment is only created when the
            // search bar is first tapped.
            if (mCircleGroupByLetterFragment != null) {
                mCircleGroupByLetterFragment.updateSelectedSquare(selectedSquareIdSet);
            }
            if (mSearchFragment != null) {
                mSearchFragment.updateSelectedSquare(selectedSquareIdSet);
            }

            mBinding.tvCommitBtn.setEnabled(mSelectSquare != null);
        }

    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void setCallback(ChatGroupSelectSquareFragment.Callback callback) {
        this.mCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_group_select_square, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initExtra();
    }

    private void initExtra() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTeamId = bundle.getString(Util.d(""));
            isShowToast = bundle.getBoolean(Util.d(""));
            mVisitLocation = bundle.getString(Util.d(""));
        }

    }

    /**
     * Packs the team id, toast flag and visit location into the arguments that initExtra reads
     * back in the same order.
     */
    public static ChatGroupSelectSquareFragment newInstance(String teamId, boolean isShowToast, String visitLocation) {
        ChatGroupSelectSquareFragment fragment = new ChatGroupSelectSquareFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), teamId);
        bundle.putBoolean(Util.d(""), isShowToast);
        bundle.putString(Util.d(""), visitLocation);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // The letter list is created only once and then reused, so returning from search shows the
        // same instance again.
        if (mCircleGroupByLetterFragment == null) {
            mCircleGroupByLetterFragment = CircleGroupByLetterFragment.instance(true,
                    true, 0, false);
            mCircleGroupByLetterFragment.setGameFragmentSwitchCallback(mSwitchListener);
        }

        exchangeFragment(mCircleGroupByLetterFragment);
        // The button starts disabled and is enabled only by the switch listener once a square is
        // selected.
        mBinding.tvCommitBtn.setEnabled(false);
        mBinding.tvCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickToBindSquare();
            }
        });

        // Consumes clicks on the header
        mBinding.layoutHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mBinding.searchLayout.setOnClickListener(v -> showSearchFragment());

    }

    /**
     * While search is shown, the container gets a 16dp top margin and the search bar is hidden;
     * the close callback below resets the margin to 0, shows the bar again and switches back to
     * the letter list.
     */
    private void showSearchFragment() {
        if (mBinding.flFragmentContainer.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.flFragmentContainer.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 16);
            mBinding.flFragmentContainer.setLayoutParams(layoutParams);
        }
        mBinding.searchLayout.setVisibility(View.GONE);
        mSearchFragment = SearchCircleFragment.getInstance();
        mSearchFragment.setSwitchListener(mSwitchListener);
        mSearchFragment.setCallback(() -> {
            if (mBinding.flFragmentContainer.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.flFragmentContainer.getLayoutParams();
                layoutParams.topMargin = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 0.0f);
                mBinding.flFragmentContainer.setLayoutParams(layoutParams);
            }
            mBinding.searchLayout.setVisibility(View.VISIBLE);
            exchangeFragment(mCircleGroupByLetterFragment);
        });
        exchangeFragment(mSearchFragment);
        // exchangeFragment commits synchronously, so the search fragment is already added and
        // shown when the keyboard is requested.
        mSearchFragment.showKeyboard();
    }

    private void clickToBindSquare() {
        // No request is sent without a selection or with a null or empty team id.
        if (mSelectSquare == null || TextUtils.isEmpty(mTeamId)) {
            return;
        }
        logClickBindConfirm();
        // Every outcome of the request (success, failure code or exception) goes through
        // onBindSquareFinish, which dismisses this dialog.
        DialogMaker.showLoadingDialog(getContext());
        NimUIKit.bindSquare(mTeamId, mSelectSquare.id, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The dialog is dismissed and the toast shown before the caller is told about the
                // bound square.
                onBindSquareFinish(true);

                if (mCallback != null) {
                    mCallback.onCompleteSelected(mSelectSquare);
                }
            }

            @Override
            public void onFailed(int i) {
                onBindSquareFinish(false);
            }

            @Override
            public void onException(Throwable throwable) {
                onBindSquareFinish(false);
            }
        });
    }

    /**
     * Called only after clickToBindSquare's guard, so mSelectSquare is non-null when its id is
     * read here.
     */
    private void logClickBindConfirm() {
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), mTeamId);
        map.put(Util.d(""), Util.d(""));
        map.put(Util.d(""), mVisitLocation);
        map.put(Util.d(""), mSelectSquare.id);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map);

    }

    private void onBindSquareFinish(boolean result) {
        DialogMaker.dismissProgressDialog();
        // The progress dialog is always dismissed, but the success or failure toast appears only
        // when the caller allowed toasts.
        if (isShowToast) {
            if (!result) {
                ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_interest_fragment_binding_failed__please_try_again_later));
            } else {
                ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_interest_fragment_binding_success));
            }
        }

    }


    /**
     * Adds the target on first use, hides the current child, shows the target and records it; each
     * commit runs immediately and is allowed after state is saved. Passing the current child hides
     * and then shows it again, leaving it visible. Passing null hides the current child and leaves
     * mCurrentFragment null. If any transaction throws, the exception is printed and
     * mCurrentFragment keeps its old value.
     */
    public void exchangeFragment(GLFragment fragment) {
        try {
            if (fragment != null && !fragment.isAdded()) {
                getChildFragmentManager()
                        .beginTransaction()
                        .add(R.id.fl_fragment_container, fragment)
                        .commitNowAllowingStateLoss();
            }

            if (mCurrentFragment != null) {
                getChildFragmentManager()
                        .beginTransaction()
                        .hide(mCurrentFragment)
                        .commitNowAllowingStateLoss();
            }
            if (fragment != null) {
                getChildFragmentManager()
                        .beginTransaction()
                        .show(fragment).commitNowAllowingStateLoss();
            }
            mCurrentFragment = fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Implemented by the host to receive the square after a successful bind; failures do not call
     * it.
     */
    public interface Callback {
        void onCompleteSelected(AppConfigEntity game);

    }

}
