package com.netease.epay.lib.sentry;

import java.net.URI;

/**
 * A Sentry DSN, scheme://publicKey@host[:port]/[path/]projectId: where events go and the key
 * they are sent with.
 */
public final class Dsn {
    private final String publicKey;
    private final String projectId;
    private final URI sentryUri;

    public Dsn(String dsn) {
        URI uri = URI.create(Objects.requireNonNull(dsn, "dsn is required"));
        String userInfo = uri.getUserInfo();
        if (userInfo == null || userInfo.isEmpty()) {
            throw new IllegalArgumentException("Invalid DSN: No public key provided.");
        }
        String[] keys = userInfo.split(":", -1);
        publicKey = keys[0];
        String path = uri.getPath();
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        int slash = path.lastIndexOf('/');
        projectId = path.substring(slash + 1);
        if (projectId.isEmpty()) {
            throw new IllegalArgumentException("Invalid DSN: A Project Id is required.");
        }
        String basePath = path.substring(0, slash + 1);
        sentryUri = URI.create(uri.getScheme() + "://" + uri.getHost()
                + (uri.getPort() > 0 ? ":" + uri.getPort() : "") + basePath + "api/" + projectId);
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getProjectId() {
        return projectId;
    }

    public URI getSentryUri() {
        return sentryUri;
    }
}
