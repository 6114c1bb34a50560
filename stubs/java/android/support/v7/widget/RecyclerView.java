// Stand-in for the support library's RecyclerView: a ListView that binds through Adapter and ViewHolder.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rows are laid out by a ListView, so no LayoutManager is needed here; the support library's
     * RecyclerView lays out nothing until one is set.
     */
    public void setAdapter(final Adapter adapter) {
        super.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.a();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = convertView == null ? adapter.b(parent, 0) : (ViewHolder) convertView.getTag();
                holder.itemView.setTag(holder);
                holder.position = position;
                adapter.a(holder, position);
                return holder.itemView;
            }
        });
    }

    public abstract static class Adapter {
        public abstract int a();

        public abstract void a(ViewHolder holder, int position);

        public abstract ViewHolder b(ViewGroup parent, int viewType);
    }

    public abstract static class ViewHolder {
        public final View itemView;
        private int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int e() {
            return position;
        }
    }
}
