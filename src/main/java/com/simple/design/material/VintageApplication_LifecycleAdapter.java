/*
 * Passes lifecycle events from an owner to VintageApplication, acting only on ON_START by calling
 * onMoveToForeground; when a logger is given, the call runs only if approveCall returns true.
 */
package com.simple.design.material;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class VintageApplication_LifecycleAdapter implements GeneratedAdapter {
  final VintageApplication application;

  VintageApplication_LifecycleAdapter(VintageApplication receiver) {
    this.application = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean on_any,
      MethodCallsLogger logger) {
    boolean has_logger = logger != null;
    // Calls meant for any event are ignored, because no method here handles every event.
    if (on_any) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!has_logger || logger.approveCall("onMoveToForeground", 1)) {
        application.onMoveToForeground();
      }
    }
  }
}
