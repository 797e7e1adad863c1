/*
 * Lazily resolves a primary and a secondary service in a process-wide singleton, each cached in an
 * AtomicReference. Each getter asks findImplementation for an implementation class named in the
 * system properties. It looks first under a direct key built from a prefix and the service type's
 * simple name, then scans for an alias entry whose value is that name. If nothing is configured,
 * the getter stores a built-in default. compareAndSet(null, ...) makes racing first callers settle
 * on whichever instance was stored first.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

public final class ServiceRegistry {
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();
    /**
     * Null until the first getPrimaryService call stores a configured or default instance.
     */
    private final AtomicReference<AbstractMarker> primaryRef = new AtomicReference<>();
    public final AtomicReference<GenericCasts> displayRef = new AtomicReference<>();
    private final AtomicReference<Object> implementationRef = new AtomicReference<>();
    private final AtomicReference<SecondaryService> secondaryRef = new AtomicReference<>();

    ServiceRegistry() {
    }

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Fallback primary service: an anonymous subclass that overrides nothing, stored when no
     * property names an implementation.
     */
    private static AbstractMarker sDefaultService = new AbstractMarker() {};

    /**
     * Cannot return null, because both branches store a non-null value before the final read.
     */
    public final AbstractMarker getPrimaryService() {
        int i = 2 % 2;
        if (primaryRef.get() == null) {
            Object impl = findImplementation(AbstractMarker.class, System.getProperties());
            if (impl != null) {
                // If another thread stored first, this candidate is discarded and the earlier
                // instance is returned below.
                primaryRef.compareAndSet(null, (AbstractMarker) impl);
            } else {
                primaryRef.compareAndSet(null, sDefaultService);
            }
        }
        return primaryRef.get();
    }

    /**
     * Returns null when neither lookup finds a class name. Throws RuntimeException when an alias
     * has no target entry, or when the named class cannot be loaded, is not a subtype of cls, or
     * cannot be instantiated. newInstance needs an accessible no-argument constructor.
     */
    public static Object findImplementation(Class<?> cls, Properties props) {
        String prefix = decodeString('\0', 0, 14).intern();
        String serviceName = cls.getSimpleName();
        String targetKey = prefix + serviceName + decodeString('\0', 14, 15).intern();
        String implClassName = props.getProperty(targetKey);
        // Alias scan: a key with the prefix and a second suffix whose value equals the simple name
        // points to another entry holding the class name.
        if (implClassName == null) {
            Iterator<Map.Entry<Object, Object>> iterator = props.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Object, Object> entry = iterator.next();
                String key = entry.getKey().toString();
                if (key.startsWith(prefix) && key.endsWith(decodeString('\0', 29, 6).intern()) && serviceName.equals(entry.getValue().toString())) {
                    // Strips the suffix, then the prefix. For a key prefix+"foo"+suffix, middle is
                    // "foo", and the class name is read from prefix+"foo" plus a third suffix.
                    String middle = key.substring(0, key.length() - decodeString('\0', 29, 6).intern().length()).substring(prefix.length());
                    String fallbackKey = prefix + middle + decodeString('\0', 35, 5).intern();
                    implClassName = props.getProperty(fallbackKey);
                    if (implClassName == null) {
                        throw new RuntimeException(decodeString('\0', 40, 35).intern() + serviceName + decodeString('\ub76a', 75, 10).intern() + fallbackKey);
                    }
                    // The first matching entry wins. Properties iterates in hash order, so with
                    // several aliases the choice is not predictable.
                    break;
                }
            }
        }
        if (implClassName == null) {
            return null;
        }
        try {
            // asSubclass throws ClassCastException when the loaded class is not assignable to cls,
            // which is reported by the first handler.
            return Class.forName(implClassName).asSubclass(cls).newInstance();
        } catch (ClassCastException e) {
            throw new RuntimeException(serviceName + decodeString('\0', 85, 38).intern() + serviceName + decodeString('\uc174', 123, 2).intern() + implClassName);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(serviceName + decodeString('\0', 125, 33).intern() + implClassName, e);
        } catch (InstantiationException e) {
            throw new RuntimeException(serviceName + decodeString('\u62a0', 158, 45).intern() + implClassName, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(serviceName + decodeString('\0', 203, 41).intern() + implClassName, e);
        }
    }

    /**
     * Same lazy, race-tolerant resolution as getPrimaryService, except that the default comes from
     * SecondaryService.getInstance().
     */
    public final SecondaryService getSecondaryService() {
        int i = 2 % 2;
        if (secondaryRef.get() == null) {
            Object impl = findImplementation(SecondaryService.class, System.getProperties());
            if (impl != null) {
                secondaryRef.compareAndSet(null, (SecondaryService) impl);
            } else {
                secondaryRef.compareAndSet(null, SecondaryService.getInstance());
            }
        }
        return secondaryRef.get();
    }

    private static char[] sData = new char[]{};
    private static long sKey = -4063509711991593765L;

    // Decodes an obfuscated string from the character table.
    private static String decodeString(char key, int start, int length) {
        int i = 2 % 2;
        int i2 = 2 % 2;
        char[] buf = new char[length];
        int i3 = 0;
        while (i3 < length) {
            try {
                try {
                    buf[i3] = (char) (int) (sData[start + i3] ^ i3 * sKey ^ key);
                    i3++;
                } catch (Exception e) {
                    throw e;
                }
            } catch (Exception e2) {
                throw e2;
            }
        }
        try {
            return new String(buf);
        } catch (Exception e3) {
            throw e3;
        }
    }
}
