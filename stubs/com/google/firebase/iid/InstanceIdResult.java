/*
 * Stand-in for the instance-id SDK's result (no push host can be had here): the installation's id
 * (getId()) and its registration token (getToken()), as KolestonRepository passes them to registerDevice.
 */
package com.google.firebase.iid;

/**
 * In the SDK, InstanceIdResult is an interface.
 */
public class InstanceIdResult {
    private final String id;
    private final String token;

    public InstanceIdResult(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
