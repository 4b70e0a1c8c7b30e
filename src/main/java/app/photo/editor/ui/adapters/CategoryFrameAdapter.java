/*
 * Binds each FrameCategory to the shared gallery image item and starts ChooseFrameActivity for it.
 * The adapter keeps the caller's list itself, so the owner must notify the adapter after changing
 * that list.
 */
package app.photo.editor.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovex.babyphotoframeeditor.R;
import com.alvovex.babyphotoframeeditor.babyphotoedit.activities.ChooseFrameActivity;
import com.alvovex.babyphotoframeeditor.utils.Constants;

import app.photo.editor.models.FrameCategory;
import app.photo.editor.utils.ImageUtils;
import photo.picker.gallery.adapter.ImageAdapter;

import java.util.ArrayList;

/**
 * The frame categories, each with its name and thumbnail; a tap opens its frames.
 */
public class CategoryFrameAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    public final Activity activity;
    public final ArrayList<FrameCategory> categories;

    public CategoryFrameAdapter(Activity activity, ArrayList<FrameCategory> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public ImageAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageAdapter.Holder(parent, R.layout.item_image);
    }

    @Override
    public void onBindViewHolder(ImageAdapter.Holder holder, int position) {
        FrameCategory category = categories.get(position);
        holder.name.setVisibility(View.VISIBLE);
        holder.name.setText(category.category_name);
        // The thumbnail path is relative to Constants.baseUrl. loadUrl fetches it on a background
        // thread and sets it on the view later, from the main thread.
        ImageUtils.loadUrl(holder.image, Constants.baseUrl + category.image_thumb);
        // The extras carry the category name, its folder and image_size. image_size is still the
        // String the model holds, not a number.
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, ChooseFrameActivity.class)
                .putExtra("category_name", category.category_name)
                .putExtra("foldername", category.folder_name)
                .putExtra("count", category.image_size)));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
