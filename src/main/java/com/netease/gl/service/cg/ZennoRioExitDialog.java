/*
 * Shows a fixed-size exit prompt over a ZennoRioActivity, with two buttons and a
 * sideways-scrolling, two-row grid of game center games. onActivityCreated copies the host's
 * square id into mSquareId, which the list filter and every click log read later. onViewCreated
 * wires the grid, requests the game list from the home repo, filters it and appends the result to
 * GameAdapter. The adapter sends item taps back through OnItemClickListener so a game detail page
 * can open. Exit taps and item taps can finish the host activity, while continue only dismisses
 * the dialog, and each method first yields to PatchProxy when it reports support.
 */
package com.netease.gl.service.cg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.cg.databinding.DialogZennoRioExitBinding;
import com.netease.gl.service.cg.databinding.ItemZennoRioBinding;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class ZennoRioExitDialog extends DiskLogDialogFragment {

  public static final String TAG = ZennoRioExitDialog.class.getSimpleName();
  /**
   * Shared by every PatchProxy check in the dialog and its lambdas. When PatchProxy reports
   * support for a method id, accessDispatch handles the call and the rest of the body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set in onCreateView. onViewCreated uses it without a null check, so it relies on onCreateView
   * having run first.
   */
  private DialogZennoRioExitBinding mBinding;

  /**
   * Square id of the host ZennoRioActivity. It stays null when the host is another activity, and
   * it is passed as it is to every click log.
   */
  private String mSquareId;

  public ZennoRioExitDialog() {
    // Required empty public constructor.
  }

  /**
   * Returns a new dialog with no arguments. Callers show it through show(), which swallows
   * failures.
   */
  public static ZennoRioExitDialog instance() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 93442, new Class[0], ZennoRioExitDialog.class)) {
      return (ZennoRioExitDialog) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 93442, new Class[0], ZennoRioExitDialog.class);
    }
    return new ZennoRioExitDialog();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 93441, new Class[]{Bundle.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 93441, new Class[]{Bundle.class}, Void.TYPE);
      return;
    }
    super.onCreate(savedInstanceState);
    // setStyle has to run before the dialog is created, which is why it sits in onCreate rather
    // than onStart.
    this.setStyle(DialogFragment.STYLE_NORMAL, R.style.GlDialog);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 93444, new Class[]{Bundle.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 93444, new Class[]{Bundle.class}, Void.TYPE);
      return;
    }
    super.onActivityCreated(savedInstanceState);
    // The instanceof check also fails for a null activity, so for any other host mSquareId keeps
    // its earlier value, which is null on a fresh instance.
    if (getActivity() != null && getActivity() instanceof ZennoRioActivity) {
      mSquareId = ((ZennoRioActivity) getActivity()).getSquareId();
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 93443, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
      return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 93443, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
    }
    // Inflated without a parent and not attached. The dialog's window size comes from onStart, not
    // from this root's layout params.
    mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
        R.layout.dialog_cloud_game_exit,
        null, false);
    return mBinding.getRoot();
  }

  @Override
  public void onStart() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 93448, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 93448, new Class[0], Void.TYPE);
      return;
    }
    super.onStart();
    Dialog dialog = getDialog();
    // The window only exists once super.onStart has created the dialog. Without a dialog, a window
    // or a context, size and gravity are left untouched.
    if (dialog == null || dialog.getWindow() == null || getContext() == null) {
      return;
    }
    // Taps outside the window do not close the prompt, so one of its actions decides what happens.
    dialog.setCanceledOnTouchOutside(false);
    Window window = dialog.getWindow();
    window.setGravity(Gravity.CENTER);
    WindowManager.LayoutParams params = window.getAttributes();
    // The fixed 309 by 304 dp box is converted to pixels with DisplayUtil.dip2px for the current
    // screen.
    params.width = DisplayUtil.dip2px(getContext(), 309.0f);
    params.height = DisplayUtil.dip2px(getContext(), 304.0f);
    // A dim amount of zero leaves the content behind the dialog undimmed.
    params.dimAmount = 0.0f;
    window.setAttributes(params);
  }

  @SuppressLint("CheckResult")
  @Override
  public void onViewCreated(@NonNull View view,
                            @Nullable Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 93445, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 93445, new Class[]{View.class, Bundle.class}, Void.TYPE);
      return;
    }
    super.onViewCreated(view, savedInstanceState);
    // Span count 2 with orientation 0, which is RecyclerView.HORIZONTAL, lays games out in two
    // rows that scroll sideways and fills each column top first, then bottom.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, 0, false);
    mBinding.rcvGame.setLayoutManager(gridLayoutManager);
    GameAdapter gameAdapter = new GameAdapter();
    mBinding.rcvGame.setAdapter(gameAdapter);
    RepoHelper.getHomeRepo().getGameCenterListByNet()
        .map(list -> {
          if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 93453, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 93453, new Class[]{List.class}, List.class);
          }
          // The predicate reads mSquareId when the network result arrives, not when the request is
          // made, so it sees the value set in onActivityCreated if that has already run.
          ListUtils.filter(list, gameInfoEntity -> {
            if (PatchProxy.isSupport(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 93454, new Class[]{GameInfoEntity.class}, Boolean.TYPE)) {
              return ((Boolean) PatchProxy.accessDispatch(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 93454, new Class[]{GameInfoEntity.class}, Boolean.TYPE)).booleanValue();
            }
            // A game with an active online ZennoRio matches only when its square id equals the
            // host's, so with a null mSquareId none of these games match. Every other game returns
            // true.
            if (gameInfoEntity.hasActiveOnlineZennoRio()) { // 可以游玩云游戏
             return mSquareId != null && mSquareId.equals(gameInfoEntity.getSquareId());
            } else {
              return true;
            }
          });
       // Whatever ListUtils.filter returns is not used; the same list object goes downstream.
       return list;
        })
        .compose(Rx2Schedulers.observableIoToMain())
        .subscribe(list -> {
          if (PatchProxy.isSupport(new Object[]{gameAdapter, list}, null, changeQuickRedirect, true, 93452, new Class[]{GameAdapter.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gameAdapter, list}, null, changeQuickRedirect, true, 93452, new Class[]{GameAdapter.class, List.class}, Void.TYPE);
            return;
          }
          // update appends, so a second emission would add its games after the existing ones
          // rather than replace them.
          gameAdapter.update(list);
        });

    mBinding.tvExit.setOnClickListener(v -> {
      // The click is tracked before the PatchProxy check, so it is recorded even when the handler
      // is dispatched elsewhere.
      ViewClickTracker.trackClick(v);
      if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 93451, new Class[]{View.class}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 93451, new Class[]{View.class}, Void.TYPE);
        return;
      }
      if (getActivity() == null) {
        return;
      }
      // From any other host the exit button does nothing at all: no log, no dismiss and no finish.
      if (getActivity() instanceof ZennoRioActivity) {
        // Exit and continue both log an empty target square id; only an item tap passes the tapped
        // game's square id.
        ZennoRioLogHelper.clk_cloud_game_quit_popups(mSquareId, "", Util.d(""));
        getActivity().finish();
      }
    });

    mBinding.tvContinue.setOnClickListener(v -> {
      ViewClickTracker.trackClick(v);
      if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 93450, new Class[]{View.class}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 93450, new Class[]{View.class}, Void.TYPE);
        return;
      }
      // Continue closes only this dialog, through the overridden dismiss, and leaves the host
      // activity running.
      dismiss();
      ZennoRioLogHelper.clk_cloud_game_quit_popups(mSquareId, "", Util.d(""));
    });

    gameAdapter.setOnItemClickListener(gameInfoEntity -> {
      if (PatchProxy.isSupport(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 93449, new Class[]{GameInfoEntity.class}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 93449, new Class[]{GameInfoEntity.class}, Void.TYPE);
        return;
      }
      if (getActivity() == null) {
        return;
      }
      // Without a router listener the detail page is not opened and nothing is logged, yet the
      // host activity below still finishes.
      if (ZennoRioManager.getInstance().getZennoRioRouterListener() != null) {
        ZennoRioManager.getInstance().getZennoRioRouterListener().startGameDetail(getActivity(),
            gameInfoEntity.getSquareId());
        ZennoRioLogHelper.clk_cloud_game_quit_popups(mSquareId, gameInfoEntity.getSquareId(), Util.d(""));
      }
      // Finishing runs for any host activity, unlike the exit button, which checks for
      // ZennoRioActivity first.
      getActivity().finish();
    });
  }

  @Override
  public void show(@NonNull FragmentManager manager, @Nullable String tag) {
    if (PatchProxy.isSupport(new Object[]{manager, tag}, this, changeQuickRedirect, false, 93446, new Class[]{FragmentManager.class, String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{manager, tag}, this, changeQuickRedirect, false, 93446, new Class[]{FragmentManager.class, String.class}, Void.TYPE);
      return;
    }
    // A caller cannot tell whether the dialog actually appeared, since show returns normally
    // either way.
    try {
      super.show(manager, tag);
    } catch (Exception ignored) {
      // Failures to show the dialog are ignored.
    }
  }

  @Override
  public void dismiss() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 93447, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 93447, new Class[0], Void.TYPE);
      return;
    }
    // dismissAllowingStateLoss lets the dismissal go ahead after the host has saved its state,
    // where a plain dismiss would throw IllegalStateException.
    super.dismissAllowingStateLoss();
  }

  /**
   * Callback through which GameAdapter hands the tapped GameInfoEntity back to the dialog.
   */
  public interface OnItemClickListener {

    void onItemClick(GameInfoEntity gameInfoEntity);
  }

  /**
   * Keeps the games in datas, which starts empty and only grows through update, and creates a
   * GameViewHolder for each visible item.
   */
  public static class GameAdapter extends RecyclerView.Adapter<GameViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<GameInfoEntity> datas = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    /**
     * Private, so only the enclosing dialog can build an adapter.
     */
    private GameAdapter() {
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 93456, new Class[]{ViewGroup.class, int.class}, GameViewHolder.class)) {
        return (GameViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 93456, new Class[]{ViewGroup.class, int.class}, GameViewHolder.class);
      }
      // Every view type gets the same kind of holder from GameViewHolder.create.
      return GameViewHolder.create(parent.getContext(), parent);
    }

    public void setOnItemClickListener(
        OnItemClickListener onItemClickListener) {
      this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder,
                                 int position) {
      if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 93457, new Class[]{GameViewHolder.class, Integer.TYPE}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 93457, new Class[]{GameViewHolder.class, Integer.TYPE}, Void.TYPE);
        return;
      }
      holder.setData(datas.get(position));
      // A new click listener is set on every bind and it captures position, so it relies on update
      // calling notifyDataSetChanged to rebind holders whenever datas changes.
      holder.itemView.setOnClickListener(v -> {
        ViewClickTracker.trackClick(v);
        if (PatchProxy.isSupport(new Object[]{new Integer(position), v}, this, changeQuickRedirect, false, 93461, new Class[]{Integer.TYPE, View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{new Integer(position), v}, this, changeQuickRedirect, false, 93461, new Class[]{Integer.TYPE, View.class}, Void.TYPE);
          return;
        }
        // With no listener set, taps are ignored.
        if (onItemClickListener == null) {
          return;
        }
        onItemClickListener.onItemClick(datas.get(position));
      });
    }

    @Override
    public int getItemCount() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 93458, new Class[0], Integer.TYPE)) {
        return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 93458, new Class[0], Integer.TYPE)).intValue();
      }
      // datas starts as an empty list and is never reassigned in this class, so the count is its
      // size: 0 until update runs.
      return datas == null ? 0 : datas.size();
    }

    public void update(List<GameInfoEntity> data) {
      if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 93455, new Class[]{List.class}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 93455, new Class[]{List.class}, Void.TYPE);
        return;
      }
      // A null list makes ArrayList.addAll throw a NullPointerException, while an empty list still
      // triggers a full refresh.
      datas.addAll(data);
      notifyDataSetChanged();
    }
  }

  public static class GameViewHolder extends RecyclerView.ViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ItemZennoRioBinding gameBinding;

    public GameViewHolder(@NonNull ItemZennoRioBinding itemView) {
      super(itemView.getRoot());
      gameBinding = itemView;
      // Each item's root is forced to 88 dp wide, in pixels, when the inflated layout already has
      // layout params; otherwise the layout keeps its own width.
      float itemWidth = DisplayUtil.dip2px(itemView.getRoot().getContext(), 88.0f);
      if (gameBinding.llRoot.getLayoutParams() != null) {
        gameBinding.llRoot.getLayoutParams().width = (int) itemWidth;
      }
    }

    public static GameViewHolder create(Context context,
                                        ViewGroup parent) {
      if (PatchProxy.isSupport(new Object[]{context, parent}, null, changeQuickRedirect, true, 93462, new Class[]{Context.class, ViewGroup.class}, GameViewHolder.class)) {
        return (GameViewHolder) PatchProxy.accessDispatch(new Object[]{context, parent}, null, changeQuickRedirect, true, 93462, new Class[]{Context.class, ViewGroup.class}, GameViewHolder.class);
      }
      // Inflated with the RecyclerView as parent but not attached, so the item gets layout params
      // from it while RecyclerView does the attaching itself.
      ItemZennoRioBinding gameBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
          R.layout.item_cloud_game,
          parent, false);
      return new GameViewHolder(gameBinding);
    }

    public void setData(GameInfoEntity data) {
      if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 93463, new Class[]{GameInfoEntity.class}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 93463, new Class[]{GameInfoEntity.class}, Void.TYPE);
        return;
      }
      // A null entity returns early and leaves whatever icon and name a recycled holder showed
      // before.
      if (data == null) {
        return;
      }
      // GLImageLoader loads the URL from getIcon and is both built on and aimed at the same
      // rivGameIcon view.
      GLImageLoader.build(gameBinding.rivGameIcon).displayImage(data.getIcon())
          .into(gameBinding.rivGameIcon);
      gameBinding.tvGameName.setText(data.getName());
    }
  }
}
