/*
 * Holds one luminaire found by the scan and drives every exchange with it. Each command is a
 * FrameCodec handed to request, which sets the session's single frame callback and then writes the
 * frame; the session's reader thread parses the reply into the same codec and emits it. Commands
 * are chained with flatMap or concatMap so only one request is in flight at a time, since a new
 * request replaces the previous callback. Read results collect in a PresetState, and the static
 * savedKey and backupKey hold the current and the previous password shared by all entries.
 */
package app.core;

import android.bluetooth.BluetoothDevice;

import com.philips.lighting.mini300led.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * One luminaire found by the scan: its row in the list, the
 * details read from it and its link (session). Every command is a new FrameCodec written over the session; the
 * reply frame goes to the request's callback.
 */
public class DeviceEntry {

    /**
     * Kind of luminaire shown in its list row; labelRes is the string resource for the label, and
     * NONE carries 0, meaning no resource.
     */
    public enum DeviceType {
        NONE(0),
        LUMINAIRE(R.string.device_type_luminaire);

        public final int labelRes;

        DeviceType(int labelRes) {
            this.labelRes = labelRes;
        }
    }

    public enum Status {
        SUCCESS,
        FAILURE
    }

    /**
     * Shared by every entry: savedKey is the password tried first, backupKey the one it replaced;
     * both change only through save.
     */
    private static byte[] savedKey = new byte[0];
    private static byte[] backupKey = new byte[0];

    public final BluetoothDevice device;
    public final String address;
    public final DeviceSession session;
    public String title;
    public boolean selected;
    public boolean enabled = true;
    public DeviceType type = DeviceType.NONE;
    public PresetState state = new PresetState();
    /**
     * Taken from savedKey when the entry is built, so a later save does not reach entries that
     * already exist; only setPassword replaces it, with the platform-default bytes of a string.
     */
    public byte[] key = getKey();
    private Status status;

