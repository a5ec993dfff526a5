/*
 * Opens a store page for a package. It starts an intent built from decoded strings, with the
 * package name appended to a URI prefix and the target package fixed. If starting it throws, for
 * example because no matching app is installed, a short error toast is shown instead.
 */
package com.torrorio.resources.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torrorio.editor.photo.location.StringDecoder;
import com.torrorio.resources.ResourceIds;

public final class MarketLauncher {

    public static void openMarket(Context context, String packageName) {
        try {
            Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + packageName));
            intent.setPackage(StringDecoder.decode(""));
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(context, ResourceIds.StringIds.error_no_market_app);
        }
    }
}
