/*
 * Turns an SVG path string into geometry. A small tokenizer reads command letters, numbers and arc
 * flags, and parse walks them while tracking the current point, the sub-path start and the last
 * control point. It emits only absolute move, line, cubic, quad and close calls to a Sink.
 * createPath's Sink forwards those calls to an android Path, while toPolygons' Sink flattens
 * curves into points and collects one float array per sub-path. Arcs become cubic segments before
 * reaching a Sink, malformed data throws IllegalArgumentException, and null data yields an empty
 * result.
 */
package com.ixvonix.lib;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses SVG path data (M L H V C S Q T A Z, absolute and relative) into an android.graphics.Path,
 * or into flattened polygons for hit-testing and bounds.
 */
public final class PathDataParser {
    private PathDataParser() {
    }

    /** Receives the parsed path as absolute move/line/cubic/quad/close calls. */
    interface Sink {
        void moveTo(float x, float y);

        void lineTo(float x, float y);

        void cubicTo(float x1, float y1, float x2, float y2, float x, float y);

        void quadTo(float x1, float y1, float x, float y);

        void close();
    }

    /**
     * Null input returns an empty Path, since parse returns at once.
     */
    public static Path createPath(String pathData) {
        final Path path = new Path();
        parse(pathData, new Sink() {
            public void moveTo(float x, float y) { path.moveTo(x, y); }
            public void lineTo(float x, float y) { path.lineTo(x, y); }
            public void cubicTo(float x1, float y1, float x2, float y2, float x, float y) { path.cubicTo(x1, y1, x2, y2, x, y); }
            public void quadTo(float x1, float y1, float x, float y) { path.quadTo(x1, y1, x, y); }
            public void close() { path.close(); }
        });
        return path;
    }

    /** Each sub-path as a polygon {x0, y0, x1, y1, ...}; curves are split into 16 segments. */
    public static List<float[]> toPolygons(String pathData) {
        // Sub-paths with fewer than three points (under six floats) are dropped when flushed, so a
        // lone moveTo or a single line adds nothing.
        final List<float[]> out = new ArrayList<>();
        parse(pathData, new Sink() {
            // cur is the polygon being built and lx, ly the last point added; cur is null after a
            // close until the next draw.
            FloatList cur;
            float lx, ly;

            void start(float x, float y) {
                if (cur != null && cur.size >= 6) out.add(cur.toArray());
                cur = new FloatList();
                add(x, y);
            }

            void add(float x, float y) {
                // A draw after close has no open polygon, so one is started at the last point,
                // which close set to the closed sub-path's start; e.g. after M0 0 L10 0 L10 10 Z,
                // a following L5 5 begins a new polygon at (0,0).
                if (cur == null) start(lx, ly);
                cur.add(x);
                cur.add(y);
                lx = x;
                ly = y;
            }

            public void moveTo(float x, float y) { start(x, y); }
            public void lineTo(float x, float y) { add(x, y); }

            public void cubicTo(float x1, float y1, float x2, float y2, float x, float y) {
                // The curve starts at the last added point. t runs from 1/16 to 1, so that start
                // point, already in the list, is not repeated, and at t = 1 u is 0, so the last
                // sample lands exactly on (x, y).
                float x0 = lx, y0 = ly;
                for (int i = 1; i <= 16; i++) {
                    float t = i / 16f, u = 1 - t;
                    add(u * u * u * x0 + 3 * u * u * t * x1 + 3 * u * t * t * x2 + t * t * t * x,
                            u * u * u * y0 + 3 * u * u * t * y1 + 3 * u * t * t * y2 + t * t * t * y);
                }
            }

            public void quadTo(float x1, float y1, float x, float y) {
                // Same 16-step sampling as cubicTo, using the quadratic Bernstein form.
                float x0 = lx, y0 = ly;
                for (int i = 1; i <= 16; i++) {
                    float t = i / 16f, u = 1 - t;
                    add(u * u * x0 + 2 * u * t * x1 + t * t * x, u * u * y0 + 2 * u * t * y1 + t * t * y);
                }
            }

            public void close() {
                // The polygon is flushed without repeating its first point, and the pen moves back
                // to that point to match parse resetting its current point on Z; with cur already
                // null, nothing changes.
                if (cur != null && cur.size >= 6) out.add(cur.toArray());
                float sx = cur != null && cur.size >= 2 ? cur.data[0] : lx;
                float sy = cur != null && cur.size >= 2 ? cur.data[1] : ly;
                cur = null;
                lx = sx;
                ly = sy;
            }
        }, out);
        return out;
    }