    public DeviceEntry(BluetoothDevice device, short signal, DeviceProfile profile, DeviceStore deviceStore) {
        this.device = device;
        this.address = device != null ? device.getAddress() : null;
        // Each entry owns exactly one session, and the session reaches the device and the address
        // through this entry.
        this.session = new DeviceSession(this);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getMacAddress() {
        return address;
    }

    public DeviceSession getConnection() {
        return session;
    }

    public byte[] getPassword() {
        return key;
    }

    public void setPassword(String password) {
        key = password.getBytes();
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /** The password the app logs in with first (saved by the last successful change). */
    public static byte[] getKey() {
        return savedKey;
    }

    public static byte[] getDefaultPassword() {
        return getKey();
    }

    public static byte[] getAlternatePassword() {
        return loadBackup();
    }

    /**
     * The old saved key moves to backup before the new one is stored, so loadBackup returns the
     * password that was current one save earlier; saving twice drops the oldest.
     */
    public static void save(byte[] key) {
        backupKey = savedKey;
        savedKey = key;
    }

    public static void savePassword(byte[] key) {
        save(key);
    }

    public static byte[] loadBackup() {
        return backupKey;
    }

    /** Opens the link; completes when it is up (state 2), fails with UNABLE_TO_CONNECT. */
    public Observable<Object> connect() {
        // Nothing is opened until subscription; open blocks in socket.connect on the subscribing
        // thread, and the ConnectCallback is set first so it is in place when open reports the
        // link up.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                session.setCallback(new ConnectCallback(DeviceEntry.this, subscriber, subscriber));
                try {
                    session.open();
                } catch (IOException e) {
                    // The IOException itself is dropped; subscribers see only the error code and
                    // the address.
                    subscriber.onError(new ConnectionException(ErrorCode.UNABLE_TO_CONNECT, address));
                }
            }
        });
    }

    /** The login request: emits TRUE when the luminaire accepts the password (state 4). */
    public Observable.OnSubscribe<Boolean> loginRequest(PasswordFrame frame, byte[] password) {
        return new LoginRequest(this, frame, password);
    }

    public Observable<Boolean> loginWithPassword(byte[] password) {
        return Observable.create(loginRequest(new PasswordFrame(password), password));
    }

    /**
     * Writes a new password on the logged-in link: the password command (0x4C) with the current key followed by the
     * new one; a 00 00 reply is TRUE, another reply is a WRONG_PASSWORD error. The loaded details stay.
     */
    public Observable<Boolean> changePassword(byte[] password) {
        // The payload is the current key followed by the new password: with a 4-byte key and a
        // 6-byte password the block is 10 bytes and the new password starts at offset 4.
        byte[] block = new byte[key.length + password.length];
        System.arraycopy(key, 0, block, 0, key.length);
        System.arraycopy(password, 0, block, key.length, password.length);
        return request(new PasswordFrame(block)).flatMap(new Func1<FrameCodec, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(FrameCodec codec) {
                // Success needs a valid frame whose payload is exactly two zero bytes, so a 00 or
                // 00 00 00 reply is an error; key and savedKey are left as they were.
                return codec.valid && Arrays.equals(new byte[2], codec.payload) ? Observable.just(Boolean.TRUE)
                        : Observable.<Boolean>error(new ConnectionException(ErrorCode.WRONG_PASSWORD, address));
            }
        });
    }

    /** Forgets the details read before, so the next observeState reads them anew. */
    public void resetState() {
        // Swaps in an empty PresetState; schedules, name and summary built on the old one are no
        // longer reachable through this entry.
        state = new PresetState();
    }

    /** Reads the dates, the description and the settings record; emits the filled state. */
    public Observable<PresetState> observeState() {
        // Results go into this fresh object, and nothing in the chain before StoreStateFunction
        // writes entry.state, so a read that fails partway leaves the entry's current state as it
        // was.
        final PresetState read = new PresetState();
        // The three reads run strictly one after another: each flatMap starts the next request
        // only after the previous reply arrived, which keeps a single callback on the session.
        return request(new DateRecord())
                .flatMap(new Func1<FrameCodec, Observable<FrameCodec>>() {
                    @Override
                    public Observable<FrameCodec> call(FrameCodec codec) {
                        read.config = ((DateRecord) codec).parseDates();
                        return request(new LabelDecoder());
                    }
                })
                .flatMap(new Func1<FrameCodec, Observable<FrameCodec>>() {
                    @Override
                    public Observable<FrameCodec> call(FrameCodec codec) {
                        applySummary(DeviceEntry.this, read, ((LabelDecoder) codec).getText());
                        return request(new RecordDecoder());
                    }
                })
                .map(new Func1<FrameCodec, Object>() {
                    @Override
                    public Object call(FrameCodec codec) {
                        read.pageStore = ((RecordDecoder) codec).parseRecord();
                        return codec;
                    }
                })
                .map(new StoreStateFunction(this, read));
    }

    /** Writes the description (0x41, NUL-padded ASCII as the 0x74 read returns it); emits TRUE on an empty reply. */
    public Observable<Boolean> updateDescription(final String description) throws DescriptionTooLongException {
        // The record is always 240 bytes; shorter text leaves the rest zero, so a 10-byte
        // description is followed by 230 NUL bytes.
        byte[] text = new byte[240];
        // getBytes uses the platform default charset, so the limit counts bytes: 240 characters
        // that include any multi-byte character exceed it.
        byte[] chars = description.getBytes();
        if (chars.length > text.length) {
            throw new DescriptionTooLongException(chars.length);
        }
        System.arraycopy(chars, 0, text, 0, chars.length);
        return request(new RawRecord(text)).map(new Func1<FrameCodec, Boolean>() {
            @Override
            public Boolean call(FrameCodec codec) {
                // Only a valid frame with an empty payload counts as written, and only then is the
                // current state's summary updated, so a refused write leaves the shown description
                // unchanged.
                boolean written = codec.valid && codec.payload.length == 0;
                if (written) {
                    applySummary(DeviceEntry.this, state, description);
                }
                return written;
            }
        });
    }

    /** Sets the clock, then sends each day's schedule block; emits TRUE when every reply is valid. */
    public Observable<Boolean> sendConfig(LightPreset preset, Map<Integer, List<Task>> schedules) {
        List<FrameCodec> requests = new ArrayList<>();
        long now = System.currentTimeMillis();
        // The clock frame goes first and carries the current time plus whether the default time
        // zone is in daylight time at that moment.
        requests.add(new TimestampEncoder(now, TimeZone.getDefault().inDaylightTime(new Date(now))));
        for (Map.Entry<Integer, List<Task>> day : schedules.entrySet()) {
            // Each map key is an index into Weekday.values(); blocks follow the map's iteration
            // order, and a key outside the enum's range throws before anything is sent.
            requests.add(new PacketCodec(PacketCodec.encode(day.getValue(), Weekday.values()[day.getKey()])));
        }
        return Observable.from(requests)
                .concatMap(new Func1<FrameCodec, Observable<FrameCodec>>() {
                    @Override
                    public Observable<FrameCodec> call(FrameCodec codec) {
                        return request(codec);
                    }
                })
                .map(new Func1<FrameCodec, Boolean>() {
                    @Override
                    public Boolean call(FrameCodec codec) {
                        return codec instanceof TimestampEncoder
                                ? ((TimestampEncoder) codec).validate() : ((PacketCodec) codec).validate();
                    }
                })
                .reduce(Boolean.TRUE, new rx.functions.Func2<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean all, Boolean one) {
                        return all && one;
                    }
                })
                .map(new ApplyPresetFunction(this, preset))
                .map(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object state) {
                        return Boolean.TRUE;
                    }
                });
    }

    /** Writes one request and emits its codec once the reply frame has been parsed into it. */
    Observable<FrameCodec> request(final FrameCodec codec) {
        // Lazy: each subscription sets the callback and then writes, the callback first so a quick
        // reply is not lost. The codec is filled by extractPayload and emitted on the session's
        // reader thread, so one codec object must not be requested twice at once.
        return Observable.create(new Observable.OnSubscribe<FrameCodec>() {
            @Override
            public void call(final Subscriber<? super FrameCodec> subscriber) {
                session.setCallback(new DeviceSession.FrameCallback(subscriber) {
                    @Override
                    public void onFrame(byte[] frame) {
                        codec.extractPayload(frame);
                        subscriber.onNext(codec);
                        subscriber.onCompleted();
                    }
                });
                session.write(codec);
            }
        });
    }

    static PresetState storeState(DeviceEntry entry, PresetState state) {
        entry.state = state;
        return state;
    }

    static PresetState applyInfo(DeviceEntry entry, PresetState state, DeviceInfo info) {
        state.settings = info;
        return state;
    }

    static PresetState applyName(DeviceEntry entry, PresetState state, String name) {
        state.name = name;
        return state;
    }

    static PresetState applySummary(DeviceEntry entry, PresetState state, String summary) {
        state.summary = summary;
        return state;
    }

    static PresetState applyTitle(DeviceEntry entry, PresetState state, String title) {
        state.title = title;
        return state;
    }

    static PresetState applyTasks(DeviceEntry entry, PresetState state, Task[] tasks) {
        for (Task task : tasks) {
            // Tasks are grouped under their startHour, and a list is created on first use:
            // startHours 6, 6 and 18 give 6 with two tasks and 18 with one. Applying the same
            // tasks again appends duplicates.
            List<Task> group = state.schedulesByDay.get(task.startHour);
            if (group == null) {
                group = new ArrayList<>();
                state.schedulesByDay.put(task.startHour, group);
            }
            group.add(task);
        }
        return state;
    }

    /** Records the preset just sent as the luminaire's configuration. */
    static PresetState applyPreset(DeviceEntry entry, LightPreset preset) {
        // Mutates the entry's current state object in place; the returned object is that same
        // state.
        entry.state.name = preset.name;
        entry.state.timestamp = preset.timestamp;
        return entry.state;
    }

    static PresetState resolvePreset(DeviceEntry entry, Map<Integer, List<Task>> schedules, LightPreset preset) {
        // All tasks are merged into the existing state's groups before the preset's name and
        // timestamp are recorded.
        for (List<Task> tasks : schedules.values()) {
            applyTasks(entry, entry.state, tasks.toArray(new Task[0]));
        }
        return applyPreset(entry, preset);
    }

    static PresetState currentState(DeviceEntry entry) {
        return entry.state;
    }
}
