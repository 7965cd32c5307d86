/*
 * Builds an AlertDialog that shows a LocaleSelectionView and finishes the owning activity when the
 * dialog is cancelled. Touches outside the dialog are turned off, so the back button is the user's
 * way to cancel.
 */
package com.jalrenia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.ui.views.LocaleSelectionView;

public class DialogUtils
{
    public interface DialogLocaleSelectionListener
    {
        void onLocaleSelected(TrivagoLocale locale);
    }

    /**
     * Creates a locale selection dialog. If user cancels dialog, related activity will be finished
     */
    public static Dialog createCancellableDialog(Activity activityToClose)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityToClose);

        final LocaleSelectionView selectLanguageView = new LocaleSelectionView(activityToClose);

        // Cancelling the dialog finishes the activity it was created with, not just the dialog.
        builder.setOnCancelListener(dialog -> activityToClose.finish());

        builder.setView(selectLanguageView);

        AlertDialog localeSelectionDialog = builder.create();

        // With outside touches disabled, only a cancel, such as pressing back, reaches the
        // finishing listener.
        localeSelectionDialog.setCanceledOnTouchOutside(false);

        return localeSelectionDialog;
    }
}
