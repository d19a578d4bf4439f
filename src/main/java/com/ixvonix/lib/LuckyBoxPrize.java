package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One slot of the lucky-box prize wheel: what it gives (type 0 hints, 1 diamonds, 2 an unlocked
 * picture), its level within that type (0 smallest), how many, its draw weight and the wheel angle
 * it stops at. The table is shared and the dialog tunes it per variant.
 */
public final class LuckyBoxPrize {
    public static final int TYPE_HINT = 0;
    public static final int TYPE_DIAMOND = 1;
    public static final int TYPE_UNLOCK_IMAGE = 2;

    public final int type;
    public final int level;
    public int count;
    public int weight;
    public float angle;

    public LuckyBoxPrize(int type, int level, int count, int weight, float angle) {
        this.type = type;
        this.level = level;
        this.count = count;
        this.weight = weight;
        this.angle = angle;
    }

    /** The eight wheel slots, clockwise from the top, 45 degrees apart. */
    public static final List<LuckyBoxPrize> prizes = new ArrayList<>(Arrays.asList(
            new LuckyBoxPrize(TYPE_HINT, 0, 1, 20, 0f),
            new LuckyBoxPrize(TYPE_DIAMOND, 0, 5, 25, 45f),
            new LuckyBoxPrize(TYPE_HINT, 1, 3, 10, 90f),
            new LuckyBoxPrize(TYPE_DIAMOND, 1, 15, 10, 135f),
            new LuckyBoxPrize(TYPE_UNLOCK_IMAGE, 0, 1, 20, 180f),
            new LuckyBoxPrize(TYPE_HINT, 2, 5, 5, 225f),
            new LuckyBoxPrize(TYPE_DIAMOND, 2, 35, 5, 270f),
            new LuckyBoxPrize(TYPE_UNLOCK_IMAGE, 1, 1, 5, 315f)));

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** The index in prizes of the slot of type at level; -1 when there is none. */
        public int indexOf(int type, int level) {
            for (int i = 0; i < prizes.size(); i++) {
                LuckyBoxPrize prize = prizes.get(i);
                if (prize.type == type && prize.level == level) {
                    return i;
                }
            }
            return -1;
        }
    }
}
