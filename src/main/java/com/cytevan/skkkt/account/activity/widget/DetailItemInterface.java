/*
 * Declares an empty public interface with no methods or constants.
 */
package com.cytevan.skkkt.account.activity.widget;

public interface DetailItemInterface {
}
