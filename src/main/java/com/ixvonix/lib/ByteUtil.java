/*
 * Turns SVG text into a list of ScaledPath shapes by scanning tags with regular expressions
 * instead of an XML parser. parseScaledPaths walks the tags in document order and keeps a stack of
 * inherited presentation attributes, pushing a level at each opening g or svg and popping it at
 * the matching close. Each shape tag it knows becomes an android.graphics.Path through shape. Its
 * merged style becomes fill and stroke colours, with opacity folded into alpha, plus a stroke
 * width. readScaledPaths loads a file as UTF-8 and feeds it to the same parser, either replacing
 * or appending to the caller's list.
 */
package com.ixvonix.lib;

import android.graphics.Color;
import android.graphics.Path;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a task's contour SVG into ScaledPaths: every path, polygon, polyline, line, rect, circle and
 * ellipse with its fill and stroke (fill, stroke, stroke-width, opacity attributes or a style
 * attribute; inherited from enclosing groups). Transforms are not applied.
 */
public final class ByteUtil {
    private ByteUtil() {
    }

    /**
     * Groups: 1 is "/" on a closing tag, 2 the tag name, 3 the raw attribute text, 4 "/" on a
     * self-closing tag; the lazy group 3 leaves a trailing slash for group 4.
     */
    private static final Pattern TAG = Pattern.compile("<(/?)([A-Za-z][\\w:-]*)([^>]*?)(/?)>", Pattern.DOTALL);
    /**
     * A double-quoted value lands in group 3 and a single-quoted one in group 4, so exactly one of
     * them is set per match.
     */
    private static final Pattern ATTR = Pattern.compile("([\\w:-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')");
    /**
     * Matches signed decimals with an optional exponent, such as "-5", ".5" or "1e-3"; in "10,20
     * -5" it finds 10, 20 and -5, and in "12px" it finds 12.
     */
    private static final Pattern NUMBER = Pattern.compile("[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?");

    /** Replaces the contents of [out] with the shapes of the SVG text [svg]. */
    public static void parseScaledPaths(List<ScaledPath> out, String svg) {
        // The list is emptied even when svg is null or empty, so such input yields no shapes.
        out.clear();
        if (svg == null || svg.isEmpty()) return;
        Deque<Map<String, String>> groups = new ArrayDeque<>();
        // The bottom map is the root level with nothing inherited; the size check below keeps it
        // from ever being popped.
        groups.push(new HashMap<>());
        Matcher m = TAG.matcher(svg);
        while (m.find()) {
            boolean closing = !m.group(1).isEmpty();
            String name = m.group(2).toLowerCase();
            boolean selfClosing = !m.group(4).isEmpty();
            if (name.equals("g") || name.equals("svg")) {
                if (closing) {
                    // An unmatched closing tag would otherwise pop the root level and leave peek()
                    // returning null.
                    if (groups.size() > 1) groups.pop();
                } else if (!selfClosing) {
                    // A new level starts as a copy of its parent, so the group's own attributes
                    // override inherited ones without changing the parent. A self-closing group
                    // has no children and pushes nothing.
                    Map<String, String> attrs = new HashMap<>(groups.peek());
                    attrs.putAll(presentation(m.group(3)));
                    groups.push(attrs);
                }
                continue;
            }
            // Closing tags of shapes carry nothing; unknown tags fall through to shape, which
            // returns null for them.
            if (closing) continue;
            Path path = shape(name, attributes(m.group(3)));
            if (path == null) continue;
            // Inherited group style first, then the shape's own attributes, so the nearest value
            // wins.
            Map<String, String> style = new HashMap<>(groups.peek());
            style.putAll(presentation(m.group(3)));
            // Opacity multiplies both paints: opacity 0.5 with fill-opacity 0.5 gives a fill alpha
            // factor of 0.25.
            float opacity = number(style.get("opacity"), 1f);
            // With no fill anywhere in the chain the fill is black, while a missing stroke stays
            // null, meaning no stroke; an explicit "none" gives null either way.
            Integer fill = color(style.containsKey("fill") ? style.get("fill") : "#000000",
                    opacity * number(style.get("fill-opacity"), 1f));
            Integer stroke = color(style.get("stroke"), opacity * number(style.get("stroke-opacity"), 1f));
            out.add(new ScaledPath(path, fill, stroke, number(style.get("stroke-width"), 1f)));
        }
    }

