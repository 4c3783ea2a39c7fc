/*
 * Shared setup and view helpers for the records tests. Before each test a member is logged in
 * through ScreenTestBase, and the image base path is set as the main screen would set it. The view
 * helpers walk view trees depth-first: to collect shown texts, to find a view or row by its text,
 * or to find the wheels of a picker dialog. openNext and pickImage consume the intents that clicks
 * queue on the shadow activity or application, so each call must follow the click that started the
 * intent.
 */
package com.dalreno.tyhk.records;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.ScreenTestBase;
import com.dalreno.tyhk.TyhkApp;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Opens screens (destroyed after the test so they stop reading the bus) and picks album images. */
abstract class RecordsTestBase extends ScreenTestBase {
    /**
     * Bytes of a small PNG, decoded once; pickImage writes them to a fresh temp file for every
     * pick.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGklEQVR42mOoP7HyPyWYYdSAUQNGDRguBgAAJOvvHxVjzJoAAAAASUVORK5CYII=");
    /**
     * Id of the member logged in before each test; the subclasses pass it to the API calls.
     */
    protected String member;

    @Before
    public void logIn() {
        member = loggedIn("13800000037").getId();
        // as MainActivity does at the start
        TyhkApp.getInstance().setImagePath(api().getImageConfig().toBlocking().first().getObject());
    }

    /** Opens the screen the last one (or, with null, a receiver) started. */
    protected <T extends Activity> T openNext(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue. When the given screen started
        // nothing, the application's queue is tried next, which covers starts made outside any
        // activity.
        Intent next = from == null ? null : shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Only the component's class name is compared. A missing or different intent fails with an
        // AssertionError that shows what was found.
        if (next == null || !next.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("not started: " + screen.getSimpleName() + ", got " + next);
        }
        return open(screen, next);
    }

    protected void click(View view) {
        view.performClick();
        // The condition is already true, so this call only lets waitFor run once after the click,
        // before the caller asserts.
        waitFor(() -> true);
    }

    /** The texts the visible views under root show. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Returns the first match depth-first, or null when nothing matches. Unlike texts(), it
     * ignores visibility.
     */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The row of the list that shows the text. */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Turns the wheels of the picker dialog on show to the values, in order; returns its views. */
    protected static View turnWheels(int... values) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(picker, wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        return picker;
    }

    /**
     * Does not descend into a NumberPicker, so the picker's own inner views are never collected.
     */
    private static void collectWheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectWheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Counts adapter items, and 0 when no adapter is set yet. This can differ from getChildCount,
     * which counts only rows that have been laid out.
     */
    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the add tile of an image grid, 相册 in the dialog, and returns a picked photo from the album. */
    protected void pickImage(Activity screen, RecyclerView grid) throws Exception {
        // The add tile is expected in the last row, so the grid must already have at least one
        // laid-out row.
        View addTile = grid.getChildAt(rows(grid) - 1).findViewById(R.id.add_Layout);
        click(addTile);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.album_TextView));
        // The album tap starts an activity for a result. That intent is taken from the queue so
        // receiveResult can answer under its request code.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(PNG);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The picked file's absolute path goes back as a one-item list under select_result, as if
        // the album had returned it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
    }
}
