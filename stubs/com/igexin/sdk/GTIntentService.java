// Stand-in for the Getui push SDK's GTIntentService (not served): the base of the app's push receiver; nothing calls it but a test.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * An empty body, and the only callback here, unlike the real base class, which declares
     * several abstract callbacks.
     */
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }
}
