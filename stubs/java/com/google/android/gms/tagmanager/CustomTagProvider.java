// Stand-in for Google Tag Manager (not served): what a custom tag implements; no container runs
// it here.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomTagProvider {

    void execute(Map<String, Object> parameters);
}
