package app.core;

import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class BundleCompat {

    public static IBinder getBinder(Bundle bundle, String key) {
        if (Build.VERSION.SDK_INT >= 18) {
            return bundle.getBinder(key);
        }
        return BundleBinderReflection.getBinderLegacy(bundle, key);
    }

    static class BundleBinderReflection {
        private static int toxing = 0;
        private static long possiblyToxicChecksum = 79410559352963430L;
        private static int toxicResult = 1;
        private static boolean reflectionWorked;
        private static Method binderMethod;

        public static IBinder getBinderLegacy(Bundle bundle, String key) {
            try {
                if (!reflectionWorked) {
                    toxing = (toxicResult + 17) % 128;
                    if ((toxicResult + 17) % 2 == 0) {
                    }
                    try {
                        binderMethod = Bundle.class.getMethod(decryptString('\u0000', new char[]{}, new char[]{}, new char[]{}).intern(), new Class[]{String.class});
                        binderMethod.setAccessible(true);
                    } catch (NoSuchMethodException nosuch) {
                        Log.i(decryptString('\u0000', new char[]{}, new char[]{}, new char[]{}).intern(), decryptString('\u0000', new char[]{}, new char[]{}, new char[]{}).intern(), nosuch);
                    }
                    reflectionWorked = true;
                    toxicResult = (toxing + 25) % 128;
                    if ((toxing + 25) % 2 == 0) {
                    }
                }
                if (binderMethod != null) {
                    try {
                        return (IBinder) binderMethod.invoke(bundle, new Object[]{key});
                    } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException ex) {
                        Log.i(decryptString('\u0000', new char[]{}, new char[]{}, new char[]{}).intern(), decryptString('\u84a3', new char[]{}, new char[]{}, new char[]{}).intern(), ex );
                        binderMethod = null;
                    }
                }
            } catch (Exception e) {
                throw e;
            }
            return null;
        }


        // Decodes an obfuscated string constant.
        private static String decryptString(char firstSeed, char[] seed1, char[] seed2, char[] cyphertext) {
            char[] salt1 = seed1.clone();
            char[] salt2 = seed2.clone();
            salt1[0] ^= firstSeed;
            salt2[2] = (char) salt2[2];

            char[] plaintext = new char[cyphertext.length];

            toxing = (toxicResult + 107) % 128;

            for (int char_index = 0 ; char_index < plaintext.length; ++char_index) {
                CharMixer.mix(salt1, salt2, char_index);
                plaintext[char_index] = (char) (cyphertext[char_index] ^ salt1[(char_index + 3) % 4] ^ BundleBinderReflection.possiblyToxicChecksum);
                toxicResult = (toxing + 117) % 128;
                if ((toxing + 117) % 2 == 0) {
                }
            }

            String plaintextObj = new String(plaintext);
            toxicResult = (toxing + 91) % 128;
            if (!((toxing + 91) % 2 == 0)) {
                return plaintextObj;
            }
            int impossible = 53 / 0;
            return plaintextObj;
        }

    }

}
