/*
 * Shows a full-width window where the user types a comment on a piece of content, then posts it to
 * the comment module's add-comment URL. onCreate first reads the content's identifiers from the
 * launching Intent into fields. It then wires the close and submit buttons. On submit, the code
 * checks connectivity, and createComment builds the POST from those fields plus the typed text.
 * The reply is parsed for a score message. A USER_NOT_LOGIN reply puts a login callback in the
 * shared Variable holder and opens the login screen, and that callback closes this window once
 * login completes.
 */
package com.zenbefen.android.main.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.dingdone.lib.R;
import com.zenbefen.android.main.BaseActivity;
import com.zenbefen.android.main.bean.ScoreBean;
import com.zenbefen.android.main.common.Variable;
import com.zenbefen.android.main.component.CustomToast;
import com.zenbefen.android.main.share.ShareCallBack;
import com.zenbefen.android.main.user.LoginActivity;
import com.zenbefen.android.main.user.base.ILoginCallBack;
import com.zenbefen.android.main.util.ConfigureUtils;
import com.zenbefen.android.main.util.JsonUtil;
import com.zenbefen.android.main.util.Util;
import com.zenbefen.android.main.util.ValidateHelper;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 功能 :添加评论页面
 */
public class CreateCommentActivity extends Activity implements View.OnClickListener {

    public static final String TAG = "CreateCommentActivity";


    /**
     * Except CONTENT_ID, which is only a request parameter, each key names both an Intent extra
     * read in getIntentData and a POST parameter in createComment, so callers and the server use
     * the same spelling.
     */
    public static final String CONTENT = "content";
    public static final String ID = "contentid";
    public static final String CMID = "cmid";
    public static final String TITLE = "content_title";
    public static final String MOD_ID = "mod_uniqueid";
    public static final String APP_ID = "app_uniqueid";
    public static final String CONTENT_ID = "content_id";
    public static final String COLUMN_ID = "column_id";

    private ImageView mCloseView;

    private ImageView mSubmitView;
    private EditText mContent;

