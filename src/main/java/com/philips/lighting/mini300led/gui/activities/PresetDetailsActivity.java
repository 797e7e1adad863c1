/*
 * Preset details screen whose toolbar title depends on the PRESET_ID extra.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.os.Bundle;

import com.philips.lighting.mini300led.R;

import app.core.ThemeConfig;
import app.core.ToolbarConfig;

public class PresetDetailsActivity extends SmartCanopyWithToolbarActivity {
  @Override protected ThemeConfig getScreenLayout() {
   return new ThemeConfig(R.layout.activity_preset_details);
  }

  @Override protected ToolbarConfig getToolbarConfig() {
    Bundle bundle = getIntent().getExtras();
    long presetId = bundle.getLong("PRESET_ID");
    // Only -1 gives the plain preset title. Any other id gives the edit title, including the 0
    // that getLong returns when the key is absent.
    if(presetId==-1){
      return new ToolbarConfig(R.string.preset);
    }else {
      return new ToolbarConfig(R.string.edit_preset);
    }
  }

}
