/*
 * Toggles a tag's selection in the tags adapter when its chip is tapped, restyles the tapped
 * TextView to match, and then reports the adapter's selectedTag to the adapter's listener.
 */
package app.ui.home.tracks.tags;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.pelleto.app.R;
import com.pelleto.app.domain.models.MTTag;
import com.pelleto.app.ui.home.tracks.TagsAdapter;

import java.util.Objects;

public final class TagClickListener implements View.OnClickListener {
    public final TextView view;
    public final MTTag tag;
    public final TagsAdapter adapter;
    public final TagsAdapter.TagHolder holder;

    @Override
    public final void onClick(View view) {
        TextView textView = this.view;
        boolean selected;
        // Clicking the selected tag clears the selection; any other tag becomes the selected one
        if (Objects.equals(tag, adapter.selectedTag)) {
            adapter.selectTag(null);
            selected = false;
        } else {
            adapter.selectedTag = tag;
            // notifyDataSetChanged rebinds every chip, not only this one, once the selection has
            // moved to this tag.
            adapter.notifyDataSetChanged();
            selected = true;
        }
        textView.setSelected(selected);
        // isSelected is read back from the view just set above: selected chips get T3_Bold_BGLight
        // and others get T3_Bold_Primary_BGLight.
        TextViewCompat.setTextAppearance(textView, textView.isSelected() ? R.style.T3_Bold_BGLight : R.style.T3_Bold_Primary_BGLight);
        TagsAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            // The listener receives the adapter's selectedTag rather than this listener's tag, so
            // after a deselect it gets whatever selectTag(null) left there.
            listener.onTagSelected(adapter.selectedTag);
        }
    }

    public TagClickListener(TextView view, MTTag tag, TagsAdapter adapter, TagsAdapter.TagHolder holder) {
        this.view = view;
        this.tag = tag;
        this.adapter = adapter;
        this.holder = holder;
    }
}
