package com.netease.gl.business.contact.interfaces;

import com.netease.gl.business.contact.viewmodel.BaseSelectViewModel;

/**
 * 选择页: 它的列表页与它共用同一个 ViewModel.
 */
public interface IBaseSelect {

    Class<? extends BaseSelectViewModel> getViewModelClass();
}
