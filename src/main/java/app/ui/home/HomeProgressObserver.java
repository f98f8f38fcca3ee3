package app.ui.home;

import androidx.lifecycle.Observer;

import com.pelleto.app.ui.common.base.BaseActivity;
import com.pelleto.app.ui.home.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Follows a loading flag: true shows the loading dialog and false dismisses it.
 */
public final class HomeProgressObserver implements Observer {
  public final HomeActivity homeActivity;

  public HomeProgressObserver(HomeActivity homeActivity) {
    this.homeActivity = homeActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    BaseActivity baseActivity = this.homeActivity;
    Boolean bool = (Boolean)obj;
    Intrinsics.checkNotNullParameter(baseActivity, "this$0");
    // A null value throws here and is not treated as false.
    Intrinsics.checkNotNullExpressionValue(bool, "it");
    if (bool.booleanValue()) {
      baseActivity.showLoadingDialog();
    } else {
      baseActivity.dismissLoadingDialog();
    }
  }
}
