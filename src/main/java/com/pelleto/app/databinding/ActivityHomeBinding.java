/*
 * Binds activity_home: bind checks the mini player, the navigation fragment container and the
 * toolbar, in that order, inside a labelled block. A missing view breaks out of the block to a
 * single throw that names it. On success it returns a binding exposing the root, the mini player
 * and the toolbar.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.pelleto.app.R;
import com.pelleto.app.ui.common.views.MTMiniPlayerView;
import com.pelleto.app.ui.common.views.MTToolbar;

public final class ActivityHomeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTMiniPlayerView miniPlayer;

  @NonNull
  public final MTToolbar toolbar;

  public ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTMiniPlayerView miniPlayer,
      @NonNull FragmentContainerView tabFragmentContainerView, @NonNull MTToolbar toolbar) {
    this.rootView = rootView;
    this.miniPlayer = miniPlayer;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_home, null, false));
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // id always holds the id of the view being looked up, so after a break it names the one that
    // failed. For example, with miniPlayer present and fragmentNavContainer absent, id is
    // R.id.fragmentNavContainer when the throw runs and the message names that view.
    int id;
    missingId: {
      id = R.id.miniPlayer;
      MTMiniPlayerView miniPlayer = rootView.findViewById(id);
      if (miniPlayer == null) {
        break missingId;
      }

      id = R.id.fragmentNavContainer;
      FragmentContainerView fragmentNavContainer = rootView.findViewById(id);
      if (fragmentNavContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MTToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // fragmentNavContainer fills the tabFragmentContainerView parameter, which the constructor
      // does not keep.
      return new ActivityHomeBinding((ConstraintLayout) rootView, miniPlayer, fragmentNavContainer,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
