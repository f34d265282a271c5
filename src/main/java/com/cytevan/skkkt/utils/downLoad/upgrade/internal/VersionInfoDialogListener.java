/*
 * Callback interface with three choices: update, given an Activity; remind later; or ignore.
 */
package com.cytevan.skkkt.utils.downLoad.upgrade.internal;

import android.app.Activity;

public interface VersionInfoDialogListener
{
    void             doUpdate(Activity activity);

    void             doRemindMeLater();

    void             doIgnore();
}
