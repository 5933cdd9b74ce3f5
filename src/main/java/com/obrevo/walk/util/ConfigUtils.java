/*
 * Builds the look and click behaviour of the one-key login authorization page, with wording and
 * link targets that depend on the type argument. getCJSConfig inflates and lays out a header view,
 * a loading overlay and a text link. It then combines them with fixed colours, sizes and privacy
 * texts in a ShanYanUIConfig builder. The link opens either SecondLoginActivity or, through jump,
 * RelatedPhoneNoNumActivity. As a side effect, the method registers an action listener on the
 * OneKeyLoginManager singleton, and that listener casts the given Context to Activity.
 */
package com.obrevo.walk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.obrevo.walk.R;
import com.obrevo.walk.activity.RelatedPhoneNoNumActivity;
import com.obrevo.walk.activity.SecondLoginActivity;
import com.obrevo.walk.activity.TransparentActivity;

/**
 * @Description ：闪验一键登录授权页配置
 */
public class ConfigUtils {

    // 跳转类型-其他方式登录
    public static final int TYPE_OTHER_LOGIN = 0;
    // 跳转类型-绑定手机号
    public static final int TYPE_OTHER_BIND_PHONE = 1;

    // 复选框未选中
    private static final int CHECKBOX_UNCHECKED = 0;

    /**
     * Also sent as the loginType extra to SecondLoginActivity, and compared with the action code
     * that the listener registered in getCJSConfig receives.
     */
    private static final int CLICK_ONE_KEY_LOGIN = 3; //一键登录自定义点击事件

