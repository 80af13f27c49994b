/*
 * Stand-in for the instance-id SDK's result (no push host can be had here): the installation's id
 * (e()) and its registration token (a()), as KolestonRepository passes them to registerDevice.
 */
package com.google.firebase.iid;

public class p_2 {
    private final String id;
    private final String token;

    public p_2(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public String e() {
        return id;
    }

    public String a() {
        return token;
    }
}
