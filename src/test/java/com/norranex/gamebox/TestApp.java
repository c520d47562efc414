package com.norranex.gamebox;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.norranex.gamebox.server.StubServer;
import com.norranex.gamebox.util.MyApplication;

import java.io.IOException;

/**
 * The app under Robolectric: Fresco without native code, and the web API's stand-in on this
 * machine, started once per sandbox before anything reads HttpUrl.
 */
public class TestApp extends MyApplication {
    static StubServer server;

    @Override
    public void onCreate() {
        if (server == null) {
            try {
                server = new StubServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("gamebox.url", server.baseUrl());
        }
        SoLoader.setInTestMode();
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build());
    }
}
