// Stand-in for ZLoading's Z_TYPE (library not served): the loading animation kinds the code names.
package com.zyao89.view.zloading;

/**
 * Only two of the library's many animation kinds.
 */
public enum Z_TYPE {
    ROTATE_CIRCLE,
    CIRCLE_CLOCK
}
