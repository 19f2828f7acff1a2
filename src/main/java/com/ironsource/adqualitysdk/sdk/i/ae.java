/*
 * Builds JSON event objects and queues event work on a private handler thread. The ﻛ(JSONObject,
 * boolean, boolean, boolean) override takes two time readings from ju together, lets jr build the
 * base object, then moves a stored event time out of the ik.ﱟ key into time fields and adds the
 * name, type, a counter, optional fields and, on request, a nested config object. The two instance
 * counters ﻐ and ｋ are read and advanced through static access$ methods. ae$2 and ae$5 runnables
 * are posted to one handler, so they run in post order on its thread. Keys and log text come from
 * two static decoders: one over the ﱡ char table and one over packed int words keyed by ﻏ.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ae extends jr {
    static int ﮐ;
    static int ﺙ = 1;
    /**
     * Source table for the char decoder; options choose an offset and length inside it.
     */
    private static char[] ﱡ = {};
    /**
     * Key schedule for the word decoder; it is cloned per call, so each decode works on its own
     * copy.
     */
    private static int[] ﻏ = {};
    /**
     * Type code given to the constructor and written into each built event.
     */
    private int ﻛ;
    /**
     * Counter starting at 0; access$13600 advances it and ﻛ() reports it.
     */
    int ﻐ;
    /**
     * Sequence starting at 1; access$13700 reads it and access$13800 returns the value held before
     * its update.
     */
    int ｋ;
    /**
     * Name given to the constructor and written into each successfully built event.
     */
    private String ﾒ;
    private Handler ﾇ;

    ae(Context context, ao fileSender, int type, String name, long flushDelayMs) {
        super(context, fileSender, flushDelayMs);
        ﻛ = type;
        ﻐ = 0;
        ｋ = 1;
        ﾒ = name;
        // Every runnable posted through ﾇ runs on this one started thread, in the order it was
        // posted.
        HandlerThread handlerThread = new HandlerThread(ﻛ(false, new int[]{}, "").intern());
        handlerThread.start();
        ﾇ = new Handler(handlerThread.getLooper());
    }

    static int access$13600(ae tracker) {
        int zero = 2 % 2;
        int step = ﮐ;
        int next = step + 27;
        ﺙ = next % 128;
        int previous;
        int updated;
        if (next % 2 == 0) {
            previous = tracker.ﻐ;
            updated = previous % 0;
        } else {
            // Post-increment: with ﻐ at 4, the field becomes 5 and 4 is returned.
            previous = tracker.ﻐ;
            updated = previous + 1;
        }
        tracker.ﻐ = updated;
        step += 103;
        ﺙ = step % 128;
        if (step % 2 == 0) {
            ((ae) null).super$hashCode();
            throw null;
        }
        return previous;
    }

    /**
     * Maps an untouched counter of 0 to 1 and passes any other value through unchanged.
     */
    private int ﻛ() {
        int zero = 2 % 2;
        int count = ﻐ;
        if (count == 0) {
            int step = ﮐ;
            int next = step + 93;
            ﺙ = next % 128;
            int parity = next % 2;
            int after = step + 27;
            ﺙ = after % 128;
            int afterParity = after % 2;
            return 1;
        }
        return count;
    }

    // Decodes a string from the static character table.
    private static String ﻛ(boolean reverse, int[] options, String str) {
        try {
            byte[] bytes = (byte[]) (str != null ? str.getBytes("") : str);
            String result;
            // The loop index h.ﾇ is a static field, so the whole decode holds h.ﾒ's lock to keep
            // concurrent calls from sharing it mid-loop.
            synchronized (h.ﾒ) {
                // options must hold at least four ints, in the order offset, length, shift and
                // rotation; offset plus length must lie within ﱡ.
                int offset = options[0];
                int length = options[1];
                int shift = options[2];
                int rotation = options[3];
                char[] table = ﱡ;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (bytes != null) {
                    char[] decoded = new char[length];
                    h.ﾇ = 0;
                    char c = '\0';
                    // Each char is doubled, gets its bit from bytes, and loses the previous output
                    // char; e.g. chars 5,4 with bits 1,0 give 11, then 8-11 = -3, which wraps to
                    // 65533.
                    while (h.ﾇ < length) {
                        if (bytes[h.ﾇ] == 1) {
                            decoded[h.ﾇ] = (char) ((chars[h.ﾇ] << 1) + 1 - c);
                        } else {
                            decoded[h.ﾇ] = (char) ((chars[h.ﾇ] << 1) - c);
                        }
                        c = decoded[h.ﾇ];
                        h.ﾇ++;
                    }
                    chars = decoded;
                }
                // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes
                // cdeab.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    h.ﾇ = 0;
                    while (h.ﾇ < length) {
                        reversed[h.ﾇ] = chars[length - h.ﾇ - 1];
                        h.ﾇ++;
                    }
                    chars = reversed;
                }
                // Shift is subtracted last; the order of bit step, rotation, reversal and shift
                // must be kept for a table entry to decode to the same string.
                if (shift > 0) {
                    h.ﾇ = 0;
                    while (h.ﾇ < length) {
                        chars[h.ﾇ] = (char) (chars[h.ﾇ] - options[2]);
                        h.ﾇ++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // Lets a checked exception such as UnsupportedEncodingException pass through unchanged
            // without a throws clause.
            throw rethrow(thrown);
        }
    }

    static int access$13700(ae tracker) {
        int zero = 2 % 2;
        int next = ﮐ + 77;
        int step = ﺙ = next % 128;
        int parity = next % 2;
        int sequence = tracker.ｋ;
        int after = step + 69;
        ﮐ = after % 128;
        int afterParity = after % 2;
        return sequence;
    }

    /**
     * Synchronized on the instance, sharing its monitor with the other locked sections of this
     * class.
     */
    private synchronized void ｋ(JSONObject json) {
        int zero = 2 % 2;
        int next = ﺙ + 79;
        ﮐ = next % 128;
        int parity = next % 2;
        // Four values from jg's current config go to kc.ｋ; its result is nested under a decoded
        // key, and a failed put is logged through n.ﻛ, leaving the event without that entry.
        ig configData = jg.ﻛ().ﻐ();
        JSONObject session = kc.ｋ(configData.ﾒ(), configData.ﻐ(), configData.ﾇ(), configData.ｋ());
        try {
            json.put(ﾒ(new int[]{}, 9 - KeyEvent.keyCodeFromString("")).intern(), session);
        } catch (JSONException e) {
            n.ﻛ(ﻛ(false, new int[]{}, "").intern(),
                    ﻛ(false, new int[]{}, "").intern(), e);
            return;
        }
        int after = ﮐ + 79;
        ﺙ = after % 128;
        int afterParity = after % 2;
    }

    static int access$13800(ae tracker) {
        int zero = 2 % 2;
        int next = ﺙ + 7;
        ﮐ = next % 128;
        int parity = next % 2;
        int sequence = tracker.ｋ;
        if (parity != 0) {
            tracker.ｋ = sequence;
            return sequence;
        }
        tracker.ｋ = sequence + 1;
        return sequence;
    }

    // Decodes a string from packed int words with the static key schedule.
    private static String ﾒ(int[] words, int length) {
        String result;
        // The cipher state lives in static fields of d, so the whole decode runs under d.ﾇ's lock.
        synchronized (d.ﾇ) {
            char[] block = new char[4];
            // Each pair of ints yields four chars, so words needs an even length; e.g. four words
            // give eight chars, and a length of 6 keeps the first six.
            char[] chars = new char[words.length << 1];
            int[] keys = (int[]) ﻏ.clone();
            d.ﻛ = 0;
            while (d.ﻛ < words.length) {
                // Each int splits into its high and low 16-bit halves, forming the two 32-bit
                // halves of one block.
                block[0] = (char) (words[d.ﻛ] >> 16);
                block[1] = (char) words[d.ﻛ];
                block[2] = (char) (words[d.ﻛ + 1] >> 16);
                block[3] = (char) words[d.ﻛ + 1];
                d.ﾒ = (block[0] << 16) + block[1];
                d.ｋ = (block[2] << 16) + block[3];
                d.ﾒ(keys);
                // In each of the sixteen rounds, the left half is XORed with a round key and
                // passed through d.ｋ, that result is mixed into the right half, and the halves
                // swap; afterwards the last swap is undone and keys[16] and keys[17] are XORed in.
                for (int i = 0; i < 16; i++) {
                    d.ｋ = d.ｋ(d.ﾒ ^= keys[i]) ^ d.ｋ;
                    int swap = d.ﾒ;
                    d.ﾒ = d.ｋ;
                    d.ｋ = swap;
                }
                int swap = d.ﾒ;
                d.ﾒ = d.ｋ;
                d.ｋ = swap;
                d.ｋ = swap ^ keys[16];
                d.ﾒ ^= keys[17];
                int high = d.ﾒ;
                int low = d.ｋ;
                block[0] = (char) (d.ﾒ >>> 16);
                block[1] = (char) d.ﾒ;
                block[2] = (char) (d.ｋ >>> 16);
                block[3] = (char) d.ｋ;
                d.ﾒ(keys);
                chars[d.ﻛ << 1] = block[0];
                chars[(d.ﻛ << 1) + 1] = block[1];
                chars[(d.ﻛ << 1) + 2] = block[2];
                chars[(d.ﻛ << 1) + 3] = block[3];
                d.ﻛ += 2;
            }
            // length must not exceed twice words.length, or the String constructor throws.
            result = new String(chars, 0, length);
        }
        return result;
    }

    @Override
    public final JSONObject ﻛ(JSONObject json, boolean first, boolean appendExtra, boolean last) throws JSONException {
        long clockTime;
        long referenceTime;
        // Both readings are taken together under the instance lock, so they come from the same
        // moment relative to each other.
        synchronized (this) {
            clockTime = ju.ﾇ();
            referenceTime = ju.ｋ();
        }
        // The base object comes from jr first; everything below adds to whatever it returns.
        JSONObject result = super.ﻛ(json, first, appendExtra, last);
        JSONException failure;
        handleError: {
            handlePutError: {
                skipEventTime: {
                    long eventTime;
                    long referenceEventTime;
                    int[] keyData;
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        // optLong gives 0 for a missing or non-numeric value, and 0 skips this
                        // block, so both time fields then carry the current readings.
                        eventTime = result.optLong(ik.ﱟ);
                        result.remove(ik.ﱟ);
                        if (eventTime == 0L) {
                            break skipEventTime;
                        }
                        // The event time is moved onto the reference clock by subtracting its age:
                        // clock 10000, event 9000 and reference 50000 give 49000.
                        referenceEventTime = referenceTime - (clockTime - eventTime);
                        keyData = new int[]{};
                    } catch (JSONException error) {
                        failure = error;
                        break handleError;
                    }
                    try {
                        // The current readings are written here, then clockTime and referenceTime
                        // switch to the event's values for the writes that follow.
                        result.put(ﻛ(true, keyData, "").intern(), clockTime);
                        result.put(ﾒ(new int[]{}, 3 - View.MeasureSpec.makeMeasureSpec(0, 0))
                                .intern(), referenceTime);
                        clockTime = eventTime;
                        referenceTime = referenceEventTime;
                    } catch (JSONException error) {
                        failure = error;
                        break handlePutError;
                    }
                }
                try {
                    result.put(ﻛ(true, new int[]{}, "").intern(), clockTime);
                    result.put(ﾒ(new int[]{}, TextUtils.lastIndexOf("", '0', 0) + 3).intern(),
                            referenceTime);
                    result.put(ﻛ(false, new int[]{}, "").intern(), ﾒ);
                    result.put(ﾒ(new int[]{}, 2 - TextUtils.lastIndexOf("", '0', 0, 0))
                            .intern(), ﻛ);
                    result.put(ﾒ(new int[]{}, 3 - TextUtils.indexOf("", "", 0)).intern(), ﻛ());
                    // The true flag is added only when the condition holds; otherwise the key is
                    // absent rather than false.
                    if (as.ﻐ().ヮ()) {
                        result.put(ﻛ(true, new int[]{}, "").intern(), true);
                    }
                    ap info = as.ﻐ().ﭴ();
                    if (info != null) {
                        String value = info.ｋ();
                        // A null or empty value adds no entry.
                        if (!TextUtils.isEmpty(value)) {
                            result.put(ﾒ(new int[]{}, 2 - TextUtils.lastIndexOf("", '0', 0))
                                    .intern(), value);
                        }
                    }
                    // The nested config object is added only on request, and its own put failure
                    // is logged there rather than thrown.
                    if (appendExtra) {
                        ｋ(result);
                    }
                    return result;
                } catch (JSONException error) {
                    // Every put failure ends here: it is logged, and the partly filled result is
                    // still returned instead of the JSONException.
                    failure = error;
                }
            }
        }
        String tag = ﻛ(false, new int[]{}, "").intern();
        int[] messageKey = {};
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        n.ﻛ(tag, ﾒ(messageKey, (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 24).intern(), failure);
        return result;
    }

    public final void ﻛ(JSONArray events, boolean flag, b callback) {
        int zero = 2 % 2;
        // Only queues the work: ae$5 receives the flag, events and callback and runs later on the
        // handler thread, while the caller returns at once.
        ﾇ.post(new ae$5(this, flag, events, callback));
        int next = ﺙ + 101;
        ﮐ = next % 128;
        if (next % 2 != 0) {
            ((ae) null).super$hashCode();
            throw null;
        }
    }

    public final synchronized void ｋ(String name, JSONObject data, JSONObject extraData, boolean flag, b callback) {
        int zero = 2 % 2;
        // The post happens under the instance lock; the event itself is built later by ae$2 on the
        // handler thread.
        ﾇ.post(new ae$2(this, name, data, extraData, flag, callback));
        int next = ﮐ + 89;
        ﺙ = next % 128;
        int parity = next % 2;
    }

    /**
     * The unchecked generic cast lets any Throwable leave a method without a throws clause; the
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Callback handed to the posted runnables; it takes one generated JSON event.
     */
    public interface b {
        void onEventGenerated(JSONObject event);
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
