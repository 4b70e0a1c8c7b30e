/*
 * Each bound row decodes its file at 200 by 200 through BitmapLoader and shows the "Selected"
 * label only when the picker's selectedUris holds Uri.parse of that row's uri. Taps report the
 * bound adapter position. Holder is shared with SelectedPhotosAdapter, which inflates it from
 * item_selected instead of item_image. Both layouts therefore need an R.id.image view for showFile
 * to draw into.
 */
package photo.picker.gallery.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovex.babyphotoframeeditor.R;
import com.alvovex.babyphotoframeeditor.aaamultipleimagepicker.ImagePicker2Activity;

import lib.editor.core.bitmap.BitmapLoader;

import java.util.ArrayList;

/**
 * Grid of one folder's images; a tap goes to selectListener, and images the picker has selected
 * are marked.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {

    public interface SelectListener {
        void onImageSelected(int position);
    }

    public final Context context;
    public final ImagePicker2Activity picker;
    /**
     * The caller's list is kept, not copied, and getItemCount reads its size on each call. Changes
     * to it reach the grid once the adapter is notified.
     */
    public final ArrayList<ImageItem> items;
    /**
     * May stay null; taps are then ignored.
     */
    public SelectListener selectListener;

    public ImageAdapter(Context context, ImagePicker2Activity picker, ArrayList<ImageItem> items) {
        this.context = context;
        this.picker = picker;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(parent, R.layout.item_image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageItem item = items.get(position);
        holder.showFile(item.uri, 200);
        // Uri equality compares string forms, so the entry in selectedUris must come from the same
        // string as item.uri. With no picker, no row is marked.
        boolean selected = picker != null && picker.selectedUris.contains(Uri.parse(item.uri));
        holder.name.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.name.setText("Selected");
        holder.itemView.setOnClickListener(v -> {
            if (selectListener != null) {
                // The position captured when this row was bound is what gets reported, not one
                // looked up at tap time.
                selectListener.onImageSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An item_image or item_selected row: a picture and a label.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public Holder(ViewGroup parent, int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }

        public void showFile(String path, int size) {
            // Decodes synchronously on each bind; size is passed as both the target width and the
            // target height.
            image.setImageBitmap(new BitmapLoader().loadBitmap(new int[]{size, size}, path));
        }
    }
}
