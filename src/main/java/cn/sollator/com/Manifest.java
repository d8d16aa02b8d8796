/*
 * Permission names kept as compile-time string constants. They cover the application's own push
 * and messaging permissions plus the platform's cross-user ones, so code can refer to them without
 * retyping the literal names.
 */
package cn.sollator.com;

public final class Manifest {
  /**
   * Holds constants only; nothing here grants or checks a permission.
   */
  public static final class permission {
    public static final String C2D_MESSAGE = "cn.babalive.com.permission.C2D_MESSAGE";
    public static final String INTERACT_ACROSS_USERS = "android.permission.INTERACT_ACROSS_USERS";
    public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
    public static final String MESSAGE = "cn.babalive.com.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "cn.babalive.com.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "cn.babalive.com.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "cn.babalive.com.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "cn.babalive.com.permission.PUSH_WRITE_PROVIDER";
  }
}
