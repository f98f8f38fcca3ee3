package home.subcategories;

/**
 * @description Applies the generated color to the holder, falling back to its default color
 */
public final class SubcategorySelectionCallback implements g.u.a.b.d_2 {
    public final SubcategoriesAdapter.SubcategoryHolder holder;

    public SubcategorySelectionCallback(SubcategoriesAdapter.SubcategoryHolder subcategoryHolder) {
        this.holder = subcategoryHolder;
    }

    @Override
    public final void a(g.u.a.b result) {
        SubcategoriesAdapter.SubcategoryHolder holder = this.holder;
        Integer color;
        // A null result and a null color from it both fall back to holder.defaultColor, so
        // setColor always gets a value.
        if (result == null) {
            color = null;
        } else {
            color = result.a(holder.defaultColor);
        }
        holder.setColor(color == null ? holder.defaultColor : color.intValue());
    }
}
