/*
 * Holds the app's custom push-message permission name as a constant string.
 */
package com.dalreno.tyhk;

public final class Manifest {
  public static final class permission {
    /**
     * Permission to push
     */
    public static final String JPUSH_MESSAGE = "com.dalreno.tyhk.permission.JPUSH_MESSAGE";
  }
}
