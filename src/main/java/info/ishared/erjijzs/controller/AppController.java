/*
 * Adds nothing to BaseController; it only fixes the argument order as callback, then service.
 */
package info.ishared.erjijzs.controller;

import info.ishared.erjijzs.service.BaseService;

/**
 * 软件版本请求
 */
public class AppController extends BaseController {

    public AppController(RequestCallback callback, BaseService service) {
        super(callback, service);
    }
}
