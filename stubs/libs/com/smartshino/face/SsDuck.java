/*
 * Stand-in for the smartshino face SDK's SsDuck (the live-capture engine, a native library that no
 * registry serves). The image conversions (NV21 to RGB24, rotate, mirror, crop, RGB24 to JPEG) are
 * done for real in plain Java. Face finding is plain: the largest skin-coloured region that holds
 * two dark eye spots in its upper part; the attributes (eye points, eye and mouth opening, turn,
 * nod, clarity) are measured from those spots.
 */
package com.smartshino.face;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class SsDuck {

    /** The one engine setting passed to the calls that take one. */
    public static final int ENV_SET = 0;

    private int algW;
    private int algH;
    /** What the last SsMobiFrame found, null when it found no face. */
    private Face last;

    public int init() {
        last = null;
        return 0;
    }

    /** NV21 (Y plane, then interleaved V/U at half size) to RGB24. */
    public int YuvToRgb(byte[] yuv, int w, int h, byte[] rgb) {
        int frame = w * h;
        for (int y = 0; y < h; y++) {
            int uv = frame + (y >> 1) * w;
            for (int x = 0; x < w; x++) {
                int lum = (yuv[y * w + x] & 0xff) - 16;
                if (lum < 0) {
                    lum = 0;
                }
                int i = uv + (x & ~1);
                int v = (yuv[i] & 0xff) - 128;
                int u = (yuv[i + 1] & 0xff) - 128;
                int c = 1192 * lum;
                int o = (y * w + x) * 3;
                rgb[o] = (byte) clamp((c + 1634 * v) >> 10);
                rgb[o + 1] = (byte) clamp((c - 833 * v - 400 * u) >> 10);
                rgb[o + 2] = (byte) clamp((c + 2066 * u) >> 10);
            }
        }
        return 0;
    }

    /**
     * Turns an RGB24 image in place: 0 none, 1/2/3 a quarter/half/three quarters clockwise, -1 a
     * quarter anticlockwise, -1000 a left-right mirror. wh (width, height) is updated.
     */
    public int DoRotate(byte[] rgb, int[] wh, int code) {
        int w = wh[0];
        int h = wh[1];
        int turns;
        if (code == -1000) {
            for (int y = 0; y < h; y++) {
                for (int a = y * w * 3, b = (y * w + w - 1) * 3; a < b; a += 3, b -= 3) {
                    for (int k = 0; k < 3; k++) {
                        byte t = rgb[a + k];
                        rgb[a + k] = rgb[b + k];
                        rgb[b + k] = t;
                    }
                }
            }
            return 0;
        } else if (code == -1) {
            turns = 3;
        } else if (code >= 1 && code <= 3) {
            turns = code;
        } else {
            return 0;
        }
        byte[] src = new byte[w * h * 3];
        System.arraycopy(rgb, 0, src, 0, src.length);
        int nw = turns == 2 ? w : h;
        int nh = turns == 2 ? h : w;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int nx;
                int ny;
                if (turns == 1) {
                    nx = h - 1 - y;
                    ny = x;
                } else if (turns == 2) {
                    nx = w - 1 - x;
                    ny = h - 1 - y;
                } else {
                    nx = y;
                    ny = w - 1 - x;
                }
                System.arraycopy(src, (y * w + x) * 3, rgb, (ny * nw + nx) * 3, 3);
            }
        }
        wh[0] = nw;
        wh[1] = nh;
        return 0;
    }

    /** Copies rect {x, y, w, h} of src (srcW x srcH) into dst; parts outside src are black. */
    public int CropImg(byte[] dst, int[] rect, byte[] src, int srcW, int srcH, int flag, int env) {
        for (int y = 0; y < rect[3]; y++) {
            for (int x = 0; x < rect[2]; x++) {
                int sx = rect[0] + x;
                int sy = rect[1] + y;
                int d = (y * rect[2] + x) * 3;
                int s = (sy * srcW + sx) * 3;
                if (sx < 0 || sy < 0 || sx >= srcW || sy >= srcH || s + 2 >= src.length) {
                    dst[d] = dst[d + 1] = dst[d + 2] = 0;
                } else {
                    System.arraycopy(src, s, dst, d, 3);
                }
            }
        }
        return 0;
    }

    /** Sets the size of the images that SsMobiFrame is given next. */
    public int Alginit(int w, int h) {
        algW = w;
        algH = h;
        return 0;
    }

    /** Looks for a face in an RGB24 image of the Alginit size; returns the number found (0/1). */
    public int SsMobiFrame(byte[] rgb, int a, int b, int env) {
        last = Face.find(rgb, algW, algH);
        return last == null ? 0 : 1;
    }

    /**
     * Reads an attribute of the last face found: 10004 clarity, 5 eye points (x1, y1, x2, y2), 6
     * eye opening, 8 mouth opening, 0 head position (turn, nod, tilt). Negative with no face.
     */
    public int SsMobiIsoGo(int type, int[] out, int a, int b, int env) {
        Face f = last;
        if (f == null) {
            return -5;
        }
        switch (type) {
            case 10004:
                out[0] = f.clarity;
                break;
            case 5:
                out[0] = f.eyeX[0];
                out[1] = f.eyeY[0];
                out[2] = f.eyeX[1];
                out[3] = f.eyeY[1];
                break;
            case 6:
                out[0] = Math.min(f.eyeOpen[0], f.eyeOpen[1]);
                out[1] = f.eyeOpen[0];
                out[2] = f.eyeOpen[1];
                break;
            case 8:
                out[0] = f.mouthOpen;
                break;
            case 0:
                out[0] = f.turn;
                out[1] = f.nod;
                out[2] = f.tilt;
                break;
            default:
                return -3;
        }
        return 0;
    }

    /** Encodes an RGB24 image as JPEG into jpg; returns the JPEG's length. */
    public int RgbToJpg(byte[] rgb, int w, int h, byte[] jpg, int a, int b) {
        int[] argb = new int[w * h];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = 0xff000000 | (rgb[i * 3] & 0xff) << 16 | (rgb[i * 3 + 1] & 0xff) << 8
                    | (rgb[i * 3 + 2] & 0xff);
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        bitmap.recycle();
        byte[] data = out.toByteArray();
        int n = Math.min(data.length, jpg.length);
        System.arraycopy(data, 0, jpg, 0, n);
        return n;
    }

    static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    static int luma(byte[] rgb, int p) {
        return ((rgb[p] & 0xff) * 299 + (rgb[p + 1] & 0xff) * 587 + (rgb[p + 2] & 0xff) * 114) / 1000;
    }

    static boolean skin(byte[] rgb, int p) {
        int r = rgb[p] & 0xff;
        int g = rgb[p + 1] & 0xff;
        int b = rgb[p + 2] & 0xff;
        return r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15
                && r - g > 15;
    }

    /** A face found in an RGB24 image: its box, eye and mouth spots, and the measures. */
    static final class Face {
        int x0, y0, x1, y1;
        int[] eyeX = new int[2];
        int[] eyeY = new int[2];
        int[] eyeOpen = new int[2];
        int mouthX, mouthY, mouthW, mouthOpen;
        int turn, nod, tilt, clarity;

        static Face find(byte[] rgb, int w, int h) {
            if (rgb == null || w <= 0 || h <= 0 || rgb.length < w * h * 3) {
                return null;
            }
            // skin cells, then the largest 4-connected group of them
            int c = Math.max(1, Math.min(w, h) / 120);
            int gw = w / c;
            int gh = h / c;
            boolean[] cell = new boolean[gw * gh];
            for (int gy = 0; gy < gh; gy++) {
                for (int gx = 0; gx < gw; gx++) {
                    int n = 0;
                    for (int y = gy * c; y < gy * c + c; y++) {
                        for (int x = gx * c; x < gx * c + c; x++) {
                            if (skin(rgb, (y * w + x) * 3)) {
                                n++;
                            }
                        }
                    }
                    cell[gy * gw + gx] = n * 2 >= c * c;
                }
            }
            int[] box = largest(cell, gw, gh);
            if (box == null) {
                return null;
            }
            Face f = new Face();
            f.x0 = box[0] * c;
            f.y0 = box[1] * c;
            f.x1 = (box[2] + 1) * c;
            f.y1 = (box[3] + 1) * c;
            int bw = f.x1 - f.x0;
            int bh = f.y1 - f.y0;
            if (bw < 16 || bh < 16 || box[4] * 50 < gw * gh / 10) {
                return null;
            }
            // dark spots inside the box: not skin and much darker than the skin
            long sum = 0;
            int count = 0;
            for (int y = f.y0; y < f.y1; y++) {
                for (int x = f.x0; x < f.x1; x++) {
                    int p = (y * w + x) * 3;
                    if (skin(rgb, p)) {
                        sum += luma(rgb, p);
                        count++;
                    }
                }
            }
            if (count == 0) {
                return null;
            }
            int limit = (int) (sum / count * 55 / 100);
            boolean[] dark = new boolean[bw * bh];
            for (int y = 0; y < bh; y++) {
                for (int x = 0; x < bw; x++) {
                    int p = ((f.y0 + y) * w + f.x0 + x) * 3;
                    dark[y * bw + x] = !skin(rgb, p) && luma(rgb, p) < limit;
                }
            }
            java.util.List<int[]> spots = spots(dark, bw, bh);
            int minArea = Math.max(4, bw * bh / 1000);
            int[] left = null;
            int[] right = null;
            int[] mouth = null;
            for (int[] s : spots) {
                // s: area, minX, minY, maxX, maxY, sumX, sumY, touches the box edge
                if (s[7] != 0 || s[0] < minArea) {
                    continue;
                }
                int cx = s[5] / s[0];
                int cy = s[6] / s[0];
                if (cy > bh * 15 / 100 && cy < bh * 60 / 100 && (s[3] - s[1]) < bw * 40 / 100) {
                    if (cx < bw / 2) {
                        if (left == null || s[0] > left[0]) {
                            left = s;
                        }
                    } else if (right == null || s[0] > right[0]) {
                        right = s;
                    }
                } else if (cy >= bh * 60 / 100 && cy < bh * 95 / 100 && Math.abs(cx - bw / 2) < bw / 4) {
                    if (mouth == null || s[0] > mouth[0]) {
                        mouth = s;
                    }
                }
            }
            if (left == null || right == null) {
                return null;
            }
            int[][] eyes = {left, right};
            for (int i = 0; i < 2; i++) {
                int[] s = eyes[i];
                f.eyeX[i] = f.x0 + s[5] / s[0];
                f.eyeY[i] = f.y0 + s[6] / s[0];
                f.eyeOpen[i] = Math.min(100, 100 * (s[4] - s[2] + 1) / (s[3] - s[1] + 1));
            }
            if (mouth != null) {
                f.mouthX = f.x0 + mouth[5] / mouth[0];
                f.mouthY = f.y0 + mouth[6] / mouth[0];
                f.mouthW = mouth[3] - mouth[1] + 1;
                f.mouthOpen = Math.min(100, 100 * (mouth[4] - mouth[2] + 1) / f.mouthW);
            }
            double midX = (f.eyeX[0] + f.eyeX[1]) / 2.0;
            double midY = (f.eyeY[0] + f.eyeY[1]) / 2.0;
            f.turn = (int) Math.round((midX - (f.x0 + f.x1) / 2.0) / (bw / 2.0) * 45);
            f.nod = (int) Math.round((0.5 - (midY - f.y0) / bh) * 100);
            f.tilt = (int) Math.round(Math.toDegrees(Math.atan2(f.eyeY[1] - f.eyeY[0],
                    f.eyeX[1] - f.eyeX[0])));
            f.clarity = clarity(rgb, w, f);
            return f;
        }

        /** Mean strength of the edges in the box, 0..100. */
        private static int clarity(byte[] rgb, int w, Face f) {
            long sum = 0;
            int n = 0;
            for (int y = f.y0; y < f.y1 - 1; y++) {
                for (int x = f.x0; x < f.x1 - 1; x++) {
                    int p = (y * w + x) * 3;
                    int l = luma(rgb, p);
                    int g = Math.abs(luma(rgb, p + 3) - l) + Math.abs(luma(rgb, p + w * 3) - l);
                    if (g > 10) {
                        sum += g;
                        n++;
                    }
                }
            }
            return n == 0 ? 0 : (int) Math.min(100, sum * 100 / n / 255);
        }

        /** Bounding cells {minX, minY, maxX, maxY, count} of the largest true group, or null. */
        private static int[] largest(boolean[] on, int w, int h) {
            int[] best = null;
            for (int[] s : spots(on, w, h)) {
                if (best == null || s[0] > best[0]) {
                    best = s;
                }
            }
            return best == null ? null : new int[]{best[1], best[2], best[3], best[4], best[0]};
        }

        /**
         * The 4-connected groups of true cells, each {area, minX, minY, maxX, maxY, sumX, sumY,
         * touchesEdge}.
         */
        private static java.util.List<int[]> spots(boolean[] on, int w, int h) {
            java.util.List<int[]> out = new java.util.ArrayList<>();
            boolean[] seen = new boolean[on.length];
            int[] queue = new int[on.length];
            for (int start = 0; start < on.length; start++) {
                if (!on[start] || seen[start]) {
                    continue;
                }
                int[] s = {0, w, h, -1, -1, 0, 0, 0};
                int head = 0;
                int tail = 0;
                queue[tail++] = start;
                seen[start] = true;
                while (head < tail) {
                    int i = queue[head++];
                    int x = i % w;
                    int y = i / w;
                    s[0]++;
                    s[1] = Math.min(s[1], x);
                    s[2] = Math.min(s[2], y);
                    s[3] = Math.max(s[3], x);
                    s[4] = Math.max(s[4], y);
                    s[5] += x;
                    s[6] += y;
                    if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                        s[7] = 1;
                    }
                    int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1,
                            y < h - 1 ? i + w : -1};
                    for (int j : next) {
                        if (j >= 0 && on[j] && !seen[j]) {
                            seen[j] = true;
                            queue[tail++] = j;
                        }
                    }
                }
                out.add(s);
            }
            return out;
        }
    }
}
