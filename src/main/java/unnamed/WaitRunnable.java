package unnamed;

import java.lang.reflect.Field;

import brinofen.nocropforwhatsappfullsizeprofilepicture.BlurMask;

/**
 * Posted to the main thread by BlurMask's SleepTask once its wait is over: saves the mask picture
 * and returns it to the editor.
 */
public class WaitRunnable implements Runnable {
    public final BlurMask.SleepTask task;

    public WaitRunnable(BlurMask.SleepTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        blurMaskOf(task).finishWithResult();
    }

    /**
     * The BlurMask that an inner task of it belongs to. Java keeps that activity in a field the
     * compiler adds to the inner class, which code outside BlurMask reaches only by reflection.
     */
    public static BlurMask blurMaskOf(Object task) {
        for (Field field : task.getClass().getDeclaredFields()) {
            if (field.getType() == BlurMask.class) {
                try {
                    field.setAccessible(true);
                    return (BlurMask) field.get(task);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No BlurMask holds " + task);
    }
}
