/*
 * Sends a light preset and its task map to a list of devices, one at a time, while a
 * non-cancelable progress dialog is shown. launch stores the data in static fields, and onCreate
 * copies the devices into pendingDevices and starts processNextDevice. processNextDevice connects
 * to the head of the queue, logs in, saves the password and sends the configuration off the main
 * thread. Success, failure and the connection_lost broadcast each remove the head only once it is
 * confirmed as the device in flight, mark it and advance; a wrong password instead pauses the run
 * until onContinue retries the same head. An empty queue ends the run back at MainActivity.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.philips.lighting.mini300led.R;
import com.philips.lighting.mini300led.SmartCanopyApplication;
import com.philips.lighting.mini300led.gui.custom_views.SmartCanopyPassword;

import app.core.AppContext;
import app.core.BaseActivity;
import app.core.BluetoothUtils;
import app.core.ConnectionException;
import app.core.DebugLog;
import app.core.DeviceEntry;
import app.core.ErrorCode;
import app.core.FieldTag;
import app.core.LightPreset;
import app.core.LocalBroadcaster;
import app.core.OnClick;
import app.core.PresetRepository;
import app.core.Task;
import app.core.ViewFinder;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SendConfigAndPresetActivity extends BaseActivity {

    public PresetRepository repository;

    @FieldTag
    ProgressBar progressBar;
    @FieldTag
    TextView progressBarLabel;
    @FieldTag
    TextView passwordPrompt;
    @FieldTag
    TextView passwordForDeviceName;
    @FieldTag
    LinearLayout bottomBar;
    @FieldTag
    SmartCanopyPassword smartCanopyPassword;
    @FieldTag
    TextView passwordErrorMessageTextView;

    /**
     * Queue of devices not yet settled. The head is the device in flight: processNextDevice only
     * peeks at it, and it is removed by the handler that settles it after checking that it is
     * still at the head.
     */
    List<DeviceEntry> pendingDevices = new ArrayList<>();
    /**
     * Set only by launch and read by onCreate and processNextDevice. As statics they outlive this
     * instance, and the next launch replaces them.
     */
    private static Map<Integer, List<Task>> presetItems;
    private static LightPreset presetConfig;
    /**
     * 1-based number of the device in flight, shown as "currentIndex of devices.size()". With 3
     * devices the dialog opens at 33% and "1 of 3". Each device settled through advanceProgress
     * adds one, so after a failure on the third it is 4, the bar gets 400/3 = 133 and the label
     * stays at "3 of 3".
     */
    int currentIndex = 1;
    private static List<DeviceEntry> devices;
    /**
     * Set to this in onCreate and used for the success toasts.
     */
    public Context context;
    private Dialog dialog;
    /**
     * The chain of the device in flight; released in onDestroy so no late result drives a closed
     * screen.
     */
    private Subscription subscription;

    /**
     * The data go through static fields rather than intent extras, so they must be assigned before
     * startActivity; onCreate reads them when the activity is created.
     */
    public static void launch(Context context, LightPreset presetConfig, List<DeviceEntry> devices, Map<Integer, List<Task>> presetItems) {
        Intent intent = new Intent(context, SendConfigAndPresetActivity.class);
        SendConfigAndPresetActivity.presetConfig = presetConfig;
        SendConfigAndPresetActivity.devices = devices;
        SendConfigAndPresetActivity.presetItems = presetItems;
        context.startActivity(intent);
    }

    /**
     * A null or empty str keeps the previous message text and only changes visibility. GONE also
     * removes the view from layout rather than just hiding it.
     */
    public void showPasswordError(boolean show, String str) {
        if (str != null && !str.isEmpty()) {
            passwordErrorMessageTextView.setText(str);
        }
        if (show) {
            passwordErrorMessageTextView.setVisibility(View.VISIBLE);
        } else {
            passwordErrorMessageTextView.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.btn_cancel)
    public void onCancel() {

        SmartCanopyApplication.getTracker().logEvent("CLICK:Send Config - password cancelled");

        closeActivity();

    }

    /**
     * Detaches the callback of every non-null device connection before finishing; with a null or
     * empty device list it only finishes. The end of the run, cancel and the Bluetooth-off
     * broadcast all go through here.
     */
    private void closeActivity() {
        if (devices != null && devices.size() > 0) {
            for (DeviceEntry luminaire : devices) {
                if (luminaire != null) {
                    if (luminaire.getConnection() != null) {
                        luminaire.getConnection().setCallback(null);
                    }
                }
            }
        }
        finish();
    }

    /**
     * Moves to the next device number and recomputes the percent with integer division. It always
     * hands on to processNextDevice, which either starts the new head or ends the run. The label
     * check skips the count that passes the list size after the last device.
     */
    private void advanceProgress() {
        currentIndex++;
        int percent = (currentIndex * 100) / devices.size();
        progressBar.setProgress(percent);
        if (currentIndex <= devices.size()) {
            progressBarLabel.setText(String.format(getString(R.string.sending_configuration_progress), currentIndex, devices.size()));
        }
        processNextDevice();
    }

    /**
     * Fails the device and moves on, unless a lost connection has already failed it and moved the
     * run on.
     */
    private void failInFlight(DeviceEntry device) {
        // Compares by identity, so a device that the receiver or the address branch has already
        // removed is left alone and progress is not advanced twice.
        if (!pendingDevices.isEmpty() && pendingDevices.get(0) == device) {
            pendingDevices.remove(0).setStatus(DeviceEntry.Status.FAILURE);
            advanceProgress();
        }
    }

    private void processNextDevice() {
        DebugLog.log("processing index : %s, devies left: %s", currentIndex, pendingDevices.size());
        SmartCanopyApplication.getTracker().logEvent("SYSTEM:processNextDevice() - processing index : %s, " + currentIndex + "devies left: %s" + pendingDevices.size());
        if (pendingDevices.isEmpty()) { //All devices are processed

            DebugLog.log("deviceQueue is empty.. finish activity...");
            SmartCanopyApplication.getTracker().logEvent("SYSTEM:processNextDevice() - deviceQueue is empty.. finish activity...");

            // The run ends here when the last device fails, because advanceProgress calls back
            // with an empty queue. Success on the last device ends in onNext instead.
            closeActivity();

            //Opening again main activity.
            Intent intent = new Intent(SendConfigAndPresetActivity.this, MainActivity.class);
            // CLEAR_TOP clears any activities stacked above an existing MainActivity in the task
            // instead of stacking a new one on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            //show success alert
            for (final DeviceEntry luminaire : devices) {
                if (DeviceEntry.Status.SUCCESS == luminaire.getStatus()) {
                    if (null == presetConfig || presetConfig.name.trim().isEmpty()) {
                        Toast.makeText(context, getString(R.string.configuration_applied_success), Toast.LENGTH_LONG).show();
                        break;
                    } else if (presetConfig != null && !presetConfig.name.trim().isEmpty()) {
                        Toast.makeText(context, String.format(getString(R.string.applied_success), presetConfig.name), Toast.LENGTH_LONG).show();
                        break;
                    }
                }
            }
        } else {
            // The head is only peeked. It stays queued so that a wrong password can retry it from
            // onContinue, and the handlers below remove it.
            final DeviceEntry device = pendingDevices.get(0);
            // Each call replaces the held subscription, so onDestroy releases only the chain
            // started last.
            subscription = device.connect()
                    .flatMap(new Func1<Object, Observable<? extends Boolean>>() {
                        @Override
                        public Observable<? extends Boolean> call(Object connected) {

                            DebugLog.log("connect success, call login...");

                            return device.loginWithPassword(device.getPassword());
                        }
                    })
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                        @Override
                        public Observable<? extends Boolean> call(Throwable throwable) {
                            // Catches failures of both connect and the first login. The alternate
                            // password is tried only when the device rejected the default password
                            // and that default differs from the alternate, so the same password is
                            // not tried twice. Every other error passes through unchanged.
                            if (throwable instanceof ConnectionException) {

                                if (((ConnectionException) throwable).getErrorCode() == ErrorCode.WRONG_PASSWORD && Arrays.equals(DeviceEntry.getDefaultPassword(), device.getPassword())
                                        && !Arrays.equals(DeviceEntry.getAlternatePassword(), device.getPassword())) {

                                    return device.loginWithPassword(DeviceEntry.getAlternatePassword());
                                }
                            }
                            return Observable.error(throwable);
                        }
                    })
                    .doOnNext(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean success) {
                            // Only a login that reports true stores the device's current password.
                            if (success) {
                                DeviceEntry.savePassword(device.getPassword());
                            }

                        }
                    })
                    .flatMap(new Func1<Boolean, Observable<? extends Boolean>>() {
                        @Override
                        public Observable<? extends Boolean> call(Boolean aBoolean) {

                            DebugLog.log("login success, call send config...");
                            return device.sendConfig(presetConfig, presetItems);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Task.ThreadMode.mainScheduler)
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                            DebugLog.log("onCompleted()...");
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            DebugLog.log("onError()...");
                            SmartCanopyApplication.getTracker().logEvent("SYSTEM:processNextDevice() - onError()");
                            if (throwable instanceof ConnectionException) {
                                final ConnectionException e = (ConnectionException) throwable;
                                // The device counts as failed and the run moves on.
                                if (e.getErrorCode() == ErrorCode.UNABLE_TO_CONNECT) {

                                    DebugLog.log("unable to connect.. set error and continue with next device...");
                                    SmartCanopyApplication.getTracker().logEvent("SYSTEM:unable to connect.. set error and continue with next device...");

                                    failInFlight(device);

                                } else if (e.getErrorCode() == ErrorCode.WRONG_PASSWORD) {
                                    // The device stays at the head and the queue does not advance.
                                    // The run waits with the password prompt open until onContinue
                                    // retries it.
                                    SmartCanopyApplication.getTracker().logEvent("SYSTEM:wrong password...");
                                    smartCanopyPassword.clearPasswords();
                                    smartCanopyPassword.setVisibility(View.VISIBLE);
                                    passwordPrompt.setVisibility(View.VISIBLE);
                                    passwordForDeviceName.setVisibility(View.VISIBLE);
                                    bottomBar.setVisibility(View.VISIBLE);
                                    smartCanopyPassword.getPasswordEdit1().requestFocus();

                                    // The soft keyboard is requested for the first password field,
                                    // which has just taken focus.
                                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    manager.showSoftInput(smartCanopyPassword.getPasswordEdit1(), InputMethodManager.SHOW_IMPLICIT);
                                    passwordPrompt.setText(getString(R.string.enter_password_for_luminaire));
                                    passwordForDeviceName.setText(device.getDevice().getName());

                                    if (smartCanopyPassword.getPassword().trim().length() > 0) {
                                        if (!smartCanopyPassword.getPassword().trim().equals(DeviceEntry.getDefaultPassword())) {
                                            showPasswordError(true, "Invalid Password");
                                        }
                                    }
                                } else if (e.getDeviceAddress() != null) {
                                    // Other connection errors fail the head only when the error
                                    // carries the head's MAC address, so an error reported for
                                    // another device does not remove the wrong one.
                                    if (!pendingDevices.isEmpty() && e.getDeviceAddress().equals(pendingDevices.get(0).getMacAddress())) {
                                        pendingDevices.remove(0).setStatus(DeviceEntry.Status.FAILURE);
                                        advanceProgress();
                                    }
                                }
                            } else {
                                // Any other error fails the device too, so the run moves on.
                                failInFlight(device);
                            }
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            DebugLog.log("onNext()...");
                            SmartCanopyApplication.getTracker().logEvent("SYSTEM:onNext()...");
                            // A device that a lost connection has already failed and removed
                            // leaves the run to the next one.
                            if (pendingDevices.isEmpty() || pendingDevices.get(0) != device) {
                                return;
                            }
                            if (!pendingDevices.isEmpty()) {
                                final DeviceEntry device = pendingDevices.remove(0);
                                device.setStatus(DeviceEntry.Status.SUCCESS);
                                device.getConnection().setState(4);
                            }
                            // After the last success the run ends here directly and
                            // advanceProgress is skipped. With 3 devices, the bar stays at 100
                            // from the previous advance.
                            if (pendingDevices.isEmpty()) {

                                DebugLog.log("onCompleted()... no more devices... finish activity...");
                                SmartCanopyApplication.getTracker().logEvent("SYSTEM:onNext()...no more devices... finish activity...");

                                closeActivity();
                                //Opening again main activity.
                                Intent intent = new Intent(SendConfigAndPresetActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                                //show success alert
                                for (final DeviceEntry luminaire : devices) {
                                    if (DeviceEntry.Status.SUCCESS == luminaire.getStatus()) {
                                        if (null == presetConfig || presetConfig.name.trim().isEmpty()) {
                                            Toast.makeText(context, getString(R.string.configuration_applied_success), Toast.LENGTH_LONG).show();
                                            break;
                                        } else if (presetConfig != null && !presetConfig.name.trim().isEmpty()) {
                                            Toast.makeText(context, String.format(getString(R.string.applied_success), presetConfig.name), Toast.LENGTH_LONG).show();
                                            break;
                                        }
                                    }
                                }
                            } else {
                                advanceProgress();
                            }
                        }
                    });
        }
    }


    @OnClick(R.id.btn_continue_send_config)
    public void onContinue() {
        // isComplete gates the retry. The prompt is hidden again and the typed password is set on
        // the head, which is still queued, so processNextDevice reconnects the same device with
        // it.
        if (smartCanopyPassword.isComplete()) {
            smartCanopyPassword.setVisibility(View.GONE);
            passwordPrompt.setVisibility(View.GONE);
            passwordForDeviceName.setVisibility(View.GONE);
            passwordErrorMessageTextView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            if (!pendingDevices.isEmpty()) {
                final DeviceEntry device = pendingDevices.get(0);
                device.setPassword(smartCanopyPassword.getPassword());
            }
            processNextDevice();
            SmartCanopyApplication.getTracker().logEvent("CLICK:Send Config - password entered");
        } else {
            SmartCanopyApplication.getTracker().logEvent("CLICK:Send Config - wrong password entered");
            // Shows "Invalid Password" when something was typed but isComplete rejected it, and
            // otherwise asks for a password.
            showPasswordError(true, smartCanopyPassword.getPassword().trim().length() > 0 ? "Invalid Password" : "Please enter password");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppContext.component(this).inject(this);

        // The receiver is registered before the first device starts, so a lost connection or
        // Bluetooth turning off is caught during the whole run; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("bluetooth_disabled");
        filter.addAction("connection_lost");

        LocalBroadcaster.getInstance(this).registerReceiver(connectionReceiver, filter);

        boolean hasBluetoothPermissions = BluetoothUtils.hasBluetoothPermissions(this);
        DebugLog.log("start processing devices...");
        // Without Bluetooth permissions, or with no devices, the activity closes at once and no
        // device is contacted. The permission case also shows a toast.
        if (!hasBluetoothPermissions || devices == null || devices.size() <= 0) {
            if (!hasBluetoothPermissions) {
                Toast.makeText(this, R.string.enable_bluetooth_permissions, Toast.LENGTH_LONG).show();
            }
            closeActivity();
        } else {

            // pendingDevices is a separate list holding the same entries, so removing from the
            // queue leaves devices whole for the final success check.
            pendingDevices.addAll(devices);

            dialog = new Dialog(this);
            LayoutInflater layoutInflater
                    = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.dialog_send_config_and_preset, null);
            // The annotated fields are looked up in popupView, so this binding must come before
            // any of them is used below.
            ViewFinder.bind(this, popupView);
            dialog.setContentView(popupView);
            // Not cancelable, so the dialog is closed only when the activity is destroyed.
            dialog.setCancelable(false);
            dialog.show();
            /*Password prompt stays hidden until a device rejects the stored password.*/
            smartCanopyPassword.setVisibility(View.GONE);
            passwordPrompt.setVisibility(View.GONE);
            passwordForDeviceName.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);

            /*initial progress of dialog.*/
            if (currentIndex > 0) {
                // With 4 devices this starts the bar at 25 and the label at "1 of 4".
                progressBar.setProgress((currentIndex * 100) / devices.size());
            }
            progressBarLabel.setText(String.format(getString(R.string.sending_configuration_progress), currentIndex, devices.size()));

            processNextDevice();
        }

        SmartCanopyApplication.getTracker().trackPage(getClass().getSimpleName());
        SmartCanopyApplication.getTracker().logEvent("PAGE_VISIT:" + getClass().getSimpleName());
    }

    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Broadcasts that arrive after finish are ignored, so a closing screen is not closed
            // or advanced again.
            if (!isFinishing()) {
                if ("bluetooth_disabled".equals(intent.getAction())) {
                    closeActivity();
                    Intent mainIntent = new Intent(SendConfigAndPresetActivity.this, MainActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mainIntent);
                }
                if ("connection_lost".equals(intent.getAction())) {
                    // A lost connection fails the head only when its MAC matches. The subscriber's
                    // handlers then find a different head and leave it alone.
                    String disconnectedAddress = intent.getStringExtra("disconnected_device_mac_address");
                    if (pendingDevices.size() > 0 && pendingDevices.get(0).getMacAddress().equals(disconnectedAddress)) {
                        pendingDevices.remove(0).setStatus(DeviceEntry.Status.FAILURE);
                        advanceProgress();
                    }
                }

            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering and unsubscribing stop both sources that could still advance the queue.
        // The dialog is dismissed here because the user cannot cancel it.
        LocalBroadcaster.getInstance(this).unregisterReceiver(connectionReceiver);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
