package com.alnobex.nuai.ui.splash;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.alnobex.mylibrary.net.server.ApiService;
import com.alnobex.mylibrary.webview.WebViewActivity;
import com.alnobex.mylibrary.widget.dialog.DialogCommonBean;
import com.alnobex.nuai.DemoHelper;
import com.alnobex.nuai.MyApplication;
import com.alnobex.nuai.common.db.DemoDbHelper;
import com.alnobex.nuai.common.interfaceOrImplement.OnResourceParseCallback;
import com.alnobex.nuai.common.net.Resource;
import com.alnobex.nuai.fk.LibAppManager;
import com.alnobex.nuai.fk.utils.LibAppConfig;
import com.alnobex.nuai.fk.utils.LibAppLogType;
import com.alnobex.nuai.fk.utils.LibMmkvUtil;
import com.alnobex.nuai.fk.utils.LibPhoneInfoUtil;
import com.alnobex.nuai.fk.utils.LibUserUtil;
import com.alnobex.nuai.fk.utils.RendererUtil;
import com.alnobex.nuai.imui.domain.EaseUser;
import com.alnobex.nuai.section.base.BaseInitActivity;
import com.alnobex.nuai.ui.index4.login.LoginActivity;
import com.alnobex.nuai.ui.index4.login.perfectdata.PerfectDataActivity;
import com.alnobex.nuai.ui.index4.login.selectgender.SelectGenderActivity;
import com.alnobex.nuai.ui.index4.setting.teenagers.TeenagersActivity;
import com.alnobex.nuai.ui.main.MainActivity;
import com.alnobex.nuai.ui.main.UserModel;
import com.alnobex.nuai.utils.AppPointUtil;
import com.klfg.tbao.lyuan.R;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SplashActivity extends BaseInitActivity {
    public SplashViewModel model;
    public ImageView ivSplash,ivProduct;
    public CountDownTimer timer;
    public boolean agreePermission = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    ;


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ivSplash = findViewById(R.id.iv_splash);
        ivProduct = findViewById(R.id.iv_product);
        GLSurfaceView glSurfaceView = findViewById(R.id.gl_surface_view);
        glSurfaceView.setEGLContextClientVersion(1);
        glSurfaceView.setEGLConfigChooser(8,8,8,8,0,0);
        glSurfaceView.setRenderer(new RendererUtil());
        glSurfaceView.post(new Runnable() {
            @Override
            public void run() {
                LibAppConfig.GL_RENDERER = RendererUtil.gl_renderer;
                LibAppConfig.GL_VENDOR = RendererUtil.gl_vendor;
                LibAppConfig.GL_VERSION = RendererUtil.gl_version;
            }
        });

        AppPointUtil.p1(LibAppLogType.P1001);
    }

    @Override
    public void initData() {
        super.initData();
        agreePermission = MMKV.defaultMMKV().decodeBool("agree_use_the_app", false);
        model = new ViewModelProvider(this).get(SplashViewModel.class);
        AlphaAnimation animation = new AlphaAnimation(1, 1);
        animation.setDuration(1500);
        if (agreePermission) {
            animation.setDuration(1000);
        }
        ivSplash.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (agreePermission) {
                    initialization();
                } else {
                    DialogCommonBean bean = new DialogCommonBean();
                    bean.setBtnTextL("不同意并退出");
                    bean.setBtnTextR("同意并继续");
                    bean.setTextAlignType("left");
                    DialogAgreement dialog = new DialogAgreement(mContext, "用户协议与隐私政策", "", bean, new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer integer) {
                            if (integer == 0) {
                                AppPointUtil.dc1(LibAppLogType.DC1002);
                                ActivityUtils.finishAllActivities(true);
                            } else if (integer == 1) {
                                AppPointUtil.dc1(LibAppLogType.DC1001);
                                initMain();
                            } else if (integer == 3) {
                                AppPointUtil.dc1(LibAppLogType.DC1004);
                                WebViewActivity.loadUrl(mContext, "https://admin.app.example/appStatic/admin/agreement.html", "服务协议", new WebViewActivity.PageLoadListener() {
                                    @Override
                                    public void pageCreate() {
                                        AppPointUtil.p2(LibAppLogType.P2002);
                                    }
                                });
                            } else if (integer == 4) {
                                AppPointUtil.dc1(LibAppLogType.DC1003);
                                WebViewActivity.loadUrl(mContext, "https://admin.app.example/appStatic/admin/terms.html", "隐私协议", new WebViewActivity.PageLoadListener() {
                                    @Override
                                    public void pageCreate() {
                                        AppPointUtil.p2(LibAppLogType.P2001);
                                    }
                                });
                            } else if (integer == 5) {
                                String url = new ApiService().getWeb_page() + "?key=permission";
                                WebViewActivity.loadUrl(mContext, url, "权限申请与使用情况说明");
                            }
                            return null;
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        initObsever();
    }

    public final void initMain() {
        MMKV.defaultMMKV().encode("agree_use_the_app", true);
        if (LibAppConfig.platformAudit == 1) {
            LibAppConfig.clbd = LibPhoneInfoUtil.getInstance().getClipboardContent();
        }
        MyApplication.getInstance().initApp();

        LibAppManager.initThree();
        if (TextUtils.isEmpty(LibMmkvUtil.getString("user_deviceid", null))) {
            postMainRunnableDelay(new Runnable() {
                @Override
                public void run() {
                    startProgress();
                }
            }, 3200);
        }
     else startProgress();

    }

    public final void startProgress() {
        timer = new CountDownTimer(10000, 20) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (LibAppConfig.dykf != 0)
                    if (millisUntilFinished < 8000 ) {
                        initialization();
                        timer.cancel();
                    }
            }

            @Override
            public void onFinish() {
                initialization();
            }
        }.start();
    }

    public final void initialization() {
        initX5();
        handleData();
    }

    public final void handleData() {
        if (MyApplication.getInstance().getTeenagersModeStatus()) {
            ActivityUtils.startActivity(TeenagersActivity.class);
            finish();
        } else {
            loginSDK();
        }
    }

    public final void loginSDK() {
        Resource<Boolean>[] resource = new Resource[1];
        model.getLoginData().observe(SplashActivity.this, booleanResource -> {
            resource[0] = booleanResource;
            parseResource(booleanResource, new OnResourceParseCallback<Boolean>(true) {
                @Override
                public void onSuccess(Boolean result) {
                    UserModel model = MyApplication.getInstance().getUser_2();
                    String str3= "UserModel===>" + model.toString();
                    if (model.getFinishinfoStatus() == 0) {
                        ActivityUtils.startActivity(SelectGenderActivity.class);
                    } else {
                        if (model.getInfoStatus() == 3) {
                            MMKV.defaultMMKV().encode("em_chat_gender", model.getGender());
                            Intent intent = new Intent(SplashActivity.this, PerfectDataActivity.class);
                            intent.putExtra("gender", model.getGender());
                            startActivity(intent);
                        } else {
                            MMKV.defaultMMKV().encode("em_chat_gender", model.getGender());
                            ActivityUtils.startActivity(MainActivity.class);
                        }
                    }
                    finish();
                }

                @Override
                public void onError(int code, String message) {
                    String str1 = "error message = " + resource[0].getMessage() + ",error code==>" + code;
                    String str = "LibUserUtil.getInstance().getDeviceId()==>" + LibUserUtil.getInstance().getDeviceId();
                    String str2 = "LibAppConfig.dykf1==>" + LibAppConfig.dykf;
                    super.onError(code, message);
                    if (LibAppConfig.dykf == 1) {
                        model.deviceLogin();
                        return;
                    }
                    ActivityUtils.startActivity(LoginActivity.class);
                    finish();
                }
            });
        });
    }

    public final void initObsever() {
        model.getLoginObservable().observe(this, new Observer<Resource<EaseUser>>() {

            @Override
            public void onChanged(Resource<EaseUser> easeUserResource) {
                parseResource(easeUserResource, new OnResourceParseCallback<EaseUser>() {

                    @Override
                    public void onSuccess(@Nullable EaseUser data) {
                        DemoHelper.getInstance().setAutoLogin(true);
                        DemoDbHelper.getInstance(MyApplication.getInstance()).initDb(data.getUsername());
                        UserModel model = MyApplication.getInstance().getUser_2();
                        if (model.getFinishinfoStatus() == 0) {
                            ActivityUtils.startActivity(SelectGenderActivity.class);
                        } else {
                            if (model.getInfoStatus() == 3) {
                                MMKV.defaultMMKV().encode("em_chat_gender", model.getGender());
                                Intent intent = new Intent(SplashActivity.this, PerfectDataActivity.class);
                                intent.putExtra("gender", model.getGender());
                                startActivity(intent);
                            } else {
                                MMKV.defaultMMKV().encode("em_chat_gender", model.getGender());
                                ActivityUtils.startActivity(MainActivity.class);
                            }
                        }
                        finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        String str = "login failed：" + message;
                        super.onError(code, message);
                    }
                });
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        KeyboardUtils.hideSoftInput(this);
        overridePendingTransition(0, com.bun.miitmdid.R.anim.abc_fade_out);
    }

    public final void initX5() {
        QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
    }
}
