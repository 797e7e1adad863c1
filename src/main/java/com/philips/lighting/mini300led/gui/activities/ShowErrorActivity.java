/*
 * Shows a full-screen error with a title, message, icon and one action button, all taken from an
 * ErrorType the caller picks. Callers go through start or a show overload, which pack the type's
 * resource ids, its broadcast action string and an optional BundleReceiver into the Intent;
 * onCreate reads them back and fills the views that ViewFinder binds. Leaving the screen finishes
 * it and sends a local broadcast. When a receiver was given, the button reports result 1 (retry),
 * while back and the close menu report 2. Without a receiver, the button only finishes and
 * broadcasts "connection_lost".
 */
package com.philips.lighting.mini300led.gui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import com.philips.lighting.mini300led.R;
import com.philips.lighting.mini300led.SmartCanopyApplication;

import app.core.BundleReceiver;
import app.core.FieldTag;
import app.core.LocalBroadcaster;
import app.core.ThemeConfig;
import app.core.ToolbarConfig;
import app.core.ViewFinder;

public class ShowErrorActivity extends SmartCanopyWithToolbarActivity {
    /**
     * Each constant bundles the title, message, icon and button-label resource ids with the local
     * broadcast action string sent when the screen is left.
     */
    public enum ErrorType {
        BLINK_FAILED(R.string.error_title_blink_failed,
                R.string.error_message_blink_failed, R.drawable.error_blinking_failed,
                R.string.retry, "blink_failed"),
        BLUETOOTH_DISABLED(R.string.error_title_bluetooth_disabled,
                R.string.error_message_bluetooth_disabled, R.drawable.error_bluetooth_disabled,
                R.string.enable_bluetooth, "bluetooth_disabled"),
        UNABLE_TO_CONNECT(R.string.error_title_unable_to_connect,
                R.string.connect_failed, R.drawable.error_cannot_save,
                R.string.retry, "unable_to_connect"),
        CONNECTION_LOST(R.string.error_title_connection_lost,
                R.string.connection_lost, R.drawable.error_cannot_save,
                R.string.close, "connection_lost"),
        CONFIG_CONNECTION_LOST(R.string.error_title_connection_lost,
                R.string.error_message_connection_lost, R.drawable.error_cannot_save,
                R.string.retry, "config_connection_lost"),
        WRONG_PASSWORD(R.string.error_title_wrong_password,
                R.string.error_message_wrong_password, R.drawable.error_warning,
                R.string.retry, "wrong_password");

        int titleRes;
        int messageRes;
        int iconRes;
        int buttonRes;
        /**
         * Also used directly as the Intent action of the local broadcast.
         */
        String action;

        ErrorType(int theTitleRes, int theMessageRes, int theIconRes, int theButtonRes, String theAction) {
            titleRes = theTitleRes;
            messageRes = theMessageRes;
            iconRes = theIconRes;
            buttonRes = theButtonRes;
            action = theAction;
        }

        /** Other names of the constants above. */
        public static final ErrorType CONNECTION_FAILED = UNABLE_TO_CONNECT;
        /**
         * These aliases are the same instances, so == and switch treat DEVICE_ERROR exactly as
         * CONNECTION_LOST, and name() returns the original constant's name.
         */
        public static final ErrorType DEVICE_ERROR = CONNECTION_LOST;

        public int getButtonRes() {
            return buttonRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getAction() {
            return action;
        }

        public int getMessageRes() {
            return messageRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

    /**
     * Set by ShowErrorActivity$$ViewBinder during ViewFinder.bind and set back to null by its
     * unbind.
     */
    @FieldTag
    TextView mErrorMessageTextView;

    @FieldTag
    ImageView mErrorIcon;

    @FieldTag
    Button mErrorRetryButton;

    /**
     * Button listener used only when no callback extra arrived. It reports no result and always
     * broadcasts "connection_lost", whatever the ErrorType was.
     */
    private final View.OnClickListener connectionLostListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
            broadcastAction("connection_lost");
        }
    };

    private String title;
    private String localBroadcast;
    /**
     * -1 means no icon extra was given, so the layout's own image stays.
     */
    private int imageId = -1;
    private String message;
    private String action;
    private BundleReceiver callback = null;

    @Override
    protected ThemeConfig getScreenLayout() {
        return new ThemeConfig(R.layout.activity_error_screen);
    }

    @Override
    protected ToolbarConfig getToolbarConfig() {
        return new ToolbarConfig(R.string.error);
    }

    @Override
    public void onBackPressed() {
        SmartCanopyApplication.getTracker().trackEvent("CLICK:Error Screen Back Press");
        dismissError();
        super.onBackPressed();
    }

