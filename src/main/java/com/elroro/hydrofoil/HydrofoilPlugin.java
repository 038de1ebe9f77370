/*
 * Method-call handler that holds a Context passed in by registerWith from the registrar;
 * onMethodCall has an empty body, so it neither handles nor answers any call.
 */
package com.elroro.hydrofoil;

import android.content.Context;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class HydrofoilPlugin implements MethodChannel.MethodCallHandler {

  private boolean isResultSubmitted = false;
  private Context context;

  public HydrofoilPlugin(Context context) {
    this.context = context;
  }

  /**
   * Plugin registration.
   */
  public static void registerWith(PluginRegistry.Registrar registrar) {
    new HydrofoilPlugin(registrar.context());
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
  }
}
