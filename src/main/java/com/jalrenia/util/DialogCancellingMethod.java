/*
 * Names the two ways a dialog can be cancelled: tapping outside it or pressing back.
 */
package com.jalrenia.util;

public enum DialogCancellingMethod
{
    TAP_OUTSIDE,
    BACK_BUTTON,
}
