package info.ishared.erjijzs.service;

import info.ishared.erjijzs.bean.ResponseAppBean;

/**
 * 软件版本: event 1 asks for the newest package of the app named by params[0].
 */
public class AppService extends BaseService {

    @Override
    protected Object load(int type, Object... params) throws Exception {
        if (type != 1) {
            throw new IllegalArgumentException("unknown event " + type);
        }
        return get("/app/newest?packageName=" + encode(params[0]), ResponseAppBean.class);
    }
}
