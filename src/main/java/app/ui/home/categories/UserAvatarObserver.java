/*
 * Updates the profile button icon when a user is posted, then refreshes which buttons are enabled.
 * With a picture, Glide loads it as a circle-cropped drawable with full disk caching and a
 * placeholder, and hands the result to a fragment listener. Without a picture, the placeholder
 * drawable is set directly on the profile item if that item exists. A null user throws.
 */
package app.ui.home.categories;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelleto.app.R;
import com.pelleto.app.domain.models.MTUser;
import com.pelleto.app.ui.home.categories.CategoriesFragment;
import com.pelleto.app.ui.home.categories.CategoriesFragmentSetUserListener;

public final class UserAvatarObserver implements Observer {
  public final CategoriesFragment fragment;

  public UserAvatarObserver(CategoriesFragment categoriesFragment) {
    this.fragment = categoriesFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    CategoriesFragment fragment = this.fragment;
    MTUser user = (MTUser)obj;
    if (user.picture != null) {
      Glide.with(fragment).asDrawable().load(user.picture).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.check_tp).circleCrop()
          .listener(new CategoriesFragmentSetUserListener(fragment)).submit();
    } else {
      MenuItem menuItem = fragment.getProfileButtonItem();
      if (menuItem != null) {
        menuItem.setIcon(fragment.requireActivity().getDrawable(R.drawable.check_tp));
      }
    }
    // Runs at once, without waiting for the Glide load submitted above to finish.
    fragment.updateButtonsEnabled();
  }
}
