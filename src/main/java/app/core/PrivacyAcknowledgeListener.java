/*
 * Bound to one PrivacyNoticeActivity; any click, from any view, calls the static
 * acknowledgeAndFinish with that activity.
 */
package app.core;

import android.view.View;

final class PrivacyAcknowledgeListener implements View.OnClickListener {
	private final PrivacyNoticeActivity target;

	public PrivacyAcknowledgeListener(PrivacyNoticeActivity activity) {
		this.target = activity;
	}

	@Override
	public final void onClick(View view) {
		PrivacyNoticeActivity.acknowledgeAndFinish(target);
	}
}