    /**
     * Filled from Intent extras, so any of them is null when the caller omitted that extra;
     * content is later overwritten with the typed text.
     */
    private String content, id, cmid, title, mod_id, app_id, column_id;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Sets the slide-in-from-bottom entry animation; goBack picks its own exit animation.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        setContentView(com.zenbefen.android.yueqing.R.layout.create_comment_layout);
        // Only the window width is changed; the height keeps whatever the layout and theme give
        // it.
        setFullScreen();
        // Must run before any submit, because createComment reads these fields when building the
        // request.
        getIntentData();
        initViews();
    }

    /**
     * 窗口宽度设为屏幕宽度
     */
    private void setFullScreen() {
        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is taken from the default display, so the window spans the screen even if the
        // theme gives a narrower dialog width.
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
    }

    private void getIntentData() {
        Intent it = getIntent();
        content = it.getStringExtra(CONTENT);
        id = it.getStringExtra(ID);
        cmid = it.getStringExtra(CMID);
        title = it.getStringExtra(TITLE);
        mod_id = it.getStringExtra(MOD_ID);
        app_id = it.getStringExtra(APP_ID);
        column_id = it.getStringExtra(COLUMN_ID);
    }

    private void initViews() {
        // View ids come from the app module's R, while the entry animations in onCreate come from
        // the library's R.
        mSubmitView = (ImageView) findViewById(com.zenbefen.android.yueqing.R.id.comment_submit);
        mCloseView = (ImageView) findViewById(com.zenbefen.android.yueqing.R.id.share_close_btn);
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateCommentActivity.this.finish();
            }
        });
        mSubmitView.setOnClickListener(this);
        mContent = (EditText) findViewById(com.zenbefen.android.yueqing.R.id.comment_edit_input);
    }


    /**
     * Used by the reply handlers to close with a slide-out-to-bottom exit. The close button and
     * onTouchEvent call finish without this override.
     */
    public void goBack() {
        finish();
        overridePendingTransition(com.zenbefen.android.yueqing.R.anim.slide_null,
                com.zenbefen.android.yueqing.R.anim.anim_bottom_out);
    }

    /**
     * Any touch the activity receives that no view consumed closes the window; returning true
     * marks the event handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case com.zenbefen.android.yueqing.R.id.comment_submit:
                // Connectivity is checked before the text is read, so an offline tap shows
                // no_connection even when the input is empty.
                if (!Util.isConnected()) {
                    CustomToast.showToast(CreateCommentActivity.this, com.zenbefen.android.yueqing.R.string.no_connection);
                } else {
                    createComment();
                }
                break;

            default:
                break;
        }
    }

    private void createComment() {
        content = mContent.getText().toString();
        // Only zero-length text is rejected; whitespace such as "  " passes and is sent.
        if (TextUtils.isEmpty(content)) {
            CustomToast.showToast(CreateCommentActivity.this, com.zenbefen.android.yueqing.R.string.create_comment_content);

        } else {
            // Blocks further taps while the request is pending, so repeated taps do not post the
            // same comment again.
            mSubmitView.setClickable(false);
            AjaxParams params = new AjaxParams();
            params.put(CONTENT, content);
            // The same id goes out under both the contentid and content_id keys.
            params.put(ID, id);
            params.put(CONTENT_ID, id);
            // Only title gets an empty-string default; the other fields are passed exactly as read
            // from the Intent.
            params.put(TITLE, TextUtils.isEmpty(title) ? "" : title);
            params.put(MOD_ID, mod_id);
            params.put(APP_ID, app_id);
            params.put(CONTENT, content);
            params.put(CMID, cmid);
            params.put(COLUMN_ID, column_id);
            // With a stored token, it is joined with '&' as an extra query parameter after
            // whatever the configured URL already contains; otherwise no token is added.
            String url = ConfigureUtils.getModuleDataUrl("comment", "addComment_url", "");
            if (!TextUtils.isEmpty(Variable.SETTING_USER_TOKEN))
                url += "&access_token=" + Variable.SETTING_USER_TOKEN;
            FinalHttp fh = Util.getFinalHttp();
            fh.post(url, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String result, String url) {

                    // Only a reply accepted by isHogeValidData is parsed into ScoreBeans; anything
                    // else falls to the login check below.
                    if (ValidateHelper.isHogeValidData(mContext, result)) {
                        List<ScoreBean> list = JsonUtil.getScore(result);
                        // A null or empty list skips every toast and goes straight to goBack.
                        if (list != null && list.size() > 0) {
                            // A null first bean shows the failure message and closes at once,
                            // returning before the button is re-enabled.
                            if (list.get(0) == null) {
                                CustomToast.showToast(mContext, com.zenbefen.android.yueqing.R.string.create_comment_fail);
                                goBack();
                                return;
                            }
                            // Only the first bean is read. Its copywriting text becomes the toast,
                            // and the failure string is shown when that text is empty.
                            String score = list.get(0).getCopywriting_credit();
                            String text = list.get(0).getCopywriting();
                            if (!Util.isEmpty(text)) {
                                CustomToast.showToast(mContext, text);
                            } else {
                                CustomToast.showToast(mContext, com.zenbefen.android.yueqing.R.string.create_comment_fail);
                            }
                            // The score animation runs only for a non-empty credit that is neither
                            // "false" nor "0"; for example "5" animates while "0" shows nothing.
                            if (!Util.isEmpty(score) && !TextUtils.equals("false", score)  && !TextUtils.equals("0", score)) {
                                ShareCallBack.showScoreAnimofCenterText(mContext, score, "",0,true);
                            }
                        }
                        goBack();
                        mSubmitView.setClickable(true);
                    } else {
                        // A substring test on the raw reply, so the marker is found wherever it
                        // appears in the text.
                        if (result.contains("USER_NOT_LOGIN")) {
                            CustomToast.showToast(mContext, "需登录后才可评论");
                            // Stored in the static Variable.LOGIIN_CALLBACK so the login flow can
                            // reach it. It casts its context to BaseActivity to set the return
                            // animation, so it needs a BaseActivity. It clears the callback,
                            // closes this window and re-enables submit.
                            Variable.LOGIIN_CALLBACK = new ILoginCallBack() {

                                @Override
                                public void loginCallBack(Context context) {
                                    LoginActivity.clearLoginActivities();
                                    ((BaseActivity) context).overridePendingTransition(
                                            R.anim.slide_in_left,
                                            R.anim.slide_out_right);
                                    clearLoginCallBack();
                                    goBack();
                                    mSubmitView.setClickable(true);
                                }
                            };
                            // The button stays disabled while the login screen is open; only the
                            // callback above re-enables it.
                            ConfigureUtils.goLoginActivity(mContext);
                        } else {
                            // Any other rejected reply closes the window; this branch shows no
                            // message of its own.
                            goBack();
                            mSubmitView.setClickable(true);
                        }

                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg, String url) {
                    super.onFailure(t, strMsg, url);
                    // The window stays open with submit re-enabled, so the user can retry the same
                    // text.
                    mSubmitView.setClickable(true);
                    ValidateHelper.showFailureError(CreateCommentActivity.this, strMsg);
                }
            });
        }
    }
}
