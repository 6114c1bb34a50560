/*
 * Supplies full-screen image pages for a pager, one per Category in the list. instantiateItem
 * inflates a page, starts a request for that category's image from the photo server and adds the
 * page to the container. It returns the page view itself as the page key, which isViewFromObject
 * matches by identity. a(container, position, object) removes that same view again.
 */
package kms.quotes.gm;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.a.a.c_2;
import com.a.a.g.a.f;
import com.a.a.g.a.h;
import com.a.a.g.d;

import java.util.ArrayList;

import kms.quotes.gm.api.Category;
import kms.quotes.gm.touchgallery.TouchImageView;

class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<Category> items;

    ImagePagerAdapter(Context context, ArrayList<Category> images) {
        this.context = context;
        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = images;
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity test holds because instantiateItem returns the inflated view as its key
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View view = layoutInflater.inflate(R.layout.fragment_image, container, false);
        final TouchImageView imageView = view.findViewById(R.id.imageView);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar_image);
        // The spinner is shown before the request starts. Both listener callbacks below hide it
        // again and return false.
        progressBar.setVisibility(View.VISIBLE);

        c_2
                .b(context)
                .f()
                .a("http://www.photoserver.example/onlineimages/img/get/" + items.get(position).getImage())
                .a(new d<Bitmap>() {
                    @Override
                    public boolean a(Bitmap resource, Object model, h<Bitmap> target, com.a.a.c.a_2 dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean a(com.a.a.c.b.p e, Object model, h<Bitmap> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .a(new f<Bitmap>() {
                    @Override
                    public void a(Bitmap resource, com.a.a.g.b.b<? super Bitmap> transition) {
                        // The bitmap is set on the TouchImageView only here. The listener above
                        // manages only the spinner.
                        imageView.setImageBitmap(resource);
                    }
                });
        container.addView(view);
        return view;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // The root of fragment_image must be a RelativeLayout, or this cast throws.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        super.b(container, position, object);
    }
}
