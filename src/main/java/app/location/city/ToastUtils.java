/*
 * Shows toasts through the application-wide context held by TimerApplication.
 */
package app.location.city;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalvador.app.TimerApplication;

/**
 * Toast
 */
public final class ToastUtils {

    public static void showShortToast(String value) {
        // Shows on the calling thread, so the caller needs a Looper thread.
        Toast.makeText(TimerApplication.Companion.getInstance(), value, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String value) {
        // Posting to the main looper lets this be called from any thread.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(TimerApplication.Companion.getInstance(), value, Toast.LENGTH_LONG).show());
    }
}
