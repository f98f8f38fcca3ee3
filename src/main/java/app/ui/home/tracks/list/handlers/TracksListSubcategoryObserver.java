/*
 * Fills the list fragment's header from the observed subcategory. Glide loads its picture
 * center-cropped into the header image and its artist picture circle-cropped into the icon, and
 * the title, description and subtitle texts are set. A null subcategory sends null to every load
 * and text.
 */
package app.ui.home.tracks.list.handlers;

import com.bumptech.glide.Glide;
import com.pelleto.app.R;
import com.pelleto.app.databinding.FragmentTracksListBinding;
import com.pelleto.app.domain.models.MTSubcategory;
import com.pelleto.app.ui.home.tracks.list.TracksListFragment;

import androidx.lifecycle.Observer;

public final class TracksListSubcategoryObserver implements Observer {
    public final TracksListFragment fragment;

    public TracksListSubcategoryObserver(TracksListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        showSubcategory(obj);
    }

    public final void showSubcategory(Object obj) {
        MTSubcategory subcategory = (MTSubcategory) obj;
        FragmentTracksListBinding binding = fragment.binding;
        Glide.with(fragment).load(subcategory == null ? null : subcategory.getPicture()).centerCrop().into(binding.headerImage);
        // With a null model Glide shows the placeholder, so the icon shows img_placeholder_icon
        // while the header image, which has no placeholder, is left empty.
        Glide.with(fragment).load(subcategory == null ? null : subcategory.getArtistPicture()).placeholder(R.drawable.img_placeholder_icon)
                .circleCrop().into(binding.iconImage);
        binding.titleText.setText(subcategory == null ? null : subcategory.title);
        binding.descriptionText.setText(subcategory == null ? null : subcategory.description);
        binding.subtitleText.setText(subcategory != null ? subcategory.subtitle : null);
    }
}
