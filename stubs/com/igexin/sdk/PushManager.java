// Stand-in for the Getui push SDK's PushManager (not served): keeps the push on/off switch and the registered classes; no network, starts nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

public class PushManager {
    private static final String PREFS = "igexin_push";
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends Service> mPushServiceClass;
    private Class<? extends GTIntentService> mIntentServiceClass;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only stores the class, unlike the real SDK, which starts its push service here.
     */
    public void initialize(Context context, Class<? extends Service> pushServiceClass) {
        mPushServiceClass = pushServiceClass;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
        mIntentServiceClass = intentServiceClass;
    }

    public void turnOnPush(Context context) {
        setPushOn(context, true);
    }

    public void turnOffPush(Context context) {
        setPushOn(context, false);
    }

    public boolean isPushTurnedOn(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("push_on", false);
    }

    private void setPushOn(Context context, boolean on) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("push_on", on).apply();
    }

    public Class<? extends Service> getPushServiceClass() {
        return mPushServiceClass;
    }

    public Class<? extends GTIntentService> getIntentServiceClass() {
        return mIntentServiceClass;
    }
}
