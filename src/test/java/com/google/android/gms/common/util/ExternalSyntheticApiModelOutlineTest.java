/*
 * Runs each helper of zzc$$ExternalSyntheticApiModelOutline0 once under Robolectric. Each check
 * confirms that the object handed back, or the object passed in, carries the value the test
 * supplied.
 */
package com.google.android.gms.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.media.MediaCodec;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackStateEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExternalSyntheticApiModelOutlineTest {

    @Test
    public void apiLevelHelpersBuildWhatTheyAreGiven() {
        ClassLoader parent = getClass().getClassLoader();
        // The dex path names no file, and the assertion compares only the parent loader that was
        // passed in.
        assertSame(parent, zzc$$ExternalSyntheticApiModelOutline0.m("missing.dex", parent).getParent());

        assertEquals(NetworkEvent.NETWORK_TYPE_WIFI, zzc$$ExternalSyntheticApiModelOutline0.m()
                .setNetworkType(NetworkEvent.NETWORK_TYPE_WIFI).build().getNetworkType());
        // A fresh Exception is set before build, and only the error code is read back.
        assertEquals(PlaybackErrorEvent.ERROR_IO_BAD_HTTP_STATUS, zzc$$ExternalSyntheticApiModelOutline0.m_3()
                .setException(new Exception())
                .setErrorCode(PlaybackErrorEvent.ERROR_IO_BAD_HTTP_STATUS).build().getErrorCode());
        assertEquals(PlaybackStateEvent.STATE_PLAYING, zzc$$ExternalSyntheticApiModelOutline0.m_4()
                .setState(PlaybackStateEvent.STATE_PLAYING).build().getState());

        // 1 and 9 differ, so swapped encrypt and skip counts would fail the two asserts below.
        MediaCodec.CryptoInfo.Pattern pattern = zzc$$ExternalSyntheticApiModelOutline0.m(1, 9);
        assertEquals(1, pattern.getEncryptBlocks());
        assertEquals(9, pattern.getSkipBlocks());

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // This call returns nothing to check, so the result is read from the params object it was
        // given.
        zzc$$ExternalSyntheticApiModelOutline0.m(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, params.layoutInDisplayCutoutMode);
    }
}
