package app.lanradex.adapters;

import android.view.View;

import app.bratetia.blureffect.lanradex.activity.bluLanraDexActivity;

/**
 * Click handler for one category button. It switches the shared selection kept in static fields on
 * bluLanraDexActivity.
 */
public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;

    public final int position;

    @Override
    public void onClick(View view) {
        // categories are indexed in reverse of their list position
        bluLanraDexActivity.selectedCategory = 1 - this.position;
        bluLanraDexActivity.imageView.categoryIndex = bluLanraDexActivity.selectedCategory;
        bluLanraDexActivity.shapeAdapter.notifyDataSetChanged();
        bluLanraDexActivity.shapeList.scrollToPosition(bluLanraDexActivity.shapeIcons[bluLanraDexActivity.selectedCategory].length - 1);
        // -1 matches no shape position, so no shape in the new category is shown as selected.
        bluLanraDexActivity.imageView.itemIndex = -1;
        this.adapter.notifyDataSetChanged();
    }

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