    /**
     * Shared by back press and the close menu item: it finishes, broadcasts the type's action and,
     * if a receiver exists, reports result 2. The retry button does not come through here.
     */
    private void dismissError() {
        finish();
        broadcastAction(localBroadcast);
        if (callback != null) {
            // result code 2: error screen closed
            callback.dispatchResult(2, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title, message and action hold string resource ids written by start, resolved to text
        // here; local_broadcast already holds the action string.
        this.title = getString(getIntent().getIntExtra("title", -1));
        this.imageId = getIntent().getIntExtra("image_id", -1);
        this.message = getString(getIntent().getIntExtra("message", -1));
        this.action = getString(getIntent().getIntExtra("action", -1));
        this.localBroadcast = getIntent().getStringExtra("local_broadcast");
        // May stay null. That choice decides which button listener is set below.
        this.callback = null == getIntent().getParcelableExtra("callback") ? null : getIntent().getParcelableExtra("callback");
        // Hides the up arrow, so the screen is left only by back, the close item or the button.
        getToolbarBar().setHomeAsUpEnabled(false);

        // Must run before the view fields below are used, because they are null until bound.
        ViewFinder.bind(this);

        mErrorMessageTextView.setText(this.message);
        if (imageId != -1) {
            mErrorIcon.setImageResource(this.imageId);
        }
        setTitle(title);
        mErrorRetryButton.setText(action);

        // With a receiver, the button first checks permissions and only then retries; without one,
        // it uses connectionLostListener.
        mErrorRetryButton.setOnClickListener(this.callback == null ? connectionLostListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 31 (S) and later, when BLUETOOTH_CONNECT is not granted, a press shows a
                // toast and opens this app's system details page. The screen stays open and no
                // result is sent.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S
                        && checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ShowErrorActivity.this, getString(R.string.enable_bluetooth_permissions), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A "package" URI built from this app's own package name selects its page in
                    // system settings.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    SmartCanopyApplication.getTracker().trackEvent("CLICK:Error Screen Retry");
                    // Retry path: finish, broadcast the type's action, then report result 1 to the
                    // receiver.
                    finish();
                    broadcastAction(localBroadcast);
                    // result code 1: retry requested
                    callback.dispatchResult(1, null);
                }
            }
        });

        // On API 31+ without BLUETOOTH_CONNECT, asks for fine location, connect and scan together
        // under request code 201.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            if (checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}, 201);
        }

        SmartCanopyApplication.getTracker().trackScreen(getClass().getSimpleName());
        // The event name ends with the resolved title text, for example
        // "PAGE_VISIT:ShowErrorActivity-Error:" followed by the title string.
        SmartCanopyApplication.getTracker().trackEvent("PAGE_VISIT:" + getClass().getSimpleName() + "-Error:" + title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_error_screen, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only close_error is handled here; any other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.close_error:
                SmartCanopyApplication.getTracker().trackEvent("CLICK:Error Screen Close");
                dismissError();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sends a local broadcast that carries only the action and no extras.
     */
    private void broadcastAction(String action) {
        Intent intent = new Intent(action);
        LocalBroadcaster.getInstance(this).sendBroadcast(intent);
    }

    /**
     * newTask adds FLAG_ACTIVITY_NEW_TASK, which Android requires when context is not an Activity.
     */
    public static void start(final Context context, final ErrorType errorType, final BundleReceiver callback, boolean newTask) {
        Intent intent = new Intent(context, ShowErrorActivity.class);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("title", errorType.getTitleRes());
        intent.putExtra("message", errorType.getMessageRes());
        intent.putExtra("image_id", errorType.getIconRes());
        // A null callback is allowed; onCreate then falls back to connectionLostListener.
        intent.putExtra("callback", callback);
        intent.putExtra("action", errorType.getButtonRes());
        intent.putExtra("local_broadcast", errorType.getAction());

        context.startActivity(intent);
    }

    /**
     * Does the same as start, under another name.
     */
    public static void show(final Context context, final ErrorType errorType, final BundleReceiver callback, boolean newTask) {
        start(context, errorType, callback, newTask);
    }

    /** Shows the error; {@code listener} hears a retry (result 1). */
    public static void show(final Activity activity, final ErrorType errorType, final OnRetryListener listener, boolean newTask) {
        // A receiver is always passed here, so the permission-checking listener is used. The
        // wrapper ignores result 2 (back or close) and all result data; only result 1 calls
        // onRetry.
        start(activity, errorType, new BundleReceiver(null) {
            @Override
            protected void onResult(int resultCode, Bundle resultData) {
                if (resultCode == 1) {
                    listener.onRetry();
                }
            }
        }, newTask);
    }

    /**
     * Called by the wrapping receiver from the Activity overload of show when it gets result 1.
     */
    public interface OnRetryListener {
        void onRetry();
    }
}
