/*
 * Shows a list of AppConfigEntity blocks, choosing each block's view holder from the config type
 * that the service config manager reports for the entity. The inner delegate reads the adapter's
 * fragment, game info and Beidou ads only when a holder is created, so those setters must run
 * before holders are built. Type 39 gets a ToolsBlockVH, and any other type falls back to
 * UnknownItemVH.
 */
package com.netease.gl.compfeed.feed.list.adapter.block;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;

import java.util.List;

public class ConfigBlockAdapter extends BaseAdapter<AppConfigEntity> {

    private GameInfoEntity mGameInfo;
    private GLFragment mFragment;
    private String mCbgHint = null;
    private List<AppConfigEntity> mBeidouAds = null;

    public ConfigBlockAdapter(List<AppConfigEntity> data) {
        super(data);
        // The delegate is an inner class, so it reads the adapter's current fields each time it
        // builds a holder.
        ViewHolderDelegate delegate = new ViewHolderDelegate();
        setDelegate(delegate);
    }

    public List<AppConfigEntity> getBeidouAds() {
        return mBeidouAds;
    }

    public String getCbgHint() {
        return mCbgHint;
    }

    public GLFragment getFragment() {
        return mFragment;
    }

    public void setBeidouAds(List<AppConfigEntity> beidouAds) {
        mBeidouAds = beidouAds;
    }

    public void setCbgHint(String cbgHint) {
        mCbgHint = cbgHint;
    }

    public void setFragment(GLFragment mFragment) {
        this.mFragment = mFragment;
    }

    public void setGameInfo(GameInfoEntity gameInfo) {
        mGameInfo = gameInfo;
    }


    public class ViewHolderDelegate extends BaseDelegate<AppConfigEntity> {

        /**
         * The constructor is private, so only the enclosing adapter creates this delegate.
         */
        private ViewHolderDelegate() {}

        @Override
        public int getItemViewType(AppConfigEntity entity, int position) {
            return Sdks.serviceConfigSdk.configManager().configType(entity);
        }

        @SuppressLint("SwitchIntDef")
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            switch (type) {
                // tools block
                case 39:
                    // These values are passed at creation; assigning new ones through the setters
                    // later does not reach holders already built.
                    return new ToolsBlockVH(parent, mFragment, mGameInfo, mBeidouAds);
                default:
                    return new UnknownItemVH(parent);
            }
        }
    }
}
