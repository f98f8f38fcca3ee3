/*
 * Starts the image picker for a new profile photo from the edit profile fragment. When the builder
 * allows both camera and gallery, a custom dialog asks which to use, and the choice is fed through
 * one ResultListener that sets the provider and starts the picker. Otherwise the picker starts at
 * once with its current provider.
 */
package app.ui.user.edit.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.github.dhaval2404.imagepicker.listener.ResultListener;
import com.pelleto.app.R;
import com.pelleto.app.ui.user.edit.EditProfileFragment;

public final class PhotoSourceClickListener implements View.OnClickListener {

	public final EditProfileFragment profileFragment;

	public PhotoSourceClickListener(EditProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}

	@Override
	public final void onClick(View view) {
		EditProfileFragment fragment = this.profileFragment;
		ImagePicker.Builder builder = new ImagePicker.Builder(fragment);
		// Both sources allowed: let the user choose one in a dialog
		if (builder.imageProvider == ImageProvider.BOTH) {
			Activity activity = builder.activity;
			// A null result means the dialog was cancelled, and then nothing is started; a
			// provider starts the picker with request code 2404, the same code as the
			// single-source path.
			ResultListener<ImageProvider> listener = provider -> {
				if (provider != null) {
					builder.imageProvider = provider;
					builder.start(2404);
				}
			};
			View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_app, null);
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
			dialogBuilder.setTitle(R.string.title_choose_image_provider);
			dialogBuilder.setView(customView);
			// Cancelling with Back or outside the dialog and the Cancel button both report null,
			// so each way of leaving starts nothing.
			DialogInterface.OnCancelListener cancelListener = dialogInterface -> listener.onResult(null);
			dialogBuilder.setOnCancelListener(cancelListener);
			dialogBuilder.setNegativeButton(R.string.action_cancel, (dialogInterface, which) -> listener.onResult(null));
			Dialog dialog = dialogBuilder.create();
			dialog.show();
			((LinearLayout) customView.findViewById(R.id.lytCameraPick)).setOnClickListener(v -> {
				listener.onResult(ImageProvider.CAMERA);
				// dismiss() does not fire the cancel listener, so a choice is never followed by a
				// second null result.
				dialog.dismiss();
			});
			((LinearLayout) customView.findViewById(R.id.lytGalleryPick)).setOnClickListener(v -> {
				listener.onResult(ImageProvider.GALLERY);
				dialog.dismiss();
			});
		} else {
			builder.start(2404);
		}
	}

}
