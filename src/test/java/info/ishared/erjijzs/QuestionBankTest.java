/*
 * Checks the counts, lists and progress the question-bank screens derive from the bundled content
 * plus per-user rows seeded before each screen is built. It also unit-checks stored-text
 * decryption and answer comparison. The values below show progress as done over total in whole
 * percent, truncated: 2 of 3 gives 66, not 67. A list row shows the done number in orange over the
 * total.
 */
package info.ishared.erjijzs;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import info.ishared.erjijzs.activity.NewMainActivity;
import info.ishared.erjijzs.activity.TestTypeListActivity;
import info.ishared.erjijzs.bean.ListDataBean;
import info.ishared.erjijzs.bean.UserTestAnswer;
import info.ishared.erjijzs.bean.db.Chapter;
import info.ishared.erjijzs.bean.db.Test;
import info.ishared.erjijzs.util.CryptoUtility;
import info.ishared.erjijzs.view.CircleProgressView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static info.ishared.erjijzs.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The question-bank screens on the bundled content: books 1 (type 4; chapters 11 with sort id 2
 * and 3 questions, 12 with sort id 10 and 2 questions, 13 with none), 2 and 3 and 4 (type 2, sort
 * ids 2, 1, 3; 2, 1 and 0 questions); 8 questions in all, 101 to 103 in chapter 11 (101 and 102
 * 单选, 103 多选).
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    /**
     * Matches the id in the login JSON; rows seeded for 8L belong to another user.
     */
    static final long USER = 7L;

    @Before
    public void installContent() {
        launch();
    }

    @org.junit.Test
    public void homeCountsAreTheLoggedInUsersAndZeroWhenLoggedOut() {
        seedQuestion("my_fav_question", 101, 11, 1, USER);
        seedQuestion("my_fav_question", 102, 11, 1, USER);
        // Question 103's favourite belongs to user 8, which is why the favourite count below is 2,
        // not 3.
        seedQuestion("my_fav_question", 103, 11, 1, 8L);
        seedQuestion("my_error_question", 101, 11, 1, USER);
        seedQuestion("my_test_question", 101, 11, 1, USER);
        seedQuestion("my_test_question", 102, 11, 1, USER);
        seedQuestion("my_test_question", 103, 11, 1, USER);

        // Launched while logged out, so all three counts read 0 although rows for user 7 exist.
        NewMainActivity main = launch();
        assertEquals(Arrays.asList("0", "0", "0"),
                Arrays.asList(text(main, R.id.fav_count_tv), text(main, R.id.error_count_tv), text(main, R.id.my_count_tv)));

        login(USER, "{\"id\":7,\"name\":\"张三\"}");
        // Clicking tab 0 again after login refreshes the home: 2 favourites, 1 error, and 3 of the
        // 8 bundled questions done.
        clickTab(main, 0);
        assertEquals("张三", text(main, R.id.user_name));
        assertEquals(Arrays.asList("2", "1", "3/8"),
                Arrays.asList(text(main, R.id.fav_count_tv), text(main, R.id.error_count_tv), text(main, R.id.my_count_tv)));
    }

    @org.junit.Test
    public void beforeTestListsChaptersWithQuestionsBySortIdAndOpensTheirTypes() {
        login(USER, "{\"id\":7}");
        seedQuestion("my_test_question", 101, 11, 1, USER);
        seedQuestion("my_test_question", 102, 11, 1, USER);

        // Chapter 13 has no questions and is left out; chapter 11 (sort id 2) comes before chapter
        // 12 (sort id 10), an order that comparing the ids as strings would reverse.
        NewMainActivity main = launchOnTab(2);
        List<ListDataBean> rows = rows(main);
        assertEquals(2, rows.size());
        assertEquals("押密卷一", rows.get(0).getTitle());
        // 2 of chapter 11's 3 questions are done, so the count is 2/3 and the progress is 66.
        assertEquals("<font color='#FF8C00'>2</font>/3题", rows.get(0).getCount());
        assertEquals(66, rows.get(0).getProgress());
        assertEquals("冲刺卷二", rows.get(1).getTitle());
        assertEquals(0, rows.get(1).getProgress());

        ListView list = main.findViewById(R.id.book_list);
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TestTypeListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("chapterId"));
    }

    @org.junit.Test
    public void testTypesCountDoneErrorAndFavouritePerType() {
        login(USER, "{\"id\":7}");
        // Chapter 11 holds 101 and 102 as 单选 and 103 as 多选; the expected rows below are worked
        // from these five seeded rows.
        seedQuestion("my_test_question", 101, 11, 1, USER);
        seedQuestion("my_test_question", 103, 11, 1, USER);
        seedQuestion("my_error_question", 101, 11, 1, USER);
        seedQuestion("my_fav_question", 102, 11, 1, USER);
        seedQuestion("my_fav_question", 103, 11, 1, USER);

        TestTypeListActivity types = openTypes("11");
        List<ListDataBean> rows = rows(types);
        assertEquals(2, rows.size());
        assertEquals("单项选择题", rows.get(0).getTitle());
        assertEquals("单选", rows.get(0).getTestType());
        // 单选 has 101 done of 101 and 102, 101 wrong and 102 favoured, so 1/2, one error, one
        // favourite and a progress of 50.
        assertEquals("1/2题\t\t\t错题:<font color='red'>1题</font>\t\t收藏:<font color='blue'>1题</font>",
                rows.get(0).getCount());
        assertEquals(50, rows.get(0).getProgress());
        assertEquals("多项选择题", rows.get(1).getTitle());
        // 多选's only question, 103, is done, so its progress is 100.
        assertEquals(100, rows.get(1).getProgress());
        assertEquals("押密卷一", text(types, R.id.chapter_name_tv));
        // The header totals the whole chapter: 2 of 3 done, and the ring shows 66.
        assertEquals("共:  2 / 3 题", text(types, R.id.test_progress_tv));
        assertEquals(66, ((CircleProgressView) types.findViewById(R.id.bar1)).getProgress());

        // Chapter 12 yields only the 单选 row, not one row for each type.
        List<ListDataBean> onlySingle = rows(openTypes("12"));
        assertEquals(1, onlySingle.size());
        assertEquals("单项选择题", onlySingle.get(0).getTitle());
    }

    /**
     * Builds the type screen from an intent that carries the chapter id as a String.
     */
    private static TestTypeListActivity openTypes(String chapterId) {
        Intent intent = new Intent(context(), TestTypeListActivity.class).putExtra("chapterId", chapterId);
        return Robolectric.buildActivity(TestTypeListActivity.class, intent).setup().get();
    }

    @org.junit.Test
    public void lastYearListsEveryTypeTwoBookInSortOrder() {
        login(USER, "{\"id\":7}");
        seedQuestion("my_test_question", 106, 21, 2, USER);

        List<ListDataBean> rows = rows(launchOnTab(1));
        // All three type-2 books appear, ordered by sort id: book 3 (1), book 2 (2), book 4 (3).
        assertEquals(3, rows.size());
        assertEquals("建设工程法规及相关知识", rows.get(0).getTitle());
        assertEquals("建设工程施工管理", rows.get(1).getTitle());
        assertEquals("<font color='#FF8C00'>1</font>/2题", rows.get(1).getCount());
        assertEquals(50, rows.get(1).getProgress());
        assertEquals("建筑工程管理与实务", rows.get(2).getTitle());
        // Book 4 has no questions, yet it keeps its row with a progress of 0.
        assertEquals(0, rows.get(2).getProgress());
    }

    @org.junit.Test
    public void errorAndFavouriteListsShowOnlyBooksWithRows() {
        // No one is logged in, yet these rows are listed, one row per book.
        seedQuestion("my_error_question", 106, 21, 2, USER);
        seedQuestion("my_error_question", 107, 21, 2, USER);
        seedQuestion("my_fav_question", 108, 31, 3, USER);
        NewMainActivity home = launch();
        GridView grid = home.findViewById(R.id.grid_view);

        // Grid cell 1 starts another main screen titled 错题库, which is replayed from its recorded
        // intent.
        shadowOf(grid).performItemClick(1);
        NewMainActivity errors = Robolectric.buildActivity(NewMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("错题库", text(errors, R.id.head_title_tv));
        List<ListDataBean> rows = rows(errors);
        assertEquals(1, rows.size());
        assertEquals("建设工程施工管理", rows.get(0).getTitle());
        // Book 2's two error rows give 2题, and the books with no error rows get no row.
        assertEquals("2题", rows.get(0).getCount());
        ListView list = errors.findViewById(R.id.book_list);
        // The adapter builds row 0's view directly, which shows that error rows carry no progress
        // bar.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.progress_bar).getVisibility());

        shadowOf(grid).performItemClick(2);
        NewMainActivity favourites = Robolectric.buildActivity(NewMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("复习库", text(favourites, R.id.head_title_tv));
        rows = rows(favourites);
        assertEquals(1, rows.size());
        assertEquals("建设工程法规及相关知识", rows.get(0).getTitle());
        assertEquals("1题", rows.get(0).getCount());
    }

    @org.junit.Test
    public void storedTextThatWasNotEncryptedIsShownAsIs() throws Exception {
        Chapter chapter = new Chapter();
        chapter.setName("第一章");
        // Text that was not produced by CryptoUtility.encrypt comes back unchanged.
        assertEquals("第一章", chapter.getDeName());
        chapter.setName(CryptoUtility.encrypt("第二章"));
        assertEquals("第二章", chapter.getDeName());

        Test test = new Test();
        test.setHtmlReference("见教材");
        assertEquals("见教材", test.getDeHtmlReference());
        test.setHtmlReference(CryptoUtility.encrypt(" "));
        // A reference that decrypts to a single space is shown as 略.
        assertEquals("略", test.getDeHtmlReference());
    }

    @org.junit.Test
    public void answerIsRightOnlyForTheExactNonEmptySelection() {
        // Selections and right answers are compared as sets, so their order does not matter.
        assertTrue(answer(Arrays.asList(1, 3), Arrays.asList(3, 1)).isAnswerRight());
        assertFalse(answer(Arrays.asList(1, 2), Arrays.asList(1, 3)).isAnswerRight());
        assertFalse(answer(Arrays.asList(1), Arrays.asList(1, 3)).isAnswerRight());
        // Two empty sets are equal, yet they still count as wrong, so an empty selection is never
        // right.
        assertFalse(answer(Arrays.<Integer>asList(), Arrays.<Integer>asList()).isAnswerRight());
    }

    /**
     * The lists become HashSets, which drops order and duplicates before the answer sees them.
     */
    private static UserTestAnswer answer(List<Integer> selected, List<Integer> right) {
        UserTestAnswer answer = new UserTestAnswer();
        answer.setUserSelectIds(new HashSet<Integer>(selected));
        answer.setRightIds(new HashSet<Integer>(right));
        return answer;
    }
}
