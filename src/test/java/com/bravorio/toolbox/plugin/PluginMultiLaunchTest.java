/*
 * Checks the multi-launch list, both as MultiLaunchListDialogActivity fed serialized extras and as
 * MultiLaunchListDialog fed objects. The list is built from the game's SoftwareObject plus two
 * parallel lists: channel package names and their labels. The official row comes from the software
 * object. A channel row appears only for a package that is installed, so removing CHANNEL_B leaves
 * two rows. PluginTestSupport changes installed packages, and a package broadcast makes an already
 * shown adapter re-evaluate its rows. AppInfoProvider.infos is cleared after the package changes
 * so the list reads the state just set.
 */
package com.bravorio.toolbox.plugin;

import static com.bravorio.toolbox.plugin.PluginTestSupport.app;
import static com.bravorio.toolbox.plugin.PluginTestSupport.broadcast;
import static com.bravorio.toolbox.plugin.PluginTestSupport.install;
import static com.bravorio.toolbox.plugin.PluginTestSupport.remove;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.TALLEDOR.Proto.XXGameAssistant;
import com.bravorio.stub.ProtoEndpoints;
import com.bravorio.toolbox.R;
import com.bravorio.toolbox.utils.AppInfoProvider;
import com.bravorio.toolbox.view.dialog.MultiLaunchListDialog;
import com.bravorio.toolbox.view.dialog.MultiLaunchListDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The multi-launch list shows the official game row and the installed channel packages. */
@RunWith(RobolectricTestRunner.class)
public class PluginMultiLaunchTest {

    private static final String GAME = ProtoEndpoints.GAME_PKG;
    private static final String CHANNEL_A = GAME + ".channel.a";
    /**
     * Channel packages share the game package as a prefix, and neither of them is the game package
     * itself.
     */
    private static final String CHANNEL_B = GAME + ".channel.b";

    /**
     * Each row is summarised as name/channel/button. The button is launch if visible, else
     * download if visible, else update, without checking that update is actually shown.
     */
    private static String row(ListAdapter adapter, int position, ListView parent) {
        View v = adapter.getView(position, null, parent);
        String button = v.findViewById(R.id.btn_launch).getVisibility() == View.VISIBLE ? "launch"
                : v.findViewById(R.id.btn_download).getVisibility() == View.VISIBLE ? "download" : "update";
        return ((TextView) v.findViewById(R.id.tv_name)).getText() + "/"
                + ((TextView) v.findViewById(R.id.tv_channel)).getText() + "/" + button;
    }

    @Test
    public void officialRowAndInstalledChannelRowLaunchTheirPackages() throws Exception {
        // Starting with the game removed makes the official row offer download.
        remove(GAME);
        remove(CHANNEL_B);
        install(CHANNEL_A, "竞技场A服", "3.4.0");
        AppInfoProvider.infos.clear();
        // The software object carries name, package, version and the APK URL the download path
        // would use.
        XXGameAssistant.SoftwareObject game = XXGameAssistant.SoftwareObject.newBuilder()
                .setSbInfo(XXGameAssistant.SoftwareBaseInfo.newBuilder().setName(ProtoEndpoints.GAME_NAME)
                        .setPackageName(GAME).setVersion(ProtoEndpoints.GAME_VERSION)
                        .setPackageFile(XXGameAssistant.FileObject.newBuilder()
                                .setUrl("http://cdn.vendortwo.example/game/" + GAME + ".apk")))
                .build();
        // The two string lists are parallel: label i belongs to package i, so A服 labels CHANNEL_A.
        Intent intent = new Intent(app(), MultiLaunchListDialogActivity.class)
                .putExtra(MultiLaunchListDialogActivity.KEY_SOFT_DATA, game.toByteArray())
                .putStringArrayListExtra(MultiLaunchListDialogActivity.KEY_CONFIG_PKG_LIST,
                        new ArrayList<>(Arrays.asList(CHANNEL_A, CHANNEL_B)))
                .putStringArrayListExtra(MultiLaunchListDialogActivity.KEY_CONFIG_CHANNEL_LIST,
                        new ArrayList<>(Arrays.asList("A服", "B服")));
        MultiLaunchListDialogActivity list = Robolectric.buildActivity(MultiLaunchListDialogActivity.class, intent)
                .setup().get();
        ListView lv = list.findViewById(R.id.lv_main);
        ListAdapter adapter = lv.getAdapter();
        // Two rows, the official one plus CHANNEL_A, because CHANNEL_B is not installed and is
        // dropped.
        assertEquals(2, adapter.getCount());
        assertEquals(ProtoEndpoints.GAME_NAME + "/官网/download", row(adapter, 0, lv));
        // The channel row shows the installed app's own label, not the game name, beside its
        // channel label.
        assertEquals("竞技场A服/A服/launch", row(adapter, 1, lv));

        adapter.getView(1, null, lv).findViewById(R.id.btn_launch).performClick();
        // Tapping launch starts an activity in the channel's own package.
        assertEquals(CHANNEL_A, shadowOf(list).getNextStartedActivity().getComponent().getPackageName());

        install(GAME, ProtoEndpoints.GAME_NAME, ProtoEndpoints.GAME_VERSION);
        broadcast(Intent.ACTION_PACKAGE_ADDED, GAME);
        // After the game is installed and the broadcast delivered, the same adapter's official row
        // turns to launch without being rebuilt.
        assertEquals(ProtoEndpoints.GAME_NAME + "/官网/launch", row(adapter, 0, lv));

        // the dialog form takes the same lists
        MultiLaunchListDialog dialog = new MultiLaunchListDialog(list);
        // initData takes the unserialized object and the same two lists that the activity reads
        // from its extras.
        dialog.initData(game, new ArrayList<>(Arrays.asList(CHANNEL_A, CHANNEL_B)),
                new ArrayList<>(Arrays.asList("A服", "B服")));
        // The dialog is shown before findViewById so that its content view exists.
        dialog.show();
        ListView dlv = dialog.findViewById(R.id.lv_main);
        assertEquals(2, dlv.getAdapter().getCount());
        assertEquals("竞技场A服/A服/launch", row(dlv.getAdapter(), 1, dlv));
    }
}
