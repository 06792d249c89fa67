package com.rennovan.touch.settings.home.back.button.util.logging;

/**
 * Logging tree that discards every message.
 */
public class ReleaseLogTree extends n.a.a.b {

  // Do nothing
  @Override
  protected void f(int priority, String tag, String message, Throwable t) {
  }
}
