/*
 * Binds each MediaItem's path to the shared image item and opens SaveImageActivity with it under
 * "imagePath", the same extra that saveAndShow sends. Unlike saveAndShow, it does not finish this
 * list screen, so Back returns to the list.
 */
package lib.app.main.creation;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovex.babyphotoframeeditor.R;
import com.alvovex.babyphotoframeeditor.activities.SaveImageActivity;
import com.alvovex.babyphotoframeeditor.mycreation.MyCreationActivity;

import photo.picker.gallery.adapter.ImageAdapter;

import java.util.ArrayList;

/**
 * The saved pictures; a tap opens one in the save screen.
 */
public class MyCreationAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    public final MyCreationActivity activity;
    public final ArrayList<MediaItem> items;

    public MyCreationAdapter(MyCreationActivity activity, ArrayList<MediaItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ImageAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageAdapter.Holder(parent, R.layout.item_image);
    }

    @Override
    public void onBindViewHolder(ImageAdapter.Holder holder, int position) {
        String path = items.get(position).path;
        holder.showFile(path, 300);
        // The path is captured at bind time, so the click opens the item bound to this row then.
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, SaveImageActivity.class).putExtra("imagePath", path)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
