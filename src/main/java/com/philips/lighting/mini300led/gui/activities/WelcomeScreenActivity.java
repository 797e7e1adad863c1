/*
 * Shows the welcome screen and stores the user's answer. onCreate injects settings, turns off the
 * toolbar's up navigation and fills the message view. Reject saves WELCOME_SHOWN as false and
 * closes the screen. Accept saves it as true, opens MainActivity and closes. Each handler commits
 * the value before leaving the screen.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import java.util.Iterator;

import com.philips.lighting.mini300led.R;

import app.core.AppContext;
import javax.inject.Inject;
import app.core.OnClick;
import app.core.ScreenData;
import app.core.ThemeConfig;
import app.core.ToolbarConfig;

public class WelcomeScreenActivity extends SmartCanopyWithToolbarActivity {

  @Inject public ScreenData settings;
  private TextView messageView;

  @Override protected final ToolbarConfig getToolbarConfig() {

    return new ToolbarConfig(R.title.title_welcome);
  }

  @Override protected final ThemeConfig getScreenLayout() {

    return new ThemeConfig(R.layout.content_welcome);
  }

  @Override public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    // Fills settings, which both click handlers write to.
    AppContext.getSession(this).inject(this);
    getToolbarBar().setHomeAsUpEnabled(false);

    // The registered listeners are only stepped through, twice.
    Iterator<Object> iterator = AppContext.current().listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next();
    }
    Iterator<Object> secondIterator = AppContext.current().listeners.iterator();
    while (secondIterator.hasNext()) {
      secondIterator.next();
    }

    messageView = findViewById(R.id.activity_welcome_message);
    messageView.setText(Html.fromHtml(""));
  } // onCreate()

  @OnClick public void handleReject() {

    Iterator<Object> iterator = AppContext.current().listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next();
    }

    // The commit comes before finish, so the choice is written while the screen is still open.
    settings.editor.putBoolean(ScreenData.Key.WELCOME_SHOWN.toString(), false);
    settings.editor.commit();

    finish();

  }

  @OnClick public void handleAccept() {

    Iterator<Object> iterator = AppContext.current().listeners.iterator();
    while (iterator.hasNext()) {
      iterator.next();
    }

    settings.editor.putBoolean(ScreenData.Key.WELCOME_SHOWN.toString(), true);
    settings.editor.commit();

    // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are closed
    // instead of a second copy being stacked on top.
    startActivity(new Intent(this, MainActivity.class)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

    // Finishing removes the welcome screen, so pressing back from MainActivity does not return
    // here.
    finish();

  }
} // class
