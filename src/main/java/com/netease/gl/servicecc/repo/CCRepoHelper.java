/*
 * Holds one shared CCRepoImp: newCCRepo builds it from the user repositories and stores it,
 * replacing any earlier one, and getCCRepo returns the last stored instance, or null until
 * newCCRepo has run.
 */
package com.netease.gl.servicecc.repo;

import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;

/**
 * 用于构建CCRepo实例
 */
public class CCRepoHelper {

    private static com.netease.gl.servicecc.repo.CCRepoImp ccRepoImp;

    public static com.netease.gl.servicecc.repo.CCRepoImp getCCRepo(){
        return ccRepoImp;
    }

    public static com.netease.gl.servicecc.repo.CCRepoImp newCCRepo(UserRepoImp userRepo, UserRepos userRepos){
        com.netease.gl.servicecc.repo.CCRepoImp result;

        result = new com.netease.gl.servicecc.repo.CCRepoImp(userRepo,userRepos);
        ccRepoImp = result;

        return result;
    }

}
