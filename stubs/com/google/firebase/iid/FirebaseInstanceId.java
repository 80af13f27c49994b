/*
 * Stand-in for the instance-id SDK (no push host can be had here). The id and the registration
 * token are made once per process, as a push host would issue them; getInstanceId hands both on
 * through the served Task library.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /**
     * A new id is made each process here, but the SDK keeps the id across restarts.
     */
    private final String id = UUID.randomUUID().toString();
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return id;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult(id, token));
    }
}