    /**
     * Builds a new config on each call. Type 0 gives login wording and a switch-account link, and
     * type 1 gives bind wording and a bind-other-number link. Any other type gets the bind wording
     * but a link whose click does nothing. resourceId, threeType, name and portrait are used only
     * in the bind-phone case.
     */
    public static ShanYanUIConfig getCJSConfig(final Context context, final int type, String resourceId, final String threeType, final String name, final String portrait) {

        Drawable drawable_bt = context.getResources().getDrawable(R.drawable.shanyan_demo_auth_bt);

        Drawable drawable_un = context.getResources().getDrawable(R.drawable.shanyan_demo_auth_no_bg);
        Drawable drawable_back = context.getResources().getDrawable(R.drawable.left_back);

        TextView tvRegisterAndForgetPwd = new TextView(context);
        tvRegisterAndForgetPwd.setText(type == TYPE_OTHER_LOGIN ? "更换账号" : "绑定其他手机号");
        tvRegisterAndForgetPwd.setTextColor(0xff3a404c);
        tvRegisterAndForgetPwd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        final RelativeLayout.LayoutParams layoutParamsRAF = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the 300 dp top offset is converted before it is applied.
        int switchAccountTopMarginPx = DensityUtil.dp2px(context, 300);
        layoutParamsRAF.setMargins(0, switchAccountTopMarginPx, 0, 0);
        layoutParamsRAF.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // These paddings are raw pixels, not dp, so they look smaller on denser screens.
        tvRegisterAndForgetPwd.setPadding(10, 10, 10, 10);
        tvRegisterAndForgetPwd.setLayoutParams(layoutParamsRAF);

        // Inflated without a parent, so it needs explicit full-size params. It starts GONE and is
        // only passed to setLoadingView below.
        RelativeLayout pbDialog = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.app_loading_layout, null);
        RelativeLayout.LayoutParams layoutParamsPb = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        pbDialog.setLayoutParams(layoutParamsPb);
        pbDialog.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = null;
        int topViewMarginPx = DensityUtil.dp2px(context, 0);
        // Header with a title and a subtitle whose wording follows type, given a white background
        // and full width with no top margin.
        View view_top = LayoutInflater.from(context).inflate(R.layout.one_key_login_top, null);
        TextView one_key_login_top_tv_title = (TextView) view_top.findViewById(R.id.one_key_login_top_tv_title);
        TextView one_key_login_top_tv_info = (TextView) view_top.findViewById(R.id.one_key_login_top_tv_info);
        one_key_login_top_tv_title.setText("欢迎加入示例应用");
        one_key_login_top_tv_info.setText(type == TYPE_OTHER_LOGIN ? "未注册手机号验证后自动创建示例应用账号" : "手机号绑定后自动创建示例应用账号");
        view_top.setBackgroundColor(Color.WHITE);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, topViewMarginPx, 0, 0);
        view_top.setLayoutParams(layoutParams);

        //自定义 Toast 控件
        View view_web = new View(context);
        //自定义Toast
        final Toast toast = new Toast(context);
        // The toast's view is an empty View, and the toast is then passed to
        // setPrivacyCustomToast.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view_web);
        toast.show();
        // Screen width is read in pixels and converted to dp, because the button width is set in
        // dp. On a screen 360 dp wide, the button is 360 - 70 = 290 dp.
        int width_window = org.xutils.common.util.DensityUtil.getScreenWidth();
        int logBtnOffset = 70;//dp
        width_window = DensityUtil.px2dip(context, width_window);

        // The three views built above join the fixed styling here: the loading overlay, the link
        // with its own click handler, and the header, which has no handler and so passes null.
        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
                /*以下是授权页导航栏参数设置*/
                .setNavColor(Color.parseColor("#2a2a2a"))// 导航栏背景颜色
                .setNavText("")// 导航栏文字
                .setNavReturnBtnWidth(10)//返回按钮宽,dp
                .setNavReturnBtnHeight(18)//返回按钮高,dp
                .setNavReturnBtnOffsetY(8)//返回按钮偏移,dp
                .setNavReturnBtnOffsetX(12)
                .setNavColor(Color.parseColor("#ff0000"))// 导航栏背景颜色

                .setAuthBGImgPath(drawable_un)// 设置授权页背景图片
                /*以下是授权页logo图片参数设置*/
                .setLogoHidden(true)// 设置logo是否隐藏
                /*以下是授权页弹窗模式参数设置demo*/
                .setDialogDimAmount(0f)
                .setNavReturnImgPath(drawable_back)
                .setFullScreen(false)
                .setStatusBarHidden(false)
                .setNumberColor(Color.parseColor("#2a2a2a"))// 手机号码字体颜色
                .setNumFieldOffsetY(180)// 手机号码栏相对于导航栏下边缘y偏移
                .setNumberSize(17)//字体 dp
                .setNumFieldHeight(50)
                .setLogBtnText(type == TYPE_OTHER_LOGIN ? "本号一键登录" : "本号一键绑定")
                .setLogBtnTextColor(0xffffffff)
                .setLogBtnImgPath(drawable_bt)
                .setLogBtnTextSize(15)//dp

                /*以下是授权页授权按钮参数设置*/
                .setLogBtnHeight(40)//dp
                .setLogBtnOffsetY(240)
                .setLogBtnWidth(width_window - logBtnOffset)//dp
                /*以下是隐私条款名称及URL参数设置*/
                .setAppPrivacyColor(Color.parseColor("#2a2a2a"), context.getResources().getColor(R.color.au))
                .setPrivacyText("已阅读并同意 ", " 和 ", " 及 ", "" , " 授权示例应用获取本机号码")
                .setPrivacyState(false)
                .setPrivacyTextSize(10)//dp
                .setPrivacyCustomToast(toast)
                .setPrivacySmhHidden(true)
                .setCheckBoxHidden(false)

                .setAppPrivacyOne("示例应用用户协议", "https://agreement.example/agreement.html")
                .setAppPrivacyTwo("隐私协议 ", "https://agreement.example/user_protocol.html")
                .setSloganHidden(true)
                .setPrivacyNameUnderline(true)

                .setShanYanSloganHidden(true)
                .setCheckedImgPath(context.getDrawable(R.mipmap.au_checked))// 设置复选框选中时图片
                .setUncheckedImgPath(context.getDrawable(R.mipmap.au_unchecked))
                .setCheckBoxWH(16, 16)//dp
                .setCheckBoxMargin(0, 2, 8, 0)//dp
                .setPrivacyOffsetGravityLeft(true)//隐私条款居左
                .setOperatorPrivacyAtLast(true)// 设置SDK提供的协议是否放在最后,true为放在自定义协议后面,false为放在自定义协议前面
                /*以下是授权页其它控件自定义参数设置*/
                .setLoadingView(pbDialog)
                .addCustomView(tvRegisterAndForgetPwd, false, false, new ShanYanCustomInterface() {
                    // Runs when the link is tapped. The context parameter here is the one the SDK
                    // passes, and it shadows the method's own context.
                    @Override
                    public void onClick(Context context, View view) {

                        if (type == TYPE_OTHER_LOGIN) {

                            // The stored last login type decides how SecondLoginActivity opens.
                            // The value 0, named CHECKBOX_UNCHECKED, opens it with no extra, and
                            // any other value adds loginType 3. In both cases the authorization
                            // page is then closed.
                            int lastLoginType = SPUtil.getLastLoginType(context);
                            if (lastLoginType == CHECKBOX_UNCHECKED) {
                                Intent intent = new Intent(context, SecondLoginActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the
                                // callback's context is not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                OneKeyLoginManager.getInstance().finishAuthActivity();
                            } else {
                                Intent intent = new Intent(context, SecondLoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("loginType", CLICK_ONE_KEY_LOGIN);
                                context.startActivity(intent);
                                OneKeyLoginManager.getInstance().finishAuthActivity();
                            }

                        } else if (type == TYPE_OTHER_BIND_PHONE) {
                            // Bind-phone link: the caller's values are forwarded, and the
                            // authorization page is not closed here.
                            jump(context, resourceId, threeType, name, portrait);
                        }

                    }
                })
                .addCustomView(view_top, false, false, null)
                .build();
        // Registered on the shared manager each time a config is built, and it keeps a reference
        // to the outer context.
        OneKeyLoginManager.getInstance().setActionListener(new ActionListener() {
            @Override
            public void ActionListner(int action, int code, String msg) {

                // Reacts only to the one-key login click action with code 0, and ignores every
                // other action or code.
                if (action == CLICK_ONE_KEY_LOGIN && code == 0) {

                    // Throws ClassCastException if the context given to getCJSConfig is not an
                    // Activity.
                    Activity activity = (Activity) context;
                    Intent intent1 = new Intent(activity, TransparentActivity.class);
                    activity.startActivity(intent1);
                    activity.overridePendingTransition(-1, -1);
                }
            }

        });

        return uiConfig;

    }

    /**
     * Opens RelatedPhoneNoNumActivity with the four caller values as string extras under their own
     * names. NEW_TASK is set because the context comes from the SDK click callback.
     */
    private static void jump(Context context, String resourceId, String threeType, final String name, final String portrait) {
        Intent intent = new Intent(context, RelatedPhoneNoNumActivity.class);
        intent.putExtra("resourceId", resourceId);
        intent.putExtra("name", name);
        intent.putExtra("portrait", portrait);
        intent.putExtra("threeType", threeType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
