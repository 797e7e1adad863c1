/*
 * Holds one slider so the task can be posted and run again; each run passes that slider to the
 * static showThumbAndScheduleNext.
 */
package app.core;

/** One step of the slider's thumb flash: calls ProgressSlider.showThumbAndScheduleNext. */
public final class ThumbFlashTask implements Runnable {
    private final ProgressSlider slider;

    public ThumbFlashTask(ProgressSlider slider) {
        this.slider = slider;
    }

    @Override
    public void run() {
        ProgressSlider.showThumbAndScheduleNext(slider);
    }
}
