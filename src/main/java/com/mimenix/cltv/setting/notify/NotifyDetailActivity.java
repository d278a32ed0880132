/*
 * Shows one notification passed in the intent extras under the key BUNDER_CARD. It fills in the
 * title, the HTML-formatted description and the time, then asks the presenter to mark the
 * notification as read on the server. Tapping the title finishes the screen.
 */
package com.mimenix.cltv.setting.notify;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.model.Notify;

public class NotifyDetailActivity extends BaseLearnBackActivity implements NotifyDetailView {
    @BindView(R.id.main_title)
    TextView txtMainTitle;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.txt_time)
    TextView txtTime;
    private NotifyDetailPresenter presenter = new NotifyDetailPresenter();

    @OnClick(R.id.main_title)
    public void backClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter.attachView(this);
        // Without extras, or without a Notify under that key, the views stay empty and no read
        // update is sent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                Notify data = (Notify) extras.getSerializable("BUNDER_CARD");
                if (data != null) {
                    loadDataToView(data);
                    presenter.updateNotifyStatus(data.getId());
                }
            }
        }
    }

    @Override
    public void loadDataToView(Notify data) {
        txtMainTitle.setText(data.getTitle());
        // The description is parsed as HTML, so tags in it are rendered instead of being shown as
        // text.
        txtContent.setText(Html.fromHtml(data.getDescription()));
        txtTime.setText(data.getCreated_time());
    }

    @Override
    public void showError() {

    }
}
