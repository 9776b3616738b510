/*
 * Holds the app's custom push message permission name as a constant.
 */
package com.fenribex.healthyplatform;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.fenribex.healthyplatform.permission.JPUSH_MESSAGE";
  }
}
