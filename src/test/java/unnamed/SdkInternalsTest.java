/*
 * Calls ads SDK classes directly under Robolectric and checks what they compute. The tests cover
 * hashing of space-separated integers, protobuf-style writing that must match its own computed
 * size, equality of track group arrays, a media period's buffered position, queued touch replay in
 * a signals provider, and small fillers, providers, callbacks and tasks. Each test builds its own
 * objects. The signals test alone changes shared static state, a flag that it resets in a finally
 * block. The private helpers build the expected hash bytes or parse written bytes back as protobuf
 * tags, varints and length-delimited fields.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.zzazb;
import com.google.android.gms.internal.ads.zzbdl;
import com.google.android.gms.internal.ads.zzgw;
import com.google.android.gms.internal.ads.zzug;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The own rules of the ads SDK's pieces in the first commit, called directly (they have no UI).
 */
@RunWith(RobolectricTestRunner.class)
public class SdkInternalsTest {

    /**
     * Each expected value is the first four bytes of MD5 over the encoded ints. 305419896 is
     * 0x12345678. With two to four ints, 0x1234 ^ 0x5678 gives 0x444C (written 4C 44), 2 gives 02
     * 00, and -256 (0xFFFFFF00) gives 0xFFFF ^ 0xFF00 = 0x00FF, written FF 00. With five or more,
     * 0x12 ^ 0x34 ^ 0x56 ^ 0x78 = 0x08, and -256 folds to 0xFF.
     */
    @Test
    public void messageDigestHasherHashesEachOfItsThreeEncodings() throws Exception {
        MessageDigestHasher hasher = new MessageDigestHasher();
        // One item: the int, little-endian.
        assertArrayEquals(md5Head(0x78, 0x56, 0x34, 0x12), hasher.hash("305419896"));
        // Two to four items: each int's high and low halves XORed, low byte first.
        assertArrayEquals(md5Head(0x4C, 0x44, 0x02, 0x00, 0xFF, 0x00), hasher.hash("305419896 2 -256"));
        // Five or more: each int's four bytes XORed into one.
        assertArrayEquals(md5Head(0x08, 1, 2, 3, 0xFF), hasher.hash("305419896 1 2 3 -256"));

        // Threads hashing at once each get their own message's hash.
        String[] messages = {"1", "2 3", "4 5 6 7 8", "9"};
        // Counts hashes that differ from the one worked out before the threads start, so any state
        // one call leaves to another across threads shows up as a non-zero count.
        AtomicInteger wrong = new AtomicInteger();
        Thread[] threads = new Thread[messages.length];
        for (int t = 0; t < threads.length; t++) {
            String message = messages[t];
            byte[] expected = hasher.hash(message);
            threads[t] = new Thread(() -> {
                // Many repetitions make it likely that calls on different threads interleave.
                for (int i = 0; i < 20000; i++)
                    if (!Arrays.equals(expected, hasher.hash(message))) wrong.incrementAndGet();
            });
            threads[t].start();
        }
        // Joining every thread before the assertion ensures all mismatches are counted.
        for (Thread thread : threads) thread.join();
        assertEquals(0, wrong.get());
    }

    @Test
    public void requestMessageWritesExactlyItsComputedSizeAndDecodesBack() throws Exception {
        // A message with no fields set writes no bytes and reports size zero.
        RequestMessage empty = new RequestMessage();
        assertEquals(0, written(empty).length);
        assertEquals(0, empty.computeSize());

        RequestMessage message = new RequestMessage();
        // 150 characters at two UTF-8 bytes each make 300 bytes, more than 127, so the length
        // prefix needs two varint bytes.
        char[] text = new char[150];
        Arrays.fill(text, 'é'); // two bytes each, so the length takes a two-byte varint
        message.text = new String(text);
        message.payload = new Payload();
        // These bytes are written back verbatim as the payload's body, as the lengthDelimited
        // comparison below shows.
        message.payload.unknownFields = new byte[]{0x10, (byte) 0x96, 0x01};
        // The message's own unknown bytes are expected last, after the text and payload fields.
        message.unknownFields = new byte[]{0x28, 0x07};
        byte[] bytes = written(message);
        // The size computed beforehand must equal the bytes actually written, or a length prefix
        // built from it would be wrong.
        assertEquals(message.computeSize(), bytes.length);

        // A one-element array serves as a shared read cursor that varint and lengthDelimited
        // advance in turn.
        int[] at = {0};
        // A tag is fieldNumber << 3 | wireType: 1 << 3 | 2 = 10, field 1 with wire type 2
        // (length-delimited).
        assertEquals(1 << 3 | 2, varint(bytes, at));
        assertEquals(message.text, new String(lengthDelimited(bytes, at), StandardCharsets.UTF_8));
        assertEquals(4 << 3 | 2, varint(bytes, at));
        assertArrayEquals(message.payload.unknownFields, lengthDelimited(bytes, at));
        // 5 << 3 = 40 is field 5 with wire type 0, a varint, whose value follows.
        assertEquals(5 << 3, varint(bytes, at));
        assertEquals(7, varint(bytes, at));
        // The cursor landing exactly on the end proves nothing extra was written.
        assertEquals(bytes.length, at[0]);
    }

