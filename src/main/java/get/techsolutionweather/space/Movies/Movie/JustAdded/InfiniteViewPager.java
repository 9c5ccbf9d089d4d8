package get.techsolutionweather.space.Movies.Movie.JustAdded;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * The poster slider: a ViewPager for an InfinitePagerAdapter whose page changes can be slowed
 * down by setScrollDurationFactor, so that the automatic advance glides.
 */
public class InfiniteViewPager extends ViewPager {
    private double scrollDurationFactor = 1;

    public InfiniteViewPager(Context context) {
        super(context);
        useScaledScroller();
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        useScaledScroller();
    }

    /**
     * Multiplies the duration of every page change by the factor.
     */
    public void setScrollDurationFactor(double factor) {
        scrollDurationFactor = factor;
    }

    /**
     * ViewPager keeps its scroller private, so the scaled one is put in its place by reflection;
     * when that fails the pager keeps its own speed.
     */
    private void useScaledScroller() {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
