package com.evrivo.main.ui.login;

/**
 * 与SplashActivity行为相同的另一个启动入口
 */
public class EnterSplashActivity extends SplashActivity{

}
