// Stand-in for androidx.recyclerview's RecyclerView (not served): a platform GridView that lays
// out and binds its adapter's items in the layout manager's columns, applying each item
// decoration's offsets as the item's padding.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends GridView {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final List<ItemDecoration> decorations = new ArrayList<>();
    private LayoutManager layoutManager;
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        updateColumns();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
    }

    /**
     * The flag is dropped here, while RecyclerView uses it to skip relayout when the adapter's
     * contents change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * Nothing is cached here beyond GridView's own recycling, whereas RecyclerView keeps up to
     * this many detached item views.
     */
    public void setItemViewCacheSize(int size) {
    }

    public int getChildAdapterPosition(View child) {
        return ((ViewHolder) child.getTag()).position;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.bridge = new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public void notifyDataSetChanged() {
                updateColumns();
                super.notifyDataSetChanged();
            }

            @SuppressWarnings("unchecked")
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = convertView != null ? (ViewHolder) convertView.getTag()
                        : adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
                holder.position = position;
                holder.itemView.setTag(holder);
                adapter.onBindViewHolder(holder, position);
                Rect offsets = new Rect();
                for (ItemDecoration decoration : decorations) {
                    Rect outRect = new Rect();
                    decoration.getItemOffsets(outRect, holder.itemView, RecyclerView.this, new State());
                    offsets.left += outRect.left;
                    offsets.top += outRect.top;
                    offsets.right += outRect.right;
                    offsets.bottom += outRect.bottom;
                }
                // Decoration offsets replace the item view's own padding here; RecyclerView
                // instead reserves them outside the view, like margins.
                holder.itemView.setPadding(offsets.left, offsets.top, offsets.right, offsets.bottom);
                return holder.itemView;
            }
        };
        updateColumns();
        super.setAdapter(adapter.bridge);
    }

    private void updateColumns() {
        if (layoutManager != null) {
            int count = adapter == null ? 1 : adapter.getItemCount();
            setNumColumns(layoutManager.orientation == HORIZONTAL ? Math.max(1, count) : layoutManager.spanCount);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        BaseAdapter bridge;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (bridge != null) {
                bridge.notifyDataSetChanged();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }

    public abstract static class LayoutManager {
        int spanCount = 1;
        int orientation = VERTICAL;
    }
}
