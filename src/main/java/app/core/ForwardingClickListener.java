package app.core;

import android.view.View;

final class ForwardingClickListener implements View.OnClickListener {
	private final TermsNoticeActivity target;

	public ForwardingClickListener(TermsNoticeActivity activity) {
		this.target = activity;
	}

	@Override
	public final void onClick(View view) {
		TermsNoticeActivity.proceedUnflagged(target);
	}
}
