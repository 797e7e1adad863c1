/*
 * Copies a raw resource into a uniquely named file in the app cache directory, memory-maps it
 * read-only into a ByteBuffer, then deletes the file. A content Uri can also be mapped directly
 * through its file descriptor. loadRawResourceBuffer drives the main path: createCacheFile
 * reserves a file, writeRawResourceToFile opens the resource and hands it to copyStreamToFile, and
 * mapFileToBuffer maps the result. I/O failures become a null or false return instead of an
 * exception. Most methods also advance the shared static counters counterA and counterB, and the
 * parity of these sums picks between branches.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class CacheFontLoader {
    /**
     * Shared counter state: most methods read one counter, store (value + constant) % 128 into the
     * other, and branch on whether that sum is even.
     */
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * These four key characters are passed, in a fixed order, to CharPacker.pack for every pair of
     * characters that decodeString processes.
     */
    private static char key1 = '\ub965';
    private static char key2 = '\u6da5';
    private static char key3 = '\u5cdc';
    private static char key4 = '\u2161';

    // Decodes an obfuscated string; the first decoded char holds the length.
    private static String decodeString(char[] encoded) {
        int alpha = 2 % 2;
        int beta = counterA;
        counterB = (beta + 31) % 128;
        char[] result;
        if ((beta + 31) % 2 == 0) {
            result = new char[encoded.length];
            int idx = 0;
            char[] chunk = new char[5];
            while (idx < encoded.length) {
                int mod = counterB;
                counterA = (mod + 5) % 128;
                if ((mod + 5) % 2 != 0) {
                    chunk[1] = encoded[idx];
                    chunk[1] = encoded[idx / 0];
                    CharPacker.pack(chunk, key2, key3, key1, key4);
                    result[idx] = chunk[0];
                    result[idx >>> 0] = chunk[0];
                    idx += 75;
                } else {
                    // Takes two encoded characters at a time, runs the pair through
                    // CharPacker.pack with the keys, and writes it back at the same two positions,
                    // so the output is as long as the input.
                    chunk[0] = encoded[idx];
                    chunk[1] = encoded[idx + 1];
                    CharPacker.pack(chunk, key2, key3, key1, key4);
                    result[idx] = chunk[0];
                    result[idx + 1] = chunk[1];
                    idx += 2;
                }
                int flip = 2 % 2;
            }
        } else {
            result = new char[encoded.length];
            int idx = 0;
            char[] chunk = new char[2];
            while (idx < encoded.length) {
                int mod = counterB;
                counterA = (mod + 5) % 128;
                if ((mod + 5) % 2 != 0) {
                    chunk[1] = encoded[idx];
                    chunk[1] = encoded[idx / 0];
                    CharPacker.pack(chunk, key2, key3, key1, key4);
                    result[idx] = chunk[0];
                    result[idx >>> 0] = chunk[0];
                    idx += 75;
                } else {
                    chunk[0] = encoded[idx];
                    chunk[1] = encoded[idx + 1];
                    CharPacker.pack(chunk, key2, key3, key1, key4);
                    result[idx] = chunk[0];
                    result[idx + 1] = chunk[1];
                    idx += 2;
                }
                int flip = 2 % 2;
            }
        }
        // For example, if result starts with the char value 3, the string is built from result[1]
        // through result[3].
        char size = result[0];
        return new String(result, 1, size);
    }

    /**
     * Tries names made of a prefix, the process id, the thread id, a separator and an attempt
     * index from 0 to 99. It returns the first file that createNewFile actually makes, or null
     * once all 100 attempts are taken or fail.
     */
    public static File createCacheFile(Context context) {
        int p = 2 % 2;
        String prefix = decodeString(new char[]{});
        StringBuilder builder = new StringBuilder();
        // Putting the process and thread ids into the name keeps callers in different processes or
        // threads from reserving the same file in the shared cache directory.
        String suffix = builder.append(prefix.intern()).append(Process.myPid())
                .append(decodeString(new char[]{}).intern()).append(Process.myTid())
                .append(decodeString(new char[]{}).intern()).toString();
        int i = 0;
        while (i < 100) {
            File f = new File(context.getCacheDir(), new StringBuilder().append(suffix).append(i).toString());
            boolean created;
            {
                boolean result;
                try {
                    result = f.createNewFile();
                } catch (IOException e) {
                    result = false;
                }
                // created holds the negation: true means no new file was made, because the name
                // existed or an IOException was thrown, and that sends the switch to the retry
                // branch.
                created = !result;
            }
            switch (created ? 1 : 0) {
                case 0:
                    int c = counterA;
                    counterB = (c + 9) % 128;
                    if ((c + 9) % 2 != 0) {
                    }
                    return f;
                default:
                    i++;
                    break;
            }
        }
        int b = counterB;
        counterA = (b + 53) % 128;
        if ((b + 53) % 2 != 0) {
        }
        return null;
    }

    /**
     * Maps the whole file read-only and closes the stream afterward; a mapping stays valid after
     * its channel is closed. Returns null on IOException.
     */
    private static ByteBuffer mapFileToBuffer(File f) {
        int r = 2 % 2;
        MappedByteBuffer mapped;
        try {
            FileInputStream fis = new FileInputStream(f);
            try {
                FileChannel channel = fis.getChannel();
                long size = channel.size();
                mapped = channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            } catch (Throwable primary) {
                try {
                    fis.close();
                    int u = counterB;
                    counterA = (u + 55) % 128;
                    int w = 2 % 2;
                } catch (Throwable thr) {
                    primary.addSuppressed(thr);
                }
                throw primary;
            }
            fis.close();
        } catch (IOException e) {
            return null;
        }
        int s = counterA;
        counterB = (s + 93) % 128;
        return mapped;
    }

    /**
     * Opens the Uri through the ContentResolver with the given cancellation signal and maps its
     * whole content read-only. It then closes both the stream and the descriptor. A null
     * descriptor or an IOException gives null.
     */
    public static ByteBuffer mapUriToBuffer(Context context, CancellationSignal cancel, Uri uri) {
        int u = 2 % 2;
        ContentResolver resolver = context.getContentResolver();
        try {
            ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, decodeString(new char[]{}).intern(), cancel);
            if (pfd == null) {
                return null;
            }
            MappedByteBuffer mapped;
            try {
                FileInputStream fis = new FileInputStream(pfd.getFileDescriptor());
                try {
                    FileChannel channel = fis.getChannel();
                    long size = channel.size();
                    mapped = channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
                } catch (Throwable inner) {
                    try {
                        fis.close();
                    } catch (Throwable thr) {
                        inner.addSuppressed(thr);
                    }
                    throw inner;
                }
                fis.close();
            } catch (Throwable primary) {
                if (pfd != null) {
                    try {
                        pfd.close();
                        int s2 = counterB;
                        counterA = (s2 + 25) % 128;
                        switch ((s2 + 25) % 2 != 0 ? 1 : 0) {
                            case 0:
                                int s3 = 2 % 2;
                                break;
                            default:
                                int s4 = 4 / 2;
                                break;
                        }
                    } catch (Throwable t2) {
                        primary.addSuppressed(t2);
                    }
                }
                throw primary;
            }
            if (pfd != null) {
                int vv = counterB;
                counterA = (vv + 17) % 128;
                pfd.close();
            }
            return mapped;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns null when no cache file can be reserved, when the copy fails, or when mapping fails.
     */
    public static ByteBuffer loadRawResourceBuffer(Context context, Resources resources, int id) {
        int a = 2 % 2;
        File cacheFile = createCacheFile(context);
        if (cacheFile == null) {
            int k = counterA;
            counterB = (k + 65) % 128;
            if ((k + 65) % 2 == 0) {
                int zero = 7 / 0;
            }
            return null;
        } else {
            try {
                boolean ok = writeRawResourceToFile(cacheFile, resources, id);
                if (ok) {
                    ByteBuffer buffer = mapFileToBuffer(cacheFile);
                    return buffer;
                }
            } finally {
                // The file is deleted whether or not mapping succeeded; a returned mapped buffer
                // keeps its data because the mapping holds the file content, not its name.
                cacheFile.delete();
            }
            int v = counterA;
            counterB = (v + 69) % 128;
            return null;
        }
    }

    /**
     * Overwrites target with everything read from in, 1024 bytes per pass, until read returns -1.
     * It logs and returns false on IOException. The output stream is always closed, while in is
     * left for the caller to close.
     */
    public static boolean copyStreamToFile(File target, InputStream in) {
        int h = 2 % 2;
        OutputStream out = null;
        try {
            // false selects truncate mode, so any old content of target is replaced instead of
            // appended to.
            out = new FileOutputStream(target, false);
            byte[] buf = new byte[1024];
            int h2 = 2 % 2;
            while (true) {
                int read = in.read(buf);
                if (read == -1) {
                    break;
                }
                int m = counterA;
                counterB = (m + 123) % 128;
                switch ((m + 123) % 2 == 0 ? 0 : 1) {
                    case 0:
                        out.write(buf, 1, read);
                        break;
                    default:
                        // Only the first read bytes of buf are filled on a pass, such as 300 on a
                        // final short read, so that count is the write length.
                        out.write(buf, 0, read);
                        break;
                }
                int m2 = 2 % 2;
            }
        } catch (IOException e2) {
            Exception cause = e2;
            Exception exc = cause;
            String g = decodeString(new char[]{}).intern();
            StringBuilder builder = new StringBuilder();
            String message = decodeString(new char[]{}).intern();
            Log.e(g, builder.append(message).append(exc.getMessage()).toString());
            return false;
        } finally {
            closeQuietly(out);
        }
        int i = counterA;
        counterB = (i + 51) % 128;
        if ((i + 51) % 2 == 0) {
            int[] arr2 = (int[]) null;
            int n = arr2.length;
        }
        return true;
    }

    /**
     * Opens raw resource id, copies it into target, and closes the resource stream in finally even
     * when the copy throws.
     */
    public static boolean writeRawResourceToFile(File target, Resources res, int id) {
        int s = 2 % 2;
        int a = counterB;
        counterA = (a + 13) % 128;
        InputStream in = null;
        boolean copied;
        try {
            in = res.openRawResource(id);
            copied = copyStreamToFile(target, in);
        } finally {
            closeQuietly(in);
        }
        if ((a + 13) % 2 != 0) {
            int[] arr = (int[]) null;
            int len = arr.length;
        }
        int g = counterA;
        counterB = (g + 55) % 128;
        return copied;
    }

    /**
     * Closes c if it is not null and swallows IOException, so it can sit in finally blocks without
     * hiding an earlier exception.
     */
    public static void closeQuietly(Closeable c) {
        int g = 2 % 2;
        // Null is accepted so callers can pass a stream variable whose opening never happened or
        // failed.
        if (c == null) {
            return;
        }
        try {
            int l = counterA;
            counterB = (l + 111) % 128;
            if ((l + 111) % 2 == 0) {
            }
            c.close();
        } catch (IOException e) {
            // Close failures are ignored.
            return;
        }
        int m = counterA;
        counterB = (m + 113) % 128;
        switch ((m + 113) % 2 == 0 ? '\u0018' : '9') {
            case '9':
                return;
            default:
                int[] arr = (int[]) null;
                int len = arr.length;
                return;
        }
    }
}
