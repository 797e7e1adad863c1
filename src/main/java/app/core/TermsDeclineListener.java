/*
 * Click listener bound to one TermsNoticeActivity. Any click, whatever the view, calls
 * TermsNoticeActivity.proceedUnflagged with that activity.
 */
package app.core;

import android.view.View;

final class TermsDeclineListener implements View.OnClickListener {
	private final TermsNoticeActivity target;

	public TermsDeclineListener(TermsNoticeActivity activity) {
		this.target = activity;
	}

	@Override
	public final void onClick(View view) {
		TermsNoticeActivity.proceedUnflagged(target);
	}
}
