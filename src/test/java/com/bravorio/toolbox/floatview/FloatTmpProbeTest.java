package com.bravorio.toolbox.floatview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatTmpProbeTest {
    @Test
    public void probe() throws Exception {
        android.content.Context c = FloatTestSupport.app();
        System.err.println("M1"); android.view.LayoutInflater.from(c).inflate(com.bravorio.toolbox.R.layout.view_no_net, null);
        System.err.println("M2"); android.view.LayoutInflater.from(c).inflate(com.bravorio.toolbox.R.layout.custom_spinner_item, null);
        System.err.println("M3");
    }
}
