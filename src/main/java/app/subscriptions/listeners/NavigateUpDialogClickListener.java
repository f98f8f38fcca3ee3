package app.subscriptions.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.ui.home.subscriptions.SubscriptionsFragment;

/**
 * Dialog button handler that dismisses the dialog and then navigates up from the subscriptions
 * screen, whichever button was pressed.
 */
public final class NavigateUpDialogClickListener implements DialogInterface.OnClickListener {
    public final SubscriptionsFragment fragment;

    public NavigateUpDialogClickListener(SubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SubscriptionsFragment fragment = this.fragment;
        // The dialog is dismissed before the isAdded() check, so it closes even when no navigation
        // follows.
        dialogInterface.dismiss();
        if (fragment.isAdded()) {
            NavController navController = NavHostFragment.findNavController(fragment);
            // With a single entry on the back stack, navigating up relaunches the parent graph through a deep link
            navController.navigateUp();
        }
    }
}
