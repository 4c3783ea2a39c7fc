/*
 * Exercises the article screens as the member logged in by ArticlesTestBase: the category list,
 * keyword search, the detail page with like, favourite and share, and the paid article bought with
 * Alipay. `article` opens a detail page and waits for its read count, which marks the data as
 * loaded. `buy` takes article a4 through PayDialog and, when asked, marks the server order paid
 * before the app hears the pay result. Side effects are checked on the server, through `server` or
 * direct `api()` calls. Because PayTask's answer is static, it is reset after every test.
 */
package com.dalreno.tyhk.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.alipay.sdk.app.PayTask;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.ArticleDetailsActivity;
import com.dalreno.tyhk.activity.KnowledgeActivity;
import com.dalreno.tyhk.activity.MyCollectActivity;
import com.dalreno.tyhk.activity.SearchArticleActivity;
import com.dalreno.tyhk.widget.dialog.PayDialog;
import com.dalreno.tyhk.widget.dialog.ShareDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ArticleScreensTest extends ArticlesTestBase {

    @After
    public void unpaid() {
        // PayTask's answer is static and outlives a test, so a test that set it to paid would
        // otherwise leak into the next one.
        PayTask.setAnswerPaid(false);
    }

    private ArticleDetailsActivity article(String id) {
        ArticleDetailsActivity screen = open(ArticleDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleDetailsActivity.class).putExtra("id", id));
        TextView seen = screen.findViewById(R.id.check_tv);
        // The read-count label gets its suffix only after the article details have arrived, so it
        // serves as the sign that the page is loaded.
        waitFor(() -> seen.getText().toString().endsWith("人看过"));
        return screen;
    }

    /**
     * Returns the first dialog of this type that is still showing and throws an AssertionError
     * naming the type if there is none, so it is a check, not a polling condition.
     */
    private <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return type.cast(d);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title_tv)).getText().toString();
    }

    /** Buys the paid article a4 with Alipay; the server is told it is paid once the order exists. */
    private ArticleDetailsActivity buy(boolean paid) {
        ArticleDetailsActivity screen = article("a4");
        // Before purchase, the unpaid article shows the pay button and hides the bottom bar.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.continue_pay).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.bottom_ll).getVisibility());
        tap(screen.findViewById(R.id.continue_pay));
        PayDialog pay = shown(PayDialog.class);
        pay.findViewById(R.id.rb_zfb).performClick();
        tap(pay.findViewById(R.id.tv_confirm));
        // the main looper stands still here, so the app cannot pay before the server is told
        long end = System.currentTimeMillis() + 10000;
        while (server.articleOrderId(user.getId(), "a4") == null && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        // Only when `paid` is true is the order marked paid, before the app's pay result is
        // handled. Without this, a paid answer from PayTask would find the article still unbought.
        if (paid) assertTrue(server.markPaid(server.articleOrderId(user.getId(), "a4")));
        // Waits for any toast starting with the pay prefix, whether success or failure. Each
        // caller asserts which one appeared.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("支付"));
        return screen;
    }

    @Test
    public void articlesAreListedByCategoryAndOpen() {
        KnowledgeActivity screen = open(KnowledgeActivity.class, null);
        XTabLayout tabs = screen.findViewById(R.id.medicine_TabLayout);
        // The three category tabs appear only once the categories have loaded.
        waitFor(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.medicine_ViewPager)).getCurrentItem());
        RecyclerView list = null;
        // Finds the page fragment whose categoryId argument is c2. If several match, the last
        // one's list is kept.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if ("c2".equals(f.getArguments().getString("categoryId"))) list = f.getView().findViewById(R.id.mRecyclerView);
        }
        // This copy is effectively final, so the lambdas below can use it.
        RecyclerView diabetes = list;
        waitFor(() -> count(diabetes) == 2);
        assertEquals("胰岛素注射的正确方法", title(diabetes, 0));
        assertEquals("糖尿病饮食的五个原则", title(diabetes, 1));
        row(diabetes, 0).performClick();
        // `follow` consumes the started intent and opens it, so the next tap is checked on its
        // own.
        assertEquals("a4", follow(screen, ArticleDetailsActivity.class).getIntent().getStringExtra("id"));
        tap(screen.findViewById(R.id.tv_search));
        follow(screen, SearchArticleActivity.class);
    }

    @Test
    public void articlesAreFoundByKeyword() {
        SearchArticleActivity screen = open(SearchArticleActivity.class, null);
        ((EditText) screen.findViewById(R.id.search_et)).setText("胰岛素");
        tap(screen.findViewById(R.id.search_tv));
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        waitFor(() -> count(list) == 1);
        assertEquals("胰岛素注射的正确方法", title(list, 0));
        row(list, 0).performClick();
        assertEquals("a4", follow(screen, ArticleDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void aSearchWithNoMatchSaysSo() {
        SearchArticleActivity screen = open(SearchArticleActivity.class, null);
        ((EditText) screen.findViewById(R.id.search_et)).setText("感冒");
        tap(screen.findViewById(R.id.search_tv));
        waitFor(() -> screen.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE);
        assertEquals(0, count(screen.findViewById(R.id.mRecyclerView)));
    }

    @Test
    public void anArticleIsLikedFavouritedAndShared() {
        ArticleDetailsActivity screen = article("a1");
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((WebView) screen.findViewById(R.id.mWebView)).getSettings().getMixedContentMode());
        TextView thumb = screen.findViewById(R.id.thumb_tv);
        View favourite = screen.findViewById(R.id.collection_iv);
        // The like count starts at 12 and must read 13, with the thumb selected, once the server
        // has answered the tap.
        assertEquals("12", thumb.getText().toString());
        tap(thumb);
        waitFor(() -> "13".equals(thumb.getText().toString()));
        assertTrue(thumb.isSelected());
        tap(favourite);
        waitFor(favourite::isSelected);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The favourite is confirmed by calling the API directly: a1 must be the first entry on
        // page 1, with a page size of 10.
        assertEquals("a1", api().collArticle(user.getId(), null, 10, 1).toBlocking().first().getList().get(0).getId());

        tap(screen.findViewById(R.id.right_tv));
        ShareDialog share = shown(ShareDialog.class);
        tap(share.findViewById(R.id.wx_tv));
        // The share chooser is started from the application rather than the activity, so its
        // intent is read from the application's shadow.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must end with the article link built from the server's base URL and the
        // id a1.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.url() + "html/article.html?id=a1"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());
    }

    @Test
    public void aPaidArticleLeftUnpaidStaysLocked() {
        ArticleDetailsActivity screen = buy(false);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.continue_pay).getVisibility());
        // After a failed payment the order still exists on the server, but the article reports
        // isBuy 0.
        assertNotNull(server.articleOrderId(user.getId(), "a4"));
        assertEquals(0, api().getArticleCountById(user.getId(), null, "a4").toBlocking().first().body.getIsBuy());
    }

    @Test
    public void aPaidArticleOpensOncePaid() {
        // The answer must be set before `buy` runs, because the app asks PayTask during the
        // confirm tap.
        PayTask.setAnswerPaid(true);
        ArticleDetailsActivity screen = buy(true);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The pay button hides only after the app reloads the article and sees it bought.
        waitFor(() -> screen.findViewById(R.id.continue_pay).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom_ll).getVisibility());
    }

    @Test
    public void aFavouriteShowsInFavouritesAndIsRemovedFromThere() {
        // The favourite is created through the API before the screen opens, so the list starts
        // with exactly one row.
        api().articleColletion(user.getId(), null, "a3").toBlocking().first();
        MyCollectActivity favourites = open(MyCollectActivity.class, null);
        RecyclerView list = favourites.findViewById(R.id.online_consult_order_RecyclerView);
        waitFor(() -> count(list) == 1);
        assertEquals("糖尿病饮食的五个原则", title(list, 0));
        row(list, 0).performClick();
        ArticleDetailsActivity screen = follow(favourites, ArticleDetailsActivity.class);
        View favourite = screen.findViewById(R.id.collection_iv);
        waitFor(favourite::isSelected);
        assertTrue(favourite.isEnabled());
        tap(favourite);
        // Removing the favourite on the detail page must also empty the favourites list that is
        // still open beneath it.
        waitFor(() -> count(list) == 0);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }
}