    static void parse(String d, Sink sink) {
        parse(d, sink, null);
    }

    private static void parse(String d, Sink sink, List<float[]> flushTo) {
        if (d == null) return;
        Tokenizer tk = new Tokenizer(d);
        float cx = 0, cy = 0;      // current point
        float sx = 0, sy = 0;      // sub-path start
        float rx2 = 0, ry2 = 0;    // last control point, for S and T
        // prev is the last command run, used by S and T to decide whether to reflect the stored
        // control point.
        char prev = ' ';
        // cmd persists between iterations, so numbers with no letter repeat it; e.g. M0 0 10 0 10
        // 10 gives moveTo(0,0), lineTo(10,0), lineTo(10,10).
        char cmd = ' ';
        while (true) {
            char c = tk.nextCommand();
            // A letter switches the command. Otherwise the loop needs a number to repeat the
            // current one: it ends at the end of input and throws on any other character or on
            // numbers before any command.
            if (c != 0) {
                cmd = c;
            } else if (!tk.hasNumber()) {
                if (tk.atEnd()) break;
                throw new IllegalArgumentException("Bad path data at " + tk.pos + ": " + d);
            } else if (cmd == ' ') {
                throw new IllegalArgumentException("Path data must start with a command: " + d);
            }
            boolean rel = Character.isLowerCase(cmd);
            // Relative commands offset from the current point; a leading relative m sees (0,0) and
            // so acts as absolute.
            float ox = rel ? cx : 0, oy = rel ? cy : 0;
            switch (Character.toUpperCase(cmd)) {
                case 'M': {
                    cx = ox + tk.num();
                    cy = oy + tk.num();
                    sx = cx;
                    sy = cy;
                    sink.moveTo(cx, cy);
                    // further pairs after M are implicit L
                    cmd = rel ? 'l' : 'L';
                    break;
                }
                case 'L':
                    cx = ox + tk.num();
                    cy = oy + tk.num();
                    sink.lineTo(cx, cy);
                    break;
                case 'H':
                    cx = ox + tk.num();
                    sink.lineTo(cx, cy);
                    break;
                case 'V':
                    cy = (rel ? cy : 0) + tk.num();
                    sink.lineTo(cx, cy);
                    break;
                case 'C': {
                    float x1 = ox + tk.num(), y1 = oy + tk.num();
                    float x2 = ox + tk.num(), y2 = oy + tk.num();
                    cx = ox + tk.num();
                    cy = oy + tk.num();
                    sink.cubicTo(x1, y1, x2, y2, cx, cy);
                    rx2 = x2;
                    ry2 = y2;
                    break;
                }
                case 'S': {
                    char p = Character.toUpperCase(prev);
                    // After a C or S, the first control point mirrors the stored one about the
                    // current point, e.g. stored (4,2) and current (6,4) give (8,6); otherwise it
                    // equals the current point.
                    float x1 = (p == 'C' || p == 'S') ? 2 * cx - rx2 : cx;
                    float y1 = (p == 'C' || p == 'S') ? 2 * cy - ry2 : cy;
                    float x2 = ox + tk.num(), y2 = oy + tk.num();
                    cx = ox + tk.num();
                    cy = oy + tk.num();
                    sink.cubicTo(x1, y1, x2, y2, cx, cy);
                    rx2 = x2;
                    ry2 = y2;
                    break;
                }
                case 'Q': {
                    float x1 = ox + tk.num(), y1 = oy + tk.num();
                    cx = ox + tk.num();
                    cy = oy + tk.num();
                    sink.quadTo(x1, y1, cx, cy);
                    // Q and T also store their control point in rx2, ry2, but S and T reflect it
                    // only after their own curve family, so a stale value from the other family is
                    // ignored.
                    rx2 = x1;
                    ry2 = y1;
                    break;
                }
                case 'T': {
                    char p = Character.toUpperCase(prev);
                    float x1 = (p == 'Q' || p == 'T') ? 2 * cx - rx2 : cx;
                    float y1 = (p == 'Q' || p == 'T') ? 2 * cy - ry2 : cy;
                    cx = ox + tk.num();
                    cy = oy + tk.num();
                    sink.quadTo(x1, y1, cx, cy);
                    rx2 = x1;
                    ry2 = y1;
                    break;
                }
                case 'A': {
                    // Radii and rotation are never offset, even for relative a; only the endpoint
                    // is.
                    float rx = tk.num(), ry = tk.num(), rot = tk.num();
                    boolean large = tk.flag(), sweep = tk.flag();
                    float x = ox + tk.num(), y = oy + tk.num();
                    arcTo(sink, cx, cy, rx, ry, rot, large, sweep, x, y);
                    cx = x;
                    cy = y;
                    break;
                }
                case 'Z':
                    // The sink closes before the current point returns to the sub-path start, so
                    // relative commands after Z are measured from that start.
                    sink.close();
                    cx = sx;
                    cy = sy;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown path command '" + cmd + "': " + d);
            }
            prev = cmd;
            if (Character.toUpperCase(cmd) == 'Z') {
                // Z takes no numbers; a number right after it is an error caught above
                cmd = ' ';
                prev = 'Z';
            }
        }
        if (flushTo != null) sink.close();
    }

