package info.ishared.erjijzs.controller;

/**
 * The screen that a controller answers, on the main thread, with the event type it ran.
 */
public interface RequestCallback {

    void onRequestDataSuccess(int type, Object... values);

    void onRequestDataFailed(int type, Object... values);
}
