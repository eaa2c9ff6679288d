package app.location.city;

import android.widget.Toast;

import com.dalvador.app.TimerApplication;

/**
 * Toast
 */
public final class ToastUtils {

    public static void showShortToast(String value) {
        Toast.makeText(TimerApplication.Companion.getInstance(), value, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String value) {
        Toast.makeText(TimerApplication.Companion.getInstance(), value, Toast.LENGTH_LONG).show();
    }
}
