package com.ixdaro.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdInterstitialTest {
    static class Recorder implements AdManager.AdCallback {
        final List<String> events = new ArrayList<>();

        public void onShown(JSONObject data) { events.add("shown"); }

        public void onClicked(JSONObject data) { events.add("clicked"); }

        public void onClosed(JSONObject data) { events.add("closed " + data); }
    }

    @Test
    public void adColonyInterstitialShowsThenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager ads = AdManager.getInstance();
        ads.init(activity, "{\"AdColony\":{\"appId\":\"app\",\"interId\":\"inter\"}}", true);
        Recorder recorder = new Recorder();
        ads.showInter("AdColony", recorder);
        shadowOf(Looper.getMainLooper()).idle();
        ads.showInter("AdColony", recorder);
        assertEquals(List.of("shown", "closed {}"), recorder.events);
    }
}
