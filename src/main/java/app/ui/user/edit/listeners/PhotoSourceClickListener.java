package app.ui.user.edit.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertController;

import com.pelleto.app.ui.user.edit.EditProfileFragment;

public final class PhotoSourceClickListener implements View.OnClickListener {

	public final EditProfileFragment profileFragment;

	public PhotoSourceClickListener(EditProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}

	@Override
	public final void onClick(View view) {
		EditProfileFragment fragment = this.profileFragment;
		i.d.a.a.b builder = new i.d.a.a.b(fragment);
		// Both sources allowed: let the user choose one in a dialog
		if (builder.b == i.d.a.a.d.a.BOTH) {
			Activity activity = builder.d_5;
			// 2404 is the same request code as the single-source branch, so results match
			// whichever path ran.
			i.d.a.a.a listener = new i.d.a.a.a(builder, 2404);
			View customView = LayoutInflater.from(activity).inflate(2131558459, null);
			g.b.c.g_2.a dialogBuilder = new g.b.c.g_2.a(activity);
			AlertController.b params = dialogBuilder.a;
			params.d = params.a.getText(2131951994);
			g.b.c.g_2.a dialogBuilder1 = dialogBuilder.setView(customView);
			i.d.a.a.g.a cancelListener = new i.d.a.a.g.a(listener);
			dialogBuilder1.a.j = cancelListener;
			g.b.c.g_2.a dialogBuilder2 = dialogBuilder1.setNegativeButton(2131951698, new i.d.a.a.g.b(listener));
			i.d.a.a.g.c dismissListener = new i.d.a.a.g.c(null);
			dialogBuilder2.a.k = dismissListener;
			Dialog dialog = dialogBuilder2.create();
			dialog.show();
			((LinearLayout) customView.findViewById(2131362196)).setOnClickListener(new unnamed.b(0, listener, dialog));
			((LinearLayout) customView.findViewById(2131362197)).setOnClickListener(new unnamed.b(1, listener, dialog));
		} else {
			builder.a(2404);
		}
	}

}
