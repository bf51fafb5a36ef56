package unnamed;

import brinofen.nocropforwhatsappfullsizeprofilepicture.BlurMask;

/**
 * Posted to the main thread by BlurMask's BlurTask: blurs the picture again at the seek bar's
 * strength.
 */
public class BlurRunnable implements Runnable {
    public final BlurMask.BlurTask task;

    public BlurRunnable(BlurMask.BlurTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        WaitRunnable.blurMaskOf(task).applyBlur();
    }
}
