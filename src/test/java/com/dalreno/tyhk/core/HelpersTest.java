/*
 * Unit tests of the app's static helpers: RxBus delivery by type, completion of image and API
 * paths, finding selected beans, reading a picture's size, and text and time conversions. Each
 * test calls the helpers directly and compares their results with worked values. The API base
 * comes from the tyhk.base_url system property, which the path test sets and clears itself.
 */
package com.dalreno.tyhk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.dalreno.tyhk.TyhkApp;
import com.dalreno.tyhk.entity.Remind2Been;
import com.dalreno.tyhk.helper.GlobalHelper;
import com.dalreno.tyhk.helper.PathHelper;
import com.dalreno.tyhk.helper.SelectHelper;
import com.dalreno.tyhk.utils.LoadImageUtils;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.StrUtil;
import com.dalreno.tyhk.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void rxBusDeliversEachPostToTheSubscribersOfItsType() {
        final List<Object> strings = new ArrayList<>();
        final List<Object> ints = new ArrayList<>();
        // Both subscriptions exist before anything is posted; the asserts right after the posts
        // show that delivery finishes inside post.
        RxBus.getInstance().toObservable(String.class).subscribe(strings::add);
        RxBus.getInstance().toObservable(Integer.class).subscribe(ints::add);
        RxBus.getInstance().post("refresh_logiin");
        RxBus.getInstance().post(3);
        // Each list gets only the post of its own type: the String never reaches the Integer
        // subscriber, and the int never reaches the String one.
        assertEquals(Arrays.asList("refresh_logiin"), strings);
        assertEquals(Arrays.asList(3), ints);
    }

    @Test
    public void pathsAreCompletedAgainstTheImageBaseAndTheApiBase() {
        TyhkApp.getInstance().setImagePath("http://img.test/files/");
        // The leading slash is dropped when joining, so /a.jpg becomes the base followed by a.jpg.
        assertEquals("http://img.test/files/a.jpg", PathHelper.judgePath("/a.jpg"));
        // For a comma-separated list, only the first path is completed.
        assertEquals("http://img.test/files/a.jpg", GlobalHelper.judgeImagePath("a.jpg,b.jpg"));
        // An absolute URL comes back unchanged.
        assertEquals("https://x/y.jpg", PathHelper.judgePath("https://x/y.jpg"));
        System.setProperty("tyhk.base_url", "http://api.test/v1");
        try {
            // The base has no trailing slash, so one is added: .../v1 plus html/article.html gives
            // .../v1/html/article.html.
            assertEquals("http://api.test/v1/html/article.html", PathHelper.judgeUrl("html/article.html"));
        } finally {
            // Cleared in finally so the property cannot leak into other tests that read the base
            // URL.
            System.clearProperty("tyhk.base_url");
        }
    }

    @Test
    public void selectionHelpersFindAndSetTheSelectedBeans() {
        List<Remind2Been> list = Arrays.asList(new Remind2Been(), new Remind2Been(), new Remind2Been());
        // With nothing selected, the single-bean lookup returns null.
        assertNull(SelectHelper.getSelectBean(list));
        list.get(1).setSelect(true);
        list.get(2).setSelect(true);
        // Beans 1 and 2 are selected, and the first of them, index 1, is returned.
        assertEquals(list.get(1), SelectHelper.getSelectBean(list));
        assertEquals(2, SelectHelper.getSelectBeans(list).size());
        SelectHelper.selectAllSelectBeans(list, false);
        assertEquals(0, SelectHelper.getSelectBeans(list).size());
    }

    @Test
    public void aPicturesSizeIsReadOnceItHasLoaded() throws Exception {
        File picture = File.createTempFile("picture", ".png");
        picture.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final int[] size = new int[2];
        // The getters run on their own thread while the test thread keeps idling the main looper,
        // so any work they hand to the main thread can run while they wait.
        Thread reader = new Thread(() -> {
            size[0] = LoadImageUtils.getPicWidth(TyhkApp.getInstance(), picture.getPath());
            size[1] = LoadImageUtils.getPicHright(TyhkApp.getInstance(), picture.getPath());
        });
        reader.start();
        while (reader.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            // join with a 20 ms timeout returns so the looper can be idled again while the reader
            // is still alive.
            reader.join(20);
        }
        // The 20 by 10 bitmap written above yields width 20 and height 10.
        assertEquals(20, size[0]);
        assertEquals(10, size[1]);
    }

    @Test
    public void textAndTimeRulesTheScreensUse() {
        assertEquals("a,b", GlobalHelper.listToString(Arrays.asList("a", "b")));
        assertEquals("阿莫西林", GlobalHelper.trimInnerSpaceStr(" 阿莫 西林 "));
        assertEquals("1,2", StrUtil.subLastChart("1,2,", ","));
        // 3665 s is 1 h, 1 min and 5 s, each written with two digits.
        assertEquals("01:01:05", GlobalHelper.secToTime(3665));
        long start = GlobalHelper.getTimeStamp("2026-01-01 10:00:00", "yyyy-MM-dd HH:mm:ss");
        // getTimeStamp works in seconds: 10:01:30 minus 10:00:00 is 90.
        assertEquals(90, GlobalHelper.getTimeStamp("2026-01-01 10:01:30", "yyyy-MM-dd HH:mm:ss") - start);
        // An unparsable date yields 0 instead of throwing.
        assertEquals(0, GlobalHelper.getTimeStamp("bad", "yyyy-MM-dd HH:mm:ss"));
        long t = TimeUtils.str2Long("2026-03-05 08:30:00", "yyyy-MM-dd HH:mm:ss");
        // The millisecond value from str2Long formats back to the same day under a different
        // pattern.
        assertEquals("2026年03月05日", TimeUtils.long2String(t, "yyyy年MM月dd日"));
    }
}
