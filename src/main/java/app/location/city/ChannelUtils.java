/*
 * Reads the distribution channel from the app's manifest metadata, falls back to the analytics
 * library's own channel lookup when reading throws, and never returns null.
 */
package app.location.city;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.analytics.AnalyticsConfig;

public class ChannelUtils {

    public static String getChannel(Context context) {
        if (context == null) return "";
        String channel = "";
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    // String.valueOf turns an absent key into the text "null" rather than an empty
                    // string.
                    channel = String.valueOf(appInfo.metaData.get("UMENG_CHANNEL"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only an exception reaches this fallback; an absent key does not.
            channel = AnalyticsConfig.getChannel(context);
        }
        return channel == null ? "" : channel;
    }


    public static String getChannelName(Context context) {
        return getChannel(context);
    }

}
