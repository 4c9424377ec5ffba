package info.ishared.erjijzs.service;

import info.ishared.erjijzs.bean.ResponseIntBean;
import info.ishared.erjijzs.bean.ResponseUpdateQueueListBean;

/**
 * 内容更新 of the package params[0] after the last applied execute id params[1]: event 1 asks
 * for the number of updates, event 2 for the update queue.
 */
public class ContentService extends BaseService {

    @Override
    protected Object load(int type, Object... params) throws Exception {
        String query = "?packageName=" + encode(params[0]) + "&lastId=" + encode(params[1]);
        switch (type) {
            case 1:
                return get("/content/updateCount" + query, ResponseIntBean.class);
            case 2:
                return get("/content/updateQueue" + query, ResponseUpdateQueueListBean.class);
            default:
                throw new IllegalArgumentException("unknown event " + type);
        }
    }
}
