/*
 * Spacing is added on both sides of every gap. With spacing 8, two neighbouring items end up 16
 * apart, while the grid's outer edge gets only 8.
 */
package photo.picker.gallery.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// The same spacing on every side of each grid item.
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
