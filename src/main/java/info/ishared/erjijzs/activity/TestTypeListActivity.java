/*
 * Shows, for one chapter, how many questions of each type exist and how many the last-logged-in
 * user has done, marked wrong or saved. onCreate opens the local database, reads chapterId from
 * the intent and calls initViews. initViews fills the list first because initListView adds every
 * type's totals into allTestCount and myAllTestCount. initTestProgressView then reads those totals
 * for the chapter-wide bar. Tapping a row opens the question screen with that row's chapter id and
 * type key.
 */
package info.ishared.erjijzs.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import info.ishared.erjijzs.R;
import info.ishared.erjijzs.adapter.QuestionTypeListAdapter;
import info.ishared.erjijzs.bean.ListDataBean;
import info.ishared.erjijzs.bean.db.Chapter;
import info.ishared.erjijzs.util.ActivityFactory;
import info.ishared.erjijzs.util.CryptoUtility;
import info.ishared.erjijzs.util.LocalSaveUtils;
import info.ishared.erjijzs.util.LogUtils;
import info.ishared.erjijzs.util.QuestionUtils;
import info.ishared.erjijzs.view.CircleProgressView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.db.sqlite.DbModel;

public class TestTypeListActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.book_list)
    ListView mListView;

    @ViewInject(id = R.id.chapter_name_tv)
    TextView mChapterNameTV;

    @ViewInject(id = R.id.test_progress_tv)
    TextView mTestProgressTV;


    @ViewInject(id = R.id.bar1)
    CircleProgressView bar1;

    String chapterId;

    /**
     * Rows in the same order the adapter shows them, so an item position indexes this list
     * directly.
     */
    List<ListDataBean> listData = new ArrayList<ListDataBean>();

    FinalDb db;

    /**
     * Running sum of question counts over the listed types; it is never reset, so it is only
     * correct if initListView runs once.
     */
    int allTestCount = 0;

    /**
     * Running sum of the user's done-question counts, matched to allTestCount.
     */
    int myAllTestCount = 0;

    QuestionTypeListAdapter adapter;


    @Override
    protected void initService() {

    }

    @Override
    protected void initController() {

    }

    @Override
    public void handleControllerMsg(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_type);

        db = FinalDb.create(this, "erjijzs.db");

        chapterId = getIntent().getStringExtra("chapterId");

        initViews();
    }

    @Override
    protected void initViews() {

        super.initViews();

        header.headTitleTv.setText("题型");

        header.headTitleTv.setVisibility(View.VISIBLE);

        header.headLeftIcon.setVisibility(View.VISIBLE);

        header.headLeftIcon.setOnClickListener(this);

        bar1.setProgress(0);

        initListView();

        initTestProgressView();


    }

    private void initTestProgressView() {


        // Only the first row matching the chapter id is used, for its name.
        List<Chapter> chapterList = db.findAllByWhere(Chapter.class, "id=" + chapterId);

        mChapterNameTV.setText(chapterList.get(0).getDeName());

        // Skips the text and bar when the chapter has no questions, which also avoids dividing by
        // zero.
        if (allTestCount > 0) {

            mTestProgressTV.setText("共:  " + myAllTestCount + " / " + allTestCount + " 题");

            // Integer percentage, truncated: 1 done of 3 gives 33.
            bar1.setProgress(myAllTestCount * 100 / allTestCount);
        }


    }

    private void initListView() {

        LogUtils.debug("chapter_id=" + chapterId);

        Long loginUserId = LocalSaveUtils.getLastUserId();

        try {
            // Walks the question types in the map's own order; each key is a type code and each
            // value is the title shown.
            Iterator iter = QuestionUtils.testTypeMap.entrySet().iterator();

            while (iter.hasNext()) {

                Map.Entry entry = (Map.Entry) iter.next();

                int testCount = 0;

                // The type key is passed through CryptoUtility.encrypt before it is compared with
                // test_type. count(*) always returns one row.
                DbModel model = db.findDbModelBySQL("select count(*) as c from test where chapter_id =" + chapterId + " and test_type = '" + CryptoUtility.encrypt((String) entry.getKey()) + "'");

                testCount = model.getInt("c");

                // Types with no questions in this chapter get no row, which also keeps the
                // division below from dividing by zero.
                if (testCount > 0) {

                    ListDataBean bean = new ListDataBean();
                    bean.setId("" + chapterId);
                    bean.setTitle((String) entry.getValue());
                    bean.setTestType((String) entry.getKey());


                    int myTestCount = 0;
                    int myFavCount = 0;
                    int myErrorCount = 0;

                    // Each of the three user counts has its own try, so a failed query leaves only
                    // that count at 0 and the row is still built.
                    try {
                        // Joins the user's rows to test so the count can be narrowed to this type,
                        // using the same encrypted key.
                        String sql = "select count(*) as c from my_test_question mt left join test t on mt.question_id=t.id where mt.chapter_id='" + chapterId + "' and  user_id=" + loginUserId + " and t.test_type = '" + CryptoUtility.encrypt((String) entry.getKey()) + "'";

                        model = db.findDbModelBySQL(sql);

                        myTestCount = model.getInt("c");


                    } catch (Exception e) {

                        e.printStackTrace();
                    }


                    try {
                        String sql = "select count(*) as c from my_fav_question mt left join test t on mt.question_id=t.id where mt.chapter_id='" + chapterId + "' and  user_id=" + loginUserId + " and t.test_type = '" + CryptoUtility.encrypt((String) entry.getKey()) + "'";

                        model = db.findDbModelBySQL(sql);

                        myFavCount = model.getInt("c");


                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                    try {
                        String sql = "select count(*) as c from my_error_question mt left join test t on mt.question_id=t.id where mt.chapter_id='" + chapterId + "' and  user_id=" + loginUserId + " and t.test_type = '" + CryptoUtility.encrypt((String) entry.getKey()) + "'";

                        model = db.findDbModelBySQL(sql);

                        myErrorCount = model.getInt("c");


                    } catch (Exception e) {

                        e.printStackTrace();
                    }


                    // Only listed types add to the totals, so the header total equals the sum of
                    // the rows.
                    allTestCount = allTestCount + testCount;
                    myAllTestCount = myAllTestCount + myTestCount;

                    // Builds the row text as done/total, then the wrong count inside red font
                    // markup and the saved count inside blue font markup.
                    bean.setCount(myTestCount + "/" + testCount + "题" + "\t\t\t" + "错题:<font color='red'>" + myErrorCount + "题</font>" + "\t\t" + "收藏:<font color='blue'>" + myFavCount + "题</font>");
                    // Per-type percentage, truncated: 7 of 20 gives 35.
                    bean.setProgress(myTestCount * 100 / testCount);
                    listData.add(bean);

                }
            }
        } catch (Exception e) {
            // 出错时停止统计，已统计的题型照常显示
        }


        LogUtils.debug("listData=" + listData.size());

        adapter = new QuestionTypeListAdapter(listData, this);

        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Passes the row's chapter id and type key on to the question screen.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //跳转到做题页面
                startActivity(ActivityFactory.ActivityType.ACTIVITY_NEW_TEST, TestTypeListActivity.this, listData.get(position).getId(), listData.get(position).getTestType());

            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The back icon is the only view given this listener here.
            case R.id.head_left_icon:

                finish();

                break;
        }
    }
}
