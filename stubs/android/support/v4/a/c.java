/*
 * Stand-in for the support library's permission check (its shrunk class android.support.v4.a.c),
 * which no served package holds under this name: asks the context, as the support library does.
 */
package android.support.v4.a;

import android.content.Context;
import android.os.Process;

public class c {

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
