/*
 * Menu screen whose entries open the trusteeship change step activities and
 * IntoTheRealEstateDetailActivity. After the base onCreate, ButterKnife binds six views and routes
 * their taps to onViewClicked, which picks the activity to start from the view id.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrevo.walk.R;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_unit)
public class UnitActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.act_setting_iv_back)
    ImageView actSettingIvBack;
    @BindView(R.id.tv_tuoguan_first)
    TextView tvTuoguanFirst;
    @BindView(R.id.tv_tuoguan_second)
    TextView tvTuoguanSecond;
    @BindView(R.id.tv_tuoguan_third)
    TextView tvTuoguanThird;
    @BindView(R.id.tv_tuoguan_fourth)
    TextView tvTuoguanFourth;
    @BindView(R.id.tv_luru_tuoguan_fourth)
    TextView tv_luru_tuoguan_fourth;

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void doInit() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife searches the window's decor view, so this only works once the layout has
        // been set on the window; the annotated fields stay null until this line runs.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.act_setting_iv_back, R.id.tv_tuoguan_first, R.id.tv_tuoguan_fourth, R.id.tv_tuoguan_second, R.id.tv_tuoguan_third, R.id.tv_luru_tuoguan_fourth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow's click is received but starts nothing and does not finish the
            // activity.
            case R.id.act_setting_iv_back:
                break;
            case R.id.tv_tuoguan_first:
                startActivity(new Intent(UnitActivity.this, TrusteeshipChangeFirstActivity.class));
                break;
            case R.id.tv_tuoguan_second:
                startActivity(new Intent(UnitActivity.this, TrusteeshipChangeSecondActivity.class));
                break;
            case R.id.tv_tuoguan_third:
                startActivity(new Intent(UnitActivity.this, TrusteeshipChangeThirdActivity.class));
                break;
            case R.id.tv_tuoguan_fourth:
                startActivity(new Intent(UnitActivity.this, TrusteeshipChangeFourthActivity.class));
                break;
            // Despite the shared fourth suffix, this entry opens IntoTheRealEstateDetailActivity,
            // not TrusteeshipChangeFourthActivity.
            case R.id.tv_luru_tuoguan_fourth:
                startActivity(new Intent(UnitActivity.this, IntoTheRealEstateDetailActivity.class));
                break;
        }

    }
    /**
     * Required by View.OnClickListener but empty; taps on the bound views arrive through
     * onViewClicked instead.
     */
    @Override
    public void onClick(View v) {

    }
}
