package app.core;

import android.view.View;

final class ForwardingClickListener2 implements View.OnClickListener {
	private final PrivacyNoticeActivity target;

	public ForwardingClickListener2(PrivacyNoticeActivity activity) {
		this.target = activity;
	}

	@Override
	public final void onClick(View view) {
		PrivacyNoticeActivity.acknowledgeAndFinish(target);
	}
}
