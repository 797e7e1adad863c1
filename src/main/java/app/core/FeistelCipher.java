package app.core;

public final class FeistelCipher
{

    private static void reverseArray(int ai[])
    {
        for(int i = 0; i < ai.length / 2; i++)
        {
            int j = ai[i];
            ai[i] = ai[(-1 + ai.length) - i];
            ai[(-1 + ai.length) - i] = j;
        }

    }

    // Runs k Feistel rounds with four S-boxes; when flag is false the subkeys are applied in reverse order.
    public static void decryptBlock(int i, int j, boolean flag, int k, int ai[], int ai1[][], int ai2[])
    {
        if(!flag)
            reverseArray(ai);
        for(int l = 0; l < k; l++)
        {
            int i1 = ai[l] ^ i;
            i = j ^ (ai1[0][i1 >>> 24] + ai1[1][i1 >>> 16 & 0xff] ^ ai1[2][i1 >>> 8 & 0xff]) + ai1[3][i1 & 0xff];
            j = i1;
        }

        int j1 = i ^ ai[-2 + ai.length];
        int k1 = j ^ ai[-1 + ai.length];
        if(!flag)
            reverseArray(ai);
        ai2[0] = k1;
        ai2[1] = j1;
    }
}