    /** SVG elliptical arc (endpoint form) as cubic Béziers, per SVG 1.1 appendix F.6. */
    private static void arcTo(Sink sink, float x0, float y0, float rx, float ry, float angle,
                              boolean large, boolean sweep, float x, float y) {
        // An arc ending at its own start draws nothing, and a zero radius becomes a straight line.
        if (x0 == x && y0 == y) return;
        if (rx == 0 || ry == 0) {
            sink.lineTo(x, y);
            return;
        }
        // The half-difference of the endpoints is rotated into the ellipse's frame, giving (x1p,
        // y1p).
        double phi = Math.toRadians(angle % 360);
        double cos = Math.cos(phi), sin = Math.sin(phi);
        double dx = (x0 - x) / 2.0, dy = (y0 - y) / 2.0;
        double x1p = cos * dx + sin * dy;
        double y1p = -sin * dx + cos * dy;
        double arx = Math.abs(rx), ary = Math.abs(ry);
        double lambda = (x1p * x1p) / (arx * arx) + (y1p * y1p) / (ary * ary);
        // A lambda above 1 means the radii cannot span the endpoints, so both are scaled up by
        // sqrt(lambda); e.g. from (0,0) to (10,0) with rx = ry = 1 and no rotation, x1p = -5,
        // lambda = 25 and the radii become 5.
        if (lambda > 1) {
            double s = Math.sqrt(lambda);
            arx *= s;
            ary *= s;
        }
        double num = arx * arx * ary * ary - arx * arx * y1p * y1p - ary * ary * x1p * x1p;
        double den = arx * arx * y1p * y1p + ary * ary * x1p * x1p;
        // Continuing that example, num is 0, so coef is 0 and the centre lands at the midpoint
        // (5,0), giving a half circle; max(0, ...) keeps a slightly negative ratio from rounding
        // out of sqrt.
        double coef = den == 0 ? 0 : Math.sqrt(Math.max(0, num / den));
        // The sign picks one of the two candidate centres, according to the large-arc and sweep
        // flags.
        if (large == sweep) coef = -coef;
        double cxp = coef * arx * y1p / ary;
        double cyp = -coef * ary * x1p / arx;
        double ccx = cos * cxp - sin * cyp + (x0 + x) / 2.0;
        double ccy = sin * cxp + cos * cyp + (y0 + y) / 2.0;
        double theta1 = Math.atan2((y1p - cyp) / ary, (x1p - cxp) / arx);
        double theta2 = Math.atan2((-y1p - cyp) / ary, (-x1p - cxp) / arx);
        double delta = theta2 - theta1;
        // delta is forced positive for sweep and negative otherwise, so the arc runs in the
        // flagged direction and may exceed a half turn.
        if (sweep && delta < 0) delta += 2 * Math.PI;
        if (!sweep && delta > 0) delta -= 2 * Math.PI;
        // Each cubic covers at most a quarter turn; the 1e-7 keeps an exact quarter turn from
        // rounding up to two segments, while delta = π gives 2.
        int segs = (int) Math.ceil(Math.abs(delta) / (Math.PI / 2) - 1e-7);
        if (segs < 1) segs = 1;
        double step = delta / segs;
        // Tangent length factor for each segment: for a quarter turn, 4/3·tan(π/8) ≈ 0.552.
        double t = 4.0 / 3.0 * Math.tan(step / 4);
        double a = theta1;
        double px = x0, py = y0;
        for (int i = 0; i < segs; i++) {
            double a2 = a + step;
            double c1 = Math.cos(a), s1 = Math.sin(a), c2 = Math.cos(a2), s2 = Math.sin(a2);
            // derivative-based control points on the unit circle, then scale/rotate/translate
            double e1x = c1 - t * s1, e1y = s1 + t * c1;
            double e2x = c2 + t * s2, e2y = s2 - t * c2;
            double q1x = ccx + arx * e1x * cos - ary * e1y * sin;
            double q1y = ccy + arx * e1x * sin + ary * e1y * cos;
            double q2x = ccx + arx * e2x * cos - ary * e2y * sin;
            double q2y = ccy + arx * e2x * sin + ary * e2y * cos;
            // The last segment ends exactly on the given endpoint instead of the computed one, so
            // float error leaves no gap.
            double ex = i == segs - 1 ? x : ccx + arx * c2 * cos - ary * s2 * sin;
            double ey = i == segs - 1 ? y : ccy + arx * c2 * sin + ary * s2 * cos;
            sink.cubicTo((float) q1x, (float) q1y, (float) q2x, (float) q2y, (float) ex, (float) ey);
            px = ex;
            py = ey;
            a = a2;
        }
    }

