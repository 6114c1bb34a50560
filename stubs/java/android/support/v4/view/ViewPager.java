// Stand-in for the support library's ViewPager: shows one page at a time, moved by a swipe.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private final GestureDetector detector;
    private PagerAdapter adapter;
    private Object page;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                setCurrentItem(current + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    /**
     * An index outside the adapter's range is ignored here, while the support library's ViewPager
     * clamps it to the first or last page.
     */
    public void setCurrentItem(int item) {
        if (item < 0 || item >= adapter.a())
            return;
        if (page != null)
            adapter.a(this, current, page);
        current = item;
        page = adapter.instantiateItem(this, item);
        adapter.b(this, item, page);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        super.dispatchTouchEvent(event);
        return true;
    }
}
