/*
 * Exposes a custom permission name as a constant string inside a nested permission class.
 */
package com.hk.talrelin;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.hk.talrelin.permission.JPUSH_MESSAGE";
  }
}
