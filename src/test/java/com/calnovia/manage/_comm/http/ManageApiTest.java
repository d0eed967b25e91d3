/*
 * Tests ManageApi end to end against a local ManageServer by calling updatePassword with a Screen
 * callback that records what it is told. changePassword then pumps the main looper until onFinish
 * arrives. The tests check the parsed success, a failure declared by the server turned into
 * onError with the server's code and message, and a refused connection reported with code -2.
 */
package com.calnovia.manage._comm.http;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage.standin.ManageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ManageApiTest {

    private ManageServer server;

    /** What a screen's callback was told. */
    static class Screen extends HttpCallbacks.ResponseCallback.ResultCallback<CommResult> {
        BaseResponse<CommResult> answer;
        Throwable error;
        String code;
        boolean finished;

        @Override
        public void onSuccess(BaseResponse<CommResult> response) {
            answer = response;
        }

        @Override
        public void onError(Throwable ex, String code) {
            error = ex;
            this.code = code;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // App.onCreate set up xUtils and pointed ManageApi at R.string.manageApiUrl.
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 500 times at 20 ms, about 10 seconds, idling the main looper each time so
     * callbacks posted to the main thread get to run; finished must be set on success and on error
     * alike.
     */
    private Screen changePassword() throws InterruptedException {
        Screen screen = new Screen();
        ManageApi.updatePassword("old1", "new2", screen);
        for (int i = 0; i < 500 && !screen.finished; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.finished);
        return screen;
    }

    @Test
    public void answerReachesOnSuccessParsed() throws Exception {
        Screen screen = changePassword();

        assertEquals("7", screen.answer.getData().getId());
        // The server records each request's path and form parameters, so the sent values can be
        // checked.
        assertEquals("/aboapi/buser/updateHPassword", server.requests().get(0).path);
        assertEquals("new2", server.requests().get(0).params.get("newPwd"));
    }

    @Test
    public void non200AnswerReachesOnErrorWithServerCodeAndDesc() throws Exception {
        // Makes the server answer this path with code 500 and the given description, which the
        // callback receives as the code and as the exception's message.
        server.fail("/aboapi/buser/updateHPassword", "500", "wrong password");

        Screen screen = changePassword();

        assertNull(screen.answer);
        assertEquals("500", screen.code);
        assertEquals("wrong password", screen.error.getMessage());
    }

    @Test
    public void closedPortReachesOnErrorWithMinus2() throws Exception {
        // Binding port 0 picks a free port, and closing the socket right away leaves nothing
        // listening there when the request is sent.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Points ManageApi at the empty port; the local server keeps running but receives nothing.
        ManageApi.setBaseUrl("http://127.0.0.1:" + port);

        Screen screen = changePassword();

        assertNull(screen.answer);
        assertEquals("-2", screen.code);
    }
}
