/*
 * Adapts a map of folder names to images for a list view. The names are copied once, in the map's
 * insertion order, so a position indexes a name and that name looks up its images. Keys added to
 * the map later are not seen.
 */
package photo.picker.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovex.babyphotoframeeditor.R;

import lib.editor.core.bitmap.BitmapLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * List of image folders: name, image count and the first image.
 */
public class FolderAdapter extends BaseAdapter {
    public final Context context;
    public final LinkedHashMap<String, ArrayList<ImageItem>> folderImages;
    public final ArrayList<String> folderNames;

    public FolderAdapter(Context context, LinkedHashMap<String, ArrayList<ImageItem>> folderImages) {
        this.context = context;
        this.folderImages = folderImages;
        // LinkedHashMap keeps insertion order, so rows follow the order the folders were put in.
        this.folderNames = new ArrayList<>(folderImages.keySet());
    }

    @Override
    public int getCount() {
        return folderNames.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the folder name, which is also the key for that folder's images.
        return folderNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and refilled below.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false);
        // Each folder's list must hold at least one image, since get(0) supplies the thumbnail,
        // which is decoded within 128 by 128 on every call.
        ArrayList<ImageItem> images = folderImages.get(folderNames.get(position));
        ((TextView) view.findViewById(R.id.name)).setText(folderNames.get(position));
        ((TextView) view.findViewById(R.id.count)).setText(String.valueOf(images.size()));
        ((ImageView) view.findViewById(R.id.image)).setImageBitmap(new BitmapLoader().loadBitmap(new int[]{128, 128}, images.get(0).uri));
        return view;
    }
}