    /**
     * Adds the shapes of the SVG file [file] to [out]; without [append] the list is emptied first,
     * so reading again does not draw every shape twice.
     */
    public static void readScaledPaths(List<ScaledPath> out, File file, boolean append) {
        String svg;
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) bytes.write(buffer, 0, n);
            svg = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            DebugLog.logError("ByteUtil", "reading " + file + " failed: " + e);
            // On a read failure a replacing call leaves an empty list, and an appending call
            // leaves the list as it was.
            if (!append) out.clear();
            return;
        }
        if (append) {
            // parseScaledPaths clears its target first, so parsing straight into out would discard
            // the shapes already there.
            List<ScaledPath> read = new java.util.ArrayList<>();
            parseScaledPaths(read, svg);
            out.addAll(read);
        } else {
            parseScaledPaths(out, svg);
        }
    }

    private static Map<String, String> attributes(String text) {
        Map<String, String> attrs = new HashMap<>();
        Matcher m = ATTR.matcher(text);
        while (m.find()) attrs.put(m.group(1), m.group(3) != null ? m.group(3) : m.group(4));
        return attrs;
    }

    /** The presentation attributes of a tag; a style attribute overrides the plain ones. */
    private static Map<String, String> presentation(String text) {
        Map<String, String> attrs = attributes(text);
        Map<String, String> out = new HashMap<>();
        // Only these six keys are copied from plain attributes, with whitespace trimmed.
        for (String key : new String[]{"fill", "stroke", "stroke-width", "opacity", "fill-opacity", "stroke-opacity"}) {
            if (attrs.containsKey(key)) out.put(key, attrs.get(key).trim());
        }
        String style = attrs.get("style");
        if (style != null) {
            // "fill:red;stroke:none" gives fill "red" and stroke "none". A part with no colon, or
            // one starting with a colon, is skipped. Because style is read after the plain
            // attributes, it overrides them.
            for (String part : style.split(";")) {
                int colon = part.indexOf(':');
                if (colon > 0) out.put(part.substring(0, colon).trim(), part.substring(colon + 1).trim());
            }
        }
        return out;
    }

    private static Path shape(String name, Map<String, String> a) {
        switch (name) {
            case "path": {
                String d = a.get("d");
                if (d == null || d.trim().isEmpty()) return null;
                try {
                    return PathDataParser.createPath(d);
                } catch (IllegalArgumentException e) {
                    DebugLog.logError("ByteUtil", "bad path: " + e.getMessage());
                    return null;
                }
            }
            case "polygon":
            case "polyline": {
                float[] p = numbers(a.get("points"));
                // At least two points are needed. An odd trailing number is ignored by the loop
                // bound, e.g. "0,0 10,0 10" draws a single segment.
                if (p.length < 4) return null;
                Path path = new Path();
                path.moveTo(p[0], p[1]);
                for (int i = 2; i + 1 < p.length; i += 2) path.lineTo(p[i], p[i + 1]);
                // A polygon closes back to its first point, while a polyline stays open.
                if (name.equals("polygon")) path.close();
                return path;
            }
            case "line": {
                Path path = new Path();
                path.moveTo(number(a.get("x1"), 0f), number(a.get("y1"), 0f));
                path.lineTo(number(a.get("x2"), 0f), number(a.get("y2"), 0f));
                return path;
            }
            case "rect": {
                float x = number(a.get("x"), 0f), y = number(a.get("y"), 0f);
                float w = number(a.get("width"), 0f), h = number(a.get("height"), 0f);
                if (w <= 0 || h <= 0) return null;
                Path path = new Path();
                // Each radius falls back to the other: rx="4" alone gives 4 by 4 corners, ry="3"
                // alone gives 3 by 3, and neither gives square corners.
                float rx = number(a.get("rx"), number(a.get("ry"), 0f)), ry = number(a.get("ry"), rx);
                path.addRoundRect(x, y, x + w, y + h, rx, ry, Path.Direction.CW);
                return path;
            }
            case "circle": {
                float r = number(a.get("r"), 0f);
                if (r <= 0) return null;
                Path path = new Path();
                path.addCircle(number(a.get("cx"), 0f), number(a.get("cy"), 0f), r, Path.Direction.CW);
                return path;
            }
            case "ellipse": {
                float cx = number(a.get("cx"), 0f), cy = number(a.get("cy"), 0f);
                float rx = number(a.get("rx"), 0f), ry = number(a.get("ry"), 0f);
                if (rx <= 0 || ry <= 0) return null;
                Path path = new Path();
                // The oval's bounds are the centre plus or minus each radius, e.g. cx=10, rx=4
                // spans 6 to 14.
                path.addOval(cx - rx, cy - ry, cx + rx, cy + ry, Path.Direction.CW);
                return path;
            }
            default:
                return null;
        }
    }

    private static float[] numbers(String text) {
        if (text == null) return new float[0];
        Matcher m = NUMBER.matcher(text);
        java.util.ArrayList<Float> list = new java.util.ArrayList<>();
        while (m.find()) list.add(Float.parseFloat(m.group()));
        float[] out = new float[list.size()];
        for (int i = 0; i < out.length; i++) out[i] = list.get(i);
        return out;
    }

    private static float number(String text, float fallback) {
        if (text == null) return fallback;
        Matcher m = NUMBER.matcher(text);
        // Only the first number counts: "2px" gives 2, and "none" or any text without digits gives
        // the fallback.
        return m.find() ? Float.parseFloat(m.group()) : fallback;
    }

    /** A colour with [alpha] applied, or null for "none" / "transparent". Unknown colours are black. */
    private static Integer color(String value, float alpha) {
        if (value == null) return null;
        String v = value.trim().toLowerCase();
        if (v.isEmpty() || v.equals("none") || v.equals("transparent")) return null;
        int rgb;
        try {
            // In the three-digit form each hex digit times 17 doubles it: "#f80" gives 255, 136,
            // 0.
            if (v.startsWith("#") && v.length() == 4) {
                rgb = Color.rgb(Integer.parseInt(v.substring(1, 2), 16) * 17,
                        Integer.parseInt(v.substring(2, 3), 16) * 17, Integer.parseInt(v.substring(3, 4), 16) * 17);
            } else if (v.startsWith("rgb")) {
                float[] c = numbers(v);
                // "rgb(255, 0, 0)" gives 255, 0, 0; values are truncated to int, and any fourth
                // value of rgba is ignored.
                rgb = c.length >= 3 ? Color.rgb((int) c[0], (int) c[1], (int) c[2]) : Color.BLACK;
            } else {
                // Handles #rrggbb, #aarrggbb and the named colours Color knows; anything else
                // throws and becomes black below.
                rgb = Color.parseColor(v);
            }
        } catch (IllegalArgumentException e) {
            rgb = Color.BLACK;
        }
        // The factor is clamped to 0..1 and scales the colour's own alpha: #80ff0000 (alpha 128)
        // at 0.5 gives alpha 64.
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * Color.alpha(rgb));
        // Keeps the RGB bits and swaps in the new alpha byte.
        return (rgb & 0x00FFFFFF) | (a << 24);
    }
}
