/*
 * Applies a template avatar to a ProfileCompleteFragmentVM at most once: on the first emitted
 * value it stops observing result, and a non-null entity's icon is shown, becomes both the default
 * and the picked avatar, and counts as a photo change that is reported through onInputChanged.
 */
package com.netease.gl.ui.fragment.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity;

public class TemplateIconObserver implements Observer<TemplateUserIconEntity> {
    final ProfileCompleteFragmentVM owner;
    final MutableLiveData result;

    TemplateIconObserver(ProfileCompleteFragmentVM owner, MutableLiveData result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onChanged(TemplateUserIconEntity templateUserIconEntity) {
        // Removing itself first makes this a one-shot observer, even when the emitted value is
        // null.
        result.removeObserver(this);
        if (templateUserIconEntity != null) {
            GLImageLoader.build(owner).displayAvatar(templateUserIconEntity.icon).into(owner.avatar);
            owner.defaultAvatar = templateUserIconEntity.icon;
            owner.pickedModel = new ProfileCompleteFragmentVM.PickedModel(owner.defaultAvatar);
            owner.photoChange = true;
            owner.onInputChanged();
        }
    }
}
