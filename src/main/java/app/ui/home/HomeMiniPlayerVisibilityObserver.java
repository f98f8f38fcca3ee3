/*
 * Shows the home activity's mini player when the observed value is true, and sets it to GONE when
 * false. The activity's binding must be initialized before a value arrives, or an
 * uninitialized-property exception naming binding is thrown; a null value throws on unboxing.
 */
package app.ui.home;

import android.view.View;

import androidx.lifecycle.Observer;

import com.pelleto.app.databinding.ActivityHomeBinding;
import com.pelleto.app.ui.home.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeMiniPlayerVisibilityObserver implements Observer {
  public final HomeActivity homeActivity;

  public HomeMiniPlayerVisibilityObserver(HomeActivity homeActivity) {
    this.homeActivity = homeActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    HomeActivity homeActivity = this.homeActivity;
    Boolean bool = (Boolean)obj;
    if (bool.booleanValue()) {
      ActivityHomeBinding activityHomeBinding = homeActivity.binding;
      if (activityHomeBinding != null) {
        activityHomeBinding.miniPlayer.setVisibility(View.VISIBLE);
      } else {
        // This Kotlin helper always throws, so the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
    } else {
      ActivityHomeBinding activityHomeBinding = homeActivity.binding;
      if (activityHomeBinding != null) {
        activityHomeBinding.miniPlayer.setVisibility(View.GONE);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
    }
  }
}
