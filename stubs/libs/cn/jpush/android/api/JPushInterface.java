// Stand-in for the JPush push service (cn.jpush): an outside service, so no network here; it keeps the alias and
// whether push is stopped.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static String alias;
    public static boolean stopped;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }
}
