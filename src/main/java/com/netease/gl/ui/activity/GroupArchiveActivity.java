/*
 * Shows the recent contacts that GroupArchiveCache holds as archived, in a RecyclerView, and
 * reloads them whenever the cache reports a change. onCreate wires the adapter to the shared data
 * list, registers the cache listener and fills the list once; onDestroy removes the listener
 * again. Tapping a row opens the chat that matches its session type. Long-pressing a row opens an
 * option sheet that can toggle sticky-on-top or start a delete, and the delete only runs after a
 * confirmation dialog. Every method first asks PatchProxy and skips or replaces its own body when
 * a patch reports isSupported.
 */
package com.netease.gl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.common.cache.RecentContactExtraTimeCache;
import com.netease.gl.business.common.utils.RecentContactHelper;
import com.netease.gl.business.recent.adapter.RecentContactAdapter;
import com.netease.gl.business.recent.viewmodel.RecentContactViewModel;
import com.netease.gl.business.teammanage.cache.GroupArchiveCache;
import com.netease.gl.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.im.databinding.ActivityGroupArchiveBinding;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.ui.dialog.OptionSheetDialog;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.session.gamegroup.activity.GameGangMessageActivity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class GroupArchiveActivity extends GLActivity {

    /**
     * Action ids handed to OptionSheetDialog.addAction and later compared with item.action; they
     * only need to differ from each other.
     */
    private static final int ACTION_STICKY = 0;
    private static final int ACTION_DELETE = 1;
    private ActivityGroupArchiveBinding mBinding;

    /**
     * update clears and refills this same list instead of assigning a new one, so the instance
     * given to ArchiveAdapter in onCreate keeps receiving the data.
     */
    private List<RecentContact> data = new ArrayList<>();
    private ArchiveAdapter adapter;
    /**
     * Added in onCreate and removed in onDestroy; while it is registered, every archive change in
     * the cache re-runs update on this activity.
     */
    private GroupArchiveCache.OnGroupArchiveChangeListener onGroupArchiveChangeListener = new GroupArchiveCache.OnGroupArchiveChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onChange() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132590, new Class[0], Void.TYPE).isSupported) {
                GroupArchiveActivity.this.update();
            }
        }
    };
    /**
     * Static redirect slot that PatchProxy consults in every method of the activity; the numeric
     * ids passed beside it tell the methods apart.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Launches with a plain Intent that carries no extras, since the screen reads everything from
     * GroupArchiveCache.
     */
    public static void start(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 132581, new Class[]{Context.class}, Void.TYPE).isSupported) {
            context.startActivity(new Intent(context, GroupArchiveActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_group_archive);
        adapter = new ArchiveAdapter(mBinding.recyclerView, data, getViewModel(RecentContactViewModel.class));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(adapter);
        // simpleClickListener is a field initializer, so it is already built by the time onCreate
        // runs, even though it is declared further down.
        mBinding.recyclerView.addOnItemTouchListener(simpleClickListener);
        GroupArchiveCache.addOnGroupArchiveChangeListener(onGroupArchiveChangeListener);
        // update must come after the adapter is assigned because it calls notifyDataSetChanged on
        // it; without this first call the list would stay empty until the cache next changes.
        update();
    }

    /**
     * 重新读取被折叠的群会话
     */
    public void update() {
        // Replaces the whole content with the current archive snapshot, so an empty cache simply
        // yields an empty list.
        data.clear();
        data.addAll(GroupArchiveCache.getArchiveRecentContact());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // The listener is removed before the superclass teardown so that later cache changes no
        // longer call update on a finished activity.
        GroupArchiveCache.removeOnGroupArchiveChangeListener(onGroupArchiveChangeListener);
        super.onDestroy();
    }

    /**
     * Tap opens a chat and long-press opens the action sheet; the child-view callbacks are left
     * empty.
     */
    private SimpleClickListener<ArchiveAdapter> simpleClickListener = new SimpleClickListener<ArchiveAdapter>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(ArchiveAdapter adapter, android.view.View view, int position) {
            if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 132591, new Class[]{ArchiveAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // If the position is out of range, for example because update has just shrunk the
            // list, the exception is printed and the tap does nothing.
            try {
                RecentContact recentContact = adapter.getItem(position);
                // Only GameGang, Team and GameGroup rows open a chat; a row of any other session
                // type ignores the tap.
                if (recentContact.getSessionType() == SessionTypeEnum.GameGang)
                    GameGangMessageActivity.start(GroupArchiveActivity.this, recentContact.getContactId(), null, null);
                else if (recentContact.getSessionType() == SessionTypeEnum.Team) {
                    NimUIKit.startTeamSession(GroupArchiveActivity.this, recentContact.getContactId());
                }else if (recentContact.getSessionType() == SessionTypeEnum.GameGroup){
                    NimUIKit.startGameGroupSession(GroupArchiveActivity.this, recentContact.getContactId());
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onItemLongClick(ArchiveAdapter adapter, android.view.View view, int position) {
            if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 132592, new Class[]{ArchiveAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            // The tapped view supplies the dialog context, and the position is carried along to
            // the delete confirmation.
            showActionDialog(view, adapter.getItem(position), position);

        }

        @Override
        public void onItemChildLongClick(ArchiveAdapter adapter, android.view.View view, int position) {
        }

        @Override
        public void onItemChildClick(ArchiveAdapter adapter, android.view.View view, int position) {
        }
    };


    /**
     * Builds the sheet for one contact: an optional sticky toggle whose label reflects the current
     * state, plus a delete action that is always present.
     */
    private void showActionDialog(View view, RecentContact r, int pos) {

        if (PatchProxy.proxy(new Object[]{view, r, new Integer(pos)}, this, changeQuickRedirect, false, 132585, new Class[]{View.class, RecentContact.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        OptionSheetDialog dialog = new OptionSheetDialog(view.getContext());
        // A missing extension gives null, which counts as not sticky; for example, null or false
        // shows the "sticky on top" label and true shows "cancel sticky".
        Boolean b = (Boolean) RecentContactHelper.getExtension(r, Util.d(""));
        int ids = R.string.msg_list_sticky_on_top;
        if (b != null && b) {
            ids = R.string.msg_list_cancel_sticky_on_top;
        }

        boolean isStranger = RecentContactHelper.isP2PStranger(r);
        boolean isSystem = r.getSessionType() == SessionTypeEnum.System;
        boolean isObsaTor = r.getSessionType() == SessionTypeEnum.ObsaTor;
        boolean gmSession = RecentContactHelper.isGMCustomerService(r);
        boolean isAd = RecentContactHelper.isADRecentContactType(r);
        // The sticky option is withheld from strangers, system, ObsaTor, GM customer-service and
        // ad sessions; all of these can still be deleted.
        if (!(isStranger || isSystem || gmSession || isObsaTor || isAd)) {
            dialog.addAction(ACTION_STICKY, getString(ids), R.color.textColorPrimary);
        }
        dialog.addAction(ACTION_DELETE, getString(R.string.delete), R.color.textColorPrimary);
        dialog.setOnItemClickListener(new DefaultItemClickLister<OptionSheetDialog.ActionItem>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v, int position, OptionSheetDialog.ActionItem item) {
                if (PatchProxy.proxy(new Object[]{v, new Integer(position), item}, this, changeQuickRedirect, false, 132597, new Class[]{View.class, Integer.TYPE, OptionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The two checks are separate ifs, but the action ids differ, so at most one
                // branch runs per click.
                if (item.action == ACTION_DELETE) {
                    showConfirmDeleteDialog(v, r, pos);
                    dialog.dismiss();
                }
                if (item.action == ACTION_STICKY) {
                    // sticky holds the current state and the saved value is its inverse: b null or
                    // false saves true, and b true saves false.
                    boolean sticky = false;
                    if (b != null && b) {
                        sticky = b;
                    }

                    // The current time in milliseconds goes in through putExtension and the
                    // flipped flag through saveExtension, each under a key produced by Util.d.
                    if (GlGameChatHelper.isGameSession(r)) {
                        RecentContactHelper.putExtension(r, Util.d(""), Long.valueOf(System.currentTimeMillis()));
                        RecentContactHelper.saveExtension(r, Util.d(""), Boolean.valueOf(!sticky));
                    } else {
                        RecentContactHelper.putExtension(r, Util.d(""), Long.valueOf(System.currentTimeMillis()));
                        RecentContactHelper.saveExtension(r, Util.d(""), Boolean.valueOf(!sticky));
                    }
                    // Runs after both extension writes, so the time cache reads the updated sticky
                    // state of r.
                    RecentContactExtraTimeCache.INSTANCE.updateStick(r);

                    dialog.dismiss();
                }
            }
        });
        dialog.show();

    }

    /**
     * Confirmation step reached from the delete action; Cancel only dismisses the dialog, and
     * Delete dismisses it before removing the session.
     */
    private void showConfirmDeleteDialog(View view, RecentContact r, int pos) {

        if (PatchProxy.proxy(new Object[]{view, r, new Integer(pos)}, this, changeQuickRedirect, false, 132586, new Class[]{View.class, RecentContact.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CommonDialog commonDialog = new CommonDialog(view.getContext());
        commonDialog.setContent(R.string.ad_session_delete_tip);
        commonDialog.setLeftAction(R.string.session_cancel, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 132599, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                commonDialog.dismiss();
            }

        });
        commonDialog.setRightAction(R.string.session_delete, R.color.textColorEmphasize, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 132600, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                commonDialog.dismiss();
                // Game sessions are removed through the IM SDK, which deletes the session and also
                // clears its chat history by contact id and session-type value; all other sessions
                // go through RecentContactHelper.deleteRecentContact.
                if (GlGameChatHelper.isGameSession(r)) {
                    Sdks.serviceIMSdk.msgService().deleteSession(r);
                    Sdks.serviceIMSdk.msgService().clearChattingHistory(r.getContactId(), r.getSessionType().getValue());
                } else {
                    RecentContactHelper.deleteRecentContact(r);
                }
            }
        });
        commonDialog.show();
    }

    /**
     * Reuses RecentContactAdapter and overrides only how a row picks its view type and its
     * identity key.
     */
    public static class ArchiveAdapter extends RecentContactAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ArchiveAdapter(RecyclerView recyclerView, List<RecentContact> items, RecentContactViewModel recentSessionViewModel) {
            super(recyclerView, items, recentSessionViewModel);
        }

        @Override
        public int getViewType(RecentContact data) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 132601, new Class[]{RecentContact.class}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            } else if (GlGameChatHelper.isGameSession(data)) {
                if (data.getSessionType() == SessionTypeEnum.GameGroup)
                    return 11;
                return 5;
            } else return 2;
        }

        @Override
        public String getItemKey(RecentContact item) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 132602, new Class[]{RecentContact.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else return item.getSessionType().getValue() + Util.d("") + item.getContactId();
        }
    }

}
