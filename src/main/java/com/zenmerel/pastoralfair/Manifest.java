/*
 * Holds the name of the app's custom JPush message permission.
 */
package com.zenmerel.pastoralfair;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.zenmerel.pastoralfair.permission.JPUSH_MESSAGE";
  }
}
