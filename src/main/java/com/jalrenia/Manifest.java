/*
 * Exposes the app's custom C2D_MESSAGE permission name as a constant.
 */
package com.jalrenia;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE = "com.jalrenia.youzhan.permission.C2D_MESSAGE";
  }
}
