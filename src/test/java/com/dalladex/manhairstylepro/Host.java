package com.dalladex.manhairstylepro;

import android.content.pm.PackageManager;

import androidx.core.content.FileProvider;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import mediastore.MediaStoreProvider;
import moreapps.MoreAppsServer;

/** The host parts a phone gives the app and Robolectric lacks: the media store, the manifest's FileProvider and PicassoProvider, external storage at its device path, the more-apps server. */
public class Host {
    public static final Path STORAGE = Paths.get("/storage/emulated/0");
    /** Base URL of the more-apps server, ending in "/". */
    public static String server;

    public static void setUp() throws IOException {
        ShadowEnvironment.setExternalStorageDirectory(STORAGE);
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        Robolectric.buildContentProvider(FileProvider.class).create(packageManager
                .resolveContentProvider("com.dalladex.manhairstylepro.fileprovider", PackageManager.GET_META_DATA));
        Robolectric.buildContentProvider(PicassoProvider.class).create(packageManager
                .resolveContentProvider("com.dalladex.manhairstylepro.com.squareup.picasso", 0));
        server = MoreAppsServer.start(0);
        System.setProperty("moreapps.url", server + "newfirstscreenad.xml");
    }

    public static void tearDown() {
        MoreAppsServer.stop();
        System.clearProperty("moreapps.url");
    }
}
