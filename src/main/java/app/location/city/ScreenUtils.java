/*
 * Reports the display's full pixel height through getRealMetrics, which does not subtract system
 * bar areas.
 */
package app.location.city;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * 获取当前屏幕的高度，包括虚拟键盘区域的高度
     */
    public static int getScreenHeight(Context context){
        // Stays 0 when the window service is unavailable.
        int height = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealMetrics(dm);
            height = dm.heightPixels;
        }
        return height;
    }

}
