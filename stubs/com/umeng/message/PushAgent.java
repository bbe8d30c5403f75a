// Stand-in for the Umeng push SDK (not served): there is no push service here, so registration
// reports failure and the registration id stays empty.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    public static PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        // Called back before register returns; Umeng's PushAgent answers later, with a device
        // token on success.
        callback.onFailure("-1", "push service not available");
    }

    public String getRegistrationId() {
        return "";
    }
}
