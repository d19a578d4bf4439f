/*
 * Defers a fragment callback until the message queue is idle. queueIdle passes the stored module
 * id and key to the fragment's onModuleIdle and returns its answer; under the IdleHandler
 * contract, true keeps the handler registered.
 */
package com.ixvonix.lib;

import android.os.MessageQueue;

import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;

public final class ModuleIdleHandler implements MessageQueue.IdleHandler {

  public final PaintingTaskListContainerFragment fragment;
  public final String moduleId;
  public final String moduleKey;

  public ModuleIdleHandler(PaintingTaskListContainerFragment fragment, String id, String moduleKey) {
    this.fragment = fragment;
    this.moduleId = id;
    this.moduleKey = moduleKey;
  }

  @Override
  public final boolean queueIdle() {
    return this.fragment.onModuleIdle(this.moduleId, this.moduleKey);
  }
}
