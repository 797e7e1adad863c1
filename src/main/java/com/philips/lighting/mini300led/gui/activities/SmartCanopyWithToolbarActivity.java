package com.philips.lighting.mini300led.gui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import com.philips.lighting.mini300led.gui.custom_views.SmartCanopyProgressDialog;

import app.core.BackHandlingFragment;
import app.core.BaseFragment;
import app.core.CompatActivity;
import app.core.FieldTag;
import app.core.FragmentManagerBridge;
import app.core.LayoutConfig;
import app.core.ThemeConfig;
import app.core.ToolbarConfig;
import app.core.ToolbarView;
import app.core.ViewFinder;

import uk.co.chrisjenx.calligraphy.R;

public abstract class SmartCanopyWithToolbarActivity
        extends CompatActivity
{
    @FieldTag
    protected ToolbarView toolbar;
    public SmartCanopyProgressDialog progressDialog;
    @FieldTag
    TextView titleTextView;
    
    public SmartCanopyWithToolbarActivity()
    {
    }
    
    // Decodes character pairs against the grid table; equal pairs are shifted back by 45
    static String decodeChars(final char[] array) {
        final char[] table = SmartCanopyWithToolbarActivity.gridTable;
        final char size = SmartCanopyWithToolbarActivity.gridSize;
        final char[] result = new char[20];
        for (int i = 0; i < 20; i += 2) {
            final char first = array[i];
            final char second = array[i + 1];
            if (first == second) {
                result[i] = (char) (first - 45);
                result[i + 1] = (char) (second - 45);
                continue;
            }
            final int firstRow = first / size;
            final int firstColumn = first % size;
            final int secondRow = second / size;
            final int secondColumn = second % size;
            if (firstColumn == secondColumn) {
                final int previousFirstRow = (firstRow + size - 1) % size;
                final int previousSecondRow = (secondRow + size - 1) % size;
                result[i] = table[previousFirstRow * size + firstColumn];
                result[i + 1] = table[previousSecondRow * size + secondColumn];
            }
            else if (firstRow == secondRow) {
                final int previousFirstColumn = (firstColumn + size - 1) % size;
                final int previousSecondColumn = (secondColumn + size - 1) % size;
                result[i] = table[firstRow * size + previousFirstColumn];
                result[i + 1] = table[secondRow * size + previousSecondColumn];
            }
            else {
                result[i] = table[firstRow * size + secondColumn];
                result[i + 1] = table[secondRow * size + firstColumn];
            }
        }
        return new String(result);
    }
    
    static {
        SmartCanopyWithToolbarActivity.gridTable = new char[0];
        SmartCanopyWithToolbarActivity.gridSize = '\u0004';
    }
    
    private static char[] gridTable;
    private static char gridSize;
    
    protected abstract ThemeConfig getScreenLayout();
    
    protected abstract ToolbarConfig getToolbarConfig();
    
    protected final void showProgress(final int style) {
        // A dialog that is still showing is kept unless the activity is finishing
        final boolean alreadyShowing = this.progressDialog != null
                && this.progressDialog.isShowing()
                && !this.isFinishing();
        if (alreadyShowing) {
            return;
        }
        this.progressDialog = new SmartCanopyProgressDialog(this, style);
        this.progressDialog.setMessage("Please wait...");
        this.progressDialog.show();
    }
    
    protected void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing() && !this.isFinishing()) {
            this.progressDialog.dismiss();
        }
    }
    
    @Override
    public void onBackPressed() {
        final BaseFragment fragment = this.getSupportFragmentManager().findFragmentByTag(decodeChars(new char[]{}).intern());
        if (fragment instanceof BackHandlingFragment && ((BackHandlingFragment) fragment).handleBackPressed()) {
            return;
        }
        final FragmentManagerBridge supportFragmentManager = this.getSupportFragmentManager();
        if (supportFragmentManager.getBackStackEntryCount() > 0) {
            supportFragmentManager.popBackStack();
            return;
        }
        super.onBackPressed();
    }
    
    protected LayoutConfig getContentLayout() {
        return new LayoutConfig(R.layout.activity_toolbar_base);
    }
    
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater menuInflater = this.getMenuInflater();
        final int menuRes = new ThemeConfig().resId;
        if (-1 != menuRes) {
            menuInflater.inflate(menuRes, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        this.setContentView(this.getContentLayout().resId);
        final ViewGroup container = this.findViewById(R.id.content_container);
        layoutInflater.inflate(this.getScreenLayout().resId, container, true);
        ViewFinder.inject(this);
        this.setToolbar(this.toolbar);
        this.getToolbarBar().hideTitle();
        this.getToolbarBar().setHomeAsUpEnabled(true);
        this.getToolbarBar().showHomeButton();
        final int titleRes = this.getToolbarConfig().resId;
        if (titleRes != -1) {
            this.setTitle(this.getString(titleRes));
        }
    }
    
    // Hook for subclasses; does nothing by default
    protected void navigateUp() {
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
            case R.id.homeAsUp: {
                this.navigateUp();
                this.finish();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(menuItem);
            }
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void setTitle(final CharSequence text) {
        this.titleTextView.setText(text);
    }
}
