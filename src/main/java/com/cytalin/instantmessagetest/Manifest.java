package com.cytalin.instantmessagetest;

/**
 * Permission name strings declared for the com.cytalin.instantmessage package.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.cytalin.instantmessage.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.cytalin.instantmessage.permission.MIPUSH_RECEIVE";
  }
}
