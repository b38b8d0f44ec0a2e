/*
 * Robolectric tests of the comment page and the login page against a local ApiServer on port
 * 18080, which records every comment it accepts. Each case starts with a new server, no token and
 * no login callback, so no case sees another's logins or comments. Answers reach the pages on the
 * main looper after a click, so cases that wait on the server poll with waitFor instead of
 * asserting at once.
 */
package com.zenbefen.android.main.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zenbefen.android.main.common.Variable;
import com.zenbefen.android.main.user.LoginActivity;
import com.zenbefen.android.main.util.JsonUtil;
import com.zenbefen.android.main.util.ValidateHelper;
import com.zenbefen.android.yueqing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CreateCommentActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Static fields keep their values between cases in one process, so they are reset here.
        Variable.SETTING_USER_TOKEN = null;
        Variable.LOGIIN_CALLBACK = null;
        // The port is fixed, so @After must stop the server, or the next case cannot bind it.
        server = new ApiServer(18080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pageOpensFullWidthAndCloses() {
        CreateCommentActivity page = open();
        // The window width should equal the display width, meaning the page fills the screen.
        assertEquals(page.getWindowManager().getDefaultDisplay().getWidth(),
                page.getWindow().getAttributes().width);
        page.findViewById(R.id.share_close_btn).performClick();
        assertTrue(page.isFinishing());
        // A new page, because the first one is already finishing; a touch-down should close it
        // too.
        page = open();
        page.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void commentReachesServerWithExtrasAndToken() {
        // Signing in first stores a token, so the first submission is accepted.
        signIn(new Intent(app, LoginActivity.class));
        CreateCommentActivity page = submit(open(), "好文章");
        waitFor(page::isFinishing);
        Map<String, String> sent = server.comments.get(0);
        assertEquals("好文章", sent.get("content"));
        // The contentid extra is expected under both contentid and content_id.
        assertEquals("7", sent.get("contentid"));
        assertEquals("7", sent.get("content_id"));
        assertEquals("标题|9|m1|a1|c1", sent.get("content_title") + "|" + sent.get("cmid") + "|"
                + sent.get("mod_uniqueid") + "|" + sent.get("app_uniqueid") + "|" + sent.get("column_id"));
        assertEquals(Variable.SETTING_USER_TOKEN, sent.get("access_token"));
        assertTrue(ShadowToast.showedToast("评论成功"));
        // The server gives credit "2" for a first comment on content 7, and the page should toast
        // it as "+2".
        assertTrue(ShadowToast.showedToast("+2"));
    }

    @Test
    public void emptyTextOrNoNetworkSendsNothing() {
        CreateCommentActivity page = submit(open(), "");
        assertEquals(app.getString(R.string.create_comment_content), ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.comment_submit).isClickable());
        // With no active network, the page must refuse before sending anything.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        submit(page, "好文章");
        assertEquals(app.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.comment_submit).isClickable());
        assertFalse(page.isFinishing());
    }

    @Test
    public void serverErrorClosesPage() {
        signIn(new Intent(app, LoginActivity.class));
        // Whitespace passes the page's check, but the server answers EMPTY_CONTENT; the page
        // should still close, toast that ErrorText and store nothing.
        CreateCommentActivity page = submit(open(), "   ");
        waitFor(page::isFinishing);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.comments.isEmpty());
    }

    @Test
    public void networkFailureKeepsPageOpenForRetry() {
        // With the server stopped, the connection fails and the answer goes to onFailure.
        server.stop();
        CreateCommentActivity page = submit(open(), "好文章");
        // The button should stay disabled while the request is in flight and be enabled again
        // after the failure.
        assertFalse(page.findViewById(R.id.comment_submit).isClickable());
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertTrue(page.findViewById(R.id.comment_submit).isClickable());
        assertFalse(page.isFinishing());
    }

    @Test
    public void loginOnDemandThenCommentIsAccepted() {
        // Without a token the server answers USER_NOT_LOGIN, so the page should store a login
        // callback and start LoginActivity.
        CreateCommentActivity page = submit(open(), "好文章");
        waitFor(() -> Variable.LOGIIN_CALLBACK != null);
        assertTrue(ShadowToast.showedToast("需登录后才可评论"));
        assertTrue(server.comments.isEmpty());
        // Robolectric records started intents rather than launching them, so the login page is
        // built from that intent.
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity loginPage = signIn(login);
        assertTrue(loginPage.isFinishing());
        // The callback should have cleared itself and closed both the login page and the comment
        // page.
        assertNull(Variable.LOGIIN_CALLBACK);
        assertTrue(page.isFinishing());
        assertTrue(page.findViewById(R.id.comment_submit).isClickable());

        CreateCommentActivity again = submit(open(), "好文章");
        waitFor(again::isFinishing);
        assertEquals(Variable.SETTING_USER_TOKEN, server.comments.get(0).get("access_token"));
    }

    @Test
    public void emptyLoginIsRefused() {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        page.findViewById(R.id.login_btn).performClick();
        assertEquals(app.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.login_name)).setText(" ");
        ((EditText) page.findViewById(R.id.login_pwd)).setText(" ");
        // Single spaces pass the local check, so the request goes out and the server answers
        // EMPTY_LOGIN.
        page.findViewById(R.id.login_btn).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 1);
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertNull(Variable.SETTING_USER_TOKEN);
    }

    @Test
    public void answersThatAreNoScoreEntries() {
        // The leading 1 is not an object, so entry 0 is null while entry 1 holds a bean.
        assertNull(JsonUtil.getScore("[1, {\"copywriting\":\"评论成功\"}]").get(0));
        assertNull(JsonUtil.getScore("{}"));
        assertFalse(ValidateHelper.isHogeValidData(app, ""));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private CreateCommentActivity open() {
        // These extras are the fields that commentReachesServerWithExtrasAndToken expects in the
        // post.
        Intent intent = new Intent(app, CreateCommentActivity.class)
                .putExtra("content", "正文").putExtra("contentid", "7").putExtra("cmid", "9")
                .putExtra("content_title", "标题").putExtra("mod_uniqueid", "m1")
                .putExtra("app_uniqueid", "a1").putExtra("column_id", "c1");
        return Robolectric.buildActivity(CreateCommentActivity.class, intent).setup().get();
    }

    private static CreateCommentActivity submit(CreateCommentActivity page, String text) {
        ((EditText) page.findViewById(R.id.comment_edit_input)).setText(text);
        page.findViewById(R.id.comment_submit).performClick();
        return page;
    }

    private static LoginActivity signIn(Intent intent) {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.login_name)).setText("reader");
        ((EditText) page.findViewById(R.id.login_pwd)).setText("secret");
        page.findViewById(R.id.login_btn).performClick();
        // LoginActivity closes on success by itself only when no callback is stored; otherwise the
        // stored callback must close it.
        waitFor(page::isFinishing);
        return page;
    }

    private static void waitFor(BooleanSupplier done) {
        // Up to 250 rounds of 20 ms, about 5 seconds. Each round runs pending main-looper tasks,
        // where answers arrive, then sleeps so the request thread can progress.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
