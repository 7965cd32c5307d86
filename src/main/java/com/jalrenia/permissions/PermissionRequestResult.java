/*
 * Holds the outcome of one runtime permission request as a lookup from permission name to its
 * grant code, together with the request code that started it.
 */
package com.jalrenia.permissions;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class PermissionRequestResult
{
    public final int requestCode;
    private final Map<String, Integer> permissionResults;

    public PermissionRequestResult (int requestCode, String[] permissions, int[] results)
    {
        permissionResults = new HashMap<>();
        this.requestCode = requestCode;
        // Pairs names and codes by position, so results must be at least as long as permissions; a
        // repeated name keeps its last code.
        for (int i = 0; i < permissions.length; i++)
        {
            permissionResults.put(permissions[i], results[i]);
        }
    }

    public boolean hasResultFor (String permission)
    {
        return permissionResults.containsKey(permission);
    }

    public boolean isGranted (String permission)
    {
        // Compares the unboxed stored code, so a permission that may be absent must be checked
        // with hasResultFor first.
        return permissionResults.get(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
