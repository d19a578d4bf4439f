package com.norsalix.art.model;

import androidx.annotation.Nullable;

/** Server answer for one puzzle event: the event with its task list. */
public class PuzzleEventResponse {
    @Nullable
    public PuzzleEventInfo puzzleEventInfo;

    @Nullable
    public PuzzleEventInfo getPuzzleEventInfo() { return puzzleEventInfo; }

    public void setPuzzleEventInfo(@Nullable PuzzleEventInfo puzzleEventInfo) { this.puzzleEventInfo = puzzleEventInfo; }
}
