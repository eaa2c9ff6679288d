/*
 * Installs a touch listener on a root view that compares the horizontal and vertical distance of
 * each move. While the motion is mainly horizontal, it asks the RecyclerView's parents not to
 * intercept touches. The listener never consumes an event, so normal dispatch continues.
 */
package app.location.city;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchHelper {

    /***
     * 手势监听器，判断触摸滑动的方向
     */
    public static void bindNestedScrollTouch(View rootView, final RecyclerView recyclerView) {
        rootView.setOnTouchListener(new View.OnTouchListener() {
            public float horizontalRatio = 1.2f;//水平位移乘以该比率大于垂直位移时视为水平滑动
            public float lastTouchX = 0;
            public float lastTouchY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = event.getX();
                        lastTouchY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Distances are measured from the previous event, not from the down point,
                        // so each move decides again.
                        float distanceX = Math.abs(event.getX() - lastTouchX);
                        float distanceY = Math.abs(event.getY() - lastTouchY);
                        lastTouchX = event.getX();
                        lastTouchY = event.getY();
                        // For example, dx 10 and dy 11 give 12 > 11, so parents stop intercepting;
                        // dx 5 and dy 10 give 6, so interception is allowed again.
                        recyclerView.requestDisallowInterceptTouchEvent(distanceX * horizontalRatio > distanceY);
                        break;
                }
                return false;
            }
        });
    }

}
