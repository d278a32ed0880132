/*
 * Shows an actor's profile: name, full name, country, birthday, jobs, an optional short
 * description, a portrait and a background image. ActorActivity_ViewBinding fills the view fields.
 * ActorFragment calls fillDataActorInfo once the actor detail request returns an actor.
 */
package com.mimenix.cltv.actor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.model.ActorModel;
import com.vn.fa.base.widget.CircularImageView;

public class ActorActivity extends BaseLearnBackActivity {
    @BindView(R.id.tvNameActor)
    TextView tvNameActor;
    @BindView(R.id.tvFullname)
    TextView tvFullname;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvNational)
    TextView tvNational;
    @BindView(R.id.tvWork)
    TextView tvWork;
    @BindView(R.id.ivActor)
    CircularImageView ivActor;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.tvDesInfo)
    TextView tvDesInfo;
    @BindView(R.id.ivBgActor)
    ImageView ivBgActor;

    /**
     * Left empty: the content arrives later through fillDataActorInfo.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * A null actor changes nothing. Each text field is set only when its value is non-empty, so an
     * empty or null value keeps whatever the view already shows. Only the description box is
     * hidden when its text is empty, which lets a profile without a description take no space.
     */
    public void fillDataActorInfo(ActorModel actor) {
        if (actor != null) {
            if (!TextUtils.isEmpty(actor.getName())) {
                tvNameActor.setText(actor.getName());
            }
            if (!TextUtils.isEmpty(actor.getFull_name())) {
                tvFullname.setText(actor.getFull_name());

            }
            if (!TextUtils.isEmpty(actor.getCountry_name())) {
                tvNational.setText(actor.getCountry_name());
            }
            if (!TextUtils.isEmpty(actor.getBirth_day())) {
                tvBirthday.setText(actor.getBirth_day());
            }

            if (!TextUtils.isEmpty(actor.getJobs())) {
                tvWork.setText(actor.getJobs());
            }
            if (!TextUtils.isEmpty(actor.getShort_description())) {
                llInfo.setVisibility(View.VISIBLE);
                tvDesInfo.setText(actor.getShort_description());
            } else {
                llInfo.setVisibility(View.GONE);
            }

            // The portrait loads into the circular view with ic_bgator as placeholder; the
            // background image loads separately with no placeholder.
            Glide.with(this)
                    .asBitmap() // Try to force Glide to return a Bitmap rather than an animated drawable.
                    .load(actor.getThumb_url())
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_bgator))
                    .into(ivActor);
            Glide.with(this).load(actor.getFrame_url()).into(ivBgActor);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_actor;
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of delegating to the base class back handling.
        finish();
    }
}
