/*
 * Acts on deep-link actions from the view model. OpenDeepLink starts a VIEW intent for its URI in
 * a new task and finishes the host activity. InvalidDeepLink, or any failure while launching,
 * sends the fragment to the splash screen. Other action types are ignored.
 */
package app.ui.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.pelleto.app.ui.deeplink.DeepLinkFragment;
import com.pelleto.app.ui.deeplink.DeepLinkViewModel;

public final class DeepLinkActionObserver implements Observer {
  public final DeepLinkFragment deepLinkFragment;

  public DeepLinkActionObserver(DeepLinkFragment deepLinkFragment) {
    this.deepLinkFragment = deepLinkFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    DeepLinkFragment deepLinkFragment = this.deepLinkFragment;
    DeepLinkViewModel.Action action = (DeepLinkViewModel.Action)obj;
    if (action instanceof DeepLinkViewModel.Action.OpenDeepLink) {
      DeepLinkViewModel.Action.OpenDeepLink openDeepLink = (DeepLinkViewModel.Action.OpenDeepLink)action;
      Uri uri = openDeepLink.getDeepLink();
      try {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK with CLEAR_TASK clears the existing task before the target starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        deepLinkFragment.startActivity(intent);
        Activity activity = deepLinkFragment.getActivity();
        if (activity != null) {
          activity.finish();
        }
      } catch (Exception e) {
        // Any exception while building or starting the intent, such as no app handling the URI,
        // falls back to splash.
        deepLinkFragment.navigateToSplash();
      }
    } else if (action instanceof DeepLinkViewModel.Action.InvalidDeepLink) {
      deepLinkFragment.navigateToSplash();
    }
  }
}
