/*
 * Handles a tap in the folder list by opening that folder: it finds the folder's image list
 * through the folder adapter, builds a new image adapter for the grid, shows the grid in place of
 * the list, and attaches a selection callback to the same list.
 */
package com.alvovex.babyphotoframeeditor.aaamultipleimagepicker;

import android.view.View;
import android.widget.AdapterView;

import com.alvovex.babyphotoframeeditor.R;

import photo.picker.gallery.adapter.ImageAdapter;
import photo.picker.gallery.adapter.ImageItem;

import java.util.ArrayList;

public class FolderClickListener implements AdapterView.OnItemClickListener {
    public final ImagePicker2Activity owner;

    public FolderClickListener(ImagePicker2Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i picks a name from folderNames, and that name is the key into folderImages.
        ArrayList<ImageItem> arrayList = owner.folderAdapter.folderImages.get(owner.folderAdapter.folderNames.get(i));
        owner.imageAdapter = new ImageAdapter(owner, owner, arrayList);
        owner.imageGrid.setAdapter(owner.imageAdapter);
        owner.imageGrid.setVisibility(View.VISIBLE);
        owner.folderList.setVisibility(View.GONE);
        // The callback gets the same list the adapter shows, so a tapped position maps to the same
        // item.
        owner.imageAdapter.selectListener = new ImageSelectCallback(this, arrayList);
    }

}
