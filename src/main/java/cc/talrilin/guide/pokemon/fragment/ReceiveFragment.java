/*
 * Shows a web page of received replies in a WebView under a title bar, with an edit toolbar at the
 * bottom. onAttach stores the host as a MainActivity, and onCreateView inflates the layout, binds
 * the views and sets up the WebView. onDestroyView destroys the WebView and then unbinds. Links
 * tapped in the page open AnswerDetailActivity instead of loading in place, and load errors swap
 * the WebView for an error text. The edit, select-all, delete and reelect buttons drive the page
 * by running named JavaScript functions, while the fragment shows or hides the bottom operation
 * bar.
 */
package cc.talrilin.guide.pokemon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.talrilin.guide.pokemon.MainActivity;
import cc.talrilin.guide.pokemon.R;
import cc.talrilin.guide.pokemon.detail.AnswerDetailActivity;
import cc.talrilin.guide.pokemon.utils.WebViewUtil;
import cc.talrilin.guide.pokemon.view.ProgressDialog;

public class ReceiveFragment extends Fragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_web_err)
    TextView tvWebErr;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.rl_operation)
    RelativeLayout rlOperation;

    private MainActivity mActivity;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means the fragment can only attach to a MainActivity; any other host throws
        // ClassCastException here. mActivity is later used for resources, the progress dialog and
        // intents.
        mActivity = (MainActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before initWidget, which uses the bound fields; the returned Unbinder
        // is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);

        initWidget();
        return view;
    }

    private void initWidget() {
        tvTitle.setText(mActivity.getResources().getString(R.string.user_receive));

        WebViewUtil.initWebView(webView);
        webView.loadUrl("http://u.guide.example/myhome/reply");
        webView.setWebViewClient(new WebViewClient() {
            // Set by either error callback during a load and reset when each page starts, so
            // onPageFinished knows whether to reveal the WebView or leave the error text showing.
            boolean isErr;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every non-empty URL the page tries to open is passed to AnswerDetailActivity
                // under the extra "web_url"; an empty one is dropped.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(mActivity, AnswerDetailActivity.class);
                    intent.putExtra("web_url", url);
                    startActivity(intent);
                }

                return true;    //url 不跳转
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A progress dialog is shown at each page start and hidden again in
                // onPageFinished.
                ProgressDialog.showProgressDialog(mActivity);
                isErr = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ProgressDialog.hideProgressDialog(mActivity);
                // Turns on automatic image loading once a page finishes, if the settings had it
                // off.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }

                // Example: a failing load fires onReceivedError, which sets isErr and shows the
                // error text, and then onPageFinished skips this block so the error stays visible.
                // A clean load arrives here with isErr false and shows the WebView.
                if (!isErr) {
                    tvWebErr.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This four-argument callback carries no request to check, so every error it
                // reports counts as a page failure.
                super.onReceivedError(view, errorCode, description, failingUrl);
                isErr = true;
                tvWebErr.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            // This overload also fires for failing subresources; only a failed page hides it.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    isErr = true;
                    tvWebErr.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed while the field is still bound; after unbind the field is null.
        webView.destroy();
        mUnbinder.unbind();
    }

    @OnClick({R.id.tv_edit, R.id.tv_select_all, R.id.tv_delete, R.id.tv_reelect})
    public void onClick(View view) {
        // One handler serves all four buttons and dispatches on the id of the clicked view.
        switch (view.getId()) {
            case R.id.tv_edit:
                changeEditMode();
                break;
            case R.id.tv_select_all:
                // Select-all, delete and reelect each call a JavaScript function by name inside
                // the loaded page.
                webView.loadUrl("javascript:chackbox()");
                break;
            case R.id.tv_delete:
                webView.loadUrl("javascript:deletes()");

                // After a delete the fragment leaves edit mode itself: the label goes back to the
                // edit text and the bar hides with the exit animation. Unlike changeEditMode, it
                // does not call restart().
                tvEdit.setText(getResources().getString(R.string.nav_edit));
                rlOperation.setVisibility(View.GONE);
                rlOperation.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.bottom_exit));
                break;
            case R.id.tv_reelect:
                webView.loadUrl("javascript:rechack()");
                break;
            default:
                break;
        }
    }

    /**
     * The visibility of rlOperation is the only edit-mode state. If the bar is visible, a tap
     * leaves edit mode; if it is hidden, a tap enters it.
     */
    private void changeEditMode() {

        if (rlOperation.getVisibility() == View.VISIBLE) {
            tvEdit.setText(mActivity.getResources().getString(R.string.nav_edit));
            rlOperation.setVisibility(View.GONE);
            rlOperation.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.bottom_exit));

            // Tells the page to leave its edit state, pairing with the edit() call in the other
            // branch.
            webView.loadUrl("javascript:restart()");
        } else {
            tvEdit.setText(mActivity.getResources().getString(R.string.nav_cancel));
            rlOperation.setVisibility(View.VISIBLE);
            rlOperation.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.bottom_enter));

            webView.loadUrl("javascript:edit()");
        }

    }

}
