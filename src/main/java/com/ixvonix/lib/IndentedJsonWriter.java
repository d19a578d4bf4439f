/*
 * JsonComposer that writes indented output. Each newLine writes a line feed, then repeats the
 * configured indent string once per current nesting level. writeSpace emits a single space.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class IndentedJsonWriter extends JsonComposer {
    public int indent;
    @NotNull
    public final JsonFormat json;

    public IndentedJsonWriter(@NotNull JsonOutput output, @NotNull JsonFormat json) {
        super(output);
        Intrinsics.checkNotNullParameter(json, "json");
        this.json = json;
    }

    @Override
    public void increaseIndent() {
        // writingFirst is set to true on entering a level and cleared by the next newLine.
        this.writingFirst = true;
        this.indent += 1;
    }

    @Override
    public void newLine() {
        this.writingFirst = false;
        this.printText("\n");

        int count = this.indent;

        // With indent at 2 and a configured indent of four spaces, each line feed is followed by
        // eight spaces.
        for(int i = 0; i < count; ++i) {
            this.printText(this.json.configuration.indent);
        }

    }

    @Override
    public void writeSpace() {
        this.printChar(' ');
    }

    @Override
    public void decreaseIndent() {
        // There is no lower bound, and a negative indent makes the loop in newLine write nothing.
        this.indent += -1;
    }
}
