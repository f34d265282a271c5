/*
 * Declares an empty final class whose only information is its type.
 */
package com.cytevan.skkkt.utils.downLoad.upgrade.event;

public final class UpgradeActivityFinishEvent
{
}
