/*
 * Opens a chooser of email apps for a message to the support address, with a localized subject
 * taken from the fragment's resources.
 */
package app.ui.user.edit.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelleto.app.R;
import com.pelleto.app.ui.user.edit.EditProfileFragment;

public final class EmailSupportClickListener implements View.OnClickListener {

    public final EditProfileFragment profileFragment;

    public EmailSupportClickListener(EditProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.profileFragment;
        // ACTION_SENDTO with a mailto URI matches only apps that handle email, and createChooser
        // shows the list even if a default app is set.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "info@support.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.support_email_subject));
        fragment.startActivity(Intent.createChooser(intent, "Send Email"));
    }

}
