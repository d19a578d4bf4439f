/*
 * Describes the slots of a lucky box: each reward has an index, a weight, a count, a type, a stop
 * angle and a level. A static list holds eight rewards. A 3 by 3 grid caches which reward index
 * belongs to each pair of type and level. equals, hashCode and toString cover all six fields, like
 * a value class.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LuckyBoxReward {
    public final int index;
    public int weight;
    public int rewardCount;
    public final int rewardType;
    /**
     * In the list below the angles step by 45 degrees, from 0 at index 0 to 45 at index 7.
     */
    public float stopAngle;
    public final int level;

    // Cache of reward indexes by [rewardType][level]; -1 means not looked up yet
    @NotNull
    public static ArrayList rewardGrid;

    @NotNull
    public static List<LuckyBoxReward> rewards;

    static {
        // Every grid cell starts at -1, and type and level must each be 0, 1 or 2, or the list
        // lookups throw.
        ArrayList grid = new ArrayList<>(3);
        for (int i = 0; i < 3; i++) {
            ArrayList row = new ArrayList<>(3);
            for (int j = 0; j < 3; j++) {
                row.add(Integer.valueOf(-1));
            }
            grid.add(row);
        }
        rewardGrid = grid;
        // The eight weights add up to 100. Type 2 has no level-2 entry.
        rewards = CollectionsKt.listOf(new LuckyBoxReward[]{new LuckyBoxReward(0, 25, 5, 1, 0.0F, 0),
                new LuckyBoxReward(1, 2, 5, 0, 315.0F, 2), new LuckyBoxReward(2, 8, 15, 1, 270.0F, 1),
                new LuckyBoxReward(3, 8, 3, 0, 225.0F, 1), new LuckyBoxReward(4, 25, 1, 2, 180.0F, 0),
                new LuckyBoxReward(5, 5, 35, 1, 135.0F, 2), new LuckyBoxReward(6, 12, 2, 2, 90.0F, 1),
                new LuckyBoxReward(7, 15, 1, 0, 45.0F, 0)});
    }

    public LuckyBoxReward(int index, int weight, int rewardCount, int rewardType, float stopAngle, int level) {
        this.index = index;
        this.weight = weight;
        this.rewardCount = rewardCount;
        this.rewardType = rewardType;
        this.stopAngle = stopAngle;
        this.level = level;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in in the same order equals compares them, with the float angle mixed
        // apart from the ints, so equal rewards hash alike.
        int result = Integer.hashCode(index) * 31;
        int withWeight = HashMixer.mix(weight, result, 31);
        int withCount = HashMixer.mix(rewardCount, withWeight, 31);
        int withType = HashMixer.mix(rewardType, withCount, 31);
        int withAngle = FloatHashMixer.mix(stopAngle, withType, 31);
        return Integer.hashCode(level) + withAngle;
    }

    @Override
    @NotNull
    public final String toString() {
        return StringBuilders.finish(StringBuilders.create("LuckyBoxReward(index=").append(index).append(", weight=")
                .append(weight).append(", rewardCount=").append(rewardCount).append(", rewardType=").append(rewardType)
                .append(", stopAngle=").append(stopAngle).append(", level="), level, ')');
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LuckyBoxReward)) {
            return false;
        }
        LuckyBoxReward other = (LuckyBoxReward) o;
        if (index != other.index) {
            return false;
        }
        if (weight != other.weight) {
            return false;
        }
        if (rewardCount != other.rewardCount) {
            return false;
        }
        if (rewardType != other.rewardType) {
            return false;
        }
        // Float.compare treats 0.0 and -0.0 as different and NaN as equal to itself.
        if (Float.compare(stopAngle, other.stopAngle) != 0) {
            return false;
        }
        return level == other.level;
    }

    public static final class RewardLookup {
        /**
         * Example: type 1, level 2 finds the cell at -1, scans to reward 5, stores 5 and returns
         * it; later calls return the stored 5. Type 2, level 2 matches nothing, so it returns 0,
         * the same value as reward index 0, and is scanned again on every call.
         */
        public static int findRewardIndex(int type, int level) {
            if (((Number) ((List) LuckyBoxReward.rewardGrid.get(type)).get(level)).intValue() != -1) {
                return ((Number) ((List) LuckyBoxReward.rewardGrid.get(type)).get(level)).intValue();
            }
            for (LuckyBoxReward reward : LuckyBoxReward.rewards) {
                if (reward.level == level && reward.rewardType == type) {
                    ((List) LuckyBoxReward.rewardGrid.get(type)).set(level, reward.index);
                    return reward.index;
                }
            }
            return 0;
        }
    }

}
