/*
 * Describes the Data Matrix ECC 200 symbol sizes and picks one for a message. lookup walks SYMBOLS
 * in order, skips the shapes and sizes the caller excludes, and returns the first entry whose data
 * capacity fits. The full symbol width and height come from the grid of regions that each
 * dataRegions count maps to. Reed-Solomon interleaving is given by rsBlockData and rsBlockError;
 * Symbol144 overrides the block layout because its blocks are unequal.
 */
package com.ixvonix.lib;

/**
 * One ECC 200 Data Matrix symbol size: how many data and error-correction codewords it holds and
 * how its modules are split into data regions. {@link #lookup} picks the smallest symbol that fits.
 */
public class SymbolInfo {
    /** Every ECC 200 symbol (ISO/IEC 16022 table 7), smallest capacity first. */
    static final SymbolInfo[] SYMBOLS = {
            new SymbolInfo(false, 3, 5, 8, 8, 1),
            new SymbolInfo(false, 5, 7, 10, 10, 1),
            new SymbolInfo(true, 5, 7, 16, 6, 1),
            new SymbolInfo(false, 8, 10, 12, 12, 1),
            new SymbolInfo(true, 10, 11, 14, 6, 2),
            new SymbolInfo(false, 12, 12, 14, 14, 1),
            new SymbolInfo(true, 16, 14, 24, 10, 1),
            new SymbolInfo(false, 18, 14, 16, 16, 1),
            new SymbolInfo(false, 22, 18, 18, 18, 1),
            new SymbolInfo(true, 22, 18, 16, 10, 2),
            new SymbolInfo(false, 30, 20, 20, 20, 1),
            new SymbolInfo(true, 32, 24, 16, 14, 2),
            new SymbolInfo(false, 36, 24, 22, 22, 1),
            new SymbolInfo(false, 44, 28, 24, 24, 1),
            new SymbolInfo(true, 49, 28, 22, 14, 2),
            new SymbolInfo(false, 62, 36, 14, 14, 4),
            new SymbolInfo(false, 86, 42, 16, 16, 4),
            new SymbolInfo(false, 114, 48, 18, 18, 4),
            new SymbolInfo(false, 144, 56, 20, 20, 4),
            new SymbolInfo(false, 174, 68, 22, 22, 4),
            new SymbolInfo(false, 204, 84, 24, 24, 4, 102, 42),
            new SymbolInfo(false, 280, 112, 14, 14, 16, 140, 56),
            new SymbolInfo(false, 368, 144, 16, 16, 16, 92, 36),
            new SymbolInfo(false, 456, 192, 18, 18, 16, 114, 48),
            new SymbolInfo(false, 576, 224, 20, 20, 16, 144, 56),
            new SymbolInfo(false, 696, 272, 22, 22, 16, 174, 68),
            new SymbolInfo(false, 816, 336, 24, 24, 16, 136, 56),
            new SymbolInfo(false, 1050, 408, 18, 18, 36, 175, 68),
            new SymbolInfo(false, 1304, 496, 20, 20, 36, 163, 62),
            new Symbol144(),
    };

    /**
     * Set on the rectangular entries; lookup filters on it for FORCE_SQUARE and FORCE_RECTANGLE.
     */
    public final boolean rectangular;
    /**
     * Total data codewords the symbol holds; lookup compares the message's codeword count against
     * it.
     */
    public final int dataCapacity;
    /**
     * Error-correction codewords summed over all interleaved blocks.
     */
    public final int errorCodewords;
    /** Width and height of one data region, in modules. */
    public final int matrixWidth;
    public final int matrixHeight;
    /**
     * Number of data regions; the region getters handle only 1, 2, 4, 16 and 36 and throw on any
     * other count.
     */
    public final int dataRegions;
    /** Data and error codewords of one interleaved Reed-Solomon block. */
    public final int rsBlockData;
    public final int rsBlockError;

    public SymbolInfo(boolean rectangular, int dataCapacity, int errorCodewords, int matrixWidth, int matrixHeight, int dataRegions) {
        // Without explicit block sizes, the whole symbol is one Reed-Solomon block, so
        // getInterleavedBlockCount gives 1.
        this(rectangular, dataCapacity, errorCodewords, matrixWidth, matrixHeight, dataRegions, dataCapacity, errorCodewords);
    }

