package com.jalrenia.util;

import android.widget.EditText;

/**
 * Static helpers for EditText.
 */
public class EditTextUtils {

    /**
     * Sets the input type of an EditText to the given type, but restores the selection if the type changed.
     * @param pEditText The EditText to set the input type
     * @param pInputType The input type to be set
     */
    public static void setInputTypeWithoutLosingSelection(EditText pEditText, int pInputType) {
        // Does nothing for a null view or an unchanged type. The selection is read first because
        // setInputType can move the cursor.
        if (pEditText != null && pEditText.getInputType() != pInputType) {
            int selectionStart = pEditText.getSelectionStart();
            int selectionEnd = pEditText.getSelectionEnd();

            pEditText.setInputType(pInputType);

            pEditText.setSelection(selectionStart, selectionEnd);
        }
    }

}
