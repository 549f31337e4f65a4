/*
 * Stand-in for the smartshino face SDK's SsNow (the face feature engine, a native library that no
 * registry serves). Plain, in Java: a feature is the face that SsDuck's plain finder locates, cut
 * out around the eyes and shrunk to a 32x32 grey grid and a 16x16 colour grid, plus a few
 * proportions; two features are compared by the correlation of the grey grids (mirror allowed),
 * the closeness of the colours and of the proportions. The model file (Face.dat) must be loaded
 * before handles are made.
 */
package com.smartshino.face;

import android.graphics.Bitmap;

import java.io.FileInputStream;
import java.util.HashSet;
import java.util.Set;

public class SsNow {

    /** Length of a feature in bytes; Init returns it. */
    static final int FEATURE_LENGTH = 1552;
    private static final byte[] MAGIC = {'S', 'N', 'F', '1'};
    private static final String MODEL_HEADER = "SsFace plain model";
    private static final int GRID = 32;
    private static final int CGRID = 16;

    private boolean loaded;
    private long nextHandle = 1;
    private final Set<Long> handles = new HashSet<>();

    /** Loads the model file; null unloads it. 0 on success, -18 for a missing or wrong file. */
    public int LodDat(String path) {
        if (path == null) {
            loaded = false;
            return 0;
        }
        try (FileInputStream in = new FileInputStream(path)) {
            byte[] head = new byte[MODEL_HEADER.length()];
            loaded = in.read(head) == head.length && new String(head, "UTF-8").equals(MODEL_HEADER);
        } catch (Exception e) {
            loaded = false;
        }
        return loaded ? 0 : -18;
    }

    /** Makes a handle into outHandle[0]; returns the feature length, or -31 without a model. */
    public synchronized int Init(long[] outHandle) {
        if (!loaded) {
            return -31;
        }
        long h = nextHandle++;
        handles.add(h);
        outHandle[0] = h;
        return FEATURE_LENGTH;
    }

    public synchronized void Close(long handle) {
        handles.remove(handle);
    }

    private synchronized boolean open(long handle) {
        return handles.contains(handle);
    }

    /** Feature of the face in a bitmap: the length written, 0 when no face is found. */
    public int Minutia(byte[] feat, Bitmap bitmap, int flag, long handle) {
        if (!open(handle)) {
            return -3;
        }
        if (bitmap == null) {
            return -4;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] rgb = new byte[w * h * 3];
        for (int i = 0; i < argb.length; i++) {
            rgb[i * 3] = (byte) (argb[i] >> 16);
            rgb[i * 3 + 1] = (byte) (argb[i] >> 8);
            rgb[i * 3 + 2] = (byte) argb[i];
        }
        return feature(feat, rgb, w, h);
    }

    /** Feature from raw pixels (3 or 4 bytes a pixel, RGB first); attr = {width, height, ...}. */
    public int FeatureX(byte[] feat, byte[] data, int[] attr, int flag, long handle) {
        if (!open(handle)) {
            return -3;
        }
        int w = attr[0];
        int h = attr[1];
        if (data == null || w <= 0 || h <= 0 || data.length < w * h * 3) {
            return -4;
        }
        int bpp = data.length >= w * h * 4 ? 4 : 3;
        byte[] rgb = new byte[w * h * 3];
        for (int i = 0; i < w * h; i++) {
            System.arraycopy(data, i * bpp, rgb, i * 3, 3);
        }
        return feature(feat, rgb, w, h);
    }

    /** Raw likeness of two features, 0..127. */
    public int Match(byte[] f1, byte[] f2, int flag, long handle) {
        if (!open(handle) || !valid(f1) || !valid(f2)) {
            return 0;
        }
        double best = -1;
        boolean mirror = false;
        for (int m = 0; m < 2; m++) {
            double ncc = ncc(f1, f2, m == 1);
            if (ncc > best) {
                best = ncc;
                mirror = m == 1;
            }
        }
        double diff = 0;
        for (int y = 0; y < CGRID; y++) {
            for (int x = 0; x < CGRID; x++) {
                int x2 = mirror ? CGRID - 1 - x : x;
                for (int k = 0; k < 2; k++) {
                    int a = f1[16 + GRID * GRID + (y * CGRID + x) * 2 + k] & 0xff;
                    int b = f2[16 + GRID * GRID + (y * CGRID + x2) * 2 + k] & 0xff;
                    diff += Math.abs(a - b);
                }
            }
        }
        double colour = Math.max(0, 1 - diff / (CGRID * CGRID * 2) / 40.0);
        double rel = 0;
        for (int i = 4; i < 9; i++) {
            int a = f1[i] & 0xff;
            int b = f2[i] & 0xff;
            rel += Math.abs(a - b) / (double) Math.max(1, Math.max(a, b));
        }
        double shape = Math.max(0, 1 - 2 * rel / 5);
        double score = 0.5 * Math.max(0, best) + 0.25 * colour + 0.25 * shape;
        return (int) Math.round(127 * score);
    }

