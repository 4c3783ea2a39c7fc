/*
 * Runs NetWorkClient's setting request against a local MockWebServer, whose URL is handed to the
 * client through the tyhk.base_url property before each test and removed after it. call subscribes
 * a BaseSubscriber that lets the base class handle each result first and then records it. A test
 * therefore sees both what reached the subscriber and the toasts the base class showed. The single
 * test covers a success body, a body with a nonzero code and a closed server, in that order, with
 * one queued response each.
 */
package com.dalreno.tyhk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalreno.tyhk.entity.ConfigEntity;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class NetWorkClientTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        // Set before any request is made, so the client's requests go to the mock server.
        System.setProperty("tyhk.base_url", server.url("/api").toString());
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("tyhk.base_url");
        server.shutdown();
    }

    private List<Object> call() {
        final List<Object> got = new ArrayList<>();
        // The caller reads get(0) as soon as this returns, so the result must be delivered inside
        // subscribe.
        NetWorkClient.getInstance().getSetting().subscribe(new BaseSubscriber<BaseObjectModel<ConfigEntity>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onNext(BaseObjectModel<ConfigEntity> m) {
                super.onNext(m);
                got.add(m);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                got.add(e);
            }
        });
        return got;
    }

    @Test
    public void successRefusalAndNetworkErrorReachTheSubscriber() throws Exception {
        UserManager.getIns().saveToken("t1");
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"status\":true,\"body\":{\"aboutMobile\":\"400-1\"}}"));
        Object ok = call().get(0);
        assertEquals("400-1", ((BaseObjectModel<ConfigEntity>) ok).body.getAboutMobile());
        okhttp3.mockwebserver.RecordedRequest sent = server.takeRequest();
        assertEquals("/api/common/setting/get", sent.getPath());
        // The token saved through UserManager goes out as the token header.
        assertEquals("t1", sent.getHeader("token"));

        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"参数错误\",\"status\":false}"));
        Object refused = call().get(0);
        // A false status with code 1 becomes an ApiException carrying msg, and BaseSubscriber also
        // toasts that message.
        assertTrue(refused instanceof NetWorkClient.ApiException);
        assertEquals("参数错误", ((Throwable) refused).getMessage());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());

        // With the server shut down, the connection fails with an IOException and the subscriber
        // shows the general network-failure toast.
        server.shutdown();
        Object failed = call().get(0);
        assertTrue(failed instanceof java.io.IOException);
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
