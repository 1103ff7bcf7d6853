/*
 * Sends requests through BasePresenterImpl and BaseModelImpl to routes the server sets up for the
 * test, and records which BaseView callback each reply reaches. The flat argument picks the
 * callback: 200 reaches success, 201 refresh, 202 loadMore, and any other value reaches others
 * with the raw reply. A failing status, a non-JSON reply, a missing or forged token and a stopped
 * server each reach failed, except under others.
 */
package com.lanvalor.wuche_shipper.tool;

import android.app.Activity;

import com.lanvalor.wuche_shipper.StandInTest;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.bases.BasesActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The request path every screen uses: BasePresenterImpl over BaseModelImpl to the stand-in.
 */
public class RequestPathTest extends StandInTest {
    /**
     * One entry per callback, as its name followed by its argument, cleared by get before each
     * request.
     */
    private final List<String> calls = new ArrayList<>();
    private BasePresenterImpl presenter;

    @Before
    public void setUp() {
        // echo replies with its value parameter, or with the given message as a failing status
        // when the parameter is missing.
        server.on("GET", "echo", req -> req.need("value", "缺少参数"));
        // A reply that is not JSON, used to check the fixed failure message.
        server.on("GET", "plain", req -> fi.iki.elonen.NanoHTTPD.newFixedLengthResponse("not json"));
        // Replies with the caller's user code when the request's token names one, as the S001
        // check below shows.
        server.on("GET", "whoami", req -> req.login());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = new BasePresenterImpl(activity, new BaseView<String>() {
            @Override
            public void success(String result) {
                calls.add("success " + result);
            }

            @Override
            public void failed(String msg) {
                calls.add("failed " + msg);
            }

            @Override
            public void others(String result, int flat) {
                calls.add("others " + flat + " " + result);
            }

            @Override
            public void refresh(String result) {
                calls.add("refresh " + result);
            }

            @Override
            public void loadMore(String result) {
                calls.add("loadMore " + result);
            }
        }, new BaseModelImpl());
    }

    /**
     * Sends one GET through the presenter with the static BasesActivity params and headers, then
     * waits for the first callback and returns its record.
     */
    private String get(String path, String value, int flat) {
        calls.clear();
        // mParams is one static map shared by every request, so it is emptied first to keep an
        // earlier value out of this request.
        BasesActivity.mParams.clear();
        if (value != null)
            BasesActivity.mParams.put("value", value);
        presenter.getData(UrlContent.BASE_URL + path, BasesActivity.mParams, BasesActivity.mHeaders, flat);
        // The shared params are reused by the next request at once; the one sent must not change.
        BasesActivity.mParams.clear();
        waitFor(() -> !calls.isEmpty());
        return calls.get(0);
    }

    @Test
    public void flatRoutesTheReply() {
        assertEquals("success {\"status\":0,\"msg\":\"操作成功\",\"data\":\"a\"}", get("echo", "a", 200));
        assertTrue(get("echo", "b", 201).startsWith("refresh "));
        assertTrue(get("echo", "c", 202).startsWith("loadMore "));
        assertTrue(get("echo", "d", 15).startsWith("others 15 "));
    }

    @Test
    public void envelopeStatusIsCheckedExceptOnOthers() {
        assertEquals("failed 缺少参数", get("echo", null, 200));
        assertEquals("failed 缺少参数", get("echo", null, 202));
        // Under others the status is not checked, so a failing reply arrives as raw JSON with
        // status 1.
        assertTrue(get("echo", null, 10).startsWith("others 10 {\"status\":1"));
        // An unparsable reply turns into the fixed failure message rather than the reply text.
        assertEquals("failed 获取数据失败", get("plain", null, 200));
    }

    @Test
    public void signedTokenNamesTheCaller() {
        assertEquals("failed 登录已失效，请重新登录", get("whoami", null, 200));
        loginAs("S001");
        assertTrue(get("whoami", null, 200).contains("\"data\":\"S001\""));
        UrlContent.TOKEN = "forged";
        // A token that does not verify is treated the same as no token at all.
        assertEquals("failed 登录已失效，请重新登录", get("whoami", null, 200));
    }

    @Test
    public void unreachableServerFails() {
        // Stopping the server makes the request itself fail, and that failure still arrives
        // through failed.
        server.stop();
        assertTrue(get("echo", "a", 200).startsWith("failed "));
    }
}
