package com.netease.gl.serviceim.repo

/**
 * 组队（分辣人）的数据仓库；实现在会话模块（FenlaRenRepoImp），由 ImRepos.newFenlaRenRepo 创建
 */
interface FenlaRenRepo
