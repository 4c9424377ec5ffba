/*
 * Shows the stored profile of the last logged-in user: login name, name, phone and whether the
 * account is verified. The row that leads to verification is visible only for unverified users.
 * Tapping it opens AboutAlipayActivity, and the back icon closes the screen.
 */
package info.ishared.erjijzs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import info.ishared.erjijzs.R;
import info.ishared.erjijzs.bean.db.UserInfo;
import info.ishared.erjijzs.util.LocalSaveUtils;

import net.tsz.afinal.annotation.view.ViewInject;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(id = R.id.login_name_tv)
    TextView mLoginName;

    @ViewInject(id = R.id.name_tv)
    TextView mName;

    @ViewInject(id = R.id.auth_tv)
    TextView mIsAuth;

    @ViewInject(id = R.id.phone_tv)
    TextView mPhone;

    @ViewInject(id = R.id.go_auth_rl)
    RelativeLayout mGoAuthLayout;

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

        setContentView(R.layout.activity_user_info);

        initViews();
    }

    @Override
    protected void initViews() {

        super.initViews();

        header.headTitleTv.setText("个人信息");
        header.headTitleTv.setVisibility(View.VISIBLE);
        header.headLeftIcon.setOnClickListener(this);

        // The profile is read from local storage for the saved last user id, with no server call.
        UserInfo userInfo = LocalSaveUtils.getUserInfo(LocalSaveUtils.getLastUserId());
        mName.setText(userInfo.getName());
        mLoginName.setText(userInfo.getLoginName());

        // A verified user gets the verified text and the verification row is hidden. An unverified
        // user sees the row.
        if (userInfo.getAuth()) {

            mIsAuth.setText("已认证");
            mGoAuthLayout.setVisibility(View.GONE);

        } else {

            mIsAuth.setText("未认证");
            mGoAuthLayout.setVisibility(View.VISIBLE);
        }

        // The listener is set in both cases. A hidden row takes no taps, so it only acts for
        // unverified users.
        mGoAuthLayout.setOnClickListener(this);

        mPhone.setText(userInfo.getPhone());

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.head_left_icon:

                finish();

                break;

            case R.id.go_auth_rl:

                Intent intent = new Intent(UserInfoActivity.this, AboutAlipayActivity.class);
                // With CLEAR_TOP, if an AboutAlipayActivity is already in the task, the activities
                // above it are removed and that one is reused.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }

    }
}
