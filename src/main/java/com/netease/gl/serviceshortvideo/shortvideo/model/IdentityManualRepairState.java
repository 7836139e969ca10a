package com.netease.gl.serviceshortvideo.shortvideo.model;

import com.netease.gl.servicenet.proto.result.GLResult;

/**
 * What the identity check with manual repair found: whether the face check passed (bioAuth), whether the
 * server asks for a manual repair, whether the person check with the user's data passed, and the result that
 * the page handles.
 */
public class IdentityManualRepairState {
    private Boolean bioAuth;
    private Boolean manualRepair;
    private Boolean personVerityPassed;
    private GLResult result;

    public Boolean getBioAuth() {
        return bioAuth;
    }

    public void setBioAuth(Boolean bioAuth) {
        this.bioAuth = bioAuth;
    }

    public Boolean getManualRepair() {
        return manualRepair;
    }

    public void setManualRepair(Boolean manualRepair) {
        this.manualRepair = manualRepair;
    }

    public Boolean getPersonVerityPassed() {
        return personVerityPassed;
    }

    public void setPersonVerityPassed(Boolean personVerityPassed) {
        this.personVerityPassed = personVerityPassed;
    }

    public GLResult getResult() {
        return result;
    }

    public void setResult(GLResult result) {
        this.result = result;
    }
}
