/*
 * Lets the user edit the alias shown for one followed account, identified by the fid read from the
 * arguments in onViewCreated. onViewCreated caches the stored follow record and prefills the field
 * with the current alias. onSave logs an event, shows a loading dialog and sends the trimmed text
 * to the follow repository. On success the cached record is updated too and the activity finishes
 * with RESULT_OK; on failure a tip is shown and the screen stays open.
 */
package com.netease.gl.compfeed.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenet.proto.result.GLCommError;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.xcrash.Util;

public class EditAliasFragment extends NormalSingleLineEditFragment {
    public static final String ARGS = "args";
    private String fid;
    /**
     * Passed to updateAlias along with the request; this class never sets a value on it.
     */
    private MutableLiveData<Boolean> isCancel = new MutableLiveData<>();
    /**
     * Stays null until queryFollowed emits, so a save that succeeds before then changes only the
     * server alias and leaves the local record as it was.
     */
    private FollowEntity mFollowEntity;

    /**
     * Stores fid in the argument bundle so the value survives fragment recreation.
     */
    public static EditAliasFragment newInstance(String fid){
        EditAliasFragment fragment = new EditAliasFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), fid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getMaxTextCount() {
        return 30;
    }

    @Override
    public String getHintString() {
        return getResources().getString(R.string.alias_hint);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.edit_alias);
    }

    @Override
    public void onSave() {

        // The event is tracked before the request, so it is logged whether or not the save later
        // succeeds.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.putWithoutEmpty(Util.d(""), fid);
        builder.putWithoutEmpty(Util.d(""), getEditTextValue().trim());
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),builder.build());

        DialogMaker.showLoadingDialog(getActivity(), getResources().getString(R.string.now_saving), true, true, null);
        // The text is trimmed here and again in the success branch, so a whitespace-only edit is
        // sent as an empty alias; the observer is bound to the fragment's lifecycle.
        getDefaultViewModel().getFollowRepo().updateAlias(fid, getEditTextValue().trim(), isCancel).observe(this, new Observer<GLProtoResult>() {
            @Override
            public void onChanged(@Nullable GLProtoResult obj) {
                // The dialog is dismissed before branching, so it closes on both outcomes.
                DialogMaker.dismissProgressDialog();
                if (obj.isSuccess()) {
                    if (mFollowEntity != null){
                        mFollowEntity.setAlias(getEditTextValue().trim());
                        getDefaultViewModel().getFollowRepo().updateFollowed(mFollowEntity);
                    }
                    ToastUtil.showToast(getActivity(), R.string.save_success);
                    // RESULT_OK tells the caller the alias changed before the activity closes.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    // A server message takes priority; otherwise a network-reason error gets the
                    // connection text and any other failure gets the generic save-failed text.
                    if (!TextUtils.isEmpty(obj.getMessage())) {
                        onTipsChange(true, obj.getMessage());
                    } else if (obj.getCommError() != null && obj.getCommError().getReason() != null
                            && obj.getCommError().getReason() == GLCommError.Reason.network) {
                        onTipsChange(true, ContextProvider.getGlobalContext().getString(R.string.main_edit_alias_fragment_network_connection_error));
                    } else {
                        onTipsChange(true, ContextProvider.getGlobalContext().getString(R.string.main_edit_alias_fragment_save_failed));
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onSave uses fid for both the event and the request, so it must be read here before any
        // save can run.
        fid = getArguments().getString(Util.d(""));
        getDefaultViewModel().getFollowRepo().queryFollowed(fid).observe(getViewLifecycleOwner(), new Observer<FollowEntity>() {
            @Override
            public void onChanged(FollowEntity followEntity) {
                mFollowEntity = followEntity;
            }
        });

        // Each emission of the stored alias is passed to updateEditText; both queries stop
        // delivering when the view lifecycle ends.
        getDefaultViewModel().getFollowRepo().queryFollowerAlias(fid).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String alias) {
                updateEditText(alias);
            }
        });
    }
}
