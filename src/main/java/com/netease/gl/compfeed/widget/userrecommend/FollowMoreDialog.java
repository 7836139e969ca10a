/*
 * Shows a bottom-anchored dialog listing recommended users, all checked at first, and follows the
 * checked ones in one batch request when the follow-all button is tapped. The list comes in
 * through the fragment arguments. The adapter owns the selection list, which holders update
 * through their checkbox callback, and the dialog reads that list to build the request. The
 * lifecycle order matters: onAttach stores the context, onCreate registers on the event bus,
 * onCreateView inflates the binding, and onActivityCreated reads arguments, makes the view model
 * and wires the views. Any posted CloseDialogEvent also dismisses the dialog.
 */
package com.netease.gl.compfeed.widget.userrecommend;

import android.app.Dialog;
import android.content.Context;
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
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.viewmodel.HomePageViewModel;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.DialogRecommendUserNewBinding;
import com.netease.gl.compfeed.databinding.ItemRecommendUserNewBinding;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.event.CloseDialogEvent;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowMoreDialog extends DiskLogDialogFragment {

  private static final String EXTRA_CC_UID = "extra_cc_uid";
  private static final String EXTRA_USER_LIST = "extra_user_list";

  private static final String EXTRA_FOLLOW_CC_LIVE = "extra_follow_cc_live";

  private static final String TAG = "FollowMoreDialog";

  /**
   * Captured from the current activity when the instance is built, then passed to every
   * ContentRelationChainLogHelper call as the page id.
   */
  private String pageIdForLog;

  private DialogRecommendUserNewBinding mBinding;

  private Context mContext;
  private List<RecommendUserEntity> mRecommendUserEntityList;

  private Adapter mAdapter;
  private HomePageViewModel mHomePageViewModel;

  /**
   * Subscription of the latest batch follow; a new tap disposes a still-running one first, so only
   * the newest request can dismiss the dialog.
   */
  private Disposable batchFollowDisposable = null;

  /**
   * The list is put into the arguments only when it is non-empty, and it must be Serializable for
   * the cast to pass. The key comes from the same Util.d call that initExtras uses to read it
   * back.
   */
  public static FollowMoreDialog getInstance(List<RecommendUserEntity> recommendUserEntityList) {
    FollowMoreDialog dialog = new FollowMoreDialog();
    Bundle bundle = new Bundle();
    if (CollectionUtil.isNoEmpty(recommendUserEntityList)) {
      bundle.putSerializable(Util.d(""), (Serializable) recommendUserEntityList);
    }
    dialog.setArguments(bundle);
    dialog.pageIdForLog = ActivityUtils.getCurrentFragmentPageId(BaseActivityManager.getInstance().getCurrentActivity());
    return dialog;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.mContext = context;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so events reach the dialog for its whole
    // created lifetime.
    EventbusUtil.register(this);
    setStyle(DialogFragment.STYLE_NORMAL, R.style.GlDialog);
  }

  /**
   * Uses the state-loss variant because the event can arrive after the host has saved its state.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(CloseDialogEvent event) {
    dismissAllowingStateLoss();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_recommend_user_new, container, false);
    return mBinding.getRoot();
  }

  /**
   * initExtras and initViewModel must run before initView, because initView builds the adapter
   * from the list and the view model.
   */
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initExtras();
    initViewModel();
    initView();

    ContentRelationChainLogHelper.exposure_follow_all_popups(pageIdForLog);
  }

  /**
   * With no arguments the dialog dismisses itself. With arguments but no list key, the list stays
   * null and initView creates no adapter.
   */
  private void initExtras() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      String key = Util.d("");
      if (bundle.containsKey(key)) {
        mRecommendUserEntityList = (List<RecommendUserEntity>) bundle.getSerializable(key);
      }
    } else {
      dismiss();
    }

  }

  private void initViewModel() {
    // Calling the factory directly returns a new view model that is not kept in this fragment's
    // ViewModelStore.
    mHomePageViewModel = getDefaultViewModelProviderFactory().create(HomePageViewModel.class);
  }

  private void initView() {
    // The mask consumes taps while visible. It is shown while a batch follow is running so rows
    // and buttons cannot be pressed, and it is hidden again on success.
    mBinding.vClickMask.setOnClickListener(view1 -> ViewClickTracker.trackClick(view1));
    mBinding.vClickMask.setVisibility(View.GONE);
    mBinding.tvFollowAll.setEnabled(true);
    mBinding.tvFollowAll.setOnClickListener(view -> {
        ViewClickTracker.trackClick(view);
      if (batchFollowDisposable != null && !batchFollowDisposable.isDisposed()) {
        batchFollowDisposable.dispose();
      }
      // Uids and relation data are gathered in two separate passes that each skip their own empty
      // values, so the lists are not index-aligned. For example, with 3 selected users and one
      // lacking relationSourceData, you get 3 uids and 2 relation entries.
      List<String> userIds = new ArrayList<>(mAdapter.selectedUser.size());
      ListUtils.foreach(mAdapter.selectedUser, entity -> {
        if (entity != null && !TextUtils.isEmpty(entity.getUid())) {
          userIds.add(entity.getUid());
        }
      });
      List<String> relationData = new ArrayList<>(userIds.size());
      ListUtils.foreach(mAdapter.selectedUser, entity -> {
        if (entity != null && !TextUtils.isEmpty(entity.relationSourceData)) {
          relationData.add(entity.relationSourceData);
        }
      });
      mBinding.vClickMask.setVisibility(View.VISIBLE);
      // On success, hide the mask and close the dialog.
      batchFollowDisposable = BatchFollowHelper.batchFollow(userIds, relationData)
          .subscribe(uids -> {
            mBinding.vClickMask.setVisibility(View.GONE);
            dismissAllowingStateLoss();
          }, throwable -> {
          });
      // Logged as soon as the request is started, whatever its outcome.
      ContentRelationChainLogHelper.clk_follow_all_vip(pageIdForLog, userIds);
    });
    mBinding.ivClose.setOnClickListener(view -> {
      ViewClickTracker.trackClick(view);
      dismissAllowingStateLoss();
      ContentRelationChainLogHelper.clk_follow_all_popups_close(pageIdForLog);
    });
    // The adapter starts with every user selected, so the button begins enabled. After each
    // checkbox change, the listener keeps it enabled only while at least one user is still
    // selected.
    if (CollectionUtil.isNoEmpty(mRecommendUserEntityList)) {
      mAdapter = new Adapter(mContext, mRecommendUserEntityList, mHomePageViewModel);
      mAdapter.onSelectedListener = (entity, isSelected) ->
          mBinding.tvFollowAll.setEnabled(!CollectionUtil.isEmpty(mAdapter.selectedUser));
      mBinding.userRv.setAdapter(mAdapter);
      mBinding.userRv.setLayoutManager(new LinearLayoutManager(mContext));
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventbusUtil.unregister(this);
  }

  /**
   * Window settings are applied on every start: the dialog is pinned to the bottom at full width
   * and content height, uses the bottom animation style, and a touch outside closes it.
   */
  @Override
  public void onStart() {
    super.onStart();

    Dialog dialog = getDialog();
    if (dialog != null) {
      dialog.setCanceledOnTouchOutside(true);
      if (dialog.getWindow() != null) {
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottomDialogStyle);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
      }
    }
  }

  /**
   * Holds the shown list and a separate selection list. It receives each holder's checkbox change,
   * updates the selection, then forwards the change to the dialog's listener.
   */
  public static class Adapter extends RecyclerView.Adapter<ViewHolder> implements ViewHolder.onSelectedListener {

    List<RecommendUserEntity> selectedUser = new ArrayList<>();
    Context mContext;
    List<RecommendUserEntity> mRecommendUserList;
    HomePageViewModel mHomePageViewModel;
    ViewHolder.onSelectedListener onSelectedListener;

    public Adapter(Context context, List<RecommendUserEntity> recommendUserList, HomePageViewModel homePageViewModel) {
      this.mContext = context;
      this.mRecommendUserList = recommendUserList;
      this.mHomePageViewModel = homePageViewModel;
      // The selection is a separate copy of the shown list, so unchecking a user removes it from
      // the selection while the row stays on screen.
      selectedUser.clear();
      selectedUser.addAll(this.mRecommendUserList);
    }

    @Override
    public int getItemCount() {

      // Returns zero for a null or empty list.
      return CollectionUtil.isNoEmpty(mRecommendUserList) ? mRecommendUserList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

      // Out-of-range positions yield null. Entries that are null or have an empty uid are not
      // bound.
      RecommendUserEntity dto = CollectionUtil.getItemOrNull(mRecommendUserList, i);
      if (dto != null && !TextUtils.isEmpty(dto.getUid())) {
        viewHolder.onSelectedListener = this;
        // The checkbox state comes from contains, which relies on RecommendUserEntity's equals.
        viewHolder.bindData(dto, mHomePageViewModel, selectedUser.contains(dto));

      }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

      ItemRecommendUserNewBinding binding = ItemRecommendUserNewBinding.inflate(
          LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

      return new ViewHolder(binding);
    }

    @Override
    public void onSelectedChanged(RecommendUserEntity entity, boolean isSelected) {
      if (entity != null && !TextUtils.isEmpty(entity.getUid())) {
        if (isSelected) {
          selectedUser.add(entity);
        } else {
          selectedUser.remove(entity);
        }
      }
      if (onSelectedListener != null) {
        onSelectedListener.onSelectedChanged(entity, isSelected);
      }
    }
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    private ItemRecommendUserNewBinding binding;

    HomePageViewModel mViewModel;
    Context mContext;
    RecommendUserEntity data;
    boolean isFollowed;

    onSelectedListener onSelectedListener;

    public ViewHolder(ItemRecommendUserNewBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      initListener();
    }

    private void initListener() {
    }

    /**
     * Replaces the stored data and both click listeners on every bind, so a recycled holder always
     * acts on its current entity. A row whose entity has no userInfo is hidden.
     */
    public void bindData(RecommendUserEntity data, HomePageViewModel viewModel, boolean isSelected) {
      this.mViewModel = viewModel;
      this.mContext = itemView.getContext();
      this.data = data;
      if (data != null && data.userInfo != null) {
        UserInfoEntity user = data.userInfo;

        GLImageLoader.build(binding.ivAvatar)
            .displayTinyAvatar(user.getIcon())
            .into(binding.ivAvatar);

        binding.tvUsername.setText(user.getNick());
        binding.tvRecommendReason.setText(data.subDesc);

        IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(user), binding.ivUserIcon);

        binding.ivCheckbox.setSelected(isSelected);

        itemView.setVisibility(View.VISIBLE);

        // Gender 2 shows the female badge and 1 the male badge. Any other value hides the badge.
        if (user.getGender() == 2) {
          binding.tvGender.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.bg_head_tag_sex));
          binding.tvGender.setImageResource(R.drawable.ic_head_female);
          binding.tvGender.setVisibility(View.VISIBLE);
        }
        else if (user.getGender() == 1){
          binding.tvGender.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.bg_head_tag_sex_male));
          binding.tvGender.setImageResource(R.drawable.ic_head_male);
          binding.tvGender.setVisibility(View.VISIBLE);
        }
        else {
          binding.tvGender.setVisibility(View.GONE);
        }
      } else {
        itemView.setVisibility(View.GONE);
      }
      binding.ivCheckbox.setOnClickListener(view -> {
        ViewClickTracker.trackClick(view);
          // Flips the checkbox first, then reports the new state, so the adapter receives the
          // value now on screen.
          binding.ivCheckbox.setSelected(!binding.ivCheckbox.isSelected());
        if (onSelectedListener != null) {
          onSelectedListener.onSelectedChanged(data, binding.ivCheckbox.isSelected());
        }
      });
      binding.vClickUser.setOnClickListener(view -> {
        ViewClickTracker.trackClick(view);
        // Opens the user's home page only when userInfo gives a non-empty uid.
        if (!TextUtils.isEmpty(getUid())) {
          HomePageActivity.start(mContext, getUid());
        }
      });
    }

    /**
     * Observes once without a lifecycle owner. The observer removes itself on the first value so
     * it does not stay attached to the LiveData. isFollowed ends up as the cache result computed
     * in updateFollowState.
     */
    public void queryFollowStateAndUpdate() {
      if (TextUtils.isEmpty(getUid())) {
        return;
      }

      LiveData<Boolean> liveData = mViewModel.isFollowed(getUid());
      liveData.observeForever(new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isFollowed) {
          liveData.removeObserver(this);
          if (isFollowed != null && isFollowed) {
            ViewHolder.this.isFollowed = true;
          } else {
            ViewHolder.this.isFollowed = false;
          }

          updateFollowState();
        }
      });
    }

    private void updateFollowState() {
      // Compares against Boolean.TRUE, so a null or false cache entry yields false.
      isFollowed = Sdks.serviceUserSdk.isFollowMeCache().getIsFollow(getUid())
          == Boolean.TRUE;
    }


    /**
     * Returns an empty string rather than null when the data, userInfo or uid is missing, so
     * callers only need an isEmpty check.
     */
    private String getUid() {
      return data == null || data.userInfo == null || TextUtils.isEmpty(data.userInfo.getUid())
          ? "" : data.userInfo.getUid();
    }

    /**
     * Implemented by the adapter to collect selections. The dialog also uses it as the adapter's
     * outward listener.
     */
    public interface onSelectedListener {
      void onSelectedChanged(RecommendUserEntity entity, boolean isSelected);
    }
  }
}
