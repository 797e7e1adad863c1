package app.core;

/** One step of the slider's thumb flash: calls ProgressSlider.showThumbAndScheduleNext. */
public final class CleanupTask implements Runnable {
    private final ProgressSlider slider;

    public CleanupTask(ProgressSlider slider) {
        this.slider = slider;
    }

    @Override
    public void run() {
        ProgressSlider.showThumbAndScheduleNext(slider);
    }
}
