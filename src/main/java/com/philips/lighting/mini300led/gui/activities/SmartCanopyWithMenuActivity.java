/*
 * Abstract activity that adds a navigation drawer holding a menu fragment. onCreate injects views,
 * makes itself the menu's navigator, builds the drawer toggle and registers a back-stack listener.
 * The listener locks the drawer and shows an up arrow while the back stack has entries. Back
 * presses go in turn to the content fragment's handler, close an open drawer, go to a BackHandler,
 * return to the initial menu step, and only then fall back to the default. Menu choices either
 * replace the content fragment or start an activity, and both close the drawers.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import com.philips.lighting.mini300led.R;

import app.core.BackHandler;
import app.core.BaseFragment;
import app.core.DrawerArrowDrawable;
import app.core.DrawerLayout;
import app.core.DrawerToggle;
import app.core.FieldTag;
import app.core.FragmentManagerBridge;
import app.core.FragmentTransactionBridge;
import app.core.LayoutConfig;
import app.core.MenuFragment;
import app.core.Navigation;
import app.core.Step;
import app.core.StepStack;
import app.core.ViewFinder;

public abstract class SmartCanopyWithMenuActivity extends SmartCanopyWithToolbarActivity implements Navigation.Navigator {

    /**
     * An interface for a fragment to handle the back press.
     * <p/>
     * By adding it to the fragment, the back press will first be offered to the
     * fragment.
     */
    public interface BackPressHandler {

        /**
         * Return true when the fragment has consumed the press; onBackPressed then does nothing
         * more.
         */
        boolean handleBackPress();

    }


    /**
     * Created in onCreate; onPostCreate and the back-stack listener use it without a null check,
     * so onCreate must run first.
     */
    protected DrawerToggle drawerToggle;

    /**
     * Set by ViewFinder.inject through the generated binder, so it is null until onCreate has
     * injected.
     */
    @FieldTag
    public DrawerLayout drawerLayout;


    private final FragmentManagerBridge.OnBackStackChangedListener backStackListener = new FragmentManagerBridge.OnBackStackChangedListener() {

        @Override
        public void onBackStackChanged() {
            // With any back-stack entry the drawer is closed and locked with an up arrow; an empty
            // stack restores the unlocked drawer, as unlockDrawer does.
            if (getFragmentManagerBridge().getBackStackEntryCount() > 0) {
                drawerLayout.closeDrawers(false);
                lockDrawer();
            } else {
                drawerLayout.setDrawerLockMode(0);
                drawerToggle.setIndicatorEnabled(true);
                getToolbarBar().setHomeAsUpEnabled(false);
            }
        }

    };


    @Override
    protected final LayoutConfig getContentLayout() {
        return new LayoutConfig(R.layout.activity_frame_drawer_menu_smart_canopy);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before drawerLayout is passed to the toggle below.
        ViewFinder.inject(this);

        final MenuFragment menuFragment = (MenuFragment) getFragmentManagerBridge().findFragmentById(R.id.main_step_fragment);
        menuFragment.navigator = this;

        // Skipped when state is being restored, so the menu step is not reset here.
        if (savedInstanceState == null) {
            menuFragment.setStep(MenuFragment.initialStep());
        }

        drawerToggle = new OptionsMenuDrawerToggle(this, this, drawerLayout, toolbar);

        drawerToggle.toolbarNavigationClickListener = new ToolbarBackListener(this);

        drawerLayout.addDrawerListener(drawerToggle);

        getFragmentManagerBridge().addOnBackStackChangedListener(backStackListener);
        // Called once directly so the drawer state also matches a back stack that already had
        // entries before the listener was added.
        backStackListener.onBackStackChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        final DrawerLayout layout = this.drawerLayout;
        final DrawerToggle toggle = drawerToggle;
        // Only the toggle is null-checked; drawerLayout is expected to have been injected.
        if (toggle != null && layout.drawerListeners != null) {
            layout.drawerListeners.remove(toggle);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Returns false, so no item is handled here.
        return false;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Sync the toggle with the state of the start drawer
        final DrawerToggle toggle = drawerToggle;
        // Position 1.0 means the start drawer is shown open and 0.0 means closed; a missing start
        // drawer counts as closed.
        final View drawerView = toggle.drawerLayout.findDrawerWithGravity(Gravity.START);
        if (drawerView != null ? DrawerLayout.isDrawerOpen(drawerView) : false) {
            toggle.setPosition(1.0F);
        } else {
            toggle.setPosition(0.0F);
        }
        // The description is the close text while the start drawer is open, otherwise the open
        // text.
        if (toggle.drawerIndicatorEnabled) {
            final DrawerArrowDrawable slider = toggle.slider;
            final View startDrawer = toggle.drawerLayout.findDrawerWithGravity(Gravity.START);
            toggle.setActionBarUpIndicator(slider,
                    (startDrawer != null ? DrawerLayout.isDrawerOpen(startDrawer) : false)
                            ? toggle.closeDrawerContentDescRes
                            : toggle.openDrawerContentDescRes);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment in the content container; the same one is then checked as a BackHandler.
        final BaseFragment fragment = getFragmentManagerBridge().findFragmentById(R.id.fragment_culprit);

        if (fragment instanceof BackPressHandler) {
            final BackPressHandler handler = (BackPressHandler) fragment;
            if (handler.handleBackPress()) {
                return;
            }
        }

        final MenuFragment menuFragment = (MenuFragment) getFragmentManagerBridge().findFragmentById(R.id.main_step_fragment);
        final Step menuFragmentInitialStep = MenuFragment.initialStep();


        // An open drawer is closed before the content fragment's BackHandler is asked.
        if (DrawerLayout.isDrawerOpen(menuFragment.getView())) {
            drawerLayout.closeDrawer(menuFragment.getView());
            return;
        } else if (fragment instanceof BackHandler) {
            final BackHandler backHandler = (BackHandler) fragment;
            if (backHandler.consumeBack()) {
                return;
            }
        }


        final StepStack steps = menuFragment.steps;
        final int stepIndex = menuFragment.stepIndex;
        // Compared by reference, so this matches only when initialStep() returns the instance held
        // in the stack. On any other step, back returns to the initial step instead of leaving the
        // activity.
        if ((Step) steps.entries[stepIndex] != menuFragmentInitialStep) {
            menuFragment.setStep(menuFragmentInitialStep);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onFragmentSelected(final BaseFragment fragment) {
        final FragmentTransactionBridge transaction = getFragmentManagerBridge().beginTransaction();
        // Into the content container, where onBackPressed looks for it; replacing lets a step show its fragment again.
        transaction.replace(R.id.fragment_culprit, fragment, SmartCanopyWithToolbarActivity.decodeChars(new char[]{}).intern());
        transaction.commit();

        // The drawer closes after the choice, the same way as in onActivitySelected.
        drawerLayout.closeDrawers(false);
        return true;
    }

    @Override
    public final boolean onActivitySelected(final Class activityClass) {
        startActivity(new Intent(this, activityClass));

        drawerLayout.closeDrawers(false);

        // Returns false, unlike onFragmentSelected.
        return false;
    }


    /**
     * lockDrawer and unlockDrawer undo each other; the back-stack listener sets the same lock
     * modes.
     */
    public final void lockDrawer() {
        drawerLayout.setDrawerLockMode(1);
        drawerToggle.setIndicatorEnabled(false);
        getToolbarBar().setHomeAsUpEnabled(true);
    }

    public final void unlockDrawer() {
        drawerLayout.setDrawerLockMode(0);
        getToolbarBar().setHomeAsUpEnabled(false);
        drawerToggle.setIndicatorEnabled(true);
    }

}
