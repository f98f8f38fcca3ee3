/*
 * Hands a tapped picker row's item to the adapter's item-selection callback.
 */
package app.ui.common.picker.listeners;

import android.view.View;

import com.pelleto.app.ui.common.picker.PickerAdapter;

public final class PickerItemClickListener implements View.OnClickListener {
    public final PickerAdapter adapter;
    public final PickerAdapter.PickerItem item;

    public PickerItemClickListener(PickerAdapter pickerAdapter, PickerAdapter.PickerItem pickerItem) {
        this.adapter = pickerAdapter;
        this.item = pickerItem;
    }

    @Override
    public final void onClick(View view) {
        // The callback is fetched from the adapter on each click rather than stored at
        // construction, so whichever callback the adapter holds at click time receives the item.
        adapter.getOnItemClick().onItemSelected(item);
    }
}
