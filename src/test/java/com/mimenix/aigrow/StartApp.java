package com.mimenix.aigrow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the local server with its data file, launches the app from
 * its launcher under Robolectric, waits past the splash screen, and writes what the screen then shows
 * to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Native graphics mode makes capture() draw real pixels. The extra 3 s let the screen after
     * the splash load its data.
     */
    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        app.settle(3000);
        app.capture(new File("target/start"));
        System.out.println("Shown: " + app.current().getClass().getName() + "; see target/start/");
    }
}