    @Test
    public void trackGroupArraysAreEqualExactlyWhenTheirGroupsAre() {
        // Two arrays built from equal groups in the same order must be equal and hash alike. A
        // change in order, in count or in one group's strings makes them unequal.
        TrackGroupArray groups = new TrackGroupArray(new zzgw("video/avc"), new zzgw("audio/aac", "audio/mp4a"));
        TrackGroupArray same = new TrackGroupArray(new zzgw("video/avc"), new zzgw("audio/aac", "audio/mp4a"));
        assertEquals(groups, same);
        assertEquals(groups.hashCode(), same.hashCode());
        assertNotEquals(groups, new TrackGroupArray(new zzgw("audio/aac", "audio/mp4a"), new zzgw("video/avc")));
        assertNotEquals(groups, new TrackGroupArray(new zzgw("video/avc")));
        assertNotEquals(groups, new TrackGroupArray(new zzgw("video/avc"), new zzgw("audio/aac")));
        // This checks a different hash only for these particular values, since unequal objects may
        // share a hash in general.
        assertNotEquals(groups.hashCode(), new TrackGroupArray(new zzgw("video/hevc")).hashCode());
        assertFalse(groups.equals(null));
        // Construction with no groups throws IllegalStateException.
        try {
            new TrackGroupArray();
            fail("an empty array of groups is refused");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void extractorMediaPeriodBuffersUpToItsSlowestFlaggedTrack() {
        // The period is built with no extractors and mostly null collaborators, enough to call
        // track and getBufferedPosition.
        ExtractorMediaPeriod period = new ExtractorMediaPeriod(Uri.parse("file:///clip.mp4"), null,
                new ContainerExtractor[0], -1, null, null, null, new BufferAllocator(), null, 0);
        // track creates one sample queue per id, and asking again for an id gives back the same
        // queue.
        SampleQueue video = period.track(0, 2);
        SampleQueue audio = period.track(1, 1);
        SampleQueue text = period.track(2, 3);
        assertSame(audio, period.track(1, 1));
        period.lastSeekPosition = 700;
        period.hasBufferedTracks = true;
        period.bufferedTrackFlags = new boolean[]{true, true, false};
        // With flagged tracks but no samples, the result falls back to lastSeekPosition.
        assertEquals(700, period.getBufferedPosition()); // nothing queued yet

        video.appendSample(1000);
        video.appendSample(5000);
        audio.appendSample(3000);
        text.appendSample(1000);
        // Only flagged tracks count, and the slowest wins: video reaches 5000 and audio 3000, so
        // 3000. Text at 1000 is unflagged and ignored.
        assertEquals(3000, period.getBufferedPosition());
        period.hasBufferedTracks = false;
        // Without hasBufferedTracks, the largest sample time over all queues, 5000, is returned.
        assertEquals(5000, period.getBufferedPosition());

        period.pendingResetPosition = 2000;
        // A pending reset position overrides the queued samples.
        assertEquals(2000, period.getBufferedPosition());
        period.loadingFinished = true;
        // loadingFinished yields Long.MIN_VALUE, taking precedence even over the pending reset.
        assertEquals(Long.MIN_VALUE, period.getBufferedPosition());
    }

    @Test
    public void signalsProviderReplaysQueuedTouchesInOrderOnceItsSourceExists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CountDownLatch sourceMayStart = new CountDownLatch(1);
        // getApplicationContext blocks until the latch opens, which holds back the provider's
        // background construction of its source.
        Context holdingContext = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                try {
                    sourceMayStart.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return super.getApplicationContext();
            }
        };
        // Built from the main thread, so in the background, where it waits for the latch.
        SignalsProvider provider = new SignalsProvider(holdingContext, new zzazb("client", true));
        // The arguments are downTime 0, eventTime 0, ACTION_DOWN at x 5 and y 6, with meta state
        // 0.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 6, 0);
        provider.addTouchCoordinates(1, 2, 0);
        provider.addTouchEvent(touch);
        provider.addTouchCoordinates(3, 4, 1);
        // While no source exists, view signals come back empty and the source reference is still
        // null.
        assertEquals("", provider.getViewSignals(app, null, null));
        assertNull(provider.signals.get());

        sourceMayStart.countDown();
        // Once released, getSignals waits for the source and replays the three queued touches in
        // order before answering.
        assertEquals("client;" + app.getPackageName() + ";touches=3", provider.getSignals(app));
        SignalsClient client = (SignalsClient) provider.signals.get();
        // With the override flag off, the client keeps the request flag it was built with.
        assertTrue(client.requestFlag);
        assertArrayEquals(new int[]{1, 2, 0}, (int[]) client.touches.get(0));
        assertSame(touch, client.touches.get(1));
        assertArrayEquals(new int[]{3, 4, 1}, (int[]) client.touches.get(2));
        // Once the source exists, touches go straight to the client and the queue stays empty.
        provider.addTouchCoordinates(7, 8, 2);
        assertTrue(provider.events.isEmpty());
        assertArrayEquals(new int[]{7, 8, 2}, (int[]) client.touches.get(3));

        // A touch that another thread queues while the queue is replayed waits for the next replay.
        List<Integer> replayed = new Vector<>();
        Thread[] late = new Thread[1];
        // The proxy source records the first argument of each replayed addTouchCoordinates and
        // returns an empty string for every call.
        provider.signals.set((SignalsSource) Proxy.newProxyInstance(SignalsSource.class.getClassLoader(),
                new Class<?>[]{SignalsSource.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addTouchCoordinates")) {
                        replayed.add((Integer) args[0]);
                        if (late[0] == null) {
                            // On the first replayed touch, another thread queues touch 5 while the
                            // replay is still running.
                            late[0] = new Thread(() -> provider.events.add(new Object[]{5, 0, 0}));
                            late[0].start();
                            // The wait is capped at 300 ms so the replay continues even if the add
                            // is held until the replay ends.
                            late[0].join(300);
                        }
                    }
                    return "";
                }));
        provider.events.add(new Object[]{3, 0, 0});
        provider.events.add(new Object[]{4, 0, 0});
        provider.getSignals(app);
        // Joining ensures touch 5 is in the queue before the second replay.
        late[0].join();
        assertEquals(Arrays.asList(3, 4), replayed);
        provider.getSignals(app);
        assertEquals(Arrays.asList(3, 4, 5), replayed);

