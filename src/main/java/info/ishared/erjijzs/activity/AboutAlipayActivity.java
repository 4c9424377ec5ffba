/*
 * Shows a static help screen titled 授权帮助 whose only interaction is the header's left icon, which
 * closes it. The service, controller and message hooks that BaseActivity requires are left empty
 * because the screen makes no requests.
 */
package info.ishared.erjijzs.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import info.ishared.erjijzs.R;

/**
 * 授权帮助: how a user's account gets authorised. It only explains; nothing here grants it.
 */
public class AboutAlipayActivity extends BaseActivity implements View.OnClickListener {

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
        setContentView(R.layout.activity_about_alipay);
        // Must run after setContentView, because the header is looked up in the window's decor
        // view.
        initViews();
        header.headTitleTv.setText("授权帮助");
        header.headLeftIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_left_icon) {
            finish();
        }
    }
}
