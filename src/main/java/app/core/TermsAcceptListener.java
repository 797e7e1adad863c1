/*
 * Click listener bound to one TermsNoticeActivity. Any click, whatever the view, calls
 * TermsNoticeActivity.proceedFlagged with that activity.
 */
package app.core;

import android.view.View;

final class TermsAcceptListener implements View.OnClickListener {
	private final TermsNoticeActivity target;

	public TermsAcceptListener(TermsNoticeActivity activity) {
		this.target = activity;
	}

	@Override
	public final void onClick(View view) {
		TermsNoticeActivity.proceedFlagged(target);
	}
}