    SymbolInfo(boolean rectangular, int dataCapacity, int errorCodewords, int matrixWidth, int matrixHeight, int dataRegions, int rsBlockData, int rsBlockError) {
        this.rectangular = rectangular;
        this.dataCapacity = dataCapacity;
        this.errorCodewords = errorCodewords;
        this.matrixWidth = matrixWidth;
        this.matrixHeight = matrixHeight;
        this.dataRegions = dataRegions;
        this.rsBlockData = rsBlockData;
        this.rsBlockError = rsBlockError;
    }

    /**
     * The first symbol of the allowed shape and size range that holds {@code dataCodewords};
     * throws when none does.
     */
    public static SymbolInfo lookup(int dataCodewords, SymbolShape shape, Dimension minSize, Dimension maxSize) {
        // Because SYMBOLS is sorted by capacity, the first match is the smallest fit. For example,
        // 6 codewords with FORCE_NONE pass over capacities 3, 5 and 5 and return the 8-capacity
        // 14x14 square. With FORCE_RECTANGLE the same 6 codewords return the 10-capacity symbol,
        // which is 2*14+4 = 32 by 6+2 = 8.
        for (SymbolInfo symbol : SYMBOLS) {
            if (shape == SymbolShape.FORCE_SQUARE && symbol.rectangular) {
                continue;
            }
            if (shape == SymbolShape.FORCE_RECTANGLE && !symbol.rectangular) {
                continue;
            }
            // The bounds are compared against full symbol dimensions, and a null bound means no
            // limit.
            if (minSize != null && (symbol.getSymbolWidth() < minSize.width || symbol.getSymbolHeight() < minSize.height)) {
                continue;
            }
            if (maxSize != null && (symbol.getSymbolWidth() > maxSize.width || symbol.getSymbolHeight() > maxSize.height)) {
                continue;
            }
            if (dataCodewords <= symbol.dataCapacity) {
                return symbol;
            }
        }
        // Reached when the message exceeds 1558 codewords or the filters exclude every symbol
        // large enough.
        throw new IllegalArgumentException("Can't find a symbol arrangement that matches the message. Data codewords: " + dataCodewords);
    }

    public final int getHorizontalDataRegions() {
        // Maps the region count to columns of regions: 2 regions sit side by side in a rectangle,
        // and 4 regions form a 2x2 grid.
        switch (this.dataRegions) {
            case 1:
                return 1;
            case 2:
            case 4:
                return 2;
            case 16:
                return 4;
            case 36:
                return 6;
            default:
                throw new IllegalStateException("Cannot handle this number of data regions");
        }
    }

    public final int getVerticalDataRegions() {
        switch (this.dataRegions) {
            case 1:
            case 2:
                return 1;
            case 4:
                return 2;
            case 16:
                return 4;
            case 36:
                return 6;
            default:
                throw new IllegalStateException("Cannot handle this number of data regions");
        }
    }

    /** Symbol width including the two finder/timing modules around each data region. */
    public final int getSymbolWidth() {
        // Each region column adds its matrix width plus 2 modules; for example, 36 regions of 22
        // give 6*22 + 6*2 = 144.
        return getHorizontalDataRegions() * this.matrixWidth + getHorizontalDataRegions() * 2;
    }

    public final int getSymbolHeight() {
        return getVerticalDataRegions() * this.matrixHeight + getVerticalDataRegions() * 2;
    }

    public int getInterleavedBlockCount() {
        // The blocks are equal in size here; for example, 204 data codewords in blocks of 102 give
        // 2 blocks, and 1050 in blocks of 175 give 6.
        return this.dataCapacity / this.rsBlockData;
    }

    /** Data codewords of interleaved block {@code index} (1-based). */
    public int getDataLengthForInterleavedBlock(int index) {
        // Every block has the same length here; the index matters only in Symbol144.
        return this.rsBlockData;
    }

    /** The 144x144 symbol: ten interleaved blocks, the first eight one data codeword longer. */
    static final class Symbol144 extends SymbolInfo {
        Symbol144() {
            // rsBlockData is -1 because the overrides below supply the block count and lengths;
            // the 620 error codewords split into 10 blocks of 62.
            super(false, 1558, 620, 22, 22, 36, -1, 62);
        }

        @Override
        public int getInterleavedBlockCount() {
            return 10;
        }

        @Override
        public int getDataLengthForInterleavedBlock(int index) {
            // 8*156 + 2*155 = 1558, which equals the full data capacity.
            return index <= 8 ? 156 : 155;
        }
    }
}
