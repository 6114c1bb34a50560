/*
 * Binds a list of Category items to gallery rows. Each row shows a thumbnail, the category name
 * and either a subcategory count or an image count, with a progress bar while the thumbnail loads.
 * The overridden a(), b() and a(holder, position) hand off to the item count, createHolder and
 * bindHolder. Each holder passes row clicks to the listener set through setClickListener.
 */
package kms.quotes.gm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import kms.quotes.gm.api.Category;
import kms.quotes.gm.api.ServiceHelper;

public class GalleryAdapter extends RecyclerView.Adapter {

    /**
     * This is the same list object the caller passed in, and the adapter only reads it.
     */
    private ArrayList<Category> items;
    private Context context;
    private ItemClickListener clickListener = null;

    GalleryAdapter(Context c, ArrayList<Category> images) {
        context = c;
        items = images;
    }

    @Override
    public int a() {
        return items.size();
    }

    public GalleryViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery, parent, false);
        return new GalleryViewHolder(v);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GalleryViewHolder) holder, position);
    }

    public void bindHolder(GalleryViewHolder holder, int position) {

        // An empty image name marks a placeholder item, such as one made by Category's no-arg
        // constructor. Such a row shows the spinner and "Loading..." and no thumbnail request is
        // made.
        if (items.get(position).getImage().equals("")) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.titleView.setText("Loading...");
            holder.countView.setText("");
        } else {
            ServiceHelper.loadImage(context, "http://www.photoserver.example/onlineimages/images/" + items.get(position).getImage(), holder.thumbnail, holder.progressBar);
            holder.titleView.setText(items.get(position).getName());


            // A category with children shows its subcategory count and any other shows its image
            // count. For example, childCount 3 gives "3 Subcategories", and childCount 0 with
            // imageCount 12 gives "12 Images".
            if (items.get(position).childCount > 0) {
                holder.countView.setText(items.get(position).childCount + " Subcategories");
            } else {
                holder.countView.setText(items.get(position).imageCount + " Images");
            }
        }

    }

    void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder b(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView thumbnail;
        private TextView titleView, countView;
        private ProgressBar progressBar;

        GalleryViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            thumbnail = v.findViewById(R.id.imageMain);
            titleView = v.findViewById(R.id.title);
            countView = v.findViewById(R.id.photoCount);
            progressBar = v.findViewById(R.id.progressBar);
        }

        @Override
        public void onClick(View view) {
            // Clicks before setClickListener is called are ignored. After that, the clicked view
            // and the value of e() go to the listener.
            if (clickListener != null) {
                clickListener.onItemClick(view, e());
            }
        }
    }
}
