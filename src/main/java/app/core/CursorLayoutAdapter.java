/*
 * Base for cursor-backed list adapters that build every row and every drop-down row by inflating
 * one layout resource given at construction. The constructor fetches a LayoutInflater from the
 * context and stores it with the layout id. newView and newDropDownView then inflate that id
 * against the parent. Binding data to the rows is left to subclasses through CursorAdapter's
 * bindView. Both inflate paths also step two static counters shared by all instances.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CursorLayoutAdapter extends android.widget.CursorAdapter
{

    @Deprecated
    public CursorLayoutAdapter(Context context, int i)
    {
        // No cursor is attached yet, so rows appear only after a cursor is supplied through
        // CursorAdapter's cursor-swapping methods.
        super(context, null);
        // Both ids get the same value, so drop-down rows and regular rows share one layout unless
        // a subclass changes layoutResId.
        layoutResId = i;
        itemLayoutId = i;
        // The inflater service name is decoded from an encoded character array.
        char ac[] = new char[0];
        char c = ac[0];
        char ac1[] = new char[15];
        int j = 1;
        do
        {
            if(j >= 16)
                break;
            int k = opIndexA + 21;
            opIndexB = k % 128;
            if(k % 2 == 0)
            {
                ac1[j - 1] = (char)(int)(ac[j] ^ j * c ^ hashKey);
                j++;
            } else
            {
                ac1[j << 1] = (char)(int)((ac[j] & j >> c) % hashKey);
                j += 32;
            }
        } while(true);
        inflater = (LayoutInflater)context.getSystemService((new String(ac1)).intern());
        int l = opIndexB + 47;
        opIndexA = l % 128;
        if(l % 2 != 0)
            try
            {
                int m = 23 / 0;
            }
            catch(Throwable throwable)
            {
                throw throwable;
            }
        else
            return;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewgroup)
    {
        int j = opIndexB + 109;
        opIndexA = j % 128;
        // attachToRoot is false, so the parent only supplies layout params and the adapter view
        // adds the row itself.
        View view = inflater.inflate(itemLayoutId, viewgroup, false);
        int i = opIndexB + 55;
        opIndexA = i % 128;
        if(i % 2 != 0)
        {
            int l = 18 / 0;
        }
        return view;
    }

    @Override
    public final View newDropDownView(Context context, Cursor cursor, ViewGroup viewgroup)
    {
        int k = opIndexB + 19;
        opIndexA = k % 128;
        View view = inflater.inflate(layoutResId, viewgroup, false);
        int j = opIndexA + 23;
        opIndexB = j % 128;
        return view;
    }

    private static long hashKey = -8352381625148012953L;
    protected LayoutInflater inflater;
    protected int layoutResId;
    private int itemLayoutId;
    private static int opIndexA = 0;
    private static int opIndexB = 1;

}
