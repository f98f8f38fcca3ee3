/*
 * Stateless dialog button handler that only dismisses its dialog; one shared instance serves as
 * the OK button of the login alert.
 */
package app.ui.home.categories;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

  public static final DismissDialogClickListener instance = new DismissDialogClickListener();

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
  }
}