    private static final class FloatList {
        float[] data = new float[32];
        int size;

        void add(float v) {
            // Capacity doubles from 32 whenever it is full.
            if (size == data.length) data = java.util.Arrays.copyOf(data, size * 2);
            data[size++] = v;
        }

        float[] toArray() {
            // Returns a copy trimmed to size, so later adds cannot change an array already handed
            // out.
            return java.util.Arrays.copyOf(data, size);
        }
    }

    private static final class Tokenizer {
        final String s;
        int pos;

        Tokenizer(String s) {
            this.s = s;
        }

        void skipSeparators() {
            while (pos < s.length()) {
                char c = s.charAt(pos);
                // Commas and whitespace are interchangeable, and any run of them counts as one
                // separator.
                if (c == ',' || Character.isWhitespace(c)) pos++;
                else break;
            }
        }

        boolean atEnd() {
            skipSeparators();
            return pos >= s.length();
        }

        /** Returns the command letter at the cursor and moves past it, or 0 if none is there. */
        char nextCommand() {
            skipSeparators();
            if (pos >= s.length()) return 0;
            char c = s.charAt(pos);
            // Only the letters handled in parse count as commands; any other character returns 0,
            // and parse then throws.
            if ("MmLlHhVvCcSsQqTtAaZz".indexOf(c) >= 0) {
                pos++;
                return c;
            }
            return 0;
        }

        boolean hasNumber() {
            skipSeparators();
            if (pos >= s.length()) return false;
            char c = s.charAt(pos);
            // Only the first character is checked here; num validates the rest.
            return (c >= '0' && c <= '9') || c == '-' || c == '+' || c == '.';
        }

        boolean flag() {
            skipSeparators();
            if (pos >= s.length()) throw new IllegalArgumentException("Missing arc flag: " + s);
            // A flag is exactly one character, so packed forms split apart; e.g. A5 5 0 1110 10
            // reads flags 1 and 1, then x = 10 and y = 10.
            char c = s.charAt(pos++);
            if (c == '0') return false;
            if (c == '1') return true;
            throw new IllegalArgumentException("Bad arc flag '" + c + "': " + s);
        }

        float num() {
            skipSeparators();
            int start = pos;
            if (pos < s.length() && (s.charAt(pos) == '-' || s.charAt(pos) == '+')) pos++;
            boolean dot = false, digits = false;
            // A second dot ends the number, so 1.5.5 reads as 1.5 and then .5.
            while (pos < s.length()) {
                char c = s.charAt(pos);
                if (c >= '0' && c <= '9') {
                    digits = true;
                    pos++;
                } else if (c == '.' && !dot) {
                    dot = true;
                    pos++;
                } else {
                    break;
                }
            }
            // An exponent is taken only after digits and only if it has digits itself; otherwise
            // the cursor returns to the e. For example, 2e3 reads as 2000, but 2e alone reads as
            // 2.
            if (digits && pos < s.length() && (s.charAt(pos) == 'e' || s.charAt(pos) == 'E')) {
                int save = pos;
                pos++;
                if (pos < s.length() && (s.charAt(pos) == '-' || s.charAt(pos) == '+')) pos++;
                int expStart = pos;
                while (pos < s.length() && Character.isDigit(s.charAt(pos))) pos++;
                if (pos == expStart) pos = save;
            }
            // A lone sign or dot has no digits and throws.
            if (!digits) throw new IllegalArgumentException("Expected a number at " + start + ": " + s);
            return Float.parseFloat(s.substring(start, pos));
        }
    }
}
