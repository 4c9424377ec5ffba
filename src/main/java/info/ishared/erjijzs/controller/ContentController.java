/*
 * Adds nothing to BaseController; its constructor takes the service first and the callback second,
 * the reverse of AppController.
 */
package info.ishared.erjijzs.controller;

import info.ishared.erjijzs.service.BaseService;

/**
 * 内容更新请求
 */
public class ContentController extends BaseController {

    public ContentController(BaseService service, RequestCallback callback) {
        super(callback, service);
    }
}
