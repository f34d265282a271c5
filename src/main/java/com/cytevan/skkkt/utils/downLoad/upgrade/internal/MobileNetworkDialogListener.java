/*
 * Callback interface with a single no-argument method, sure, returning nothing.
 */
package com.cytevan.skkkt.utils.downLoad.upgrade.internal;

public interface MobileNetworkDialogListener
{
    void     sure();
}
