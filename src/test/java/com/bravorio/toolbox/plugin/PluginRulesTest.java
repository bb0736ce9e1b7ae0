/*
 * Pins down the rule for choosing between download, update and launch, and checks that
 * PluginDetailView and MultiLaunchListAdapter apply it the same way. game() resets the package and
 * the AppInfoProvider cache before each case. soft() builds the software object used by both here
 * and by PluginPageTest, named "N-" plus the package. The offered version is 1.2.0. Nothing
 * installed gives download and 1.1.9 gives update. "1.2" gives launch, so a missing segment does
 * not count as older. "1.10.0" gives launch, so segments compare as numbers, whereas a plain
 * string compare would put it below 1.2.0.
 */
package com.bravorio.toolbox.plugin;

import static com.bravorio.toolbox.plugin.PluginTestSupport.install;
import static com.bravorio.toolbox.plugin.PluginTestSupport.remove;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.TALLEDOR.Proto.XXGameAssistant;
import com.TALLEDOR.Proto.XXGameCenter;
import com.bravorio.toolbox.R;
import com.bravorio.toolbox.model.MultiStartItem;
import com.bravorio.toolbox.utils.AppInfoProvider;
import com.bravorio.toolbox.view.adapter.MultiLaunchListAdapter;
import com.bravorio.toolbox.widget.PluginDetailView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The game row's download / update / launch rule on the plugin page and in the multi-launch list. */
@RunWith(RobolectricTestRunner.class)
public class PluginRulesTest {

    private static final String GAME = "com.example.rules.game";
    /**
     * A bare Activity, created fresh for each test, is the host context for the views under test.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static XXGameAssistant.SoftwareObject soft(String pkg, String version, String help, String updateText) {
        return XXGameAssistant.SoftwareObject.newBuilder()
                .setSbInfo(XXGameAssistant.SoftwareBaseInfo.newBuilder().setName("N-" + pkg).setPackageName(pkg)
                        .setVersion(version).setUpdateTime(0)
                        .setPackageFile(XXGameAssistant.FileObject.newBuilder().setUrl("http://cdn.example/" + pkg)))
                .setDescription("d").setUpdateDetails(updateText).setAssistHelpUrl(help).build();
    }

    /** Installs the game at the given version (null: not installed), as a fresh process sees it. */
    private void game(String version) {
        remove(GAME);
        if (version != null) {
            install(GAME, "Game", version);
        }
        // The cache is cleared after the package change, so the next view reads the state just
        // set.
        AppInfoProvider.infos.clear();
    }

    private static String shown(View row) {
        List<String> s = new ArrayList<>();
        if (row.findViewById(R.id.btn_download).getVisibility() == View.VISIBLE) s.add("download");
        if (row.findViewById(R.id.btn_update).getVisibility() == View.VISIBLE) s.add("update");
        if (row.findViewById(R.id.btn_launch).getVisibility() == View.VISIBLE) s.add("launch");
        return String.join(",", s);
    }

    private String pageButton(String installed) {
        game(installed);
        XXGameCenter.XXSoftDataV2 data = XXGameCenter.XXSoftDataV2.newBuilder()
                .setAssistObject(soft("com.example.rules.plugin", "1.0", "http://toolbox.example/help", "u"))
                .setGameObject(soft(GAME, "1.2.0", "", "")).build();
        return shown(new PluginDetailView(activity, data));
    }

    private String listButton(String installed) {
        game(installed);
        MultiStartItem item = new MultiStartItem(GAME, "官网");
        item.setSoftData(soft(GAME, "1.2.0", "", ""));
        List<MultiStartItem> list = new ArrayList<>();
        list.add(item);
        // The parent is a throwaway FrameLayout; the row is read from the returned view alone.
        return shown(new MultiLaunchListAdapter(activity, list).getView(0, null, new FrameLayout(activity)));
    }

    @Test
    public void gameButtonFollowsInstalledVersion() {
        String[][] cases = {{null, "download"}, {"1.1.9", "update"}, {"1.2", "launch"}, {"1.10.0", "launch"}};
        for (String[] c : cases) {
            // The message names the view and the installed version, so a failure shows which case
            // broke.
            assertEquals("page, installed " + c[0], c[1], pageButton(c[0]));
            assertEquals("list, installed " + c[0], c[1], listButton(c[0]));
        }
    }

    @Test
    public void pageHidesWhatTheDataLacks() {
        game(null);
        XXGameCenter.XXSoftDataV2 data = XXGameCenter.XXSoftDataV2.newBuilder()
                .setAssistObject(soft("com.example.rules.plugin", "1.0", "", "")).build();
        PluginDetailView view = new PluginDetailView(activity, data);
        // With nothing to show, the bottom row, the update section and the guide entry are all
        // hidden.
        assertEquals(View.GONE, view.findViewById(R.id.layout_bottom).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.layout_update).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.layout_guide).getVisibility());
        view.refreshButton();
        // refreshButton must leave every game button hidden when there is no game object.
        assertEquals("", shown(view));
    }

    @Test
    public void channelRowsLaunchAndMarkNoRootPackages() {
        List<MultiStartItem> list = new ArrayList<>();
        list.add(new MultiStartItem("com.example.rules.other", "渠道"));
        list.add(new MultiStartItem("com.example.rules.guopan", "果盘"));
        MultiLaunchListAdapter adapter = new MultiLaunchListAdapter(activity, list);
        // Channel rows carry no soft data, and such rows show only launch.
        View first = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("launch", shown(first));
        assertEquals(View.GONE, first.findViewById(R.id.tv_no_root).getVisibility());
        // The first row's view is passed back as the recycled view, so the no-root mark must be
        // set on each bind and not carried over.
        View second = adapter.getView(1, first, new FrameLayout(activity));
        assertEquals("launch", shown(second));
        // Here the no-root mark shows only for the com.example.rules.guopan row.
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_no_root).getVisibility());
    }
}