    /** Face shape of the face in a bitmap into attr[0]: 0 square, 1 round, 2 triangle, 3 diamond. */
    public int Discover(int[] attr, Bitmap bitmap, int flag, long handle) {
        byte[] feat = new byte[FEATURE_LENGTH];
        if (Minutia(feat, bitmap, flag, handle) <= 0) {
            return -5;
        }
        int aspect = feat[5] & 0xff;
        int mouth = feat[7] & 0xff;
        attr[0] = aspect >= 90 ? (mouth >= 90 ? 0 : 1) : (mouth < 70 ? 2 : 3);
        return 0;
    }

    private static boolean valid(byte[] f) {
        if (f == null || f.length < FEATURE_LENGTH) {
            return false;
        }
        for (int i = 0; i < MAGIC.length; i++) {
            if (f[i] != MAGIC[i]) {
                return false;
            }
        }
        return true;
    }

    private static double ncc(byte[] f1, byte[] f2, boolean mirror) {
        int n = GRID * GRID;
        double ma = 0;
        double mb = 0;
        for (int i = 0; i < n; i++) {
            ma += f1[16 + i] & 0xff;
            mb += f2[16 + i] & 0xff;
        }
        ma /= n;
        mb /= n;
        double cov = 0;
        double va = 0;
        double vb = 0;
        for (int y = 0; y < GRID; y++) {
            for (int x = 0; x < GRID; x++) {
                double a = (f1[16 + y * GRID + x] & 0xff) - ma;
                double b = (f2[16 + y * GRID + (mirror ? GRID - 1 - x : x)] & 0xff) - mb;
                cov += a * b;
                va += a * a;
                vb += b * b;
            }
        }
        return va == 0 || vb == 0 ? 0 : cov / Math.sqrt(va * vb);
    }

    private static int feature(byte[] feat, byte[] rgb, int w, int h) {
        SsDuck.Face f = SsDuck.Face.find(rgb, w, h);
        if (f == null || feat == null || feat.length < FEATURE_LENGTH) {
            return 0;
        }
        java.util.Arrays.fill(feat, 0, FEATURE_LENGTH, (byte) 0);
        System.arraycopy(MAGIC, 0, feat, 0, MAGIC.length);
        double d = Math.hypot(f.eyeX[1] - f.eyeX[0], f.eyeY[1] - f.eyeY[0]);
        if (d < 4) {
            return 0;
        }
        int bw = f.x1 - f.x0;
        int bh = f.y1 - f.y0;
        double mx = (f.eyeX[0] + f.eyeX[1]) / 2.0;
        double my = (f.eyeY[0] + f.eyeY[1]) / 2.0;
        feat[4] = (byte) SsDuck.clamp((int) Math.round(d / bw * 200));
        feat[5] = (byte) SsDuck.clamp(bw * 100 / bh);
        feat[6] = (byte) (f.mouthW == 0 ? 0 : SsDuck.clamp((int) Math.round((f.mouthY - my) / d * 100)));
        feat[7] = (byte) SsDuck.clamp((int) Math.round(f.mouthW / d * 100));
        feat[8] = (byte) SsDuck.clamp((int) Math.round(bh / d * 50));
        // the region around the eyes: a width of 2 eye distances, from 0.7 above to 1.5 below them
        double rx = mx - d;
        double ry = my - 0.7 * d;
        double rw = 2 * d;
        double rh = 2.2 * d;
        grid(feat, 16, GRID, false, rgb, w, h, rx, ry, rw, rh);
        grid(feat, 16 + GRID * GRID, CGRID, true, rgb, w, h, rx, ry, rw, rh);
        return FEATURE_LENGTH;
    }

    /** Averages the region into a size x size grid: grey, or two colour differences a cell. */
    private static void grid(byte[] feat, int at, int size, boolean colour, byte[] rgb, int w, int h,
            double rx, double ry, double rw, double rh) {
        for (int gy = 0; gy < size; gy++) {
            for (int gx = 0; gx < size; gx++) {
                int xa = (int) Math.floor(rx + rw * gx / size);
                int xb = Math.max(xa + 1, (int) Math.floor(rx + rw * (gx + 1) / size));
                int ya = (int) Math.floor(ry + rh * gy / size);
                int yb = Math.max(ya + 1, (int) Math.floor(ry + rh * (gy + 1) / size));
                long s0 = 0;
                long s1 = 0;
                int n = 0;
                for (int y = ya; y < yb; y++) {
                    for (int x = xa; x < xb; x++) {
                        int p = (Math.min(h - 1, Math.max(0, y)) * w + Math.min(w - 1, Math.max(0, x))) * 3;
                        int g = rgb[p + 1] & 0xff;
                        if (colour) {
                            s0 += (rgb[p] & 0xff) - g;
                            s1 += (rgb[p + 2] & 0xff) - g;
                        } else {
                            s0 += SsDuck.luma(rgb, p);
                        }
                        n++;
                    }
                }
                if (colour) {
                    feat[at + (gy * size + gx) * 2] = (byte) SsDuck.clamp((int) (s0 / n) + 128);
                    feat[at + (gy * size + gx) * 2 + 1] = (byte) SsDuck.clamp((int) (s1 / n) + 128);
                } else {
                    feat[at + gy * size + gx] = (byte) SsDuck.clamp((int) (s0 / n));
                }
            }
        }
    }
}
