package get.techsolutionweather.space.Lib;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns touches on a RecyclerView's rows into taps and horizontal swipes, each reported with the
 * row's view and adapter position.
 */
public class MyTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Receives the gestures on one row.
     */
    public interface OnTouchActionListener {
        void onLeftSwipe(View view, int position);

        void onRightSwipe(View view, int position);

        void onClick(View view, int position);
    }

    private final GestureDetector gestureDetector;

    public MyTouchListener(Context context, final RecyclerView recyclerView, final OnTouchActionListener listener) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onClick(child, recyclerView.getChildAdapterPosition(child));
                }
                return true;
            }

            /**
             * A fling that goes further sideways than up or down is a swipe.
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                View child = recyclerView.findChildViewUnder(e1.getX(), e1.getY());
                if (child == null || Math.abs(dx) <= Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                int position = recyclerView.getChildAdapterPosition(child);
                if (dx < 0) {
                    listener.onLeftSwipe(child, position);
                } else {
                    listener.onRightSwipe(child, position);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