        // Off the main thread the source is built at once; the override flag drops the request's.
        Flags.SIGNALS_OVERRIDE.value = true;
        try {
            SignalsProvider[] built = new SignalsProvider[1];
            // Built off the main thread, the provider has its source on return without any latch.
            Thread thread = new Thread(() -> built[0] = new SignalsProvider(app, new zzazb("other", true)));
            thread.start();
            thread.join();
            assertFalse(((SignalsClient) built[0].signals.get()).requestFlag);
        } finally {
            Flags.SIGNALS_OVERRIDE.value = false;
        }
    }

    @Test
    public void fillersAndProvidersPutAndReturnWhatTheyAreMadeFor() throws Exception {
        Bundle bundle = new Bundle();
        ArrayList<String> types = new ArrayList<>(Arrays.asList("banner", "native"));
        new AdTypesBundleFiller(types).fill(bundle);
        // The ad types are stored under the "ad_types" key.
        assertEquals(types, bundle.getStringArrayList("ad_types"));
        JSONObject json = new JSONObject();
        new EidFiller(Arrays.asList("318", "42")).fill(json);
        // The ids are joined with a comma and no spaces under "eid".
        assertEquals("318,42", json.getString("eid"));

        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertEquals("indigo", new LowerCaseStringProvider(new StringHolder("INDIGO")).get());
        } finally {
            Locale.setDefault(locale);
        }

        PrimaryAdLoader primary = new PrimaryAdLoader();
        GenericAdLoader<AdViewHolder, AdResponse, AdAdapter> generic = new GenericAdLoader<>();
        int[] fetched = {0};
        // Each call to either provider increments the shared counter.
        Provider<PrimaryAdLoader> primaries = () -> { fetched[0]++; return primary; };
        Provider<GenericAdLoader<AdViewHolder, AdResponse, AdAdapter>> generics = () -> { fetched[0]++; return generic; };
        assertSame(primary, new FeatureFlagProvider(() -> true, primaries, generics).get());
        assertSame(generic, new FeatureFlagProvider(() -> false, primaries, generics).get());
        // Two get calls fetched four times, so each get asks both providers whichever one it
        // returns.
        assertEquals(4, fetched[0]);

        Context context = RuntimeEnvironment.getApplication();
        // The executor runs each task on the calling thread.
        TaskExecutor runner = new TaskRunner(Runnable::run);
        ContextServiceFactory services = new ContextServiceFactory(() -> runner, () -> context);
        ContextService service = (ContextService) services.get();
        assertSame(runner, service.runner);
        assertSame(context, service.context);
        // The factory builds a new service on each get, holding the supplied runner and context.
        assertNotSame(service, services.get());

        LoaderConfig loaderConfig = new LoaderConfig();
        // load returns a future whose result carries the config and context passed in.
        Result loaded = new AsyncLoaderProvider(loaderConfig, runner, context).load().get();
        assertSame(loaderConfig, loaded.config);
        assertSame(context, loaded.context);
    }

    @Test
    public void callbacksAndTasksActOnWhatTheyHold() throws Exception {
        FutureHolder holder = new FutureHolder();
        SettableResult future = new SettableResult();
        ConnectionFailureCallback callback = new ConnectionFailureCallback(holder, future);
        // The first failure fails the future with the message "Connection failed."
        callback.onConnectionFailed(new ConnectionResult(ConnectionResult.NETWORK_ERROR));
        try {
            future.get();
            fail("a failed connection fails the future");
        } catch (ExecutionException e) {
            assertEquals("Connection failed.", e.getCause().getMessage());
        }
        // A second failure on the already failed future produces one log entry under
        // "SettableFuture" instead of an exception.
        callback.onConnectionFailed(new ConnectionResult(ConnectionResult.TIMEOUT)); // reported, not thrown
        assertEquals(1, ShadowLog.getLogsForTag("SettableFuture").size());

        StreamFuture stream = new StreamFuture(new FutureHolder());
        // Cancelling succeeds, aborts the held holder and leaves the future cancelled.
        assertTrue(stream.cancel(true));
        assertTrue(stream.holder.aborted);
        assertTrue(stream.isCancelled());

        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);
        View adView = new View(context);
        container.addView(adView);
        AdViewOwner owner = new AdViewOwner();
        owner.controller = new AdViewController(container, adView);
        // Running the task marks the owner closing, removes the ad view from its container and
        // marks the controller finished.
        new ViewRemovalTask(new zzbdl(owner)).run();
        assertTrue(owner.closing);
        assertEquals(0, container.getChildCount());
        assertTrue(owner.controller.finished);
        AdViewOwner closed = new AdViewOwner();
        // An owner with no controller is still marked closing, and the task completes without
        // throwing.
        new ViewRemovalTask(new zzbdl(closed)).run();
        assertTrue(closed.closing);

        AdListener listener = new AdListener();
        AdRequestProxy proxy = new AdRequestProxy(context, new AdConfig(), new AdSettings(), new AdEventSink(), listener);
        // The listener passed to the proxy is wired down to its delegate's signals builder.
        assertSame(listener, proxy.delegate.factory.signalsBuilder.listenerHolder.listener);
        zzug request = new zzug();
        // loadAd passes type 1, and loadAdWithType passes the type it is given.
        proxy.loadAd(request);
        assertSame(request, proxy.delegate.request);
        assertEquals(1, proxy.delegate.type);
        proxy.loadAdWithType(request, 3);
        assertEquals(3, proxy.delegate.type);
    }

    /**
     * Each int is cast to a byte, keeping its low eight bits, before hashing, and only four digest
     * bytes are kept.
     */
    private static byte[] md5Head(int... data) throws Exception {
        byte[] bytes = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            bytes[i] = (byte) data[i];
        }
        return Arrays.copyOf(MessageDigest.getInstance("MD5").digest(bytes), 4);
    }

    private static byte[] written(Builder<?> message) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Serializes the message through CodedOutput into memory so its bytes can be counted and
        // parsed.
        message.writeTo(new CodedOutput(out));
        return out.toByteArray();
    }

    /** Reads a protobuf varint at at[0] and moves at[0] past it. */
    private static int varint(byte[] bytes, int[] at) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = bytes[at[0]++];
            // Varints are little-endian 7-bit groups. For example, bytes AC 02 give 0x2C | 2 << 7
            // = 300.
            value |= (b & 0x7F) << shift;
            // A signed byte is non-negative only when its high continuation bit is clear, which
            // marks the last byte.
            if (b >= 0) {
                return value;
            }
        }
    }

    /**
     * Reads a varint length, then returns that many following bytes and leaves the cursor just
     * past them.
     */
    private static byte[] lengthDelimited(byte[] bytes, int[] at) {
        int length = varint(bytes, at);
        at[0] += length;
        return Arrays.copyOfRange(bytes, at[0] - length, at[0]);
    }
}
