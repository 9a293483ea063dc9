// Stand-in for the JPush push service (cn.jpush): an outside service, so no network here; it keeps whether push is
// stopped (an alias reaches no push server here, so none is kept).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static boolean stopped;

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }
}
