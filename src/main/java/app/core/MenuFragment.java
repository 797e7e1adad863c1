/*
 * Builds a white ListView from the titles of steps.entries and sends the Step at a tapped position
 * to setStep. setStep runs that step's action with the navigator field unchanged, and only an
 * action returning true moves stepIndex.
 */
package app.core;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** The drawer: lists the steps and applies the one chosen. */
public class MenuFragment extends BaseFragment {
    public Navigation.Navigator navigator;
    public final StepStack steps = new StepStack();
    public int stepIndex;

    public static Step initialStep() {
        return Step.INITIAL;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setBackgroundColor(Color.WHITE);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        for (Object entry : this.steps.entries) {
            adapter.add(getString(((Step) entry).titleRes));
        }
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match entries because the adapter was filled from them in the same
                // order; replacing entries after the view exists would map taps to other steps.
                setStep((Step) steps.entries[position]);
            }
        });
        return list;
    }

    /** Applies the action of {@code step}; a step that shows its fragment here (apply returns true) becomes the current one. */
    public void setStep(Step step) {
        if (step.action.apply(this.navigator)) {
            // This is the enum ordinal, which differs from the list position when entries are not
            // in declaration order.
            this.stepIndex = step.ordinal();
        }
    }
}
