package com.dalreno.tyhk.screens;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dalreno.tyhk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Every activity and fragment layout inflates with its custom views and lays out on a phone-sized
 * screen. With -Dtyhk.shots=DIR each one is also drawn to DIR/name.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLayoutsTest {

    private static final String[] LAYOUTS = {
            "activity_about",
            "activity_address",
            "activity_address_info",
            "activity_article_details",
            "activity_auth",
            "activity_case_manage",
            "activity_check_logistics",
            "activity_check_medicine",
            "activity_clock",
            "activity_collect",
            "activity_comments",
            "activity_consult_order",
            "activity_discharge_diagnosis_detail",
            "activity_edit_remind",
            "activity_evaluate",
            "activity_evaluation",
            "activity_evaluation_topic",
            "activity_illness_desc_detail",
            "activity_knowledge",
            "activity_login",
            "activity_main",
            "activity_medication_reminder",
            "activity_medication_reminder_edit",
            "activity_medicine_order",
            "activity_medicine_order_detail",
            "activity_meds_info",
            "activity_meds_order",
            "activity_msg",
            "activity_msg_details",
            "activity_music_setting",
            "activity_online",
            "activity_online_consult",
            "activity_online_visits_order_detail",
            "activity_order_info",
            "activity_personal",
            "activity_pharmacy",
            "activity_search_meds",
            "activity_selecte_doctor",
            "activity_setting",
            "activity_up_load",
            "case_top_layout",
            "dialog_time_filter_view",
            "fragmenet_filter_hospital",
            "fragment_circle",
            "fragment_discharge_diagnosis",
            "fragment_empty",
            "fragment_filter_area",
            "fragment_health",
            "fragment_medicine_order",
            "fragment_online_visits",
            "fragment_order_msg",
            "fragment_personal",
            "fragment_system_msg"
    };

    @Test
    public void everyScreenLayoutInflatesAndLaysOut() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        String shots = System.getProperty("tyhk.shots");
        StringBuilder failures = new StringBuilder();
        for (String name : LAYOUTS) {
            try {
                int id = R.layout.class.getField(name).getInt(null);
                FrameLayout parent = new FrameLayout(context);
                View view = LayoutInflater.from(context).inflate(id, parent, false);
                view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                if (shots != null && view.getMeasuredHeight() > 0) {
                    Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(bitmap));
                    new File(shots).mkdirs();
                    try (FileOutputStream out = new FileOutputStream(new File(shots, name + ".png"))) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                }
            } catch (Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.append(name).append(": ").append(cause).append('\n');
            }
        }
        assertTrue(failures.toString(), failures.length() == 0);
    }
}
