package app.core;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	private final TermsNoticeActivity target;

	public DismissClickListener(TermsNoticeActivity activity) {
		this.target = activity;
	}

	@Override
	public final void onClick(View view) {
		TermsNoticeActivity.proceedFlagged(target);
	}
}
