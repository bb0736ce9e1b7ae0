/*
 * Scans the main source tree for R.type.name references and checks each against the packaged
 * resources. The id read by reflection from the generated R class must equal the one getIdentifier
 * finds by name. The source path is relative, so the test needs the module directory as its
 * working directory.
 */
package com.bravorio.toolbox;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** Every resource the app's code names resolves, in the built resources, to its id in R.java. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdTest {

    @Test
    public void everyNamedResourceHasItsRJavaId() throws Exception {
        Pattern ref = Pattern.compile("\\bR\\.(\\w+)\\.(\\w+)\\b");
        // A sorted set, so each reference is checked once and always in the same order.
        TreeSet<String> names = new TreeSet<>();
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            // Path.endsWith compares whole name elements, so only files named exactly R.java are
            // skipped.
            files.filter(p -> p.toString().endsWith(".java") && !p.endsWith("R.java")).forEach(p -> {
                try {
                    Matcher m = ref.matcher(new String(Files.readAllBytes(p), "UTF-8"));
                    while (m.find()) {
                        // Styleable entries are skipped because they are attribute arrays and
                        // indexes, not resource ids that getIdentifier can look up.
                        if (!m.group(1).equals("styleable")) {
                            names.add(m.group(1) + "/" + m.group(2));
                        }
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            });
        }
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (String name : names) {
            String[] parts = name.split("/");
            int expected = Class.forName("com.bravorio.toolbox.R$" + parts[0]).getField(parts[1]).getInt(null);
            assertEquals(name, expected, res.getIdentifier(parts[1], parts[0], "com.bravorio.toolbox"));
        }
    }
}
