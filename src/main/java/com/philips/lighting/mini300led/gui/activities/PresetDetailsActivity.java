package com.philips.lighting.mini300led.gui.activities;

import android.os.Bundle;

import com.philips.lighting.mini300led.R;

import screen.LayoutSpec;
import screen.TitleSpec;

public class PresetDetailsActivity extends SmartCanopyWithToolbarActivity {
  @Override protected LayoutSpec getLayoutSpec() {
   return new LayoutSpec(R.layout.activity_preset_details);
  }

  @Override protected TitleSpec getTitleSpec() {
    Bundle bundle = getIntent().getExtras();
    // Extras must be present. A missing key reads as 0 and gives the edit title; only -1 gives the
    // new-preset title.
    long presetId = bundle.getLong("PRESET_ID");
    if(presetId==-1){
      return new TitleSpec(R.string.preset);
    }else {
      return new TitleSpec(R.string.edit_preset);
    }
  }

}
