/*
 * Shows the home activity's loading dialog through its BaseActivity type when the observed value
 * is true, and dismisses it when false; a null value throws on unboxing.
 */
package app.ui.home;

import androidx.lifecycle.Observer;

import com.pelleto.app.ui.common.base.BaseActivity;
import com.pelleto.app.ui.home.HomeActivity;

public final class HomeProgressObserver implements Observer {
  public final HomeActivity homeActivity;

  public HomeProgressObserver(HomeActivity homeActivity) {
    this.homeActivity = homeActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    BaseActivity baseActivity = this.homeActivity;
    Boolean bool = (Boolean)obj;
    if (bool.booleanValue()) {
      baseActivity.showLoadingDialog();
    } else {
      baseActivity.dismissLoadingDialog();
    }
  }
}
