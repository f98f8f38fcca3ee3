/*
 * Acts on the result of a user check. True opens UserActivity from the fragment's context. False
 * shows an alert with the error_user_account_not_exists message and an OK button that only
 * dismisses it.
 */
package app.ui.home.categories;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.pelleto.app.R;
import com.pelleto.app.ui.user.UserActivity;
import com.pelleto.app.ui.home.categories.CategoriesFragment;

public final class UserLoginObserver implements Observer {
  public final CategoriesFragment fragment;

  public UserLoginObserver(CategoriesFragment categoriesFragment) {
    this.fragment = categoriesFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    Fragment fragment = this.fragment;
    Boolean bool = (Boolean)obj;
    if (bool.booleanValue()) {
      // requireContext throws if the fragment is not attached when the value arrives.
      Context context = fragment.requireContext();
      fragment.startActivity(new Intent(context, UserActivity.class));
    } else {
      new AlertDialog.Builder(fragment.requireContext()).setMessage(R.string.error_user_account_not_exists).setPositiveButton(R.string.dialog_ok, DismissDialogClickListener.instance).show();
    }
  }
}
