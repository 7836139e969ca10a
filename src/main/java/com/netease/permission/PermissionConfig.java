package com.netease.permission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What one request asks for: the permissions, the text that tells the user why, whether that text
 * shows while the system asks (instruction dialog), and whether a permanent denial leads to the
 * prompt for the system settings.
 */
public class PermissionConfig {

    private final String[] permissions;
    private final String explanation;
    private final boolean showInstructionDialog;
    private final boolean showSysSettingDialog;

    private PermissionConfig(Builder builder) {
        this.permissions = builder.permissions.toArray(new String[0]);
        this.explanation = builder.explanation;
        this.showInstructionDialog = builder.showInstructionDialog;
        this.showSysSettingDialog = builder.showSysSettingDialog;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public String getExplanation() {
        return explanation;
    }

    public boolean isShowInstructionDialog() {
        return showInstructionDialog;
    }

    public boolean isShowSysSettingDialog() {
        return showSysSettingDialog;
    }

    public static class Builder {
        private final List<String> permissions = new ArrayList<>();
        private String explanation;
        private boolean showInstructionDialog = true;
        private boolean showSysSettingDialog = true;

        public Builder addPermission(String permission) {
            if (permission != null && !permissions.contains(permission)) {
                permissions.add(permission);
            }
            return this;
        }

        public Builder addPermission(String[] permissions) {
            if (permissions != null) {
                for (String p : Arrays.asList(permissions)) {
                    addPermission(p);
                }
            }
            return this;
        }

        public Builder setExplanation(String explanation) {
            this.explanation = explanation;
            return this;
        }

        public Builder setShowInstructionDialog(boolean show) {
            this.showInstructionDialog = show;
            return this;
        }

        public Builder setShowSysSettingDialog(boolean show) {
            this.showSysSettingDialog = show;
            return this;
        }

        public PermissionConfig build() {
            return new PermissionConfig(this);
        }
    }
}
