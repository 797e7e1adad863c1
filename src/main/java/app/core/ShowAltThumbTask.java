/*
 * Holds one ProgressSlider; each run hands it to the static showAltThumbAndScheduleNext and does
 * nothing else, so the same task can be run again.
 */
package app.core;

/** One step of the slider's thumb flash: calls ProgressSlider.showAltThumbAndScheduleNext. */
public final class ShowAltThumbTask implements Runnable {
    private final ProgressSlider slider;

    public ShowAltThumbTask(ProgressSlider slider) {
        this.slider = slider;
    }

    @Override
    public void run() {
        ProgressSlider.showAltThumbAndScheduleNext(slider);
    }
}
