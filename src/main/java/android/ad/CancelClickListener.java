/*
 * Dismisses the dialog whose button was pressed, whichever button it was.
 */
package android.ad;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	final UpdatePrompt prompt;

	CancelClickListener(UpdatePrompt prompt) {
		this.prompt = prompt;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
