package app.ui.home.tracks.list.handlers;

import com.pelleto.app.databinding.FragmentTracksListBinding;
import com.pelleto.app.domain.models.MTSubcategory;
import com.pelleto.app.ui.home.tracks.list.TracksListFragment;

import g.p.s;

public final class TracksListSubcategoryObserver implements s {
    public final TracksListFragment fragment;

    public TracksListSubcategoryObserver(TracksListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        MTSubcategory subcategory = (MTSubcategory) obj;
        // A null subcategory does not skip the update. Null is passed for every image source and
        // text instead.
        FragmentTracksListBinding binding = fragment.binding;
        ((i.b.a.i_2) i.b.a.b.c(fragment.l()).g(fragment).o(subcategory == null ? null : subcategory.headerImageUrl).c()).G(binding.headerImage);
        ((i.b.a.i_2) ((i.b.a.i_2) i.b.a.b.c(fragment.l()).g(fragment).o(subcategory == null ? null : subcategory.iconUrl).m(2131231075))
                .d()).G(binding.iconImage);
        // Null text clears each TextView, so no values from an earlier subcategory stay on screen.
        binding.titleText.setText(subcategory == null ? null : subcategory.title);
        binding.descriptionText.setText(subcategory == null ? null : subcategory.description);
        binding.subtitleText.setText(subcategory != null ? subcategory.subtitle : null);
    }
}
