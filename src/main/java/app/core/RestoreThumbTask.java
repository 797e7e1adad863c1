/*
 * Holds one ProgressSlider; each run hands it to the static restoreThumb and does nothing more, so
 * the same task can be run again.
 */
package app.core;

/** One step of the slider's thumb flash: calls ProgressSlider.restoreThumb. */
public final class RestoreThumbTask implements Runnable {
    private final ProgressSlider slider;

    public RestoreThumbTask(ProgressSlider slider) {
        this.slider = slider;
    }

    @Override
    public void run() {
        ProgressSlider.restoreThumb(slider);
    }
}
