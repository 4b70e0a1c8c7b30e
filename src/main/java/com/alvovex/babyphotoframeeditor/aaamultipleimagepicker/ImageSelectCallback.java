/*
 * Adds a tapped grid image to the selection unless maxCount images are already chosen. It reaches
 * the activity through the FolderClickListener that created it, and it appends to all four
 * selection lists together so their positions stay in step.
 */
package com.alvovex.babyphotoframeeditor.aaamultipleimagepicker;

import android.net.Uri;
import android.widget.Toast;

import com.alvovex.babyphotoframeeditor.R;

import photo.picker.gallery.adapter.ImageAdapter;
import photo.picker.gallery.adapter.ImageItem;

import java.util.ArrayList;

public class ImageSelectCallback implements ImageAdapter.SelectListener {
    public final ArrayList<ImageItem> items;
    public final FolderClickListener listener;

    public ImageSelectCallback(FolderClickListener owner, ArrayList<ImageItem> items) {
        this.listener = owner;
        this.items = items;
    }

    // Adds the tapped image to the selection, refusing it once maxCount are selected.
    @Override
    public void onImageSelected(int position) {
        ImagePicker2Activity owner = listener.owner;
        // For example, with a max of 9 and 9 already chosen, a tenth tap only shows the limit
        // toast.
        if (owner.selectedUris.size() >= owner.maxCount) {
            Toast.makeText(owner, owner.getString(R.string.txt_count) + " " + owner.maxCount + " " + owner.getString(R.string.images), Toast.LENGTH_SHORT).show();
            return;
        }
        ImageItem item = items.get(position);
        owner.selectedUris.add(Uri.parse(item.uri));
        owner.selectedItems.add(item);
        // The id and orientation strings from the MediaStore row are turned into numbers here for
        // the done button's arrays.
        ImagePicker2Activity.selectedImageIds.add(Long.valueOf(item.id));
        ImagePicker2Activity.selectedImageOrientations.add(Integer.valueOf(item.orientation));
        owner.selectedAdapter.setItems(owner.selectedItems);
        owner.selectedAdapter.notifyDataSetChanged();
        owner.imageAdapter.notifyDataSetChanged();
        owner.updateUi();
    }
}
