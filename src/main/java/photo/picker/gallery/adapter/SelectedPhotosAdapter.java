/*
 * Binds item_selected holders and decodes each image at 100 by 100. A remove tap hands the
 * activity both the item's id as a Long and its parsed uri, so the activity can drop it by either.
 * The list starts empty, and setItems swaps in the caller's list without notifying, so the caller
 * must notify the adapter afterwards.
 */
package photo.picker.gallery.adapter;

import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovex.babyphotoframeeditor.R;
import com.alvovex.babyphotoframeeditor.aaamultipleimagepicker.ImagePicker2Activity;

import java.util.ArrayList;

/**
 * The strip of selected images; each one's remove control takes it out of the selection.
 */
public class SelectedPhotosAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    public final ImagePicker2Activity activity;
    public ArrayList<ImageItem> items = new ArrayList<>();

    public SelectedPhotosAdapter(ImagePicker2Activity activity) {
        this.activity = activity;
    }

    public void setItems(ArrayList<ImageItem> items) {
        this.items = items;
    }

    @Override
    public ImageAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageAdapter.Holder(parent, R.layout.item_selected);
    }

    @Override
    public void onBindViewHolder(ImageAdapter.Holder holder, int position) {
        ImageItem item = items.get(position);
        holder.showFile(item.uri, 100);
        holder.itemView.findViewById(R.id.remove).setOnClickListener(v ->
                activity.removeImage(Long.valueOf(item.id), Uri.parse(item.uri)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
