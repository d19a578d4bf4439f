package com.ixvonix.lib;

/** Holds scheduled tasks so they can be disposed together; a disposed container refuses new ones. */
public interface TaskContainer {
    boolean add(Disposable task);

    boolean remove(Disposable task);
}
