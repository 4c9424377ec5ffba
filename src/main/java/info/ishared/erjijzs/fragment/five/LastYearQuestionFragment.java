/*
 * Lists the type-2 books with how many of each book's questions the last logged-in user has
 * answered, shown as a count and a percentage. A tap opens that book's chapter list. onCreateView
 * inflates the shared list layout and calls initViews, which sets the header, opens the local
 * database and calls initListView. That method queries and sorts the books, builds one row per
 * book into listData, and attaches the adapter and click handler.
 */
package info.ishared.erjijzs.fragment.five;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import info.ishared.erjijzs.R;
import info.ishared.erjijzs.adapter.ListAdapter;
import info.ishared.erjijzs.bean.ListDataBean;
import info.ishared.erjijzs.bean.db.Book;
import info.ishared.erjijzs.bean.db.MyTestQuestion;
import info.ishared.erjijzs.fragment.BaseFragment;
import info.ishared.erjijzs.util.ActivityFactory;
import info.ishared.erjijzs.util.BookComparator;
import info.ishared.erjijzs.util.LocalSaveUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class LastYearQuestionFragment extends BaseFragment {

    private View parentView;
    ListView mListView;
    FinalDb db;

    List<ListDataBean> listData = new ArrayList<ListDataBean>();
    ListAdapter adapter;
    /**
     * Declared but never assigned in this class.
     */
    String bookId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_real_question_list, container, false);
        initViews(parentView);
        return parentView;
    }

    private void initViews(View parentView) {
        super.initHeader(parentView);
        header.headLeftIcon.setVisibility(View.GONE);
        header.headRightTv.setVisibility(View.GONE);
        header.headTitleTv.setText("专项练习");
        header.headTitleTv.setVisibility(View.VISIBLE);

        mListView = parentView.findViewById(R.id.book_list);
        db = FinalDb.create(getActivity(), "erjijzs.db");

        initListView();
    }

    private void initListView() {
        listData.clear();
        // Tries the quoted value first and falls back to the unquoted one, the reverse of the
        // chapter list's order. Either form may match, depending on how the type column was
        // stored.
        List<Book> bookList = db.findAllByWhere(Book.class, "type='2'");
        if (bookList == null || bookList.size() == 0) {
            bookList = db.findAllByWhere(Book.class, "type=2");
        }
        Long loginUserId = LocalSaveUtils.getLastUserId();
        // Sorted before the rows are built, so row positions follow BookComparator's order.
        Collections.sort(bookList, new BookComparator());

        for (Book book : bookList) {
            // Answered questions are counted per book and per last logged-in user.
            String whereSql = "book_id='" + book.getId() + "' and user_id=" + loginUserId;
            ListDataBean dataBean = new ListDataBean();

            List<MyTestQuestion> myTestQuestionList = db.findAllByWhere(MyTestQuestion.class, whereSql);
            int testCount = book.getTestCount();
            dataBean.setTitle(book.getName());
            dataBean.setId(book.getId() + "");
            dataBean.setCount("<font color='#FF8C00'>" + myTestQuestionList.size() + "</font>/" + testCount + "题");
            // Every book is added, and a book with no questions gets progress 0 instead of being
            // dropped, which avoids dividing by zero.
            if (testCount == 0) {
                dataBean.setProgress(0);
            } else {
                // Truncated integer percentage: 45 answered of 120 gives 4500 / 120 = 37.
                dataBean.setProgress((myTestQuestionList.size() * 100) / testCount);
            }
            listData.add(dataBean);
        }
        adapter = new ListAdapter(listData, getActivity());
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listData, the adapter's own list, so the tapped book's id is
                // passed to the chapter list.
                startActivity(ActivityFactory.ActivityType.ACTIVITY_CHAPTER_LIST2, getActivity(), listData.get(position).getId());
            }
        });
    }

    /**
     * Left empty, as are the hooks below, since rows come only from the local database.
     */
    @Override
    protected void initService() {

    }

    @Override
    protected void initController() {

    }

    @Override
    public void onRequestDataSuccess(int type, Object... params) {

    }

    @Override
    public void onRequestDataFailed(int type, Object... params) {

    }
}
