/*
 * Colors a subcategory holder's corner background from a palette generated asynchronously, using
 * the holder's default color when no palette arrives or it has no dominant color.
 */
package home.subcategories;

import androidx.palette.graphics.Palette;

import com.pelleto.app.ui.home.subcategories.SubcategoriesAdapter;

/**
 * @description Applies the generated color to the holder, falling back to its default color
 */
public final class SubcategoryPaletteListener implements Palette.PaletteAsyncListener {
    public final SubcategoriesAdapter.SubcategoryHolder holder;

    public SubcategoryPaletteListener(SubcategoriesAdapter.SubcategoryHolder subcategoryHolder) {
        this.holder = subcategoryHolder;
    }

    @Override
    public final void onGenerated(Palette result) {
        SubcategoriesAdapter.SubcategoryHolder holder = this.holder;
        Integer color;
        if (result == null) {
            color = null;
        } else {
            color = result.getDominantColor(holder.getDefaultColor());
        }
        // Both fallbacks meet here: a null palette leaves color null, and getDominantColor returns
        // the default passed to it when there is no dominant swatch.
        holder.setCornerBackground(color == null ? holder.getDefaultColor() : color.intValue());
    }
}
