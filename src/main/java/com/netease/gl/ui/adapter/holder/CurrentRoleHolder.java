/*
 * Binds the user's current game role into a row through data binding. With no role it hides the
 * avatar, clears the nick and offers to bind a role. Otherwise it shows the server-and-nick text,
 * offers to change the role and loads the avatar URL from LiveData. When the adapter is a
 * LetterAdapter, the right margin of the change button depends on whether the letter index is
 * shown.
 */
package com.netease.gl.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.databinding.ItemCurrentRoleBinding;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.ui.adapter.LetterAdapter;

import java.util.List;

public class CurrentRoleHolder extends BaseViewHolder<RoleEntity> {
    public final static String ID = "CurrentRoleHolder";

    protected ItemCurrentRoleBinding mBinding;

    public CurrentRoleHolder(ViewGroup parent) {
        this(parent, R.layout.item_current_role);
    }

    public CurrentRoleHolder(ViewGroup parent, int layoutID) {
        super(parent, layoutID);
    }

    @Override
    public void findViews() {
        // The binding is created once from the inflated view; onBindViewHolder reaches all views
        // through it.
        mBinding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void onBindViewHolder(RoleEntity item, List<Object> payloads) {
        if (null == item) {
            mBinding.ivRoleAvatar.setVisibility(View.GONE);
            mBinding.tvRoleNick.setText("");
            mBinding.tvChange.setText(context.getText(R.string.bind_role));
        } else {
            mBinding.ivRoleAvatar.setVisibility(View.VISIBLE);
            mBinding.tvRoleNick.setText(Sdks.getServiceUserSdk().gameUtil().getRoleStringServerAndNick(item));
            mBinding.tvChange.setText(context.getText(R.string.change_role));
            // The avatar URL comes from LiveData watched with observeForever, which ignores
            // lifecycle. The observer therefore removes itself on the first value, so each bind
            // loads the image once and leaves no observer attached.
            final LiveData<String> avatarLd = Sdks.getServiceUserSdk().gameUtil().getAvatar(item.getAppKey(), item.getIcon());
            avatarLd.observeForever(new Observer<String>() {
                @Override
                public void onChanged(String avatar) {
                    avatarLd.removeObserver(this);
                    GLImageLoader.build(mBinding.ivRoleAvatar).displayAvatar(avatar)
                            .into(mBinding.ivRoleAvatar);
                }
            });
        }
        // With the letter index shown, the change button gets 46 dp of right margin, otherwise 16
        // dp; setLayoutParams is needed for the edited params to take effect.
        if (getAdapter() instanceof LetterAdapter) {
            ViewGroup.LayoutParams layoutParams = mBinding.tvChange.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                if (((LetterAdapter) getAdapter()).isShowLetter()) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = DisplayUtil.dip2px(context, 46);
                } else {
                    ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = DisplayUtil.dip2px(context, 16);
                }
                mBinding.tvChange.setLayoutParams(layoutParams);
            }
        }
    }

}
