package com.philips.lighting.mini300led.gui.activities;

import android.view.View;
import android.webkit.WebView;

import app.core.ViewFinder;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> extends SmartCanopyWithToolbarActivity$$ViewBinder
{
  private static int flowIndex = 0;
  private static int flowState = 1;
  private static char gridSize = '\u0004';
  private static char[] keyTable = {};

  @Override
  public final void bind(ViewFinder.Finder paramFinder, SmartCanopyWithToolbarActivity paramSmartCanopyWithToolbarActivity, Object paramObject)
  {
    int i = flowState + 125;
    flowIndex = i % 128;
    bindViews(paramFinder, (T) (WebViewActivity) paramSmartCanopyWithToolbarActivity, paramObject);
    int j = flowState + 123;
    flowIndex = j % 128;
    if (j % 2 != 0)
       ((WebViewActivity$$ViewBinder) null).superHashCode();
  }

  @Override
  public final void bind(ViewFinder.Finder paramFinder, Object paramObject1, Object paramObject2)
  {
    int i = flowState + 71;
    flowIndex = i % 128;
    bindViews(paramFinder, (T) (WebViewActivity) paramObject1, paramObject2);
    int j = flowIndex + 103;
    flowState = j % 128;
    if (j % 2 == 0)
    {
       int k = 47 / 0;
    }
  }

  private void bindViews(ViewFinder.Finder paramFinder, T paramT, Object paramObject)
  {
    int i = flowIndex + 51;
    flowState = i % 128;
    char[] arrayOfChar;
    char[] table;
    char size;
    char[] result;
    if (i % 2 == 0)
    {
       super.bind(paramFinder, paramT, paramObject);
       arrayOfChar = new char[] { 1, 2, 3, 0, 5, 6, 7, '\004', 0, '\n', '\r', 5, 3, 6, 11, '\b', '\r', 14, 0, 14, 14, 5 };
       table = keyTable;
       size = gridSize;
       result = new char[85];
    }
    else
    {
       super.bind(paramFinder, paramT, paramObject);
       arrayOfChar = new char[] { 1, 2, 3, 0, 5, 6, 7, '\004', 0, '\n', '\r', 5, 3, 6, 11, '\b', '\r', 14, 0, 14, 14, 5 };
       table = keyTable;
       size = gridSize;
       result = new char[22];
    }
    // Digraph substitution over a size x size grid held in keyTable.
    for (int n = 0; n < 22; n += 2)
    {
       int j = flowIndex + 81;
       flowState = j % 128;
       char first;
       char second;
       if (j % 2 == 0)
       {
          first = arrayOfChar[n];
          second = arrayOfChar[n / 1];
       }
       else
       {
          first = arrayOfChar[n];
          second = arrayOfChar[n + 1];
       }
       if (first == second)
       {
          result[n] = (char) (first - 49);
          result[n + 1] = (char) (second - 49);
          continue;
       }
       int row1 = first / size;
       int col1 = first % size;
       int row2 = second / size;
       int col2 = second % size;
       if (col1 == col2)
       {
          int shiftedRow1 = (row1 + size - 1) % size;
          int shiftedRow2 = (row2 + size - 1) % size;
          result[n] = table[shiftedRow1 * size + col1];
          result[n + 1] = table[shiftedRow2 * size + col2];
          int k = flowState + 107;
          flowIndex = k % 128;
       }
       else if (row1 == row2)
       {
          int shiftedCol1 = (col1 + size - 1) % size;
          int shiftedCol2 = (col2 + size - 1) % size;
          result[n] = table[row1 * size + shiftedCol1];
          result[n + 1] = table[row2 * size + shiftedCol2];
       }
       else
       {
          result[n] = table[row1 * size + col2];
          result[n + 1] = table[row2 * size + col1];
       }
    }
    paramT.webViewContent = ((WebView) ViewFinder.Finder.castView((View) paramFinder.findView(paramObject, 2131624266, new String(result).intern())));
  }

  private int superHashCode()
  {
    return super.hashCode();
  }
}
