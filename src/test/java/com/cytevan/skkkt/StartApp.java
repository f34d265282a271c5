/*
 * A console run of the app's start: it builds the launcher InitializeActivity, follows the intent
 * it starts into MainActivity and settles twice. It then lays the decor view out at 1080x1920,
 * prints its texts, and draws it into a bitmap that is written as PNG. NATIVE graphics mode makes
 * the drawing produce real pixels.
 */
package com.cytevan.skkkt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (mvn -q test -Pstart): the backend replacement, the test-server setting, the launcher
 * activity as Android starts it, its hand-over to MainActivity, then the main screen's texts and a
 * screenshot in target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        InitializeActivity splash = Robolectric.buildActivity(InitializeActivity.class).setup().get();
        settle();
        // The launcher's next started intent is reused as is, so MainActivity gets the same extras
        // the splash screen passed.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("InitializeActivity -> " + next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        settle();
        View root = main.getWindow().getDecorView();
        // An explicit measure and layout at 1080x1920 is needed because views that were never laid
        // out keep zero size, and drawing them would leave the bitmap empty.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("MainActivity shows:\n" + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must already exist. For PNG
        // the quality value 100 is ignored, because PNG is lossless.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-screen.png");
    }
}
