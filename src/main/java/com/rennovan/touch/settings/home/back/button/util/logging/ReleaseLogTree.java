package com.rennovan.touch.settings.home.back.button.util.logging;

import timber.log.Timber;

/**
 * Logging tree that discards every message.
 */
public class ReleaseLogTree extends Timber.Tree {

  // Do nothing
  @Override
  protected void log(int priority, String tag, String message, Throwable t) {
  }
}
