/*
 * Launches MainActivity with a launcher intent and waits until the app has an image base path, at
 * least one toast has shown and tv_weather has text. It then prints the visible texts, the latest
 * toast and the image base, and draws the decor view into a PNG. collect walks the tree
 * depth-first and skips hidden subtrees, so the printed texts follow tree order.
 */
package com.dalreno.tyhk.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.tyhk.ScreenTestBase;
import com.dalreno.tyhk.TyhkApp;
import com.dalreno.tyhk.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README "Start"): the backend stand-in, then TyhkApp and the launcher MainActivity
 * under Robolectric, as on a first launch (nobody logged in). Prints the texts the first screen
 * shows and writes target/start-screen.png. Run: mvn -B test -Dtest=StartScreen
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen extends ScreenTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        View home = main.findViewById(com.dalreno.tyhk.R.id.tv_weather);
        waitFor(() -> TyhkApp.getInstance().getImagePath() != null && ShadowToast.shownToastCount() > 0
                && ((TextView) home).length() > 0);
        // A last idle runs main-looper work that may have been posted during the final waitFor
        // pass, so the dump and the drawing see it.
        shadowOf(main.getMainLooper()).idle();

        View root = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("\n==== 首屏 (MainActivity, backend " + server.url() + ") ====");
        System.out.print(texts);
        System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        System.out.println("[image base] " + TyhkApp.getInstance().getImagePath());

        // The bitmap takes the decor view's laid-out size; with the configured 360×640 dp at
        // xhdpi's factor of 2, that is 720×1280 pixels if the window fills the screen. Drawing
        // real pixels relies on the class's NATIVE graphics mode.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[png] " + png.getAbsolutePath() + "\n");
    }

    private static void collect(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is not VISIBLE, so returning here prunes
        // the whole hidden subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
