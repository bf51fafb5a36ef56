/*
 * Wraps a SignalsSource that is built once, off the main thread when needed, and forwards signal
 * queries and touch input to it. The constructor either hands itself to the background executor or
 * calls run directly; run stores the source and releases the one-count latch. getSignals and
 * getClickSignals block on that latch, while getViewSignals and registerView use whatever source
 * exists at the time. Touch input that arrives before the source exists is queued in events and
 * replayed in arrival order by flushEvents before the next forwarded input or signal query.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.zzazb;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class SignalsProvider implements SignalsSource, Runnable {
    public Context context;
    public zzazb request;
    /**
     * A synchronized Vector, because input may be queued on one thread while another flushes; each
     * entry is an Object[] of length 1 or 3.
     */
    public final List<Object[]> events;
    public final AtomicReference<SignalsSource> signals;
    /**
     * Counted down in run's finally block, so waiters are released even when creating the source
     * throws.
     */
    public CountDownLatch ready;

    public SignalsProvider(Context context, zzazb request) {
        this.events = new Vector<>();
        this.signals = new AtomicReference<>();
        this.ready = new CountDownLatch(1);
        this.context = context;
        this.request = request;
        Flag<Boolean> asyncFlag = Flags.ASYNC_SIGNALS_INIT;
        // With the async flag on, creation always goes to the background executor, whatever thread
        // the constructor runs on.
        if (AdsRegistry.INSTANCE.flags.get(asyncFlag).booleanValue()) {
            AdExecutors.BACKGROUND.execute(this);
            return;
        }
        // Build the signals off the main thread
        if (ClientUtil.isMainThread()) {
            AdExecutors.BACKGROUND.execute(this);
        } else {
            // Off the main thread with the flag off, the source is built synchronously, so the
            // constructor returns only after run has finished.
            run();
        }
    }

    @Override
    public final String getClickSignals(Context context, String clickString, View view, Activity activity) {
        SignalsSource sourceVar;
        boolean await = true;
        try {
            this.ready.await();
        } catch (InterruptedException e) {
            BlurHelper.logError("Interrupted during GADSignals creation.", e);
            await = false;
        }
        // An interrupt while waiting, or a source left null because creation threw, both give an
        // empty string.
        if (await && (sourceVar = signals.get()) != null) {
            // Queued touch input is replayed first, so the source has seen it before the click
            // signals are computed.
            flushEvents();
            return sourceVar.getClickSignals(getAppContext(context), clickString, view, activity);
        } else {
            return "";
        }
    }

    @Override
    public final void run() {
        try {
            boolean honourRequestFlag = false;
            boolean requestFlag = this.request.e;
            Flag<Boolean> overrideFlag = Flags.SIGNALS_OVERRIDE;
            // honourRequestFlag is true only when the override flag is off and the request's e
            // field is true; with the override on it is false whatever e holds.
            if (!AdsRegistry.INSTANCE.flags.get(overrideFlag).booleanValue() && requestFlag) {
                honourRequestFlag = true;
            }
            this.signals.set(SignalsClient.create(this.request.b, getAppContext(this.context), honourRequestFlag));
        } finally {
            this.ready.countDown();
            // The context and request are used only to build the source, so they are released here
            // even when creation failed.
            this.context = null;
            this.request = null;
        }
    }

    @Override
    public final String getSignals(Context context) {
        SignalsSource sourceVar;
        boolean await = true;
        try {
            this.ready.await();
        } catch (InterruptedException e) {
            BlurHelper.logError("Interrupted during GADSignals creation.", e);
            await = false;
        }
        if (await && (sourceVar = signals.get()) != null) {
            flushEvents();
            return sourceVar.getSignals(getAppContext(context));
        } else {
            return "";
        }
    }

    /**
     * Returns the application context when there is one, otherwise the context passed in.
     */
    public static Context getAppContext(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        return context;
    }

    // Replays the events queued before the signals source was ready
    public final void flushEvents() {
        // Queued entries of length 1 hold a MotionEvent and entries of length 3 hold three Integer
        // coordinates. Other lengths are skipped. The queue's own lock is held throughout, so an
        // event another thread queues meanwhile waits and is replayed by the next flush.
        synchronized (this.events) {
            if (!this.events.isEmpty()) {
                for (Object[] args : this.events) {
                    if (args.length == 1) {
                        // Callers in this class flush only after reading a non-null source, so
                        // signals.get() is non-null here.
                        signals.get().addTouchEvent((MotionEvent) args[0]);
                    } else if (args.length == 3) {
                        signals.get().addTouchCoordinates(((Integer) args[0]), ((Integer) args[1]), ((Integer) args[2]));
                    }
                }
                this.events.clear();
            }
        }
    }

    @Override
    public final String getViewSignals(Context context, View view, Activity activity) {
        // Does not wait on the latch: before the source exists this returns an empty string at
        // once.
        SignalsSource sourceVar = signals.get();
        return sourceVar != null ? sourceVar.getViewSignals(context, view, activity) : "";
    }

    @Override
    public final String getClickSignalsWithoutActivity(Context context, String clickString, View view) {
        // Passes a null activity, so it blocks on the latch just as getClickSignals does.
        return getClickSignals(context, clickString, view, null);
    }

    @Override
    public final void registerView(View view) {
        SignalsSource sourceVar = signals.get();
        // A view registered before the source exists is not queued and has no effect.
        if (sourceVar != null) {
            sourceVar.registerView(view);
        }
    }

    @Override
    public final void addTouchEvent(MotionEvent motionEvent) {
        SignalsSource sourceVar = signals.get();
        if (sourceVar != null) {
            flushEvents();
            sourceVar.addTouchEvent(motionEvent);
        } else {
            // A source that appears between the read above and this add leaves the event queued
            // until the next flush.
            this.events.add(new Object[]{motionEvent});
        }
    }

    @Override
    public final void addTouchCoordinates(int x, int y, int type) {
        SignalsSource sourceVar = signals.get();
        if (sourceVar != null) {
            flushEvents();
            sourceVar.addTouchCoordinates(x, y, type);
        } else {
            // The coordinates are boxed into three Integers, which flushEvents unboxes in the same
            // x, y, type order.
            this.events.add(new Object[]{x, y, type});
        }
    }
}
