/*
 * Tests the assessment list and the questionnaire screen for assessment e1 as the logged-in
 * member. `questionnaire` opens e1 and waits until its three question pages are present. `choose`
 * taps an option row inside a page's inner list. The submitted answers are then read back from the
 * server as the JSON string the app posted. One test drives EvaluationTopicAdpter directly,
 * rebinding one holder to show that a text row keeps each answer with its own question.
 */
package com.dalreno.tyhk.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.EvaluationActivity;
import com.dalreno.tyhk.activity.EvaluationTopicActivity;
import com.dalreno.tyhk.adapter.EvaluationTopicAdpter;
import com.dalreno.tyhk.entity.EvaluationTopicBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class EvaluationScreensTest extends ArticlesTestBase {

    /**
     * The questionnaire's pages are the three rows of its outer RecyclerView; it is ready once all
     * three are present.
     */
    private EvaluationTopicActivity questionnaire() {
        EvaluationTopicActivity screen = open(EvaluationTopicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluationTopicActivity.class).putExtra("id", "e1"));
        RecyclerView pages = screen.findViewById(R.id.mRecyclerView);
        waitFor(() -> count(pages) == 3);
        return screen;
    }

    /** Taps the option at this index (0 = A) on the shown choice page. */
    private void choose(RecyclerView pages, int page, int option) {
        RecyclerView options = row(pages, page).findViewById(R.id.mRecyclerView);
        // Option n sits at position n + 1 of the inner list, because position 0 is not an option.
        // The tap goes to the row's mRelativeLayout.
        row(options, option + 1).findViewById(R.id.mRelativeLayout).performClick();
    }

    @Test
    public void theAssessmentsAreListedAndOneOpensItsQuestions() {
        EvaluationActivity list = open(EvaluationActivity.class, null);
        RecyclerView cards = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> count(cards) == 2);
        assertEquals("睡眠质量自评", ((TextView) row(cards, 0).findViewById(R.id.title_tv)).getText().toString());
        row(cards, 0).performClick();
        assertEquals("e1", follow(list, EvaluationTopicActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void aQuestionnaireIsAnsweredPagedBackAndSubmitted() {
        EvaluationTopicActivity screen = questionnaire();
        RecyclerView pages = screen.findViewById(R.id.mRecyclerView);
        TextView up = screen.findViewById(R.id.up_tv), next = screen.findViewById(R.id.next_tv);
        // On page 0, option 1 and then option 2 are chosen. Only o3 is submitted, so the later
        // choice replaces the earlier one on this page.
        choose(pages, 0, 1);
        choose(pages, 0, 2);
        tap(next);
        // On page 1, options 0 and 2 are both kept and submitted together as "o4,o6".
        choose(pages, 1, 0);
        choose(pages, 1, 2);
        tap(next);
        // On the last page the next button carries the submit label. Going back restores the
        // next-question label, and both buttons stay enabled.
        assertEquals("提交", next.getText().toString());
        ((EditText) row(pages, 2).findViewById(R.id.content_tv)).setText("常常半夜醒来");
        tap(up);
        assertEquals("下一题", next.getText().toString());
        assertTrue(up.isEnabled() && next.isEnabled());
        // The first tap returns to the last page and the second one submits.
        tap(next);
        tap(next);
        waitFor(() -> server.evalAnswers(user.getId(), "e1") != null);
        // The typed text for q3 is sent in the optionId field.
        assertEquals("[{\"questionId\":\"q1\",\"optionId\":\"o3\"},{\"questionId\":\"q2\",\"optionId\":\"o4,o6\"},"
                + "{\"questionId\":\"q3\",\"optionId\":\"常常半夜醒来\"}]", server.evalAnswers(user.getId(), "e1"));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aRecycledTextRowWritesToItsOwnQuestion() {
        // Two questions of type 2, each with a text field, parsed with Gson.
        List<EvaluationTopicBean> questions = new Gson().fromJson("[{\"id\":\"t1\",\"name\":\"一\",\"type\":2},"
                + "{\"id\":\"t2\",\"name\":\"二\",\"type\":2}]", new TypeToken<List<EvaluationTopicBean>>() { }.getType());
        RecyclerView.Adapter pages = new EvaluationTopicAdpter(RuntimeEnvironment.getApplication(), questions);
        // One holder is bound to position 0 and then to position 1, as a recycled row would be.
        RecyclerView.ViewHolder row = pages.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), pages.getItemViewType(0));
        EditText answer = row.itemView.findViewById(R.id.content_tv);
        pages.onBindViewHolder(row, 0);
        answer.setText("入睡慢");
        pages.onBindViewHolder(row, 1);
        // Rebinding shows the second question's still-empty answer. Text typed afterwards belongs
        // to t2, while t1 keeps "入睡慢".
        assertEquals("", answer.getText().toString());
        answer.setText("早醒");
        assertEquals("入睡慢", questions.get(0).getContent());
        assertEquals("早醒", questions.get(1).getContent());
    }

    @Test
    public void anUnansweredSingleChoiceIsLeftOut() {
        EvaluationTopicActivity screen = questionnaire();
        RecyclerView pages = screen.findViewById(R.id.mRecyclerView);
        TextView next = screen.findViewById(R.id.next_tv);
        // Page 0 is skipped without an answer and option 1 is chosen on page 1, so only q2 with o5
        // is sent and the screen stays open.
        tap(next);
        choose(pages, 1, 1);
        tap(next);
        tap(next);
        waitFor(() -> server.evalAnswers(user.getId(), "e1") != null);
        assertEquals("[{\"questionId\":\"q2\",\"optionId\":\"o5\"}]", server.evalAnswers(user.getId(), "e1"));
        assertFalse(screen.isFinishing());
    }
}
