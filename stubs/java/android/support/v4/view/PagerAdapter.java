// Stand-in for the support library's PagerAdapter, the pages of a ViewPager.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int a();

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);

    public void b(ViewGroup container, int position, Object object) {
    }
}
