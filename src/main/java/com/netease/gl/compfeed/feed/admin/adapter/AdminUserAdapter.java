/*
 * Shows users to an admin, one row per user, each rendered by a presenter plus an action button.
 * On bind, a map from the view model gives the operation recorded for the row's uid; for a
 * matching operation the button opens a confirmation dialog, and confirming sends the matching
 * undo request through the view model. operateUser then handles the reply: on success the user is
 * removed from mUsers, the whole list redraws and the data-change listener is told, otherwise a
 * failure toast appears. Row clicks are forwarded by position to a separate item-click listener.
 */
package com.netease.gl.compfeed.feed.admin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.reactivex.Observable;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.admin.AdminViewModel;
import com.netease.gl.compfeed.feed.admin.presenter.UserInfoPresenter;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;

public class AdminUserAdapter extends BaseAdapter {

    private AdminViewModel mAdminViewModel;
    /**
     * Rows are read from this list by adapter position, and operateUser removes confirmed users
     * from it, so it is the list the rows reflect.
     */
    public List<UserInfoPojoProto> mUsers;

    private OnItemClickListener mOnItemClickListener;
    private OnDataChangeListener mOnDataChangeListener;

    private Context mContext;

    public AdminUserAdapter(Context context,
                            List<UserInfoPojoProto> mUserList,
                            AdminViewModel viewModel,
                            OnDataChangeListener listener) {
        super(mUserList);
        this.mContext = context;
        this.mAdminViewModel = viewModel;
        this.mUsers = mUserList;
        this.mOnDataChangeListener = listener;
        // One delegate serves every row.
        setDelegate(new AdminUserDelegate());
    }

    public class AdminUserDelegate extends BaseDelegate {

        private AdminUserDelegate() {}

        @Override
        public int getItemViewType(Object data, int position) {
            // Every item gets view type 0, so all rows share one holder and layout.
            return 0;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(parent);
        }
    }

    public class ViewHolder extends BaseViewHolder implements View.OnClickListener {

        private UserInfoPresenter pres;
        private TextView adminBtn;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.admin_item_godlike_info);
        }

        @Override
        public void findViews() {
            // The presenter is created once per holder and rebound with a new user each time the
            // holder is reused.
            pres = new UserInfoPresenter(context);
            pres.findViews(itemView.findViewById(R.id.user_info));
            adminBtn = itemView.findViewById(R.id.admin_btn);
            // A click anywhere on the row is sent on as a position; setOnItemClickListener must
            // have been called before rows can be clicked, since onClick calls the listener
            // directly.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onBindViewHolder(Object data, List payloads) {
            // The user comes from mUsers at the holder's current position rather than from the
            // data argument.
            UserInfoPojoProto user = mUsers.get(getAdapterPosition());
            if (CollectionUtil.isNoEmpty(mUsers)) {
                pres.bind(mUsers.get(getAdapterPosition()));
            }
            // Maps each user's uid to the admin operation applied to them
            HashMap<String, String> adminStatusMap = mAdminViewModel.getFeedOrOpType(Util.d(""));
            // When the map is empty the button's text and click listener are not set in this bind.
            if (adminStatusMap.size() > 0) {
                String operate = adminStatusMap.get(user.getUid());
                // The two branches share the label and confirmation text; they differ only in the
                // request sent, unblockUser in the first and darkRoomUserRelease in the second.
                if (operate.equals(Util.d(""))) {
                    adminBtn.setText(mContext.getResources().getString(R.string.admin_undo_drak_room_text));
                    adminBtn.setOnClickListener(v -> {
                        CommonDialog dialog = new CommonDialog(mContext);
                        dialog.setContent(R.string.confirm_unblock);
                        dialog.setRightAction(R.string.confirm, view -> {
                            // The dialog closes before the request is sent, so it does not wait
                            // for the server reply.
                            dialog.dismiss();
                            Observable<GLResult> result = mAdminViewModel.unblockUser(user.getUid());
                            operateUser(result, user);
                        });
                        dialog.setLeftAction(R.string.cancel, view -> dialog.dismiss());
                        dialog.show();
                    });
                } else if (operate.equals(Util.d(""))) {
                    adminBtn.setText(mContext.getResources().getString(R.string.admin_undo_drak_room_text));
                    adminBtn.setOnClickListener(v -> {
                        CommonDialog dialog = new CommonDialog(mContext);
                        dialog.setContent(R.string.confirm_unblock);
                        dialog.setRightAction(R.string.confirm, view -> {
                            dialog.dismiss();
                            Observable<GLResult> result = mAdminViewModel.darkRoomUserRelease(user.getUid());
                            operateUser(result, user);
                        });
                        dialog.setLeftAction(R.string.cancel, view -> dialog.dismiss());
                        dialog.show();
                    });
                }
            }
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position in the adapter, not the position
            // it had when bound.
            mOnItemClickListener.onItemClick(getAdapterPosition());
        }
    }

    // Removes the user from the list once the server confirms the operation
    private void operateUser(Observable<GLResult> glResultObservable, UserInfoPojoProto user) {
        // No scheduler is set here, so both callbacks run on whatever thread the observable emits
        // on. Success requires a non-null result whose isSuccess is true; a failed result and an
        // error both end in the same failure toast.
        glResultObservable.subscribe(glResult -> {
            if (glResult != null && glResult.isSuccess()) {
                ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.op_ok));
                // The user is removed by object rather than by index, and the whole list is
                // redrawn because the row's position is not known here.
                mUsers.remove(user);
                notifyDataSetChanged();
                // The data-change listener is optional, so it is checked for null before being
                // told that a user was removed.
                if (mOnDataChangeListener != null) {
                    mOnDataChangeListener.onChange();
                }
            } else {
                ToastUtil.showToast(mContext, R.string.op_fail);
            }
        }, e -> {
            e.printStackTrace();
            ToastUtil.showToast(mContext, R.string.op_fail);
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Receives the adapter position of a clicked row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Called after a user has been removed following a successful operation.
     */
    public interface OnDataChangeListener {
        void onChange();
    }
}
