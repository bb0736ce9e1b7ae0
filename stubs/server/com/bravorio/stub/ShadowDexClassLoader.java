// Host part of the plugin stand-in: lets Robolectric's DexClassLoader load classes from a jar of .class files (a device reads dex).
package com.bravorio.stub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

import dalvik.system.BaseDexClassLoader;

/** Registered for every run in src/test/resources/robolectric.properties. */
@Implements(BaseDexClassLoader.class)
public class ShadowDexClassLoader {

    private URLClassLoader jarLoader;

    @Implementation
    protected void __constructor__(String dexPath, String librarySearchPath, ClassLoader parent,
                                   ClassLoader[] sharedLibraryLoaders, ClassLoader[] sharedLibraryLoadersAfter,
                                   boolean isTrusted) throws MalformedURLException {
        // Unlike the real class, which reads dex, this loads .class jars and ignores native
        // library paths, shared library loaders and isTrusted.
        String[] paths = dexPath.split(File.pathSeparator);
        URL[] urls = new URL[paths.length];
        for (int i = 0; i < paths.length; i++) {
            urls[i] = new File(paths[i]).toURI().toURL();
        }
        jarLoader = new URLClassLoader(urls, parent);
    }

    @Implementation
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        // Unlike the real findClass, loadClass asks the parent loader first.
        return jarLoader.loadClass(name);
    }
}
