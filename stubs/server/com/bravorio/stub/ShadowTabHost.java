// Host part: Robolectric's own TabHost shadow fakes the tabs; this pass-through lets the framework's TabHost run.
package com.bravorio.stub;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Replaces Robolectric's ShadowTabHost with no methods of its own, so TabHost's real code runs. */
@Implements(TabHost.class)
public class ShadowTabHost extends ShadowViewGroup {

    /** Likewise for TabHost.TabSpec, whose real indicator and content the real TabHost reads. */
    @Implements(TabHost.TabSpec.class)
    public static class ShadowTabSpec {
    }
}
