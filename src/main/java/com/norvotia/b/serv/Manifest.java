/*
 * Holds the custom permission names the app declares as string constants, each the application id
 * followed by a permission suffix, so other code can refer to them without retyping the literal.
 */
package com.norvotia.b.serv;

public final class Manifest {
  /**
   * Nested class named after the manifest element, so each value reads as
   * Manifest.permission.NAME.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.norvotia.b.serv.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE="com.norvotia.b.serv.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE="com.norvotia.b.serv.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG="com.norvotia.b.serv.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER="com.norvotia.b.serv.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER="com.norvotia.b.serv.permission.PUSH_WRITE_PROVIDER";
  }
}
