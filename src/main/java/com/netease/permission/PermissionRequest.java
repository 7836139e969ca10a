package com.netease.permission;

/**
 * A request in the form that {@link GLPermissionManager#with} takes: permissions with a description
 * (or introduce text) and whether it shows while the system asks. It runs as a {@link PermissionConfig}.
 */
public class PermissionRequest {

    private final PermissionConfig config;

    private PermissionRequest(PermissionConfig config) {
        this.config = config;
    }

    public PermissionConfig toConfig() {
        return config;
    }

    /** The answer in this form: a denial returns whether the callee has handled it. */
    public abstract static class Callback {

        public abstract void onPermissionGranted();

        public abstract boolean onPermissionDenied();
    }

    public static class Builder {
        private final PermissionConfig.Builder config = new PermissionConfig.Builder();

        public Builder permission(String permission) {
            config.addPermission(permission);
            return this;
        }

        public Builder addPermission(String permission) {
            return permission(permission);
        }

        public Builder permissions(String[] permissions) {
            config.addPermission(permissions);
            return this;
        }

        public Builder description(String description) {
            config.setExplanation(description);
            return this;
        }

        public Builder setDescription(String description) {
            return description(description);
        }

        public Builder introduce(String introduce) {
            return description(introduce);
        }

        public Builder setShowDialog(boolean show) {
            config.setShowInstructionDialog(show);
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(config.build());
        }
    }
}
