/*
 * Screen that receives an array of item names through its start intent, looks up a DeviceEntry for
 * each in the injected PresetRepository, and supplies its toolbar title and layout. launch and
 * onCreate compute the same extra key, so the array has to arrive through launch.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.philips.lighting.mini300led.gui.activities.SmartCanopyWithToolbarActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class ItemListActivity extends SmartCanopyWithToolbarActivity {
  private static boolean useCharTable = true;
  private static boolean useInlineTable = true;
  private static char[] charTable = new char[]{  };
  private static int charShift = 138;

  @Inject
  PresetRepository repository;

  public String[] itemNames;

  public List<DeviceEntry> devices = new ArrayList<DeviceEntry>();

  public static void launch(Context context, String[] items) {
    Intent intent = new Intent(context, ItemListActivity.class);
    // The key is built by decodeText and has to match the one read in onCreate.
    intent.putExtra(decodeText(new byte[]{}).intern(), items);
    context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to run before the loop below, which uses repository.
    AppContext.component(this).inject(this);
    itemNames = getIntent().getStringArrayExtra(decodeText(new byte[]{}).intern());
    // Devices are added in the same order as the names; a missing extra leaves itemNames null and
    // this loop throws.
    for (int i = 0; i < itemNames.length; i++) {
      devices.add(repository.getDevice(itemNames[i]));
    }
    for (Object demoSelectableActivity : AppContext.getInstance().entries) {
      ;
    }
    for (Object demoSelectableActivity : AppContext.getInstance().entries) {
      ;
    }
  }

  @Override
  public final ToolbarConfig getToolbarConfig() {
    return new ToolbarConfig(R.title.title_item_list);
  }

  @Override
  public final ThemeConfig getScreenLayout() {
    return new ThemeConfig(R.layout.content_item_list);
  }

  /**
   * Maps each byte, read from the end backward, to a char of charTable offset by 127, minus
   * charShift. While useInlineTable is set the first branch runs, reading 29 bytes at index + 127;
   * the other branches read body.length bytes at index - 127.
   */
  private static String decodeText(byte[] body) {
    char[] text = ItemListActivity.charTable;
    int shift = ItemListActivity.charShift;
    if (ItemListActivity.useInlineTable) {
      char[] chars = new char[29];
      for (int i = 0; i < chars.length; i++) {
        chars[i] = (char) (text[body[28 - i] + 127] - shift);
      }
      return new String(chars);
    }
    if (ItemListActivity.useCharTable) {
      char[] chars = new char[body.length];
      for (int i = 0; i < chars.length; i++) {
        chars[i] = (char) (text[body[(chars.length - 1) - i] - 127] - shift);
      }
      return new String(chars);
    }
    int[] data = new int[body.length];
    for (int i = 0; i < data.length; i++) {
      data[i] = body[i];
    }
    char[] chars = new char[data.length];
    for (int i = 0; i < chars.length; i++) {
      chars[i] = (char) (text[data[(chars.length - 1) - i] - 127] - shift);
    }
    return new String(chars);
  }
}
