/*
 * Checks which params each form of trackEvent passes along, by reading the event lines logged
 * under tag "b".
 */
package com.torrorio.editor.photo.location.analytics;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private static List<String> events() {
        // Keeps only event lines, dropping the init line and any other message under the tag.
        return ShadowLog.getLogsForTag("b").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("event")).collect(Collectors.toList());
    }

    @Test
    public void eventsReachTheSdkWithTheirParams() {
        Bundle params = new Bundle();
        params.putString("k", "v");
        Analytics.trackEvent("plain");
        Analytics.trackEvent("own", params, false);
        Analytics.trackEvent("both", params);
        // Passing false leaves out the default entry: own gets only k=v, and none, with null
        // params, gets an empty map.
        Analytics.trackEvent("none", (Bundle) null, false);
        // The default params' keys and the time stamp's pattern are hidden (empty): they meet in one key "".
        assertEquals(List.of("event plain {=}", "event own {k=v}", "event both {=, k=v}", "event none {}"), events());
    }
}
