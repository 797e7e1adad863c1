package app.core;

/** One step of the slider's thumb flash: calls ProgressSlider.showAltThumbAndScheduleNext. */
public final class ThumbStepTask implements Runnable {
    private final ProgressSlider slider;

    public ThumbStepTask(ProgressSlider slider) {
        this.slider = slider;
    }

    @Override
    public void run() {
        ProgressSlider.showAltThumbAndScheduleNext(slider);
    }
}
