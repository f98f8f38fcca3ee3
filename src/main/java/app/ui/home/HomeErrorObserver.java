package app.ui.home;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.pelleto.app.domain.models.MTError;
import com.pelleto.app.ui.home.HomeActivity;
import com.pelleto.app.ui.common.extensions.MessageExtensions;

/**
 * Resolves each posted MTError to text with the application context and passes it, with the
 * activity, to MessageExtensions.showToastText.
 */
public final class HomeErrorObserver implements Observer {
  public final HomeActivity homeActivity;

  public HomeErrorObserver(HomeActivity homeActivity) {
    this.homeActivity = homeActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    HomeActivity homeActivity = this.homeActivity;
    // A null error would throw, because resolveMessage is called on it directly.
    MTError error = (MTError)obj;
    Context applicationContext = homeActivity.getApplicationContext();
    MessageExtensions.showToastText(homeActivity, error.resolveMessage(applicationContext));
  }
}
