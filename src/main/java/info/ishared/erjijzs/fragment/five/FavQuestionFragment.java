/*
 * Lists each book that has at least one saved favourite question, with that count, and a tap opens
 * the book's favourite chapter list. initViews sets the header and opens the local database, then
 * calls initListView. That method counts the MyFavQuestion rows for each book, keeps only books
 * with a positive count, and attaches a new adapter and click handler.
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
import info.ishared.erjijzs.bean.db.MyFavQuestion;
import info.ishared.erjijzs.fragment.BaseFragment;
import info.ishared.erjijzs.util.ActivityFactory;
import info.ishared.erjijzs.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class FavQuestionFragment extends BaseFragment {


    private View parentView;
    ListView mListView;
    FinalDb db;
    List<ListDataBean> listData = new ArrayList<ListDataBean>();
    ListAdapter adapter;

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
        header.headTitleTv.setText("复习库");
        header.headTitleTv.setVisibility(View.VISIBLE);

        mListView = parentView.findViewById(R.id.book_list);
        db = FinalDb.create(getActivity(), "erjijzs.db");

        initListView();
    }

    /**
     * Public, so it can be called again to rebuild the list. Each call clears listData and creates
     * a new adapter over it.
     */
    public void initListView() {

        listData.clear();
        List<Book> bookList = db.findAll(Book.class);

        for (Book book : bookList) {
            ListDataBean dataBean = new ListDataBean();
            List<MyFavQuestion> favQuestions = db.findAllByWhere(MyFavQuestion.class, "book_id='" + book.getId() + "'");
            LogUtils.debug(favQuestions.toString());
            dataBean.setTitle(book.getName());
            dataBean.setId(book.getId() + "");
            dataBean.setCount(favQuestions.size() + "题");
            // -1 instead of a percentage, since favourites carry no answered progress.
            dataBean.setProgress(-1);
            // Books with no favourites are left out, so positions match only the rows shown.
            if (favQuestions.size() > 0) {
                listData.add(dataBean);
            }
        }
        adapter = new ListAdapter(listData, getActivity());
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listData, which backs the adapter, giving the tapped book's id.
                startActivity(ActivityFactory.ActivityType.ACTIVITY_FAV_CHAPTER_LIST, getActivity(), listData.get(position).getId());
            }
        });

    }

    /**
     * Left empty, as are the hooks below; all data here is read from the local database.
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
