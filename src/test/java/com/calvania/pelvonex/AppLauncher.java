/*
 * Launches the app once in a simulated Android runtime through GameDriver and prints the level
 * summary. It then renders one frame of the scene and saves it as a PNG file under target.
 */
package com.calvania.pelvonex;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs MainActivity under Robolectric up to the stage screen and prints what it shows.
 * Not part of the test run (its name matches no test pattern); run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        GameDriver game = new GameDriver();
        System.out.println(game.describe());
        // The bitmap takes the root scene's size, truncated to whole pixels. PNG is lossless, so
        // the quality argument of 100 has no effect on the output.
        Bitmap frame = game.drawFrame();
        // The path is relative to the working directory. FileOutputStream does not create missing
        // directories, so the target directory must already exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getPath());
    }
}
