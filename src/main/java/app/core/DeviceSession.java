/*
 * Owns the RFCOMM socket to one luminaire and the daemon thread that reads from it. open connects
 * and starts the reader, and write sends a codec's packed frame. The reader cuts each 0x02 to 0x03
 * frame from the stream and passes it to whatever FrameCallback is set at that moment, so the
 * request that set the callback last receives the next frame. disconnect clears the callback and
 * closes the socket, which ends the reader.
 */
package app.core;

import android.bluetooth.BluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The link to one luminaire: a serial (RFCOMM) socket, a reader thread that cuts the STX..ETX frames of FrameCodec
 * out of the stream and hands each to the callback of the request in flight. States: 2 connected, 3 link lost,
 * 4 logged in, 0 closed.
 */
public final class DeviceSession {

    /**
     * The standard Bluetooth Serial Port Profile UUID, used to find the luminaire's serial service
     * record.
     */
    static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public int state;
    private final DeviceEntry owner;
    private BluetoothSocket socket;
    private OutputStream output;
    /**
     * Volatile because the reader thread reads it while request and connect replace it from other
     * threads.
     */
    private volatile FrameCallback callback;

    DeviceSession(DeviceEntry owner) {
        this.owner = owner;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCallback(FrameCallback callback) {
        this.callback = callback;
    }

    /** Opens the socket, starts the reader and tells the callback the link is up. */
    public void open() throws IOException {
        // A link that is still open is closed first, so one socket at most stands per luminaire.
        if (socket != null) {
            socket.close();
        }
        // Uses the owner's device, so the entry needs a non-null BluetoothDevice; connect blocks
        // until the link is up or throws IOException to the caller.
        socket = owner.device.createRfcommSocketToServiceRecord(SERIAL_PORT);
        socket.connect();
        // output is only set here, so write needs a successful open first.
        output = socket.getOutputStream();
        final InputStream input = socket.getInputStream();
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                read(input);
            }
        });
        // Daemon so a reader blocked in input.read does not keep the process alive.
        reader.setDaemon(true);
        reader.start();
        // State 2 is set before onConnected, so the callback already sees the link as connected.
        setState(2);
        FrameCallback current = callback;
        if (current != null) {
            current.onConnected();
        }
    }

    /** Packs the codec's frame into its own buffer and writes it. */
    public void write(FrameCodec codec) {
        // packFrame writes into the codec's own buffer and returns the byte count, so only that
        // prefix is sent.
        int length = codec.packFrame(codec.buffer);
        try {
            output.write(codec.buffer, 0, length);
            output.flush();
        } catch (IOException e) {
            // Write failures go to the current callback as UNABLE_TO_CONNECT; with no callback set
            // they are dropped.
            FrameCallback current = callback;
            if (current != null) {
                current.onError(new ConnectionException(ErrorCode.UNABLE_TO_CONNECT, owner.address));
            }
        }
    }

    private void read(InputStream input) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        try {
            int value;
            while ((value = input.read()) != -1) {
                // A 0x02 drops the bytes gathered so far, so noise before a frame is discarded: 7F
                // 02 41 03 delivers 02 41 03.
                if (value == 0x02) {
                    frame.reset();
                }
                frame.write(value);
                // A 0x03 ends the frame, delivers a copy on this reader thread and starts afresh;
                // the frame is lost if no callback is set.
                if (value == 0x03) {
                    FrameCallback current = callback;
                    if (current != null) {
                        current.onFrame(frame.toByteArray());
                    }
                    frame.reset();
                }
            }
        } catch (IOException e) {
            DebugLog.debug("link closed: " + e.getMessage());
        }
    }

    public void disconnect() {
        setState(0);
        // The callback is cleared before the socket closes, so a frame arriving during shutdown
        // goes to no one; closing ends the reader's loop through its IOException.
        callback = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                DebugLog.debug("close failed: " + e.getMessage());
            }
            socket = null;
        }
    }

    public void release() {
        disconnect();
    }

    /**
     * Receives what the link delivers for one request: onConnected() when the link is up, onFrame(byte[]) for each frame read.
     */
    public abstract static class FrameCallback extends rx.Subscriber<Object> {

        /**
         * Passing the parent to super shares its subscription list, so unsubscribing the parent
         * also unsubscribes this callback.
         */
        private final rx.Subscriber<?> parent;

        protected FrameCallback(rx.Subscriber<?> parent) {
            super(parent);
            this.parent = parent;
        }

        public void onConnected() {
        }

        public void onFrame(byte[] frame) {
        }

        /**
         * onNext and onCompleted do nothing here; a subclass must complete its own subscriber, as
         * request does from onFrame.
         */
        @Override
        public void onNext(Object value) {
        }

        @Override
        public void onError(Throwable error) {
            parent.onError(error);
        }

        @Override
        public void onCompleted() {
        }
    }
}
