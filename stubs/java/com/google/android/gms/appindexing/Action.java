// Stand-in for Google App Indexing (not served): the action a screen reports as viewed.
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Action {

    private Action() {
    }

    public static Action newAction(String type, String title, Uri url) {
        return new Action();
    }
}
