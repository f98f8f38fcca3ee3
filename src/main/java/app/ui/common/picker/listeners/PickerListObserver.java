/*
 * Pushes each list emitted by the observed LiveData into the picker dialog's adapter and redraws
 * every row.
 */
package app.ui.common.picker.listeners;

import com.pelleto.app.ui.common.picker.PickerAdapter;
import com.pelleto.app.ui.common.picker.PickerDialog;

import androidx.lifecycle.Observer;

import java.util.List;

public final class PickerListObserver implements Observer {
    public final PickerDialog dialog;

    public PickerListObserver(PickerDialog pickerDialog) {
        this.dialog = pickerDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        PickerAdapter adapter = dialog.getPickerAdapter();
        // The adapter keeps the emitted list reference itself. An emission that is not a List
        // fails the cast with ClassCastException.
        adapter.items = list;
        // Tell the adapter's observers that the whole data set changed
        adapter.notifyDataSetChanged();
    }
}
