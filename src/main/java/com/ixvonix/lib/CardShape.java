package com.ixvonix.lib;

/** Shape of a navigation card: Rectangle uses the big card layout, Square the small one (see CardNavLayout). */
public enum CardShape {
    Rectangle,
    Square
}
