/*
 * Shows one icon per frame and opens PhotoEditActivity with the matching full frame's address,
 * which that screen downloads into its top layer. iconPaths and imagePaths are parallel lists read
 * at the same position.
 */
package app.photo.editor.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovex.babyphotoframeeditor.R;
import com.alvovex.babyphotoframeeditor.babyphotoedit.activities.PhotoEditActivity;
import com.alvovex.babyphotoframeeditor.utils.Constants;

import app.photo.editor.utils.ImageUtils;
import photo.picker.gallery.adapter.ImageAdapter;

import java.util.ArrayList;

/**
 * A category's frames by their icons; a tap opens the editor with the full frame.
 */
public class FrameImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    public final Context context;
    public final ArrayList<String> iconPaths;
    public final ArrayList<String> imagePaths;
    public final String categoryName;
    public final String folderName;

    public FrameImageAdapter(Context context, ArrayList<String> iconPaths, ArrayList<String> imagePaths, String categoryName, String folderName) {
        this.context = context;
        this.iconPaths = iconPaths;
        this.imagePaths = imagePaths;
        this.categoryName = categoryName;
        this.folderName = folderName;
    }

    @Override
    public ImageAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageAdapter.Holder(parent, R.layout.item_image);
    }

    @Override
    public void onBindViewHolder(ImageAdapter.Holder holder, int position) {
        // Icons, like full frames, are paths relative to Constants.baseUrl.
        ImageUtils.loadUrl(holder.image, Constants.baseUrl + iconPaths.get(position));
        // The full address is built here, so PhotoEditActivity receives it whole in "frame" and
        // loads it as it is.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, PhotoEditActivity.class)
                .putExtra("frame", Constants.baseUrl + imagePaths.get(position))));
    }

    @Override
    public int getItemCount() {
        // The count follows iconPaths, so imagePaths must hold at least as many entries.
        return iconPaths.size();
    }
}
