package com.ixvonix.lib;

/**
 * Joins two callback contracts and adds no members of its own.
 */
public interface TaskCallbacks extends PaintingViewContract, TaskCallbackBase {

}
