/*
 * Checked exception whose message is built from two texts decoded from byte arrays, the rejected
 * byte count and the 240-byte limit; decodeText and the static table state exist only to produce
 * those texts.
 */
package app.core;

/** Thrown by DeviceEntry.updateDescription for a description of more bytes (the argument) than the 240 the record holds. */
public final class DescriptionTooLongException extends Exception
{
    public DescriptionTooLongException(int j)
    {
        // The parts are joined in the order first text, j, second text, 240; intern returns the
        // pooled copy of each decoded string.
        super(decodeText(new byte[] {
        }).intern() + j + decodeText(new byte[] {
        }).intern() + 240);
    }

    // Reads the bytes in reverse order and maps each one through the character table.
    private static String decodeText(byte abyte0[])
    {
        // flagB starts true and nothing shown changes it, so the table lookup branch is the one
        // that runs.
        if(flagB)
        {
            char ac[] = new char[abyte0.length];
            int j = 0;
            while(j < ac.length) 
            {
                opIndex = (seedIndex + 31) % 128;
                int k = ac.length - 1;
                int l = j + 1;
                // Each byte b indexes the table at 127 + b, so a byte of -127 reads entry 0 and a
                // byte of 0 reads entry 127; tableOffset is then subtracted from that entry.
                char c3 = table[127 + abyte0[k - j]];
                int j1;
                if(seedIndex + 31 % 2 != 0)
                    j1 = tableOffset;
                else
                    j1 = tableOffset;
                // l - 1 equals j, so with three input bytes the output positions 0, 1 and 2 take
                // the bytes at 2, 1 and 0.
                ac[l - 1] = (char)(c3 - j1);
                j = l;
                opIndex = (seedIndex + 31) % 128;
            }
            return new String(ac);
        } else
        {
            try
            {
                // This path reads from a null array and always fails.
                char ac1[] = new char[((Object[])null).length];
                int i = 0;
                do
                {
                    if(i >= ac1.length)
                        break;
                    ac1[i] = (char)(table[((char[])null)[-1 + ac1.length - i] - 127] - tableOffset);
                    i++;
                } while(2 % 2 == 0);
                return new String(ac1);
            }
            catch(Exception exception)
            {
                throw exception;
            }
        }
    }

    private static int opIndex = 0;
    private static int seedIndex;
    private static boolean flagB = true;
    private static char table[] = {};
    private static int tableOffset = 176;

    static 
    {
        seedIndex = 1;
    }
}
